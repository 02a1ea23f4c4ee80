/*
 * Adds to the keypad dialog chainable setters for the two prices, for whether the original price
 * may stay empty and for the result callback, then checks both fields on OK before reporting.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.briralia.handshop.Interface.IndefiniteParamCallBack;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * Keypad dialog for a goods price and its original price. OK reports the price alone, or the price
 * and the original price when one is typed.
 */
public class VirtualkeyBoardPriceDialog extends VirtualkeyBoardDialog {

    private IndefiniteParamCallBack<BigDecimal> callBack;
    private boolean allowOrgPriceEmpty = true;

    public VirtualkeyBoardPriceDialog(Context context) {
        super(context);
    }

    public static VirtualkeyBoardPriceDialog build(Context context) {
        return new VirtualkeyBoardPriceDialog(context);
    }

    public VirtualkeyBoardPriceDialog setCurPrice(String curPrice) {
        this.curPrice = curPrice;
        // Puts the caret after the preset price.
        etCurPrice.setText(curPrice);
        etCurPrice.setSelection(etCurPrice.getText().length());
        return this;
    }

    public VirtualkeyBoardPriceDialog setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
        etOrgPrice.setText(orgPrice);
        return this;
    }

    public VirtualkeyBoardPriceDialog isAllowOrgPriceEmpty(boolean allowOrgPriceEmpty) {
        this.allowOrgPriceEmpty = allowOrgPriceEmpty;
        return this;
    }

    public VirtualkeyBoardPriceDialog onResultCallBack(IndefiniteParamCallBack<BigDecimal> callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void ok() {
        // Both fields are read afresh on OK, so the inherited curPrice and orgPrice mirror what
        // was typed; a missing price keeps the dialog open with a toast.
        curPrice = etCurPrice.getText().toString();
        orgPrice = etOrgPrice.getText().toString();
        if (TextUtils.isEmpty(curPrice)) {
            ViewUtils.showToast("请输入价格");
            return;
        }
        if (TextUtils.isEmpty(orgPrice)) {
            if (!allowOrgPriceEmpty) {
                ViewUtils.showToast("请输入原价");
                return;
            }
            // With price 12.5 and an empty original price the callback gets one value, 12.5; with
            // original price 20 it gets 12.5 and 20. The callback must be set through
            // onResultCallBack first.
            callBack.onCall(new BigDecimal(curPrice));
        } else {
            callBack.onCall(new BigDecimal(curPrice), new BigDecimal(orgPrice));
        }
        // Reached only after the callback ran; any failed check returned earlier with the dialog
        // still open.
        dismiss();
    }
}
