/*
 * Binds AddVisitorRemarkActivity's title, remark field and right-hand button, and sends clicks on
 * that button to onViewClicked(). unbind clears all of them and throws if it is called a second
 * time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class AddVisitorRemarkActivity_ViewBinding extends BasicAct_ViewBinding {

  private AddVisitorRemarkActivity target;

  private View btnRightTxtView;

  public AddVisitorRemarkActivity_ViewBinding(AddVisitorRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVisitorRemarkActivity_ViewBinding(AddVisitorRemarkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    View view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and fails with the field name if it is
    // not.
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    AddVisitorRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.etRemark = null;

    // The listener holds target, so it is detached before the view reference is cleared.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;

    super.unbind();
  }
}
