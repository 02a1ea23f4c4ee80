/*
 * Binds the four CommonPriceInputDialog view fields to views found in source, and clears them
 * again in unbind.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CommonPriceInputDialog_ViewBinding implements Unbinder {
    private CommonPriceInputDialog target;

    public CommonPriceInputDialog_ViewBinding(CommonPriceInputDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonPriceInputDialog target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared.
        this.target = null;

        target.etInput = null;
        target.tvHint = null;
        target.btnCancel = null;
        target.btnOk = null;
    }
}
