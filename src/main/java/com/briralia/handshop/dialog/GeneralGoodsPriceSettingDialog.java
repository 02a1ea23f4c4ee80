/*
 * A price editor for a retail item, with a sale price, an original price and an optional bulk
 * price, typed on an in-dialog VirtualkeyBoardView instead of the system keyboard. Focus changes
 * record which field the keyboard writes to. The keyboard's enter callback checks the three fields
 * and emits them as one BigDecimal array through onObserverDataChange. The chainable setters
 * prefill the fields and showBulkPrice reveals the bulk row; they all use views created in
 * initView.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.VirtualkeyBoardView;

import java.math.BigDecimal;

/**
 * 设置零售商品的商品价格、原价、批发价
 */
public class GeneralGoodsPriceSettingDialog extends BaseDialog<BigDecimal[]> implements View.OnFocusChangeListener {

    EditText etPrice;
    EditText etOrgPrice;
    EditText etBulkPrice;
    View layouBulkPrice;
    VirtualkeyBoardView virtualkeyBoardView;

    /**
     * The field the virtual keyboard writes to; null until a field gains focus or the keyboard
     * first asks for one.
     */
    EditText focusEditText;

    public GeneralGoodsPriceSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        etPrice = findViewById(R.id.etPrice);
        etOrgPrice = findViewById(R.id.etOrgPrice);
        etBulkPrice = findViewById(R.id.etBulkPrice);
        layouBulkPrice = findViewById(R.id.layouBulkPrice);
        virtualkeyBoardView = findViewById(R.id.keyBoard);

        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etOrgPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etBulkPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etPrice.setOnFocusChangeListener(this);
        etOrgPrice.setOnFocusChangeListener(this);
        etBulkPrice.setOnFocusChangeListener(this);

        // System soft input is turned off on all three fields, so only the virtual keyboard is
        // used.
        ViewUtils.disableShowSoftInput(etPrice);
        ViewUtils.disableShowSoftInput(etOrgPrice);
        ViewUtils.disableShowSoftInput(etBulkPrice);

        virtualkeyBoardView.setVirtualKeyListener(new VirtualkeyBoardView.VirtualKeyListener() {
            @Override
            public EditText getFocusEditText() {
                // When no field has been focused yet, input goes to the sale price field, which is
                // made focusable and given its length rule.
                if (focusEditText == null) {
                    focusEditText = etPrice;
                    focusEditText.setFocusable(true);
                    ViewUtils.setEditTextLength(focusEditText);
                }
                return focusEditText;
            }

            @Override
            public void dismiss() {
                GeneralGoodsPriceSettingDialog.this.dismiss();
            }

            @Override
            public void enter() {
                String priceStr = etPrice.getText().toString();
                String orgPriceStr = etOrgPrice.getText().toString();
                String bulkPriceStr = etBulkPrice.getText().toString();

                if(TextUtils.isEmpty(priceStr)) {
                    ViewUtils.showToast("请输入零售价");
                    return;
                }

                BigDecimal curPrice = new BigDecimal(priceStr);
                // The sale price is required and must be above zero; "0.00" is rejected because
                // compareTo ignores scale.
                if(curPrice.compareTo(BigDecimal.ZERO) <= 0) {
                    ViewUtils.showToast("零售价不能为0");
                    return;
                }

                BigDecimal orgPrice = null;
                if(!TextUtils.isEmpty(orgPriceStr)) {
                    orgPrice = new BigDecimal(orgPriceStr);
                    // The original price is optional but may not be below the sale price: with a
                    // sale price of 10, an original of 10 passes and 9.99 is rejected.
                    if(orgPrice.compareTo(curPrice) < 0) {
                        ViewUtils.showToast("原价不能小于零售价");
                        return;
                    }
                }

                BigDecimal bulkPrice = null;
                if(!TextUtils.isEmpty(bulkPriceStr)) {
                    bulkPrice = new BigDecimal(bulkPriceStr);
                    // The bulk price is optional and is only checked against zero, not against the
                    // other prices.
                    if(bulkPrice.compareTo(BigDecimal.ZERO) <= 0) {
                        ViewUtils.showToast("批发价不能为0");
                        return;
                    }
                }
                // The order is sale, original, bulk, and a blank optional field leaves null in its
                // slot, e.g. {10, null, 8}.
                BigDecimal[] virtualPrices = new BigDecimal[] {curPrice, orgPrice, bulkPrice};

                // Enter does not dismiss the dialog itself.
                onObserverDataChange(virtualPrices);

            }
        });


    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does not clear focusEditText, so the last focused field stays the
        // keyboard's target.
        if(hasFocus) {
            focusEditText = (EditText)v;
        }
    }

    public GeneralGoodsPriceSettingDialog showBulkPrice() {
        layouBulkPrice.setVisibility(View.VISIBLE);
        return this;
    }

    public GeneralGoodsPriceSettingDialog setCurPrice(String curPrice) {
        etPrice.setText(curPrice);
        return this;
    }

    public GeneralGoodsPriceSettingDialog setOrgPrice(String orgPrice) {
        etOrgPrice.setText(orgPrice);
        return this;
    }

    public GeneralGoodsPriceSettingDialog setBulkPrice(String bulkPrice) {
        etBulkPrice.setText(bulkPrice);
        return this;
    }

    public static GeneralGoodsPriceSettingDialog build(Context context) {
        return new GeneralGoodsPriceSettingDialog(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_general_goods_price;
    }
}
