/*
 * Lets the user set how a supplier's goods are re-priced when synced: a percentage or fixed-amount
 * markup over the buying price, an optional category and, in select mode, whether sync stays on.
 * The GoodsSupply and the sync mode arrive as intent extras; initView lays out the mode, registers
 * listeners, then loads the stored markup. Typing in editPrice updates saleValue or offsetPrice,
 * which the calculate methods turn into the shown retail price range and maxPrice. Sync and save
 * both refuse a maxPrice above 99999.99; save writes the markup back into the same GoodsSupply and
 * returns it as the result, and direct mode first posts it to the server.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TvCheckBox;

import io.reactivex.Observable;

import java.math.BigDecimal;

//同步商品
public class SyncGoodsActivity extends BasicAct implements View.OnClickListener {

    /**
     * Each bound field is assigned by SyncGoodsActivity_ViewBinding from the view with the same
     * id, and all are null again after unbind.
     */
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btn_image_right)
    ImageView btnImageRight;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.switchPutaway)
    SwitchButton switchPutaway;
    @BindView(R.id.tvsyncDesc)
    TextView tvsyncDesc;
    @BindView(R.id.checkBoxRatio)
    TvCheckBox checkBoxRatio;
    @BindView(R.id.checkBoxNuber)
    TvCheckBox checkBoxNuber;
    @BindView(R.id.editPrice)
    EditText editPrice;
    @BindView(R.id.tvPriceScope)
    TextView tvPriceScope;
    @BindView(R.id.viewSetting)
    LinearLayout viewSetting;
    @BindView(R.id.tvUnitRmb)
    TextView tvUnitRmb;
    @BindView(R.id.tvUnitPerCent)
    TextView tvUnitPerCent;
    @BindView(R.id.tvJinHuoPriceScope)
    TextView tvJinHuoPriceScope;
    @BindView(R.id.tvClassification)
    TextView tvClassification;
    @BindView(R.id.viewClassification)
    LinearLayout viewClassification;
    @BindView(R.id.btnSync)
    Button btnSync;
    @BindView(R.id.viewDirectSync)
    LinearLayout viewDirectSync;
    @BindView(R.id.viewSyncSwitch)
    LinearLayout viewSyncSwitch;

    /**
     * Mode values read from the "syncWay" extra; the public start methods pass the literals 1 and
     * 2, so these must stay equal to them.
     */
    final int DIRECT_SYNC = 1;
    final int SELECT_SYNC = 2;
    /**
     * Request code for the classification picker; onActivityResult only reacts to results carrying
     * this code.
     */
    final int REQUEST_CODE_CHOOSE_CLASSIFICATION = 14;
    /**
     * Last classification returned by the picker, null until one arrives; it is handed back to the
     * picker each time it is opened.
     */
    Classification currentClassifiction;
    /**
     * Any other value skips both setter paths and both calculations, so tvPriceScope keeps its old
     * text and maxPrice stays as it was.
     */
    int saleMarkupType;// 1按比例 2按金额 （加价比例）
    /**
     * Percentage as typed, e.g. 15.5 for 15.5%; it is stored on GoodsSupply as that value times
     * 100 (1550).
     */
    BigDecimal saleValue = BigDecimal.ZERO;
    /**
     * Converted from the stored integer with StringUtil.changeF2Y and back with changeY2F.
     */
    BigDecimal offsetPrice = BigDecimal.ZERO;   //加价金额
    GoodsSupply goodsSupply;
    int syncWay = DIRECT_SYNC;   //1直接同步 2选品同步
    /**
     * Upper end of the computed retail range, or the single price; both submit paths stop when it
     * exceeds 99999.99.
     */
    BigDecimal maxPrice = BigDecimal.ZERO;
    /**
     * Index 0 is shown while sync is on, index 1 after the user confirms turning it off.
     */
    String[] tvsyncDescTexts = {"同步后，商品的零售价会随进货价和设定的加价方式即时同步变化。规格、库存数和上下架状态会随上游商品来源方的设定值而同步更新。", "开启同步后，我的零售价会随进货价和设定的加价方式即时同步变化。"};

    @Override
    protected int layoutId() {
        return R.layout.activity_sync_goods;
    }

    @Override
    protected void initView() {
        // Callers must supply this extra: initValue and the price calculations read goodsSupply
        // directly.
        goodsSupply = (GoodsSupply) getIntent().getSerializableExtra("goodsSupply");
        // A missing extra defaults to direct sync.
        syncWay = getIntent().getIntExtra("syncWay", DIRECT_SYNC);
        txtTitle.setText("同步商品信息");
        // Direct mode shows the one-click sync area and hides the switch; select mode adds a Save
        // action to the title bar and a switch whose state comes from openSync == 2.
        switch (syncWay) {
            case DIRECT_SYNC:
                viewDirectSync.setVisibility(View.VISIBLE);
                viewSyncSwitch.setVisibility(View.GONE);
                tvsyncDesc.setText(tvsyncDescTexts[0]);
                viewSetting.setVisibility(View.VISIBLE);
                break;
            case SELECT_SYNC:
                btnRightTxt.setTextColor(Color.parseColor("#f0142d"));
                btnRightTxt.setText("保存");
                btnRightTxt.setVisibility(View.VISIBLE);

                // setChecked runs before initEventListener registers the switch listener, so
                // loading the stored state never opens the cancel-confirmation dialog.
                boolean isChecked = goodsSupply != null && goodsSupply.getOpenSync() == 2;
                switchPutaway.setChecked(isChecked);
                viewSetting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;

        }

        // Registered before initValue, so the text written while loading already runs through the
        // watcher and recalculates the price.
        initEventListener();
        initValue(goodsSupply);

    }

    private void initEventListener() {

        btnRightTxt.setOnClickListener(this);
        checkBoxRatio.setOnClickListener(this);
        checkBoxNuber.setOnClickListener(this);
        viewClassification.setOnClickListener(this);
        btnSync.setOnClickListener(this);
        switchPutaway.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning sync on re-applies the current markup type so the field, unit and price
                // range are redrawn.
                if (isChecked) {
                    viewSetting.setVisibility(View.VISIBLE);
                    tvsyncDesc.setText(tvsyncDescTexts[0]);
                    if (saleMarkupType == 1) {
                        setSalePrice();
                    } else if (saleMarkupType == 2) {//加价金额
                        setFixedNumberPrice();
                    }
                } else {
                    // Turning sync off only takes effect after confirmation; the message includes
                    // goodsSupply.getOriginalOrgName().
                    CommonConfirmDialog.build(SyncGoodsActivity.this, true).visibleOKbtn().
                            setAlertStr("取消同步后，该商品将不再同步来自：" + goodsSupply.getOriginalOrgName() + "的规格、价格、库存信息。其他商品信息不受影响。确认取消同步吗？").rxShow().subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean aBoolean) throws Exception {
                            // Confirmed: hide the markup settings. Declined: setCheckedNoEvent
                            // turns the switch back on without calling this listener again, so no
                            // second dialog or redraw happens.
                            if (aBoolean) {
                                tvsyncDesc.setText(tvsyncDescTexts[1]);
                                viewSetting.setVisibility(View.GONE);
                            } else {
                                switchPutaway.setCheckedNoEvent(true);
                            }
                        }
                    });

                }
            }
        });
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field counts as 0, so clearing it zeros the active markup; which
                // field receives the value depends on saleMarkupType at the moment of the change.
                String price = editPrice.getText().toString();
                if (TextUtils.isEmpty(price)) price = "0";
                if (saleMarkupType == 1) {
                    saleValue = new BigDecimal(price);
                    calculateSalePrice();
                } else if (saleMarkupType == 2) {//加价金额
                    offsetPrice = new BigDecimal(price);
                    calculateFixedNumberPrice();
                }
            }
        });
    }

    private void initValue(GoodsSupply goodsSupply) {
        // saleMarkupType is set first because the setters call setText, and the text watcher
        // routes the new text by this type.
        saleMarkupType = goodsSupply.getSaleMarkupType();
        initBuyindPrice();
        if (saleMarkupType == 1) {
            // The stored percentage is in hundredths: 1550 divided by 100 at scale 2 gives 15.50,
            // which is then trimmed for display.
            saleValue = BigDecimalUtil.trim(BigDecimalUtil.divide(new BigDecimal(goodsSupply.getSaleMarkupIncre()), new BigDecimal(100), 2));
            setSalePrice();
        } else if (saleMarkupType == 2) {//加价金额
            // The stored amount goes through changeF2Y, the counterpart of the changeY2F used in
            // getGoodsSupply.
            offsetPrice = StringUtil.changeF2Y(String.valueOf(goodsSupply.getSaleMarkupIncre()));
            setFixedNumberPrice();
        }
    }

    private void initBuyindPrice() {
        // A range is shown only when both min and max buying prices are positive, otherwise the
        // single buying price; both calculate methods use the same test, so the two lines agree.
        if (goodsSupply.getMaxBuyingPrice() > 0 && goodsSupply.getMinBuyingPrice() > 0) {
            String buyPriceScopeLow = StringUtil.getPriceRMB(goodsSupply.getMinBuyingPrice());
            String buyPriceScopeHight = StringUtil.getPriceRMB(goodsSupply.getMaxBuyingPrice());
            tvJinHuoPriceScope.setText("¥ " + buyPriceScopeLow + " ~ " + buyPriceScopeHight);
        } else {
            tvJinHuoPriceScope.setText(StringUtil.getRMBPrice(goodsSupply.getBuyingPrice()));
        }
    }

    private void setSalePrice() {
        // Switches the UI to percentage mode; the filter capping input at 999.99 is installed
        // before setText, so the loaded value passes through the new filter.
        checkBoxNuber.setCheckBoxState(false);
        checkBoxRatio.setCheckBoxState(true);
        editPrice.setFilters(new InputFilter[]{new CashierInputFilter("999.99")});
        tvUnitPerCent.setVisibility(View.VISIBLE);
        tvUnitRmb.setVisibility(View.GONE);
        // Zero or negative shows an empty field rather than 0, and the watcher then reads the
        // empty text as 0.
        if (saleValue.compareTo(BigDecimal.ZERO) > 0) {
            editPrice.setText(saleValue.toString());
        } else {
            editPrice.setText("");
        }
        ViewUtils.setEditTextLength(editPrice);
        // Recomputed here too, so the range is current before the user types anything.
        calculateSalePrice();
    }

    private void calculateSalePrice() {
        // Each end is buying price plus getPercentValue(buying price, saleValue); the upper end is
        // kept in maxPrice for the submit checks.
        if (goodsSupply.getMaxBuyingPrice() > 0 && goodsSupply.getMinBuyingPrice() > 0) {
            BigDecimal maxBuyPredcie = StringUtil.changeF2Y(String.valueOf(goodsSupply.getMaxBuyingPrice()));
            BigDecimal minBuyPredcie = StringUtil.changeF2Y(String.valueOf(goodsSupply.getMinBuyingPrice()));

            BigDecimal maxPricePrice = BigDecimalUtil.getPercentValue(maxBuyPredcie, saleValue);
            maxPrice = BigDecimalUtil.add(maxBuyPredcie, maxPricePrice);

            BigDecimal minPrice = BigDecimalUtil.add(minBuyPredcie, BigDecimalUtil.getPercentValue(minBuyPredcie, saleValue));
            String priceScopeStr = "￥" + minPrice + "~" + maxPrice;
            tvPriceScope.setText(priceScopeStr);
        } else {
            // Single-price case: maxPrice equals the one computed price.
            BigDecimal price = StringUtil.changeF2Y(String.valueOf(goodsSupply.getBuyingPrice()));
            maxPrice = BigDecimalUtil.add(price, BigDecimalUtil.getPercentValue(price, saleValue));
            tvPriceScope.setText("￥" + maxPrice);
        }
    }

    /**
     * 固定加价
     */
    private void setFixedNumberPrice() {
        // Fixed-amount mode: ticks the amount box, shows the currency unit and uses
        // CashierInputFilter's default limit.
        checkBoxNuber.setCheckBoxState(true);
        checkBoxRatio.setCheckBoxState(false);
        tvUnitPerCent.setVisibility(View.GONE);
        tvUnitRmb.setVisibility(View.VISIBLE);
        editPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        if (offsetPrice.compareTo(BigDecimal.ZERO) > 0) {
            editPrice.setText(offsetPrice.toString());
        } else {
            editPrice.setText("");
        }
        ViewUtils.setEditTextLength(editPrice);
        calculateFixedNumberPrice();
    }

    /**
     * 计算固定金额加价
     */
    private void calculateFixedNumberPrice() {
        // Adds offsetPrice to both ends: if changeF2Y yields 10 and 12 and offsetPrice is 3, the
        // text shows 13 to 15 and maxPrice is 15.
        if (goodsSupply.getMaxBuyingPrice() > 0 && goodsSupply.getMinBuyingPrice() > 0) {
            BigDecimal maxBuyPredcie = StringUtil.changeF2Y(String.valueOf(goodsSupply.getMaxBuyingPrice()));
            BigDecimal minBuyPredcie = StringUtil.changeF2Y(String.valueOf(goodsSupply.getMinBuyingPrice()));
            maxPrice = BigDecimalUtil.add(maxBuyPredcie, offsetPrice);
            BigDecimal minPrice = BigDecimalUtil.add(minBuyPredcie, offsetPrice);
            String priceScopeStr = "￥" + minPrice + "~" + maxPrice;
            tvPriceScope.setText(priceScopeStr);
        } else {
            BigDecimal price = StringUtil.changeF2Y(String.valueOf(goodsSupply.getBuyingPrice()));
            BigDecimal salePrice = BigDecimalUtil.add(price, offsetPrice);
            maxPrice = salePrice;
            tvPriceScope.setText("￥" + salePrice);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBoxRatio: //按比例
                // The type is set before the setter so the text it writes is routed by the watcher
                // into saleValue, not offsetPrice.
                saleMarkupType = 1;
                setSalePrice();
                break;
            case R.id.checkBoxNuber: //按固定值
                saleMarkupType = 2;
                setFixedNumberPrice();
                break;
            case R.id.viewClassification: //选着分类
                // The choice comes back through onActivityResult under this request code.
                NewChooseClassificationActivity.start(SyncGoodsActivity.this, currentClassifiction, REQUEST_CODE_CHOOSE_CLASSIFICATION);
                break;
            case R.id.btnSync: //一键同步
                // maxPrice holds the last calculation; 99999.99 passes, while 100000.00 is refused
                // before any request is made or any result is returned.
                if (maxPrice.compareTo(new BigDecimal("99999.99")) > 0) {
                    ViewUtils.showToast("价格超出最大￥99999.99限制");
                    return;
                }
                oneClickSync();
                break;
            case R.id.btn_right_txt:  //保存
                if (maxPrice.compareTo(new BigDecimal("99999.99")) > 0) {
                    ViewUtils.showToast("价格超出最大￥99999.99限制");
                    return;
                }
                save();
                break;
        }
    }

    /**
     * 一键同步
     */
    private void oneClickSync() {
        // An empty field blocks sync only for markup types 1 and 2.
        if (TextUtils.isEmpty(editPrice.getText().toString()) && (saleMarkupType == 1 || saleMarkupType == 2)) {
            ViewUtils.showToast(saleMarkupType == 1 ? "请填写统一加价数值" : "请填写统一加价比例");
            return;
        }
        // Returns the activity's own goodsSupply after writing the markup into it, so the flags
        // set next stay on that object for the later save.
        GoodsSupply goodsSupply = getGoodsSupply();
        goodsSupply.setOpenSync(2);
        goodsSupply.setSyncStatus(2);
        // Posts the supply to oneClickSync with this activity's Lifecycle; only onSucceed calls
        // save(), which returns the result and closes the screen.
        HttpApiService.createLifecycleRequest(HttpApiService.api.oneClickSync(goodsSupply), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        save();
                    }
                });
    }

    private GoodsSupply getGoodsSupply() {
        // Mutates and returns the shared goodsSupply. openSync becomes 2 in direct mode or when
        // the switch is on, otherwise 1.
        goodsSupply.setSaleMarkupType(saleMarkupType);
        goodsSupply.setOpenSync(syncWay == DIRECT_SYNC || switchPutaway.isChecked() ? 2 : 1);
        if (saleMarkupType == 1) {
            // Percent back to stored hundredths: 15.5 × 100 = 1550; intValue drops anything beyond
            // two decimals.
            goodsSupply.setSaleMarkupIncre(BigDecimalUtil.multiply(saleValue, new BigDecimal(100)).intValue());
        } else if (saleMarkupType == 2) {//加价金额
            goodsSupply.setSaleMarkupIncre(Integer.valueOf(StringUtil.changeY2F(offsetPrice)));
        }
        return goodsSupply;
    }

    private void save() {
        // Same empty-field rule as oneClickSync, because save is also reached directly from the
        // Save action.
        if (TextUtils.isEmpty(editPrice.getText().toString())) {
            if (saleMarkupType == 1) {
                ViewUtils.showToast("请填写统一加价数值");
                return;
            } else if (saleMarkupType == 2) {
                ViewUtils.showToast("请填写统一加价比例");
                return;
            }
        }

        // The updated GoodsSupply goes back under the same "goodsSupply" key it arrived with.
        Intent intent = new Intent();
        intent.putExtra("goodsSupply", getGoodsSupply());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Shared launcher: packs the supply and mode into the intent and returns the Observable from
     * ActivityResultUtil.startForResult for the caller to subscribe to.
     */
    private static Observable<ActivityResultInfo> start(FragmentActivity activity, GoodsSupply goodsSupply, int syncWay) {
        Intent intent = new Intent(activity, SyncGoodsActivity.class);
        intent.putExtra("goodsSupply", goodsSupply);
        intent.putExtra("syncWay", syncWay);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * 选品同步
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, GoodsSupply goodsSupply) {
        // 2 matches SELECT_SYNC, the value initView checks.
        return start(activity, goodsSupply, 2);
    }

    /**
     * 直接同步
     */
    public static Observable<ActivityResultInfo> startSync(FragmentActivity activity, GoodsSupply goodsSupply) {
        // 1 matches DIRECT_SYNC.
        return start(activity, goodsSupply, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only classification results that carry data are handled; a picker closed without data
        // changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE_CLASSIFICATION
                && data != null) {

            currentClassifiction = (Classification) data.getSerializableExtra("chooseData");
            // A null choice or id -1 resets the label to the grey placeholder and leaves
            // goodsSupply's category ids as they were.
            if (currentClassifiction == null || currentClassifiction.getId() == -1) {
                tvClassification.setTextColor(Color.parseColor("#aaaaaa"));
                tvClassification.setText("请选择分类");
            } else {
                tvClassification.setTextColor(Color.parseColor("#555555"));
                tvClassification.setText(currentClassifiction.getName());
                // Only a real choice writes category ids, built by
                // ReqGoodsAdd.setCurrentClassifiction.
                goodsSupply.setCategoryIds(ReqGoodsAdd.setCurrentClassifiction(currentClassifiction));
            }
        }
    }
}
