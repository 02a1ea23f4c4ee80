/*
 * Centered dialog 280 dp wide whose height follows its content. It shows the dialog_goods_bar_code
 * layout with a single OK button that dismisses it.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;

public class GoodsBarCodeDialog extends BaseDialog<Object> {


    TextView btnOk;

    public GoodsBarCodeDialog(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DesityUtil.dp2px(getContext(), 280);
        // Only the width is fixed; WRAP_CONTENT lets the height follow whatever the layout
        // contains.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_bar_code;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Static factory that just wraps the one-argument constructor, returning a fresh dialog per
     * call.
     */
    public static GoodsBarCodeDialog build(Context context){
        return new GoodsBarCodeDialog(context);
    }




}
