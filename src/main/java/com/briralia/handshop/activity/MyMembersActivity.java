/*
 * Hosts a single MyMembersFragment in the empty layout. An optional type value is passed from the
 * intent into the fragment's arguments.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.MyMembersFragment;
import com.briralia.handshop.utils.ViewUtils;

public class MyMembersActivity extends BasicAct {

    @Override
    protected int layoutId() {
        return R.layout.layout_empty;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, 0);
        MyMembersFragment fragment = MyMembersFragment.newInstance();
        // Type 0 is both the default and the "no type" value. In that case the fragment gets no
        // arguments bundle at all.
        if (type != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(IntentExtraConstants.EXTRA_TYPE, type);
            fragment.setArguments(bundle);
        }
        addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.layoutContent);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyMembersActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Adds the type extra. Passing 0 behaves the same as the one-argument start.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MyMembersActivity.class);
        intent.putExtra(IntentExtraConstants.EXTRA_TYPE, type);
        ViewUtils.startActivity(intent, activity);
    }
}
