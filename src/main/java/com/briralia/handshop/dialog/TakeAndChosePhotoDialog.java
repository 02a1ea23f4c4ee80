/*
 * A bottom-sheet chooser for taking or picking a photo. Each option click is turned into an int
 * code passed to a ParamCallBack, and only Cancel closes the sheet. The callback is supplied
 * through show, so clicks before that are ignored by the null checks. The optional extra row and
 * second bottom button can be revealed by the caller.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;

public class TakeAndChosePhotoDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Codes passed to the callback. They do not follow the on-screen order: btn_bottom1 sends
     * ICON_LIBRARY (4) and extra_layout sends EXTRA_BUTTON (3).
     */
    public static final int TOP_BUTTON = 1;
    public static final int BOTTOM_BUTTON = 2;
    public static final int EXTRA_BUTTON = 3;
    public static final int ICON_LIBRARY = 4;
    private TextView btnTop;
    private TextView btnBottom;
    private TextView btnBottom1;
    private TextView btnCancle;
    private LinearLayout extra_layout;
    private View lineBottom;
    private ParamCallBack callBack;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_takephoto_bottom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_top:
                // Option clicks leave the dialog open. The callback decides whether to dismiss.
                if (callBack != null) {
                    callBack.onCall(TOP_BUTTON);
                }
                break;
            case R.id.btn_bottom:
                if (callBack != null) {
                    callBack.onCall(BOTTOM_BUTTON);
                }
                break;
            case R.id.btn_bottom1:
                if (callBack != null) {
                    callBack.onCall(ICON_LIBRARY);
                }
                break;
            case R.id.extra_layout:
                if (callBack != null) {
                    callBack.onCall(EXTRA_BUTTON);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // Each view is cast and given a listener with no null check, so the layout must contain
        // all six ids.
        btnTop = (TextView) findViewById(R.id.btn_top);
        btnBottom = (TextView) findViewById(R.id.btn_bottom);
        btnCancle = (TextView) findViewById(R.id.btn_cancle);
        extra_layout = (LinearLayout) findViewById(R.id.extra_layout);
        lineBottom = findViewById(R.id.line_bottom);
        btnBottom1 = (TextView) findViewById(R.id.btn_bottom1);
        btnTop.setOnClickListener(this);
        btnBottom.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        extra_layout.setOnClickListener(this);
        btnBottom1.setOnClickListener(this);
    }

    public TextView getBtnTop() {
        return btnTop;
    }

    public TextView getBtnBottom() {
        return btnBottom;
    }

    public LinearLayout getExtraLayout() {
        return extra_layout;
    }

    /**
     * Each call replaces the previous callback, so only the one from the latest show receives
     * clicks.
     */
    public void show(ParamCallBack callBack) {
        super.show();
        this.callBack = callBack;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setExtraLayoutShow(int show) {
        extra_layout.setVisibility(show);
    }

    /**
     * Reveals the second bottom button together with its divider line. Nothing in this class hides
     * them again.
     */
    public void setBootom1Visible() {
        lineBottom.setVisibility(View.VISIBLE);
        btnBottom1.setVisibility(View.VISIBLE);
    }
}
