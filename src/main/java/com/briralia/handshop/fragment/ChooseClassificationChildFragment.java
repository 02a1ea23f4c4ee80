/*
 * Shows a list of child classifications handed in by the caller and lets the user toggle each
 * item. setChildClassificatonData must be called before initView, which reads the list once and
 * passes it to refreshing. Load-on-resume, pull-to-refresh and load-more are all off, so this list
 * is the only data source. parentIsChoose is shared with the adapter: while it is false, every
 * bind clears the item's choose flag; any row tap sets it to true, after which the flags are kept
 * and shown.
 */
package com.briralia.handshop.fragment;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class ChooseClassificationChildFragment extends ListViewFragment {

    List<Classification> classificationArrayList;
    boolean              parentIsChoose;

    public ChooseClassificationChildFragment setChildClassificatonData(
            List<Classification> classificationArrayList, boolean isChoose) {
        this.classificationArrayList = classificationArrayList;
        parentIsChoose = isChoose;
        return this;
    }

    @Override
    public void onResume() {
        isInit = true;
        // Pull-to-refresh is turned off again on every resume, before the base onResume runs.
        refreshLayout.setEnableRefresh(false);
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After the first tap, binding stops wiping choose flags, so the toggle below
                // becomes visible.
                parentIsChoose = true;
                Classification item = (Classification) adapter.getItem(position);
                item.setChoose(!item.isChoose());
                // The whole list is redrawn, not just one row, because parentIsChoose changes how
                // every row binds.
                adapter.notifyDataSetChanged();
            }
        });

        // The instruction footer is added only when there are items, so an empty list shows just
        // the empty view.
        if (classificationArrayList != null && !classificationArrayList.isEmpty()) {
            adapter.setFooterView(getFooterView());
        }
        refreshing(classificationArrayList);
        refreshLayout.setEnableLoadMore(false);

    }

    private View getFooterView() {
        TextView textView = new TextView(getContext());
        String notice = "操作说明：\n" + "· 可多选或不选，点击完成即可保存。";

        textView.setText(notice);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.gray_888888));
        // Converts 15 dp to pixels; the same amount is used for all four paddings.
        int padding = DesityUtil.dip2px(15);
        textView.setLineSpacing(DesityUtil.dip2px(4f), 1f);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_classification, "暂无二级分类", Gravity.CENTER,
                0);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Starts with no data; the rows arrive later through refreshing in initView.
        return new ChooseClassificationAdapter(null);
    }

    @Override
    protected boolean loadDataOnResume() {
        // Returning false stops onResume from loading data, so the list given by the caller is the
        // only content.
        return false;
    }

    public class ChooseClassificationAdapter extends BaseQuickAdapter<Classification, BaseViewHolder> {

        public ChooseClassificationAdapter(List<Classification> data) {
            super(R.layout.item_fenlei, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Classification item) {

            // The tip, spacer and select label appear only when the first row is a default item.
            // Otherwise they are hidden explicitly, because recycled holders keep earlier
            // visibility.
            if (holder.getLayoutPosition() == 0 && item.isDefault()) {
                holder.getView(R.id.bottom_space).setVisibility(View.VISIBLE);
                holder.getView(R.id.tip).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvSelectClassification).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tvSelectClassification).setVisibility(View.GONE);
                holder.getView(R.id.bottom_space).setVisibility(View.GONE);
                holder.getView(R.id.tip).setVisibility(View.GONE);
            }
            holder.setText(R.id.fenlei, item.getName())
                  .setVisible(R.id.imgClassification, true);
            ImageProxy.loadAsCircleCrop(item.getIconUrl(), holder.getView(R.id.imgClassification),
                    R.drawable.ic_default_color_round);
            // While parentIsChoose is false, binding resets each item's choose flag in the data
            // itself, so preset selections are cleared until the user taps a row.
            if(parentIsChoose){
                if (item.isChoose()) {
                    holder.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_choose).setVisibility(View.GONE);
                }
            }else{
                item.setChoose(false);
                holder.getView(R.id.iv_choose).setVisibility(View.GONE);
            }

        }

    }

}
