package com.briralia.handshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lqr.emoji.MoonUtil;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

public class MessageAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
    private Context context;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        ImageView mImgHead = helper.getView(R.id.img_head);
        ImageProxy.loadWithCenterInside(item.getHeadUrl(), mImgHead, R.drawable.icon_default_head_corner, 5f);
        TextView txtName = helper.getView(R.id.txt_name);
        if (!TextUtils.isEmpty(item.getBusinessName())) {
            // The business name is appended after the nickname as small red HTML text.
            ViewUtils.setHtmlText(txtName,
                    item.getNickname() + " " +
                            "<font color='#f43530'><small>" +
                            item.getBusinessName() +
                            "</small></font>");
        } else {
            txtName.setText(item.getNickname());
        }

        TextView txtTime = helper.getView(R.id.txt_time);
        txtTime.setText(TimeUtil.getFriendCircleTime(item.getReceiveTime()));

        TextView txtContent =
                helper.getView(R.id.txt_content);
        // Commands 301–499 without a platform name are parsed for emoji. Command 500 and other
        // values fall through to the image or text branches below.
        if (item.getCmd() < 500 && item.getCmd() > 300 && TextUtils.isEmpty(item.getPlatformName())) {//自定义表情
            MoonUtil.identifyFaceExpression(context, txtContent, item.getContent(), 0, 0.7f);
        } else if (item.getCmd() == 501) {//平台消息
            // The dot is hidden here, but the unread block below decides the final state. A 501
            // with unread messages shows a count, not a dot.
            helper.setVisible(R.id.ivRedDot, false);//隐藏
            if (item.getMsgType() == 2) {
                txtContent.setText(item.getPlatformName() + "：[图片]");
            } else if (!TextUtils.isEmpty(item.getContent())) {
                MoonUtil.identifyFaceExpression(context, txtContent, item.getPlatformName() + "：" + item.getContent(), 0, 0.7f);
            } else {
                txtContent.setText("暂无平台消息");
            }
        } else if (item.getMsgType() == 2) {
            txtContent.setText("[图片]");
        } else {
            MoonUtil.identifyFaceExpression(context, txtContent, item.getContent(), 0, 0.7f);//普通文本
        }
        // The first row hides its top divider line.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.view_head_line, false);
        } else {
            helper.setVisible(R.id.view_head_line, true);
        }
        View imgLabel = helper.getView(R.id.img_label);
        // The label shows only for disabled conversations, and only on basic editions.
        if (item.isDisabled() && AccountHelper.getUser().isBasicEdition()) {
            imgLabel.setVisibility(View.VISIBLE);
        } else {
            imgLabel.setVisibility(View.GONE);
        }
        TextView mTxtCount = helper.getView(R.id.txt_count);
        if (item.getUnreadMsgCount() > 0) {
            // Command 500 shows a plain red dot instead of a number. Every other command shows the
            // count, capped at "99+", so 150 displays as "99+".
            if (item.getCmd() == 500) {
                helper.setVisible(R.id.ivRedDot, true);
            } else {
                helper.setVisible(R.id.ivRedDot, false);
                mTxtCount.setVisibility(View.VISIBLE);
                if (item.getUnreadMsgCount() > 99) {
                    mTxtCount.setText("99+");
                } else {
                    mTxtCount.setText(item.getUnreadMsgCount() + "");
                }
            }
        } else {
            mTxtCount.setVisibility(View.GONE);
            helper.setVisible(R.id.ivRedDot, false);
        }
    }
}
