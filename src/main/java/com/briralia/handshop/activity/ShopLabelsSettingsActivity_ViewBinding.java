/*
 * Binds the title, the save button and the two label lists of ShopLabelsSettingsActivity, and
 * sends save clicks to its onViewClicked method, which takes no arguments. The save button's view
 * is also kept here so that unbind can detach its listener. unbind may run only once, and it
 * clears the activity's fields before the parent binding is released.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ShopLabelsSettingsActivity_ViewBinding extends BasicAct_ViewBinding {
  private ShopLabelsSettingsActivity target;

  private View btnRightTxtView;

  public ShopLabelsSettingsActivity_ViewBinding(ShopLabelsSettingsActivity target) {
    // The activity window's decor view is the lookup root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public ShopLabelsSettingsActivity_ViewBinding(final ShopLabelsSettingsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // Debouncing drops a repeated tap that arrives before the first is handled, so one tap sends
    // one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recycleViewProductLabels = Utils.findRequiredViewAsType(source, R.id.recycleViewProductLabels, "field 'recycleViewProductLabels'", RecyclerView.class);
    target.recycleViewServiceLabels = Utils.findRequiredViewAsType(source, R.id.recycleViewServiceLabels, "field 'recycleViewServiceLabels'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopLabelsSettingsActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.recycleViewProductLabels = null;
    target.recycleViewServiceLabels = null;

    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;

    super.unbind();
  }
}
