/*
 * Shows the result screen after a payment: it reads the amount, product name and three integer
 * codes from the launching Intent, logs a page-view event, then reshapes a fixed layout of guide
 * steps and buttons according to the purchase code. It also picks the bottom button's label from
 * the flow code. The type and buyType fields set in initView are read again in onClick, so the
 * click handlers rely on initView having run first. The title-bar back arrow and the hardware back
 * key both simulate a tap on the bottom button, so every way back takes the same path. Several
 * purchase codes also set a stored preference flag or change the cached user object just by
 * opening the screen.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.PaySuccessViewDetailDialog;
import com.briralia.handshop.helper.LoginHelper;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PaySuccessActivity extends BasicAct {
    /**
     * These are the flow codes passed as type. Any other value, including 0 when the extra is
     * missing, makes the bottom button read "complete" and close the screen with RESULT_OK.
     */
    public final static int TYPE_BACK_HOME_PAGE = 1; //返回主页
    public final static int TYPE_NEED_RE_LOGIN = 2; //需要退出登录

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.tvSuccessTips)
    TextView tvSuccessTips;
    @BindView(R.id.tvGuideTitle)
    TextView tvGuideTitle;
    @BindView(R.id.layoutOpenShopGuideTitle)
    LinearLayout layoutOpenShopGuideTitle;
    @BindView(R.id.tvCompleteOpenShopGuide)
    TextView tvCompleteOpenShopGuide;
    @BindView(R.id.btnBussinessIntroduce)
    YKButton btnBussinessIntroduce;
    @BindView(R.id.layoutReloginDes)
    LinearLayout layoutReloginDes;
    @BindView(R.id.layoutLoginShopControl)
    LinearLayout layoutLoginShopControl;

    @BindView(R.id.layoutStep2)
    LinearLayout layoutStep2;
    @BindView(R.id.tvTitleStep1)
    TextView tvTitleStep1;
    @BindView(R.id.tvDesStep1)
    TextView tvDesStep1;
    @BindView(R.id.btnSetp1)
    Button btnSetp1;
    @BindView(R.id.layoutStep2_5)
    LinearLayout layoutStep2_5;
    @BindView(R.id.tvTitleStep2_5)
    TextView tvTitleStep2_5;
    @BindView(R.id.tvDesStep2_5)
    TextView tvDesStep2_5;
    @BindView(R.id.btnOperation2)
    Button btnOperation2;
    @BindView(R.id.layoutStep3)
    LinearLayout layoutStep3;
    @BindView(R.id.tvTitleStep2)
    TextView tvTitleStep2;
    @BindView(R.id.tvDesStep2)
    TextView tvDesStep2;
    @BindView(R.id.btnConsultationNow)
    Button btnConsultationNow;

    @BindView(R.id.tvTitleStep3)
    TextView tvTitleStep3;
    @BindView(R.id.tvDesStep3)
    TextView tvDesStep3;
    @BindView(R.id.tvBuyRecord)
    TextView tvBuyRecord;

    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Flow code from EXTRA_TYPE. It sets the bottom button's label in initView and its action in
     * onClick, so those two switches must stay in step.
     */
    private int type;
    /**
     * Purchase code from EXTRA_BUY_TYPE. It is 0 when absent, which matches no case in the layout
     * switch and leaves the XML defaults untouched.
     */
    private int buyType;
    /**
     * Sub-code from EXTRA_TYPE_VALUE, where 0 means none. It is left out of the statistics payload
     * when 0 and changes the layout only for value 5 in the 6/23/35 branch.
     */
    private int typeValue;

    /**
     * Shortest launcher: with no buyType or typeValue extras, both read as 0 and the product name
     * as null, which gives the default layout.
     */
    public static void start(FragmentActivity context, long price, int type) {
        ViewUtils.startActivity(new Intent(context, PaySuccessActivity.class)
                        .putExtra(IntentExtraConstants.EXTRA_PRICE, price)
                        .putExtra(IntentExtraConstants.EXTRA_TYPE, type)
                , context);
    }

    /**
     * Sends no product name, so cases that format the name fill it in as an empty string.
     */
    public static void start(FragmentActivity context, long price, int type, int buyType, int typeValue) {
        ViewUtils.startActivity(new Intent(context, PaySuccessActivity.class)
                        .putExtra(IntentExtraConstants.EXTRA_PRICE, price)
                        .putExtra(IntentExtraConstants.EXTRA_TYPE, type)
                        .putExtra(IntentExtraConstants.EXTRA_BUY_TYPE, buyType)
                        .putExtra(IntentExtraConstants.EXTRA_TYPE_VALUE, typeValue)
                , context);
    }

    /**
     * Full launcher. It is the only one that passes a product name, which cases 12, 100 and 80–90
     * insert into the success tips.
     */
    public static void start(FragmentActivity context, long price, String prudctName, int type, int buyType, int typeValue) {
        ViewUtils.startActivity(new Intent(context, PaySuccessActivity.class)
                        .putExtra(IntentExtraConstants.EXTRA_PRICE, price)
                        .putExtra(IntentExtraConstants.EXTRA_NAME, prudctName)
                        .putExtra(IntentExtraConstants.EXTRA_TYPE, type)
                        .putExtra(IntentExtraConstants.EXTRA_BUY_TYPE, buyType)
                        .putExtra(IntentExtraConstants.EXTRA_TYPE_VALUE, typeValue)
                , context);
    }


    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the bottom button, so back does home, logout or
        // close with RESULT_OK instead of the default finish.
        btnOk.performClick();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to 0, so a missing extra shows a zero amount, formatted by
        // StringUtil.getPriceRMB.
        long price = getIntent().getLongExtra(IntentExtraConstants.EXTRA_PRICE, 0);
        type = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, 0);
        buyType = getIntent().getIntExtra(IntentExtraConstants.EXTRA_BUY_TYPE, 0);
        typeValue = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE_VALUE, 0);
        // May be null. Each case that shows it swaps null or empty for "" first, because
        // String.format would otherwise print the word "null".
        String pruductName = getIntent().getStringExtra(IntentExtraConstants.EXTRA_NAME);
        titleBar.setBackBtnClickListener(v -> btnOk.performClick());

        tvPayAmount.setText(StringUtil.getPriceRMB(price));

        // Builds the page-view payload. buyType is always added, typeValue only when non-zero, and
        // orgId comes from the current user; Gson turns it into JSON. For example, buyType 12 with
        // typeValue 0 sends only the buyType and orgId keys.
        Map<String, String> map = new HashMap<>();
        map.put("buyType", String.valueOf(buyType));
        if (typeValue != 0) {
            map.put("typeValue", String.valueOf(typeValue));
        }
        map.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
        ClickEventStatisticsUtil.eventStatisticsUtil("page_paid_pv",
                "actParam", new Gson().toJson(map));

        // Starts from the XML layout. Each case only hides, shows or relabels the views it needs,
        // and there is no default branch, so unlisted codes keep the XML layout.
        switch (buyType) {
            case -10: //充值成功，账号可能还为到账
                tvSuccessTips.setText("充值可能存在延迟到账的情况，若已充值完成，\n可点击余额旁边的刷新按钮查看");
                break;
            // Hides the open-shop guide, the login-control block and steps 2 and 3. It makes
            // btnOperation2 the filled red main action and restyles btnOk as a red-bordered
            // secondary button, swapping which one stands out.
            case 12:
                layoutReloginDes.setVisibility(View.VISIBLE);
                tvSuccessTips.setText(String.format(getString(R.string.format_buy_service_success_tips),
                        TextUtils.isEmpty(pruductName) ? "" : pruductName));
                tvCompleteOpenShopGuide.setVisibility(View.GONE);
                layoutOpenShopGuideTitle.setVisibility(View.GONE);
                layoutLoginShopControl.setVisibility(View.GONE);
                layoutStep2.setVisibility(View.GONE);
                layoutStep3.setVisibility(View.GONE);
                btnOperation2.setBackgroundResource(R.drawable.selector_red_btn_radius);
                btnOperation2.setTextColor(Color.WHITE);
                btnOperation2.setVisibility(View.VISIBLE);
                btnOk.setBackgroundResource(R.drawable.selector_red_border_btn_radius);
                btnOk.setTextColor(getResources().getColor(R.color.theme_button_color));
                break;
            case 33: //直播支付成功
                // Changes the live state on the cached user object in memory as soon as the screen
                // opens. The intro button shown here is relabelled, and for code 33 its click
                // opens a different help page.
                AccountHelper.getUser().setXcxLive(2);
                layoutReloginDes.setVisibility(View.VISIBLE);
                tvSuccessTips.setText(getString(R.string.str_open_live_success_tips));
                tvCompleteOpenShopGuide.setText(getString(R.string.str_complete_open_live_guide));
                btnBussinessIntroduce.setVisibility(View.VISIBLE);
                btnBussinessIntroduce.setText(getString(R.string.str_live_room_operation_guide));
                layoutOpenShopGuideTitle.setVisibility(View.GONE);
                layoutLoginShopControl.setVisibility(View.GONE);
                layoutStep2.setVisibility(View.GONE);
                layoutStep3.setVisibility(View.GONE);
                break;
            // Relabels the three guide steps as setup instructions and hides the step 1 and step 2
            // buttons. When the flow code is neither back-home nor re-login, tapping the bottom
            // button here also opens DeliveryFreightSettingActivity.
            case 100:
                tvSuccessTips.setText(String.format(getString(R.string.format_buy_service_success_tips),
                        TextUtils.isEmpty(pruductName) ? "" : pruductName));
                tvCompleteOpenShopGuide.setText("请根据以下指引完成设置吧");
                tvGuideTitle.setText("使用指南");

                layoutReloginDes.setVisibility(View.VISIBLE);
                tvTitleStep1.setText("登录商户后台(PC端)");
                tvDesStep1.setText("同城配送 - 基础设置菜单");
                btnSetp1.setVisibility(View.GONE);

                tvTitleStep2.setText("登录商户后台(PC端)");
                tvDesStep2.setText("同城配送 - 基础设置菜单中，可以查看更多设置项和配送订单的数据、充值记录等更多内容");
                btnConsultationNow.setVisibility(View.GONE);

                tvTitleStep3.setText("充值并开始使用");
                tvTitleStep3.setTextColor(getResources().getColor(R.color.black_111111));
                tvDesStep3.setText("由于用于支付的配送费均会直接支付至您的支付账号，需要");

                break;
            // Codes 6, 23 and 35 set the buy-pro preference flag. Only typeValue 5 swaps in the
            // seven-day guide texts and hides the login-control block; any other typeValue keeps
            // the default texts.
            case 6:
            case 23:
            case 35:
                PreferUtil.getInstance().setBuyProFlag(true);
                layoutReloginDes.setVisibility(View.VISIBLE);
                if (this.typeValue == 5) {
                    layoutReloginDes.setVisibility(View.VISIBLE);//显示登出提示
                    tvCompleteOpenShopGuide.setText(getString(R.string.str_complete_open_pro_7_day_guide));
                    tvDesStep2.setText(getString(R.string.str_complete_open_pro_7_day_add_consultant));
                    layoutLoginShopControl.setVisibility(View.GONE);
                    tvGuideTitle.setText(getString(R.string.str_operation_guide));
                }
                break;

            // Codes 7, 10, 21 and 8, 9 share the upgrade tips, the intro button and the consultant
            // text. Codes 8 and 9 also hide the open-shop guide and the login-control block.
            case 7:
            case 10:
            case 21:
                PreferUtil.getInstance().setBuyProFlag(true);
                layoutReloginDes.setVisibility(View.VISIBLE);
                tvSuccessTips.setText(getString(R.string.str_upgrade_adcanced_success_tips));
                btnBussinessIntroduce.setVisibility(View.VISIBLE);
                tvDesStep2.setText(getString(R.string.str_bussiness_add_consultant_des));
                break;
            case 8:
            case 9:
                PreferUtil.getInstance().setBuyProFlag(true);
                layoutReloginDes.setVisibility(View.VISIBLE);
                tvSuccessTips.setText(getString(R.string.str_upgrade_adcanced_success_tips));
                btnBussinessIntroduce.setVisibility(View.VISIBLE);
                tvDesStep2.setText(getString(R.string.str_bussiness_add_consultant_des));
                tvCompleteOpenShopGuide.setVisibility(View.GONE);
                layoutLoginShopControl.setVisibility(View.GONE);
                break;
            // Shows the product name and turns step 3 into a pointer to the buy record, hiding the
            // separate buy-record link. Unlike the 81–91 group just below, these codes do not set
            // the buy-pro flag.
            case 80:
            case 83:
            case 84:
            case 88:
            case 89:
            case 90:
                tvGuideTitle.setText("服务交付");
                layoutReloginDes.setVisibility(View.VISIBLE);
                tvSuccessTips.setText(String.format(getString(R.string.format_buy_service_success_tips),
                        TextUtils.isEmpty(pruductName) ? "" : pruductName));
                tvCompleteOpenShopGuide.setVisibility(View.GONE);
                layoutLoginShopControl.setVisibility(View.GONE);
                tvDesStep2.setText("咨询师会一对一对您进行详细的操作指导");
                tvTitleStep3.setText("后续您还可以在“我的-账号管理-购买记录”找到购买记录");
                tvTitleStep3.setTextColor(getResources().getColor(R.color.black_111111));
                tvDesStep3.setText("");
                tvBuyRecord.setVisibility(View.GONE);
                break;
            // Sets the buy-pro flag and puts the buy-record pointer in the extra step 2.5 row
            // instead of step 3, which keeps its default text.
            case 81:
            case 82:
            case 85:
            case 86:
            case 87:
            case 91:
                PreferUtil.getInstance().setBuyProFlag(true);
                layoutReloginDes.setVisibility(View.VISIBLE);
                tvCompleteOpenShopGuide.setVisibility(View.GONE);
                tvGuideTitle.setText("服务交付");
                layoutLoginShopControl.setVisibility(View.GONE);
                tvDesStep2.setText("咨询师会一对一对您进行详细的操作指导");
                layoutStep2_5.setVisibility(View.VISIBLE);
                tvTitleStep2_5.setText("后续您还可以在“我的-账号管理-购买记录”找到购买记录");
                tvDesStep2_5.setText("");
                tvBuyRecord.setVisibility(View.GONE);
                break;

        }
        // Chosen apart from buyType. Its three branches mirror the btnOk branches in onClick.
        switch (type) {
            case TYPE_BACK_HOME_PAGE:
                btnOk.setText(getString(R.string.str_back_home));
                break;
            case TYPE_NEED_RE_LOGIN:
                btnOk.setText(getString(R.string.str_re_login));
                break;
            default:
                btnOk.setText(getString(R.string.str_complete));
                break;
        }

        // Runs after the buyType switch, so for these users step 2 stays hidden whatever any case
        // set.
        if (AccountHelper.getUser().isNewUserChannelEF()) {
            layoutStep2.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife binds five buttons to this handler, which dispatches on the view id. Each branch
     * reads type or buyType as set in initView.
     */
    @OnClick({R.id.btnOk, R.id.btnConsultationNow,
            R.id.btnOperation2, R.id.btnSetp1,
            R.id.btnBussinessIntroduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSetp1:
                // Logs the click and then opens the detail dialog over this screen.
                ClickEventStatisticsUtil.eventStatisticsUtil("paid_detail");
                new PaySuccessViewDetailDialog().show(this);
                break;
            case R.id.btnOperation2:
                // The result arrives on the main thread, and the subscription is tied to this
                // screen's lifecycle through HttpApiService.autoDisposable. On success the screen
                // finishes with RESULT_OK; on error the stack trace is printed and the screen
                // stays open.
                WeiZhiHelper.rxToWeizhiIndexPage(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(b -> {
                            setResult(RESULT_OK);
                            finish();
                        }, Throwable::printStackTrace);
                break;
            // Mirrors the label switch in initView. Back-home opens MainActivity.backHome with 0
            // and 0, re-login logs out directly, and any other flow code closes with RESULT_OK.
            case R.id.btnOk:
                switch (type) {
                    case TYPE_BACK_HOME_PAGE:
                        MainActivity.backHome(this, 0, 0);
                        break;
                    case TYPE_NEED_RE_LOGIN:
                        LoginHelper.logout(LoginHelper.LOGOUT_TYPE_DIRECT);
                        break;
                    default:
                        // Example: with type 0 and buyType 100, the freight settings screen is
                        // started first, then RESULT_OK is set and this screen closes.
                        if (buyType == 100) {
                            ViewUtils.startActivity(new Intent(this, DeliveryFreightSettingActivity.class), this);
                        }
                        setResult(RESULT_OK);
                        close();
                        break;
                }
                break;
            case R.id.btnBussinessIntroduce:
                // Only code 33 gets the live-room guide page. Every other code, including those
                // that showed this button, gets the general page.
                if (buyType == 33) {
                    WebActivity.start(this, "http://help.example/2020/03/13/liveguide/", true);
                } else {
                    WebActivity.start(this, "http://help.example/2019/12/31/union/", true);
                }
                break;
            case R.id.btnConsultationNow:
                // The listed codes are exactly 80 through 91, the two service-delivery groups in
                // initView. They open ToWeChatLearningActivity with 18, and every other code uses
                // afterPaymentStart.
                if (buyType == 80
                        || buyType == 81
                        || buyType == 91
                        || buyType == 83
                        || buyType == 84
                        || buyType == 85
                        || buyType == 86
                        || buyType == 87
                        || buyType == 88
                        || buyType == 89
                        || buyType == 90
                        || buyType == 82
                ) {
                    ToWeChatLearningActivity.start(this, 18);
                } else {
                    ToWeChatLearningActivity.afterPaymentStart(this);
                }
                // Logged after either navigation path, so both branches count as one event.
                ClickEventStatisticsUtil.eventStatisticsUtil("paid_letmeaskask");
                break;
        }
    }
}
