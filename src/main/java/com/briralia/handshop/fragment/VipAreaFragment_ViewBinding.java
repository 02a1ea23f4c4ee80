/*
 * Wires VipAreaFragment's views to the inflated layout and releases them again. The constructor
 * lets ListViewFragment_ViewBinding bind the inherited fields first. It then looks up each
 * required view by id, casting it to its declared type, and sends clicks on two views to the same
 * target.onViewClicked(). unbind() undoes this in reverse: it clears its own fields and listeners
 * before calling super.unbind(), and it may run only once per binding.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CountDownTextView;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.refreshheader.MaterialHeader;

public class VipAreaFragment_ViewBinding extends ListViewFragment_ViewBinding {
    /**
     * Held only until unbind(); a null value marks the binding as already cleared.
     */
    private VipAreaFragment target;

    /**
     * Both views are kept so unbind() can later remove their click listeners.
     */
    private View layoutExperienceNowView;
    private View btnExperienceNowView;

    public VipAreaFragment_ViewBinding(final VipAreaFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an error naming the field if the id is missing or the view
        // has another type, so the layout must contain every one of these ids.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classicsHeader, "field 'classicsHeader'", MaterialHeader.class);
        target.imgPackageIcon = Utils.findRequiredViewAsType(source, R.id.imgPackageIcon, "field 'imgPackageIcon'", ImageView.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
        target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tvPackagePrice, "field 'tvPackagePrice'", TextView.class);
        target.tvPackageOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvPackageOriginalPrice, "field 'tvPackageOriginalPrice'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", CountDownTextView.class);
        target.layoutExperienceCountDown = Utils.findRequiredViewAsType(source, R.id.layoutExperienceCountDown, "field 'layoutExperienceCountDown'", ShadowLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
        target.ibFloat = Utils.findRequiredViewAsType(source, R.id.ibFloat, "field 'ibFloat'", AppCompatImageButton.class);
        target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragContainer.class);
        layoutExperienceNowView = Utils.findRequiredView(source, R.id.layoutExperienceNow, "method 'onViewClicked'");
        // The debouncing listener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap runs onViewClicked() once.
        layoutExperienceNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // This view uses the same handler as the one above, so the fragment cannot tell which of
        // the two was tapped.
        btnExperienceNowView = Utils.findRequiredView(source, R.id.btnExperienceNow, "method 'onViewClicked'");
        btnExperienceNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override public void unbind() {
        VipAreaFragment target = this.target;
        // A second call fails at once here instead of working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRoot = null;
        target.titleBar = null;
        target.classicsHeader = null;
        target.imgPackageIcon = null;
        target.tvPackageName = null;
        target.tvPackagePrice = null;
        target.tvPackageOriginalPrice = null;
        target.tvCountDown = null;
        target.layoutExperienceCountDown = null;
        target.layoutContainer = null;
        target.ibFloat = null;
        target.dragView = null;

        // Removing the listeners stops these views from holding anonymous classes that reference
        // the fragment.
        layoutExperienceNowView.setOnClickListener(null);
        layoutExperienceNowView = null;
        btnExperienceNowView.setOnClickListener(null);
        btnExperienceNowView = null;

        // The parent's cleanup runs last, the reverse of the constructor, where super ran first.
        super.unbind();
    }
}
