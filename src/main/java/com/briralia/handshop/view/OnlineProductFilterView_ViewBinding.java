/*
 * Binds OnlineProductFilterView's view fields by id and sends clicks on its two expand arrows and
 * its Reset and Ok buttons to the target's single onViewClicked(View) handler. The constructor
 * looks up each view, fills the target's fields and keeps its own references to the four clickable
 * views. unbind() reverses this once: it clears the target's fields and detaches the click
 * listeners. Calling it a second time throws.
 */
package com.briralia.handshop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class OnlineProductFilterView_ViewBinding implements Unbinder {
  private OnlineProductFilterView target;

  /**
   * The clicked views are held here, apart from the target's fields, so unbind() can still remove
   * their listeners after it nulls those fields.
   */
  private View viewExpandShopInfoArrow;

  private View viewExpandCategoryArrow;

  /**
   * Reset and Ok have no field on the target; these references exist only so their listeners can
   * be removed later.
   */
  private View viewReset;

  private View viewOk;

  public OnlineProductFilterView_ViewBinding(OnlineProductFilterView target) {
    // Searches inside the target itself, so every id below must resolve among the target's own
    // children.
    this(target, target);
  }

  public OnlineProductFilterView_ViewBinding(final OnlineProductFilterView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, and the quoted text names the field or method in
    // that error; the typed variants also fail if the view has another class.
    target.itemsLayout2 = Utils.findRequiredView(source, R.id.layoutItems2, "field 'itemsLayout2'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.rvShops = Utils.findRequiredViewAsType(source, R.id.rvShops, "field 'rvShops'", RecyclerView.class);
    target.layoutBot = Utils.findRequiredViewAsType(source, R.id.layoutBot, "field 'layoutBot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivExpandShopInfoArrow, "field 'ivExpandShopInfoArrow' and method 'onViewClicked'");
    target.ivExpandShopInfoArrow = Utils.castView(view, R.id.ivExpandShopInfoArrow, "field 'ivExpandShopInfoArrow'", ImageView.class);
    viewExpandShopInfoArrow = view;
    // All four listeners call the same onViewClicked, so the target must tell them apart by the
    // clicked view's id; the debouncing base drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutShopInfo = Utils.findRequiredViewAsType(source, R.id.layoutShopInfo, "field 'layoutShopInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCategoryExpandArrow, "field 'ivExpandCategoryArrow' and method 'onViewClicked'");
    target.ivExpandCategoryArrow = Utils.castView(view, R.id.ivCategoryExpandArrow, "field 'ivExpandCategoryArrow'", ImageView.class);
    viewExpandCategoryArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.layoutCategoryInfo = Utils.findRequiredViewAsType(source, R.id.layoutCategoryInfo, "field 'layoutCategoryInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineProductFilterView target = this.target;
    // A second unbind stops here instead of reaching the references that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsLayout2 = null;
    target.layoutContent = null;
    target.rvShops = null;
    target.layoutBot = null;
    target.ivExpandShopInfoArrow = null;
    target.layoutShopInfo = null;
    target.ivExpandCategoryArrow = null;
    target.rvCategory = null;
    target.layoutCategoryInfo = null;

    // Clearing each listener ends the anonymous listeners' hold on target through these child
    // views.
    viewExpandShopInfoArrow.setOnClickListener(null);
    viewExpandShopInfoArrow = null;
    viewExpandCategoryArrow.setOnClickListener(null);
    viewExpandCategoryArrow = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
