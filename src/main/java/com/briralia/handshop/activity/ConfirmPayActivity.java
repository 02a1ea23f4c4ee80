/*
 * Shows a package purchase confirmation screen. It reads a buy type, an optional type value and an
 * origin flag from the launching intent, asks the presenter for package info, and renders the
 * package, its selectable sub-types in a horizontal list, the coupon state and the amount to pay.
 * The fields packageInfo and selectSubType hold the shared state: getXcxPackageInfoSuc fills them,
 * item taps change the selection, and refreshPackageUI redraws the summary from them. Paying needs
 * the agreement box ticked. Amounts above the online limit open a scan-to-pay screen, and the rest
 * go to the presenter, whose success callback runs the pay helper and routes to a success screen.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.WeChatPayHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.PayResult;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.mvp.contract.ConfirmPayContract;
import com.briralia.handshop.mvp.presenter.ConfirmPayPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CountDownTextView;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.HSpaceItemDecoration;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter results arrive through the ConfirmPayContract.View callbacks, and list taps arrive
 * through the item click listener that initView registers on mAdapter.
 */
public class ConfirmPayActivity extends BasicAct<ConfirmPayPresenter> implements ConfirmPayContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.layoutCoupon)
    LinearLayout layoutCoupon;

    @BindView(R.id.cbLive)
    CheckBox cbLive;


    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvGetCoupon)
    TextView tvGetCoupon;


    @BindView(R.id.layoutSpreadAgreement)
    LinearLayout layoutSpreadAgreement;

    @BindView(R.id.tvLivePrice)
    TextView tvLivePrice;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.layoutPackageContainer)
    LinearLayout layoutPackageContainer;

    @BindView(R.id.btnPay)
    YKButton btnPay;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tvStrPleaseSelectPackage)
    TextView tvStrPleaseSelectPackage;
    @BindView(R.id.layoutAdditionalFunction)
    LinearLayout layoutAdditionalFunction;
    @BindView(R.id.imgAdditionAlFunction)
    ImageView imgAdditionAlFunction;
    @BindView(R.id.tvAdditionAlFunctionName)
    TextView tvAdditionAlFunctionName;

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    @BindView(R.id.imgPackage)
    ImageView imgPackage;
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;
    @BindView(R.id.tvPackageDes)
    TextView tvPackageDes;
    @BindView(R.id.tvPackagePrice)
    TextView tvPackagePrice;

    @BindView(R.id.tvPackageOriginPrice)
    TextView tvPackageOriginPrice;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.dragView)
    DragContainer dragView;

    @BindView(R.id.tvBuyExplain)
    TextView tvBuyExplain;
    @BindView(R.id.tvAdditionalFunction)
    TextView tvAdditionalFunction;
    @BindView(R.id.tvBuyExplainStr)
    TextView tvBuyExplainStr;

    /**
     * Adapter for the horizontal sub-type list; its data is replaced with setNewData each time
     * package info arrives.
     */
    private MAdapter mAdapter;

    /**
     * Read from EXTRA_TYPE_VALUE in initView and sent with every package info request; it stays -1
     * when the launcher passed no type value.
     */
    private int typeValue=-1;//指定套餐类型

    /**
     * Null until the first successful fetch; while it is null, the pay button refetches instead of
     * paying.
     */
    private XcxPackageInfo packageInfo;

    /**
     * When set, its prices and type value replace the package's own in the display, the payment
     * request and the success routing.
     */
    private XcxPackageInfo.SubType selectSubType;

    /**
     * Read from EXTRA_TYPE with default 0; used for each info request, the prompt text and the
     * logout flag after payment.
     */
    private int buyType;

    private boolean fromOpenStaffCode;//从开启员工码页面跳转

    /**
     * The pay click compares with a strict greater-than, so exactly 300000 still pays online while
     * 300001 opens the scan-to-pay screen.
     */
    private static final long ONLINE_PAY_MAX_AMOUNT_LIMIT = 3 * 100000;//最大支持在线支付金额限制: 300000分 = 3000元，超过则走扫码支付

    /**
     * Picks the renew buy type from the current user, checking pro first, then advanced, then
     * basic; if none matches, no screen is started.
     */
    public static void startRenew(FragmentActivity context) {
        if (AccountHelper.getUser().isProAccount()) {
            start(context, ConfirmPayActivity.BuyType.RENEW_PRO);
        } else if (AccountHelper.getUser().isAdvancedAccount()) {
            start(context, ConfirmPayActivity.BuyType.RENEW_UPGRADE_ADVANCED);
        } else if (AccountHelper.getUser().isBasicEdition()) {
            start(context, ConfirmPayActivity.BuyType.RENEW_BASIC);
        }
    }

    /**
     * Unlike startRenew, checks advanced and basic first and returns RENEW_PRO for every other
     * user, so it always yields a buy type.
     */
    public static int getRenewBuyType() {
        if (AccountHelper.getUser().isAdvancedAccount()) {
            return ConfirmPayActivity.BuyType.RENEW_UPGRADE_ADVANCED;
        } else if (AccountHelper.getUser().isBasicEdition()) {
            return ConfirmPayActivity.BuyType.RENEW_BASIC;
        }
        return ConfirmPayActivity.BuyType.RENEW_PRO;
    }

    /**
     * initView reads these extras back; without a type value the package request carries -1.
     */
    public static void start(FragmentActivity context, @BuyType int buyType) {
        ViewUtils.startActivity(new Intent(context, ConfirmPayActivity.class).
                putExtra(IntentExtraConstants.EXTRA_TYPE, buyType), context);
    }

    /**
     * Adds EXTRA_TYPE_VALUE so the package request carries one of the TypeValue constants.
     */
    public static void start(FragmentActivity context, @BuyType int buyType,@TypeValue int typeValue) {
        ViewUtils.startActivity(new Intent(context, ConfirmPayActivity.class).
                putExtra(IntentExtraConstants.EXTRA_TYPE, buyType).putExtra(IntentExtraConstants.EXTRA_TYPE_VALUE, typeValue), context);
    }

    public static void start(FragmentActivity context, @BuyType int buyType, boolean fromOpenStaffCode) {
        ViewUtils.startActivity(new Intent(context, ConfirmPayActivity.class).
                putExtra(IntentExtraConstants.EXTRA_TYPE, buyType).putExtra(IntentExtraConstants.EXTRA_FROM, fromOpenStaffCode), context);
    }

    /**
     * Int constants for the buy type passed in EXTRA_TYPE and sent to the presenter; initView
     * compares against RENEW_PRO, and the success routing compares against PROGRESSIVE_GROUP,
     * LIVE_VIDEO and BUY_SHEQUN.
     */
    public @interface BuyType {
        int BUY_PRO = 6;
        int FREE_UPGRADE_ADVANCED = 7;
        int BASIC_UPGRADE_ADVANCED = 8;
        int PRO_UPGRADE_ADVANCED = 9;
        int FREE_UPGRADE_ADVANCED_V2 = 10;//从基础版升级到进阶版（继承专业版全部权限）V2
        int PRO_ADVANCED_CONTRAST = 18;//专业版、进阶版对比
        int UPGRADE_ADVANCED = 15; //专业版一元升级进阶版(包含六个月权限及五个月权限
        int BUY_PRO_F_CHANNEL = 23;   //直接购买进阶版的F渠道
        int BUY_ADVANCED_AND_AUTHORITY = 21;   //购买进阶版+专业版七天使用权限
        int RENEW_PRO = 13;//无与伦比（专业版）续费
        int RENEW_BASIC = 24;//进阶版.续费
        int RENEW_UPGRADE_ADVANCED = 22;//进阶版套餐续费
        int BUY_SHEQUN = 12;
        int LIVE_VIDEO = 33;//直播专享
        int BASIC_UPGRADE_ADVANCED_LIVE = 35;  //升级全能王+直播专享
        int PROGRESSIVE_GROUP = 40;//裂变微信群
        int REPLACE_OPEN_SMALL_PROGRAM = 80;//替换开通小程序（专业版）
        int BUY_PRO_AND_GENERATION_REGISTER = 81;//不包换小程序及平台码，一年权限（专业版）
        int BUY_PRO_AND_REFINED_DECORATION = 82;//精装修带续费专业版
        int GENERATION_REGISTE = 83;//生成登记（19+小成本模式）
        int REFINED_DECORATION = 84;//精装修单买精装修权益（无需续费）
        int BUY_ADVANCE_TYPE85 = 85;//进阶版套餐type值为85
        int BUY_ADVANCE_TYPE86 = 86;//进阶版套餐type值为86
        int BUY_ADVANCE_TYPE87 = 87;//进阶版套餐type值为87
        int BUY_SERVICE_TYPE88 = 88;//服务版套餐type值为88
        int BUY_SERVICE_TYPE89 = 89;//服务版套餐type值为89
        int BUY_SERVICE_TYPE90 = 90;//服务版套餐type值为90
        int ONE_MONTH_PRO_AND_REPLACE_REGISTE = 91;// 替换登记: 月专业版+替换登记50+小成本（小程序小于等于10个常量）
        int SAME_CITY_DELIVERY_SERVICE = 100;// 同城配送分账
        int CUSTOM_BUY_TYPE_RECHARGE_AMOUNT = -10;//自定义BuyType: 无套餐购买，只充值指定金额
    }

    /**
     * Int constants for the optional EXTRA_TYPE_VALUE extra.
     */
    public @interface TypeValue {
        int TYPE_VALUE_ONE_MONTH = 1;
        int TYPE_VALUE_THREE_MONTH = 2;
        int TYPE_VALUE_ONE_YEAR = 3;
        int TYPE_VALUE_THREE_YEAR = 4;
        int PRO_7_DAY = 5;
    }

    @Override
    protected ConfirmPayPresenter initPresenter() {
        return new ConfirmPayPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Retries with the same org id, buy type and type value as the first request in initView.
     */
    @Override
    protected void onClickRetryLoad() {
        mPresenter.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), buyType,typeValue);
    }


    @Override
    protected void initView() {
        super.initView();

        // The extras must be read before the request below, because it sends buyType and
        // typeValue.
        buyType = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, 0);
        typeValue =  getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE_VALUE, -1);
        fromOpenStaffCode = getIntent().getBooleanExtra(IntentExtraConstants.EXTRA_FROM, false);
        ClickEventStatisticsUtil.eventStatisticsUtil("page_inpayment_pv");
        // The anonymous layout manager overrides smoothScrollToPosition so that a tapped item
        // scrolls to the center of the list instead of just into view.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    // 将目标项滚动到列表中间
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Returns the offset that lines up the item's center with the list's
                        // center. Example: an item from 100 to 300 (half 100) in a box from 0 to
                        // 1000 (half 500) gives 0 + 500 - 200 = 300, which moves the item's center
                        // from 200 to 500.
                        int vHakfWidth = (viewEnd - viewStart) / 2;
                        int pHakfWidth = (boxEnd - boxStart) / 2;
                        return boxStart + pHakfWidth - (viewStart + vHakfWidth);
                    }

                    // The value is milliseconds per pixel, so a 1000 pixel scroll takes about 200
                    // ms.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 0.2f;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        });

        recyclerView.addItemDecoration(new HSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, 0, 0));
        // setFlags replaces all existing paint flags, so anti-aliasing has to be set again next to
        // the strike-through.
        tvPackageOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间加线
        // Starts empty and is attached before the request, so getXcxPackageInfoSuc can fill it
        // when data arrives.
        mAdapter = new MAdapter(null);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        mPresenter.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), buyType,typeValue);


        // Only RENEW_PRO gets the renew prompt; every other buy type, including the other renew
        // types, gets the buy prompt.
        if (buyType == BuyType.RENEW_PRO) {
            tvStrPleaseSelectPackage.setText(getString(R.string.str_please_select_renew_package));
        } else {
            tvStrPleaseSelectPackage.setText(getString(R.string.str_please_select_buy_package));
        }

        if (AccountHelper.getUser().isNewUserChannelEF()) {
            dragView.setVisibility(View.GONE);
        } else {
            // Sizing waits for layout because the root's measured height is zero before the first
            // layout pass.
            dragView.setDragType(2);
            FrameLayout layoutRoot = findViewById(R.id.layoutRoot);
            ViewTreeObserver vto = layoutRoot.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the drag bounds are set once and not
                    // on each later layout.
                    layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    dragView.setMarginTop(DesityUtil.dip2px(50));
                    // Max height is the root height less 64 dp, and max width is the full screen
                    // width in pixels.
                    dragView.setMMaxHeight(layoutRoot.getMeasuredHeight() - DesityUtil.dip2px(64));
                    dragView.setMMaxWidth(getResources().getDisplayMetrics().widthPixels);
                }
            });
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_confirm_pay;
    }

    @OnClick({R.id.btnPay, R.id.ibFloat, R.id.tvAgreementLink, R.id.tvGetCoupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPay:
                // Without package info there is nothing to pay for, so the tap retries the fetch.
                if (packageInfo == null) {
                    mPresenter.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), buyType,typeValue);
                } else {
                    if (cbAgreement.isChecked()) {
                        // The base amount comes from the package and a selected sub-type overrides
                        // it; the result then picks scan-to-pay or the online order.
                        long payPrice = packageInfo.getPayPrice();
                        Map<String, String> map = new HashMap<>();
                        map.put("buyType", String.valueOf(packageInfo.getBuyType()));
                        if (selectSubType != null) {
                            map.put("typeValue", String.valueOf(selectSubType.getTypeValue()));
                            payPrice = selectSubType.getPayPrice();
                        }
                        if (payPrice > ONLINE_PAY_MAX_AMOUNT_LIMIT) {
                            LargeAmountScanQrcodePayActivity.start(this, payPrice);
                        } else {
                            // orgId is only added to the statistics map on the online path, after
                            // the limit check.
                            map.put("orgId", String.valueOf(AccountHelper.getUser().getOrgId()));
                            ClickEventStatisticsUtil.eventStatisticsUtil("inpayment_buy", "actParam", new Gson().toJson(map));
                            // Passes null as the type value when no sub-type is selected; the pay
                            // parameters come back through buyXcxPackageSuc.
                            mPresenter.buyXcxPackage(packageInfo.getBuyType(), AccountHelper.getUser().getOrgId(), selectSubType != null ? selectSubType.getTypeValue() : null);
                        }
                    } else {
                        ViewUtils.showToast(getString(R.string.str_please_agree_user_service_agreement));
                    }
                }
                break;
            case R.id.ibFloat:
                ToWeChatLearningActivity.start(this);
                break;
            case R.id.tvAgreementLink:
                WebActivity.start(this, Config.h5RootUrl + "commonTemple/youkeAgreement.html#/userAgreement", "");
                break;
            case R.id.tvGetCoupon:
                // On success, receiveCouponSuc refetches the package so the coupon and prices
                // redraw.
                mPresenter.receiveCoupon(1);
                ClickEventStatisticsUtil.eventStatisticsUtil("inpayment_coupon_get");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        XcxPackageInfo.SubType item = (XcxPackageInfo.SubType) adapter.getItem(position);
        // A tap changes the selection only when a selection already exists and the tapped item is
        // a different one by equals.
        if (selectSubType == null || selectSubType.equals(item)) {
            return;
        }
        selectSubType = item;
        refreshPackageUI();
        // Rebinds every card so the previously selected one loses its selected state.
        adapter.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Binds one sub-type card. Views are recycled, so each branch below also resets what an
     * earlier item may have set on the same view.
     */
    class MAdapter extends BaseQuickAdapter<XcxPackageInfo.SubType, BaseViewHolder> {

        MAdapter(@Nullable List<XcxPackageInfo.SubType> data) {
            super(R.layout.item_confirm_pay, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, XcxPackageInfo.SubType item) {

            // The label is hidden when the recommend text is null or blank after trimming.
            helper.setText(R.id.tvTitle, item.getDescription())
                    .setText(R.id.tvPrice, StringUtil.getPriceRmbAutoRemoveDecimal(item.getPrice()))
                    .setText(R.id.tvPackageDesItem, item.getDescriptionB())
                    .setText(R.id.tvLabel, item.getRecommend())
                    .setVisible(R.id.tvLabel, item.getRecommend() != null && !TextUtils.isEmpty(item.getRecommend().trim()));

            // The struck original price shows only when a marking price is nonzero and differs
            // from the price; otherwise the text is cleared.
            if (item.getMarkingPrice() != 0 && item.getMarkingPrice() != item.getPrice()) {
                SpannableString ss = new SpannableString(String.format(getString(R.string.format_original_price), StringUtil.getPriceRmbAutoRemoveDecimal(item.getMarkingPrice()))); //中间加线
                // The strike starts at index 2, so the first two characters of the formatted
                // string are left unstruck.
                ss.setSpan(new StrikethroughSpan(), 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tvPackageOriginalPrice, ss);
            } else {
                helper.setText(R.id.tvPackageOriginalPrice, "");
            }
            CountDownTextView countDownTextView = helper.getView(R.id.tvCountDown);
            // The countdown runs only while the coupon end time is later than Config.serverTime();
            // otherwise any countdown left on a recycled view is cleared and the view is hidden.
            if (item.getCouponEndTime() > Config.serverTime()) {
                // Bound to the activity lifecycle; the listener shows the view when the countdown
                // starts and hides it when it finishes.
                countDownTextView.startCountDown(getLifecycle(), item.getCouponEndTime(), new CountDownTextView.SimpleCountDownListener() {
                    @Override
                    public void onFinish() {
                        countDownTextView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStart() {
                        countDownTextView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                countDownTextView.clearCountDown();
                countDownTextView.setVisibility(View.GONE);
            }
            // Sets the selected state on both the card and its price text, using the same equals
            // test as onItemClick.
            boolean isSelect = selectSubType != null && selectSubType.equals(item);
            helper.itemView.setSelected(isSelect);
            helper.getView(R.id.tvPrice).setSelected(isSelect);
        }
    }

    /**
     * Redraws the summary from packageInfo and selectSubType; it runs after each fetch and after
     * each selection change.
     */
    private void refreshPackageUI() {
        if (packageInfo == null) {
            return;
        }
        ImageProxy.load(packageInfo.getIcon(), imgPackage, R.drawable.shape_type3);

        tvPackageName.setText(packageInfo.getName());
        // When description D is empty, both the explain text and its caption are hidden.
        if (TextUtils.isEmpty(packageInfo.getDescriptionD())) {
            tvBuyExplainStr.setVisibility(View.GONE);
            tvBuyExplain.setVisibility(View.GONE);
        } else {
            tvBuyExplain.setText(packageInfo.getDescriptionD());
        }
        // Coupon visibility depends on the selected sub-type, so it is refreshed on every redraw.
        refreshCouponStatus();
        if (selectSubType != null) {
            // With a sub-type selected, the list price and the pay price come from it, and the
            // package's struck original price view is not touched.
            tvPackagePrice.setText(StringUtil.fromHtml(String.format(getString(R.string.format_price_small_symbol), StringUtil.getPriceRMB(selectSubType.getPrice()))));
            long price = selectSubType.getPayPrice();
            tvPrice.setText(StringUtil.fromHtml(String.format(getString(R.string.format_price_small_symbol), StringUtil.getPriceRMB(price))));
            if (TextUtils.isEmpty(selectSubType.getDescriptionC())) {
                tvPackageDes.setVisibility(View.GONE);
            } else {
                tvPackageDes.setVisibility(View.VISIBLE);
                tvPackageDes.setText(selectSubType.getDescriptionC());
            }
        } else {
            tvPackagePrice.setText(StringUtil.fromHtml(String.format(getString(R.string.format_price_small_symbol), StringUtil.getPriceRMB(packageInfo.getPrice()))));
            long price = packageInfo.getPayPrice();
            tvPrice.setText(StringUtil.fromHtml(String.format(getString(R.string.format_price_small_symbol), StringUtil.getPriceRMB(price))));
            // The original price hides when the marking price is 0 or equals the price; for
            // example, a marking price of 0 hides it whatever the price is.
            if (packageInfo.getMarkingPrice() == 0 || packageInfo.getMarkingPrice() == packageInfo.getPrice()) {
                tvPackageOriginPrice.setVisibility(View.GONE);
            } else {
                tvPackageOriginPrice.setText(String.format(getString(R.string.format_price), StringUtil.getPriceRMB(packageInfo.getMarkingPrice())));
                tvPackageOriginPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void receiveCouponSuc() {
        ViewUtils.showToast(getString(R.string.str_receive_success));
        // The refetch picks up the received coupon; getXcxPackageInfoSuc keeps the current
        // sub-type if it is still in the new list.
        mPresenter.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), buyType,typeValue);
    }

    @Override
    public void getPlugInfoSuc(XcxPackageInfo packageInfo) {


    }

    /**
     * Hides the coupon rows when there is no package or no coupon, or when the selected sub-type's
     * type value differs from the coupon's; with no sub-type selected, the coupon shows.
     */
    private void refreshCouponStatus() {
        if (packageInfo == null || packageInfo.getOrgCouponDto() == null ||
                (selectSubType != null && selectSubType.getTypeValue() != packageInfo.getOrgCouponDto().getTypeValue())) {
            tvCoupon.setVisibility(View.GONE);
            layoutCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            layoutCoupon.setVisibility(View.VISIBLE);
            // Status 2 shows the reduction amount and hides the get button; any other status shows
            // the get button instead.
            if (packageInfo.getOrgCouponDto().getStatus() == 2) {
                tvGetCoupon.setVisibility(View.GONE);
                tvCouponPrice.setVisibility(View.VISIBLE);
                tvCouponPrice.setText(String.format(getString(R.string.format_use_coupon_reduce_price), StringUtil.getPriceRMB(packageInfo.getOrgCouponDto().getCouponMoney())));
            } else {
                tvGetCoupon.setVisibility(View.VISIBLE);
                tvCouponPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null info sets state 1, a filled result sets state 0 after the redraw, and
     * getXcxPackageInfoFailed sets state 2.
     */
    @Override
    public void getXcxPackageInfoSuc(XcxPackageInfo packageInfo) {
        if (packageInfo != null) {
            this.packageInfo = packageInfo;
            // With a null or empty sub-type list, the adapter data and selectSubType are left as
            // they were.
            if (packageInfo.getSubTypes() != null && !packageInfo.getSubTypes().isEmpty()) {
                if (selectSubType != null) {
                    // indexOf uses equals, so the old selection is replaced by the matching fresh
                    // object, which carries the updated prices and coupon data.
                    int index = packageInfo.getSubTypes().indexOf(selectSubType);
                    if (index >= 0) {
                        selectSubType = packageInfo.getSubTypes().get(index);
                    } else {
                        selectSubType = null;
                        // The old selection is gone, so the first sub-type flagged 2 in list order
                        // becomes the selection.
                        for (XcxPackageInfo.SubType sub : packageInfo.getSubTypes()) {
                            if (sub.getChecked() == 2) {
                                selectSubType = sub;
                                break;
                            }
                        }
                    }
                } else {
                    // On a first load, the first sub-type flagged 2 in list order is preselected.
                    for (XcxPackageInfo.SubType sub : packageInfo.getSubTypes()) {
                        if (sub.getChecked() == 2) {
                            selectSubType = sub;
                            break;
                        }
                    }
                }
                // This is null only when no previous selection was kept and no sub-type is flagged 2.
                // In that case the first one is selected.
                if (selectSubType == null) {
                    selectSubType = packageInfo.getSubTypes().get(0);
                }
                // The adapter gets the same list that selectSubType now points into, so the equals
                // checks in convert mark the right card.
                mAdapter.setNewData(packageInfo.getSubTypes());
                tvStrPleaseSelectPackage.setVisibility(View.VISIBLE);
                layoutPackageContainer.setVisibility(View.VISIBLE);
            }
            refreshPackageUI();
            setState(0);
        } else {
            setState(1);
        }
    }

    @Override
    public void getXcxPackageInfoFailed(int code, String msg) {
        // Unlike a null result, which sets state 1, a failed request sets state 2.
        setState(2);
    }


    @Override
    public void buyXcxPackageSuc(String payAppId, String payPartnerId, String payPrepayId, String payNonceStr, String paySign) {


        // Runs the pay helper with the five parameters from the order, observes the result on the
        // main thread, and disposes the subscription with the activity lifecycle.
        WeChatPayHelper.with(this).pay(payAppId, payPartnerId, payPrepayId, payNonceStr, paySign)
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<PayResult>() {
                    @Override
                    protected void fire(PayResult payResult) throws Exception {
                        switch (payResult.getResultStatus()) {
                            case 0:     //支付成功
                                ViewUtils.showToast(getString(R.string.str_pay_success));
                                // For PROGRESSIVE_GROUP, the success screen gets the package pay
                                // price whatever sub-type is selected.
                                if (packageInfo.getBuyType() == BuyType.PROGRESSIVE_GROUP) {
                                    PaySuccess9_9Activity.start(ConfirmPayActivity.this, packageInfo.getPayPrice());
                                } else {
                                    // The local typeValue shadows the field and takes the paid
                                    // sub-type's value, or the package's value when no sub-type is
                                    // selected.
                                    long payAmount = selectSubType == null ? packageInfo.getPayPrice() : selectSubType.getPayPrice();
                                    int typeValue = selectSubType == null ? packageInfo.getTypeValue() : selectSubType.getTypeValue();
                                    // The flag is 2 when the package asks for it, otherwise 1 for
                                    // the LIVE_VIDEO or BUY_SHEQUN buy types, otherwise -1.
                                    // Example: buyType 33 with isNeedLoginOut 0 gives 1, and the
                                    // same buyType with 2 gives 2.
                                    int loginOutFlag = -1;
                                    if (packageInfo.getIsNeedLoginOut() == 2) {
                                        loginOutFlag = 2;
                                    }
                                    if (loginOutFlag == -1 && (buyType == BuyType.LIVE_VIDEO || buyType == BuyType.BUY_SHEQUN)) {
                                        loginOutFlag = 1;
                                    }
                                    PaySuccessActivity.start(ConfirmPayActivity.this, payAmount, packageInfo.getName(), loginOutFlag,
                                            packageInfo.getBuyType(), typeValue);
                                }
                                // Closes only after a successful payment; cancel and failure just
                                // show a toast and keep the screen open.
                                close();
                                break;
                            case -2:    //取消支付
                                ViewUtils.showToast(getString(R.string.str_pay_cancel));
                                break;
                            default:
                                ViewUtils.showToast(getString(R.string.str_pay_failed));
                                break;
                        }
                    }
                });
    }


}
