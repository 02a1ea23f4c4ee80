/*
 * Shows a clone-failed screen titled 克隆失败 whose buttons either send the user to the home screen or
 * close this screen. Most bound fields are held only so the binding class can fill them.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

/**
 * @Description: 克隆失败
 */
public class CloneFailedActivity extends BasicAct {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btn_image_right)
    ImageView btnImageRight;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.btnReturn)
    TextView btnReturn;
    @BindView(R.id.btnContinueClone)
    TextView btnContinueClone;
    @BindView(R.id.layoutCloneFailed)
    LinearLayout layoutCloneFailed;

    @Override
    protected int layoutId() {
        return R.layout.activity_clone_failed;
    }

    @Override
    protected void initView() {
        txtTitle.setText("克隆失败");
    }

    /**
     * The title is bound for clicks too, but it has no case in the switch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.btn_back, R.id.txt_title, R.id.btnReturn, R.id.btnContinueClone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and continue both go home. Return only finishes, going back to
            // whatever screen started this one.
            case R.id.btn_back:
            case R.id.btnContinueClone:
                ViewUtils.toHome(this);
                break;
            case R.id.btnReturn:
                finish();
                break;
        }
    }

    /**
     * Takes no extras; the screen shows the same content each time.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CloneFailedActivity.class);
        ViewUtils.startActivity(intent, activity);
    }
}
