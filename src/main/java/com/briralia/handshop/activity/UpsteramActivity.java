/*
 * Screen with a fixed title that hosts an AlldynamicFilterFragment, created with argument 2,
 * inside layoutContent. start launches it from any activity through ViewUtils.startActivity. The
 * drawer and right-menu fields are public, so other code can reach them directly.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.AlldynamicFilterFragment;
import com.briralia.handshop.utils.ViewUtils;

public class UpsteramActivity extends BasicAct {


    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    @BindView(R.id.layoutMenu)
    public FrameLayout rightMenuLayout;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void initView() {
        //上游货源
        txtTitle.setText("上游货源");

        addFragmentToActivity(getSupportFragmentManager(),
                AlldynamicFilterFragment.newInstance(2),
                R.id.layoutContent);
    }


    public static void start(Activity _this) {
        Intent intent = new Intent(_this, UpsteramActivity.class);
        ViewUtils.startActivity(intent, _this);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_upsteram;
    }

}
