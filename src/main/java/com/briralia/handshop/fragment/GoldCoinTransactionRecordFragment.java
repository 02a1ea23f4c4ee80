/*
 * Shows one member's gold-coin records for a date range chosen in a dropdown, with totals of coins
 * gained and used above the list. initView sets the default range and the member id, then loads.
 * Every load goes through loadData, which updates the presenter's filter and triggers a refresh.
 * updateView takes a response and either fills the totals and rows or reports failure when any
 * needed part is missing. The inner adapter draws income rows and exchange rows differently by
 * record type.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.modle.Res.GoldCoinTransactionRecordData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.presenter.GoldCoinTransactionRecordPresenter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;
import com.briralia.handshop.view.NetworkImageView;

import java.util.List;

public class GoldCoinTransactionRecordFragment extends ListViewFragment<GoldCoinTransactionRecordData.DataBean,
        GoldCoinTransactionRecordPresenter> {


    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.dropViewDateSelect)
    DropDownListView dropViewdateSelect;
    @BindView(R.id.tvTransactionStatistics)
    TextView tvTransactionStatistics;
    /**
     * The date range in effect; it is set before the first load and replaced whenever the dropdown
     * selection changes.
     */
    private SortItem currentSelectDate;
    /**
     * Read from the "id" argument in initView; newInstance writes it under that key.
     */
    long memberId;

    @Override
    protected int layoutId() {
        return R.layout.fragment_gold_coins_transaction_record;
    }

    public static GoldCoinTransactionRecordFragment newInstance(long memberId) {
        GoldCoinTransactionRecordFragment fragment = new GoldCoinTransactionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", memberId);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_gold_coins, "暂无数据", Gravity.CENTER, 0);
    }

    @Override
    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
    }

    /**
     * fragment是否加载数据
     */
    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("金币明细");
        ViewUtils.initListRecycleView(recycleView, 1, R.drawable.shape_line_type2);

        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        dropViewdateSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem selectItem) {
                // Each selection replaces the range and reloads at once.
                currentSelectDate = (SortItem) selectItem;
                loadData();
            }
        });
        List<SortItem> sortItemList = MemberCenterFragment.createDateSelectItems();
        // Index 4 of the list from createDateSelectItems is the default range, and it is marked
        // selected before the list is handed to the dropdown.
        currentSelectDate = sortItemList.get(4);
        currentSelectDate.setSelect(true);
        dropViewdateSelect.addData(sortItemList);
        // memberId and currentSelectDate must both be set before loadData, which reads them.
        memberId = getArguments().getLong("id");
        loadData();
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new GoldCoinTransactionRecordAdapter(R.layout.item_gold_coins_transaction_record, null);
    }

    @Override
    protected GoldCoinTransactionRecordPresenter getPresenter() {
        return new GoldCoinTransactionRecordPresenter();
    }


    private void loadData() {
        // The filter is updated before the refresh is triggered.
        mPresenter.setRequestFilter(memberId, currentSelectDate.getStartTime(), currentSelectDate.getEndTime());
        refreshLayout.autoRefresh();
    }

    public void updateView(GoldCoinTransactionRecordData data) {
        List<GoldCoinTransactionRecordData.DataBean> dataBeans = null;
        // All three parts must be present. If any is null, the totals are cleared and the load is
        // reported as failed through refreshingFail.
        if (data != null && data.getGoldRecord() != null && data.getGoldCount() != null) {
            tvTransactionStatistics.setText("获得：" + data
                    .getGoldCount().getGetGold() + "  消耗：" + data.getGoldCount().getUseGold());
            // An empty record list is passed on as null, the same as a missing one.
            dataBeans = DataUtil.listIsNull(data.getGoldRecord().getData()) ? null : data.getGoldRecord().getData();
            refreshing(dataBeans);
        } else {
            tvTransactionStatistics.setText("");
            refreshingFail();
        }
    }

    /**
     * Static nested class, since it needs nothing from the fragment instance.
     */
    public static class GoldCoinTransactionRecordAdapter extends BaseQuickAdapter<GoldCoinTransactionRecordData
            .DataBean, BaseViewHolder> {

        public GoldCoinTransactionRecordAdapter(int layoutResId, List<GoldCoinTransactionRecordData.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoldCoinTransactionRecordData.DataBean item) {
            // Every type except 2 counts as income, including types 1 and 3 and any unknown type.
            // Income rows show the avatar and nickname; exchange rows show the text icon and an
            // empty name.
            boolean isIncomeRecord = item.getType() != 2;
            helper.setVisible(R.id.ivItemIcon, isIncomeRecord);
            helper.setVisible(R.id.tvItemIcon, !isIncomeRecord);
            helper.setText(R.id.tvNickName,
                    isIncomeRecord ? StringUtil.getWXNickName(item.getNickName()) : "");
            String itemName  = "";
            // Types other than 1 to 3 keep an empty name; the leading " - " on types 1 and 3
            // follows the nickname shown beside it.
            switch (item.getType()) {
                case 1:
                    itemName = " - 购买商品";
                    break;
                case 2:
                    itemName = "金币兑换";
                    break;
                case 3:
                    itemName = " - 开通超级会员";
                    break;
            }
            helper.setText(R.id.tvItemName, itemName);
            // M and d are unpadded, so a March time prints its month as 3 rather than 03.
            helper.setText(R.id.tvTransactionTime, TimeUtil.formatTime("yyyy-M-d HH:mm:ss", item
                    .getConsumeTime()));
            TextView amount = helper.getView(R.id.tvAmount);
            // A color is set in both branches, so a recycled view never keeps the other row kind's
            // color.
            if (isIncomeRecord) {
                amount.setTextColor(0xffff7800);
            } else {
                amount.setTextColor(0xff888888);
            }
            // The sign follows isIncomeRecord: gold 50 shows "+50" on a type 1 row and "-50" on a
            // type 2 row.
            helper.setText(R.id.tvAmount, (isIncomeRecord ? "+" : "-") + item.getGold());

            // The avatar is loaded even on exchange rows, where its view is hidden.
            ViewUtils.setRoundImageURI((NetworkImageView) helper.getView(R.id.ivItemIcon), item.getAvatarUrl(), R.drawable
                    .def_head_icon_round);
        }
    }


}
