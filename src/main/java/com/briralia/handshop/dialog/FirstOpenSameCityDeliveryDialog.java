/*
 * A centred prompt whose close and OK buttons report false and true through publishSubject,
 * without dismissing the dialog or completing the stream.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.briralia.handshop.R;

public class FirstOpenSameCityDeliveryDialog extends BaseDialogFragment<Boolean> {

    @Override
    protected void initView() {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @OnClick({R.id.ibClose, R.id.btnOk})
    public void onViewClicked(View view) {
        // True only for btnOk; ibClose gives false.
        onObserverDataChange( view.getId() == R.id.btnOk);
    }

    @Override
    public void onObserverDataChange(Boolean data) {
        // Nothing is emitted when no publishSubject is set.
        if (publishSubject != null) {
            publishSubject.onNext(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_open_same_city_delivery;
    }
}
