/*
 * Shows the user's reward amounts from one server call: withdrawable, pending, invalid, withdrawn
 * and grand total. The data is reloaded in every onResume, so the figures refresh after returning
 * from the withdrawal or detail screens. When pending, invalid and grand total are all zero or
 * below, an empty-state text replaces the content. onViewClicked routes taps to other screens or
 * to explanation dialogs.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.fragment.GrandTotalRewardActivity;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.YKButton;

public class SpreadRewardActivity extends BasicAct {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btnExtract)
    YKButton btnExtract;
    @BindView(R.id.layoutExtractMoney)
    RelativeLayout layoutExtractMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.ivComingSoonAnswer)
    LinearLayout ivComingSoonAnswer;
    @BindView(R.id.tvComingSoonMoney)
    TextView tvComingSoonMoney;
    @BindView(R.id.invalidAnswer)
    LinearLayout invalidAnswer;
    @BindView(R.id.tvInvalidMoney)
    TextView tvInvalidMoney;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.layoutGrandTotalReward)
    RelativeLayout layoutGrandTotalReward;
    @BindView(R.id.tvGrandTotalReward)
    TextView tvGrandTotalReward;
    @BindView(R.id.btnDetail)
    YKButton btnDetail;
    @BindView(R.id.tvExtractMoney)
    TextView tvExtractMoney;

    @Override
    protected int layoutId() {
        return R.layout.activity_spread_reward;
    }

    /**
     * Only sets the title; data loading happens in onResume, which also runs on first display.
     */
    @Override
    protected void initView() {
        txtTitle.setText("奖励");

    }

    private void loadData() {

        // Reads five numeric fields: can_money is shown as withdrawable, pre_money as pending,
        // lose_money as invalid, get_money as withdrawn and can_get as grand total. Jackson's
        // asLong returns 0 for a value it cannot convert.
        HttpApiService.createLifecycleRequest(HttpApiService.api.spreadReward(Config.push_hand + "/pushHand/Reward/getRewardNum"), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) throws Exception {

                        long monyey = data.get("can_money").asLong();
                        long waitMoney = data.get("pre_money").asLong();
                        long invalidMoney = data.get("lose_money").asLong();
                        long extractMoney = data.get("get_money").asLong();
                        long grandTotalReward = data.get("can_get").asLong();


                        // The empty check ignores can_money and get_money, so for example
                        // can_money 500 with the other three at 0 still shows the empty state.
                        if (waitMoney <= 0 && invalidMoney <= 0 && grandTotalReward <= 0) {
                            layoutContent.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            initData(monyey, waitMoney, invalidMoney, extractMoney, grandTotalReward);
                        }

                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void initData(long monyey, long waitMoney, long invalidMoney, long extractMoney, long grandTotalReward) {
        // Both visibilities are reset because an earlier load may have shown the empty state.
        layoutContent.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        tvMoney.setText(StringUtil.getPriceRMB(Long.valueOf(monyey)));
        tvComingSoonMoney.setText(StringUtil.getPriceRMB(Long.valueOf(waitMoney)));
        tvInvalidMoney.setText(StringUtil.getPriceRMB(Long.valueOf(invalidMoney)));
        tvGrandTotalReward.setText(StringUtil.getPriceRMB(Long.valueOf(grandTotalReward)));
        tvExtractMoney.setText(StringUtil.getPriceRMB(Long.valueOf(extractMoney)));
    }


    /**
     * One handler for six views; the two explanation dialogs only display text, while the others
     * open screens.
     */
    @OnClick({R.id.btnExtract, R.id.layoutExtractMoney,
            R.id.ivComingSoonAnswer, R.id.invalidAnswer, R.id.layoutGrandTotalReward, R.id.btnDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnExtract:
                CashWithdrawalActivity.startWithCheckBind(this);
                break;
            case R.id.layoutExtractMoney:
                AlreadyWithDrawMoneyActivity.start(this);
                break;
            case R.id.ivComingSoonAnswer://到账后即可提现的推广奖励
                CommonConfirmDialog.buildKnow(this, true).setAlertStr("到账后即可提现的推广奖励").show();
                break;
            case R.id.invalidAnswer://因退款而失效的预估奖励
                CommonConfirmDialog.buildKnow(this, true).setAlertStr("因退款而失效的预估奖励").show();
                break;
            case R.id.layoutGrandTotalReward:
                GrandTotalRewardActivity.start(this);
                break;
            case R.id.btnDetail:
                EstimateRewardActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opened through ViewUtils.startActivity without a request code, so no result comes back.
     */
    public static void start(FragmentActivity activity) {
        ViewUtils.startActivity(new Intent(activity, SpreadRewardActivity.class), activity);
    }

}
