/*
 * Binds PromotionCodeActivity's view fields by looking up each id under a root view and casting
 * the view to the field's type, and releases them again in unbind. The base class binds its own
 * fields first through super. unbind clears this class's fields before calling super.unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;
import com.briralia.handshop.view.VerticalTextView;
import com.briralia.handshop.view.YKButton;

public class PromotionCodeActivity_ViewBinding extends BasicAct_ViewBinding {
  private PromotionCodeActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window.
   */
  public PromotionCodeActivity_ViewBinding(PromotionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionCodeActivity_ViewBinding(PromotionCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivPosterQrCode = Utils.findRequiredViewAsType(source, R.id.ivPosterQrCode, "field 'ivPosterQrCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.layoutInviteYK = Utils.findRequiredViewAsType(source, R.id.layoutInviteYK, "field 'layoutInviteYK'", CardView.class);
    target.viewIvniteYouKe = Utils.findRequiredViewAsType(source, R.id.viewIvniteYouKe, "field 'viewIvniteYouKe'", ShadowLayout.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", VerticalTextView.class);
    target.btnSaveToPhoto = Utils.findRequiredViewAsType(source, R.id.btnSaveToPhoto, "field 'btnSaveToPhoto'", YKButton.class);
    target.btnShareToWxFriend = Utils.findRequiredViewAsType(source, R.id.btnShareToWxFriend, "field 'btnShareToWxFriend'", YKButton.class);
    target.scrollPosterContainer = Utils.findRequiredViewAsType(source, R.id.scrollPosterContainer, "field 'scrollPosterContainer'", ScrollView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PromotionCodeActivity target = this.target;
    // target is nulled on the first call, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they do not outlive the binding.
    target.btnBack = null;
    target.txtTitle = null;
    target.ivPosterQrCode = null;
    target.ivQrCode = null;
    target.layoutInviteYK = null;
    target.viewIvniteYouKe = null;
    target.scrollTextView = null;
    target.btnSaveToPhoto = null;
    target.btnShareToWxFriend = null;
    target.scrollPosterContainer = null;
    target.btnRightTxt = null;

    super.unbind();
  }
}
