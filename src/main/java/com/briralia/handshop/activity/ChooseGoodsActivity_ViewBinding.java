/*
 * Connects the seven views of ChooseGoodsActivity to its fields, and later disconnects them. The
 * two-argument constructor looks up each id in the source view through
 * Utils.findRequiredViewAsType, which checks that the view exists and has the right type and names
 * the field in its error. The one-argument constructor uses the window's decor view as the source.
 * The superclass binding runs before any of these lookups.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.SpinnerView;

public class ChooseGoodsActivity_ViewBinding extends BasicAct_ViewBinding {

    private ChooseGoodsActivity target;

    public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.turnGoods = Utils.findRequiredViewAsType(source, R.id.turn_goods, "field 'turnGoods'", SpinnerView.class);
        target.turnType = Utils.findRequiredViewAsType(source, R.id.turn_type, "field 'turnType'", SpinnerView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.warnClose = Utils.findRequiredViewAsType(source, R.id.warn_close, "field 'warnClose'", ImageView.class);
        target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warning_layout, "field 'warningLayout'", LinearLayout.class);
        target.spinnerContent = Utils.findRequiredViewAsType(source, R.id.spinner_content, "field 'spinnerContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChooseGoodsActivity target = this.target;
        // A second unbind throws. The target is cleared before the fields so that this check
        // catches the repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.txtTitle = null;
        target.turnGoods = null;
        target.turnType = null;
        target.tips = null;
        target.warnClose = null;
        target.warningLayout = null;
        target.spinnerContent = null;

        // This class's fields are cleared first, then the superclass binding.
        super.unbind();
    }
}
