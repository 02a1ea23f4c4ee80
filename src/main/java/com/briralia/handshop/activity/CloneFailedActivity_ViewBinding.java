/*
 * Binds CloneFailedActivity's nine view fields to views found under a root view and sends four of
 * them to onViewClicked. Views that are both fields and click targets are looked up once, cast to
 * TextView and kept in this class so unbind can detach their listeners. unbind nulls every field
 * and listener and fails if called twice.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class CloneFailedActivity_ViewBinding extends BasicAct_ViewBinding {
  private CloneFailedActivity target;

  private View btnBackView;
  private View txtTitleView;
  private View btnReturnView;
  private View btnContinueCloneView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public CloneFailedActivity_ViewBinding(CloneFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloneFailedActivity_ViewBinding(final CloneFailedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing id reports what depends
    // on it.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // Casts the same view instead of looking it up again, so the field and the click target are
    // one object.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    // Kept only so unbind can clear this view's listener.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onViewClicked'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields are looked up and cast in one step and get no listener.
    target.btnRightTxt = Utils.findRequiredViewAsType(source, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    target.btnImageRight = Utils.findRequiredViewAsType(source, R.id.btn_image_right, "field 'btnImageRight'", ImageView.class);
    // No cast here, since the field's type is plain View.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    // btnReturn and btnContinueClone follow the same find, cast, keep and listen pattern as
    // btn_back.
    view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'onViewClicked'");
    target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", TextView.class);
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinueClone, "field 'btnContinueClone' and method 'onViewClicked'");
    target.btnContinueClone = Utils.castView(view, R.id.btnContinueClone, "field 'btnContinueClone'", TextView.class);
    btnContinueCloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is bound last and takes no click.
    target.layoutCloneFailed = Utils.findRequiredViewAsType(source, R.id.layoutCloneFailed, "field 'layoutCloneFailed'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CloneFailedActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, including the display-only ones.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRightTxt = null;
    target.btnImageRight = null;
    target.bottomLine = null;
    target.layoutTitle = null;
    target.btnReturn = null;
    target.btnContinueClone = null;
    target.layoutCloneFailed = null;

    // Detaches each of the four stored listeners before dropping the reference, so the views no
    // longer point back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnContinueCloneView.setOnClickListener(null);
    btnContinueCloneView = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
