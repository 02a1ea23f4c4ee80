/*
 * Lets the user mark a goods item as special, either with an entered price and optional original
 * price (the "max goods" switch) or with no price (the "no price goods" switch), and hands the
 * choice back to the caller as an activity result. The caller's "price", "orgPrice" and
 * "orderType" extras preset the form through initValue. The two switch listeners keep at most one
 * switch on. The save button runs save(), after a confirm dialog for multi-SKU goods the user has
 * changed. save() validates and sets isSave, and the overridden finish() turns the switch state
 * into the result intent.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;

public class SpecialGoodsSettingAct extends BasicAct {

    /**
     * Values carried in the "orderType" extra both ways; finish() only ever returns 1, 2 or 3,
     * while 4 is only read from the incoming intent to trigger the overwrite warning.
     */
    public static final int GOODS_TYPE_GENERAL = 1;
    public static final int GOODS_TYPE_SUPER_MAX_PRICE = 2;
    public static final int GOODS_TYPE_PRICELESS = 3;
    public static final int GOODS_TYPE_MULTI_SKU = 4;

    private int goodsType;
    private String price;
    private String orgPrice;

    private EditText editPrice, editOrgPrice;
    private View viewPrice, btnBack, btnSave;
    private SwitchButton switchMaxGoods;
    private SwitchButton switchNoPriceGoods;
    /**
     * Set by either switch listener, so it records only changes the user makes, because initValue
     * runs before the listeners are attached.
     */
    private boolean isEdit;
    private boolean isSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.win_special_goods_setting);
        Intent intent = getIntent();
        price = StringUtil.changeB2W(intent.getStringExtra("price")).toString();
        orgPrice = StringUtil.changeB2W(intent.getStringExtra("orgPrice")).toString();
        // A missing extra falls back to 1, GOODS_TYPE_GENERAL, which initValue leaves with both
        // switches off.
        goodsType = intent.getIntExtra("orderType", 1);

        switchMaxGoods = findViewById(R.id.switch_max_goods);
        switchNoPriceGoods = findViewById(R.id.switch_no_price_goods);

        editPrice = findViewById(R.id.edit_price);
        editOrgPrice = findViewById(R.id.edit_org_price);

        viewPrice = findViewById(R.id.view_price);
        btnBack = findViewById(R.id.btn_back);
        btnSave = findViewById(R.id.btn_save);

        editPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        editOrgPrice.setFilters(new InputFilter[]{new CashierInputFilter()});

        // Must run before the listeners below are set; otherwise presetting a switch would set
        // isEdit and show the multi-SKU warning for a form the user never touched.
        initValue();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switchMaxGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isEdit=true;
                // Turning this switch on turns the other off, which fires that switch's listener
                // too; the reverse happens below, so at most one switch is on at a time.
                if (isChecked) {
                    viewPrice.setVisibility(View.VISIBLE);
                    switchNoPriceGoods.setChecked(false);
                } else {
                    viewPrice.setVisibility(View.GONE);
                }
            }
        });
        switchNoPriceGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isEdit=true;
                if (isChecked) {
                    switchMaxGoods.setChecked(false);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For multi-SKU goods the warning only appears after a switch was toggled;
                // cancelling the dialog leaves the screen open with nothing saved.
                if (goodsType == GOODS_TYPE_MULTI_SKU) {
                    if(isEdit ){
                        CommonConfirmDialog.build(SpecialGoodsSettingAct.this, true)
                                .setAlertStr("该商品已设置多型号规格，如果改为特殊商品，多型号规格将被覆盖，是否继续保持")
                                .visibleOKbtn().setRightBtnText("继续保存")
                                .setLeftBtnText("取消")
                                .setOKCallBack(new CallBack() {
                                    @Override
                                    public void onCall() {
                                        save();
                                    }
                                }).show();
                    }else {
                        save();
                    }
                    
                } else {
                    save();
                }

            }
        });

    }

    private void save(){
        // Only the price mode is validated; no-price and general modes save at once. Example:
        // price "10" with original "8" compares 8 < 10 and is rejected, while an empty original
        // price is accepted.
        if (switchMaxGoods.isChecked()) {
            price = editPrice.getText().toString();
            orgPrice = editOrgPrice.getText().toString();
            if (TextUtils.isEmpty(price) || Float.valueOf(price) == 0) {
                ViewUtils.showToast("请输入价格");
                return;
            }

            BigDecimal priceValue = new BigDecimal(price);
            if (!TextUtils.isEmpty(orgPrice) && new BigDecimal(orgPrice).compareTo(priceValue) < 0) {
                ViewUtils.showToast("原价不能小于价格");
                return;
            }
        }

        // Only after this is set does finish() send a result; the back button alone, or a save
        // that failed its checks or was cancelled, leaves the caller without RESULT_OK.
        isSave = true;
        finish();
    }

    /**
     * Only types 2 and 3 preset the form; any other type leaves both switches off and the price
     * area as the layout defines it.
     */
    private void initValue() {

        switch (goodsType) {
            case GOODS_TYPE_SUPER_MAX_PRICE:
                switchMaxGoods.setChecked(true);

                // Set by hand here because the switch listener that normally shows the price area
                // is not attached yet.
                viewPrice.setVisibility(View.VISIBLE);
                editPrice.setText(price);
                // Puts the cursor after the preset price so typing continues at its end.
                editPrice.setSelection(price.length());
                // A zero original price, such as "0", leaves the field empty rather than showing
                // 0.
                if (!TextUtils.isEmpty(orgPrice) && Float.valueOf(orgPrice) != 0)
                    editOrgPrice.setText(orgPrice);

                break;
            case GOODS_TYPE_PRICELESS:
                viewPrice.setVisibility(View.GONE);
                switchNoPriceGoods.setChecked(true);

                break;
        }

    }

    /**
     * Builds the result from the switch state at close time: price mode returns type 2 with the
     * price and original price that save() read from the fields, no-price mode returns 3, and
     * neither returns 1 with no prices.
     */
    @Override
    public void finish() {
        if (isSave) {
            Intent intent = new Intent();

            if (switchMaxGoods.isChecked()) {
                intent.putExtra("price", price);
                intent.putExtra("orgPrice", orgPrice);
                intent.putExtra("orderType", GOODS_TYPE_SUPER_MAX_PRICE);
                ViewUtils.showToast("特殊商品设置成功");

            } else if (switchNoPriceGoods.isChecked()) {
                intent.putExtra("orderType", GOODS_TYPE_PRICELESS);
                ViewUtils.showToast("特殊商品设置成功");
            } else {
                intent.putExtra("orderType", GOODS_TYPE_GENERAL);
            }
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();

    }


    /**
     * Opens the screen in price mode with the given prices filled in.
     */
    public static void start(Activity activity, String price, String orgPrice, int requestCode) {
        Intent intent = new Intent(activity, SpecialGoodsSettingAct.class);
        intent.putExtra("price", price);
        intent.putExtra("orgPrice", orgPrice);
        intent.putExtra("orderType", GOODS_TYPE_SUPER_MAX_PRICE);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

    /**
     * Passes no price extras, so onCreate reads the "price" and "orgPrice" extras as absent.
     */
    public static void start(Activity activity, int orderType, int requestCode) {
        Intent intent = new Intent(activity, SpecialGoodsSettingAct.class);
        intent.putExtra("orderType", orderType);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

}
