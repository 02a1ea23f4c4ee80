/*
 * Binds SelectReleaseTypeActivity's fields and click handling to its layout. Seven ids are each
 * looked up once, cast into the matching target field and given a debouncing listener that
 * forwards to onViewClicked. The two tag text views are only assigned to fields. Each clickable
 * view is also kept here, because unbind clears the target's fields and then detaches the
 * listeners through these kept references before the parent binding is released.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SelectReleaseTypeActivity_ViewBinding extends BasicAct_ViewBinding {
  private SelectReleaseTypeActivity target;

  private View btnManualAddView;

  private View btnScanEnteringView;

  private View btnOneKeyMoveView;

  private View btnReserveView;

  private View btnDynamicView;

  private View btnReleaseGuideView;

  private View btnCloseView;

  public SelectReleaseTypeActivity_ViewBinding(SelectReleaseTypeActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectReleaseTypeActivity_ViewBinding(final SelectReleaseTypeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id reports every
    // use of it.
    view = Utils.findRequiredView(source, R.id.btnManualAdd, "field 'btnManualAdd' and method 'onViewClicked'");
    // castView checks the found view against the declared field type, so changing the layout to a
    // different widget class fails here at bind time.
    target.btnManualAdd = Utils.castView(view, R.id.btnManualAdd, "field 'btnManualAdd'", LinearLayout.class);
    btnManualAddView = view;
    // Forwards the clicked view so onViewClicked can switch on its id; the debouncing base filters
    // repeat clicks posted close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScanEntering, "field 'btnScanEntering' and method 'onViewClicked'");
    target.btnScanEntering = Utils.castView(view, R.id.btnScanEntering, "field 'btnScanEntering'", LinearLayout.class);
    btnScanEnteringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOneKeyMove, "field 'btnOneKeyMove' and method 'onViewClicked'");
    target.btnOneKeyMove = Utils.castView(view, R.id.btnOneKeyMove, "field 'btnOneKeyMove'", LinearLayout.class);
    btnOneKeyMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReserve, "field 'btnReserve' and method 'onViewClicked'");
    target.btnReserve = Utils.castView(view, R.id.btnReserve, "field 'btnReserve'", LinearLayout.class);
    btnReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDynamic, "field 'btnDynamic' and method 'onViewClicked'");
    target.btnDynamic = Utils.castView(view, R.id.btnDynamic, "field 'btnDynamic'", LinearLayout.class);
    btnDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReleaseGuide, "field 'btnReleaseGuide' and method 'onViewClicked'");
    target.btnReleaseGuide = Utils.castView(view, R.id.btnReleaseGuide, "field 'btnReleaseGuide'", TextView.class);
    btnReleaseGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views get no listener, so they are assigned straight to their typed fields and
    // have no kept reference to clear.
    target.tvReserve = Utils.findRequiredViewAsType(source, R.id.tvReserve, "field 'tvReserve'", TextView.class);
    target.tvOneClickMoving = Utils.findRequiredViewAsType(source, R.id.tvOneClickMoving, "field 'tvOneClickMoving'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled first, so a second unbind sees null and throws.
    SelectReleaseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; clicks stop only once the
    // listeners are removed below.
    target.btnManualAdd = null;
    target.btnScanEntering = null;
    target.btnOneKeyMove = null;
    target.btnReserve = null;
    target.btnDynamic = null;
    target.btnReleaseGuide = null;
    target.btnClose = null;
    target.tvReserve = null;
    target.tvOneClickMoving = null;

    // Listeners are removed through the kept views because the target fields were already nulled
    // above.
    btnManualAddView.setOnClickListener(null);
    btnManualAddView = null;
    btnScanEnteringView.setOnClickListener(null);
    btnScanEnteringView = null;
    btnOneKeyMoveView.setOnClickListener(null);
    btnOneKeyMoveView = null;
    btnReserveView.setOnClickListener(null);
    btnReserveView = null;
    btnDynamicView.setOnClickListener(null);
    btnDynamicView = null;
    btnReleaseGuideView.setOnClickListener(null);
    btnReleaseGuideView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    // The parent binding is released last.
    super.unbind();
  }
}
