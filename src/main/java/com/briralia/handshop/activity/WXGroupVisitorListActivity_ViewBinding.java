/*
 * Binds the group visitor screen's title and edit icon to the activity and sends the icon's clicks
 * to the no-argument onViewClicked. unbind clears the fields and the listener, and throws if
 * called a second time.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class WXGroupVisitorListActivity_ViewBinding extends BasicAct_ViewBinding {
  private WXGroupVisitorListActivity target;

  private View viewBtnRight;

  public WXGroupVisitorListActivity_ViewBinding(WXGroupVisitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXGroupVisitorListActivity_ViewBinding(final WXGroupVisitorListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_image_right, "field 'btnRight' and method 'onViewClicked'");
    // The icon is found as a plain view and then cast to ImageView; a different view type under
    // this id throws.
    target.btnRight = Utils.castView(view, R.id.btn_image_right, "field 'btnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped, because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WXGroupVisitorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRight = null;

    // Detaching the listener releases its hold on the activity.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;

    super.unbind();
  }
}
