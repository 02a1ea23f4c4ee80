/*
 * Centered confirmation dialog that shows a member transaction's time and order number.
 * setOrderInfo stores the values before the dialog is shown, and onResume writes them into the
 * views bound by the generated binding class. Confirming opens the order's detail screen, while
 * either button dismisses the dialog.
 */
package com.briralia.handshop.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.TimeUtil;

public class MemberTransationInfoDialog extends BaseDialogFragment {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.btnOk)
    TextView btnOk;
    @BindView(R.id.center_line)
    View centerLine;
    @BindView(R.id.btnCancle)
    TextView btnCancle;

    private long transactionTime;
    private String orderNO;
    private long orderID;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_member_transation_info;
    }
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are drawn on every resume, so values set before showing appear once the views
        // exist.
        updateView();
    }

    /**
     * Only stores the values; they are shown at the next onResume, not immediately.
     */
    public void setOrderInfo(String orderNo,long transactionTime,long orderId) {
        this.transactionTime=transactionTime;
        this.orderNO=orderNo;
        this.orderID=orderId;
    }

    private void updateView() {
        int dpValue = DesityUtil.getDpValue(44);
        // Adds 44dp of padding on each side of the window content, which narrows the centered
        // dialog.
        getDialog().getWindow().getDecorView().setPadding(dpValue, 0, dpValue, 0);

        // With an empty or null order number, both text views keep their layout defaults.
        if (!TextUtils.isEmpty(orderNO)){
            tvDate.setText("消费时间："+TimeUtil.formatTime("yyyy-M-d HH:mm:ss",transactionTime));
            tvOrderNo.setText("订单号："+orderNO);
        }



    }

    @OnClick({R.id.btnOk, R.id.btnCancle})
    public void onViewClicked(View view) {
        final int viewID = view.getId();
        if (viewID == R.id.btnOk) {
            // Opens the order detail screen for the stored order id; both buttons then dismiss.
            OrderEbInfoAct.start(getActivity(),orderID);
        }
        dismiss();
    }


}
