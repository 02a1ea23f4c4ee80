/*
 * Binds GoldCoin-free GetExperiencePermissionActivity's five views by id from the source view;
 * findRequiredViewAsType fails if a view is missing or has a different type. No click listeners
 * are set here, because the activity registers itself for its two buttons in initView. unbind
 * clears the fields once and throws if it is called again.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class GetExperiencePermissionActivity_ViewBinding extends BasicAct_ViewBinding {
  private GetExperiencePermissionActivity target;

  public GetExperiencePermissionActivity_ViewBinding(GetExperiencePermissionActivity target) {
    // The single-argument form searches the window's decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GetExperiencePermissionActivity_ViewBinding(GetExperiencePermissionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.btnLookPassword = Utils.findRequiredViewAsType(source, R.id.btnLookPassword, "field 'btnLookPassword'", TextView.class);
    target.btnExperience = Utils.findRequiredViewAsType(source, R.id.btnExperience, "field 'btnExperience'", Button.class);
    target.tvButtomDesc = Utils.findRequiredViewAsType(source, R.id.tvButtomDesc, "field 'tvButtomDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    GetExperiencePermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvUserName = null;
    target.btnLookPassword = null;
    target.btnExperience = null;
    target.tvButtomDesc = null;

    super.unbind();
  }
}
