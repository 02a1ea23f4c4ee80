/*
 * Shows a page titled "累计奖励" (cumulative reward) that hosts an EstimateRewardFragment created with
 * arguments 1 and 1 in the layoutContent container. Other screens open it through start.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.BasicAct;
import com.briralia.handshop.utils.ViewUtils;

public class GrandTotalRewardActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected int layoutId() {
        return R.layout.activity_grand_total_reward;
    }

    @Override
    protected void initView() {
        txtTitle.setText("累计奖励");

        addFragmentToActivity(getSupportFragmentManager(), EstimateRewardFragment.newInstance(1, 1), R.id.layoutContent);
    }

    public static void start(FragmentActivity activity) {
        // Opens through ViewUtils.startActivity with the caller as context.
        ViewUtils.startActivity(new Intent(activity, GrandTotalRewardActivity.class), activity);
    }
}
