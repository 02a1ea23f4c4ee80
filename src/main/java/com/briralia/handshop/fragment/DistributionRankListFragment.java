/*
 * Shows one ranking of members or staff, chosen by the type taken from the arguments: today's
 * ranking, the overall ranking, or the order-count ranking. loadData fetches the whole list in one
 * request for the current organisation and hands the result to the base list. The inner adapter
 * works out each row's rank number and its crown colour. For the order-count ranking, it also
 * gives shared ranks to rows with equal order counts and limits staff to opening their own row.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.DistributionMemberDetailActivity;
import com.briralia.handshop.activity.OrderManagerAct;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.mvp.contract.DistributionMemberContract;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class DistributionRankListFragment extends ListViewFragment<DistributionMemberInfo, DistributionMemberContract.Presenter> {

    public static final int TYPE_ORDER_MASTER = 3; //接单大师
    public static final int TYPE_TODAY_RANK_LIST = 1; //今日排行榜
    public static final int TYPE_TOTAL_RANK_LIST = 2; //总排行榜

    /**
     * Stays at today's ranking until initView reads the value from the arguments.
     */
    private int type = TYPE_TODAY_RANK_LIST;

    public static DistributionRankListFragment newInstance(int typeList) {
        DistributionRankListFragment fragment = new DistributionRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentExtraConstants.EXTRA_TYPE, typeList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page argument is not used in the request, which is why load-more is switched off in
     * initView. Staff clients query their parent organisation's id, and other users query their
     * own organisation's id.
     */
    @Override
    public void loadData(int page) {
        super.loadData(page);
        HttpApiService.createLifecycleRequest(
                type == TYPE_ORDER_MASTER ? HttpApiService.api.getOrderRankingList(AccountHelper.isStaffClient() ? AccountHelper.getPersonnelInfo().getParentOrgInfo().getId() : AccountHelper.getUser().getOrgId()) : HttpApiService.api.getRankingList(AccountHelper.isStaffClient() ? AccountHelper.getPersonnelInfo().getParentOrgInfo().getId() : AccountHelper.getUser().getOrgId(), type)

                , getLifecycle())
                .subscribe(new BaseObserver<Data<List<DistributionMemberInfo>>>() {

                    @Override
                    protected void fire(Data<List<DistributionMemberInfo>> data) throws Exception {

                        refreshing(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String errorTips) {
                        refreshingFail();
                    }
                });
    }

    /**
     * Once the view has been set up, every time the page becomes visible again it refreshes, so
     * the ranking stays current when the user switches between tabs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isInit && isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getInt(IntentExtraConstants.EXTRA_TYPE, TYPE_TODAY_RANK_LIST);
        refreshLayout.setEnableLoadMore(false);
        // For the order-count ranking, a staff client can open only the row whose organisation id
        // matches its own. Other users can open any row that has user info. The other ranking
        // types open the member detail screen.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            DistributionMemberInfo info = (DistributionMemberInfo) adapter.getItem(i);
            if (type == TYPE_ORDER_MASTER) {
                //员工只能查看自己的订单
                if (info != null && info.getUserInfo() != null && (!AccountHelper.isStaffClient() || info.getUserInfo().getOrgId() == AccountHelper.getPersonnelInfo().getUserInfo().getOrgId())) {
                    OrderManagerAct.startPersonnelRanking(getActivity(), info.getUserInfo().getOrgId(), info.getUserInfo().getNickName());
                }
            } else {
                DistributionMemberDetailActivity.start(getActivity(), info.getId(), info.getOrgId());
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_nodata1, "暂无数据", Gravity.CENTER, 0);
    }

    class MAdapter extends BaseQuickAdapter<DistributionMemberInfo, BaseViewHolder> {

        public MAdapter(List<DistributionMemberInfo> list) {
            super(R.layout.item_distribution_rank_list, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, DistributionMemberInfo item) {
            if (item.getUserInfo() != null) {
                ImageProxy.loadAsCircleCrop(item.getUserInfo().getHeadimgurl(), helper.getView(R.id.imgHead), R.drawable.def_head_icon_round);
                helper.setText(R.id.tvNickName, item.getUserInfo().getNickName());
            }
            // Derived from the row's position, so the first row shows 1. Only the order-count
            // ranking replaces this with a shared rank.
            int rankNumber = helper.getLayoutPosition() + 1;
            if (type == TYPE_ORDER_MASTER) {
                helper.setText(R.id.tvBrowseNum, String.format(getString(R.string.format_order_num), String.valueOf(item.getOrderCount())));
                //员工只能查看当前员工的订单
                if (AccountHelper.isStaffClient() && (item.getUserInfo() == null || item.getUserInfo().getOrgId() != AccountHelper.getPersonnelInfo().getUserInfo().getOrgId())) {
                    helper.setVisible(R.id.imgArrow, false);
                    helper.itemView.setEnabled(false);
                } else {
                    helper.setVisible(R.id.imgArrow, true);
                    helper.itemView.setEnabled(true);
                }


                // 订单数相同的并列排名
                if (helper.getLayoutPosition() == 0) {
                    item.setRankingNum(rankNumber);
                } else if (item.getRankingNum() == 0) {   //排名
                    DistributionMemberInfo prevItem = getItem(helper.getLayoutPosition() - 1);
                    if (prevItem != null) {
                        if (item.getOrderCount() == prevItem.getOrderCount()) {
                            item.setRankingNum(prevItem.getRankingNum());
                        } else {
                            int rankingNum = prevItem.getRankingNum();
                            item.setRankingNum(++rankingNum);
                        }
                    }
                }
                rankNumber = item.getRankingNum();
            } else {
                // The other rankings show the view count and keep the position-based rank.
                helper.setText(R.id.tvBrowseNum, String.format(getString(R.string.format_browse_num), String.valueOf(item.getViewingCount())));
            }
            helper.setText(R.id.tvRankNum, String.valueOf(rankNumber));
            // Ranks 1 to 3 show a coloured crown, and every other rank hides it. With shared
            // ranks, several rows can show the same crown.
            switch (rankNumber) {
                case 1:
                    helper.setTextColor(R.id.tvRankNum, mContext.getResources().getColor(R.color.yellow_one))
                            .setVisible(R.id.imgRankNum, true)
                            .setImageResource(R.id.imgRankNum, R.drawable.ic_crown_yellow_13dp);
                    break;
                case 2:
                    helper.setTextColor(R.id.tvRankNum, mContext.getResources().getColor(R.color.grey_two))
                            .setVisible(R.id.imgRankNum, true)
                            .setImageResource(R.id.imgRankNum, R.drawable.ic_crown_silvery_13dp);
                    break;
                case 3:
                    helper.setTextColor(R.id.tvRankNum, mContext.getResources().getColor(R.color.orange_third))
                            .setVisible(R.id.imgRankNum, true)
                            .setImageResource(R.id.imgRankNum, R.drawable.ic_crown_copper_13dp);
                    break;
                default:
                    helper.setTextColor(R.id.tvRankNum, mContext.getResources().getColor(R.color.grey_e2e2e2))
                            .setVisible(R.id.imgRankNum, false);
            }
        }
    }


}
