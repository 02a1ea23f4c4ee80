/*
 * A centred tip dialog whose single OK button closes it and then reports the button's id through
 * onObserverDataChange.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.briralia.handshop.R;

public class DeliveryContactTipsDialog extends BaseDialogFragment<Integer> {

    @Override
    protected void initView() {
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked(View view) {
        // Dismissal is requested before the id is reported.
        dismiss();
        onObserverDataChange(view.getId());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delivery_contact_tips;
    }
}
