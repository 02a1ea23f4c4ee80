/*
 * Connects AlldynamicFilterFragment's annotated fields and click handler to views in its inflated
 * layout, on top of the base filter fragment's bindings. The constructor looks up each id, assigns
 * the fields, and sends clicks from six views through debouncing listeners to onViewClicked.
 * unbind undoes all of this and then lets the parent binding clear its own part.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.R;

public class AlldynamicFilterFragment_ViewBinding extends FilterFragment_ViewBinding {
    /**
     * Held until unbind so its fields can be cleared; null afterwards marks the binding as
     * released.
     */
    private AlldynamicFilterFragment target;

    /**
     * Each clickable view is kept so unbind can remove its listener, including views that have no
     * matching field.
     */
    private View layoutHintView;
    private View btnInviteUpstreamView;
    private View btnMyQrCodeView;
    private View btnCloseTipsView;
    private View btnFilterView;
    private View btnPickPictureView;

    public AlldynamicFilterFragment_ViewBinding(AlldynamicFilterFragment target, View source) {
        // The base class binds its own fields first, so this binding only adds the fragment's
        // extra views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.layoutHint, "field 'layoutHint' and method 'onViewClicked'");
        target.layoutHint = Utils.castView(view, R.id.layoutHint, "field 'layoutHint'", LinearLayout.class);
        layoutHintView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutTabContent = Utils.findRequiredViewAsType(source, R.id.layoutTabContent, "field 'layoutTabContent'", FrameLayout.class);
        target.layoutGuideRoot = Utils.findRequiredViewAsType(source, R.id.layoutGuideRoot, "field 'layoutGuideRoot'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnInviteUpstream, "field 'btnInviteUpstream' and method 'onViewClicked'");
        target.btnInviteUpstream = Utils.castView(view, R.id.btnInviteUpstream, "field 'btnInviteUpstream'", ImageView.class);
        btnInviteUpstreamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        // btnMyQrCode, btnCloseTips, btnFilter and btnPickPicture only get click listeners; the
        // fragment has no fields for them here.
        view = Utils.findRequiredView(source, R.id.btnMyQrCode, "method 'onViewClicked'");
        btnMyQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCloseTips, "method 'onViewClicked'");
        btnCloseTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
        btnFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnPickPicture is wired even though initView hides it; a gone view receives no taps.
        view = Utils.findRequiredView(source, R.id.btnPickPicture, "method 'onViewClicked'");
        btnPickPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlldynamicFilterFragment target = this.target;
        // A second unbind fails at once instead of touching references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding these views after its view is
        // destroyed.
        target.layoutHint = null;
        target.layoutTabContent = null;
        target.layoutGuideRoot = null;
        target.btnInviteUpstream = null;
        target.lineBottom = null;
        target.appBarLayout = null;

        layoutHintView.setOnClickListener(null);
        layoutHintView = null;
        btnInviteUpstreamView.setOnClickListener(null);
        btnInviteUpstreamView = null;
        btnMyQrCodeView.setOnClickListener(null);
        btnMyQrCodeView = null;
        btnCloseTipsView.setOnClickListener(null);
        btnCloseTipsView = null;
        btnFilterView.setOnClickListener(null);
        btnFilterView = null;
        btnPickPictureView.setOnClickListener(null);
        btnPickPictureView = null;

        // The parent clears its bindings last, the reverse of the constructor's order.
        super.unbind();
    }
}
