/*
 * Assigns MyQrcodeShareFragment's seven view fields from the source view after the BaseFragment
 * bindings, and sets them back to null in unbind. No click listeners are attached here; the share
 * button's listener comes from the fragment's own initView.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MyQrcodeShareFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyQrcodeShareFragment target;

  public MyQrcodeShareFragment_ViewBinding(MyQrcodeShareFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvdesc = Utils.findRequiredViewAsType(source, R.id.tvdesc, "field 'tvdesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    target.tvScanDesc = Utils.findRequiredViewAsType(source, R.id.tvScanDesc, "field 'tvScanDesc'", TextView.class);
    target.viewMyQrcode = Utils.findRequiredViewAsType(source, R.id.viewMyQrcode, "field 'viewMyQrcode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyQrcodeShareFragment target = this.target;
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadIcon = null;
    target.tvNickName = null;
    target.tvdesc = null;
    target.ivQrCode = null;
    target.btnShare = null;
    target.tvScanDesc = null;
    target.viewMyQrcode = null;

    // Parent bindings are released after this class's fields.
    super.unbind();
  }
}
