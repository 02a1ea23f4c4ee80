/*
 * Connects LargeAmountScanQrcodePayActivity to its layout. The constructor finds each view by id,
 * stores ivBarCode and btnOnlineConsultation in the activity's fields, and attaches four click
 * listeners that forward to onViewClicked. It keeps its own references to the four clickable views
 * so that unbind can detach their listeners and drop every reference. It chains to
 * BasicAct_ViewBinding for the base class's bindings.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.YKButton;

public class LargeAmountScanQrcodePayActivity_ViewBinding extends BasicAct_ViewBinding {
  private LargeAmountScanQrcodePayActivity target;

  private View btnOnlineConsultationView;

  private View tvCopyNameView;

  private View tvCopyOpenView;

  private View tvCopyAccountView;

  public LargeAmountScanQrcodePayActivity_ViewBinding(LargeAmountScanQrcodePayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LargeAmountScanQrcodePayActivity_ViewBinding(final LargeAmountScanQrcodePayActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the quoted text names the field or method
    // in that error.
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.ivBarCode, "field 'ivBarCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnOnlineConsultation, "field 'btnOnlineConsultation' and method 'onViewClicked'");
    target.btnOnlineConsultation = Utils.castView(view, R.id.btnOnlineConsultation, "field 'btnOnlineConsultation'", YKButton.class);
    btnOnlineConsultationView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyName, "method 'onViewClicked'");
    tvCopyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyOpen, "method 'onViewClicked'");
    tvCopyOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyAccount, "method 'onViewClicked'");
    tvCopyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LargeAmountScanQrcodePayActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarCode = null;
    target.btnOnlineConsultation = null;

    btnOnlineConsultationView.setOnClickListener(null);
    btnOnlineConsultationView = null;
    tvCopyNameView.setOnClickListener(null);
    tvCopyNameView = null;
    tvCopyOpenView.setOnClickListener(null);
    tvCopyOpenView = null;
    tvCopyAccountView.setOnClickListener(null);
    tvCopyAccountView = null;

    // The base class's bindings are released only after this class's own.
    super.unbind();
  }
}
