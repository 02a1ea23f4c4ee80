package com.briralia.handshop.dialog;

import android.content.Context;

/**
 * The price keypad for a time-limited discount: the price typed is the discount price.
 */
public class VirtualkeyBoardPriceLimitDialog extends VirtualkeyBoardPriceDialog {

    public VirtualkeyBoardPriceLimitDialog(Context context) {
        super(context);
        etCurPrice.setHint("请输入限时折扣价");
    }

    public static VirtualkeyBoardPriceLimitDialog build(Context context) {
        return new VirtualkeyBoardPriceLimitDialog(context);
    }
}
