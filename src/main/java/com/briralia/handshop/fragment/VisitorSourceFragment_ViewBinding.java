/*
 * Binds the VisitorSourceFragment's date list, four count labels, refresh layout and five item
 * containers from an inflated layout, with no click handling. The constructor first lets the
 * parent binding set the inherited fields, then looks up each view by id. unbind clears them and
 * then calls the parent, so it may run only once per binding.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;

public class VisitorSourceFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private VisitorSourceFragment target;

    public VisitorSourceFragment_ViewBinding(VisitorSourceFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view is not of
        // the requested type.
        target.rvDate = Utils.findRequiredViewAsType(source, R.id.rvDate, "field 'rvDate'", RecyclerView.class);
        target.tvVisitorCount = Utils.findRequiredViewAsType(source, R.id.tvVisitorCount, "field 'tvVisitorCount'", TextView.class);
        target.tvPushVisitorCount = Utils.findRequiredViewAsType(source, R.id.tvPushVisitorCount, "field 'tvPushVisitorCount'", TextView.class);
        target.tvOrdinaryMemberCount = Utils.findRequiredViewAsType(source, R.id.tvOrdinaryMemberCount, "field 'tvOrdinaryMemberCount'", TextView.class);
        target.tvSVIPcount = Utils.findRequiredViewAsType(source, R.id.tvSVIPcount, "field 'tvSVIPcount'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The container fields itemsLayout1 to itemsLayout5 map to the ids layoutItems1 to
        // layoutItems5, so field names and id names differ here.
        target.itemsLayout1 = Utils.findRequiredView(source, R.id.layoutItems1, "field 'itemsLayout1'");
        target.itemsLayout2 = Utils.findRequiredView(source, R.id.layoutItems2, "field 'itemsLayout2'");
        target.itemsLayout3 = Utils.findRequiredView(source, R.id.layoutItems3, "field 'itemsLayout3'");
        target.itemsLayout4 = Utils.findRequiredView(source, R.id.layoutItems4, "field 'itemsLayout4'");
        target.itemsLayout5 = Utils.findRequiredView(source, R.id.layoutItems5, "field 'itemsLayout5'");
    }

    @Override
    public void unbind() {
        VisitorSourceFragment target = this.target;
        // Calling unbind twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDate = null;
        target.tvVisitorCount = null;
        target.tvPushVisitorCount = null;
        target.tvOrdinaryMemberCount = null;
        target.tvSVIPcount = null;
        target.refreshLayout = null;
        target.itemsLayout1 = null;
        target.itemsLayout2 = null;
        target.itemsLayout3 = null;
        target.itemsLayout4 = null;
        target.itemsLayout5 = null;

        // The parent clears its inherited fields after this class has cleared its own.
        super.unbind();
    }
}
