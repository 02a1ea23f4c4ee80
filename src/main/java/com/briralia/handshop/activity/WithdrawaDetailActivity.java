/*
 * Shows one withdrawal record. The static start method fetches the record from the server and
 * opens this screen from the success callback, passing the record as a Serializable extra.
 * initView reads that extra back and fills the shared fields. It then switches on the status to
 * choose the icon, colours and texts, and to decide which optional rows and bottom button appear.
 * The button's click handler switches on the same status again, so the two switches must stay in
 * step.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.spread.WithdrawaDetail;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.YKButton;

/**
 * 提现详情
 */
public class WithdrawaDetailActivity extends BasicAct {


    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ivMoneyStatus)
    ImageView ivMoneyStatus;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvResultStatus)
    TextView tvResultStatus;
    @BindView(R.id.tvResultRemark)
    TextView tvResultRemark;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.btnBottom)
    YKButton btnBottom;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvHandlingFee)
    TextView tvHandlingFee;
    @BindView(R.id.viewHandlingFee)
    LinearLayout viewHandlingFee;
    @BindView(R.id.tvArriveMoney)
    TextView tvArriveMoney;
    @BindView(R.id.viewArriveMoney)
    LinearLayout viewArriveMoney;
    @BindView(R.id.tvFailReason)
    TextView tvFailReason;
    @BindView(R.id.viewFialReason)
    LinearLayout viewFialReason;


    /**
     * The request is bound to the caller's lifecycle through createLifecycleRequest. Only
     * onSucceed is overridden, so this screen is opened only from the success path; failures get
     * whatever handling RequestObserver gives by default.
     */
    public static void start(FragmentActivity activity, String orderId) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.withdrawadetail(Config.push_hand + "/pushHand/Reward/hadGetDetail", orderId), activity.getLifecycle())
                .subscribe(new RequestObserver<WithdrawaDetail>() {
                    @Override
                    public void onSucceed(WithdrawaDetail withdrawaDetail) throws Exception {
                        Intent intent = new Intent(activity, WithdrawaDetailActivity.class);
                        // The extra key must match the one read by getSerializableExtra in
                        // initView, or the record arrives as null.
                        intent.putExtra("withdrawaDetail", withdrawaDetail);
                        ViewUtils.startActivity(intent, activity);
                    }
                });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_withdrawa_detail;
    }

    @Override
    protected void initView() {
        txtTitle.setText("提现详情");
        // The cast assumes the activity was opened through start. With no extra, the first getter
        // call below fails.
        WithdrawaDetail withdrawaDetail = (WithdrawaDetail) getIntent().getSerializableExtra("withdrawaDetail");
        // The amount goes through Long.valueOf and is then formatted by StringUtil.getPriceRMB.
        // The same conversion feeds the fee calculation for status 2.
        tvPrice.setText("¥ " + StringUtil.getPriceRMB(Long.valueOf(withdrawaDetail.getMoney())));
        tvCarNum.setText(withdrawaDetail.getBankcard());
        tvTime.setText(withdrawaDetail.getCtime());
        tvOrderNo.setText(withdrawaDetail.getOrderno());
        // Status 0 is processing, 1 failed, 2 succeeded and 3 closed. Any other value leaves every
        // view as the layout defines it.
        switch (withdrawaDetail.getStatus()) {
            case 0://处理中
                ivMoneyStatus.setImageResource(R.drawable.chulizhong_tixianxiangqing);
                tvResultStatus.setTextColor(ColorUtil.getColor(R.color.money_extracting_color));
                tvResultStatus.setText(getString(R.string.str_withdrawa_status_processing));
                tvResultRemark.setText("款项将于24小时内到账，\n" +
                        "具体到账时间取决于提现账号所属银行");
                break;
            case 1://失败
                // The failure-reason row is made visible only here, and its text comes from the
                // record's remark field.
                viewFialReason.setVisibility(View.VISIBLE);
                tvFailReason.setText(withdrawaDetail.getRemark());
                ivMoneyStatus.setImageResource(R.drawable.shiban_tixianxiangqing);
                tvResultStatus.setTextColor(ColorUtil.getColor(R.color.colorPrimary));
                tvResultStatus.setText(getString(R.string.str_withdrawa_status_fail));
                tvResultRemark.setText("系统会自动重新发起提现或将单号发给客服处理");
                // The bottom button is shown only for statuses 1 and 3. These are exactly the two
                // cases the click handler below acts on.
                btnBottom.setVisibility(View.VISIBLE);
                btnBottom.setText("复制单号并打开在线客服");
                break;
            case 2:  //成功
                viewHandlingFee.setVisibility(View.VISIBLE);
                viewArriveMoney.setVisibility(View.VISIBLE);
                tvRate.setText("代扣税费(6%)");
                // The fee is the formatted amount multiplied by getRate through
                // BigDecimalUtil.multiply, then formatted again by getRMBPrice. For example, a
                // formatted amount of 100 with a rate of 0.06 gives a fee of 6.
                tvHandlingFee.setText(StringUtil.getRMBPrice(BigDecimalUtil.multiply(StringUtil.getPriceRMB(Long.valueOf(withdrawaDetail.getMoney())), withdrawaDetail.getRate())));
                // The received amount is read from the separate getMoney_get field; it is not
                // derived from the amount and fee above.
                tvArriveMoney.setText("¥ " + StringUtil.getPriceRMB(Long.valueOf(withdrawaDetail.getMoney_get())));
                ivMoneyStatus.setImageResource(R.drawable.finish_tixianxiangqing);
                tvResultStatus.setTextColor(ColorUtil.getColor(R.color.money_extracting_color));
                tvResultStatus.setText(getString(R.string.str_withdrawa_status_success));
                tvResultRemark.setText("请留意银行资金汇入情况");
                break;
            case 3://关闭
                btnBottom.setVisibility(View.VISIBLE);
                ivMoneyStatus.setImageResource(R.drawable.shiban_tixianxiangqing);
                tvResultStatus.setTextColor(ColorUtil.getColor(R.color.text_666666));
                tvResultStatus.setText(getString(R.string.str_withdrawa_status_close));
                tvResultRemark.setText("系统已重新发起提现，请查看关联记录");
                btnBottom.setText("查看关联记录");


                break;
        }
        // The listener is attached for every status, but a click only does something for status 1
        // or 3.
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (withdrawaDetail.getStatus()) {
                    case 1:
                        // The order number is copied first, so the user can paste it into the
                        // customer-service chat that opens next.
                        StringUtil.copy(withdrawaDetail.getOrderno(), WithdrawaDetailActivity.this);
                        QiyuUtil.openQiyu(WithdrawaDetailActivity.this);

                        break;
                    case 3:
                        // This re-enters start with the new order number, which fetches the linked
                        // record and opens another instance of this screen for it.
                        WithdrawaDetailActivity.start(WithdrawaDetailActivity.this, withdrawaDetail.getNew_orderno());
                        break;

                }
            }
        });

    }
}
