/*
 * Confirmation dialog on the dialog_delete_buttom layout, with a confirm button, a cancel button
 * and an optional tips line. Callers chain build, setTips, setAffirmText and setAffirmListener.
 * Either button dismisses the dialog, and only confirm calls the listener.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;

public class AffirmButtomDialog extends BaseDialog implements View.OnClickListener {
    TextView btnAffirm;
    TextView btnCancle;
    TextView tvTips;

    public AffirmButtomDialog(Context context) {
        super(context);
    }

    AffirmListener affirmListener;

    @Override
    protected void initView() {
        btnAffirm = (TextView) findViewById(R.id.btnAffirm);
        btnCancle = (TextView) findViewById(R.id.btnCancle);
        tvTips = (TextView) findViewById(R.id.tvTips);

        btnAffirm.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
    }

    public static AffirmButtomDialog build(Context context) {
        return new AffirmButtomDialog(context);
    }

    public AffirmButtomDialog setAffirmListener(AffirmListener affirmListener) {
        this.affirmListener = affirmListener;
        return this;
    }

    /**
     * tvTips is assigned only in initView, so calling this before initView has run fails. Tips
     * stay hidden unless this is called.
     */
    public AffirmButtomDialog setTips(String tips) {
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tips);
        return this;
    }

    public AffirmButtomDialog setAffirmText(String affirmText) {
        btnAffirm.setText(affirmText);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; with none set, confirm just dismisses.
        if (v.getId() == R.id.btnAffirm) {
            if (affirmListener != null)
                affirmListener.affirm();
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_buttom;
    }

    public interface AffirmListener {
        void affirm();
    }
}
