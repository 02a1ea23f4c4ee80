/*
 * Butter Knife binding that routes taps on the pay button to RechargeAmountActivity.onClick
 * through a DebouncingOnClickListener, which drops taps that come in quick succession; unbind
 * detaches the listener and drops the references.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class RechargeAmountActivity_ViewBinding extends BasicAct_ViewBinding {
    private RechargeAmountActivity target;

    /**
     * Kept so unbind can remove the listener.
     */
    private View viewBtnPay;

    public RechargeAmountActivity_ViewBinding(RechargeAmountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeAmountActivity_ViewBinding(final RechargeAmountActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the layout has no btnPay.
        view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClick'");
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener releases the anonymous class that holds the activity.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

        super.unbind();
    }
}
