/*
 * Connects MemberCenterFragment's annotated fields to views found in the given layout and routes
 * eight clickable views to its onViewClicked. The constructor looks up each required view, assigns
 * eleven fields and keeps its own reference to each clickable view. unbind later uses those
 * references to remove the listeners and clears every assigned field. The superclass constructor
 * runs first, and the superclass unbind runs last.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.DropDownListView;

public class MemberCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private MemberCenterFragment target;
    /**
     * One reference is kept per clickable view so unbind can remove each listener without looking
     * the views up again.
     */
    private View btnGuideVideoView;
    private View btnMyMembersView;
    private View btnMembershipCardSettingsView;
    private View btnVipMemberSettingsView;
    private View btnExchangeCashView;
    private View btnVipMemberCountView;
    private View btnAccumulativeInviteMemberView;
    private View btnAccumulativeReturnGoldCoinsView;

    public MemberCenterFragment_ViewBinding(MemberCenterFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested type, and the message names the field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvRegisteredMemberCount = Utils.findRequiredViewAsType(source, R.id.tvRegisteredMemberCount, "field 'tvRegisteredMemberCount'", TextView.class);
        target.tvAccumulativeRecharge = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeRecharge, "field 'tvAccumulativeRecharge'", TextView.class);
        target.tvAccumulativeReturn = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeReturn, "field 'tvAccumulativeReturn'", TextView.class);
        // The raw DropDownListView class is passed, so the SortItem element type is not checked
        // here.
        target.dropViewdateSelect = Utils.findRequiredViewAsType(source, R.id.dropViewdateSelect, "field 'dropViewdateSelect'", DropDownListView.class);
        target.tvVipMemberCount = Utils.findRequiredViewAsType(source, R.id.tvVipMemberCount, "field 'tvVipMemberCount'", TextView.class);
        target.tvAccumulativeInviteMember = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeInviteMember, "field 'tvAccumulativeInviteMember'", TextView.class);
        target.tvAccumulativeReturnGoldCoins = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeReturnGoldCoins, "field 'tvAccumulativeReturnGoldCoins'", TextView.class);
        target.viewLabelNew = Utils.findRequiredView(source, R.id.viewLabelNew, "field 'viewLabelNew'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // btnGuideVideo is both a bound field and a click target, so one lookup serves both. The
        // view is cast into the field and also stored for listener removal.
        view = Utils.findRequiredView(source, R.id.btnGuideVideo, "field 'btnGuideVideo' and method 'onViewClicked'");
        target.btnGuideVideo = Utils.castView(view, R.id.btnGuideVideo, "field 'btnGuideVideo'", TextView.class);
        btnGuideVideoView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one, so
        // a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining seven views are click targets only and have no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btnMyMembers, "method 'onViewClicked'");
        btnMyMembersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMembershipCardSettings, "method 'onViewClicked'");
        btnMembershipCardSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVipMemberSettings, "method 'onViewClicked'");
        btnVipMemberSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnExchangeCash, "method 'onViewClicked'");
        btnExchangeCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVipMemberCount, "method 'onViewClicked'");
        btnVipMemberCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAccumulativeInviteMember, "method 'onViewClicked'");
        btnAccumulativeInviteMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAccumulativeReturnGoldCoins, "method 'onViewClicked'");
        btnAccumulativeReturnGoldCoinsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberCenterFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it no longer holds views after unbinding.
        // Fragment code that touches them after this point would get a NullPointerException.
        target.txtTitle = null;
        target.tvRegisteredMemberCount = null;
        target.tvAccumulativeRecharge = null;
        target.tvAccumulativeReturn = null;
        target.dropViewdateSelect = null;
        target.tvVipMemberCount = null;
        target.tvAccumulativeInviteMember = null;
        target.tvAccumulativeReturnGoldCoins = null;
        target.viewLabelNew = null;
        target.refreshLayout = null;
        target.btnGuideVideo = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the fragment.
        btnGuideVideoView.setOnClickListener(null);
        btnGuideVideoView = null;
        btnMyMembersView.setOnClickListener(null);
        btnMyMembersView = null;
        btnMembershipCardSettingsView.setOnClickListener(null);
        btnMembershipCardSettingsView = null;
        btnVipMemberSettingsView.setOnClickListener(null);
        btnVipMemberSettingsView = null;
        btnExchangeCashView.setOnClickListener(null);
        btnExchangeCashView = null;
        btnVipMemberCountView.setOnClickListener(null);
        btnVipMemberCountView = null;
        btnAccumulativeInviteMemberView.setOnClickListener(null);
        btnAccumulativeInviteMemberView = null;
        btnAccumulativeReturnGoldCoinsView.setOnClickListener(null);
        btnAccumulativeReturnGoldCoinsView = null;

        // Superclass bindings are released after this class's own.
        super.unbind();
    }
}
