/*
 * Shows a page with a fixed title, and its back button closes it.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 了解商品凭证码
 */
public class KnowGoodsProofAct extends BasicAct {

    private View btnBack;
    private TextView mTxtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_know_goods_proof_code);
        btnBack = findViewById(R.id.btn_back);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtTitle.setText("了解商品凭证码");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Starts the page without a request code, so it sends no result back.
     */
    public static void start(Activity mContext) {
        ViewUtils.startActivity(new Intent(mContext, KnowGoodsProofAct.class), mContext);
    }

}
