/*
 * Shows picture moments (type 5) as thumbnails with image counts, in a four-column grid once the
 * adapter holds data. A refresh that leaves the adapter empty turns the background grey. When
 * loading reports empty or failure, the list falls back to a vertical linear layout. The next
 * refresh that finds data puts the grid back.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.MGridDividerItemDecoration;

import java.util.List;

public class PersonalImageDynamicFragment extends BaseDynamicListFragment {
    /**
     * Column count of the grid used whenever the adapter has items.
     */
    public static final int SPAN_COUNT = 4;

    public static PersonalImageDynamicFragment newInstance() {
        PersonalImageDynamicFragment Indicatorfragment = new PersonalImageDynamicFragment();
        Indicatorfragment.setMomentType(5);
        return Indicatorfragment;
    }

    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);
    }

    @Override
    public void refreshing(List data, RefreshState at) {
        super.refreshing(data, at);
        // Checks the adapter's whole data after super.refreshing has applied the page, not just
        // the incoming list, so an empty later page keeps the grid.
        if (!DataUtil.listIsNull(adapter.getData())) {
            recycleView.setBackgroundColor(Color.WHITE);
            // A fresh GridLayoutManager is installed on every refresh that finds data, replacing
            // the linear one set on empty or failure.
            recycleView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        }else {
            recycleView.setBackgroundColor(0xfff4f4f4);
        }
    }

    @Override
    public void onLoadDataEmpty() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onLoadDataFail() {
        onLoadDataEmpty();
    }

    @Override
    public void refreshing(List data) {
        super.refreshing(data);
    }

    /**
     * Pixel value of 15dp, set in initView and used as padding on all four sides.
     */
    int space;

    @Override
    protected void initView() {
        super.initView();
        space = DesityUtil.getDpValue(15);
        recycleView.setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.MATCH_PARENT));
        recycleView.setPadding(space, space, space, space);
        // Adds a grid divider decoration with 5dp spacing between thumbnails.
        recycleView.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(5), 0, true));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DynamicAdapter(R.layout.item_others_dynamic_image, null);
    }


    public static class DynamicAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {

        public DynamicAdapter(int layoutResId, List<DynamicInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, DynamicInfo item) {
            // The count shows how many image URLs the moment has, or 0 when the list is null. The
            // placeholder is set first so a reused cell drops its previous image before the load.
            holder.setText(R.id.tvCount, "" + (item.getImgUrls() == null ? 0 : item.getImgUrls().size()))
                    .setImageResource(R.id.ivIcon, R.drawable.ic_default_color);
            ImageProxy.load(getMainImage(item), (ImageView) holder.getView(R.id.ivIcon), R.drawable.view_erro_noradius_shape, 0.0F);
        }

        private String getMainImage(DynamicInfo item) {
            // Only the first URL becomes the thumbnail; with no URLs an empty string is passed to
            // ImageProxy.load.
            return DataUtil.listIsNull(item.getImgUrls()) ? "" : ImageProxy.makeHttpUrl(item.getImgUrls().get(0));
        }
    }
}
