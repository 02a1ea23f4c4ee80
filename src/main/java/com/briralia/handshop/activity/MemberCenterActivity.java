/*
 * Hosts MemberCenterFragment in the layoutContent container of an otherwise empty layout. initView
 * only adds the fragment and does not call super.initView.
 */
package com.briralia.handshop.activity;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.MemberCenterFragment;

public class MemberCenterActivity extends BasicAct {

    @Override
    protected void initView() {
        addFragmentToActivity(getSupportFragmentManager(), MemberCenterFragment.newInstance(), R.id.layoutContent);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_empty;
    }
}
