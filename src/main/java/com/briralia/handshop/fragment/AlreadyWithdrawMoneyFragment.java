/*
 * Shows the withdrawal records already made, with their total above the list and a drop-down that
 * filters them by status. Picking a filter stores its type in selectType, which loadData sends to
 * the reward endpoint. A successful response fills the adapter and the total. Tapping a row opens
 * the detail screen for that row's order number.
 */
package com.briralia.handshop.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WithdrawaDetailActivity;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.RewardMoneyData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.spread.RewardMoney;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;

import java.util.ArrayList;
import java.util.List;

public class AlreadyWithdrawMoneyFragment extends ListViewFragment {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.dropViewMemberTypeSelect)
    DropDownListView<SortItem> dropViewMemberTypeSelect;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Status filter sent with every request: 0 for the first drop-down entry and 1 or 2 for the
     * other two. It starts at 0 to match the one entry built with the flag true.
     */
    int selectType = 0;

    public static AlreadyWithdrawMoneyFragment newInstance() {
        AlreadyWithdrawMoneyFragment fragment = new AlreadyWithdrawMoneyFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("已提现");
        // The three entries carry types 0, 1 and 2. Only the first is created with the flag set,
        // so the drop-down and selectType agree before the user picks anything.
        List<SortItem> selectTypes = new ArrayList<>();
        selectTypes.add(new SortItem("全部状态", 0, true));
        selectTypes.add(new SortItem("提现成功", 1, false));
        selectTypes.add(new SortItem("提现失败", 2, false));
        dropViewMemberTypeSelect.addData(selectTypes);
        dropViewMemberTypeSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem item) {
                // The cast holds because only SortItem entries were added above. selectType is set
                // before autoRefresh because loadData reads it when it builds the request.
                SortItem sortType = (SortItem) item;
                selectType = sortType.getType();
                autoRefresh();
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows hold RewardMoney, as the adapter's type parameter says, and the order number is
            // the only value passed to the detail screen.
            RewardMoney item = (RewardMoney) adapter1.getItem(position);
            WithdrawaDetailActivity.start(getActivity(),item.getOrderno());
        });
    }

    @Override
    protected View getEmptyView() {
        // The empty state is aligned to the top and pushed down by the value getDpValue(80)
        // returns.
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无记录", Gravity.TOP, DesityUtil.getDpValue(80));
    }

    @Override
    public void loadData(int page) {
        // The page argument is not used: the request carries only the path built from
        // Config.push_hand and the current selectType, and it is created with the fragment's
        // Lifecycle.
        HttpApiService.createLifecycleRequest(HttpApiService.api.hadGetMoney(Config.push_hand + "/pushHand/Reward/hadGetMoney", selectType), getLifecycle())
                .subscribe(new RequestObserver<RewardMoneyData>() {
                    @Override
                    public void onSucceed(RewardMoneyData rewardMoneyData) throws Exception {
                        // The response carries the whole list and its sum, so the list is replaced
                        // and load-more is switched off after each success.
                        refreshing(rewardMoneyData.getList());
                        tvMoney.setText(StringUtil.getPriceRMB(rewardMoneyData.getSum()));
                        refreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AlreadyWithdrawMoneyAdapter();
    }


    class AlreadyWithdrawMoneyAdapter extends BaseQuickAdapter<RewardMoney, BaseViewHolder> {
        public AlreadyWithdrawMoneyAdapter() {
            super(R.layout.item_already_withdraw_money);
        }

        @Override
        protected void convert(BaseViewHolder helper, RewardMoney item) {
            helper.setText(R.id.tvOrderNo, "单号：" + item.getOrderno());
            // Each amount is shown as a minus sign followed by getPriceRMB's formatting of the
            // row's money value.
            helper.setText(R.id.tvOrderMoney, "-" + StringUtil.getPriceRMB(item.getMoney()));
            helper.setText(R.id.tvOrderTime, item.getCtime());
            TextView tvStatus = helper.getView(R.id.tvOrderStatus);
            // Item status codes differ from the filter's types. Codes 0, 1 and 3 show a label,
            // each with its own text and colour, while 2 hides the label.
            switch (item.getStatus()) {
                case 1://提现失败
                    tvStatus.setTextColor(ColorUtil.getColor(R.color.goods_price_color));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("提现失败");
                    break;
                case 2:
                    tvStatus.setVisibility(View.GONE);
                    break;
                case 3://提现单已失效
                    tvStatus.setTextColor(ColorUtil.getColor(R.color.gray_888888));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("提现单已失效");
                    break;
                case 0://处理中
                    tvStatus.setTextColor(ColorUtil.getColor(R.color.money_extracting_color));
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("处理中");
                    break;
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_already_withdraw_money;
    }
}
