/*
 * Binds the fragment's views by id onto its fields and sends clicks on the two price views and the
 * two time views to onViewClicked through debouncing listeners. unbind reverses this once. It
 * clears the fields and the click listeners, then hands the base bindings to the superclass.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class TabSeckillGoodsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TabSeckillGoodsFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners even after the fragment's
   * fields are nulled.
   */
  private View btnSettingPriceView;
  private View btnResetPriceView;
  private View viewSeckillStartTimeSettingView;
  private View viewSeckillEndTimeSettingView;

  public TabSeckillGoodsFragment_ViewBinding(final TabSeckillGoodsFragment target, View source) {
    // The superclass binds the base fragment's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method for that failure.
    view = Utils.findRequiredView(source, R.id.btnSettingPrice, "field 'btnSettingPrice' and method 'onViewClicked'");
    target.btnSettingPrice = Utils.castView(view, R.id.btnSettingPrice, "field 'btnSettingPrice'", LinearLayout.class);
    btnSettingPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast to their field type in one call.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrgPrice = Utils.findRequiredViewAsType(source, R.id.tvOrgPrice, "field 'tvOrgPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnResetPrice, "field 'btnResetPrice' and method 'onViewClicked'");
    target.btnResetPrice = Utils.castView(view, R.id.btnResetPrice, "field 'btnResetPrice'", RelativeLayout.class);
    btnResetPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewSeckillStartTimeSetting, "field 'viewSeckillStartTimeSetting' and method 'onViewClicked'");
    target.viewSeckillStartTimeSetting = Utils.castView(view, R.id.viewSeckillStartTimeSetting, "field 'viewSeckillStartTimeSetting'", LinearLayout.class);
    viewSeckillStartTimeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewSeckillEndTimeSetting, "field 'viewSeckillEndTimeSetting' and method 'onViewClicked'");
    target.viewSeckillEndTimeSetting = Utils.castView(view, R.id.viewSeckillEndTimeSetting, "field 'viewSeckillEndTimeSetting'", LinearLayout.class);
    viewSeckillEndTimeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnchorView = Utils.findRequiredViewAsType(source, R.id.tvAnchorView, "field 'tvAnchorView'", TextView.class);
    target.etkg = Utils.findRequiredViewAsType(source, R.id.etKg, "field 'etkg'", EditText.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tvKg, "field 'tvKg'", TextView.class);
  }

  @Override
  public void unbind() {
    TabSeckillGoodsFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment stops referring to the old views.
    target.btnSettingPrice = null;
    target.tvPrice = null;
    target.tvOrgPrice = null;
    target.btnResetPrice = null;
    target.tvStartTime = null;
    target.viewSeckillStartTimeSetting = null;
    target.tvEndTime = null;
    target.viewSeckillEndTimeSetting = null;
    target.tvAnchorView = null;
    target.etkg = null;
    target.tvKg = null;

    // Removes each listener so the detached views no longer call back into the fragment.
    btnSettingPriceView.setOnClickListener(null);
    btnSettingPriceView = null;
    btnResetPriceView.setOnClickListener(null);
    btnResetPriceView = null;
    viewSeckillStartTimeSettingView.setOnClickListener(null);
    viewSeckillStartTimeSettingView = null;
    viewSeckillEndTimeSettingView.setOnClickListener(null);
    viewSeckillEndTimeSettingView = null;

    // The base bindings are released last, after this class's own state is cleared.
    super.unbind();
  }
}
