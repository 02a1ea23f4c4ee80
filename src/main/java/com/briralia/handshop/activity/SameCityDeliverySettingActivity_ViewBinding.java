/*
 * Attaches one shared handler, SameCityDeliverySettingActivity.onClick, to three views of the
 * activity, on top of the bindings made by the superclass. No fields of the target are set here.
 * The views are kept only in this object so unbind can detach their listeners. The handler
 * receives the clicked view, so it must tell the three apart by that view. unbind may run once; a
 * second call throws because target is already null.
 */
package com.briralia.handshop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class SameCityDeliverySettingActivity_ViewBinding extends BasicAct_ViewBinding {
    private SameCityDeliverySettingActivity target;

    private View btnRechargeView;

    private View clickView;

    private View tvBalanceInsufficientTipsView;

    public SameCityDeliverySettingActivity_ViewBinding(SameCityDeliverySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SameCityDeliverySettingActivity_ViewBinding(final SameCityDeliverySettingActivity target,
            View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnRecharge, "method 'onClick'");
        btnRechargeView = view;
        // The debouncing listener suppresses a click that arrives before its re-enable has run on
        // the main thread, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view is found by a raw numeric resource id instead of an R.id constant.
        view = Utils.findRequiredView(source, 2131297288, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBalanceInsufficientTips, "method 'onClick'");
        tvBalanceInsufficientTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SameCityDeliverySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Listeners are removed before super.unbind so these views no longer hold the target
        // through the anonymous listeners.
        btnRechargeView.setOnClickListener(null);
        btnRechargeView = null;
        clickView.setOnClickListener(null);
        clickView = null;
        tvBalanceInsufficientTipsView.setOnClickListener(null);
        tvBalanceInsufficientTipsView = null;

        super.unbind();
    }
}
