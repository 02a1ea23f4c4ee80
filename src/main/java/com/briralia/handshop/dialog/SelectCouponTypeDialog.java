/*
 * Centered dialog with no show animation that offers two coupon kinds, each with a help entry.
 * Every tap first dismisses the dialog, then opens either a WebActivity page or
 * ReleaseCouponActivity, depending on the view id.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ReleaseCouponActivity;
import com.briralia.handshop.activity.WebActivity;

public class SelectCouponTypeDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_coupon_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @OnClick({R.id.tvCashCoupon, R.id.layoutCashCouponHelper, R.id.tvCoupon, R.id.layoutCouponHelper})
    public void onViewClicked(View view) {
        // Dismissal comes before the switch, so the dialog closes for any of the four bound ids
        // before the next screen starts.
        dismiss();
        switch (view.getId()) {
            case R.id.tvCashCoupon:
                // The cash-coupon option opens an H5 page built on Config.h5RootUrl, while the
                // plain coupon option opens the native ReleaseCouponActivity.
                WebActivity.start(getActivity(), Config.h5RootUrl + "clonePC/dePC.html#/createCoupon",true);
                break;
            case R.id.layoutCashCouponHelper:
                WebActivity.start(getActivity(), "http://help.shop.example/", "");
                break;
            case R.id.tvCoupon:
                ReleaseCouponActivity.start(getActivity());
                break;
            case R.id.layoutCouponHelper:
                WebActivity.start(getActivity(), "http://help.shop.example/", "");
                break;
        }
    }
}
