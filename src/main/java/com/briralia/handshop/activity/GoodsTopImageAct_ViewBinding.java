/*
 * Attaches the five views of the main-image screen to GoodsTopImageAct's fields and detaches them
 * again, in the same order as its parent binding. The parent binds first on construction and
 * unbinds last on release.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class GoodsTopImageAct_ViewBinding extends BasicAct_ViewBinding {
  private GoodsTopImageAct target;

  public GoodsTopImageAct_ViewBinding(GoodsTopImageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTopImageAct_ViewBinding(GoodsTopImageAct target, View source) {
    super(target, source);

    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes construction throw
    // with the field name in the message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.rvGoodsImg = Utils.findRequiredViewAsType(source, R.id.rvGoodsImg, "field 'rvGoodsImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsTopImageAct target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.tvTips = null;
    target.rvGoodsImg = null;

    super.unbind();
  }
}
