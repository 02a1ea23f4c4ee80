/*
 * Runs the screen for creating or editing a coupon tied to one goods item. initView reads an
 * optional Coupon from the intent. When one is present it fills in the dates and price and asks
 * the presenter to load the goods. Editing the price or picking goods both rerun
 * isShowCommissionView and then showCommissionView, which redraw the commission preview. The date
 * pickers write couponStartTime and couponEndTime. The release button hands off to the presenter,
 * which can read the price, dates and goods back through the view getters; releaseSucceed closes
 * the screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.modle.Coupon;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.contract.ReleaseCouponContract;
import com.briralia.handshop.mvp.presenter.ReleaseCouponPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

public class ReleaseCouponActivity extends BasicAct<ReleaseCouponPresenter> implements ReleaseCouponContract.View {


    @BindView(R.id.txt_title)
    TextView tvTitle;
    /**
     * Type code that the release button passes to the presenter; only the online type is sent from
     * this class.
     */
    private final int COUPON_TYPE_ONLINE = 1;
    private final int COUPON_TYPE_OFFLINE = 2;
    @BindView(R.id.btnOnlineConsume)
    TextView btnOnlineConsume;
    @BindView(R.id.btnOfflineConsume)
    TextView btnOfflineConsume;
    @BindView(R.id.tvCommissionRatio)
    TextView tvCommissionRatio;
    @BindView(R.id.viewCommissionRatio)
    LinearLayout viewCommissionRatio;
    @BindView(R.id.tvCouponTypeDesc)
    TextView tvCouponTypeDesc;
    @BindView(R.id.tvCommissionDesc)
    TextView tvCommissionDesc;
    @BindView(R.id.tvCouponStartTime)
    TextView tvCouponStartTime;
    @BindView(R.id.tvCouponEndTime)
    TextView tvCouponEndTime;
    @BindView(R.id.tvCanGetCouponCount)
    TextView tvCanGetCouponCount;


    @BindView(R.id.btnSelectGoods)
    LinearLayout btnSelectGoods;
    @BindView(R.id.btnSelectStartTime)
    LinearLayout btnSelectStartTime;
    @BindView(R.id.btnSelectEndTime)
    LinearLayout btnSelectEndTime;
    @BindView(R.id.btnRelase)
    Button btnRelase;

    @BindView(R.id.editCouponPrice)
    EditText editCouponPrice;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvUseCouponPrice)
    TextView tvUseCouponPrice;
    @BindView(R.id.tvCommission)
    TextView tvCommission;
    @BindView(R.id.tvEarnings)
    TextView tvEarnings;


    /**
     * The coupon being edited, or null when creating. Its nullness picks the title in
     * initCouponInfo and decides whether release sends an id and the edit flag.
     */
    Coupon coupon;
    /**
     * Epoch milliseconds, where 0 means not chosen yet; the pickers test these with > 0 and <= 0.
     */
    long couponStartTime = 0;
    long couponEndTime = 0;
    // Suggested validity period: six days
    long recommendEndTime = 6 * 24 * 60 * 60 * 1000L;
    /**
     * Set only by setJoinGoods with a non-null goods. It stays null until then, and while null no
     * commission preview can show.
     */
    Goods joinGoods;

    @Override
    protected int layoutId() {
        return R.layout.activity_release_coupon;
    }

    @Override
    protected ReleaseCouponPresenter initPresenter() {
        return new ReleaseCouponPresenter();
    }

    @Override
    protected void initView() {
        // Null when the screen was opened through start(Activity), which has no "coupon" extra;
        // that null selects creation mode.
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        initCouponInfo(coupon);
        // Installed before the watcher, so input the filter rejects never changes the text and
        // never reaches afterTextChanged.
        editCouponPrice.setFilters(new InputFilter[]{new CashierInputFilter("99999", "1")});
        editCouponPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. With an empty field or no goods yet, isShowCommissionView
                // returns false and the panel is hidden.
                if (isShowCommissionView(joinGoods, getCouponPrice())) {
                    showCommissionView(joinGoods, getCouponPrice());
                } else {
                    viewCommissionRatio.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initCouponInfo(Coupon coupon) {
        if (coupon != null) {
            tvTitle.setText("编辑优惠券");
            couponStartTime = coupon.getStartTime();
            couponEndTime = coupon.getEndTime();
            // A discount of 0 or less leaves the price field empty, so the hint stays.
            if (coupon.getDiscountMoney() > 0) {
                // Discount is stored in cents
                String couponPrice = BigDecimal.valueOf(coupon.getDiscountMoney()).divide(new BigDecimal(100)).toString();
                editCouponPrice.setText(couponPrice);
            }
            tvCouponStartTime.setText(TimeUtil.formatTime("yyyy-MM-dd", couponStartTime));
            tvCouponEndTime.setText(TimeUtil.formatTime("yyyy-MM-dd", couponEndTime));
            long productId = Long.valueOf(coupon.getProductId());
            // The view contract's setJoinGoods is the method here that stores loaded goods and
            // refreshes the name and commission panel.
            mPresenter.goodsInfo(productId);
        } else {
            tvTitle.setText("发布优惠券");
        }

    }


    /**
     * Edit entry point; it stores the coupon under "coupon", the key initView reads back.
     */
    public static void start(Activity activity, Coupon coupon) {
        Intent intent = new Intent(activity, ReleaseCouponActivity.class);
        intent.putExtra("coupon", coupon);

        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Create entry point with no extras, so initView sees a null coupon.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ReleaseCouponActivity.class);
        ViewUtils.startActivity(intent, activity);
    }


    @OnClick({
            R.id.btnOnlineConsume,
            R.id.btnOfflineConsume,
            R.id.btnRelase,
            R.id.btnSelectEndTime,
            R.id.btnSelectStartTime,
            R.id.tvCouponTypeDesc,
            R.id.btnSelectGoods,
            R.id.tvCommissionRatio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCouponTypeDesc:
                CommonConfirmDialog.buildKnow(this, true)
                        .setAlertStr("券类型")
                        .setRemark("目前仅支持线上单品券，后续会陆续开放线下券、全店满减券等类型，敬请期待。")
                        .show();
                break;
            case R.id.btnSelectGoods:
                ChooseGoodsActivity.startCoupon(this).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        // A result without data leaves the selection as it was; a Goods under the
                        // "goods" extra replaces joinGoods.
                        if (activityResultInfo.getData() != null) {
                            setJoinGoods((Goods) activityResultInfo.getData().getSerializableExtra("goods"));
                        }
                    }
                });
                break;
            case R.id.btnOfflineConsume:
                CommonConfirmDialog.buildKnow(this, true)
                        .setAlertStr("请在商户后台（merchant.example）- 营销管理 - 线下优惠券 进行新增，后续会支持app添加，敬请期待。", 15)
                        .show();
                break;
            case R.id.tvCommissionRatio:
                CommonConfirmDialog.buildKnow(this, true)
                        .setAlertStr("分销提成")
                        .setRemark("以超级会员分享普通用户的分销提成进行计算，当普通用户购买时，此超级会员能获得相应的提成。")
                        .show();
                break;
            case R.id.btnSelectStartTime:
                CustomDatePicker.showDatePicker(ReleaseCouponActivity.this,
                        couponStartTime, System.currentTimeMillis(), "请选择开始时间", "yyyy-MM-dd")
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // A new start time changes the end time only when none is set yet;
                                // an end time that was already chosen keeps its value.
                                couponStartTime = aLong;
                                tvCouponStartTime.setText(TimeUtil.formatTime("yyyy-MM-dd", couponStartTime));
                                tvCouponStartTime.setTextColor(Color.parseColor("#555555"));

                                // Fill in a suggested end time if none was chosen yet
                                if (couponEndTime <= 0) {
                                    // For example, a start at some day's midnight gives an end at
                                    // the same clock time six days later.
                                    couponEndTime = couponStartTime + recommendEndTime;
                                    tvCouponEndTime.setText(TimeUtil.formatTime("yyyy-MM-dd", couponEndTime));
                                    tvCouponEndTime.setTextColor(Color.parseColor("#555555"));
                                }
                            }
                        });
                break;
            case R.id.btnSelectEndTime:

                // The minimum is six days after the chosen start, or six days from now when no
                // start is set. It is used only as the picker's initial date when no end has been
                // chosen.
                long minEndTime = couponStartTime > 0 ? (couponStartTime + recommendEndTime)
                        : (System.currentTimeMillis() + recommendEndTime);

                long showTime = couponEndTime > 0 ? couponEndTime : minEndTime;

                CustomDatePicker.showDatePicker(ReleaseCouponActivity.this,
                        showTime, System.currentTimeMillis(), "请选择结束时间", "yyyy-MM-dd")
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // End of the chosen day, one second before midnight
                                couponEndTime = aLong + 24 * 60 * 60 * 1000L - (1000);
                                tvCouponEndTime.setTextColor(Color.parseColor("#555555"));
                                tvCouponEndTime.setText(TimeUtil.formatTime("yyyy-MM-dd", couponEndTime));
                            }
                        });
                break;
            case R.id.btnRelase:
                // Editing sends the coupon's id with true; creating sends a null id with false.
                // The price, dates and goods are not passed here but are exposed by the getters
                // below.
                boolean isEdit = coupon != null;
                Long id = null;

                if (isEdit) {
                    id = Long.valueOf(coupon.getCouponId());
                }
                mPresenter.release(COUPON_TYPE_ONLINE, id, isEdit);
                break;
        }
    }

    private void setGoodsName(String goodsName) {
        // Uses the same #555555 colour as the chosen dates.
        tvGoodsName.setTextColor(Color.parseColor("#555555"));
        tvGoodsName.setText(goodsName);
    }


    @Override
    public void setJoinGoods(Goods goods) {
        // A null goods is ignored, so a picker result without goods keeps the earlier choice.
        if (goods != null) {
            joinGoods = goods;
            setGoodsName(goods.getName());
            if (isShowCommissionView(goods, getCouponPrice())) {
                showCommissionView(goods, getCouponPrice());
            } else {
                viewCommissionRatio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only after isShowCommissionView returned true, so couponPrice is non-empty and below
     * the goods price it was compared with. Without commission info it returns early and leaves
     * the panel as it was.
     */
    private void showCommissionView(Goods goods, String couponPrice) {

        if (goods.getCommissionInfo() == null) {
            return;
        }
        viewCommissionRatio.setVisibility(View.VISIBLE);
        BigDecimal distributionRatio;
        // For type 1, commonDistribution is used directly as the percentage, with any fraction
        // dropped by intValue. Any other type converts it with changeF2Y and turns it into a
        // percent of goods.getPrice(), to 2 places.
        if (goods.getCommissionInfo().getDistributionType() == 1) {
            distributionRatio = new BigDecimal(goods.getCommissionInfo().getCommonDistribution().intValue());
        } else {
            distributionRatio = BigDecimalUtil.getPercent(
                    BigDecimalUtil.changeF2Y(goods.getCommissionInfo().getCommonDistribution()),
                    goods.getPrice(), 2);
        }

        tvCommissionRatio.setText(distributionRatio + "%  ");

        BigDecimal couponPriceDecimal = new BigDecimal(couponPrice);
        StringBuilder useCouponPriceStr = new StringBuilder();
        StringBuilder commissionStr = new StringBuilder();
        StringBuilder earningsPriceStr = new StringBuilder();
        // The branches mirror isShowCommissionView. Multi-attribute goods show a min~max range,
        // goods with a seckill end time after the server time use the original price, and all
        // others use the plain price.
        if (goods.getAttrCount() > 0) {
            BigDecimal useCouponMinPrice = BigDecimalUtil.subtract(goods.getMinPrice(), couponPriceDecimal);
            BigDecimal useCouponMaxPrice = BigDecimalUtil.subtract(goods.getMaxPrice(), couponPriceDecimal);
            useCouponPriceStr.append(StringUtil.getPriceRMB(useCouponMinPrice));
            useCouponPriceStr.append("~");
            useCouponPriceStr.append(StringUtil.getPriceRMB(useCouponMaxPrice));

            BigDecimal commissionPrice = BigDecimalUtil.getPercentValue(useCouponMinPrice, distributionRatio);
            BigDecimal commissionMaxPrice = BigDecimalUtil.getPercentValue(useCouponMaxPrice, distributionRatio);
            commissionStr.append(StringUtil.getPriceRMB(commissionPrice));
            commissionStr.append("~");
            commissionStr.append(StringUtil.getPriceRMB(commissionMaxPrice));

            // Earnings are the after-coupon price minus the commission. For example, a price of
            // 100 and a coupon of 10 give 90, and a commission c leaves 90 − c.
            earningsPriceStr.append(StringUtil.getPriceRMB(BigDecimalUtil.subtract(useCouponMinPrice, commissionPrice)));
            earningsPriceStr.append("~");
            earningsPriceStr.append(StringUtil.getPriceRMB(BigDecimalUtil.subtract(useCouponMaxPrice, commissionMaxPrice)));

        } else if (goods.getSeckillEndTime() > 0 && goods.getSeckillEndTime() - Config.serverTime() > 0) {
            // During a running seckill the preview uses getOriginalPrice, matching the comparison
            // in isShowCommissionView.
            BigDecimal originalPrice = BigDecimalUtil.subtract(goods.getOriginalPrice(), couponPriceDecimal);
            useCouponPriceStr.append(StringUtil.getPriceRMB(originalPrice));

            BigDecimal commissionPrice = BigDecimalUtil.getPercentValue(originalPrice, distributionRatio);
            commissionStr.append(StringUtil.getPriceRMB(commissionPrice));

            earningsPriceStr.append(StringUtil.getPriceRMB(BigDecimalUtil.subtract(originalPrice, commissionPrice)));
        } else {
            BigDecimal price = BigDecimalUtil.subtract(goods.getPrice(), couponPriceDecimal);
            useCouponPriceStr.append(StringUtil.getPriceRMB(price));

            BigDecimal commissionPrice = BigDecimalUtil.getPercentValue(price, distributionRatio);
            commissionStr.append(StringUtil.getPriceRMB(commissionPrice));

            earningsPriceStr.append(StringUtil.getPriceRMB(BigDecimalUtil.subtract(price, commissionPrice)));
        }

        tvUseCouponPrice.setText(useCouponPriceStr.toString());
        tvCommission.setText(commissionStr.toString());
        tvEarnings.setText(earningsPriceStr.toString());
    }

    /**
     * Returns true only when the goods is non-null, its distribution setting is 2, the price text
     * is non-empty, and that price is strictly below the relevant goods price. As a side effect it
     * hides tvCommissionDesc for setting 2 and shows it for any other setting. Example: goods
     * price 50 with coupon "50" compares equal and gives false.
     */
    private boolean isShowCommissionView(Goods goods, String couponPrice) {
        if (goods != null) {

            if (goods.getOpenProductDistributionSetting() == 2) {
                tvCommissionDesc.setVisibility(View.GONE);
                if (TextUtils.isEmpty(couponPrice)) {
                    return false;
                }
                BigDecimal couponPriceDecimal = new BigDecimal(couponPrice);
                if ((goods.getAttrCount() > 0)) {
                    // Multi-attribute goods are checked against their minimum price, so the coupon
                    // must stay below the cheapest option.
                    if (couponPriceDecimal.compareTo(goods.getMinPrice()) < 0) {
                        return true;
                    }
                } else if (goods.getSeckillEndTime() > 0 && goods.getSeckillEndTime() - Config.serverTime() > 0) {
                    if (couponPriceDecimal.compareTo(goods.getOriginalPrice()) < 0) {
                        return true;
                    }
                } else {
                    if (couponPriceDecimal.compareTo(goods.getPrice()) < 0) {
                        return true;
                    }
                }
            } else {
                tvCommissionDesc.setVisibility(View.VISIBLE);
            }

        }
        return false;


    }

    @Override
    public String getCouponPrice() {
        // Raw field text, which may be empty; it is not parsed here.
        return editCouponPrice.getText().toString();
    }

    @Override
    public long getCouponStartTime() {
        return couponStartTime;
    }

    @Override
    public long getCouponEndTime() {
        return couponEndTime;
    }

    @Override
    public Goods getJoinGoods() {
        return joinGoods;
    }

    @Override
    public void releaseSucceed() {
        // Only finishes the activity; no result is set for the caller.
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
