/*
 * Connects a CallCenterDialog to its layout by storing three required views in its fields. No
 * click listeners are attached here, because the dialog sets its own. unbind() clears the fields
 * and may run only once.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class CallCenterDialog_ViewBinding implements Unbinder {
  private CallCenterDialog target;

  /**
   * Each lookup throws if its id is missing or the view is not of the given class, so a mismatched
   * layout fails during binding.
   */
  public CallCenterDialog_ViewBinding(CallCenterDialog target, View source) {
    this.target = target;

    target.tvWeiChatName = Utils.findRequiredViewAsType(source, R.id.tvWeiChatName, "field 'tvWeiChatName'", YKButton.class);
    target.btnToWeiChat = Utils.findRequiredViewAsType(source, R.id.btnToWeiChat, "field 'btnToWeiChat'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CallCenterDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeiChatName = null;
    target.btnToWeiChat = null;
    target.tvDesc = null;
  }
}
