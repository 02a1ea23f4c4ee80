/*
 * Binds the VisitorFragment's views from an inflated layout, sends clicks on five of them to the
 * fragment's onViewClicked, and undoes all of it in unbind. The constructor lets the parent
 * binding fill the inherited fields first. It then looks up each required view by id and keeps
 * private references to the clickable ones. unbind may run only once: it clears the fragment's
 * fields, detaches the listeners through those kept references, and then hands off to the parent.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VisitorFragment_ViewBinding extends ListViewFragment_ViewBinding {

    /**
     * Holds the bound fragment until unbind; after that it is null, which marks the binding as
     * cleared.
     */
    private VisitorFragment target;
    /**
     * Kept apart from the fragment's field so unbind can still detach the listener after that
     * field has been nulled.
     */
    private View btnReleaseActivityView;
    private View btnSortByVisitTimeView;
    private View btnSortByTransactionAmountView;
    private View btnSortByPurchaseTimesView;
    private View btnFilterView;

    public VisitorFragment_ViewBinding(VisitorFragment target, View source) {
        // The parent binding runs first, so the inherited list fields are set before this
        // fragment's own views.
        super(target, source);

        this.target = target;

        target.layoutFilter = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter'");
        View view;
        // findRequiredView throws when the id is missing, and the message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.btnReleaseActivity, "field 'btnReleaseActivity' and method 'onViewClicked'");
        target.btnReleaseActivity = view;
        btnReleaseActivityView = view;
        // The debouncing listener drops rapid repeat taps; all five clickable views share
        // onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSortByVisitTime, "field 'btnSortByVisitTime' and method 'onViewClicked'");
        // castView checks the view just found against ViewGroup, so a layout with another view
        // type fails here with the field description rather than at a later use.
        target.btnSortByVisitTime = Utils.castView(view, R.id.btnSortByVisitTime, "field 'btnSortByVisitTime'", ViewGroup.class);
        btnSortByVisitTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSortByTransactionAmount, "field 'btnSortByTransactionAmount' and method 'onViewClicked'");
        target.btnSortByTransactionAmount = Utils.castView(view, R.id.btnSortByTransactionAmount, "field 'btnSortByTransactionAmount'", ViewGroup.class);
        btnSortByTransactionAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSortByPurchaseTimes, "field 'btnSortByPurchaseTimes' and method 'onViewClicked'");
        target.btnSortByPurchaseTimes = Utils.castView(view, R.id.btnSortByPurchaseTimes, "field 'btnSortByPurchaseTimes'", ViewGroup.class);
        btnSortByPurchaseTimesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineFilter = Utils.findRequiredView(source, R.id.lineFilter, "field 'lineFilter'");
        view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onViewClicked'");
        target.btnFilter = Utils.castView(view, R.id.btnFilter, "field 'btnFilter'", TextView.class);
        btnFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPushCount = Utils.findRequiredViewAsType(source, R.id.tvPushCount, "field 'tvPushCount'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvPushFuncOfflineTips = Utils.findRequiredViewAsType(source, R.id.tvPushFuncOfflineTips, "field 'tvPushFuncOfflineTips'", TextView.class);
        target.layoutFilterContainer = Utils.findRequiredView(source, R.id.layoutFilterContainer, "field 'layoutFilterContainer'");
    }

    @Override
    public void unbind() {
        VisitorFragment target = this.target;
        // A second call to unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutFilter = null;
        target.btnReleaseActivity = null;
        target.btnSortByVisitTime = null;
        target.btnSortByTransactionAmount = null;
        target.btnSortByPurchaseTimes = null;
        target.lineFilter = null;
        target.btnFilter = null;
        target.tvPushCount = null;
        target.tvTips = null;
        target.tvPushFuncOfflineTips = null;
        target.layoutFilterContainer = null;

        // Listeners are removed through the private references because the fragment's fields were
        // cleared just above.
        btnReleaseActivityView.setOnClickListener(null);
        btnReleaseActivityView = null;
        btnSortByVisitTimeView.setOnClickListener(null);
        btnSortByVisitTimeView = null;
        btnSortByTransactionAmountView.setOnClickListener(null);
        btnSortByTransactionAmountView = null;
        btnSortByPurchaseTimesView.setOnClickListener(null);
        btnSortByPurchaseTimesView = null;
        btnFilterView.setOnClickListener(null);
        btnFilterView = null;

        // The parent unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
