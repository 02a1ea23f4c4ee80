/*
 * Entry screen for placing ads in Moments feeds. It offers three ad types, and each one logs a
 * click-statistics event and opens a web page built by WebUrlHelper.banner with the type number 1,
 * 2 or 3. The static start skips this screen entirely: it goes straight to the type 1 page and
 * records the same event as the first button.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.view.YKButton;

/**
 * 朋友圈广告投放入口
 */
public class BannerPushActivity extends BasicAct {
    @BindView(R.id.btnToPushNearbyBanner)
    YKButton btnToPushNearbyBanner;
    @BindView(R.id.btnToPushPengyou)
    YKButton btnToPushPengyou;
    @BindView(R.id.btnToPushWeChatApp)
    YKButton btnToPushWeChatApp;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected int layoutId() {
        return R.layout.activity_banner;
    }

    @Override
    protected void initView() {
        txtTitle.setText("朋友圈广告投放");
    }



    /**
     * Does not open BannerPushActivity at all; callers land directly on the type 1 web page.
     */
    public static void start(FragmentActivity activity) {
        ClickEventStatisticsUtil.eventStatisticsUtil("momentsad_fujintui");
        WebActivity.start(activity, WebUrlHelper.banner(1),true);
    }

    @OnClick({R.id.btnToPushNearbyBanner, R.id.btnToPushPengyou, R.id.btnToPushWeChatApp})
    public void onViewClicked(View view) {
        // Each case pairs one statistics key with one banner type. Adding a button means adding
        // its id here and to the OnClick list above.
        switch (view.getId()) {
            case R.id.btnToPushNearbyBanner:
                ClickEventStatisticsUtil.eventStatisticsUtil("momentsad_fujintui");
                WebActivity.start(this, WebUrlHelper.banner(1),true);
                break;
            case R.id.btnToPushPengyou:
                ClickEventStatisticsUtil.eventStatisticsUtil("momentsad_momentsad");
                WebActivity.start(this, WebUrlHelper.banner(2),true);
                break;
            case R.id.btnToPushWeChatApp:
                ClickEventStatisticsUtil.eventStatisticsUtil("momentsad_livead");
                WebActivity.start(this, WebUrlHelper.banner(3),true);
                break;
            default:
        }
    }
}
