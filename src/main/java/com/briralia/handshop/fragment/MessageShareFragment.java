/*
 * Shows a follow-me message with a shop link and lets the user send a similar text by SMS. The
 * link is built from Config.dataBaseUrl, a fixed path and the current user's org id, so a user
 * must be available from AccountHelper when initView runs.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

public class MessageShareFragment extends BaseFragment {

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnShare)
    TextView btnShare;

    @Override
    protected void initView() {
        String message;
        String url = Config.dataBaseUrl + "app/o/m/" + AccountHelper.getUser().getOrgId();
        // The link goes on a new line inside a coloured font tag, and the whole string is rendered
        // as HTML.
        message = "亲们，关注我，可第一时间查看、同步我的朋友圈素材、商品库，还能一键转发朋友圈！<br><font color='#46629d'>" + url + "</font>";

        ViewUtils.setHtmlText(tvMessage, message);

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SMS text differs from the on-screen message but ends with the same link, and
                // the recipient is left empty.
                ViewUtils.sendSMS("", "亲们，关注我的晴天影集，可以第一时间查看新动态，还能一键转图朋友圈哦！" + url, getContext());
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_message_share;
    }
}
