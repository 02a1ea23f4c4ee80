/*
 * Wires the views of the membership card settings screen into the activity's fields by id and
 * routes clicks from four of them to onViewClicked, then undoes all of this in unbind. The
 * constructor first lets the base binding handle its own views, then looks up each view under the
 * given root. The clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind may run only once: it clears the target, each bound field and each listener,
 * and then calls the base unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class MembershipCardSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private MembershipCardSettingActivity target;

  private View btnRightTxtView;
  private View btnImageRightView;
  private View btnRechargeSettingView;
  private View layoutRechargeUpperLimitView;

  public MembershipCardSettingActivity_ViewBinding(MembershipCardSettingActivity target) {
    // When only the activity is given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MembershipCardSettingActivity_ViewBinding(final MembershipCardSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // The findRequired calls throw when the id is missing from the layout, and the quoted text
    // names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // Butter Knife's debouncing listener drops a click that comes too soon after another, so a
    // double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image_right, "field 'btnImageRight' and method 'onViewClicked'");
    target.btnImageRight = Utils.castView(view, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
    btnImageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchMemberShipCard = Utils.findRequiredViewAsType(source, R.id.switchMemberShipCard, "field 'switchMemberShipCard'", SwitchButton.class);
    target.tvRechargeUpperLimit = Utils.findRequiredViewAsType(source, R.id.tvRechargeUpperLimit, "field 'tvRechargeUpperLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRechargeSetting, "field 'btnRechargeSetting' and method 'onViewClicked'");
    target.btnRechargeSetting = Utils.castView(view, R.id.btnRechargeSetting, "field 'btnRechargeSetting'", RelativeLayout.class);
    btnRechargeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRechargeSetting = Utils.findRequiredViewAsType(source, R.id.layoutRechargeSetting, "field 'layoutRechargeSetting'", LinearLayout.class);
    target.switchMemberShipCardOnStore = Utils.findRequiredViewAsType(source, R.id.switchMemberShipCardOnStore, "field 'switchMemberShipCardOnStore'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layoutRechargeUpperLimit, "field 'layoutRechargeUpperLimit' and method 'onViewClicked'");
    // The activity declares this field as a plain View, so no cast is needed.
    target.layoutRechargeUpperLimit = view;
    layoutRechargeUpperLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivActivity = Utils.findRequiredView(source, R.id.ivActivity, "field 'ivActivity'");
  }

  @Override
  public void unbind() {
    MembershipCardSettingActivity target = this.target;
    // A second call fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.btnImageRight = null;
    target.switchMemberShipCard = null;
    target.tvRechargeUpperLimit = null;
    target.btnRechargeSetting = null;
    target.layoutRechargeSetting = null;
    target.switchMemberShipCardOnStore = null;
    target.layoutRechargeUpperLimit = null;
    target.ivActivity = null;

    // Listeners are removed through the saved references because the activity fields were just set
    // to null.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnImageRightView.setOnClickListener(null);
    btnImageRightView = null;
    btnRechargeSettingView.setOnClickListener(null);
    btnRechargeSettingView = null;
    layoutRechargeUpperLimitView.setOnClickListener(null);
    layoutRechargeUpperLimitView = null;

    // The base class releases its own bindings last, after this class's bindings.
    super.unbind();
  }
}
