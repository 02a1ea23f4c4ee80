/*
 * Connects StaffMineFragment's fields and click handler to the views of its layout, and later
 * disconnects them. The constructor looks up each view in source by id and stores it in the
 * fragment's field after a type check. For the eight clickable ids it also attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. References to those eight views are
 * kept here as well, so unbind can remove their listeners. unbind clears the fragment's fields and
 * these references once, then hands over to BaseFragment_ViewBinding.unbind.
 */
package com.briralia.handshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class StaffMineFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private StaffMineFragment target;

    /**
     * Clickable views kept only so unbind can detach their listeners; five of them have no
     * matching field in the fragment.
     */
    private View viewLayoutOrder;
    private View viewLayoutMyTeam;
    private View viewLayoutAddMember;
    private View viewLayoutVisitorNum;
    private View viewLayoutMyTeamOrder;
    private View viewLayoutBrowseNum;
    private View viewLayoutSetting;
    private View viewLayoutSwitchShop;

    /**
     * Calls the base binding constructor first, then binds this fragment's views. Any id missing
     * from source, or of the wrong view type, makes the Utils lookup throw, and the quoted text
     * names the field or method in that error.
     */
    public StaffMineFragment_ViewBinding(final StaffMineFragment target, View source) {
        super(target, source);

        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tvBrowseNum, "field 'tvBrowseNum'", TextView.class);
        target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tvVisitorNum, "field 'tvVisitorNum'", TextView.class);
        target.tvTeamOrderCount = Utils.findRequiredViewAsType(source, R.id.tvTeamOrderCount, "field 'tvTeamOrderCount'", TextView.class);
        // The view is fetched once as a plain View for the listener and then cast into the field,
        // so a single lookup serves both the field and the click handler.
        viewLayoutOrder = Utils.findRequiredView(source, R.id.layoutOrder, "field 'layoutOrder' and method 'onViewClicked'");
        target.layoutOrder = Utils.castView(viewLayoutOrder, R.id.layoutOrder, "field 'layoutOrder'", LinearLayout.class);
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still
        // pending; doClick passes the tapped view on so onViewClicked can switch on its id.
        viewLayoutOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // line01 is declared as a plain View, so no cast is needed.
        target.line01 = Utils.findRequiredView(source, R.id.line01, "field 'line01'");
        viewLayoutMyTeam = Utils.findRequiredView(source, R.id.layoutMyTeam, "field 'layoutMyTeam' and method 'onViewClicked'");
        target.layoutMyTeam = Utils.castView(viewLayoutMyTeam, R.id.layoutMyTeam, "field 'layoutMyTeam'", RelativeLayout.class);
        viewLayoutMyTeam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLayoutAddMember = Utils.findRequiredView(source, R.id.layoutAddMember, "field 'layoutAddMember' and method 'onViewClicked'");
        target.layoutAddMember = Utils.castView(viewLayoutAddMember, R.id.layoutAddMember, "field 'layoutAddMember'", RelativeLayout.class);
        viewLayoutAddMember.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.layoutStaffFun = Utils.findRequiredViewAsType(source, R.id.layoutStaffFun, "field 'layoutStaffFun'", LinearLayout.class);
        target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.imgShopLogo, "field 'imgShopLogo'", ImageView.class);
        target.tvTeamCount = Utils.findRequiredViewAsType(source, R.id.tvTeamCount, "field 'tvTeamCount'", TextView.class);
        // This row has no field in the fragment, so it is looked up only for its listener; the
        // same holds for the four rows after it.
        viewLayoutSwitchShop = Utils.findRequiredView(source, R.id.layoutSwitchShop, "method 'onViewClicked'");
        viewLayoutSwitchShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLayoutBrowseNum = Utils.findRequiredView(source, R.id.layoutBrowseNum, "method 'onViewClicked'");
        viewLayoutBrowseNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLayoutVisitorNum = Utils.findRequiredView(source, R.id.layoutVisitorNum, "method 'onViewClicked'");
        viewLayoutVisitorNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLayoutMyTeamOrder = Utils.findRequiredView(source, R.id.layoutMyTeamOrder, "method 'onViewClicked'");
        viewLayoutMyTeamOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        viewLayoutSetting = Utils.findRequiredView(source, R.id.layoutSetting, "method 'onViewClicked'");
        viewLayoutSetting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        StaffMineFragment target = this.target;
        // target is set to null just below, so a second unbind call fails here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleBar = null;
        target.imgHead = null;
        target.tvNickName = null;
        target.tvShopName = null;
        target.tvOrderNum = null;
        target.tvBrowseNum = null;
        target.tvVisitorNum = null;
        target.tvTeamOrderCount = null;
        target.layoutOrder = null;
        target.line01 = null;
        target.layoutMyTeam = null;
        target.layoutAddMember = null;
        target.layoutStaffFun = null;
        target.imgShopLogo = null;
        target.tvTeamCount = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // hold the fragment; the view references are then dropped.
        viewLayoutOrder.setOnClickListener(null);
        viewLayoutOrder = null;
        viewLayoutMyTeam.setOnClickListener(null);
        viewLayoutMyTeam = null;
        viewLayoutAddMember.setOnClickListener(null);
        viewLayoutAddMember = null;
        viewLayoutSwitchShop.setOnClickListener(null);
        viewLayoutSwitchShop = null;
        viewLayoutBrowseNum.setOnClickListener(null);
        viewLayoutBrowseNum = null;
        viewLayoutVisitorNum.setOnClickListener(null);
        viewLayoutVisitorNum = null;
        viewLayoutMyTeamOrder.setOnClickListener(null);
        viewLayoutMyTeamOrder = null;
        viewLayoutSetting.setOnClickListener(null);
        viewLayoutSetting = null;

        // The base binding is released last, after this class has cleared its own bindings.
        super.unbind();
    }
}
