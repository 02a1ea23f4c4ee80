/*
 * Binds and releases the record fragment's three layout views on top of the ListViewFragment
 * bindings. The constructor assigns the fields after the superclass has bound its own, and unbind
 * clears them before handing over to the superclass.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DropDownListView;

public class GoldCoinTransactionRecordFragment_ViewBinding extends ListViewFragment_ViewBinding {
    private GoldCoinTransactionRecordFragment target;

    public GoldCoinTransactionRecordFragment_ViewBinding(GoldCoinTransactionRecordFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids fails here, with the
        // quoted text naming the field in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.dropViewdateSelect = Utils.findRequiredViewAsType(source, R.id.dropViewDateSelect, "field 'dropViewdateSelect'", DropDownListView.class);
        target.tvTransactionStatistics = Utils.findRequiredViewAsType(source, R.id.tvTransactionStatistics, "field 'tvTransactionStatistics'", TextView.class);
    }

    @Override
    public void unbind() {
        GoldCoinTransactionRecordFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.dropViewdateSelect = null;
        target.tvTransactionStatistics = null;

        super.unbind();
    }
}
