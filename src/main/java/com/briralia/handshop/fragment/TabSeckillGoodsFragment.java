/*
 * Implements the limited-time sale tab of the goods form, holding a sale price, an original price,
 * a start and end time and a weight in grams. initDefalutValue loads these from a Goods and must
 * run before initView, which renders them. The price comes from a keypad dialog in settingPrice,
 * and the times come from datePicker, which wraps a date picker in an Observable. Each change goes
 * through setGoodsPrice or setTvTime, which reports dataIsFill() to tabFragmentListener.
 * verifyData gates the save, and getReqGoodsAdd builds the request and writes the same values back
 * into goods.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.IndefiniteParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.VirtualkeyBoardPriceLimitDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 商品添加的限时折扣TAB
 */
public class TabSeckillGoodsFragment extends GoodsTabFragment {
    @BindView(R.id.btnSettingPrice)
    LinearLayout btnSettingPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOrgPrice)
    TextView tvOrgPrice;
    @BindView(R.id.btnResetPrice)
    RelativeLayout btnResetPrice;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.viewSeckillStartTimeSetting)
    LinearLayout viewSeckillStartTimeSetting;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.viewSeckillEndTimeSetting)
    LinearLayout viewSeckillEndTimeSetting;
    @BindView(R.id.tvAnchorView)
    TextView tvAnchorView;
    @BindView(R.id.etKg)
    EditText etkg;
    @BindView(R.id.tvKg)
    TextView tvKg;
    /**
     * Upper bound on the sale's length, 99 days in milliseconds (99 × 24 × 3600 × 1000 =
     * 8,553,600,000); the 99L literal keeps the product in long arithmetic.
     */
    long maxTime = 99L * 24 * 3600 * 1000;
    /**
     * 0 means not chosen, -1 means start as soon as the goods are published, and any positive
     * value is an epoch time in milliseconds.
     */
    long seckillStartTime = 0;
    /**
     * 0 means not chosen; otherwise an epoch time in milliseconds.
     */
    long seckillEndTime = 0;
    int guideCount = 0;

    @Override
    protected int layoutId() {
        return R.layout.fragement_tab_seckill_goods;
    }

    @Override
    public TabType getTabType() {
        return TabType.tabSeckill;
    }

    /**
     * Copies price, original price, both times and inventory out of the given goods so that
     * initView and the checks below start from its values.
     */
    @Override
    public void initDefalutValue(Goods defaultdata) {
        super.initDefalutValue(defaultdata);
        setPrice(defaultdata.getPrice());
        originalPrice = defaultdata.getOriginalPrice();
        seckillStartTime = defaultdata.getSeckillStartTime();
        seckillEndTime = defaultdata.getSeckillEndTime();
        setInventory(defaultdata.isInfiniteInventory(), defaultdata.getInventory());
    }

    /**
     * Time labels are only filled for positive times, so a 0 or -1 start left in the defaults
     * keeps the layout's own label text.
     */
    @Override
    protected void initView() {

        super.initView();


        //价格
        setGoodsPrice();

        //设置秒杀起始时间
        if (seckillStartTime > 0) {
            setTvTime(tvStartTime, TimeUtil.formatOrderTime(seckillStartTime));
        }

        //设置秒杀结束时间
        if (seckillEndTime > 0) {
            setTvTime(tvEndTime, TimeUtil.formatOrderTime(seckillEndTime));
        }
        //重量
        etkg.setFilters(new InputFilter[]{new CashierInputFilter("999999")});
        // Mirrors the gram entry as kilograms in tvKg, and clears that label when the box is empty
        // or holds only spaces.
        etkg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String g = editable.toString().trim();
                if (!TextUtils.isEmpty(g)) {
                    // Divides by 1000 at three decimal places, so an entry of 1500 is shown as
                    // 1500 / 1000 followed by "kg".
                    tvKg.setText(BigDecimalUtil.divide(g, "1000", 3) + "kg");
                } else {
                    tvKg.setText("");
                }
            }
        });
        // Set after the watcher is attached so the stored weight also fills the kilogram label.
        etkg.setText(goods.getProductWeight());

    }

    /**
     * Prices go through StringUtil.changeY2F as strings, and an empty weight box is sent as "0".
     */
    @Override
    public ReqGoodsAdd getReqGoodsAdd() {
        ReqGoodsAdd reqGoodsAdd = new ReqGoodsAdd();
        reqGoodsAdd.setPrice(StringUtil.changeY2F(getPrice().toString()));
        reqGoodsAdd.setOriginalPrice(StringUtil.changeY2F(originalPrice.toString()));
        reqGoodsAdd.setSeckillEndTime(seckillEndTime);
        // A start of 0 or -1 is replaced by Config.serverTime(), so a publish-now sale is sent
        // with the server's current time.
        reqGoodsAdd.setSeckillStartTime(seckillStartTime > 0 ? seckillStartTime : Config.serverTime());

        reqGoodsAdd.setIsSupportMemberCardPay(goods.getIsSupportMemberCardPay());//会员卡是否可支付 入参
        reqGoodsAdd.setEnableSupperMemberPrice(1);//会员价是否生效


        String saveGs = etkg.getText().toString();
        reqGoodsAdd.setProductWeight(TextUtils.isEmpty(saveGs) ? "0" : saveGs);//重量 单位克

        // Reads the resolved start back from the request, so goods never keeps the -1 sentinel.
        goods.setSeckillStartTime(reqGoodsAdd.getSeckillStartTime());
        goods.setSeckillEndTime(seckillEndTime);
        goods.setPrice(getPrice());
        goods.setOriginalPrice(originalPrice);
        goods.IsSpecial(1);
        return reqGoodsAdd;
    }

    /**
     * Darkens the label to mark it as set, then reports the tab's filled state again because a
     * time has changed.
     */
    private void setTvTime(TextView tvTime, String time) {
        tvTime.setTextColor(Color.parseColor("#555555"));
        tvTime.setText(time);
        tabFragmentListener.onTabDataChanage(dataIsFill(), goodsTypeDesc(), getTabType());
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. A start of -1
     * passes the zero check, and the end check then always passes because any positive end exceeds
     * -1. Inventory is only rejected when it is limited and below zero.
     */
    @Override
    public boolean verifyData() {

        if (getPrice().compareTo(BigDecimal.ZERO) <= 0) {
            ViewUtils.showToast("请设置限时购商品的价格");
            return false;
        }
        if (seckillStartTime == 0) {
            ViewUtils.showToast("请设置限时购开始时间");
            return false;
        }
        if (seckillEndTime <= 0) {
            ViewUtils.showToast("请设置限时购结束时间");
            return false;
        }
        if (seckillEndTime <= seckillStartTime) {
            ViewUtils.showToast("开始时间不能在结束时间之后");
            return false;
        }
        if (!isInfiniteInventory && inventory < 0) {
            ViewUtils.showToast("请设置商品库存");
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Both price views open the same dialog; the two time views each open datePicker and store
     * what it emits.
     */
    @OnClick({R.id.btnSettingPrice, R.id.btnResetPrice, R.id.viewSeckillStartTimeSetting, R.id.viewSeckillEndTimeSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnSettingPrice:
            case R.id.btnResetPrice://设置商品价格
                settingPrice();
                break;

            case R.id.viewSeckillStartTimeSetting://选择开始时间
                // The earliest start the picker offers is ten minutes from now (600,000 ms).
                long startTime = System.currentTimeMillis() + 600000;
                datePicker(seckillStartTime, startTime, true).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The picker emits the "立即发布" string for its checkbox option; that choice
                        // is stored as the -1 sentinel rather than as a parsed time.
                        if (s.equals("立即发布")) {
                            seckillStartTime = -1;
                            setTvTime(tvStartTime, "发布后立即开始");
                        } else {
                            // The picker's text uses the "yyyy-MM-dd HH:mm" pattern, so it is
                            // parsed back with the same pattern.
                            seckillStartTime = TimeUtil.formatToLong(s, "yyyy-MM-dd HH:mm");
                            setTvTime(tvStartTime, s);
                        }
                    }
                });
                break;
            case R.id.viewSeckillEndTimeSetting://选择结束时间
                // The earliest end is one minute after a chosen start, or ten minutes from now
                // when the start is 0 or -1. For example, a start at 10:00 gives 10:01. The
                // variable named fiveMin holds 600,000 or 60,000 ms.
                long minTime = seckillStartTime;
                long fiveMin = 1000 * 60 * 10;
                if (seckillStartTime > 0) {
                    fiveMin = 1000 * 60;
                } else {
                    minTime = System.currentTimeMillis();
                }
                minTime = minTime + fiveMin;
                // Opens on the existing end unless that end is earlier than the minimum.
                long defaultEndTime = seckillEndTime < minTime ? minTime : seckillEndTime;
                datePicker(defaultEndTime, minTime, false).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        long pickTime = TimeUtil.formatToLong(s, "yyyy-MM-dd HH:mm");
                        // The 99-day cap is measured from the start, or from now when no positive
                        // start exists. The comparison is strict, so an end exactly 99 days later
                        // is rejected and the previous end is kept.
                        long lifeMaxTime = seckillStartTime > 0 ? seckillStartTime : System.currentTimeMillis();
                        if (pickTime < lifeMaxTime + maxTime) {
                            seckillEndTime = pickTime;
                            setTvTime(tvEndTime, s);
                        } else {
                            ViewUtils.showToast("限时时长最多为99天，请重新选择");
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * After 500 ms, lays a 70%-alpha black AbsoluteLayout over the activity content and adds the
     * inflated guide to it. The guide is right-aligned, and its bottom sits 21 px below the
     * anchor's top. The anchor is hidden while the overlay shows, and tapping the overlay removes
     * it and shows the anchor again.
     */
    private void guide(final View anchorView) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //添加引导背景
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                final AbsoluteLayout view = new AbsoluteLayout(getActivity());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setBackgroundColor(Color.parseColor("#000000"));
                view.setLayoutParams(params);
                View guideView = View.inflate(getActivity(), R.layout.view_guide_release_goods, null);
                view.addView(guideView);
                AbsoluteLayout.LayoutParams viewParams = (AbsoluteLayout.LayoutParams) guideView.getLayoutParams();
                // measure(0, 0) uses unspecified specs, so the measured size is the guide's own
                // content size, which is then used to place it.
                guideView.measure(0, 0);
                int viewHeight = guideView.getMeasuredHeight();
                int viewWidth = guideView.getMeasuredWidth();
                viewParams.x = Config.screenWidth - viewWidth;
                viewParams.y = location[1] - viewHeight + 21;

                view.setAlpha(0.7f);
                final ViewGroup rooView = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    view.setPadding(0, DesityUtil.dp2px(getContext(), 25), 0, 0);
                }
                rooView.addView(view);
                anchorView.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rooView.removeView(view);
                        anchorView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 500);
    }

    /**
     * The dialog is prefilled only with values above zero, and an empty original price is not
     * accepted.
     */
    protected void settingPrice() {

        VirtualkeyBoardPriceLimitDialog.build(getContext())
                .setCurPrice(getPrice().compareTo(BigDecimal.ZERO) <= 0 ? "" : getPrice().toString())
                .setOrgPrice(originalPrice.compareTo(BigDecimal.ZERO) > 0 ? originalPrice.toString() : "")
                .isAllowOrgPriceEmpty(false)
                .onResultCallBack(new IndefiniteParamCallBack<BigDecimal>() {
                    @Override
                    public void onCall(BigDecimal... vaules) {
                        // The first value is the new sale price and a second value, if present, is
                        // the original price; setGoodsPrice then redraws the price area and
                        // notifies the listener.
                        setPrice(vaules[0]);
                        if (vaules.length > 1) {
                            originalPrice = vaules[1];
                        }
                        setGoodsPrice();
                    }
                })
                .show();

    }

    /**
     * 选择日历
     */
    private Observable<String> datePicker(long currentTime, long minTime, boolean showCheckBox) {
        // Emits the picked time once and then completes. An empty result completes without
        // emitting, so callers' consumers do nothing. The subject emits only after the user picks,
        // which is after callers have subscribed to the returned value.
        PublishSubject<String> publishSubject = PublishSubject.create();
        String startTime = TimeUtil.formatOrderTime(minTime);

        // Integer addition binds first, so in year Y the latest choice is (Y+1)-12-31 23:59, and
        // the earliest is minTime.
        String date = Calendar.getInstance().get(Calendar.YEAR) + 1 + "-" + "12" + "-" + "31 23:59";
        CustomDatePicker customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if (!TextUtils.isEmpty(time)) {
                    publishSubject.onNext(time);
                }
                publishSubject.onComplete();
            }
        }, startTime, date); // 初始化日期格式请用：yyyy-MM-dd HH:mm

        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        customDatePicker.isShowCheckbox(showCheckBox);
        // Opens on currentTime when it is a real time, otherwise on the earliest allowed time.
        if (currentTime > 0) {
            customDatePicker.show(TimeUtil.formatOrderTime(currentTime));
        } else {
            customDatePicker.show(startTime);
        }
        if (showCheckBox) {
            customDatePicker.setTitle("请选择开始时间");
            // The checkbox starts ticked only for a stored -1, which is the publish-now start.
            if (currentTime < 0) {
                customDatePicker.setCheckbox(true);
            } else {
                customDatePicker.setCheckbox(false);
            }
        } else {
            customDatePicker.setTitle("请选择结束时间");
            customDatePicker.setCheckbox(false);
        }
        return publishSubject;
    }


    /**
     * With a positive price, shows the reset view with the price and hides the setting button. The
     * original price line is only written when that price is also positive. With no price, only
     * the setting button is made visible. Both branches report the filled state.
     */
    protected void setGoodsPrice() {
        if (getPrice().compareTo(BigDecimal.ZERO) > 0) {
            btnResetPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtil.getRMBPrice(getPrice()));
            if (originalPrice.compareTo(BigDecimal.ZERO) > 0) {
                tvOrgPrice.setText("原价 " + StringUtil.getRMBPrice(originalPrice));
            }
            btnSettingPrice.setVisibility(View.GONE);
            tabFragmentListener.onTabDataChanage(dataIsFill(), goodsTypeDesc(), getTabType());
        } else {
            btnSettingPrice.setVisibility(View.VISIBLE);
            tabFragmentListener.onTabDataChanage(dataIsFill(), goodsTypeDesc(), getTabType());
        }
    }

    @Override
    public boolean dataIsFill() {
        // Unlike verifyData, this needs a positive start and an inventory above zero, so a
        // publish-now start or zero stock counts as not filled.
        return getPrice().compareTo(BigDecimal.ZERO) > 0 && seckillStartTime > 0 && seckillEndTime > 0 && (isInfiniteInventory || inventory > 0);
    }

    @Override
    public String goodsTypeDesc() {
        return "请设置限时购活动的开始时间和结束时间，限时购未开始商品将不能购买，活动结束将恢复原价。";
    }

    @Override
    public boolean isShowInventory() {
        return true;
    }

}
