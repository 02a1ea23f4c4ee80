/*
 * Hosts a withdrawal-record fragment in an otherwise empty layout, opened with a plain start.
 */
package com.briralia.handshop.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.AlreadyWithdrawMoneyFragment;
import com.briralia.handshop.utils.ViewUtils;

public class AlreadyWithDrawMoneyActivity extends BasicAct {
    @Override
    protected int layoutId() {
        return R.layout.layout_empty;
    }

    @Override
    protected void initView() {
        // Relies on layout_empty containing a layoutContent container to hold the fragment.
        addFragmentToActivity(getSupportFragmentManager(), AlreadyWithdrawMoneyFragment.newInstance(), R.id.layoutContent);
    }

    public static void start(FragmentActivity context) {
        ViewUtils.startActivity(new Intent(context, AlreadyWithDrawMoneyActivity.class), context);
    }
}
