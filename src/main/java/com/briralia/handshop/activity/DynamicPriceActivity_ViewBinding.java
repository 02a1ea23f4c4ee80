/*
 * Finds the nine views of DynamicPriceActivity by id with Utils.findRequiredViewAsType, searching
 * the window's decor view when no source is given. If the layout lacks any of these ids, binding
 * fails, and the field name appears in the message. The superclass constructor runs first, so
 * BasicAct's views are bound before these. unbind sets target to null before doing anything else,
 * so a second call throws "Bindings already cleared." It then clears each of the nine fields and
 * calls super.unbind() last, which releases the base class bindings as well.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicPriceActivity_ViewBinding extends BasicAct_ViewBinding {
    private DynamicPriceActivity target;

    public DynamicPriceActivity_ViewBinding(DynamicPriceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicPriceActivity_ViewBinding(DynamicPriceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
        target.editPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'editPrice'", EditText.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
        target.layoutWhoCanSee = Utils.findRequiredViewAsType(source, R.id.layoutWhoCanSee, "field 'layoutWhoCanSee'", LinearLayout.class);
        target.layoutSelectType = Utils.findRequiredViewAsType(source, R.id.layoutSelectType, "field 'layoutSelectType'", LinearLayout.class);
        target.tvWhoCanSee = Utils.findRequiredViewAsType(source, R.id.tvWhoCanSee, "field 'tvWhoCanSee'", TextView.class);
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tvPriceType, "field 'tvPriceType'", TextView.class);
        target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tvRmb, "field 'tvRmb'", TextView.class);
    }

    @Override
    public void unbind() {
        DynamicPriceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.btnRightTxt = null;
        target.editPrice = null;
        target.btnDelete = null;
        target.layoutWhoCanSee = null;
        target.layoutSelectType = null;
        target.tvWhoCanSee = null;
        target.tvPriceType = null;
        target.tvRmb = null;

        super.unbind();
    }
}
