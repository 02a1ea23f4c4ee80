/*
 * Butter Knife binding for ReceiptsRecordAct: the constructor finds the title and date drop-down
 * in the source view (the window's decor view by default) and assigns them to the activity's
 * fields, and unbind clears them.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DropDownListView;

public class ReceiptsRecordAct_ViewBinding extends BasicAct_ViewBinding {
    private ReceiptsRecordAct target;

    public ReceiptsRecordAct_ViewBinding(ReceiptsRecordAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReceiptsRecordAct_ViewBinding(ReceiptsRecordAct target, View source) {
        super(target, source);

        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // findRequiredViewAsType throws if the view is absent or of another type.
        target.dropDownListView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'dropDownListView'", DropDownListView.class);
    }

    @Override
    public void unbind() {
        ReceiptsRecordAct target = this.target;
        // A second unbind call throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.dropDownListView = null;

        // Base bindings are cleared after this class's own fields.
        super.unbind();
    }
}
