/*
 * Binds the title TextView into the order list activity's txtTitle after the base class binding,
 * and on unbind clears that field and then lets the base class clear its own.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class YamOrderListActivity_ViewBinding extends BasicAct_ViewBinding {

    private YamOrderListActivity target;

    public YamOrderListActivity_ViewBinding(YamOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YamOrderListActivity_ViewBinding(YamOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        YamOrderListActivity target = this.target;
        // Because target is nulled here, a second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;

        super.unbind();
    }
}
