/*
 * Binds YCMainActivity's tab bar, right-side menu container and drawer from the decor view or a
 * given root, after the base binding has bound BasicAct's fields. Each lookup throws if its id is
 * missing or of the wrong class. unbind nulls the three fields and then lets the base clear its
 * own, and a second unbind throws because target is already null.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.briralia.handshop.R;

public class YCMainActivity_ViewBinding extends BasicAct_ViewBinding {
    private YCMainActivity target;

    public YCMainActivity_ViewBinding(YCMainActivity yCMainActivity) {
        this(yCMainActivity, yCMainActivity.getWindow().getDecorView());
    }

    public YCMainActivity_ViewBinding(YCMainActivity yCMainActivity, View view) {
        super(yCMainActivity, view);
        this.target = yCMainActivity;
        // The quoted field name is used only in the exception message when R.id.ctb is missing or
        // is not a CommonTabLayout.
        yCMainActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.ctb, "field 'mTabLayout'", CommonTabLayout.class);
        yCMainActivity.rightMenuLayout = Utils.findRequiredViewAsType(view, R.id.layoutMenu, "field 'rightMenuLayout'", FrameLayout.class);
        yCMainActivity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        YCMainActivity yCMainActivity = this.target;
        if (yCMainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        yCMainActivity.mTabLayout = null;
        yCMainActivity.rightMenuLayout = null;
        yCMainActivity.drawerLayout = null;
        super.unbind();
    }
}
