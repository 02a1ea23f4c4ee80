/*
 * Binds the upgrade activity's title text and pager to their fields and clears them on unbind. The
 * one-argument constructor searches from the window's decor view, so the activity's content must
 * already be set. A second unbind throws, because target is nulled on the first.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VipUpgradeAct_ViewBinding extends BasicAct_ViewBinding {
    private VipUpgradeAct target;

    public VipUpgradeAct_ViewBinding(VipUpgradeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipUpgradeAct_ViewBinding(VipUpgradeAct target, View source) {
        super(target, source);

        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VipUpgradeAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.viewPager = null;

        super.unbind();
    }
}
