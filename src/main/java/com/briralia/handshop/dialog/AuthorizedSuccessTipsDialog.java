/*
 * Shows a full-screen, non-animated tip that closes when its content area is tapped. The size is
 * stored in initView, and BaseDialogFragment applies it in onResume.
 */
package com.briralia.handshop.dialog;

import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.briralia.handshop.R;

public class AuthorizedSuccessTipsDialog extends BaseDialogFragment {
  Unbinder unbinder;

  @Override
  protected void initView() {
    setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // initView runs after the base onCreateView has made the dialog non-cancelable, so this call
    // makes back-press cancellation work again.
    setCancelable(true);

  }

  @Override
  public void onResume() {
    // super.onResume applies the stored size first, then the window is made fully opaque with no
    // dimming behind it.
    super.onResume();
    WindowManager.LayoutParams params = dialogWindow.getAttributes();
    params.alpha = 1.0f;
    params.dimAmount = 0; //去除半透明背景
    dialogWindow.setAttributes(params);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_authorized_success_tips;
  }

  @OnClick(R.id.layoutContent)
  public void onViewClicked() {
    dismiss();
  }

  @Override
  protected boolean isShowAnimation() {
    return false;
  }
}
