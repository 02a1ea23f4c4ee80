/*
 * Binds the title and list views of MmpFunctionSettingActivity to its fields, and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails if either id is missing or holds the wrong view type. unbind may
 * run only once: a second call throws. The fields are nulled before the base class unbinds.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MmpFunctionSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private MmpFunctionSettingActivity target;

  @UiThread
  public MmpFunctionSettingActivity_ViewBinding(MmpFunctionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MmpFunctionSettingActivity_ViewBinding(MmpFunctionSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MmpFunctionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;

    super.unbind();
  }
}
