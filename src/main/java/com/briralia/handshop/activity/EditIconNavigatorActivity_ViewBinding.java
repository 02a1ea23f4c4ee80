/*
 * Butter Knife view binding for EditIconNavigatorActivity. The constructor first runs the parent
 * binding, then looks up each view by id inside source and stores it in the matching activity
 * field. Each lookup fails when the view is missing or has another type. unbind nulls the same
 * fields and then unbinds the parent.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class EditIconNavigatorActivity_ViewBinding extends BasicAct_ViewBinding {
    private EditIconNavigatorActivity target;

    public EditIconNavigatorActivity_ViewBinding(EditIconNavigatorActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditIconNavigatorActivity_ViewBinding(EditIconNavigatorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnsave, "field 'btnSave'", TextView.class);
        target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", EditText.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.layoutChoosecate = Utils.findRequiredViewAsType(source, R.id.layoutChoosecate, "field 'layoutChoosecate'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvSelctIcon = Utils.findRequiredViewAsType(source, R.id.tvSelctIcon, "field 'tvSelctIcon'", TextView.class);
        target.layoutChooseIcon = Utils.findRequiredViewAsType(source, R.id.layoutChooseIcon, "field 'layoutChooseIcon'", LinearLayout.class);
        target.tvDeleteIcon = Utils.findRequiredViewAsType(source, R.id.tvDeleteIcon, "field 'tvDeleteIcon'", TextView.class);
    }

    @Override
    public void unbind() {
        EditIconNavigatorActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnSave = null;
        target.titleIcon = null;
        target.tvCategory = null;
        target.layoutChoosecate = null;
        target.ivIcon = null;
        target.tvSelctIcon = null;
        target.layoutChooseIcon = null;
        target.tvDeleteIcon = null;

        super.unbind();
    }
}
