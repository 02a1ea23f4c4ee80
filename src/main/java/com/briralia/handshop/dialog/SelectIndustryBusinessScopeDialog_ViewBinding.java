/*
 * Binds btnOk in SelectIndustryBusinessScopeDialog's layout to the dialog's onClick through a
 * debouncing listener. unbind removes that listener once; target serves as the flag that the
 * binding is still live.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class SelectIndustryBusinessScopeDialog_ViewBinding implements Unbinder {
    public SelectIndustryBusinessScopeDialog_ViewBinding(final SelectIndustryBusinessScopeDialog target, View source) {
        this.target = target;


        View view;
        // Throws if btnOk is missing from source, naming onClick in the error text.
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }

    private SelectIndustryBusinessScopeDialog target;

    private View viewBtnOk;
}
