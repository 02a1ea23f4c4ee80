/*
 * Lets a merchant publish a bargain campaign for one goods item, whose id arrives in the launching
 * intent. onCreate stores the id, and initView binds the views, starts loading the goods through
 * GoodsInfoRequest, wires the listeners and fills the picker lists. The loaded goods object is
 * shared state: checkMinPrice refuses to pass while it is null, and submit reads its price,
 * original price, id, cover and name. A tap on save runs the network flag check, the shop-expiry
 * check, the floor-price check and the starter-limit check in that order before the publish
 * request, and a successful publish hands RESULT_CODE back to the caller and closes the screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GoodsInfoRequest;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 发布砍价活动
 */
public class ReleaseBargainAct extends BasicAct {

    private final static int REQUEST_CODE = 0x7B;

    /**
     * Result code passed to setResult after a successful publish, so a caller that used the
     * requestCode overload of start can tell that a campaign was created.
     */
    public final static int RESULT_CODE = 0x7C;

    private TextView btnBack;   //返回按钮
    private TextView txtTitle;  //标题
    private SimpleDraweeView bargainProductImg;  //砍价商品图片
    private TextView bargainTitle;  //商品标题
    private TextView sellingPrice;  //现售价
    private TextView last_price;  //原售价
    private LinearLayout priceLayout;
    private TextView txtPriceDesc;
    private TextView editPrice;  //现售价
    private TextView btnTimeLimit;  //现售价说明
    private LinearLayout minPriceLayout;  //砍价底价
    private TextView txtMinPriceDesc;  //底价描述
    private EditText editMinPrice;  //砍价底价
    private TextView warnTxt;  //警告提示
    private TextView txt_tip;  //注意事项
    private TextView openTime;  //活动持续时间
    private TextView maxCount;  //参与人数
    private TextView maxTime;  //时间限制
    private TextView bargainType;  //砍价类型
    private Button submit;  //保存
    private CommonConfirmDialog commonConfirmDialog;
    /**
     * Starts true and changes only through the network connect and disconnect callbacks; the save
     * button reads it before any request is made.
     */
    private boolean hasNetWork = true;//判断是否有网络
    private ArrayList<String> keepTime;//保持时间
    /**
     * Days sent as the campaign duration; 30 stays in effect unless the keep-time picker is used.
     */
    private int keepTimeValue = 30;
    /**
     * Participant threshold sent with the publish request; 20 stays in effect unless the count
     * picker is used.
     */
    private int joinCountValue = 20;
    private ArrayList<String> joinCount;//参加人数限制
    /**
     * Null until the goods request succeeds; if that request fails it stays null, checkMinPrice
     * keeps returning false, and nothing can be submitted.
     */
    private Goods goods;
    /**
     * Used only to build the goods request in setData.
     */
    private long id;
    private boolean keepTimeMark;
    private LinearLayout layout_bargain_count;//选择门槛人数
    private LinearLayout layout_keep_time;//选择保持时间
    private TextView editMaxBargainInventory;//用于填写发起人数上限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_release_bargain);
        // start stores the id as a long, so it comes back boxed and the cast unboxes it.
        id = (long) getIntent().getSerializableExtra("data");
        initView();
    }

    @Override
    protected void initView() {
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        bargainProductImg = findViewById(R.id.bargain_product_img);
        bargainTitle = findViewById(R.id.bargain_title);
        sellingPrice = findViewById(R.id.selling_price);
        priceLayout = findViewById(R.id.price_layout);
        txtPriceDesc = findViewById(R.id.txt_price_desc);
        editPrice = findViewById(R.id.edit_price);
        btnTimeLimit = findViewById(R.id.btn_time_limit);
        minPriceLayout = findViewById(R.id.min_price_layout);
        txtMinPriceDesc = findViewById(R.id.txt_min_price_desc);
        editMinPrice = findViewById(R.id.edit_min_price);
        warnTxt = findViewById(R.id.warn_txt);
        openTime = findViewById(R.id.open_time);
        maxCount = findViewById(R.id.max_count);
        maxTime = findViewById(R.id.max_time);
        bargainType = findViewById(R.id.bargain_type);
        last_price = findViewById(R.id.last_price);
        submit = findViewById(R.id.submit);
        txt_tip = findViewById(R.id.txt_tip);

        txtTitle.setText("发布砍价活动");
        // ORs the strike-through flag into the existing paint flags so the other flags are kept.
        last_price.getPaint().setFlags(last_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        layout_bargain_count = findViewById(R.id.layout_bargain_count);
        layout_keep_time = findViewById(R.id.layout_keep_time);

        editMaxBargainInventory = findViewById(R.id.editInventory);
        //限制发起人数上限的输入范围
        editMaxBargainInventory.setFilters(new InputFilter[]{new CashierInputFilter("9999","1")});

        String rulesHtml = "<font color='#888888' >1. 砍价活动每人每次限购一件；</font>" +
                "<br/><font color='#888888' >2. 每位好友（每个微信号）可帮忙砍价一次；</font>" +
                "<br/><font color='#888888' >3. 用户不用砍到最低也可购买，以最后一次砍价价格为准；</font>" +
                "<br/><font color='#888888' >4. 用户以砍价价格购买后，该商品可发起新的一次砍价；</font>" +
                "<br/><font color='#888888' >5. 砍价发布后立即生效，活动时间结束后恢复原售价；</font>" +
                "<br/><font color='#888888' >6. 砍价发布后，不可修改，只能关闭</font>";
        Spanned spannedStr;
        // Html.fromHtml(String) is deprecated from API 24, so the flagged form with
        // FROM_HTML_MODE_LEGACY is used there and the single-argument form on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedStr = Html.fromHtml(rulesHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedStr = Html.fromHtml(rulesHtml);
        }
        txt_tip.setText(spannedStr);

        // setData only starts an asynchronous request; the views are filled later in onOK.
        // addEvent runs before the picker lists exist, but the pickers read those lists only when
        // tapped, and initChooseData has run by then.
        setData();
        addEvent();
        initChooseData();
    }

    //初始化选择数据
    private void initChooseData() {
        // The pickers turn a selection into a number by its index: index 0 means 5 and any other
        // index i means 10 * i. The entries must therefore stay in the order 5, 10, 20, 30 and so
        // on, because an inserted entry would shift every later value.
        keepTime = new ArrayList<>();
        keepTime.add("5天");
        keepTime.add("10天");
        keepTime.add("20天");
        keepTime.add("30天");
        keepTime.add("40天");
        keepTime.add("50天");
        keepTime.add("60天");
        keepTime.add("70天");
        keepTime.add("80天");
        keepTime.add("90天");

        joinCount = new ArrayList<>();
        joinCount.add("5人");
        joinCount.add("10人");
        joinCount.add("20人");
        joinCount.add("30人");
        joinCount.add("40人");
        joinCount.add("50人");
        joinCount.add("60人");
        joinCount.add("70人");
        joinCount.add("80人");
        joinCount.add("90人");
        joinCount.add("100人");
    }

    /**
     * Fetches the goods for id and, on success, fills the image, title and price views.
     */
    private void setData() {
        GoodsInfoRequest goodsInfoRequest = new GoodsInfoRequest(id);
        goodsInfoRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                goods = goodsInfoRequest.getGood();
                // An empty cover path gives the view an empty URI instead of a proxied URL.
                if (TextUtils.isEmpty(goods.getCoverImage())) {
                    bargainProductImg.setImageURI("");
                } else {
                    Uri coverUri = Uri.parse(ImageProxy.makeHttpUrl(goods.getCoverImage()));
                    bargainProductImg.setImageURI(coverUri);
                }
                bargainTitle.setText(goods.getName());
                // The original price is shown struck through only when it is above zero; a zero
                // original price hides the view.
                if (goods.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                    last_price.setVisibility(View.VISIBLE);
                    ViewUtils.strikeThruText(last_price, StringUtil.getRMBPrice(goods.getOriginalPrice()));
                } else {
                    last_price.setVisibility(View.GONE);
                }
                sellingPrice.setText(StringUtil.getRMBPrice(goods.getPrice()));
                // editPrice is a TextView that mirrors the current price; the user cannot edit it.
                editPrice.setText(StringUtil.getRMBPrice(goods.getPrice()));
            }

            @Override
            public void onFail(int errMsgId) {
            }
        });
        goodsInfoRequest.start();
    }


    private void addEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        btnTimeLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first tap and reused afterwards. The cancel
                // listener and texts are set again on each tap, and the OK button is hidden so
                // that only "我知道了" closes it.
                if (commonConfirmDialog == null) {
                    commonConfirmDialog = new CommonConfirmDialog(ReleaseBargainAct.this);
                }
                commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.getTvCancel().setText("我知道了");
                commonConfirmDialog.setAlertStr("现售价说明");
                commonConfirmDialog.setRemark("现售价为商品的真实售价，如果设定了“特价”则为特价，若没有则为原价");
                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.GONE);
                commonConfirmDialog.show();

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasNetWork) {
                    ViewUtils.showToast("网络连接失败，请检查网络");
                    return;
                }
                // The expiry check is tied to the activity lifecycle through autoDisposable. When
                // the shop has expired, fire stops here and no validation runs.
                PackageUpgradeHelper.checkShopIsExpire(ReleaseBargainAct.this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(ReleaseBargainAct.this, true) {
                            @Override
                            protected void fire(Boolean shopExpire) throws Exception {
                                if (shopExpire) {
                                    return;
                                }
                                // && short-circuits, so the starter-limit check and its dialog run
                                // only when the floor price is valid. checkaxBargainInventory
                                // returns false while its over-inventory dialog is showing, and a
                                // confirmed submit then comes from that dialog instead.
                                if (checkMinPrice() && checkaxBargainInventory()) {
                                    submit();
                                }
                            }
                        });
            }
        });
        //设置数字输入框
        editMinPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        //添加文本输入监听
        editMinPrice.addTextChangedListener(priceTextWatcher);

        layout_bargain_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed to the picker as the preselected value.
                String bargainCount = maxCount.getText().toString().trim();
                BottomPickviewDialog dialog = new BottomPickviewDialog(joinCount, bargainCount);
                dialog.show();
                dialog.setListener(new BottomPickviewDialog.OnOkListener() {
                    @Override
                    public void onClick(String value) {
                        maxCount.setText(value);
                        maxCount.setTextColor(Color.parseColor("#555555"));
                        keepTimeMark = true;
                        // For example, "30人" sits at index 3 and gives 30; "5人" at index 0 is the
                        // special case, because 10 * 0 would give 0.
                        int index = joinCount.indexOf(value);
                        if (index == 0) {
                            joinCountValue = 5;
                        } else {
                            joinCountValue = 10 * index;
                        }
                    }
                });
            }
        });

        layout_keep_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupTime = openTime.getText().toString().trim();
                BottomPickviewDialog dialog = new BottomPickviewDialog(keepTime, groupTime);
                dialog.show();
                dialog.setListener(new BottomPickviewDialog.OnOkListener() {
                    @Override
                    public void onClick(String value) {
                        openTime.setText(value);
                        openTime.setTextColor(Color.parseColor("#555555"));
                        keepTimeMark = true;
                        // For example, "90天" sits at index 9 and gives 90, while "5天" at index 0
                        // gives 5.
                        int index = keepTime.indexOf(value);
                        if (index == 0) {
                            keepTimeValue = 5;
                        } else {
                            keepTimeValue = 10 * index;
                        }
                    }
                });
            }
        });
    }


    private void submit() {
        // The button stays disabled while the request is in flight and both callbacks enable it
        // again, so a second tap cannot send a duplicate publish.
        submit.setEnabled(false);
        String basePrice = editMinPrice.getText().toString().trim();
        basePrice = StringUtil.changeY2F(basePrice);
        // The price is scaled by 100 and truncated by intValue; for example, 19.99 becomes 1999,
        // and any third decimal place would be dropped.
        int goodsPrice = goods.getPrice().multiply(new BigDecimal(100)).intValue();
        int originalPrice = goods.getOriginalPrice().multiply(new BigDecimal(100)).intValue();
        //发起人数上限
        int axBargainInventory = Integer.valueOf(editMaxBargainInventory.getText().toString());
        // Sends the integer prices, the two picker values, the goods fields, the floor price
        // converted by changeY2F and the starter limit. The literals 1 and 2 are passed as they
        // stand.
        HttpApiService.createLifecycleRequest(HttpApiService.api.publishBargain(1, goodsPrice, keepTimeValue, 2, joinCountValue,
                goods.getId(), goods.getCoverImage(), goods.getName(), originalPrice, basePrice,axBargainInventory), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(ReleaseBargainAct.this, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        submit.setEnabled(true);
                        ViewUtils.showToast("发布成功");
                        // setResult is called before finish so the caller receives the code.
                        setResult(RESULT_CODE);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        submit.setEnabled(true);
                    }
                });
    }

    /***
     * 判断设置的发起人数上限是否合理
     */
    private boolean checkaxBargainInventory() {
        // Empty input shows a toast and falls through to return false.
        if (TextUtils.isEmpty(editMaxBargainInventory.getText().toString())) {
            ViewUtils.showToast("请填写发起人数上限");
        }else {
            int axBargainInventory = Integer.valueOf(editMaxBargainInventory.getText().toString());
            if (axBargainInventory > 0) {
                // Exceeding stock matters only when the goods has finite inventory. For example, a
                // limit of 50 against an inventory of 30 asks for confirmation, while infinite
                // inventory goes straight to true.
                if (axBargainInventory > goods.getInventory() && !goods.isInfiniteInventory()) {
                    CommonConfirmDialog.build(this, true)
                            .setRemark(
                                    "你设置发起人数上限已超出该商品库存数，将会可能存在已发起砍价的用户无法购买的情况，是否确定这样设定？")
                            .visibleOKbtn()
                            .visibleTipsIcon()
                            .rxShow()
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean orderOK) throws Exception {
                                    // A confirmation calls submit() directly, because the click
                                    // handler has already received false; declining does nothing.
                                    if (orderOK) {
                                        submit();
                                    } else {
                                        return;
                                    }
                                }
                            });
                    // Returns false so the click handler does not also call submit while the
                    // dialog is still open.
                    return false;
                }
                return true;
            } else {
                // Reached for zero or negative values.
                ViewUtils.showToast("发起数上限不能为0");
            }
        }
        return false;
    }

    /**
     * Revalidates the floor price on every edit, so the warning and the save button follow the
     * input as it is typed.
     */
    TextWatcher priceTextWatcher = new TextWatcher() {
        private CharSequence temp;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            switch (count) {
                case 0:
                    this.temp = s;
                    return;
            }
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The return value is ignored here; only the changes to warnTxt and the save button
            // are wanted.
            checkMinPrice();
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 检测底价
     */
    private boolean checkMinPrice() {
        String priceStr = editMinPrice.getText().toString().trim();
        // Before the goods has loaded, returns false without touching the warning or the button.
        if (goods == null) {
            return false;
        }
        // Both prices are scaled by 100 as floats, so the required gap of 1 yuan is compared as
        // 100.
        Float price = goods.getPrice().floatValue()*100;
        if (!TextUtils.isEmpty(priceStr)) {
            float value = Float.parseFloat(priceStr);
            value = value * 100;
            // A floor passes only when it is at least 100 below the price and not zero. With a
            // price of 10.00 (1000), a floor of 9.00 (900) passes with a gap of exactly 100, while
            // 9.50 fails with a gap of 50.
            if (value < price && (price-value>=100) && Float.parseFloat(priceStr) != 0) {
                warnTxt.setVisibility(View.GONE);
                submit.setEnabled(true);
                return true;
            } else {
                warnTxt.setVisibility(View.VISIBLE);
                // A zero floor with a price of at least 1 gets past this test, since the gap is at
                // least 100, and reaches the zero message. When the price is below 1, every floor
                // gets the 1-yuan message.
                if (value >= price || (price-value<100)) {
                    warnTxt.setText("底价至少小于现售价1元。");
                } else if (Float.parseFloat(priceStr) == 0) {
                    warnTxt.setText("底价不能为0元。");
                }
                submit.setEnabled(false);
                return false;
            }
        } else {
            // Empty input shows the warning with whatever text it last held and disables the save
            // button.
            warnTxt.setVisibility(View.VISIBLE);
            submit.setEnabled(false);
            return false;
        }
    }

    /**
     * Overload for callers that want a result; they receive RESULT_CODE after a successful
     * publish.
     */
    public static void start(Activity context, long id, int requestCode) {
        Intent starter = new Intent(context, ReleaseBargainAct.class);
        starter.putExtra("data", id);
        ViewUtils.startActivityForResult(starter, context, requestCode);
    }

    /**
     * Overload that opens the screen without asking for a result.
     */
    public static void start(Activity context, long id) {
        Intent starter = new Intent(context, ReleaseBargainAct.class);
        starter.putExtra("data", id);
        ViewUtils.startActivity(starter, context);
    }
    /**
     * 网络连接时调用
     *
     * @param type
     */
    @Override
    protected void onNetworkConnected(final NetUtils.NetType type) {
        super.onNetworkConnected(type);
        // Lets the next save tap proceed past the network check.
        hasNetWork = true;
    }

    /**
     * 网络断开时调用
     */
    @Override
    protected void onNetworkDisConnected() {
        super.onNetworkDisConnected();
        // Makes the save button show a network toast and stop until the connection returns.
        hasNetWork = false;
    }
}
