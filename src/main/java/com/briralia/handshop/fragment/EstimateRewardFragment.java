/*
 * Lists reward records for one reward type and one list type, each fixed at creation. One request
 * returns both the total, shown in tvMoney, and the whole list. For this reason load-more is off
 * and pageNo is not used. The selected state of tvSortTime acts as a sort toggle: it is sent as 1
 * or 0, and flipping it starts a refresh. The inner adapter builds each row from type and
 * listType, choosing the time label, the price sign and colour, and an optional remark.
 */
package com.briralia.handshop.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.RewardPreListData;
import com.briralia.handshop.modle.spread.RewardInfo;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

public class EstimateRewardFragment extends ListViewFragment {
    @BindView(R.id.tvSortTime)
    LinearLayout tvSortTime;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.rewardDesc)
    TextView rewardDesc;

    int type;
    int listType;

    /**
     * Both values are set before the view exists, so initView and every loadData see them.
     */
    public static EstimateRewardFragment newInstance(int type, int listType) {
        EstimateRewardFragment fragment = new EstimateRewardFragment();
        fragment.setType(type);
        fragment.setListType(listType);
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    protected void initView() {
        super.initView();
        // The whole list arrives in one response, so there is nothing to page.
        refreshLayout.setEnableLoadMore(false);

        // The toggle starts selected, so the first request sends sort flag 1.
        tvSortTime.setSelected(true);

        // A listType other than 0 or 1 leaves the label and the toggle as the layout defines them.
        switch (listType) {
            case 0:
                rewardDesc.setText("总金额(元)");
                // The sort toggle is visible only for type 1 with listType 0.
                tvSortTime.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
                break;

            case 1:
                rewardDesc.setText("累计获得的可提现奖励(元)");
                tvSortTime.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new EstimateRewardAdapter();
    }

    @Override
    public void loadData(int pageNo) {

        // The request is tied to the fragment lifecycle and sends type, the sort flag (1 when
        // selected, 0 otherwise) and listType.
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.preList(Config.push_hand + "pushHand/Reward/preAndTotalList",
                        type,
                        tvSortTime.isSelected() ? 1 : 0,
                        listType),
                getLifecycle())
                .subscribe(new RequestObserver<RewardPreListData>() {
                    @Override
                    public void onSucceed(RewardPreListData data) throws Exception {
                        // A null body leaves the current list and total as they are.
                        if (data != null) {
                            tvMoney.setText(StringUtil.getPriceRMB(data.getSum()));
                            refreshing(data.getList());
                        }

                    }

                    @Override
                    public void onError(int code, String errmsg) {
                        refreshingFail();
                    }
                });
    }


    @OnClick(R.id.tvSortTime)
    public void onViewClicked() {
        // The state is flipped before autoRefresh, so the next loadData sends the new sort flag.
        tvSortTime.setSelected(!tvSortTime.isSelected());
        autoRefresh();
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无记录", Gravity.TOP, DesityUtil.getDpValue(80));
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_reward;
    }

    class EstimateRewardAdapter extends BaseQuickAdapter<RewardInfo, BaseViewHolder> {
        public EstimateRewardAdapter() {
            super(R.layout.item_reward);
        }


        @Override
        protected void convert(BaseViewHolder helper, RewardInfo item) {

            ImageProxy.loadAsCircleCrop(item.getHeadimgurl(), helper.getView(R.id.ivHeadIcon), R.drawable.def_head_icon_round);
            TextView tvNickName = helper.getView(R.id.tvNickName);
            TextView tvPrice = helper.getView(R.id.tvPrice);
            helper.setText(R.id.tvProductDesc, item.getPtitle());
            TextView tvRemark = helper.getView(R.id.tvRemark);

            String nickname = item.getNickname();
            StringBuilder sb = new StringBuilder();
            // nickname must be non-null, because its length is read directly.
            if (nickname.length() > 8) {
                sb.append(nickname.substring(0, 8));   // 昵称超过8个字符时只显示前8位并加省略号
                sb.append("...");
            } else {
                sb.append(nickname);
            }

            // Holders are recycled, so the remark is hidden first and shown again only for items
            // whose type is 1.
            tvRemark.setVisibility(View.GONE);
            switch (type) {
                case 1:       //获取奖励
                    // listType 0 adds the expected-arrival prefix to the time; listType 1 shows
                    // the time alone.
                    switch (listType) {
                        case 0:
                            helper.setText(R.id.tvTime, "预计到账：" + item.getArrivaltime());
                            break;

                        case 1:
                            helper.setText(R.id.tvTime, item.getArrivaltime());
                            break;
                    }
                    tvPrice.setTextColor(ColorUtil.getColor(R.color.yellow_buy));
                    tvPrice.setText("+" + StringUtil.getPriceRMB(item.getMoney()));
                    if (item.getType() == 1) {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("全返奖励");
                    }
                    break;
                case 2:   //扣除奖励

                    // Deduction rows show the refund time in place of the arrival time and a minus
                    // sign in the title colour.
                    helper.setText(R.id.tvTime, "退款时间：" + item.getFailtime());
                    tvPrice.setTextColor(ColorUtil.getColor(R.color.title_text_color));
                    tvPrice.setText("-" + StringUtil.getPriceRMB(item.getMoney()));
                    if (item.getType() == 1) {
                        tvRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText("全返名额已退回");
                    }
                    break;

            }
            // For example, nickname "abcdefghij" with mobile "123" shows as "abcdefgh...(123)".
            tvNickName.setText(sb.append("(").append(item.getMobile()).append(")").toString());

        }
    }
}
