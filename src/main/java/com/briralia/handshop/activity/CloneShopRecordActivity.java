/*
 * Activity that adds nothing of its own: initView and layoutId only call BasicAct's versions.
 */
package com.briralia.handshop.activity;

public class CloneShopRecordActivity extends BasicAct {

    @Override
    protected void initView() {
        super.initView();


    }

    @Override
    protected int layoutId() {
        return super.layoutId();
    }



}
