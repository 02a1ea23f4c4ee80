/*
 * Finds the views of a ReleasePingtuanAct screen under a root view, stores them in the activity's
 * fields, and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * two-argument constructor does all the work after the parent binding has bound its own views.
 * unbind may run only once: it clears the activity's fields, detaches every listener set here,
 * then lets the parent clear its part.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class ReleasePingtuanAct_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private ReleasePingtuanAct target;

  /**
   * These view references are kept only so unbind can remove their click listeners. btnPriceTips
   * and btnStatement have no field on the activity, so these are the only handles to them.
   */
  private View tvDurationView;
  private View tvGroupSizeView;
  private View tvMaxGroupSizeView;
  private View tvTimeLimitView;
  private View submitView;
  private View btnPriceTipsView;
  private View btnStatementView;

  public ReleasePingtuanAct_ViewBinding(ReleasePingtuanAct target) {
    // The window's decor view is the root of the whole window, so every id below is searched
    // across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReleasePingtuanAct_ViewBinding(final ReleasePingtuanAct target, View source) {
    // The parent binds its views first; unbind reverses this order.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.ivProductIcon, "field 'ivProductIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tvSellingPrice, "field 'tvSellingPrice'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tvOrgPrice, "field 'tvOrgPrice'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", TextView.class);
    target.etActivityPrice = Utils.findRequiredViewAsType(source, R.id.etActivityPrice, "field 'etActivityPrice'", EditText.class);
    target.tvWarnTips = Utils.findRequiredViewAsType(source, R.id.tvWarnTips, "field 'tvWarnTips'", TextView.class);
    View view;
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration' and method 'onViewClicked'");
    target.tvDuration = Utils.castView(view, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    tvDurationView = view;
    // A debouncing listener ignores repeat clicks until a reset posted to the main thread has run,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler, which must tell the views apart by the passed
        // view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGroupSize, "field 'tvGroupSize' and method 'onViewClicked'");
    target.tvGroupSize = Utils.castView(view, R.id.tvGroupSize, "field 'tvGroupSize'", TextView.class);
    tvGroupSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMaxGroupSize, "field 'tvMaxGroupSize' and method 'onViewClicked'");
    target.tvMaxGroupSize = Utils.castView(view, R.id.tvMaxGroupSize, "field 'tvMaxGroupSize'", TextView.class);
    tvMaxGroupSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeLimit, "field 'tvTimeLimit' and method 'onViewClicked'");
    target.tvTimeLimit = Utils.castView(view, R.id.tvTimeLimit, "field 'tvTimeLimit'", TextView.class);
    tvTimeLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchSystemJoinGroup = Utils.findRequiredViewAsType(source, R.id.switchSystemJoinGroup, "field 'switchSystemJoinGroup'", SwitchButton.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click handler is needed here, so the view is kept for listener removal but never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnPriceTips, "method 'onViewClicked'");
    btnPriceTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStatement, "method 'onViewClicked'");
    btnStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasePingtuanAct target = this.target;
    // A second unbind fails here rather than dereferencing the listener views, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that if a later step throws, a retry fails at the check
    // above instead of running twice.
    this.target = null;

    target.txtTitle = null;
    target.ivProductIcon = null;
    target.tvTitle = null;
    target.tvSellingPrice = null;
    target.tvOrgPrice = null;
    target.tvCategoryName = null;
    target.etPrice = null;
    target.etActivityPrice = null;
    target.tvWarnTips = null;
    target.tvDuration = null;
    target.tvGroupSize = null;
    target.tvMaxGroupSize = null;
    target.tvTimeLimit = null;
    target.switchSystemJoinGroup = null;
    target.layoutContent = null;
    target.submit = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvDurationView.setOnClickListener(null);
    tvDurationView = null;
    tvGroupSizeView.setOnClickListener(null);
    tvGroupSizeView = null;
    tvMaxGroupSizeView.setOnClickListener(null);
    tvMaxGroupSizeView = null;
    tvTimeLimitView.setOnClickListener(null);
    tvTimeLimitView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    btnPriceTipsView.setOnClickListener(null);
    btnPriceTipsView = null;
    btnStatementView.setOnClickListener(null);
    btnStatementView = null;

    // The parent clears its own fields last, after this class has released everything it bound.
    super.unbind();
  }
}
