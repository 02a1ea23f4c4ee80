/*
 * A centred 320dp dialog fragment for entering an amount for an order and submitting it as a
 * reward. initView restricts the field with CashierInputFilter and pre-fills it with the current
 * bonus when that bonus is positive. OK checks the text and sends it through HttpApiService; the
 * typed amount is reported to observers only after the request succeeds. The keyboard opens after
 * a delay when the dialog is shown and closes on dismiss.
 */
package com.briralia.handshop.dialog;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入价格的dialog
 */
public class CommonPriceInputDialog extends BaseDialogFragment<String> implements View.OnClickListener {

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnOk)
    TextView btnOk;

    /**
     * Both values come from the constructor; bonus is converted with StringUtil.changeF2Y before
     * it is shown in the field.
     */
    String orderNo;
    String bonus;

    public CommonPriceInputDialog(String orderNo, String bonus) {
        this.orderNo = orderNo;
        this.bonus = bonus;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_price_input;
    }


    @Override
    protected void initView() {
        setSize(DesityUtil.dp2px(getContext(), 320), WindowManager.LayoutParams.WRAP_CONTENT);
        etInput.setFilters(new InputFilter[]{new CashierInputFilter()});
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        BigDecimal bonusP = StringUtil.changeF2Y(bonus);
        // A zero or negative bonus leaves the field empty.
        if (bonusP.compareTo(BigDecimal.ZERO) > 0) {
            etInput.setText(bonusP.toString());
            ViewUtils.setEditTextLength(etInput);
        }
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOk:
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    String amount = etInput.getText().toString();
                    // Throws NumberFormatException for text that is not a decimal number, so the
                    // input filter must keep the text parseable.
                    BigDecimal bonusPrice = new BigDecimal(amount);
                    // An amount of zero, such as "0.00", or less shows the inline hint and sends
                    // nothing.
                    if (bonusPrice.compareTo(BigDecimal.ZERO) <= 0) {
                        tvHint.setVisibility(View.VISIBLE);
                        break;
                    }
                    save(amount);
                } else {
                    ViewUtils.showToast("输入奖励金额");
                }

                break;
        }
    }

    @Override
    public void show(final FragmentActivity context) {
        super.show(context);
        showKeyboard();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is closed after the base dismiss.
        KeyBoardUtils.closeKeybord(getActivity());
    }

    /**
     * 延迟弹出软键盘
     */
    public void showKeyboard() {
        final Timer timer = new Timer();
        // Fires once after 500 ms on the timer's own thread; cancelling inside run ends that
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                KeyBoardUtils.openKeybord(etInput, getActivity());
            }
        }, 500);
    }


    /**
     * 奖励奖金
     */
    private void save(final String amount) {
        // The amount is converted with StringUtil.changeY2F before sending, and the request is
        // tied to this fragment's lifecycle.
        HttpApiService.createLifecycleRequest(HttpApiService.api.personalOrderReward(orderNo, StringUtil.changeY2F(amount), 2)
                , getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode result) throws Exception {
                // The string is reported as typed, not as the converted value, and the dialog is
                // not dismissed here.
                onObserverDataChange(amount);
            }
        });
    }
}
