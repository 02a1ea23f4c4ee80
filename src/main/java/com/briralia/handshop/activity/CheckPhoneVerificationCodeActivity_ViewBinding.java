/*
 * Butter Knife binding that connects the activity's view fields and click handlers to a layout and
 * later disconnects them. The constructor finds each required view by id and casts it to the field
 * type. btn_back and tvCountDown also get debouncing listeners that forward to onViewClicked.
 * unbind clears the fields and listeners and then lets the base binding clear its own.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.vcview.VerificationCodeView;

public class CheckPhoneVerificationCodeActivity_ViewBinding extends BasicAct_ViewBinding {
    private CheckPhoneVerificationCodeActivity target;

    private View tvCountDownView;

    private View btnBackView;

    public CheckPhoneVerificationCodeActivity_ViewBinding(CheckPhoneVerificationCodeActivity activity) {
        // Uses the window's decor view as the root to search for views.
        this(activity, activity.getWindow().getDecorView());
    }

    public CheckPhoneVerificationCodeActivity_ViewBinding(CheckPhoneVerificationCodeActivity target, View source) {
        // The base binding runs first and binds the fields declared on BasicAct.
        super(target, source);

        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", TextView.class);
        // Kept so that unbind can detach this listener later.
        btnBackView = view;
        // DebouncingOnClickListener guards against repeated taps in quick succession before
        // forwarding the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSendCodeTips = Utils.findRequiredViewAsType(source, R.id.tvSendCodeTips, "field 'tvSendCodeTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCountDown, "field 'tvCountDown' and method 'onViewClicked'");
        target.tvCountDown = Utils.castView(view, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
        tvCountDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvErr = Utils.findRequiredViewAsType(source, R.id.tvErr, "field 'tvErr'", TextView.class);
        target.vcView = Utils.findRequiredViewAsType(source, R.id.vcView, "field 'vcView'", VerificationCodeView.class);
    }

    @Override
    public void unbind() {
        CheckPhoneVerificationCodeActivity target = this.target;
        // A null target marks the binding as already cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btn_back = null;
        target.tvSendCodeTips = null;
        target.tvCountDown = null;
        target.tvErr = null;
        target.vcView = null;

        // Listeners are removed from the kept views because the target's fields are already null
        // at this point.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvCountDownView.setOnClickListener(null);
        tvCountDownView = null;

        super.unbind();
    }
}
