/*
 * Runs the withdrawal screen: initView loads the holder name, card number and withdrawable amount,
 * and after every edit the amount field is checked against that limit while a derived arrival
 * figure is shown. The next-step button checks the agreement box, an empty amount and the limit
 * before calling the presenter, and results return through the contract callbacks below. A bound
 * phone leads to a confirm dialog and the code-check screen, an unbound one to the bind screen. An
 * OK result from either submits the typed amount, and success swaps the form for the submitted
 * layout.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.mvp.contract.CashWithdrawalContract;
import com.briralia.handshop.mvp.presenter.CashWithdrawalPresenter;
import com.briralia.handshop.qiyu.util.QiyuUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

import java.math.BigDecimal;

/**
 * 提现
 */
public class CashWithdrawalActivity extends BasicAct<CashWithdrawalPresenter> implements CashWithdrawalContract.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvBankCardUserName)
    TextView tvBankCardUserName;
    @BindView(R.id.tvBankCardNum)
    TextView tvBankCardNum;
    @BindView(R.id.etCashWithdrawalAmount)
    EditText etCashWithdrawalAmount;
    @BindView(R.id.tvOverCashWithdrawalAmount)
    TextView tvOverCashWithdrawalAmount;
    @BindView(R.id.tvArrivalAccount)
    TextView tvArrivalAccount;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.btnNextStep)
    YKButton btnNextStep;
    @BindView(R.id.layoutCashWithdrawal)
    LinearLayout layoutCashWithdrawal;
    @BindView(R.id.layoutArrival)
    RelativeLayout layoutArrival;
    @BindView(R.id.viewArrivalLine)
    View viewArrivalLine;
    @BindView(R.id.layoutRoot)
    LinearLayout layoutRoot;

    /**
     * 可提现金额
     */
    private long canCashWithdrawalAmount;
    @BindView(R.id.layoutCashWithdrawalContainer)
    LinearLayout layoutCashWithdrawalContainer;
    @BindView(R.id.layoutCashWithdrawalSubmit)
    RelativeLayout layoutCashWithdrawalSubmit;
    @BindView(R.id.layoutInputContainer)
    LinearLayout layoutInputContainer;

    @Override
    protected int layoutId() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    protected CashWithdrawalPresenter initPresenter() {
        return new CashWithdrawalPresenter();
    }

    /**
     * Reloads only the account info; getCashWithdrawalInfoFail is the path that puts the screen
     * into state 2.
     */
    @Override
    protected void onClickRetryLoad() {
        mPresenter.getCashWithdrawalInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        // The filter is set before the info request, so typed text passes CashierInputFilter; the
        // card rows, hint and limit are filled later by getCashWithdrawalInfoSuc.
        etCashWithdrawalAmount.setFilters(new InputFilter[]{new CashierInputFilter()});
        mPresenter.getCashWithdrawalInfo();
    }

    /**
     * Also runs when the field is cleared. INVISIBLE keeps the over-limit note's space, while the
     * arrival row and its divider collapse with GONE when the field is empty.
     */
    @OnTextChanged(value = R.id.etCashWithdrawalAmount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(etCashWithdrawalAmount.getText())) {
            // canCashWithdrawalAmount is kept in fen, so it is turned into yuan with its fen before
            // being compared with the yuan amount typed by the user.
            tvOverCashWithdrawalAmount.setVisibility(DataUtil.isOverMaxLimit2(s.toString(), StringUtil.changeF2Y(String.valueOf(canCashWithdrawalAmount)).toPlainString()) ? View.VISIBLE : View.INVISIBLE);
            // The arrival figure is the typed amount times 0.94, before formatting: 100 gives
            // 94.00 and 12.5 gives 11.750.
            tvArrivalAccount.setText(StringUtil.getRMBPrice(new BigDecimal(s.toString()).multiply(new BigDecimal("0.94"))));

            // Once the row is shown, later keystrokes skip setting visibility again.
            if (layoutArrival.getVisibility() != View.VISIBLE) {
                layoutArrival.setVisibility(View.VISIBLE);
                viewArrivalLine.setVisibility(View.VISIBLE);
            }
        } else {
            tvOverCashWithdrawalAmount.setVisibility(View.INVISIBLE);
            layoutArrival.setVisibility(View.GONE);
            viewArrivalLine.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvUpdate, R.id.tvAgreementLink, R.id.btnNextStep, R.id.btnComplete, R.id.layoutInputContainer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUpdate:
                SimpleDialog.buildConfirmDialog(getString(R.string.str_update_bank_card_dialog_title),
                        getString(R.string.str_contact_custom_service),
                        getString(R.string.str_cancel), this).setCenterGravity()
                        .rxShow(this)
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean ifYes) {
                                if (ifYes) {
                                    QiyuUtil.openQiyu(CashWithdrawalActivity.this);
                                }
                            }
                        });
                break;
            case R.id.tvAgreementLink:
                WebActivity.start(this, Config.h5RootUrl + "commonTemple/youkeAgreement.html#/cloundSetAgreement", "");
                break;
            // A tap anywhere on the input row focuses the amount field and raises the keyboard.
            case R.id.layoutInputContainer:
                etCashWithdrawalAmount.requestFocus();
                KeyBoardUtils.openKeybord(this, etCashWithdrawalAmount);
                break;
            case R.id.btnNextStep:
                // The checks run in a fixed order: agreement, then empty amount, then limit. Each
                // failure shows its own toast, and the return leaves the method, so getCashNum
                // runs only when all three pass.
                if (cbAgreement.isChecked()) {
                    if (TextUtils.isEmpty(etCashWithdrawalAmount.getText())) {
                        ViewUtils.showToast(getString(R.string.str_please_input_cash_withdrawal_amount));
                        return;
                    }
                    // Same limit test as afterTextChanged, repeated because the button can be
                    // pressed while the over-limit note is showing.
                    if (DataUtil.isOverMaxLimit2(etCashWithdrawalAmount.getText().toString(), StringUtil.changeF2Y(String.valueOf(canCashWithdrawalAmount)).toPlainString())) {
                        ViewUtils.showToast(getString(R.string.str_cash_withdrawal_amount_over));
                        return;
                    }

                    mPresenter.getCashNum();
                } else {
                    ViewUtils.showToast(getString(R.string.str_please_agree_cost_settlement_agreement));
                }
                break;
            case R.id.btnComplete:
                finish();
                break;
        }
    }

    @Override
    public void cashWithdrawalSuc() {
        // Hides the whole form and shows the submitted layout; the typed amount stays in the
        // hidden field.
        layoutCashWithdrawalContainer.setVisibility(View.GONE);
        layoutCashWithdrawalSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCashWithdrawalInfoSuc(String bankCardUserName, String bankCardNum, long canCashWithdrawalAmount) {
        setState(0);
        // Stored before the hint is built, because the hint reads this field. Until this callback
        // runs, both limit checks compare against 0.
        this.canCashWithdrawalAmount = canCashWithdrawalAmount;
        tvBankCardUserName.setText(bankCardUserName);
        tvBankCardNum.setText(bankCardNum);
        etCashWithdrawalAmount.setHint(String.format(getString(R.string.format_can_cash_withdrawal_amount), StringUtil.getPriceRMB(this.canCashWithdrawalAmount)));
    }

    @Override
    public void getCashWithdrawalInfoFail(int code, String msg) {
        setState(2);
    }

    @Override
    public void getBindStatusSuc(boolean bind, String mobileNumber) {
        if (bind) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                // Keeps the last four characters for the dialog title, so "0123456789" gives
                // "6789"; a shorter number is shown whole. An empty number shows no dialog at all.
                String moblieLastFourDigits = mobileNumber.length() >= 4 ? mobileNumber.substring(mobileNumber.length() - 4) : mobileNumber;
                SimpleDialog.buildConfirmDialog(String.format(getString(R.string.format_cash_withdrawal_mobile_security_verification_dialog_title), moblieLastFourDigits),
                        getString(R.string.str_sure),
                        getString(R.string.str_cancel), this)
                        .rxShow(this)
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean ifYes) {
                                if (ifYes) {
                                    // 如果距离上次发送已经超过60s，才需要重新发送验证码
                                    if (CheckPhoneVerificationCodeActivity.getLastSendCodeTimeDiff("CashWithdrawalActivity", mobileNumber) > CheckPhoneVerificationCodeActivity.SEND_CODE_TIME_INTERVAL) {
                                        mPresenter.sendMobileVerificationCode(mobileNumber);
                                    } else {
                                        sendMobileVerificationCodeSuc(mobileNumber);
                                    }
                                }
                            }
                        });
            }
        } else {
            // Request code 3 sends the bind screen's result to onActivityResult, where an OK
            // result submits without the code-check step.
            PhoneVerificationCodeLoginActivity.startForResult(this, PhoneVerificationCodeLoginActivity.TYPE_BIND_PHONE_NUMBER, 3);
        }
    }

    @Override
    public void sendMobileVerificationCodeSuc(String mobileNumber) {
        // Reached both after a new code is sent and when the last send is recent; request code 4
        // routes the OK result to onActivityResult.
        CheckPhoneVerificationCodeActivity.startForResult(this, "CashWithdrawalActivity", mobileNumber, PhoneVerificationCodeLoginActivity.TYPE_MOBILE_SECURITY_VERIFICATION, null, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request codes 3 and 4 submit, and only while the field still holds
        // text.
        if (resultCode == Activity.RESULT_OK && (requestCode == 4 || requestCode == 3) &&
                !TextUtils.isEmpty(etCashWithdrawalAmount.getText())) {
            // Scales the typed yuan amount by 100 into the unit of canCashWithdrawalAmount, so
            // 12.34 becomes 1234. longValue drops any fraction left after scaling: 12.345 becomes
            // 1234.
            BigDecimal bigDecimal = new BigDecimal(etCashWithdrawalAmount.getText().toString()).multiply(new BigDecimal(100));
            mPresenter.cashWithdrawal(bigDecimal.longValue());
        }
    }

    /**
     * Opens the screen directly, without the bank-bind check done by startWithCheckBind.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CashWithdrawalActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    public static void startWithCheckBind(ComponentActivity activity) {
        // The subscription is disposed along with the given activity's lifecycle. A bind value of
        // 1 opens this screen and any other value opens BindCashWithdrawalAccountActivity. A
        // response with no data or no bind key opens nothing.
        HttpApiService.api.isBindBank(Config.push_hand + "/pushHand/Reward/isBindBank")
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(new BaseObserver<Data<JsonNode>>(activity, true, true) {
                    @Override
                    protected void fire(Data<JsonNode> data) {
                        if (data.getData() != null && data.getData().has("bind")) {
                            if (data.getData().get("bind").asInt() == 1) {
                                Intent intent = new Intent(activity, CashWithdrawalActivity.class);
                                ViewUtils.startActivity(intent, activity);
                            } else {
                                Intent intent = new Intent(activity, BindCashWithdrawalAccountActivity.class);
                                ViewUtils.startActivity(intent, activity);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here. They close the keyboard while the
        // amount field has focus and are still passed to the superclass.
        if (etCashWithdrawalAmount.isFocused()) {
            KeyBoardUtils.closeKeybord(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
