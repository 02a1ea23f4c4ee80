/*
 * Connects the activity's annotated fields to views found by id under the given root, failing if
 * any view is missing. It also routes clicks on layoutSelectBanner to onViewClicked through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;

public class EditSecondLevelClassActivity_ViewBinding extends BasicAct_ViewBinding {
  private EditSecondLevelClassActivity target;

  private View layoutSelectBannerView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public EditSecondLevelClassActivity_ViewBinding(EditSecondLevelClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSecondLevelClassActivity_ViewBinding(final EditSecondLevelClassActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etClassificationName = Utils.findRequiredViewAsType(source, R.id.etClassificationName, "field 'etClassificationName'", EditText.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.imgBanner, "field 'imgBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectBanner, "method 'onViewClicked'");
    layoutSelectBannerView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears target first so that a second call throws, then nulls each view field and removes the
   * click listener before the base class unbinds.
   */
  @Override
  public void unbind() {
    EditSecondLevelClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etClassificationName = null;
    target.tvChange = null;
    target.imgBanner = null;

    layoutSelectBannerView.setOnClickListener(null);
    layoutSelectBannerView = null;

    super.unbind();
  }
}
