/*
 * Shows a release-guide screen with a fixed title. For users on the basic edition, it adds a tag
 * drawable below the reserve-service text.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

public class ReleaseGuideAct extends BasicAct {

    TextView tvTitle;
    private TextView tvReserveService;


    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.txt_title);
        tvTitle.setText("发布指南");
        tvReserveService = (TextView) findViewById(R.id.tvReserveService);
        // AccountHelper.getUser() is dereferenced directly, so a user must be available before
        // this screen's views are set up.
        if (AccountHelper.getUser().isBasicEdition()) {
          ViewUtils.setTextDrawabBottom(this, tvReserveService, R.drawable.wds_tag);
        }
    }


    @Override
    protected int layoutId() {
        return R.layout.win_release_guide;
    }
    
    /**
     * Builds an explicit intent for this activity and passes it to ViewUtils.startActivity
     * together with the calling activity.
     */
    public static void start(Activity activity) {
    	Intent intent = new Intent(activity, ReleaseGuideAct.class);
    	ViewUtils.startActivity(intent, activity);
    }

}
