/*
 * Binds six views of OpenStaffCodePageActivity and routes clicks on btn and ibFloat to its
 * onViewClicked. Views are put straight into the activity's package-visible fields. unbind nulls
 * those fields, then removes the two click listeners through references kept here. Once the
 * bindings are cleared, any later unbind call throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.ListenerPressedTextView;
import com.briralia.handshop.view.TitleBar;

public class OpenStaffCodePageActivity_ViewBinding extends BasicAct_ViewBinding {
  private OpenStaffCodePageActivity target;

  /**
   * Kept apart from target.btn because unbind nulls the activity's fields first and still needs
   * these references to remove the listeners.
   */
  private View btnClickView;
  private View ibFloatClickView;

  public OpenStaffCodePageActivity_ViewBinding(OpenStaffCodePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenStaffCodePageActivity_ViewBinding(final OpenStaffCodePageActivity target, View source
      ) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view is not of the given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // btn is found once as a plain View for the listener and then cast for the field, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", ListenerPressedTextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragContainer.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ibFloat, "field 'ibFloat' and method 'onViewClicked'");
    target.ibFloat = Utils.castView(view, R.id.ibFloat, "field 'ibFloat'", AppCompatImageButton.class);
    ibFloatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before any views are cleared, so any later call throws; the local copy
    // still reaches the activity's fields.
    OpenStaffCodePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.img = null;
    target.btn = null;
    target.dragView = null;
    target.layoutRoot = null;
    target.ibFloat = null;

    btnClickView.setOnClickListener(null);
    btnClickView = null;
    ibFloatClickView.setOnClickListener(null);
    ibFloatClickView = null;

    // The base class bindings, such as any it holds for BasicAct, are released last.
    super.unbind();
  }
}
