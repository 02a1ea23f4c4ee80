/*
 * Shows a read-only preview of a shop activity from three intent extras set by start(). orderType
 * picks the heading, and type 5 also prefixes the name with a coupon tag. An empty description is
 * shown as "无". The TextViews are filled in initView through fields bound by the generated
 * GroupActivityPreViewActivity_ViewBinding.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

/**
 * 活动预览
 */

public class GroupActivityPreViewActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.tvShopName)
    TextView tvShopName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvActivityTitle)
    TextView tvActivityTitle;

    @BindView(R.id.tvActivityName)
    TextView tvActivityName;

    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @Override
    protected void initView() {
        txtTitle.setText("预览");

        Intent intent = getIntent();

        // A missing extra gives -1, which getTitle turns into an empty heading.
        int orderType = intent.getIntExtra("orderType", -1);
        String name = intent.getStringExtra("name");
        String remark = intent.getStringExtra("desc");
        tvActivityTitle.setText(getTitle(orderType));
        String displayName ;
        // For example, orderType 5 with name "X" displays "【优惠券】X"; every other type shows the
        // name unchanged.
        if (orderType == 5){ //优惠券大派送
            displayName = "【优惠券】" + name ;
        }else {
            displayName = name ;
        }
        tvActivityName.setText(displayName);
        // Both a null and an empty desc are shown as "无".
        tvRemark.setText(TextUtils.isEmpty(remark) ? "无" : remark);
    }

    public static void start(Activity activity, int orderType, String name, String desc){
        Intent intent = new Intent(activity , GroupActivityPreViewActivity.class) ;
        intent.putExtra("orderType", orderType);
        intent.putExtra("name", name);
        intent.putExtra("desc", desc);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Types 1 to 5 map to fixed headings; any other value, including the -1 default, gives an
     * empty string.
     */
    private String getTitle(int orderType){
        switch (orderType){
            case  1: //砍价活动
                return "砍价活动进行中~" ;
            case  2: //拼团活动
                return "拼团活动进行中~" ;
            case  3:
                return "超值商品推荐" ;
            case  4: //预约服务
                return "在线轻松预约服务" ;
            case  5: //优惠券领取
                return "优惠券大派送" ;
        }

        return "";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_group_activity_preview;
    }
}
