/*
 * Wires UpgradeSuccessDialog's btnPass and btnRegisterSmallProgram to onViewClicked through
 * debouncing click listeners. No fields are bound. unbind removes both listeners once and throws
 * if called again.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class UpgradeSuccessDialog_ViewBinding implements Unbinder {
    private UpgradeSuccessDialog target;

    private View btnPassView;
    private View btnRegisterSmallProgramView;

    public UpgradeSuccessDialog_ViewBinding(UpgradeSuccessDialog target, View source) {
        this.target = target;

        View view;
        // Only a click method is bound here, so the view is kept solely for unbinding and is never
        // cast.
        view = Utils.findRequiredView(source, R.id.btnPass, "method 'onViewClicked'");
        btnPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegisterSmallProgram, "method 'onViewClicked'");
        btnRegisterSmallProgramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeSuccessDialog target = this.target;
        // A repeated unbind fails fast, since the views and listeners were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing the listeners releases their hold on the dialog.
        btnPassView.setOnClickListener(null);
        btnPassView = null;
        btnRegisterSmallProgramView.setOnClickListener(null);
        btnRegisterSmallProgramView = null;
    }
}
