/*
 * Lets the user pick a classification, using a fragment that starts from the caller's current
 * value, and returns the choice with RESULT_OK. Both the fragment's callback and the title bar's
 * right button finish through back.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ChooseClassificationFragment;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.utils.ViewUtils;

public class NewChooseClassificationActivity extends BasicAct {

    @Override
    protected int layoutId() {
        return R.layout.win_new_chooseclassification;
    }

    View btnOK;
    ChooseClassificationFragment chooseClassificationFragment;
    Classification classification;

    @Override
    protected void initView() {

        // The value is always set by start, which swaps null for a default instance.
        classification = (Classification) getIntent().getSerializableExtra("classification");
        btnOK = findViewById(R.id.btn_right_txt);
        chooseClassificationFragment = new ChooseClassificationFragment().setClassification(classification);
        chooseClassificationFragment.setCallBack(new CallBack() {
            @Override
            public void onCall() {
                back();
            }
        });
        addFragmentToActivity(getSupportFragmentManager(), chooseClassificationFragment, R.id.layoutContent);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Every way out through this method returns RESULT_OK with the fragment's current choice under
     * "chooseData".
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("chooseData", chooseClassificationFragment.getCureentClassification());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void start(FragmentActivity activity, Classification classification, int requestCode) {
        Intent intent = new Intent(activity, NewChooseClassificationActivity.class);
        // Substitutes a default instance, so the extra read in initView is never null when this
        // method started the screen.
        intent.putExtra("classification", classification == null ? Classification.newInstanceDefault() : classification);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }
}
