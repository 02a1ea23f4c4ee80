/*
 * Binds the upgrade-package fragment's views to its fields and wires its button, then undoes both
 * on unbind. The constructor runs the base binding first. It then looks up each required view by
 * id under the given root. ButterKnife's Utils raise an error naming the field when a view is
 * missing or has the wrong type. The button's view is held separately so unbind can detach the
 * listener set here, and each binding can be unbound only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class VipUpgradeAct$MFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VipUpgradeAct.MFragment target;

    private View btnOkView;

    public VipUpgradeAct$MFragment_ViewBinding(final VipUpgradeAct.MFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvRecommendedLabel = Utils.findRequiredViewAsType(source, R.id.tvRecommendedLabel, "field 'tvRecommendedLabel'", TextView.class);
        View view;
        // One lookup serves both the btnOk field and the click wiring, so the description names
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", TextView.class);
        // Kept as a plain View so unbind can still reach it and remove the listener after the
        // target's btnOk field is nulled.
        btnOkView = view;
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession, then
        // forwards to the fragment's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tvOrgPrice, "field 'tvOrgPrice'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layoutHead, "field 'layoutHead'", LinearLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VipUpgradeAct.MFragment target = this.target;
        // Nulling target before the fields are reset makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.recyclerView = null;
        target.tvRecommendedLabel = null;
        target.btnOk = null;
        target.tvPrice = null;
        target.tvOrgPrice = null;
        target.layoutPrice = null;
        target.layoutHead = null;
        target.layoutContainer = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        btnOkView.setOnClickListener(null);
        btnOkView = null;

        super.unbind();
    }
}
