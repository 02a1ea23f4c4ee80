/*
 * Binds ShopRenewActivity's annotated fields to views found under a root view and routes clicks on
 * the pay and agreement buttons to onViewClicked; unbind undoes all of it. The two clickable views
 * are kept in fields so that their listeners can be removed later. One construction must be paired
 * with at most one unbind, because a second unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class ShopRenewActivity_ViewBinding extends BasicAct_ViewBinding {
    private ShopRenewActivity target;

    private View btnImmediatePaymentView;
    private View btnOnlineConsumeAgreementView;

    public ShopRenewActivity_ViewBinding(ShopRenewActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopRenewActivity_ViewBinding(final ShopRenewActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another type makes this fail with a message that names the
        // field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);

        target.tvStrSelectReNew = Utils.findRequiredViewAsType(source, R.id.tvStrSelectReNew, "field 'tvStrSelectReNew'", TextView.class);

        target.tvStrProBuySMProgram = Utils.findRequiredViewAsType(source, R.id.tvStrProBuySMProgram, "field 'tvStrProBuySMProgram'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.btnImmediatePayment, "field 'btnImmediatePayment' and method 'onViewClicked'");
        target.btnImmediatePayment = Utils.castView(view, R.id.btnImmediatePayment, "field 'btnImmediatePayment'", Button.class);
        btnImmediatePaymentView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives within the same
        // frame, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.tvPackageDes = Utils.findRequiredViewAsType(source, R.id.tvPackageDes, "field 'tvPackageDes'", TextView.class);

        // The agreement button has no field in the activity, only a click handler, so only the
        // view is kept here.
        view = Utils.findRequiredView(source, R.id.btnOnlineConsumeAgreement, "method 'onViewClicked'");
        btnOnlineConsumeAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopRenewActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvStrSelectReNew = null;
        target.tvStrProBuySMProgram = null;
        target.recyclerView = null;
        target.btnImmediatePayment = null;
        target.tvPackageDes = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        btnImmediatePaymentView.setOnClickListener(null);
        btnImmediatePaymentView = null;
        btnOnlineConsumeAgreementView.setOnClickListener(null);
        btnOnlineConsumeAgreementView = null;

        // The base binding clears its own views after this class has cleared its own.
        super.unbind();
    }
}
