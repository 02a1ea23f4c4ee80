/*
 * Binds the views of StaffAndDistributionCodeActivity's layout into its fields and sends clicks on
 * the share button to the activity's no-argument onViewClicked. Every lookup is required, so both
 * poster containers and both QR images must exist in the layout, even though the activity uses
 * only one pair per mode. unbind clears the fields, removes the share listener through the kept
 * view reference and then calls the base unbind. Calling it a second time throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.ListenerPressedTextView;
import com.briralia.handshop.view.TitleBar;

public class StaffAndDistributionCodeActivity_ViewBinding extends BasicAct_ViewBinding {
  private StaffAndDistributionCodeActivity target;

  /**
   * Holds the share button so unbind can still detach its listener after the activity's field is
   * nulled.
   */
  private View btnShareClickView;

  public StaffAndDistributionCodeActivity_ViewBinding(StaffAndDistributionCodeActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StaffAndDistributionCodeActivity_ViewBinding(final StaffAndDistributionCodeActivity target,
      View source) {
    // The base binding fills BasicAct's own fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    target.tvDistributionDes = Utils.findRequiredViewAsType(source, R.id.tvDistributionDes, "field 'tvDistributionDes'", TextView.class);
    target.imgStaffStep = Utils.findRequiredViewAsType(source, R.id.imgStaffStep, "field 'imgStaffStep'", ImageView.class);
    target.imgDistribution = Utils.findRequiredViewAsType(source, R.id.imgDistribution, "field 'imgDistribution'", ImageView.class);
    target.imgDistributionQrCode = Utils.findRequiredViewAsType(source, R.id.imgDistributionQrCode, "field 'imgDistributionQrCode'", ImageView.class);
    target.layoutDistribution = Utils.findRequiredViewAsType(source, R.id.layoutDistribution, "field 'layoutDistribution'", FrameLayout.class);
    target.imgStaffCode = Utils.findRequiredViewAsType(source, R.id.imgStaffCode, "field 'imgStaffCode'", ImageView.class);
    target.imgStaffCodeQrCode = Utils.findRequiredViewAsType(source, R.id.imgStaffCodeQrCode, "field 'imgStaffCodeQrCode'", ImageView.class);
    target.layoutStaffCode = Utils.findRequiredViewAsType(source, R.id.layoutStaffCode, "field 'layoutStaffCode'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ListenerPressedTextView.class);
    btnShareClickView = view;
    // Debounced, so a second tap that arrives before the main thread has handled the first one is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    StaffAndDistributionCodeActivity target = this.target;
    // A repeated unbind stops here instead of dereferencing the fields it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layoutContent = null;
    target.tvDistributionDes = null;
    target.imgStaffStep = null;
    target.imgDistribution = null;
    target.imgDistributionQrCode = null;
    target.layoutDistribution = null;
    target.imgStaffCode = null;
    target.imgStaffCodeQrCode = null;
    target.layoutStaffCode = null;
    target.btnShare = null;
    target.imgHead = null;

    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;

    // Runs last, so the base class clears its own bindings after this class is done.
    super.unbind();
  }
}
