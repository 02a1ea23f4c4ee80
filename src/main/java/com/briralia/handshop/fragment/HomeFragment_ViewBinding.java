/*
 * Binds the HomeFragment layout to the fragment. The constructor finds each required view in the
 * inflated source hierarchy and fills 20 fragment fields, some typed through a cast and some kept
 * as plain View. It sends taps on 13 views to the fragment's one onViewClicked handler, which gets
 * the tapped view as its argument. The binding keeps its own reference to every clickable view so
 * unbind can detach the listeners, null the fragment's fields and then release the base binding.
 * The constructor expects an inflated layout that contains all these ids, and unbind may be called
 * only once.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.MoveTaskDragView;
import com.briralia.handshop.view.PileLayout;

/**
 * The base binding is built first and released last, so whatever it binds stays valid for the
 * whole life of this subclass binding.
 */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HomeFragment target;

  /**
   * The 13 clicked views are kept only so unbind can clear their listeners. The last six have no
   * fragment field, so this binding holds the only reference to them.
   */
  private View tvPushVisitorView;
  private View layoutPushVisitorsView;
  private View btnWXSunCodeView;
  private View btnSystemMsgView;
  private View btnDakaShuoView;
  private View btnCloseTipsView;
  private View tvHintView;
  private View tvMarketingToolsView;
  private View btnScanView;
  private View btnReleaseView;
  private View btnReceiptQRCodeView;
  private View btnShopInfoView;
  private View btnGuideView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when source lacks the id or the view is not of the given class. A
    // missing or retyped view in the layout therefore fails here, at bind time.
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.ivShopIcon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.rvShopStatistics = Utils.findRequiredViewAsType(source, R.id.rvShopStatistics, "field 'rvShopStatistics'", RecyclerView.class);
    target.rvShopMenu = Utils.findRequiredViewAsType(source, R.id.rvShopMenu, "field 'rvShopMenu'", RecyclerView.class);
    target.rvPromotionMenu = Utils.findRequiredViewAsType(source, R.id.rvRromotionMenu, "field 'rvPromotionMenu'", RecyclerView.class);
    // For views that are both fields and click targets, one untyped lookup feeds three places: the
    // cast for the field, the listener, and the saved reference for unbind. All three always refer
    // to the same instance.
    view = Utils.findRequiredView(source, R.id.tvPushVisitor, "field 'tvPushVisitor' and method 'onViewClicked'");
    target.tvPushVisitor = Utils.castView(view, R.id.tvPushVisitor, "field 'tvPushVisitor'", TextView.class);
    tvPushVisitorView = view;
    // The debouncing listener drops a repeat tap that comes before the library re-enables clicks,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoVisitor = Utils.findRequiredViewAsType(source, R.id.tvNoVisitor, "field 'tvNoVisitor'", TextView.class);
    // PileLayout and, below, MoveTaskDragView are app widget classes. If the layout declares a
    // different class for these ids, the typed lookup throws.
    target.layoutVisitorHeadIcons = Utils.findRequiredViewAsType(source, R.id.layoutVisitorHeadIcons, "field 'layoutVisitorHeadIcons'", PileLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutPushVisitors, "field 'layoutPushVisitors' and method 'onViewClicked'");
    target.layoutPushVisitors = Utils.castView(view, R.id.layoutPushVisitors, "field 'layoutPushVisitors'", LinearLayout.class);
    layoutPushVisitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnGoToPush = Utils.findRequiredViewAsType(source, R.id.btnGoToPush, "field 'btnGoToPush'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // With no cast, the field receives the view as plain View. Any widget type with this id is
    // accepted, and the fragment can use only View methods on it unless it casts.
    view = Utils.findRequiredView(source, R.id.btnWXSunCode, "field 'btnWXSunCode' and method 'onViewClicked'");
    target.btnWXSunCode = view;
    btnWXSunCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSystemMsg, "field 'btnSystemMsg' and method 'onViewClicked'");
    target.btnSystemMsg = view;
    btnSystemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound as a field only. It gets no listener, so unbind has nothing to detach for
    // it.
    target.ivSystemMsgRed = Utils.findRequiredView(source, R.id.ivSystemMsgRed, "field 'ivSystemMsgRed'");
    view = Utils.findRequiredView(source, R.id.btnDakaShuo, "field 'btnDakaShuo' and method 'onViewClicked'");
    target.btnDakaShuo = view;
    btnDakaShuoView = view;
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
    view = Utils.findRequiredView(source, R.id.tvHint, "field 'tvHint' and method 'onViewClicked'");
    target.tvHint = Utils.castView(view, R.id.tvHint, "field 'tvHint'", TextView.class);
    tvHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root container is bound like any other field. Because the lookup runs against source,
    // this id must exist somewhere inside the hierarchy passed in.
    target.btnFloatMoveTask = Utils.findRequiredViewAsType(source, R.id.btnFloatMoveTask, "field 'btnFloatMoveTask'", MoveTaskDragView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    // From here on, the views are bound only for clicks. The fragment gets no field for them, and
    // onViewClicked sees them only through its argument.
    view = Utils.findRequiredView(source, R.id.tvMarketingTools, "method 'onViewClicked'");
    tvMarketingToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onViewClicked'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onViewClicked'");
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReceiptQRCode, "method 'onViewClicked'");
    btnReceiptQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShopInfo, "method 'onViewClicked'");
    btnShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGuide, "method 'onViewClicked'");
    btnGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind reach the guard and
    // throw with "Bindings already cleared." instead of clearing again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 20 fragment fields are cleared so the fragment does not keep the view hierarchy
    // reachable once the bindings are released.
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.rvShopStatistics = null;
    target.rvShopMenu = null;
    target.rvPromotionMenu = null;
    target.tvPushVisitor = null;
    target.tvNoVisitor = null;
    target.layoutVisitorHeadIcons = null;
    target.layoutPushVisitors = null;
    target.btnGoToPush = null;
    target.nestedScrollView = null;
    target.btnWXSunCode = null;
    target.btnSystemMsg = null;
    target.ivSystemMsgRed = null;
    target.btnDakaShuo = null;
    target.btnCloseTips = null;
    target.layoutHint = null;
    target.tvHint = null;
    target.btnFloatMoveTask = null;
    target.rootView = null;

    // Each listener captured target. Removing it, and then dropping the saved view, breaks every
    // path from these views back to the fragment.
    tvPushVisitorView.setOnClickListener(null);
    tvPushVisitorView = null;
    layoutPushVisitorsView.setOnClickListener(null);
    layoutPushVisitorsView = null;
    btnWXSunCodeView.setOnClickListener(null);
    btnWXSunCodeView = null;
    btnSystemMsgView.setOnClickListener(null);
    btnSystemMsgView = null;
    btnDakaShuoView.setOnClickListener(null);
    btnDakaShuoView = null;
    btnCloseTipsView.setOnClickListener(null);
    btnCloseTipsView = null;
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    tvMarketingToolsView.setOnClickListener(null);
    tvMarketingToolsView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnReceiptQRCodeView.setOnClickListener(null);
    btnReceiptQRCodeView = null;
    btnShopInfoView.setOnClickListener(null);
    btnShopInfoView = null;
    btnGuideView.setOnClickListener(null);
    btnGuideView = null;

    // The base binding is released after this subclass clears its own state, the reverse of the
    // order used in construction.
    super.unbind();
  }
}
