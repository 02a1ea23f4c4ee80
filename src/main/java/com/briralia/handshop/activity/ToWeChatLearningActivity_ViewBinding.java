/*
 * Binds ToWeChatLearningActivity's view fields and releases them, building on the base activity
 * binding. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under source with findRequiredViewAsType, which checks the view
 * type and names the field in its error when a view is absent. unbind nulls the same fields and
 * then delegates to the superclass.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class ToWeChatLearningActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind treats null as its already-cleared
   * marker.
   */
  private ToWeChatLearningActivity target;

  public ToWeChatLearningActivity_ViewBinding(ToWeChatLearningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToWeChatLearningActivity_ViewBinding(ToWeChatLearningActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tvTopDesc, "field 'tvTopDesc'", TextView.class);
    target.tvStep2Desc = Utils.findRequiredViewAsType(source, R.id.tvStep2Desc, "field 'tvStep2Desc'", TextView.class);
    target.tvStep3Desc = Utils.findRequiredViewAsType(source, R.id.tvStep3Desc, "field 'tvStep3Desc'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivWeChatHead = Utils.findRequiredViewAsType(source, R.id.ivWeChatHead, "field 'ivWeChatHead'", ImageView.class);
    target.ivWeChatRoomQrcode = Utils.findRequiredViewAsType(source, R.id.ivWeChatRoomQrcode, "field 'ivWeChatRoomQrcode'", ImageView.class);
    target.btnSaveToPhoto = Utils.findRequiredViewAsType(source, R.id.btnSaveToPhoto, "field 'btnSaveToPhoto'", YKButton.class);
    target.btnSendToWeChat = Utils.findRequiredViewAsType(source, R.id.btnSendToWeChat, "field 'btnSendToWeChat'", Button.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", LinearLayout.class);
    target.tvWeChatNickName = Utils.findRequiredViewAsType(source, R.id.tvWeChatNickName, "field 'tvWeChatNickName'", TextView.class);
    target.tvProcessDesc = Utils.findRequiredViewAsType(source, R.id.tvProcessDesc, "field 'tvProcessDesc'", TextView.class);
    target.tvPhoneNO = Utils.findRequiredViewAsType(source, R.id.tvPhoneNO, "field 'tvPhoneNO'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToWeChatLearningActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails fast instead of
    // touching a released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopDesc = null;
    target.tvStep2Desc = null;
    target.tvStep3Desc = null;
    target.txtTitle = null;
    target.ivWeChatHead = null;
    target.ivWeChatRoomQrcode = null;
    target.btnSaveToPhoto = null;
    target.btnSendToWeChat = null;
    target.cardView = null;
    target.tvWeChatNickName = null;
    target.tvProcessDesc = null;
    target.tvPhoneNO = null;
    target.layoutContent = null;

    // The base class's bindings are released only after this class's own fields.
    super.unbind();
  }
}
