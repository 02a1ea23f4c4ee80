/*
 * Shows a refreshable list of posts requested with searchRole 3. Each row is drawn by the
 * DynamicListHelper from the base class, and nine-grid images load through Glide. The fragment
 * registers with EventBus in initView and unregisters in onDestroy. Because loadDataOnResume
 * returns false, a resume does not reload the list. Instead, an UpdateState event of type 1 or 3,
 * delivered on the main thread, triggers a delayed refresh.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.DynamicReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.NineGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListFragment extends BaseDynamicListFragment {


    /**
     * No orgId is set, so only searchRole 3 narrows the request.
     */
    public static DynamicListFragment newInstance(){
        DynamicListFragment fragment = new DynamicListFragment();

        DynamicReqData reqData = new DynamicReqData();
        reqData.setSearchRole(3);
        fragment.setReqData(reqData);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here is paired with unregister in onDestroy; EventBus throws if the same
        // object registers twice.
        EventBus.getDefault().register(this);
        // The loader is set through a static method, so it applies at class level rather than to
        // one grid.
        NineGridView.setImageLoader(new GlideImageLoader());

        ((DynamicMessageAdapter)adapter).setDynamicListHelper(helper);
        adapter.setOnItemClickListener((adapter, view, i) -> {

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(int pageNo) {
        super.loadData(pageNo);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(UpdateState state) {
       // Only types 1 and 3 refresh the list; any other type is ignored.
       if(state.getType() == 1 || state.getType()==3){
           ViewUtils.refreshDelayed(refreshLayout);
       }
    }


    /**
     * 九宫格图片加载器，使用 Glide 并显示默认占位图
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, int width, int height, String url) {
            // The image is decoded at the cell's own size, and RGB_565 uses 2 bytes per pixel
            // instead of 4. The same drawable stands in while loading and on failure.
            Glide.with(context)
                    .load(url)
                    .apply(
                            new RequestOptions().override(width, height).placeholder(R.drawable.ic_default_color)
                                    .error(R.drawable.ic_default_color)
                                    .format(DecodeFormat.PREFER_RGB_565)
                                    .centerCrop()
                    )
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with null data; rows arrive when the list loads.
        return new DynamicMessageAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无动态内容", Gravity.TOP, DesityUtil.getDpValue(80));
    }


    /**
     * Every row uses item type 0 and layout item_dynamic.
     */
    public static class DynamicMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public static final int MAX_LINE = 5;

        DynamicListHelper dynamicListHelper;
        private boolean isInDynamicDetail = false;

        public void setDynamicListHelper(DynamicListHelper dynamicListHelper) {
            this.dynamicListHelper = dynamicListHelper;
        }

        public DynamicMessageAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_dynamic);
        }

        public void setInDynamicDetail(boolean inDynamicDetail) {
            isInDynamicDetail = inDynamicDetail;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Every item is cast to DynamicInfo, and setDynamicListHelper must have been called
            // before the first row binds.
            dynamicListHelper.updateItemView(helper, (DynamicInfo) item);
        }

    }


}
