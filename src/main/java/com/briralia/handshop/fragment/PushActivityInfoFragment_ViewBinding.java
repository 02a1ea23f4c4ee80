/*
 * Binds the views of PushActivityInfoFragment from its inflated layout and connects the select
 * button to onViewClicked. unbind later reverses both. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeated taps. Each lookup is required, so a
 * missing view id or a wrong view type fails with the quoted field name in the message.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class PushActivityInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind. Null marks the bindings as already released.
   */
  private PushActivityInfoFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btnSelectActivityClickView;

  public PushActivityInfoFragment_ViewBinding(PushActivityInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tvSelectedActivity = Utils.findRequiredViewAsType(source, R.id.tvSelectedActivity, "field 'tvSelectedActivity'", TextView.class);
    // The same view serves as the field and the click source, so it is looked up once and then
    // cast to LinearLayout.
    View view = Utils.findRequiredView(source, R.id.btnSelectActivity, "field 'btnSelectActivity' and method 'onViewClicked'");
    target.btnSelectActivity = Utils.castView(view, R.id.btnSelectActivity, "field 'btnSelectActivity'", LinearLayout.class);
    btnSelectActivityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvActivityTips = Utils.findRequiredViewAsType(source, R.id.tvActivityTips, "field 'tvActivityTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etActivityDesc = Utils.findRequiredViewAsType(source, R.id.etActivityDesc, "field 'etActivityDesc'", EditText.class);
    target.layoutActivityInfo = Utils.findRequiredViewAsType(source, R.id.layoutActivityInfo, "field 'layoutActivityInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushActivityInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedActivity = null;
    target.btnSelectActivity = null;
    target.tvActivityTips = null;
    target.recyclerView = null;
    target.etActivityDesc = null;
    target.layoutActivityInfo = null;

    // Removing the listener stops the view from calling back into a fragment whose fields are
    // already cleared.
    btnSelectActivityClickView.setOnClickListener(null);
    btnSelectActivityClickView = null;

    super.unbind();
  }
}
