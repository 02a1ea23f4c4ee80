/*
 * Binds the QR image, activate button and back view of the course QR screen into the activity's
 * fields after the base class binds its own views, and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class YamCourseQrcodeActivity_ViewBinding extends BasicAct_ViewBinding {

    private YamCourseQrcodeActivity target;

    public YamCourseQrcodeActivity_ViewBinding(YamCourseQrcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YamCourseQrcodeActivity_ViewBinding(YamCourseQrcodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
        target.btnActivate = Utils.findRequiredViewAsType(source, R.id.btnActivate, "field 'btnActivate'", Button.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    }

    @Override
    public void unbind() {
        YamCourseQrcodeActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrCode = null;
        target.btnActivate = null;
        target.btnBack = null;

        super.unbind();
    }
}
