/*
 * Connects IMMessageFragment's view fields to views looked up by id in a given root view, after
 * the base class binds its own views, and sets them back to null on unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.briralia.handshop.R;

public class IMMessageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private IMMessageFragment target;

    public IMMessageFragment_ViewBinding(IMMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here, naming
        // the field in the error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
        target.viewHeadLine = Utils.findRequiredView(source, R.id.view_head_line, "field 'viewHeadLine'");
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeMenuRecyclerView.class);
        target.defaultView = Utils.findRequiredViewAsType(source, R.id.default_view, "field 'defaultView'", ImageView.class);
        target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.btnCloseTips = Utils.findRequiredViewAsType(source, R.id.btnCloseTips, "field 'btnCloseTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        IMMessageFragment target = this.target;
        // Clearing the stored target first makes unbind work only once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.statusBar = null;
        target.btnSetting = null;
        target.viewHeadLine = null;
        target.headTitle = null;
        target.recycleView = null;
        target.defaultView = null;
        target.defaultText = null;
        target.container = null;
        target.layoutHint = null;
        target.tvHint = null;
        target.btnCloseTips = null;

        // The base bindings are released last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
