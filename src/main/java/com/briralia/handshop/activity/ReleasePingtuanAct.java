/*
 * Lets a merchant set up and publish a group-buy (拼团) for one product. initView hides the form,
 * wires the robot-join switch and the price watcher, reads the product id from the "data" extra
 * and calls getGoodInfo. When getGoodInfo succeeds it stores goods and calls updateView, which
 * shows the form and gives the four picker labels their defaults. Each picker keeps its number in
 * the view tag through setSelectData. A submit click checks shop expiry, then submit() validates
 * goods, builds the request from those tags and the typed price, and finishes with RESULT_CODE on
 * success.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.modle.Res.PinTuanGoodsInfo;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReleasePingtuanAct extends BasicAct {
    @BindView(R.id.ivProductIcon)
    ImageView ivProductIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOrgPrice)
    TextView tvOrgPrice;
    @BindView(R.id.tvSellingPrice)
    TextView tvSellingPrice;
    @BindView(R.id.etActivityPrice)
    EditText etActivityPrice;
    @BindView(R.id.tvTimeLimit)
    TextView tvTimeLimit;
    @BindView(R.id.tvGroupSize)
    TextView tvGroupSize;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvMaxGroupSize)
    TextView tvMaxGroupSize;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Defaults applied by updateView through setSelectData, each paired there with a hard-coded
     * label such as "30天". Changing a constant alone leaves the shown label out of step with the
     * tag that submit sends.
     */
    public static final int DEF_TIME_LIMIT = 2;
    public static final int DEF_GROUP_SIZE = 5;
    public static final int DEF_DURATION = 30;//拼团时长
    public static final int DEF_MAX_GROUP_SIZE = 50;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.etPrice)
    TextView etPrice;
    @BindView(R.id.tvWarnTips)
    TextView tvWarnTips;
    /**
     * Null until getGoodInfo succeeds. The price watcher and submit() both dereference it.
     */
    private Goods goods;
    /**
     * Product id read from the "data" extra in initView and sent as productId in the release
     * request.
     */
    private long id;
    @BindView(R.id.switchSystemJoinGroup)
    SwitchButton switchSystemJoinGroup;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    @Override
    protected int layoutId() {
        return R.layout.win_release_pingtuan;
    }

    @Override
    protected void initView() {
        // The form and submit button stay hidden until updateView runs after the goods request
        // succeeds.
        ViewUtils.setGone(layoutContent, submit);

        // Starts disabled. Only the price watcher turns it on, once a valid price is typed.
        submit.setEnabled(false);
        txtTitle.setText("发布拼团活动");
        // ORs the strike-through flag into the existing paint flags so the other flags are kept.
        tvOrgPrice.getPaint().setFlags(tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线

        // Turning the switch on makes no request. Turning it off fetches the org info and may push
        // the switch back on.
        switchSystemJoinGroup.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Observable.just(isChecked)
                        .flatMap(new Function<Boolean, ObservableSource<HttpResult<User>>>() {
                            @Override
                            public ObservableSource<HttpResult<User>> apply(Boolean isChecked) throws Exception {
                                if (isChecked) {//开启系统拼团，不需要添加退款
                                    // empty() completes without emitting, so onSucceed never runs
                                    // and the switch stays on.
                                    return Observable.empty();
                                } else {
                                    return HttpApiService.api.orgInfo();
                                }
                            }
                        })
                        .compose(HttpApiService.schedulersDataTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new RequestObserver<User>(ReleasePingtuanAct.this, false, true) {
                            @Override
                            public void onSucceed(User result) {
                                // When isSupportRefund is 1, a blocking dialog is shown and the
                                // switch is forced back on. The message depends on payType: 1 gets
                                // the certificate-upload text, any other value gets the API-refund
                                // text.
                                if (result.getIsSupportRefund() == 1) {
                                    if (1 == result.getPayType()) {
                                        showRefundSettingDialog("请先设置退款功能", "关闭系统参团需要先设置退款。请使用电脑前往「商户后台-小程序设置-支付设置」中上传所需要的支付证书，然后再尝试退款", "商户后台地址\nmerchant-admin.example");
                                    } else {
                                        showRefundSettingDialog("请先设置退款功能", "关闭系统参团需要先设置退款。请使用电脑前往「商户后台-小程序设置-支付设置」中将“特约商户API退款”功能开启，然后再尝试退款。", "商户后台地址\nmerchant-admin.example");
                                    }
                                    // setCheckedNoEvent changes the state without firing this
                                    // listener again, so no second request is made.
                                    switchSystemJoinGroup.setCheckedNoEvent(true);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // Any request error also reverts to on. The switch only stays off
                                // after a successful check whose isSupportRefund is not 1.
                                switchSystemJoinGroup.setCheckedNoEvent(true);
                            }
                        });
            }
        });

        // The input filter is applied before the watcher, so the watcher only sees text the filter
        // lets through.
        etActivityPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etActivityPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes on every edit from the full field text, not from the Editable
                // argument.
                Observable.just(true)
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean ask) {
                                String newPrice = etActivityPrice.getText().toString();
                                boolean isZero = DataUtil.isZero(BigDecimalUtil.toBigDecimal(newPrice));
                                BigDecimal priceDiff = BigDecimalUtil.subtract(goods.getPrice(), BigDecimalUtil.toBigDecimal(newPrice));
                                // belowMinGap is true when the price minus the input is under 0.1. For a
                                // price of 10.00, an input of 9.95 leaves 0.05 and disables
                                // submit. 9.90 leaves exactly 0.10, which compares as 0 and
                                // passes. Any input above the price gives a negative difference
                                // and also disables.
                                boolean belowMinGap = priceDiff.compareTo(new BigDecimal("0.1")) < 0;
                                //最终判断结果
                                boolean isEnable = !TextUtils.isEmpty(newPrice) && !isZero && !belowMinGap;
                                // Enabled only when the text is non-empty, not zero and at least
                                // 0.1 below the selling price. With a price of 10.00, an input of
                                // 9.90 enables, while 0 or 9.95 disables.
                                submit.setEnabled(isEnable);
                                // The warning shows only for non-empty invalid input. Its text is
                                // still updated while hidden: the zero message when isZero,
                                // otherwise the 0.1-gap message.
                                ViewUtils.setVisible(tvWarnTips, !isEnable && !TextUtils.isEmpty(newPrice));
                                tvWarnTips.setText(isZero ? "拼成价不能为0元。" : "拼成价至少小于现售价0.1元。");
                            }
                        });
            }
        });
        // Both start methods put a long under "data", which arrives boxed. Without that extra,
        // unboxing null throws NullPointerException here.
        id = (long) getIntent().getSerializableExtra("data");
        // Runs after the listeners are in place, so the loaded goods always meets a wired form.
        getGoodInfo();
    }

    /**
     * 弹出错误弹框
     *
     * @param title    弹框title
     * @param message  弹框message
     * @param copyText 复制内容，目前是商户后台访问地址
     */
    private void showRefundSettingDialog(String title, String message, String copyText) {
        // Inflates a fresh dialog view on each call and fills its title, remark and copy text.
        View popContentView = LayoutInflater.from(this).inflate(R.layout.dialog_refundfaill, null);
        TextView tvTitle = popContentView.findViewById(R.id.tvTitle);
        TextView tvRemark = popContentView.findViewById(R.id.tvRemark);
        TextView etInput = popContentView.findViewById(R.id.etInput);
        tvTitle.setText(title);
        tvRemark.setText(message);

        // The copy text is split at its first newline. The bold and 16dp spans run from the end of
        // the first segment to the end of the text, so they cover the newline and everything after
        // it.
        String[] splits = copyText.split("\n");
        SpannableString spannableString = new SpannableString(copyText);
        // With "商户后台地址\nmerchant-admin.example", splits[0] has 6 characters, so only the address
        // part from index 6 is bold. A text with no newline gives an empty span range.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), splits[0].length(), copyText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), splits[0].length(), copyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etInput.setText(spannableString);

        // The dialog cannot be cancelled and has 20dp of horizontal padding.
        SimpleDialog.buidDialog(popContentView)
                .setDialogPadding(DesityUtil.getDpValue(20), 0, DesityUtil.getDpValue(20), 0)
                .setCanCancel(false)
                .show(this);
    }


    /**
     * Uses the goods passed in rather than the field, and makes the hidden form visible first.
     */
    private void updateView(Goods goods) {
        ViewUtils.setVisible(layoutContent, submit);

        // Shows the wutu drawable while loading and if the cover cannot be loaded.
        ImageProxy.load(ImageProxy.makeHttpUrl(goods.getCoverImage()), ivProductIcon, R.drawable.wutu, 0);
        tvTitle.setText(goods.getName());
        // The original price row is shown only when it is greater than zero, and the
        // struck-through text is set only in that case.
        ViewUtils.setVisible(tvOrgPrice, goods.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0);//0不显示
        if (ViewUtils.isVisible(tvOrgPrice)) {
            ViewUtils.strikeThruText(tvOrgPrice, StringUtil.getRMBPrice(goods.getOriginalPrice())); //删除线
        }
        tvSellingPrice.setText(StringUtil.getRMBPrice(goods.getPrice()));
        // The fixed selling price is shown both beside the product and next to the price input.
        etPrice.setText(StringUtil.getRMBPrice(goods.getPrice()));
        // Seeds each picker with its default number as the tag and a matching label, so submit has
        // values even if no picker is opened.
        setSelectData(tvDuration, DEF_DURATION, "30天");
        setSelectData(tvGroupSize, DEF_GROUP_SIZE, "5人");
        setSelectData(tvMaxGroupSize, DEF_MAX_GROUP_SIZE, "最多50个团");
        setSelectData(tvTimeLimit, DEF_TIME_LIMIT, "2天");
    }

    /**
     * 获取商品信息
     */
    private void getGoodInfo() {
        // Parses the response into a PinTuanGoodsInfo and takes its good. Only onSucceed is
        // overridden here, so on failure the form stays hidden and goods stays null.
        HttpApiService.api
                .getGoodsInfo(id)
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(new PinTuanGoodsInfo()))
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<ParseData>() {
                    @Override
                    public void onSucceed(ParseData result) {
                        goods = ((PinTuanGoodsInfo) result).good;
                        updateView(goods);
                    }
                });
    }

    /**
     * 拼成的人数
     */
    private ArrayList<String> createGroupSizeList() {
        // Choices of 2 to 5 people. The default of 5 is among them.
        ArrayList<String> datas = new ArrayList<>();
        int[] ints = new int[]{2, 3, 4, 5};
        for (int i = 0; i < ints.length; i++) {
            datas.add(ints[i] + "人");
        }
        return datas;
    }

    /**
     * 最多拼成的团数
     */
    private ArrayList<String> createMaxGroupSizeList() {
        ArrayList<String> datas = new ArrayList<>();
        // Eleven choices from 5 to 100 groups. The default of 50 is among them.
        int[] ints = new int[]{5, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100};
        for (int i = 0; i < ints.length; i++) {
            datas.add("最多" + ints[i] + "个团");
        }
        return datas;
    }

    /**
     * 拼团时长
     */
    private ArrayList<String> createDurationList() {
        ArrayList<String> datas = new ArrayList<>();
        // Ten choices from 5 to 90 days. The default of 30 is among them.
        int[] ints = new int[]{5, 10, 20, 30, 40, 50, 60, 70, 80, 90};
        for (int i = 0; i < ints.length; i++) {
            datas.add(ints[i] + "天");
        }
        return datas;
    }

    /**
     * 参团限制
     */
    private ArrayList<String> createTimeLimitList() {
        ArrayList<String> datas = new ArrayList<>();
        // Every whole day from 2 to 30 inclusive, 29 entries. The default of 2 is the first.
        for (int i = 2; i <= 30; i++) {
            datas.add(i + "天");
        }
        return datas;
    }

    /**
     * One handler for the help buttons, submit and the four pickers.
     */
    @OnClick({R.id.tvTimeLimit, R.id.tvDuration, R.id.tvGroupSize, R.id.tvMaxGroupSize, R.id.submit, R.id.btnStatement, R.id.btnPriceTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnStatement:
                //拼团须知
                ViewUtils.startActivity(new Intent(this, PinTuanStatementActivity.class), this);
                break;
            case R.id.btnPriceTips:
                //显示现售价说明
                CommonConfirmDialog
                        .buildKnow(this, false)
                        .setAlertStr("现售价说明")
                        .setRemark("现售价为商品的真实售价，如果设定了“特价”则为特价，若没有则为原价")
                        .show();
                break;
            case R.id.submit:
                // submit() runs only when the expiry check emits false. An expired shop leaves the
                // form unchanged.
                PackageUpgradeHelper
                        .checkShopIsExpire(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(this, true) {
                            @Override
                            protected void fire(Boolean isExpired) throws Exception {
                                if (!isExpired) {
                                    ReleasePingtuanAct.this.submit();
                                }
                            }
                        });
                break;
            case R.id.tvTimeLimit:
            case R.id.tvDuration:
            case R.id.tvGroupSize:
            case R.id.tvMaxGroupSize:
                // The inner switch picks the list for the tapped label. The same view then
                // receives the chosen value.
                ArrayList<String> datas = null;
                switch (view.getId()) {
                    case R.id.tvTimeLimit:
                        datas = createTimeLimitList();
                        break;
                    case R.id.tvDuration:
                        datas = createDurationList();
                        break;
                    case R.id.tvGroupSize:
                        datas = createGroupSizeList();
                        break;
                    case R.id.tvMaxGroupSize:
                        datas = createMaxGroupSizeList();
                        break;
                }
                TextView selectView = (TextView) view;
                // The dialog gets the option list and the label's current text.
                new BottomPickviewDialog(datas, selectView.getText().toString())
                        .rxShow()
                        .subscribe(new BaseObserver<String>() {
                            @Override
                            protected void fire(String data) {
                                // The chosen label is stored as the text, with its numeric part as
                                // the tag that submit sends.
                                setSelectData(selectView, Integer.valueOf(DataUtil.getNumberValue(data)), data);
                            }
                        });
                break;
        }
    }

    /**
     * Used for all four pickers, not only the time limit. A null value turns the text grey
     * (#aaaaaa), a number makes it dark (#555555).
     */
    private void setSelectData(TextView tvTimeLimit, Integer value, String text) {
        tvTimeLimit.setText(text);
        tvTimeLimit.setTag(value);
        tvTimeLimit.setTextColor(Color.parseColor(value != null ? "#555555" : "#aaaaaa"));
    }

    /**
     * 提交表单
     */
    private void submit() {
        // The checks and the view reads below run on the main thread because of this observeOn.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程判断
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {//判断是否多型号商品和是否有特价
                        // Products with attribute counts, or with a seckill end time above zero,
                        // are rejected before any request is built.
                        if (goods.getAttrCounts().size() > 0) {//多型号拦截
                            return Observable.error(new AppException("暂不支持多型号的商品"));
                        } else if (goods.getSeckillEndTime() > 0) {//是否有特价拦截
                            return Observable.error(new AppException("暂不支持限时特价商品"));
                        }
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Data<JsonNode>>>() {
                    @Override
                    public ObservableSource<Data<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        // Disabled for the duration of the request to block double submits.
                        // onError re-enables it, and on success the activity finishes.
                        submit.setEnabled(false);
                        String inputActivePriceStr = etActivityPrice.getText().toString().trim();
                        Map<String, Object> params = new HashMap<>();
                        // Each price goes through changeY2F. The typed price is trimmed first.
                        params.put("currentPrice", StringUtil.changeY2F(goods.getPrice()));
                        // The four limits are the numbers setSelectData stored in the picker tags.
                        params.put("endDay", tvDuration.getTag());//拼团时长
                        params.put("limitDay", tvTimeLimit.getTag());
                        params.put("limitNum", tvMaxGroupSize.getTag());
                        params.put("limitPeopleNum", tvGroupSize.getTag());
                        params.put("originalPrice", StringUtil.changeY2F(goods.getOriginalPrice()));
                        params.put("pintuanPrice", StringUtil.changeY2F(inputActivePriceStr));
                        params.put("productCoverImage", goods.getCoverImage());
                        params.put("productId", id);
                        params.put("productName", goods.getName());
                        // The switch state is converted by DataUtil.getSwitchState before sending.
                        params.put("isAllowRobotJoin", DataUtil.getSwitchState(switchSystemJoinGroup.isChecked()));
                        return HttpApiService.api
                                .releasePingTuan(params)
                                .compose(HttpApiService.schedulersDataTransformer());
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(ReleasePingtuanAct.this, true) {
                    @Override
                    public void onError(int code, String msg) {
                        submit.setEnabled(true);
                    }

                    @Override
                    public void onSucceed(JsonNode result) {
                        ViewUtils.showToast("发布成功");
                        // Returns RESULT_CODE to a caller that used the requestCode overload of
                        // start.
                        setResult(RESULT_CODE);
                        finish();
                    }
                });
    }

    //request-code
    private static final int REQUEST_CODE = 123;
    private static final int RESULT_CODE = 124;

    /**
     * @param id 商品id
     */
    public static void start(Activity mContext, long id, int requestCode) {
        // Opens the screen for a result, so the caller receives RESULT_CODE after a successful
        // publish.
        Intent intent = new Intent(mContext, ReleasePingtuanAct.class);
        intent.putExtra("data", id);
        ViewUtils.startActivityForResult(intent, mContext, requestCode);
    }

    public static void start(Activity mContext, long data) {
        // Opens the screen without expecting a result. It puts the same "data" extra that initView
        // reads.
        Intent intent = new Intent(mContext, ReleasePingtuanAct.class);
        intent.putExtra("data", data);
        ViewUtils.startActivity(intent, mContext);
    }
}
