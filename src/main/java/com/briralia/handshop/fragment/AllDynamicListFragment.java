/*
 * Shows a paged, mixed list of feed posts and products for one source type, usually inside the
 * filter fragment that hosts it. loadData takes the parent AlldynamicFilterFragment's request
 * object when hosted there, stamps the source overrides and page number on it, and fetches the
 * page. The response's "data" array is parsed into AllDynamicInfo rows and handed to refreshing.
 * DynamicMessageAdapter picks a row layout by item type, 1 for posts and 2 for products, and hands
 * binding and child clicks to DynamicListHelper or OnlineProductListHelper. UpdateState events of
 * types 1 to 3 received over EventBus trigger a delayed refresh.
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

/**
 * 各大动态列表
 */
public class AllDynamicListFragment extends ListViewFragment {
    /**
     * Binds and handles child clicks for type-1 (post) rows; it is assigned at the end of
     * initView, and both the adapter's convert and its child-click handler read it.
     */
    DynamicListHelper dynamicListHelper;
    /**
     * Does the same for type-2 (product) rows, and also opens product details when a product row
     * is tapped.
     */
    OnlineProductListHelper productListHelper;

    /**
     * Request sent by loadData; when hosted by AlldynamicFilterFragment it is replaced by the
     * parent's instance on each load, so edits made there reach this list.
     */
    AllDynamicReqData reqData;
    /**
     * 动态来源, as given to AlldynamicFilterFragment
     */
    int dynamicSrcType;

    /**
     * Starts with a fresh, empty request; a srcType of 2 later makes loadData force the source and
     * product type.
     */
    public static AllDynamicListFragment newInstance(int srcType) {
        AllDynamicListFragment fragment = new AllDynamicListFragment();
        AllDynamicReqData reqData = new AllDynamicReqData();
        fragment.dynamicSrcType = srcType;
        fragment.setReqData(reqData);

        return fragment;
    }

    public void setReqData(AllDynamicReqData reqData) {
        this.reqData = reqData;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so onStateChange receives UpdateState
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);
        // setImageLoader is called on the class rather than on an instance, so this loader draws
        // image cells for every NineGridView, not only this list's.
        NineGridView.setImageLoader(new GlideImageLoader());

        adapter.setOnItemClickListener((adapter, view, position) -> {
        });

        // Taps on views inside a row go to the helper that matches the row's item type; item types
        // other than 1 and 2 are ignored.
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

        // A whole-row tap acts only when informationType is 2, opening that product's detail page
        // by id; this field is checked separately from the item type used for layouts.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllDynamicInfo data = (AllDynamicInfo) adapter.getItem(position);
                if (data.getInformationType() == 2) {
                    productListHelper.openProductDetails(data.getProductInfo().getId());
                }
            }
        });

        // Both helpers share this fragment's adapter, hosting activity and refresh layout.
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
        // The parent's request holds the keyword, image fingerprint and drawer filters; reading it
        // on every load picks up any change made since the last one.
        if (getParentFragment() != null && getParentFragment() instanceof AlldynamicFilterFragment) {
            reqData = ((AlldynamicFilterFragment) getParentFragment()).getReqData();
        }

        // Source type 2 (the upstream supply) forces these two values on every request, overriding
        // whatever the filter drawer set.
        if (dynamicSrcType == 2) {
            reqData.setInformationSource(2);
            reqData.setProductType(4);
        }

        // Set after the overrides, so every request, first page or later, carries the page asked
        // for; page 1 is a fresh load.
        reqData.setPageIndex(pageIndex);

        super.loadData(pageIndex);

        // True only for page 1 while the refresh layout is idle. For example, startSearch calling
        // loadData(1) gives true, while a pull gesture (state not None) or page 2 gives false; the
        // value is passed to both RequestObserver flags.
        boolean isLoading = pageIndex == 1 && refreshLayout.getState() == RefreshState.None;
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(reqData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(getContext(), isLoading, isLoading) {

                    @Override
                    public void onSucceed(JsonNode itemJson) throws Exception {
                        // The JsonNode is turned into a string, re-read with org.json to extract
                        // the "data" field, and that text is parsed by JacksonUtil into
                        // AllDynamicInfo rows.
                        List<AllDynamicInfo> informationList = (List) JacksonUtil.readCollectionValue(new JSONObject(itemJson.toString()).optString("data"), ArrayList.class, AllDynamicInfo.class);

                        // Page 1 is reported as Refreshing even when the layout was idle, so a
                        // search result is handled like a pull-to-refresh; later pages pass the
                        // layout's current state.
                        refreshing(informationList, pageIndex == 1 ? RefreshState.Refreshing : refreshLayout.getState());
                    }

                    @Override
                    public void onError(int status, String msg) {
                        // The status and message are not used; every reported failure goes to
                        // refreshingFail.
                        refreshingFail();
                    }
                });
    }


    /**
     * Delivered on the main thread because it touches refreshLayout; types 1, 2 and 3 all schedule
     * the same delayed refresh, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(UpdateState state) {
        switch (state.getType()) {
            case 1:
                ViewUtils.refreshDelayed(refreshLayout);
                break;
            case 2:
                ViewUtils.refreshDelayed(refreshLayout);
                break;
            case 3:
                ViewUtils.refreshDelayed(refreshLayout);
                break;
        }
    }

    /**
     * Starts with null data; rows arrive later through refreshing.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return new DynamicMessageAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无动态内容", Gravity.TOP, DesityUtil.getDpValue(80));
    }


    /**
     * Returning false leaves loading to explicit calls, such as startSearch's loadData(1) and the
     * refreshes triggered by UpdateState events.
     */
    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    /**
     * Has Glide load each grid cell at the cell's exact width and height, with a centre crop and
     * the same placeholder for loading and for errors.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, int width, int height, String url) {
            // Applies these options to this request only.
            // RGB_565 uses 2 bytes per pixel instead of 4, so a 300x300 cell decodes to 180,000
            // bytes rather than 360,000.
            Glide.with(context).load(url).apply(new RequestOptions().override(width, height)//图片禁止拉伸质量压缩防止爆内存
                    .placeholder(R.drawable.ic_default_color).error(R.drawable.ic_default_color).format(DecodeFormat.PREFER_RGB_565).centerCrop()).into(imageView);
        }

        /**
         * Returns no cached bitmap for any URL, so images reach the grid only through
         * onDisplayImage.
         */
        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    /**
     * Maps getItemType 1 to item_dynamic and 2 to item_product; convert casts every item to
     * AllDynamicInfo, so every row must be one.
     */
    public class DynamicMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private boolean isInDynamicDetail = false;
        public DynamicMessageAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(1, R.layout.item_dynamic);
            addItemType(2, R.layout.item_product);
        }

        public void setInDynamicDetail(boolean inDynamicDetail) {
            isInDynamicDetail = inDynamicDetail;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            AllDynamicInfo remind = (AllDynamicInfo) item;

            switch (item.getItemType()) {
                case 1:

                    dynamicListHelper.updateItemView(helper, remind.getDynamicInfo());
                    break;
                case 2:
                    productListHelper.updateItemView(helper, remind.getProductInfo());
                    break;
            }
        }
    }
}
