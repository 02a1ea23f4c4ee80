/*
 * Two-tab pager that shares the user's QR code. The first tab builds an OrgInfo from the logged-in
 * user's org id, name and logo, and the second holds a message-share fragment. Tabs are matched to
 * their fragments by position in the two lists.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.fragment.MessageShareFragment;
import com.briralia.handshop.fragment.MyQrcodeShareFragment;
import com.briralia.handshop.modle.OrgInfo;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyQrCodeActivity extends ViewPagerAct {
    @Override
    protected void initView() {
        super.initView();

        txtTitle.setText("我的二维码");

    }

    @Override
    public List<Fragment> getFragments() {
       // The order here must match getTabNames: index 0 is the moments share and index 1 is the
       // SMS share.
       List<Fragment> fragments=new ArrayList<>();
       // AccountHelper.getUser() is read three times, once for each OrgInfo field.
       fragments.add(MyQrcodeShareFragment.newInstance(new OrgInfo(AccountHelper.getUser().getOrgId(),
               AccountHelper.getUser().getOrgName(),AccountHelper.getUser().getLogo())));
       fragments.add(new MessageShareFragment());
        return fragments;
    }

    @Override
    public List<String> getTabNames() {
        List<String> tabNames=new ArrayList<>();
        tabNames.add("朋友圈分享");
        tabNames.add("短信分享");
        return tabNames;    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyQrCodeActivity.class);
        ViewUtils.startActivity(intent, activity);
    }
}
