/*
 * Shows the limited-time sale list screen. initView sets the title, puts a SeckillListFragment
 * into layoutContent and wires btnSeckill. The fragment reports through dataOnChangeListener
 * whether the release tip should show, and the activity shows or hides tvTips to match. Tapping
 * btnSeckill first runs a feature-permission check and opens NewGoodsReleaseAct only when that
 * check emits true.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.SeckillListFragment;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 说明：秒杀列表
 */
public class SeckillListActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnSeckill)
    ImageView btnSeckill;

    @Override
    protected int layoutId() {
        return R.layout.activity_seckill_list;
    }

    @Override
    protected void initView() {
        txtTitle.setText("限时购");
        // dataOnChangeListener is a field initializer, so it is already set when initView runs,
        // even though it is declared further down.
        addFragmentToActivity(getSupportFragmentManager(), new SeckillListFragment().setDataOnChangeListener(dataOnChangeListener), R.id.layoutContent);
        btnSeckill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscription gets the activity Lifecycle through autoDisposable. A false
                // result from the check does nothing.
                PackageUpgradeHelper.checkFuncPremission2(SeckillListActivity.this, "限时购")
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(SeckillListActivity.this, true, true) {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    NewGoodsReleaseAct.start(SeckillListActivity.this, NewGoodsReleaseAct.class, 3, REQUEST_CODE_REFRESHING);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Request code under which the btnSeckill handler starts NewGoodsReleaseAct.
     */
    final int REQUEST_CODE_REFRESHING = 100;

    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, SeckillListActivity.class), activity);
    }

    SeckillListFragment.DataOnChangeListener dataOnChangeListener = new SeckillListFragment.DataOnChangeListener() {

        @Override
        public void showReleaseTips(boolean isShow) {
            if (isShow) {
                // The scale animation starts only when the tip goes from hidden to visible, so
                // repeated true calls do not replay it. A false call hides the tip at once, with
                // no animation.
                if (tvTips.getVisibility() != View.VISIBLE) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setAnimation(AnimationUtils.loadAnimation(SeckillListActivity.this, R.anim.fade_scale_largen_anim));
                }
            } else {
                tvTips.setVisibility(View.GONE);
            }
        }
    };
  
}
