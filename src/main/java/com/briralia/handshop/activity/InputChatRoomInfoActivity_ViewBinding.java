/*
 * Butter Knife view binding for InputChatRoomInfoActivity. The constructor finds the back button,
 * title, done button and text field under the given root, which defaults to the decor view, and
 * assigns them to the activity. unbind nulls them and then lets the base binding unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class InputChatRoomInfoActivity_ViewBinding extends BasicAct_ViewBinding {
  private InputChatRoomInfoActivity target;

  public InputChatRoomInfoActivity_ViewBinding(InputChatRoomInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputChatRoomInfoActivity_ViewBinding(InputChatRoomInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
  }

  @Override
  public void unbind() {
    InputChatRoomInfoActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.editContent = null;

    super.unbind();
  }
}
