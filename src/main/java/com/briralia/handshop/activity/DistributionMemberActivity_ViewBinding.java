/*
 * Attaches the distribution-member screen's team-count label and add-member button to the
 * activity, on top of the bindings the base list class makes. The one-argument constructor looks
 * the views up in the window's decor view. Clicks on the button pass through a debouncing listener
 * to the activity's onClick. unbind clears the activity's field and the button listener before the
 * base class clears its own bindings, and a second call to unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class DistributionMemberActivity_ViewBinding  extends BaseListActivity_ViewBinding{
    private DistributionMemberActivity target;
    /**
     * Kept only so that unbind can detach the click listener and drop the reference.
     */
    private View btnAddMember;

    public DistributionMemberActivity_ViewBinding(DistributionMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DistributionMemberActivity_ViewBinding(final DistributionMemberActivity target, View source) {
        // The base bindings are made first, so the list views exist before this screen's own views
        // are looked up.
        super(target,source);
        this.target = target;

        target.tvTeamMemberNum = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberNum, "field 'tvTeamMemberNum'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAddMember, "method 'onClick'");
        btnAddMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DistributionMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes any later unbind call fail the check above.
        this.target = null;

        target.tvTeamMemberNum = null;
        btnAddMember.setOnClickListener(null);
        btnAddMember = null;
        super.unbind();
    }
}
