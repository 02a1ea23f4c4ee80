/*
 * Binds the reservation screen's views for ButterKnife after the base-class binding has run. It
 * routes six clickable views through debouncing listeners to the screen's single onViewClicked
 * handler. unbind undoes the same set of fields and listeners, then hands off to the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.view.TvCheckBox;

public class NewYuyueReleaseAct_ViewBinding extends GoodsReleaseBaseAct_ViewBinding {
  /**
   * The constructor sets this, and unbind sets it back to null. unbind uses the null value to
   * detect a second call.
   */
  private NewYuyueReleaseAct target;

  /**
   * These view references are kept only so that unbind can detach their click listeners.
   */
  private View btnSubscribeModelView;
  private View btnJoinStaffView;
  private View btnMaxPeopleNumberView;
  private View checkboxFreeView;
  private View btnPreviewView;
  private View classificationLayoutView;

  public NewYuyueReleaseAct_ViewBinding(NewYuyueReleaseAct target) {
    // Binds against the activity's decor view, so every id below has to be inside that window.
    this(target, target.getWindow().getDecorView());
  }

  public NewYuyueReleaseAct_ViewBinding(final NewYuyueReleaseAct target, View source) {
    // The base binding runs first, so the base-class fields exist before these are assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type. The description string is used in that failure message.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.tvSubscribeModel = Utils.findRequiredViewAsType(source, R.id.tvSubscribeModel, "field 'tvSubscribeModel'", TextView.class);
    target.tvSelectStaff = Utils.findRequiredViewAsType(source, R.id.tvSelectStaff, "field 'tvSelectStaff'", TextView.class);
    View view;
    // The view is looked up once and used twice: it is cast into the field and it receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSubscribeModel, "field 'btnSubscribeModel' and method 'onViewClicked'");
    target.btnSubscribeModel = Utils.castView(view, R.id.btnSubscribeModel, "field 'btnSubscribeModel'", LinearLayout.class);
    btnSubscribeModelView = view;
    // Every clickable view forwards to the same onViewClicked, which chooses what to do by view
    // id. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJoinStaff, "field 'btnJoinStaff' and method 'onViewClicked'");
    target.btnJoinStaff = Utils.castView(view, R.id.btnJoinStaff, "field 'btnJoinStaff'", LinearLayout.class);
    btnJoinStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchReservePeopleNumber = Utils.findRequiredViewAsType(source, R.id.switchReservePeopleNumber, "field 'switchReservePeopleNumber'", SwitchButton.class);
    target.tvSwitchTips = Utils.findRequiredViewAsType(source, R.id.tvSwitchTips, "field 'tvSwitchTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMaxPeopleNumber, "field 'btnMaxPeopleNumber' and method 'onViewClicked'");
    target.btnMaxPeopleNumber = Utils.castView(view, R.id.btnMaxPeopleNumber, "field 'btnMaxPeopleNumber'", LinearLayout.class);
    btnMaxPeopleNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMaxNumberPeople = Utils.findRequiredViewAsType(source, R.id.tvMaxNumberPeople, "field 'tvMaxNumberPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkboxFree, "field 'checkboxFree' and method 'onViewClicked'");
    target.checkboxFree = Utils.castView(view, R.id.checkboxFree, "field 'checkboxFree'", TvCheckBox.class);
    checkboxFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYuye = Utils.findRequiredViewAsType(source, R.id.tvYuye, "field 'tvYuye'", TextView.class);
    // Preview and classification have no field on the screen. They are bound only for their click
    // handling.
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onViewClicked'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.classificationLayout, "method 'onViewClicked'");
    classificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewYuyueReleaseAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the check above.
    this.target = null;

    target.etPrice = null;
    target.tvSubscribeModel = null;
    target.tvSelectStaff = null;
    target.btnSubscribeModel = null;
    target.btnJoinStaff = null;
    target.switchReservePeopleNumber = null;
    target.tvSwitchTips = null;
    target.btnMaxPeopleNumber = null;
    target.tvMaxNumberPeople = null;
    target.checkboxFree = null;
    target.tvYuye = null;

    // Removing the listeners drops their references to the activity. Each view reference is then
    // cleared.
    btnSubscribeModelView.setOnClickListener(null);
    btnSubscribeModelView = null;
    btnJoinStaffView.setOnClickListener(null);
    btnJoinStaffView = null;
    btnMaxPeopleNumberView.setOnClickListener(null);
    btnMaxPeopleNumberView = null;
    checkboxFreeView.setOnClickListener(null);
    checkboxFreeView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    classificationLayoutView.setOnClickListener(null);
    classificationLayoutView = null;

    // The base fields are cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
