/*
 * Shows the confirmation screen after a payment. start passes the price as a long extra, and
 * initView shows it formatted in tvPayAmount, sets the cached user's hasBuyQun to 2, saves the
 * cache and logs a page-view event. The title bar's back button performs a click on btnOk, so
 * leaving by back also returns home through onClick.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class PaySuccess9_9Activity extends BasicAct {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.btnOk)
    Button btnOk;

    public static void start(FragmentActivity activity, long price) {
        ViewUtils.startActivity(new Intent(activity, PaySuccess9_9Activity.class)
                .putExtra(IntentExtraConstants.EXTRA_PRICE, price), activity);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra falls back to 0, which is then shown as the amount.
        long price = getIntent().getLongExtra(IntentExtraConstants.EXTRA_PRICE, 0);
        // Back is routed through btnOk.performClick so that both exits take the same
        // MainActivity.backHome path.
        titleBar.setBackBtnClickListener(view -> btnOk.performClick());

        tvPayAmount.setText(StringUtil.getPriceRMB(price));

        AccountHelper.getUser().setHasBuyQun(2);
        AccountHelper.updateUserCache(AccountHelper.getUser());

        // buyType "40" and the user's orgId are serialized by Gson into one JSON string sent as
        // the actParam value.
        Map<String, String> map = new HashMap<>();
        map.put("buyType", String.valueOf(40));
        map.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
        ClickEventStatisticsUtil.eventStatisticsUtil("page_paid_pv","actParam", new Gson().toJson(map));
    }

    @OnClick({R.id.btnOk,R.id.btnProgressiveGroup})
    public void onClick(View view) {
        // Only the two ids bound in the annotation reach this method; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.btnProgressiveGroup:
                ToWeChatLearningActivity.afterPaymentStart(this);
                ClickEventStatisticsUtil.eventStatisticsUtil("paid_letmeaskask");
                break;
            case R.id.btnOk:
                MainActivity.backHome(this,0, 0);
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay_success_9_9;
    }
}
