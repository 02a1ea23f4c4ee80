/*
 * Shows one page-by-page list of online products with a single status. Each load takes the request
 * data from a parent OnlineProductFilterFragment, sets status and page on it, calls
 * queryOnlineProducts, and parses the "data" array into OnlineProductInfo items for refreshing.
 * Item rendering, child clicks and detail opening are handed to OnlineProductListHelper. Between
 * initView and onDestroy the fragment is registered on EventBus and refreshes on UpdateState types
 * 2 and 3.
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
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.NineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 上架商品列表
 */

public class OnlineProductListFragment extends ListViewFragment {

    /**
     * Set through newInstance and written into the shared reqData before every request, so two
     * tabs sharing one request object still send their own status.
     */
    private Integer status;//1在售，2下架

    OnlineProductListHelper helper;

    /**
     * No default value; it is taken from the parent in loadData.
     */
    OnlineProductReqData reqData;

    public OnlineProductListFragment() {

    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public static OnlineProductListFragment newInstance(Integer status) {
        OnlineProductListFragment onlineProductListFragment = new OnlineProductListFragment();
        onlineProductListFragment.setStatus(status);
        return onlineProductListFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Sets a static loader, so it applies to every NineGridView, not only this list.
        NineGridView.setImageLoader(new GlideImageLoader());
        helper = new OnlineProductListHelper(refreshLayout, adapter, getActivity());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> helper.onItemChildClick(adapter1, view, position, (OnlineProductInfo) adapter1.getItem(position)));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OnlineProductInfo onlineProductInfo = (OnlineProductInfo) adapter1.getItem(position);
            helper.openProductDetails(onlineProductInfo.getId());
        });
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(UpdateState updateState) {
        // Only update types 2 and 3 trigger a delayed refresh.
        if (updateState.getType() == 2 || updateState.getType() == 3) {
            ViewUtils.refreshDelayed(refreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(final int pageIndex) {
        super.loadData(pageIndex);
        // The instanceof check also covers a null parent.
        if (getParentFragment() != null && getParentFragment() instanceof OnlineProductFilterFragment) {
            reqData = ((OnlineProductFilterFragment) getParentFragment()).getReqData();
        }
        // Status and page are overwritten on the shared object right before each request.
        reqData.setStatus(status);
        reqData.setPageIndex(pageIndex);
        // A progress dialog appears only for page 1 when no pull gesture is active, e.g. page 1
        // from startSearch with state None shows it, while a pull-to-refresh does not.
        boolean needProgress = pageIndex == 1 && refreshLayout.getState() == RefreshState.None;
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryOnlineProducts(reqData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(getContext(), needProgress, needProgress) {
                    @Override
                    public void onSucceed(JsonNode data) {

                        List<OnlineProductInfo> dataList = null;
                        // A response without "data" passes a null list on.
                        if (data.has("data")) {
                            dataList = JacksonUtil.readCollectionValue(data.get("data").toString(), ArrayList.class, OnlineProductInfo.class);
                        }
                        // Page 1 is always treated as a refresh that replaces the list; later
                        // pages keep the layout's current state.
                        refreshing(dataList, pageIndex == 1 ? RefreshState.Refreshing : refreshLayout.getState());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshingFail();
                    }
                });
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // Returns a new, empty adapter on each call.
        return new ProductAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无商品", Gravity.TOP, DesityUtil.getDpValue(80));
    }

    public class ProductAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public ProductAdapter(List<MultiItemEntity> data) {
            super(data);
            // Uses a single item type, 0, with one layout.
            addItemType(0, R.layout.item_product);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            helper.updateItemView(holder, (OnlineProductInfo) item);
        }
    }


    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, int width, int height, String url) {
            // Loads at the cell size, using one drawable for placeholder and error, and decodes as
            // RGB_565, which takes 2 bytes per pixel instead of 4.
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions()
                            .override(width, height)
                            .placeholder(R.drawable.ic_default_color)
                            .error(R.drawable.ic_default_color)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .centerCrop())
                    .into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // There is no cache lookup; it always reports no cached image.
            return null;
        }
    }

}
