/*
 * Binds the views of a goods-release screen onto the fields of a GoodsReleaseBaseAct and later
 * clears them. The constructor first lets the parent binding run on the same source view. It then
 * looks up each view by id and assigns it to the matching target field. unbind reverses this by
 * nulling every field before handing off to the parent. The stored target reference is the only
 * state, and clearing it is what allows unbind to succeed just once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.GoodsTopImagesHorizontalView;
import com.briralia.handshop.view.ObservableScrollView;
import com.briralia.handshop.view.TvCheckBox;
import com.briralia.handshop.view.release.GoodsImageTextHybridView;

public class GoodsReleaseBaseAct_ViewBinding extends BasicAct_ViewBinding {
  private GoodsReleaseBaseAct target;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  public GoodsReleaseBaseAct_ViewBinding(GoodsReleaseBaseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsReleaseBaseAct_ViewBinding(GoodsReleaseBaseAct target, View source) {
    // The parent binding runs first, on the same source view, before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // source or the view found has a different type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.rvGoodsImg = Utils.findRequiredViewAsType(source, R.id.rvGoodsImg, "field 'rvGoodsImg'", GoodsTopImagesHorizontalView.class);
    target.goodsImageTextHybridView = Utils.findRequiredViewAsType(source, R.id.goodsImageTextHybridView, "field 'goodsImageTextHybridView'", GoodsImageTextHybridView.class);
    target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tvClassification, "field 'tvClassification'", TextView.class);
    // This is the one optional lookup. tvChildClassifications is left null when the layout has no
    // such id, so code using it must check for null.
    target.tvChildClassifications = Utils.findOptionalViewAsType(source, R.id.tvChildClassifications, "field 'tvChildClassifications'", TextView.class);
    target.tvGoodsImageCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsImageCount, "field 'tvGoodsImageCount'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etRepertorySum = Utils.findRequiredViewAsType(source, R.id.etRepertorySum, "field 'etRepertorySum'", EditText.class);
    target.classificationLayout = Utils.findRequiredViewAsType(source, R.id.classificationLayout, "field 'classificationLayout'", LinearLayout.class);
    target.checkboxRepertorySum = Utils.findRequiredViewAsType(source, R.id.checkboxRepertorySum, "field 'checkboxRepertorySum'", TvCheckBox.class);
    target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btnPreview, "field 'btnPreview'", TextView.class);
    target.btnGoodsMainImage = Utils.findRequiredViewAsType(source, R.id.btnGoodsMainImage, "field 'btnGoodsMainImage'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes a second unbind throw. The local copy keeps
    // the activity reachable for the nulling below.
    GoodsReleaseBaseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.rvGoodsImg = null;
    target.goodsImageTextHybridView = null;
    target.tvClassification = null;
    target.tvChildClassifications = null;
    target.tvGoodsImageCount = null;
    target.etTitle = null;
    target.etRepertorySum = null;
    target.classificationLayout = null;
    target.checkboxRepertorySum = null;
    target.btnPreview = null;
    target.btnGoodsMainImage = null;
    target.submit = null;
    target.btnBottom = null;

    // The parent's fields are released last, after this class's own.
    super.unbind();
  }
}
