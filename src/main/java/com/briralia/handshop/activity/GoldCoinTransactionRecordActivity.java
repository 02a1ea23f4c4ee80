/*
 * Hosts GoldCoinTransactionRecordFragment in the layoutContent container of an otherwise empty
 * layout, and passes on the id that start() put into the launching intent.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.GoldCoinTransactionRecordFragment;
import com.briralia.handshop.utils.ViewUtils;

public class GoldCoinTransactionRecordActivity extends BasicAct {

    @Override
    protected int layoutId() {
        return R.layout.layout_empty;
    }

    @Override
    protected void initView() {
        // A launch without the id extra passes -1 to the fragment.
        long id = getIntent().getLongExtra("id", -1);
        addFragmentToActivity(getSupportFragmentManager(), GoldCoinTransactionRecordFragment.newInstance(id), R.id.layoutContent);
    }

    public static void start(long id, Activity activity) {
        Intent intent = new Intent(activity, GoldCoinTransactionRecordActivity.class);
        intent.putExtra("id", id);
        ViewUtils.startActivity(intent, activity);
    }
}
