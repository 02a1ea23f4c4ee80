/*
 * Binds the edit-visitor screen's views by looking up each id in the source view and casting it
 * into the matching activity field. The done button, the gender label and the birthday label get
 * debounced click listeners that all call onViewClicked with the clicked view. Those three views
 * are kept here so unbind can detach their listeners. Unbind clears every field it set, then calls
 * the base binding, and throws if it is called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class EditVisitorInfoActivity_ViewBinding extends BasicAct_ViewBinding {
  private EditVisitorInfoActivity target;

  private View viewBtnRightTxt;
  private View viewTvSex;
  private View viewTvDate;

  public EditVisitorInfoActivity_ViewBinding(EditVisitorInfoActivity target) {
    // The activity form searches from the window's decor view as its root.
    this(target, target.getWindow().getDecorView());
  }

  public EditVisitorInfoActivity_ViewBinding(final EditVisitorInfoActivity target, View source) {
    // The base class binds its shared fields first.
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // A required lookup fails with the given description when the id is absent, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    // The debouncing listener drops rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWXnickName = Utils.findRequiredViewAsType(source, R.id.tvWXnickName, "field 'tvWXnickName'", TextView.class);
    target.etRemarkName = Utils.findRequiredViewAsType(source, R.id.etRemarkName, "field 'etRemarkName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCustomerDesc = Utils.findRequiredViewAsType(source, R.id.etCustomerDesc, "field 'etCustomerDesc'", EditText.class);
    target.etWXnumber = Utils.findRequiredViewAsType(source, R.id.etWXnumber, "field 'etWXnumber'", EditText.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.etPhoneNo, "field 'etPhoneNo'", EditText.class);
    target.etQQnumber = Utils.findRequiredViewAsType(source, R.id.etQQnumber, "field 'etQQnumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View because only its visibility is changed.
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
  }

  @Override
  public void unbind() {
    EditVisitorInfoActivity target = this.target;
    // The target is nulled right after this check, so a second unbind hits the check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.tvWXnickName = null;
    target.etRemarkName = null;
    target.tvSex = null;
    target.etCustomerDesc = null;
    target.etWXnumber = null;
    target.etPhoneNo = null;
    target.etQQnumber = null;
    target.tvDate = null;
    target.layoutContent = null;

    // Listeners are removed from the held views so they no longer refer to the activity after
    // unbinding.
    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;

    super.unbind();
  }
}
