/*
 * Binds the HomeFragment1 layout to the fragment. The constructor finds each required view in the
 * inflated source hierarchy and stores a typed reference in one of the fragment's 17 fields. It
 * sends taps on ten views to the fragment's single onViewClicked handler, which receives the
 * tapped view and so can tell them apart. The binding keeps its own reference to each clickable
 * view so that unbind can detach the listeners. Construct it only after the layout exists, and
 * call unbind only once. After unbind the fragment's fields are null and the base binding has been
 * released.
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

/**
 * The base binding is built first and released last, so whatever it binds stays valid for the
 * whole life of this subclass binding.
 */
public class HomeFragment1_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HomeFragment1 target;

  /**
   * Clicked views are held only so unbind can clear their listeners. The last six have no matching
   * fragment field, so this is the only reference to them.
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

  public HomeFragment1_ViewBinding(final HomeFragment1 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type. A
    // layout edit that drops or retypes one of these views therefore fails at bind time, not at
    // first use.
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.ivShopIcon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // A view that is both a field and a click target is looked up once without a type and then
    // cast for the field. That same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tvHint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tvHint, "field 'tvHint'", TextView.class);
    tvHintView = view;
    // The debouncing listener ignores a repeat tap that arrives before the library re-enables
    // clicks, so a quick double tap calls onViewClicked once.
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
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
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
    // These three are bound as plain View with no cast, so any widget type with these ids
    // satisfies the binding.
    target.layoutSystemMessage = Utils.findRequiredView(source, R.id.layoutSystemMessage, "field 'layoutSystemMessage'");
    target.layoutDakaShuo = Utils.findRequiredView(source, R.id.layoutDakaShuo, "field 'layoutDakaShuo'");
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // From here on, the buttons are bound only for clicks. The fragment gets no field for them,
    // only the shared handler.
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
    // The field is copied to a local and nulled before any clearing, so a repeated unbind reaches
    // the guard and throws instead of clearing twice.
    HomeFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references stops the fragment from keeping this view hierarchy
    // reachable after unbinding.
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

    // Each anonymous listener captured target, so removing it breaks the path from the view back
    // to the fragment.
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

    // The base binding is released after this subclass's own state, the reverse of the order used
    // in construction.
    super.unbind();
  }
}
