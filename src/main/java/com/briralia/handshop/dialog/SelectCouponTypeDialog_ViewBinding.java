/*
 * Connects the four clickable views of SelectCouponTypeDialog's layout to its onViewClicked
 * handler, and undoes that connection. The constructor looks up each id in source, keeps the view
 * in a field and attaches a DebouncingOnClickListener that forwards the click to the target.
 * unbind clears the target, removes each listener and drops the view references. It may run only
 * once.
 */
package com.briralia.handshop.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SelectCouponTypeDialog_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, and used by unbind as the marker that the bindings
     * still exist.
     */
    private SelectCouponTypeDialog target;

    private View viewTvCashCoupon;

    private View viewLayoutCashCouponHelper;

    private View viewTvCoupon;

    private View viewLayoutCouponHelper;


    public SelectCouponTypeDialog_ViewBinding(final SelectCouponTypeDialog target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws if the id is missing from source. The text argument names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.tvCashCoupon, "method 'onViewClicked'");
        viewTvCashCoupon = view;
        // The debouncing listener drops taps that arrive too soon after a handled one, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCashCouponHelper, "method 'onViewClicked'");
        viewLayoutCashCouponHelper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCoupon, "method 'onViewClicked'");
        viewTvCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCouponHelper, "method 'onViewClicked'");
        viewLayoutCouponHelper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    public void unbind() {
        // A second unbind fails loudly instead of doing nothing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing each listener before nulling its field stops later taps from reaching a
        // released dialog.
        viewTvCashCoupon.setOnClickListener(null);
        viewTvCashCoupon = null;
        viewLayoutCashCouponHelper.setOnClickListener(null);
        viewLayoutCashCouponHelper = null;
        viewTvCoupon.setOnClickListener(null);
        viewTvCoupon = null;
        viewLayoutCouponHelper.setOnClickListener(null);
        viewLayoutCouponHelper = null;
    }

}
