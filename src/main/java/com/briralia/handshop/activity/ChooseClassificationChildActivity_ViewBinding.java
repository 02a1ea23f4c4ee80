/*
 * Connects ChooseClassificationChildActivity to its title and child-navigation text views, and
 * later disconnects them. Each view is looked up in the source view by id. The one-argument
 * constructor uses the window's decor view as the source. The superclass binding runs first.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ChooseClassificationChildActivity_ViewBinding extends BasicAct_ViewBinding {

    private ChooseClassificationChildActivity target;

    public ChooseClassificationChildActivity_ViewBinding(ChooseClassificationChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public ChooseClassificationChildActivity_ViewBinding(ChooseClassificationChildActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType checks that the view exists and has the given type, and its error
        // message names the field in quotes.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.tvChildClassificationNav = Utils.findRequiredViewAsType(source, R.id.tvChildClassificationNav, "field 'tvChildClassificationNav'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseClassificationChildActivity target = this.target;
        // A second unbind throws. The target is cleared before the fields so that this check
        // catches the repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.tvTitle = null;
        target.tvChildClassificationNav = null;

        super.unbind();
    }
}
