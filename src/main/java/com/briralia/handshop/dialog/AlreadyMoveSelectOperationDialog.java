/*
 * Centered choice dialog that reports the picked goods-move option as an Integer through the
 * BaseDialog subject: 1 for new goods, 2 for all goods, 3 for failed goods and -1 for cancel.
 * Touching outside does not close it, so each way out is a click that both dismisses and emits.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.briralia.handshop.R;

public class AlreadyMoveSelectOperationDialog  extends BaseDialog<Integer> implements View.OnClickListener {

    private View.OnClickListener onClickListener;

    public AlreadyMoveSelectOperationDialog setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    public AlreadyMoveSelectOperationDialog(Context context) {

        super(context);
        dialog.setCanceledOnTouchOutside(false);

    }

    @Override
    protected void initView() {
        findViewById(R.id.layoutMoveNewGoods).setOnClickListener(this);
        findViewById(R.id.layoutMoveAllGoods).setOnClickListener(this);
        findViewById(R.id.layoutMoveAllGoods).setOnClickListener(this);
        findViewById(R.id.layoutMoveFailedGoods).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutMoveNewGoods:
                // The dialog is dismissed before the value is emitted, so observers act after it
                // has been told to close.
                dismiss();
                //搬家新上架商品
                onObserverDataChange(1);
                break;
            case R.id.layoutMoveAllGoods:
                dismiss();
                //搬家全部商品
                onObserverDataChange(2);
                break;
            case R.id.layoutMoveFailedGoods:
                dismiss();
                //搬家过失败商品
                onObserverDataChange(3);
                break;
            case R.id.btnCancel:
                dismiss();
                onObserverDataChange(-1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_already_move_select_operation;
    }

    @Override
    public void onObserverDataChange(Integer value) {
        // With no subject attached, the selection is dropped.
        if (subject != null) subject.onNext(value);
    }

}
