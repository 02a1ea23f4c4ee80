/*
 * Shows a member's transaction history: four running totals by transaction type above a
 * refreshable, pageable list of individual records. Two drop-down selectors, one for date range
 * and one for transaction type, each rebuild the presenter's request filter from both current
 * selections plus memberId and then trigger a refresh. initView sets the default selections and
 * the first filter. updateView takes a MemberTransactionRecordData result, fills the totals and
 * hands the record list to the inherited refreshing method. Type codes 1 to 4 match the type
 * selector, and tapping a consumption record (code 3) opens a detail dialog.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dialog.MemberTransationInfoDialog;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.MemberTransactionRecordData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.presenter.MemberTransactionRecordPresenter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MemberTransactionRecordFragment extends ListViewFragment {
    /**
     * Each selector listener reads both of these, so both must be set before any selection event
     * can fire; initView sets them.
     */
    private SortItem currentSortType;
    private SortItem currentSelectDate;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvAccumulativeRecharge)
    TextView tvAccumulativeRecharge;
    @BindView(R.id.tvAccumulativeReturn)
    TextView tvAccumulativeReturn;
    @BindView(R.id.tvAccumulativeConsumption)
    TextView tvAccumulativeConsumption;
    @BindView(R.id.tvAccumulativePayOnStore)
    TextView tvAccumulativePayOnStore;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dropViewdateSelect)
    DropDownListView<SortItem> dropViewdateSelect;
    @BindView(R.id.dropViewSortTypeSelect)
    DropDownListView<SortItem> dropViewSortTypeSelect;

    /**
     * Holds the inherited mPresenter cast to its concrete type; initView assigns it.
     */
    MemberTransactionRecordPresenter presenter;
    MemberTransationInfoDialog dialog;

    private long memberId;

    /**
     * Puts the member id into the fragment arguments under the key "id".
     */
    public static MemberTransactionRecordFragment newInstance(long id) {
        MemberTransactionRecordFragment fragment = new MemberTransactionRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        txtTitle.setText("交易记录");

        // Turns on pull-up loading of further pages, in addition to pull-to-refresh.
        refreshLayout.setEnableLoadMore(true);

        ViewUtils.initListRecycleView(recycleView, 1, R.drawable.shape_line_type3);
        // adapter is the inherited field filled by getAdapter; the handler reads the tapped record
        // by its position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberTransactionRecordData.DataBean data = (MemberTransactionRecordData.DataBean) adapter.getItem(position);
                // Only member card consumption records open the order info dialog
                switch (data.getTransactionType()) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        // A new dialog is built on every tap and replaces the previous reference
                        // in the field.
                        dialog = new MemberTransationInfoDialog();
                        dialog.setOrderInfo(data.getAssociatedOrderNo(), data.getTransactionTime(), data.getOrderId());
                        dialog.show(getActivity());
                        break;
                    case 4:
                        break;
                }
            }
        });

        recycleView.setAdapter(adapter);
        // A new date range replaces only the time window and keeps the current type; autoRefresh
        // then reloads the list with the new filter.
        dropViewdateSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem t) {
                currentSelectDate = (SortItem) t;
                // Example: with type "充值" (code 1) selected, choosing a date item sends (1, that
                // item's start time, its end time, memberId).
                presenter.setRequestFilter(currentSortType.getType(), currentSelectDate.getStartTime(), currentSelectDate.getEndTime(), memberId);
                refreshLayout.autoRefresh();
            }
        });
        dropViewSortTypeSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem t) {
                currentSortType = (SortItem) t;
                presenter.setRequestFilter(currentSortType.getType(), currentSelectDate.getStartTime(), currentSelectDate.getEndTime(), memberId);
                refreshLayout.autoRefresh();
            }
        });
        // The date items come from MemberCenterFragment, and the fifth one (index 4) is
        // preselected, so that list must hold at least five items.
        List<SortItem> list = MemberCenterFragment.createDateSelectItems();
        currentSelectDate = list.get(4);
        currentSelectDate.setSelect(true);

        dropViewdateSelect.addData(list);


        // Index 0 is the all-types entry (code 0), so the first filter does not narrow by type.
        List<SortItem> datas = createSortTypeSelectItems();
        currentSortType = datas.get(0);
        currentSortType.setSelect(true);
        dropViewSortTypeSelect.addData(datas);


        // Falls back to -1 when the bundle has no "id" entry.
        memberId = savedInstanceState.getLong("id", -1);
        // This must come before the setRequestFilter call below, and before any selector event,
        // because both listeners call presenter.
        presenter = (MemberTransactionRecordPresenter) mPresenter;
        // Seeds the filter with the default type and date range so the first load uses them.
        presenter.setRequestFilter(currentSortType.getType(), currentSelectDate.getStartTime(), currentSelectDate.getEndTime(), memberId);

    }


    /**
     * For a non-null result, each total whose type code is 1 to 4 is set; other codes are skipped,
     * and a total missing from the result keeps its earlier text. The record list may be absent,
     * and then null is passed to refreshing. A null result zeroes all totals and clears the list.
     */
    public void updateView(MemberTransactionRecordData data) {
        if (data != null) {
            for (MemberTransactionRecordData.AmountBean bean : data.getAmount()) {
                switch (bean.getTransactionType()) {
                    case 1:
                        tvAccumulativeRecharge.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(bean.getAmount() + "")));
                        break;
                    case 2:
                        tvAccumulativeReturn.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(bean.getAmount() + "")));
                        break;
                    case 3:
                        tvAccumulativeConsumption.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(bean.getAmount() + "")));
                        break;
                    case 4:
                        tvAccumulativePayOnStore.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(bean.getAmount() + "")));
                        break;
                }
            }
            refreshing(data.getTransaction() != null ? data.getTransaction().getData() : null);
        } else {
            setDefaultData();
            refreshing(null);
        }


    }

    /**
     * Zero goes through the same price formatter as real totals, so the empty state looks like the
     * loaded one, and the list is emptied.
     */
    public void setDefaultData() {
        tvAccumulativeConsumption.setText(StringUtil.getPriceRMB(new BigDecimal("0")));
        tvAccumulativeRecharge.setText(StringUtil.getPriceRMB(new BigDecimal("0")));
        tvAccumulativeReturn.setText(StringUtil.getPriceRMB(new BigDecimal("0")));
        tvAccumulativePayOnStore.setText(StringUtil.getPriceRMB(new BigDecimal("0")));
        adapter.setNewData(null);
    }


    /**
     * The codes match the transactionType values checked in updateView and in the item click
     * handler; 0 stands for all types.
     */
    private List<SortItem> createSortTypeSelectItems() {
        List<SortItem> items = new ArrayList<>();
        items.add(new SortItem("全部类型", 0));
        items.add(new SortItem("充值", 1));
        items.add(new SortItem("返赠", 2));
        items.add(new SortItem("会员卡消费", 3));
        items.add(new SortItem("会员卡到店买单", 4));
        return items;
    }


    /**
     * Renders one record row with its type name, its formatted time and a signed, coloured amount.
     */
    public static class MemberTransactionRecordAdapter extends BaseQuickAdapter<MemberTransactionRecordData.DataBean, BaseViewHolder> {
        public MemberTransactionRecordAdapter(int layoutResId, @Nullable List<MemberTransactionRecordData.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MemberTransactionRecordData.DataBean item) {
            helper.setText(R.id.tvTypeName, MemberCenterData.getTransactionTypeName(item));

            // The pattern has a one-digit month but a two-digit day, so the fifth of March shows
            // as 3-05.
            helper.setText(R.id.tvDate, TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", Long.valueOf(item.getTransactionTime())));


            TextView tvSales = helper.getView(R.id.tvAmount);
            String amount = "";
            // Types 1, 2, 5 and 6 fall through to the orange "+" branch, and 3 and 4 share the
            // gray "-" branch. Any other type leaves amount empty and sets no colour.
            switch (item.getTransactionType()) {
                case 1:

                case 2:

                case 5:

                case 6:
                    tvSales.setTextColor(0xFFFF7800);
                    amount = "+" + StringUtil.getPriceRMB(StringUtil.changeF2Y(item.getAmount() + ""));
                    break;
                case 3:

                case 4:
                    tvSales.setTextColor(Color.GRAY);
                    amount = "-" + StringUtil.getPriceRMB(StringUtil.changeF2Y(item.getAmount() + ""));
                    break;
            }
            tvSales.setText(amount);
        }
    }

    /**
     * Builds the list adapter with no initial rows.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return new MemberTransactionRecordAdapter(R.layout.item_transaction_record, null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_dealing, "暂无交易记录", Gravity.CENTER, 0);
    }

    @Override
    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
    }

    @Override
    protected IPresenter getPresenter() {
        return new MemberTransactionRecordPresenter();
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_transaction_record;
    }

}
