/*
 * Binds three text fields of StaffSettingActivity and sends clicks on three views to its
 * onViewClicked, then undoes all of it in unbind. The constructor finds each view under the source
 * view and keeps the clickable ones in fields so that unbind can detach their listeners. The base
 * binding sets up before this class's lookups and is torn down after this class's own cleanup.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class StaffSettingActivity_ViewBinding extends BasicAct_ViewBinding {
  private StaffSettingActivity target;

  private View layoutWeChatView;
  private View layoutTechnicalSupportView;
  private View btnLogoutView;

  public StaffSettingActivity_ViewBinding(StaffSettingActivity target) {
    // With one argument, the activity's window decor view is the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public StaffSettingActivity_ViewBinding(final StaffSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvWeChatNickName = Utils.findRequiredViewAsType(source, R.id.tvWeChatNickName, "field 'tvWeChatNickName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    // All three clickable views share one handler, so onViewClicked has to tell them apart by the
    // view it receives; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.layoutWeChat, "method 'onViewClicked'");
    layoutWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTechnicalSupport, "method 'onViewClicked'");
    layoutTechnicalSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StaffSettingActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeChatNickName = null;
    target.tvPhoneNum = null;
    target.tvAppVersion = null;

    // Listeners are removed so the views stop holding a reference to the activity after unbinding.
    layoutWeChatView.setOnClickListener(null);
    layoutWeChatView = null;
    layoutTechnicalSupportView.setOnClickListener(null);
    layoutTechnicalSupportView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;

    // Parent cleanup runs last, in the reverse order of construction.
    super.unbind();
  }
}
