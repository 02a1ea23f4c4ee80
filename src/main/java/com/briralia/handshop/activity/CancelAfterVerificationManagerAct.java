/*
 * Shows the write-off management screen. It titles it 核销管理 and fills the content area with a
 * ProofCodeHeXiaoFragment built for the "type" extra that start puts into the intent.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ProofCodeHeXiaoFragment;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 核销管理: the proof codes of the given type (1 the write-off records) in a ProofCodeHeXiaoFragment.
 */
public class CancelAfterVerificationManagerAct extends BasicAct {

    @Override
    protected int layoutId() {
        return R.layout.activity_grand_total_reward;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText("核销管理");
        // A missing "type" extra falls back to 1.
        addFragmentToActivity(getSupportFragmentManager(),
                ProofCodeHeXiaoFragment.newInstance(getIntent().getIntExtra("type", 1)), R.id.layoutContent);
    }

    public static void start(FragmentActivity activity, int type) {
        ViewUtils.startActivity(new Intent(activity, CancelAfterVerificationManagerAct.class).putExtra("type", type), activity);
    }
}
