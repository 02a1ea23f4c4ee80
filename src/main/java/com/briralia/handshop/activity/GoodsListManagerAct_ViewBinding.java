/*
 * Binds GoodsListManagerAct's @BindView fields to the views with the matching ids. The constructor
 * looks each view up in the source view and fails if an id is missing or the view has the wrong
 * type. unbind nulls the same fields and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.SpinnerView;

public class GoodsListManagerAct_ViewBinding extends BasicAct_ViewBinding {
  private GoodsListManagerAct target;

  /**
   * With no explicit source, views are looked up under the activity window's decor view.
   */
  public GoodsListManagerAct_ViewBinding(GoodsListManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListManagerAct_ViewBinding(GoodsListManagerAct target, View source) {
    // The parent binding handles BasicAct's own fields before these are assigned.
    super(target, source);

    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.turnMarketing = Utils.findRequiredViewAsType(source, R.id.turn_marketing, "field 'turnMarketing'", SpinnerView.class);
    target.turnClassify = Utils.findRequiredViewAsType(source, R.id.turn_classify, "field 'turnClassify'", SpinnerView.class);
    target.turnShelves = Utils.findRequiredViewAsType(source, R.id.turn_shelves, "field 'turnShelves'", SpinnerView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    target.spinnerContent = Utils.findRequiredViewAsType(source, R.id.spinner_content, "field 'spinnerContent'", FrameLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_find, "field 'btnSearch'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.btnCloseTips = Utils.findRequiredViewAsType(source, R.id.btnCloseTips, "field 'btnCloseTips'", ImageView.class);
    target.viewTips = Utils.findRequiredViewAsType(source, R.id.viewTips, "field 'viewTips'", LinearLayout.class);
    target.ibRelease = Utils.findRequiredViewAsType(source, R.id.ibRelease, "field 'ibRelease'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GoodsListManagerAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call is detected.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.turnMarketing = null;
    target.turnClassify = null;
    target.turnShelves = null;
    target.etSearchContent = null;
    target.spinnerContent = null;
    target.btnSearch = null;
    target.tvHint = null;
    target.btnCloseTips = null;
    target.viewTips = null;
    target.ibRelease = null;

    // The parent's bindings are released last, after this class's fields.
    super.unbind();
  }
}
