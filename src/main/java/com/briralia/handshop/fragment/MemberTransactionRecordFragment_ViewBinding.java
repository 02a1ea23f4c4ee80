/*
 * Wires the transaction-record fragment's view fields to views in the inflated layout and clears
 * them again on unbind, on top of the base list fragment's binding. The constructor lets the
 * parent bind its fields first, then looks up each view by id. unbind nulls the same fields and
 * then lets the parent clear its own.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.DropDownListView;

public class MemberTransactionRecordFragment_ViewBinding extends ListViewFragment_ViewBinding {
    private MemberTransactionRecordFragment target;

    @UiThread
    public MemberTransactionRecordFragment_ViewBinding(MemberTransactionRecordFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the given class; the
        // quoted field name appears in that error.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvAccumulativeRecharge = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeRecharge, "field 'tvAccumulativeRecharge'", TextView.class);
        target.tvAccumulativeReturn = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeReturn, "field 'tvAccumulativeReturn'", TextView.class);
        target.tvAccumulativeConsumption = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeConsumption, "field 'tvAccumulativeConsumption'", TextView.class);
        target.tvAccumulativePayOnStore = Utils.findRequiredViewAsType(source, R.id.tvAccumulativePayOnStore, "field 'tvAccumulativePayOnStore'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The drop-down views are checked against the raw DropDownListView class, so the SortItem
        // type argument is not verified here.
        target.dropViewdateSelect = Utils.findRequiredViewAsType(source, R.id.dropViewdateSelect, "field 'dropViewdateSelect'", DropDownListView.class);
        target.dropViewSortTypeSelect = Utils.findRequiredViewAsType(source, R.id.dropViewSortTypeSelect, "field 'dropViewSortTypeSelect'", DropDownListView.class);
    }

    @Override
    public void unbind() {
        MemberTransactionRecordFragment target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any repeat call hits the check above.
        this.target = null;

        target.txtTitle = null;
        target.tvAccumulativeRecharge = null;
        target.tvAccumulativeReturn = null;
        target.tvAccumulativeConsumption = null;
        target.tvAccumulativePayOnStore = null;
        target.recycleView = null;
        target.refreshLayout = null;
        target.dropViewdateSelect = null;
        target.dropViewSortTypeSelect = null;

        // The parent's bindings are cleared last, after this subclass's fields.
        super.unbind();
    }
}
