/*
 * Assigns the activity's seven bound view fields from the layout after the base binding has run,
 * and nulls them on unbind before the base binding clears its own. Each lookup uses
 * findRequiredView, which throws if the view is missing, and most also check the view's type.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DynamicImageGridView;

public class NewReleaseDynamicActivity_ViewBinding extends BasicAct_ViewBinding {
    private NewReleaseDynamicActivity target;

    public NewReleaseDynamicActivity_ViewBinding(NewReleaseDynamicActivity target) {
        // With no explicit source, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewReleaseDynamicActivity_ViewBinding(NewReleaseDynamicActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerViewImage, "field 'recyclerViewImage'", DynamicImageGridView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
        // btnShare is bound as a plain View, so no type check is made.
        target.btnShare = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewReleaseDynamicActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.recyclerViewImage = null;
        target.btnSubmit = null;
        target.btnBack = null;
        target.btnShare = null;
        target.tvTitle = null;
        target.viewContent = null;

        super.unbind();
    }
}
