/*
 * Binds the four views of ChangeBindWechatActivity by ID after the base class has done its own
 * bindings, and clears them again on unbind. A view that is missing or of the wrong type fails at
 * binding time through findRequiredViewAsType.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.RoundImageView;

public class ChangeBindWechatActivity_ViewBinding extends BasicAct_ViewBinding {
  private ChangeBindWechatActivity target;

  public ChangeBindWechatActivity_ViewBinding(ChangeBindWechatActivity target) {
    // When no view is given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBindWechatActivity_ViewBinding(ChangeBindWechatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvCurWeChatNickName = Utils.findRequiredViewAsType(source, R.id.tvCurWeChatNickName, "field 'tvCurWeChatNickName'", TextView.class);
    target.btnAuthorization = Utils.findRequiredViewAsType(source, R.id.btnAuthorization, "field 'btnAuthorization'", Button.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    ChangeBindWechatActivity target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvCurWeChatNickName = null;
    target.btnAuthorization = null;
    target.imgLogo = null;

    super.unbind();
  }
}
