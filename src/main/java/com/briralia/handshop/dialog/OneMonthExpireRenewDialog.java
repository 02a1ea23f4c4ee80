/*
 * Centered dialog with three clickable areas. Each one emits the clicked view's id to subscribers
 * and closes the dialog. Dismissing completes the stream, so subscribers learn that no more ids
 * will follow.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.briralia.handshop.R;

public class OneMonthExpireRenewDialog extends BaseDialogFragment<Integer> {

  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_one_month_expire_renew;
  }

  @Override
  protected void initView() {

  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Guarded because publishSubject may be null, in which case completion is skipped.
    if (publishSubject != null) {
      publishSubject.onComplete();
    }
  }


  @OnClick({R.id.layoutRenewStaffCode, R.id.layoutUpgradeSenior, R.id.ibClose})
  public void onViewClicked(View view) {
    int id = view.getId();
    // The id is emitted before dismiss, so onNext reaches subscribers ahead of the onComplete sent
    // from onDismiss.
    onObserverDataChange(view.getId());
    dismiss();
  }

  @Override
  public void onObserverDataChange(Integer data) {
    if (publishSubject != null) {
      publishSubject.onNext(data);
    }
  }
}
