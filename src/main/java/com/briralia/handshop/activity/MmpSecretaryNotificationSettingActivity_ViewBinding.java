/*
 * Binds the title and list views of MmpSecretaryNotificationSettingActivity to its fields, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the search root. A missing id or wrong view type makes findRequiredViewAsType fail. unbind
 * throws if called twice. The fields are nulled before the base class unbinds its own views.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MmpSecretaryNotificationSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private MmpSecretaryNotificationSettingActivity target;

  @UiThread
  public MmpSecretaryNotificationSettingActivity_ViewBinding(
      MmpSecretaryNotificationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MmpSecretaryNotificationSettingActivity_ViewBinding(
      MmpSecretaryNotificationSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MmpSecretaryNotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;

    super.unbind();
  }
}
