/*
 * Binds the layout views of the scan screen into the fields of a ZxingCaptureAct, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root and hands
 * over to the two-argument one. That constructor runs the base class binding first, then looks up
 * each view by id. unbind reverses this: it nulls every field it set and only then lets the base
 * class release its own bindings.
 */
package com.briralia.handshop.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public final class ZxingCaptureAct_ViewBinding extends BasicAct_ViewBinding {
  private ZxingCaptureAct target;

  public ZxingCaptureAct_ViewBinding(ZxingCaptureAct target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZxingCaptureAct_ViewBinding(ZxingCaptureAct target, View source) {
    super(target, source);

    // Kept so that unbind can reach the activity later, and also used as the marker for whether
    // the binding is still live.
    this.target = target;

    // Each lookup throws an exception if the id is absent or the view is not of the given class;
    // the quoted field name only labels that error message.
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", LinearLayout.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
    target.btnScanImg = Utils.findRequiredViewAsType(source, R.id.btnScanImg, "field 'btnScanImg'", TextView.class);
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tvQrCode, "field 'tvQrCode'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tvBarCode'", TextView.class);
    target.btnInputBarCode = Utils.findRequiredViewAsType(source, R.id.btnInputBarCode, "field 'btnInputBarCode'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvBarCodeHelper = Utils.findRequiredViewAsType(source, R.id.tvBarCodeHelper, "field 'tvBarCodeHelper'", TextView.class);
    target.btnQrCode = Utils.findRequiredViewAsType(source, R.id.btnQrCode, "field 'btnQrCode'", LinearLayout.class);
    target.btnBarCode = Utils.findRequiredViewAsType(source, R.id.btnBarCode, "field 'btnBarCode'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.ivBarCode, "field 'ivBarCode'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ZxingCaptureAct target = this.target;
    // A second call to unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPreview = null;
    target.scanContainer = null;
    target.scanCropView = null;
    target.scanLine = null;
    target.btnScanImg = null;
    target.tvQrCode = null;
    target.tvBarCode = null;
    target.btnInputBarCode = null;
    target.tvDesc = null;
    target.tvBarCodeHelper = null;
    target.btnQrCode = null;
    target.btnBarCode = null;
    target.ivQrCode = null;
    target.ivBarCode = null;
    target.tabLayout = null;
    target.txtTitle = null;

    // Base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
