/*
 * Looks up three views by id in the given root and stores them in the activity's fields, after the
 * base binding has run. unbind clears them again. A second unbind throws because target is already
 * null.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class NewGoodsActivityManagerAct_ViewBinding extends ViewPagerAct_ViewBinding {
    private NewGoodsActivityManagerAct target;

    @UiThread
    public NewGoodsActivityManagerAct_ViewBinding(NewGoodsActivityManagerAct target) {
        // With no root given, the window's decor view serves as the root, so the ids are searched
        // across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewGoodsActivityManagerAct_ViewBinding(NewGoodsActivityManagerAct target, View source) {
        super(target, source);

        this.target = target;

        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvVideoCourse = Utils.findRequiredViewAsType(source, R.id.tvVideoCourse, "field 'tvVideoCourse'", TextView.class);
    }

    @Override
    public void unbind() {
        NewGoodsActivityManagerAct target = this.target;
        // Clearing target first makes any later unbind fail fast instead of nulling fields of an
        // already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdd = null;
        target.tvTips = null;
        target.tvVideoCourse = null;

        super.unbind();
    }
}
