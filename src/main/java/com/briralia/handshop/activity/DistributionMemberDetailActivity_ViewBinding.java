/*
 * Binds the twelve views of the member detail screen onto the activity's fields, after the base
 * list bindings, and nulls them all on unbind. The one-argument constructor looks them up in the
 * window's decor view. Each lookup uses findRequiredView, so a view missing from the layout fails
 * at bind time and the message names the field. unbind nulls target first, so a second call
 * throws, and it calls the base unbind last.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

public class DistributionMemberDetailActivity_ViewBinding  extends BaseListActivity_ViewBinding {
    private DistributionMemberDetailActivity target;

    public DistributionMemberDetailActivity_ViewBinding(DistributionMemberDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DistributionMemberDetailActivity_ViewBinding(DistributionMemberDetailActivity target, View source) {
        // The base list views are bound first, then this screen's fields.
        super(target,source);
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tvJoinTime, "field 'tvJoinTime'", TextView.class);
        target.tvJoinDays = Utils.findRequiredViewAsType(source, R.id.tvJoinDays, "field 'tvJoinDays'", TextView.class);
        target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tvBrowseNum, "field 'tvBrowseNum'", TextView.class);
        target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tvVisitorNum, "field 'tvVisitorNum'", TextView.class);
        target.tvTeamMemberNum = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberNum, "field 'tvTeamMemberNum'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // No type cast here because the activity declares this field as a plain View.
        target.layoutTeamMemberNum = Utils.findRequiredView(source, R.id.layoutTeamMemberNum, "field 'layoutTeamMemberNum'");
        target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tvMobileNum, "field 'tvMobileNum'", TextView.class);
        target.btnCallPhone = Utils.findRequiredViewAsType(source, R.id.btnCallPhone, "field 'btnCallPhone'", YKButton.class);
    }

    @Override
    public void unbind() {
        DistributionMemberDetailActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.imgHead = null;
        target.tvNickName = null;
        target.tvJoinTime = null;
        target.tvJoinDays = null;
        target.tvBrowseNum = null;
        target.tvVisitorNum = null;
        target.tvTeamMemberNum = null;
        target.recycleView = null;
        target.layoutTeamMemberNum = null;
        target.tvMobileNum = null;
        target.btnCallPhone = null;

        // The base bindings are cleared only after this screen's fields.
        super.unbind();
    }
}
