/*
 * Binds ShopCenterActivity's views into its fields and wires three clickable views to its shared
 * onViewClicked(View) handler, then undoes all of this in unbind. The constructor finds each view
 * by resource id under a source view, casts it to the field's type and assigns it on the target.
 * Clickable views are also kept in this binding so their listeners can be removed later. unbind
 * may run only once, after binding, and it clears the target's fields before passing control to
 * the parent binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DragContainer;

public class ShopCenterActivity_ViewBinding extends BasicAct_ViewBinding {
  private ShopCenterActivity target;

  private View btnUpgradeView;

  private View btnRenewView;

  private View ibFloatView;

  /**
   * Uses the activity window's decor view as the search root, so every id must exist somewhere in
   * the inflated layout.
   */
  public ShopCenterActivity_ViewBinding(ShopCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCenterActivity_ViewBinding(final ShopCenterActivity target, View source) {
    // The parent binding runs first, so the fields it manages are bound before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rvReleaseManager = Utils.findRequiredViewAsType(source, R.id.rvReleaseManager, "field 'rvReleaseManager'", RecyclerView.class);
    target.rvShopTools = Utils.findRequiredViewAsType(source, R.id.rvShopTools, "field 'rvShopTools'", RecyclerView.class);
    target.rvOtherFunctions = Utils.findRequiredViewAsType(source, R.id.rvOtherFunctions, "field 'rvOtherFunctions'", RecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", NestedScrollView.class);
    // findRequiredView throws if the id is missing, and the quoted text names the field and the
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", TextView.class);
    btnUpgradeView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // which guards against double taps on upgrade.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call the same handler with the clicked view, so the activity must tell
        // them apart by that view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRenew, "field 'btnRenew' and method 'onViewClicked'");
    target.btnRenew = Utils.castView(view, R.id.btnRenew, "field 'btnRenew'", TextView.class);
    btnRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibFloat, "field 'ibFloat' and method 'onViewClicked'");
    target.ibFloat = Utils.castView(view, R.id.ibFloat, "field 'ibFloat'", AppCompatImageButton.class);
    ibFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragContainer.class);
  }

  @Override
  public void unbind() {
    ShopCenterActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.rvReleaseManager = null;
    target.rvShopTools = null;
    target.rvOtherFunctions = null;
    target.layoutContent = null;
    target.btnUpgrade = null;
    target.btnRenew = null;
    target.ibFloat = null;
    target.dragView = null;

    // Detaching the listeners from the kept views releases the anonymous listeners, which capture
    // the activity.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnRenewView.setOnClickListener(null);
    btnRenewView = null;
    ibFloatView.setOnClickListener(null);
    ibFloatView = null;

    super.unbind();
  }
}
