/*
 * Expandable list of group-buy records, where type 0 rows bind a PingTuanInfoModle header and type
 * 1 rows bind a CanTuanInfoModel participant, each with its own layout. The status set through
 * setStatus is copied into every header as it binds, so it must be set before the data is shown or
 * refreshed. Taps on tv_expanded and btn_look_order are only registered here and reach whatever
 * child-click listener the owner attaches to the adapter.
 */
package com.briralia.handshop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.pingtuan.CanTuanInfoModel;
import com.briralia.handshop.modle.pingtuan.PingTuanInfoModle;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class PingTuanInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Shared by all header rows, it drives both the status text and its colour.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public PingTuanInfoAdapter(List<MultiItemEntity> data,Context context) {
        super(data);
        mContext = context;
        addItemType(0, R.layout.item_pingtuan_parent);
        addItemType(1, R.layout.item_pingtuan_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                PingTuanInfoModle infoBean = (PingTuanInfoModle) item;
                // The adapter status is written into the model because getStatus and
                // getCanTuanPeople read it from the model, not from this field.
                infoBean.setStatus(status);
                // Status 2 colours the status text orange and any other status grey. The bottom
                // divider shows only when the header is not the last row and is collapsed, and the
                // expand text and arrow drawable flip with isExpanded.
                helper.setText(R.id.tv_name, StringUtil.getWXNickName(infoBean.getNickName()))
                        .setText(R.id.tv_status, getStatus(infoBean))
                        .setTextColor(R.id.tv_status, status == 2 ? 0xFFFA7800 : 0xFF888888)
                        .setText(R.id.tv_kaituan_time, "开团时间：" + TimeUtil.formatTimeYMDHMS(infoBean.getCreateTime()))
                        .setText(R.id.tv_cantuan_sum, getCanTuanPeople(infoBean))
                        .setText(R.id.tv_expanded, infoBean.isExpanded() ? "收起" : "查看详情")
                        .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1 && !infoBean.isExpanded())
                        .addOnClickListener(R.id.tv_expanded);
                ViewUtils.setCompoundDrawables((TextView) helper.getView(R.id.tv_expanded), 6,
                        infoBean.isExpanded() ? R.drawable.fbgl_turn_press : R.drawable.fbgl_turn_sel, 0, 0, 0);
                ImageProxy.loadAsCircleCrop(infoBean.getAvatarUrl(), (ImageView) helper.getView(R.id.img_avatar), R.drawable.view_erro_circle_shape);
                break;


            case 1:
                CanTuanInfoModel canTuanBean = (CanTuanInfoModel) item;
                ImageProxy.loadAsCircleCrop(canTuanBean.getAvatarUrl(), (ImageView) helper.getView(R.id.img_avatar), R.drawable.view_erro_circle_shape);
                // The time line ends with one label when getIsLaunch is 2 and with the other label
                // otherwise. The order button is hidden for entries whose getIsSys is 2, and the
                // top divider shows only when the row before is not another participant, which is
                // the first participant under a header.
                helper.setText(R.id.tv_nickname, StringUtil.getWXNickName(canTuanBean.getNickName()))
                        .setText(R.id.tv_time, new StringBuffer().append(TimeUtil.formatDateMMDDHHMM(canTuanBean.getCreateTime()) + "  ").append(canTuanBean.getIsLaunch()==2?"开团":"参团").toString())
                        .setVisible(R.id.btn_look_order,canTuanBean.getIsSys()!=2)
                        .setVisible(R.id.viewTopLine,!(getData().get(helper.getAdapterPosition()-1) instanceof CanTuanInfoModel))
                        .addOnClickListener(R.id.btn_look_order);
                // Entries whose getIsSys is 2 also get the xitong drawable beside the nickname; 0
                // leaves that side empty.
                ViewUtils.setCompoundDrawables((TextView) helper.getView(R.id.tv_nickname), 5, 0, 0,
                        canTuanBean.getIsSys()==2? R.drawable.xitong:0, 0);

                break;
        }
    }

    /**
     * Status 1 and 2 map to fixed labels. Status 3 depends on the refund status, where 4 gives one
     * label and anything else gives the other, and any other status yields an empty string.
     */
    private String getStatus(PingTuanInfoModle infoBean) {
        String status ="";
        switch (infoBean.getStatus()) {
            case 1:
                status = "正在拼";
                break;
            case 2:
                status = "已拼成";
                break;
            case 3:
                status = infoBean.getRefundStatus()==4?"已退款":"退款失败";
                break;
        }
        return status;
    }

    /**
     * Builds the count line as HTML with a grey caption and a dark value. Only status 3 with fewer
     * people than the limit appends the shortfall, so 3 of 5 gives "3人，还差2人".
     */
    private CharSequence getCanTuanPeople(PingTuanInfoModle infoBean) {
        StringBuffer sb = new StringBuffer();
        sb.append(infoBean.getCurrentPeopleNum() + "人")
                .append(infoBean.getStatus() == 3 && infoBean.getCurrentPeopleNum() < infoBean.getLimitPeopleNum() ?
                        "，还差" + (infoBean.getLimitPeopleNum() - infoBean.getCurrentPeopleNum()) + "人" : "");
        return StringUtil.getHtmlCharSequence("<font color='#888888'>参团人数：</font>" +
                "<font color='#333333'>" + sb.toString() + "</font>");
    }


}
