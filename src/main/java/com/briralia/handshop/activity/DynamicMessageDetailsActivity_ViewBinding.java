/*
 * Looks up txt_title in the given view, or in the window's decor view if none is given, and
 * assigns it to the activity's txtTitle. unbind clears it again; the superclass binds and releases
 * BasicAct's own views.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DynamicMessageDetailsActivity_ViewBinding extends BasicAct_ViewBinding {
    private DynamicMessageDetailsActivity target;

    public DynamicMessageDetailsActivity_ViewBinding(DynamicMessageDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicMessageDetailsActivity_ViewBinding(DynamicMessageDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of running twice.
        DynamicMessageDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;

        super.unbind();
    }
}
