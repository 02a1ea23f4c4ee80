/*
 * Form for linking a bank card for cash withdrawal. The real name, card number and ID number are
 * checked locally, then checkBand is sent to the presenter. When the presenter reports valid info,
 * the phone binding status is fetched. If a phone is bound, a confirm dialog shows its last four
 * digits, and a verification code is sent or reused before the code check screen opens with
 * request code 4. If no phone is bound, the phone binding screen opens with request code 3. Either
 * result returns a mobile number to onActivityResult, which submits bindBand with the current form
 * values. On success bindBandSuc opens the withdrawal screen and closes this one.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.mvp.contract.BindCashWithdrawalAccountContract;
import com.briralia.handshop.mvp.presenter.BindCashWithdrawalAccountPresenter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;

/**
 * 绑定提现账户activity
 */

public class BindCashWithdrawalAccountActivity
    extends BasicAct<BindCashWithdrawalAccountPresenter> implements BindCashWithdrawalAccountContract.View {

  /**
   * These fields are filled by the generated ViewBinding class and stay null until it runs.
   */
  @BindView(R.id.titleBar)
  TitleBar     titleBar;
  @BindView(R.id.etRealName)
  EditText     etRealName;
  @BindView(R.id.etBankCardNum)
  EditText     etBankCardNum;
  @BindView(R.id.etIdNumber)
  EditText     etIdNumber;

  @Override
  protected BindCashWithdrawalAccountPresenter initPresenter() {
    return new BindCashWithdrawalAccountPresenter();
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_bind_cash_withdrawal_account;
  }

  @OnClick(R.id.btnNextStep)
  public void onViewClicked() {
    if (checkForm()) {
      mPresenter.checkBand(etBankCardNum.getText().toString(), etRealName.getText().toString(), etIdNumber.getText().toString());
    }
  }

  /**
   * Checks run in order and stop at the first failure, which shows a toast and returns false. For
   * example, a 15-character card number passes the empty check but fails the length check.
   */
  private boolean checkForm() {
    if (TextUtils.isEmpty(etRealName.getText())) {
      ViewUtils.showToast(getString(R.string.str_please_input_real_name));
      return false;
    }
    if (TextUtils.isEmpty(etBankCardNum.getText())) {
      ViewUtils.showToast(getString(R.string.str_please_input_bank_card_number));
      return false;
    }
    // Only a minimum of 16 characters is enforced here; there is no upper bound or digit check.
    if(etBankCardNum.getText().length() < 16){
      ViewUtils.showToast(getString(R.string.str_bank_card_number_error));
      return false;
    }
    if (TextUtils.isEmpty(etIdNumber.getText())) {
      ViewUtils.showToast(getString(R.string.str_please_input_id_card_number));
      return false;
    }
    // The ID number must be exactly 18 characters, so 17 or 19 both fail.
    if(etIdNumber.getText().length() != 18){
      ViewUtils.showToast(getString(R.string.str_id_card_number_error));
      return false;
    }
    return true;
  }

  @Override
  public void bandInfoVaild() {
    // Reached only after the presenter accepts the data sent by checkBand.
    mPresenter.getBindStatus();
  }

  @Override
  public void getBindStatusSuc(boolean isBind, String mobileStr) {
    if (isBind) {
      // If the account is bound but the mobile number is empty, nothing happens and the flow stops
      // here.
      if(!TextUtils.isEmpty(mobileStr)){
        // For example, "12345678901" yields "8901"; a number shorter than four characters is shown
        // whole.
        String mobileLastFourNum = mobileStr.length() >= 4 ?
                mobileStr.substring(mobileStr.length() - 4) : mobileStr;
        SimpleDialog.buildConfirmDialog(String.format(
                getString(R.string.format_cash_withdrawal_mobile_security_verification_dialog_title), mobileLastFourNum),
                getString(R.string.str_sure), getString(R.string.str_cancel), this)
                .rxShow(this).as(HttpApiService.autoDisposable(this.getLifecycle())).subscribe(new BaseObserver<Boolean>() {
          @Override
          protected void fire(Boolean aBoolean) throws Exception {
            if (aBoolean) {
              // This key must match the one passed at startForResult below, so the last send time
              // is looked up for this same screen and number.
              long sendInterval = CheckPhoneVerificationCodeActivity.getLastSendCodeTimeDiff(
                      "BindCashWithdrawalAccountActivity", mobileStr);
              // A new code is requested only when the interval has passed; otherwise the code
              // entry screen opens directly and reuses the earlier code.
              if (sendInterval > CheckPhoneVerificationCodeActivity.SEND_CODE_TIME_INTERVAL) {//获取验证码的时间间隔大于60s重新获取验证码
                mPresenter.sendMobileVerificationCode(mobileStr);
              } else {//其他验证情况直接跳到验证码输入页面
                sendMobileVerificationCodeSuc(mobileStr);
              }
            }
          }
        });
      }
    } else {
      // Request code 3 must match the check in onActivityResult.
      PhoneVerificationCodeLoginActivity.startForResult(this, PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER, 3);
    }
  }

  @Override
  public void sendMobileVerificationCodeSuc(String mobileStr) {
    // Request code 4 ties the returned mobile number back to onActivityResult.
    CheckPhoneVerificationCodeActivity.startForResult(this, "BindCashWithdrawalAccountActivity", mobileStr,
            PhoneVerificationCodeLoginActivity.TYPE_MOBILE_SECURITY_VERIFICATION, null, 4);
  }

  @Override
  public void bindBandSuc() {
    CashWithdrawalActivity.start(this);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes lead to the same bind call; a missing Intent or a non-OK result is
    // ignored.
    if (RESULT_OK == resultCode && (requestCode == 4 || requestCode == 3) && null != data) {
      String mobileStr = data.getStringExtra(IntentExtraConstants.EXTRA_MOBILE);
      // The form fields are read again at this point, so the values in the inputs when the result
      // arrives are the ones submitted.
      mPresenter.bindBand(etBankCardNum.getText().toString(), etRealName.getText().toString(), etIdNumber.getText().toString(), mobileStr);
    }
  }

  @Override
  public Context getContext() {
    return this;
  }
}
