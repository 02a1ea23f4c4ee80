/*
 * Centered agreement dialog, 280dp wide, that passes on a Boolean through onObserverDataChange:
 * true when accepted, false when closed. The accept button is enabled only while the checkbox is
 * checked. The look-more link opens the guide page in WebActivity and leaves the dialog open.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.utils.DesityUtil;

/**
 * 视频直播使用协议
 */
public class VideoLiveProtocolDialog extends BaseDialogFragment<Boolean> {

    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnLookMore)
    TextView btnLookMore;


    @Override
    protected void initView() {

        setSize(DesityUtil.dp2px(getContext(),280),ViewGroup.LayoutParams.WRAP_CONTENT);

        // The initial enabled state is copied from the checkbox here, because the listener below
        // fires only on later changes.
        btnAccept.setEnabled(checkBox.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnAccept.setEnabled(checkBox.isChecked());
        });

        btnAccept.setOnClickListener(v -> {
            // Neither button calls dismiss in this class; each one only reports its result.
            onObserverDataChange(true);
        });

        btnClose.setOnClickListener(v -> {
            onObserverDataChange(false);
        });

        btnLookMore.setOnClickListener(v -> {
            WebActivity.start(getActivity(), WebUrlHelper.videoLiveGuide(),true);
        });

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_live_protocol;
    }
}
