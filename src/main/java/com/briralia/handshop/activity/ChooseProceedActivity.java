/*
 * Shows ongoing activities of six kinds in a tabbed pager so that one can be chosen. ViewPagerAct
 * is given one ChooseActivityFragment per kind by getFragments and the tab labels by getTabNames.
 * initView sets the title after the base setup. Two start methods open the screen: one plain, and
 * one that returns the result as an observable.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.fragment.ChooseActivityFragment;
import com.briralia.handshop.mvp.contract.ChooseActivityContract;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择进行中的活动
 */
public class ChooseProceedActivity extends ViewPagerAct {
    @Override
    public List<Fragment> getFragments() {
        // Six fragments, in the same order as the six names in getTabNames: bargain first, dynamic
        // last.
        List<Fragment> list = new ArrayList<>();
        list.add(ChooseActivityFragment.newInstance(ChooseActivityContract.ActivityType.bargain));
        list.add(ChooseActivityFragment.newInstance(ChooseActivityContract.ActivityType.Pingtuan));
        list.add(ChooseActivityFragment.newInstance(ChooseActivityContract.ActivityType.goods));
        list.add(ChooseActivityFragment.newInstance(ChooseActivityContract.ActivityType.reserve));
        list.add(ChooseActivityFragment.newInstance(ChooseActivityContract.ActivityType.coupon));
        list.add(ChooseActivityFragment.newInstance(ChooseActivityContract.ActivityType.dynamic));
        return list;
    }

    @Override
    protected void initView() {
        // The base setup runs first, then the title is set.
        super.initView();
        txtTitle.setText("选择活动");
    }

    @Override
    public List<String> getTabNames() {
        List<String> list = new ArrayList<>();
        list.add("砍价");
        list.add("拼团");
        list.add("商品");
        list.add("预约");
        list.add("优惠券");
        list.add("动态");
        return list;
    }

    /**
     * 启动正在进行中活动
     *
     * @param activity
     */
    public static void start(Activity activity) {
        // Plain start; no result reaches the caller.
        Intent intent = new Intent(activity, ChooseProceedActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * 启动正在进行中活动
     *
     * @param activity
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity) {
        // Java picks this overload for any argument statically typed as FragmentActivity, so such
        // callers get the observable of the result from ActivityResultUtil.
        Intent intent = new Intent(activity, ChooseProceedActivity.class);
        return new ActivityResultUtil(activity).startForResult(intent);
    }
}
