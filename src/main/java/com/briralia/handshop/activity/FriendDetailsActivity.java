/*
 * Lists, page by page, what one friend has contributed to a member. initView reads the member id
 * and the friend's JSON from the intent, sets the title and adds a header for the invite time.
 * loadData then asks friendDetails for 20 rows at a time and hands each page's contribution list
 * to the base list. The header and the buyerOpenId field are shared between setup and every later
 * load.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.ContributionDetails;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import org.json.JSONObject;

/**
 * 好友详情: what one developed friend (the "friend" extra, a FriendInfo as JSON) has contributed to
 * the member given as "memberId", a page of 20 at a time from friendDetails.
 */
public class FriendDetailsActivity extends BaseListActivity<ContributionDetails.ContributionInfo, IPresenter> {

    /**
     * Set to -1 when the activity starts without a "memberId" extra.
     */
    private long memberId;
    private String buyerOpenId;
    private TextView tvInviteDate;

    @Override
    protected void initView() {
        super.initView();
        memberId = getIntent().getLongExtra("memberId", -1L);
        JSONObject friend;
        // A missing or malformed "friend" extra gives an empty object, so buyerOpenId becomes ""
        // and the title falls back to 好友详情.
        try {
            friend = new JSONObject(getIntent().getStringExtra("friend"));
        } catch (Exception e) {
            friend = new JSONObject();
        }
        buyerOpenId = friend.optString("buyerOpenId");
        String nickName = friend.optString("nickName");
        titleBar.setTitle(TextUtils.isEmpty(nickName) ? "好友详情" : nickName);

        // This header sits above the rows. It stays blank until a response carries a positive
        // inviteDate.
        tvInviteDate = new TextView(this);
        int padding = DesityUtil.dip2px(15);
        tvInviteDate.setPadding(padding, padding, padding, padding);
        adapter.addHeaderView(tvInviteDate);
        autoRefresh();
    }

    @Override
    public void loadData(int pageIndex) {
        // The requested page is recorded on the base list before the reply arrives.
        this.pageIndex = pageIndex;
        // The request carries the friend's buyerOpenId and this member's id, with the page size
        // fixed at 20.
        HttpApiService.createLifecycleRequest(HttpApiService.api.friendDetails(pageIndex, 20, buyerOpenId, memberId), getLifecycle())
                .subscribe(new RequestObserver<ContributionDetails>() {
                    @Override
                    public void onSucceed(ContributionDetails data) {
                        // A null body is passed on as a null page instead of reading fields from
                        // it.
                        if (data == null) {
                            refreshing(null);
                            return;
                        }
                        // An inviteDate of 0 or less leaves the header text as it already was.
                        if (data.getInviteDate() > 0) {
                            tvInviteDate.setText("邀请时间：" + TimeUtil.formatTimeYMDHMS(data.getInviteDate()));
                        }
                        refreshing(data.getListContribution());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code and message are dropped; only the failed refresh is
                        // reported to the base list.
                        refreshingFail();
                    }
                });
    }

    @Override
    BaseQuickAdapter<ContributionDetails.ContributionInfo, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<ContributionDetails.ContributionInfo, BaseViewHolder>(R.layout.item_friend_contribution) {
            @Override
            protected void convert(BaseViewHolder helper, ContributionDetails.ContributionInfo item) {
                // Gold exchanges count in gold, the other kinds in the order amount (fen).
                String amount = item.getType() == ContributionDetails.CONTRIBUTION_FROM_EXCHANGE_CASH
                        ? item.getGold() + "金币" : StringUtil.getRMBPrice(item.getOrderAmount());
                // For example, an order number A1 shows as 订单号：A1, and a row with no order number
                // shows an empty line instead of a bare label.
                helper.setText(R.id.tvContributionType, ContributionDetails.getContributionName(item.getType()))
                        .setText(R.id.tvContributionAmount, amount)
                        .setText(R.id.tvContributionTime, TimeUtil.formatTimeYMDHMS(item.getContributionTime()))
                        .setText(R.id.tvOrderNo, TextUtils.isEmpty(item.getOrderNo()) ? "" : "订单号：" + item.getOrderNo());
            }
        };
    }

    /**
     * friend is the FriendInfo JSON that initView parses back.
     */
    public static void start(FragmentActivity activity, long memberId, String friend) {
        Intent intent = new Intent(activity, FriendDetailsActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("friend", friend);
        ViewUtils.startActivity(intent, activity);
    }
}
