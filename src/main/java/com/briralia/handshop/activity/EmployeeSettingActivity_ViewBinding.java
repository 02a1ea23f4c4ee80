/*
 * Binds the employee-setting screen's views by id into the activity's fields and attaches a
 * debounced click listener to the save button. That listener calls the no-argument onViewClicked.
 * Only the button is held, so unbind can detach its listener. Unbind nulls every bound field, then
 * calls the base unbind, and throws if it is called twice.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class EmployeeSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private EmployeeSettingActivity target;

  private View viewBtnRightTxt;

  public EmployeeSettingActivity_ViewBinding(EmployeeSettingActivity target) {
    // The activity form searches from the window's decor view as its root.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeSettingActivity_ViewBinding(final EmployeeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    target.swEnableEmployeeRelation = Utils.findRequiredViewAsType(source, R.id.swEnableEmployeeRelation, "field 'swEnableEmployeeRelation'", SwitchButton.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmployeeSettingActivity target = this.target;
    // The target is cleared right after this check, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.swEnableEmployeeRelation = null;
    target.tvDesc = null;
    target.recyclerView = null;

    // The listener is removed so the button no longer refers to the activity.
    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;

    super.unbind();
  }
}
