/*
 * Wires NonAppointmentDateActivity to its layout: three views are looked up and stored in the
 * activity's fields. The done and add buttons both send clicks to onViewClicked, which tells them
 * apart by view id. The required-view helpers fail with an exception when a view is missing or has
 * the wrong type. unbind reverses all of this and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class NonAppointmentDateActivity_ViewBinding extends BasicAct_ViewBinding {
  private NonAppointmentDateActivity target;

  /**
   * Button views are kept here so unbind can detach their listeners.
   */
  private View btnRightTxtView;

  private View btnAddTimeView;

  @UiThread
  public NonAppointmentDateActivity_ViewBinding(NonAppointmentDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonAppointmentDateActivity_ViewBinding(final NonAppointmentDateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, so rapid
    // repeat taps are not all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddTime, "method 'onViewClicked'");
    btnAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NonAppointmentDateActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.recyclerView = null;

    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnAddTimeView.setOnClickListener(null);
    btnAddTimeView = null;

    super.unbind();
  }
}
