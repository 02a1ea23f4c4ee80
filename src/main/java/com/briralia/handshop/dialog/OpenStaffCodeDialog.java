/*
 * Fills the shared tips layout with the staff code offer and reports which of its two buttons was
 * tapped.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.widget.TextView;

import com.briralia.handshop.R;

/**
 * Offers the shop's staff code; the tapped button's id (R.id.btnOk or R.id.btnDetail) is emitted.
 */
public class OpenStaffCodeDialog extends BaseDialogFragment<Integer> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initView() {
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText("开通门店员工码");
        ((TextView) contentView.findViewById(R.id.tvContent)).setText("员工码可让店员在小程序中为店铺推广下单，开通后可在店铺中心管理");
        ((TextView) contentView.findViewById(R.id.btnOk)).setText("立即开通");
        ((TextView) contentView.findViewById(R.id.btnDetail)).setText("了解详情");
        // Both buttons emit their own view id rather than a flag, so the observer compares it with
        // R.id.btnOk or R.id.btnDetail to choose between opening and reading details; neither
        // button closes the dialog here.
        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> {
            onObserverDataChange(v.getId());
        });
        contentView.findViewById(R.id.btnDetail).setOnClickListener(v -> {
            onObserverDataChange(v.getId());
        });
    }
}
