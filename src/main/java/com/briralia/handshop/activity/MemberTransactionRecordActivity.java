/*
 * Opens a screen that lists one member's transaction records by placing a record fragment inside
 * an otherwise empty layout.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.MemberTransactionRecordFragment;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 会员交易记录
 */
public class MemberTransactionRecordActivity extends BasicAct {

    @Override
    protected int layoutId() {
        return R.layout.layout_empty;
    }

    @Override
    protected void initView() {
        // The member id arrives as the "id" extra, and the fragment receives -1 when the extra is
        // absent.
        addFragmentToActivity(getSupportFragmentManager(),
                MemberTransactionRecordFragment.newInstance(getIntent().getLongExtra("id", -1)),
                R.id.layoutContent);
    }

    public static void start(long memberId, Activity activity) {
        Intent intent = new Intent(activity, MemberTransactionRecordActivity.class);
        // The id is stored under the same "id" key that initView reads back.
        intent.putExtra("id", memberId);
        ViewUtils.startActivity(intent, activity);
    }
}
