/*
 * Shows a paged feed that mixes dynamic posts (item type 1) and online products (item type 2) in
 * one list. loadData requests a page with getAllDynamicData and parses the "data" array into
 * AllDynamicInfo items. These go to the inherited refreshing logic. DynamicMessageAdapter renders
 * each item through DynamicListHelper or OnlineProductListHelper, which also handle child clicks.
 * The fragment registers on EventBus in initView, unregisters in onDestroy, and refreshes on
 * UpdateState events of type 1, 2 or 3.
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
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.AllDynamicInfo;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.NineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UpstreamMarketFragment extends ListViewFragment {
    /**
     * Starts with an empty AllDynamicReqData; loadData writes the page index into reqData, so a
     * fragment built without it needs setReqData first.
     */
    public static UpstreamMarketFragment newInstance() {
        UpstreamMarketFragment fragment = new UpstreamMarketFragment();
        fragment.setReqData(new AllDynamicReqData());
        return fragment;
    }

    public void setReqData(AllDynamicReqData reqData) {
        this.reqData = reqData;
    }

    AllDynamicReqData reqData;

    DynamicListHelper dynamicListHelper;
    OnlineProductListHelper productListHelper;

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // setImageLoader is called on the class, so this loader serves every NineGridView.
        NineGridView.setImageLoader(new GlideImageLoader());

        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
        // Child clicks go to the helper that matches the item type; other types are ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AllDynamicInfo item = (AllDynamicInfo) adapter.getItem(position);
            switch (item.getItemType()) {
                case 1:
                    dynamicListHelper.onItemChildClick(adapter, view, position, item.getDynamicInfo());
                    break;
                case 2:
                    productListHelper.onItemChildClick(adapter, view, position, item.getProductInfo());
                    break;
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllDynamicInfo item = (AllDynamicInfo) adapter.getItem(position);
                // Only product entries (information type 2) open a detail page on a whole-item
                // click.
                if (item.getInformationType() == 2) {
                    productListHelper.openProductDetails(item.getProductInfo().getId());
                }
            }
        });
        // The helpers are created after the listeners are set. The listeners and convert only
        // reach them once items are clicked or bound.
        dynamicListHelper = new DynamicListHelper(adapter, getActivity(), refreshLayout);
        productListHelper = new OnlineProductListHelper(refreshLayout, adapter, getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void loadData(int pageIndex) {
        reqData.setPageIndex(pageIndex);
        super.loadData(pageIndex);
        // clearData is true only for page 1 with no refresh gesture under way, and it is passed
        // for both boolean parameters of RequestObserver.
        boolean clearData = pageIndex == 1 && refreshLayout.getState() == RefreshState.None;
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(reqData), getLifecycle()).subscribe(new RequestObserver<JsonNode>(getContext(), clearData, clearData) {
            @Override
            public void onSucceed(JsonNode response) throws Exception {
                // The Jackson tree is turned back into text so org.json can pull out "data" as a
                // string. JacksonUtil then maps that string into a list of AllDynamicInfo.
                List<AllDynamicInfo> dynamicInfoList = JacksonUtil.readCollectionValue(new JSONObject(response.toString()).optString("data"), ArrayList.class, AllDynamicInfo.class);
                // Page 1 is always reported as Refreshing; later pages pass the layout's current
                // state.
                refreshing(dynamicInfoList, pageIndex == 1 ? RefreshState.Refreshing : refreshLayout.getState());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The error code and message are not used here; failure only calls refreshingFail.
                refreshingFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(UpdateState event) {
        if (event.getType() == 1||event.getType() == 2||event.getType() == 3) {
            // Other event types leave the list as it is.
            ViewUtils.refreshDelayed(refreshLayout);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; items arrive through loadData.
        return new DynamicMessageAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无动态内容", Gravity.TOP, DesityUtil.getDpValue(80));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_upstream_market;
    }

    private class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, int w, int h, String url) {
            // Loads the image at the size the grid asks for, with the same drawable for the
            // placeholder and for errors. PREFER_RGB_565 uses 2 bytes per pixel instead of 4, and
            // centerCrop fills the cell.
            Glide.with(context).load(url).apply(new RequestOptions()
                    .override(w, h).placeholder(R.drawable.ic_default_color).error(R.drawable.ic_default_color).format(DecodeFormat.PREFER_RGB_565).centerCrop()).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String s) {
            // No cached bitmap is offered.
            return null;
        }
    }

    public class DynamicMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private boolean isInDynamicDetail = false;

        public DynamicMessageAdapter(List<MultiItemEntity> data) {
            super(data);
            // These type ids match the values of getItemType that the click routing switches on.
            addItemType(1, R.layout.item_my_dynamic_top);
            addItemType(2, R.layout.item_dynamic_product);
        }

        public void setInDynamicDetail(boolean isInDynamicDetail) {
            this.isInDynamicDetail = isInDynamicDetail;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // The cast assumes every entry in the list is an AllDynamicInfo.
            AllDynamicInfo allDynamicInfo = (AllDynamicInfo) item;
            switch (item.getItemType()) {
                case 1:
                    dynamicListHelper.updateItemView(helper, allDynamicInfo.getDynamicInfo());
                    break;
                case 2:
                    productListHelper.updateItemView(helper, allDynamicInfo.getProductInfo());

                    break;
            }
        }


    }


}
