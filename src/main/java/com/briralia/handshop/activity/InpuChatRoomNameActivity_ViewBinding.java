/*
 * Butter Knife view binding for InpuChatRoomNameActivity. The constructor finds four views by id
 * under the given root, which defaults to the window's decor view, and stores them in the
 * activity's fields. unbind clears those fields before the base binding unbinds.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class InpuChatRoomNameActivity_ViewBinding extends BasicAct_ViewBinding {
  private InpuChatRoomNameActivity target;

  public InpuChatRoomNameActivity_ViewBinding(InpuChatRoomNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InpuChatRoomNameActivity_ViewBinding(InpuChatRoomNameActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    InpuChatRoomNameActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.editContent = null;
    target.btnDelete = null;

    super.unbind();
  }
}
