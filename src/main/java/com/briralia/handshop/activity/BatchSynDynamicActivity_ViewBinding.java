/*
 * Binds BatchSynDynamicActivity's annotated view fields to views found by id, and clears them
 * again on unbind. The short constructor searches the window's decor view; the long one first lets
 * the base binding handle BasicAct's fields, then assigns each of this activity's fields with
 * Utils, which throws if a view is missing or of the wrong type. unbind clears this class's fields
 * before the base class's, and a second call throws because target is already null.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class BatchSynDynamicActivity_ViewBinding extends BasicAct_ViewBinding {
    /**
     * Set to null once unbind has run.
     */
    private BatchSynDynamicActivity target;

    public BatchSynDynamicActivity_ViewBinding(BatchSynDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchSynDynamicActivity_ViewBinding(BatchSynDynamicActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // layoutContent is bound as a plain View, so no type check is made for it.
        target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
        target.btnFind = Utils.findRequiredViewAsType(source, R.id.btn_find, "field 'btnFind'", LinearLayout.class);
        target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.ivSelectIcon, "field 'ivSelectIcon'", ImageView.class);
        target.btnSelectAll = Utils.findRequiredViewAsType(source, R.id.btnSelectAll, "field 'btnSelectAll'", LinearLayout.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BatchSynDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchContent = null;
        target.btnDelete = null;
        target.btnCancel = null;
        target.txtTitle = null;
        target.layoutContent = null;
        target.btnFind = null;
        target.ivSelectIcon = null;
        target.btnSelectAll = null;
        target.tvSelectCount = null;
        target.btnConfirm = null;

        super.unbind();
    }
}
