/*
 * Binds a ShopFragment's view fields and click handlers to an inflated layout, after the base
 * binding has bound its own fields. The constructor looks up each view by id in source and assigns
 * it to the fragment's field. A missing view, or one of the wrong type, fails with the quoted
 * description. Each clickable view gets a debouncing listener that forwards to
 * target.onViewClicked, and is also kept in a field here so unbind can detach that listener.
 * unbind may run only once: it clears the fragment's fields, removes every listener, then calls
 * the base unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ShopFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopFragment target;

  /**
   * Clickable views, held only so unbind can remove their listeners. The last six have no matching
   * fragment field, so these are the binding's only references to them.
   */
  private View tvHintView;
  private View btnCloseTipsView;
  private View btnReleaseView;
  private View btnRenewView;
  private View btnShopInfoView;
  private View btnShareView;
  private View btnOpenMyShopView;
  private View btnUpgradeView;
  private View btnStudyMoreView;
  private View btnMoreDakaShuoView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    // The base class binds its own fields first. unbind reverses this order by calling
    // super.unbind last.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the fragment
    // field, then given the listener.
    View view;
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.ivShopIcon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // The description string appears in the failure message when the id is missing, so it names
    // both the field and the click method tied to this view.
    view =
        Utils.findRequiredView(source, R.id.tvHint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tvHint, "field 'tvHint'", TextView.class);
    tvHintView = view;
    // DebouncingOnClickListener suppresses repeated clicks fired in quick succession. Every
    // listener here forwards to the same onViewClicked, so that method has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseTips, "field 'btnCloseTips' and method 'onViewClicked'");
    target.btnCloseTips = Utils.castView(view, R.id.btnCloseTips, "field 'btnCloseTips'", ImageView.class);
    btnCloseTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", LinearLayout.class);
    target.rvMmpManager = Utils.findRequiredViewAsType(source, R.id.rvMmpManager, "field 'rvMmpManager'", RecyclerView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    target.rvDaKaShuo = Utils.findRequiredViewAsType(source, R.id.rvDaKaShuo, "field 'rvDaKaShuo'", RecyclerView.class);
    target.rvShopStatistics = Utils.findRequiredViewAsType(source, R.id.rvShopStatistics, "field 'rvShopStatistics'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnRelease, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btnRelease, "field 'btnRelease'", ImageView.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRenew, "field 'btnRenew' and method 'onViewClicked'");
    target.btnRenew = Utils.castView(view, R.id.btnRenew, "field 'btnRenew'", ImageView.class);
    btnRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.layoutSystemMessage = Utils.findRequiredView(source, R.id.layoutSystemMessage, "field 'layoutSystemMessage'");
    target.layoutDakaShuo = Utils.findRequiredView(source, R.id.layoutDakaShuo, "field 'layoutDakaShuo'");
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // From here on, views are bound only for clicks. The fragment has no field for them, so the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.btnShopInfo, "method 'onViewClicked'");
    btnShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenMyShop, "method 'onViewClicked'");
    btnOpenMyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "method 'onViewClicked'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStudyMore, "method 'onViewClicked'");
    btnStudyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreDakaShuo, "method 'onViewClicked'");
    btnMoreDakaShuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before any clearing. A repeated unbind then
    // fails at the check instead of running the clearing again.
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references into the view hierarchy, so those views
    // can be collected once the fragment's view is gone.
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvDesc = null;
    target.tvHint = null;
    target.btnCloseTips = null;
    target.layoutHint = null;
    target.rvMmpManager = null;
    target.rvCourse = null;
    target.rvDaKaShuo = null;
    target.rvShopStatistics = null;
    target.nestedScrollView = null;
    target.btnRelease = null;
    target.tvUpgrade = null;
    target.btnRenew = null;
    target.layoutSystemMessage = null;
    target.layoutDakaShuo = null;
    target.statusBar = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so leaving them on the views would keep the fragment reachable.
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    btnCloseTipsView.setOnClickListener(null);
    btnCloseTipsView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnRenewView.setOnClickListener(null);
    btnRenewView = null;
    btnShopInfoView.setOnClickListener(null);
    btnShopInfoView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnOpenMyShopView.setOnClickListener(null);
    btnOpenMyShopView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnStudyMoreView.setOnClickListener(null);
    btnStudyMoreView = null;
    btnMoreDakaShuoView.setOnClickListener(null);
    btnMoreDakaShuoView = null;

    // The base unbind runs last, after every field of this class has been cleared.
    super.unbind();
  }
}
