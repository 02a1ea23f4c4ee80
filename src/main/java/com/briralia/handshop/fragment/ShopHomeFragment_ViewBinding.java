/*
 * Binds the views of a shop home screen to a ShopHomeFragment's fields and sends clicks from four
 * of them to that fragment's onViewClicked. The constructor finds each view by id in the source
 * view, checks its type and stores it on the target. For the clickable views it also keeps the
 * View here, so that unbind can detach the listener later. unbind reverses this: it clears the
 * target's fields, removes the four listeners and then lets the parent binding release its own
 * views. It may run once per instance.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.header.ShopHomeHeaderView;
import com.briralia.handshop.view.refreshheader.MaterialHeader;
import com.briralia.handshop.view.shopHome.IntoGroupExchangeView;
import com.briralia.handshop.view.shopHome.MakingHelperView;
import com.briralia.handshop.view.shopHome.ShopHomeNoticeView;
import com.briralia.handshop.view.shopHome.ShopManagerV2View;

public class ShopHomeFragment_ViewBinding extends ListViewFragment_ViewBinding {
    /**
     * Set from construction until unbind and null afterwards, which is how unbind detects a second
     * call.
     */
    private ShopHomeFragment target;

    /**
     * These four hold the clickable views so unbind can still reach them to clear listeners after
     * the target's typed fields are nulled.
     */
    private View btnScanView;
    private View btnCaseLibraryView;
    private View ibFloatView;
    private View btnCollectMoneyCodeView;

    public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
        // The parent binds its own views from the same source first, mirroring unbind, which
        // releases the parent last.
        super(target, source);

        this.target = target;

        View view;
        // A missing id fails here with an exception naming this field and method, so the layout
        // must contain every id bound below.
        view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onViewClicked'");
        // Fails with an exception if the found view is not an ImageView.
        target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", ImageView.class);
        btnScanView = view;
        // The debouncing listener filters repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share this handler, and the passed view is the one
                // clicked, so it can be told apart by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCaseLibrary, "field 'btnCaseLibrary' and method 'onViewClicked'");
        target.btnCaseLibrary = Utils.castView(view, R.id.btnCaseLibrary, "field 'btnCaseLibrary'", ImageView.class);
        btnCaseLibraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.classicsHeader = Utils.findRequiredViewAsType(source, R.id.classicsHeader, "field 'classicsHeader'", MaterialHeader.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headview, "field 'headerView'", ShopHomeHeaderView.class);
        // Bound as a plain View, so no type check is made.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.shopManagerView = Utils.findRequiredViewAsType(source, R.id.shopManagerView, "field 'shopManagerView'", ShopManagerV2View.class);
        target.intoGroupExchangeView = Utils.findRequiredViewAsType(source, R.id.intoGroupExchangeView, "field 'intoGroupExchangeView'", IntoGroupExchangeView.class);
        target.makingHelperView = Utils.findRequiredViewAsType(source, R.id.makingHelperView, "field 'makingHelperView'", MakingHelperView.class);
        view = Utils.findRequiredView(source, R.id.ibFloat, "field 'ibFloat' and method 'onViewClicked'");
        target.ibFloat = Utils.castView(view, R.id.ibFloat, "field 'ibFloat'", AppCompatImageButton.class);
        ibFloatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragContainer.class);
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
        target.noticeView = Utils.findRequiredViewAsType(source, R.id.noticeView, "field 'noticeView'", ShopHomeNoticeView.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.btnCollectMoneyCode, "field 'btnCollectMoneyCode' and method 'onViewClicked'");
        target.btnCollectMoneyCode = Utils.castView(view, R.id.btnCollectMoneyCode, "field 'btnCollectMoneyCode'", ImageView.class);
        btnCollectMoneyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopHomeFragment target = this.target;
        // Without this check a second call would reach setOnClickListener on fields already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnScan = null;
        target.btnCaseLibrary = null;
        target.classicsHeader = null;
        target.headerView = null;
        target.statusBar = null;
        target.shopManagerView = null;
        target.intoGroupExchangeView = null;
        target.makingHelperView = null;
        target.ibFloat = null;
        target.dragView = null;
        target.layoutRoot = null;
        target.noticeView = null;
        target.appbarlayout = null;
        target.btnCollectMoneyCode = null;

        // Removing each listener drops the anonymous class's hold on target, so these views no
        // longer keep the fragment reachable.
        btnScanView.setOnClickListener(null);
        btnScanView = null;
        btnCaseLibraryView.setOnClickListener(null);
        btnCaseLibraryView = null;
        ibFloatView.setOnClickListener(null);
        ibFloatView = null;
        btnCollectMoneyCodeView.setOnClickListener(null);
        btnCollectMoneyCodeView = null;

        // The parent runs last, the reverse of the constructor's order.
        super.unbind();
    }
}
