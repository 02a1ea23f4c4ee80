package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.order.OrderDetail;

/**
 * More actions on one order: print (a refund on a status 6 order), remark, close or delete, and
 * the group-buy details of a group-buy order. The tapped entry's id goes to the callback.
 */
public class OrderMoreFunDialog extends BaseDialog<Object> {

    private ParamCallBack<Integer> callBack;

    private OrderMoreFunDialog(Context context) {
        super(context);
    }

    /**
     * Orders of status 6, 7, 8, 9 and 15 can only be deleted; others are closed.
     */
    public static OrderMoreFunDialog build(FragmentActivity activity, int status, OrderDetail orderDetail, int type) {
        OrderMoreFunDialog dialog = new OrderMoreFunDialog(activity);
        boolean deleteOnly = status == 6 || status == 7 || status == 8 || status == 9 || status == 15;
        ((TextView) dialog.findViewById(R.id.btn1)).setText(deleteOnly ? "删除订单" : "关闭订单");
        ((TextView) dialog.findViewById(R.id.print)).setText(status == 6 ? "退款" : "打印订单");
        dialog.findViewById(R.id.btnPinTuanInfo).setVisibility(orderDetail.getPinTuanJoinInfo() != null ? View.VISIBLE : View.GONE);
        return dialog;
    }

    @Override
    protected void initView() {
        View.OnClickListener listener = v -> {
            dismiss();
            if (callBack != null) {
                callBack.onCall(v.getId());
            }
        };
        findViewById(R.id.print).setOnClickListener(listener);
        findViewById(R.id.btn_remark).setOnClickListener(listener);
        findViewById(R.id.btn1).setOnClickListener(listener);
        findViewById(R.id.btnPinTuanInfo).setOnClickListener(listener);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void show(ParamCallBack<Integer> callBack) {
        this.callBack = callBack;
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_more_fun;
    }
}
