/*
 * Binds the views of MyCloneCodeActivity.MFragment. The constructor looks up each required view in
 * the fragment's root and casts it into the matching target field. It attaches debounced click
 * listeners to the regenerate, share and clone-record buttons, and each of them forwards to the
 * fragment's onViewClicked. The three clickable views are kept in fields so that unbind can detach
 * their listeners. Unbind clears every target field and listener, then hands over to the base
 * binding, and it may run only once per binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.BaseFragment_ViewBinding;

public class MyCloneCodeActivity$MFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyCloneCodeActivity.MFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also stored on the target
   * as btnRegenerate.
   */
  private View btnRegenerateView;

  private View btnShareView;

  /**
   * btnCloneRecord has no target field, so this reference is the only handle unbind has for
   * clearing its listener.
   */
  private View btnCloneRecordView;

  public MyCloneCodeActivity$MFragment_ViewBinding(MyCloneCodeActivity.MFragment target,
      View source) {
    // The base binding runs first and binds whatever the base fragment declares, before this
    // fragment's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source, so every view listed here
    // must exist in the fragment's layout.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tvEffectTime, "field 'tvEffectTime'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvScanSource = Utils.findRequiredViewAsType(source, R.id.tvScanSource, "field 'tvScanSource'", TextView.class);
    target.tvScanDesc = Utils.findRequiredViewAsType(source, R.id.tvScanDesc, "field 'tvScanDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRegenerate, "field 'btnRegenerate' and method 'onViewClicked'");
    target.btnRegenerate = Utils.castView(view, R.id.btnRegenerate, "field 'btnRegenerate'", TextView.class);
    btnRegenerateView = view;
    // A debouncing listener suppresses a click that arrives before the previous click has been
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", TextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutPoster = Utils.findRequiredView(source, R.id.layoutPoster, "field 'layoutPoster'");
    // This view is needed only for its click, so it is found but neither cast nor stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.btnCloneRecord, "method 'onViewClicked'");
    btnCloneRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCloneCodeActivity.MFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvName = null;
    target.tvEffectTime = null;
    target.ivQrCode = null;
    target.tvScanSource = null;
    target.tvScanDesc = null;
    target.btnRegenerate = null;
    target.btnShare = null;
    target.layoutPoster = null;

    btnRegenerateView.setOnClickListener(null);
    btnRegenerateView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCloneRecordView.setOnClickListener(null);
    btnCloneRecordView = null;

    // Base bindings are released last, which reverses the order used in the constructor.
    super.unbind();
  }
}
