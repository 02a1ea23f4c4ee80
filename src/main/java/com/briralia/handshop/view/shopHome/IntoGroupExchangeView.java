/*
 * Home-page block that can show a consulting panel, an exclusive consultant image and a friend-ad
 * banner, each switched on from the logged-in user's flags read through AccountHelper. The
 * constructor finds the views, registers this class as the click listener for three of them, then
 * runs initView. The shared onClick logs a statistics event for the tapped view and opens the
 * matching screen.
 */
package com.briralia.handshop.view.shopHome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.BannerPushActivity;
import com.briralia.handshop.activity.ToWeChatLearningActivity;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.view.YKButton;

public class IntoGroupExchangeView extends LinearLayout implements View.OnClickListener {

    FragmentActivity activity;
    View advisoryLayout, ivExclusiveConsultant;
    ImageView ivBanner;
    YKButton btnStartAdvisory;
    View btnConsultNow;

    public IntoGroupExchangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires a FragmentActivity context; inflating this view with any other context
        // throws ClassCastException here.
        activity = (FragmentActivity) context;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_into_group_exchange, this, true);
        advisoryLayout = findViewById(R.id.advisoryLayout);
        btnStartAdvisory = findViewById(R.id.btnStartAdvisory);
        ivExclusiveConsultant = findViewById(R.id.ivExclusiveConsultant);
        btnConsultNow = findViewById(R.id.btnConsultNow);
        ivBanner = findViewById(R.id.ivBanner);
        btnConsultNow.setOnClickListener(this);
        btnStartAdvisory.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
        // Runs last because it changes the visibility of views found above.
        initView();
    }

    /**
     * Each check only sets VISIBLE, so a repeat call after the user's flags change will not hide a
     * section already shown. The consulting layout needs a new user with channel version 1; the
     * consultant image needs getIsShowZiXunShi equal to 2; the banner needs the friend-ad switch
     * at 2 and a new user, and its image comes from getAppFriendAdBanner.
     */
    public void initView() {
        if (AccountHelper.getUser().isNewUser()
                && AccountHelper.getUser().getChannelVersion() == 1) {
            advisoryLayout.setVisibility(VISIBLE);
        }
        if (AccountHelper.getUser().getIsShowZiXunShi() == 2){
            ivExclusiveConsultant.setVisibility(VISIBLE);
        }
        if (AccountHelper.getIsAppFriendAdOpen() == 2 && AccountHelper.getUser().isNewUser()) {
            ivBanner.setVisibility(VISIBLE);
            ImageProxy.load(AccountHelper.getAppFriendAdBanner(), ivBanner);
        }
    }

    @Override
    public void onClick(View v) {
        // Both consult buttons open the same learning screen and differ only in the event name
        // they log.
        switch (v.getId()) {
            case R.id.btnStartAdvisory:
                ClickEventStatisticsUtil.eventStatisticsUtil("home_learn");
                ToWeChatLearningActivity.start(activity);
                break;
            case R.id.btnConsultNow:
                ClickEventStatisticsUtil.eventStatisticsUtil("home_paidservice");
                ToWeChatLearningActivity.start(activity);
                break;
            case R.id.ivBanner:
                ClickEventStatisticsUtil.eventStatisticsUtil("shop_momentsad");
                BannerPushActivity.start(activity);
                break;
        }
    }
}
