/*
 * Looks up the dialog's four required views by id, checks their types and stores them in its
 * fields; unbind sets them back to null. Unlike UpgradeVipDialog's binding, it implements Unbinder
 * directly and has no parent binding to call.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VideoLiveProtocolDialog_ViewBinding implements Unbinder {
  private VideoLiveProtocolDialog target;

  public VideoLiveProtocolDialog_ViewBinding(VideoLiveProtocolDialog target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails if the layout lacks the id or holds a view of another
    // type. The quoted field name is used only in that failure message.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.btnLookMore = Utils.findRequiredViewAsType(source, R.id.btnLookMore, "field 'btnLookMore'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoLiveProtocolDialog target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.checkBox = null;
    target.btnAccept = null;
    target.btnLookMore = null;
  }
}
