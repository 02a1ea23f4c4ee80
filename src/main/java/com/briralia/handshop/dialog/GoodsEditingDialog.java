package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;

/**
 * Warns that the goods are locked for editing elsewhere; the tapped button's id (R.id.tv_ok to
 * edit anyway) goes to the callback, which closes the dialog.
 */
public class GoodsEditingDialog extends BaseDialog<Object> {

    private ParamCallBack<Integer> callBack;

    public GoodsEditingDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tvContent)).setText("该商品正在编辑中，继续编辑可能覆盖其他修改，确定编辑吗？");
        View.OnClickListener listener = v -> {
            if (callBack != null) {
                callBack.onCall(v.getId());
            }
        };
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
        findViewById(R.id.tv_ok).setOnClickListener(listener);
    }

    public void show(ParamCallBack<Integer> callBack) {
        this.callBack = callBack;
        show();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_text;
    }
}
