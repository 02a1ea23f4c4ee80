/*
 * Shows a centered dialog for entering an amount and hands the typed text to a caller-supplied
 * callback. initView installs an input filter on the field and closes the soft keyboard on every
 * dismissal, while show opens the keyboard after a delay. The OK button rejects an empty field
 * with a toast; otherwise it passes the raw string to the callback, if one is set, and dismisses.
 * Cancel only dismisses.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 充值金额设置限制
 */
public class RechargeAmountSettingDialog extends BaseDialogFragment {

    @BindView(R.id.etAmount)
    EditText etAmount ;
    @BindView(R.id.tvCancle)
    TextView tvCancle ;
    @BindView(R.id.tvOk)
    TextView tvOk ;

    /**
     * Optional receiver of the entered amount; when it is null, OK still dismisses but the amount
     * is discarded.
     */
    private ParamCallBack<String> paramCallBack;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_recharge_limit;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {

        // Restricts typing through CashierInputFilter; setFilters replaces the whole filter array,
        // so any filters declared in the layout no longer apply.
        etAmount.setFilters(new InputFilter[]{new CashierInputFilter("9999999","1")});
        // Hiding the keyboard here covers Cancel, OK and any other way the dialog is dismissed, so
        // those paths need not do it themselves.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                KeyBoardUtils.closeKeybord(RechargeAmountSettingDialog.this.getActivity());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Converts 28 dp to pixels and pads the dialog's decor view by that much on the left and
        // right only, leaving top and bottom at zero.
        int padding = DesityUtil.getDpValue(28.0F);
        getDialog().getWindow().getDecorView().setPadding(padding,0,padding,0);
    }

    public void setParamCallBack(ParamCallBack<String> paramCallBack) {
        this.paramCallBack = paramCallBack;
    }

    @Override
    public void show(FragmentActivity activity) {
        super.show(activity);
        showKeyboard();
    }

    @OnClick({R.id.tvCancle, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                dismiss();
                break;
            case R.id.tvOk:
                String amount = etAmount.getText().toString();

                // Only emptiness is checked; the text reaches the callback exactly as typed,
                // without trimming or parsing.
                if (TextUtils.isEmpty(amount)){
                    ViewUtils.showToast("金额不能为空");
                    return ;
                }

                if (paramCallBack != null){
                    paramCallBack.onCall(amount);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void showKeyboard(){
        // Each call creates a Timer, which starts its own background thread, and cancelling it
        // inside the task after its one run lets that thread end; the keyboard is requested 500 ms
        // after showing rather than at once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask(){
            @Override
            public void run(){
                timer.cancel();
                KeyBoardUtils.openKeybord(RechargeAmountSettingDialog.this.etAmount,
                        RechargeAmountSettingDialog.this.getActivity());
            }
        },500L);
    }
}
