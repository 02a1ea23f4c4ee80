/*
 * Shows a used-coupon list fragment under a fixed title, with a right image button that starts a
 * QR scan. The button is hidden in initView, so its listener runs only if other code makes it
 * visible again.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.AlreadyUsedCouponFragment;
import com.briralia.handshop.utils.ViewUtils;

public class AlreadyUsedCouponActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_image_right)
    ImageView btnImageRight;

    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_already_used_coupon;
    }

    @Override
    protected void initView() {
        txtTitle.setText("线下券核销记录");
        // The fragment fills the layoutContent container of activity_already_used_coupon.
        addFragmentToActivity(getSupportFragmentManager(),
                new AlreadyUsedCouponFragment(),
                R.id.layoutContent);
        btnImageRight.setVisibility(View.GONE);
        btnImageRight.setImageResource(R.drawable.hx);
        btnImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subscribe() with no handlers starts the scan and ignores whatever it emits.
                ZxingCaptureAct.scanQrCode(AlreadyUsedCouponActivity.this)
                        .subscribe();
            }
        });
    }

    /**
     * Opens the screen with a plain start; no result is expected back.
     */
    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, AlreadyUsedCouponActivity.class), activity);
    }
}
