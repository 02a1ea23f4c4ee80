/*
 * A selection dialog with six buttons, cancel included, that all go to the same onClick. That
 * handler emits the clicked view's id through subject, completes it and dismisses the dialog.
 * Callers tell cancel apart from a choice by comparing the emitted id with the R.id values.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;

import com.briralia.handshop.R;

public class DynamicSkuSelectDialog extends BaseDialog<Integer> implements View.OnClickListener{

    View btnItemNumber;
    View btnSpec;
    View btnCancle;
    View btnPrice;
    View btnRemark;
    View btnGoodsName;

    public DynamicSkuSelectDialog(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        btnItemNumber = findViewById(R.id.btnItemNumber);
        btnSpec = findViewById(R.id.btnSpec);
        btnPrice = findViewById(R.id.btnPrice);
        btnRemark = findViewById(R.id.btnRemark);
        btnCancle = findViewById(R.id.btnCancle);
        btnGoodsName =findViewById(R.id.btnGoodsName);

        btnRemark.setOnClickListener(this);
        btnSpec.setOnClickListener(this);
        btnPrice.setOnClickListener(this);
        btnItemNumber.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        btnGoodsName.setOnClickListener(this);
    }

    public static DynamicSkuSelectDialog build(Context context) {
        return new DynamicSkuSelectDialog(context);
    }

    @Override
    public void onClick(View view) {
        // Emitting before completing gives the subscriber the id first and then the end of the
        // stream.
        subject.onNext(view.getId());
        subject.onComplete();
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_dynamic_sku;
    }

}
