/*
 * Binds UnifiedDialog's annotated fields to views found in source and routes ibClose and btnOk
 * clicks to onViewClicked. A required view missing from source makes the lookup throw, so the
 * layout must contain every id used here. unbind clears all target fields and both click
 * listeners, and it can run only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;

public class UnifiedDialog_ViewBinding implements Unbinder {
    private UnifiedDialog target;

    /**
     * Kept so unbind can remove the click listeners from the two clickable views.
     */
    private View ibCloseView;
    private View btnOkView;

    public UnifiedDialog_ViewBinding(UnifiedDialog target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        // One variable serves both clickable views. Each view is found once and then cast for its
        // field.
        View view;
        view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onViewClicked'");
        target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
        ibCloseView = view;
        // The debouncing listener suppresses rapid repeat clicks, so onViewClicked is not run
        // twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slLogin = Utils.findRequiredViewAsType(source, R.id.slLogin, "field 'slLogin'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
        UnifiedDialog target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means the stored listeners no longer reach the dialog through
        // this binding.
        this.target = null;

        target.img = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.layoutContent = null;
        target.ibClose = null;
        target.btnOk = null;
        target.slLogin = null;

        // Removing the listeners stops the views from holding the dialog after unbinding.
        ibCloseView.setOnClickListener(null);
        ibCloseView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
