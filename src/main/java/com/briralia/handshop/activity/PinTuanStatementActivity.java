/*
 * Shows a static page of group-buy rules: initView sets a fixed title and fills tvDesc with eight
 * numbered rules rendered from inline HTML, and layoutId names the layout to inflate. Both text
 * views are filled in by the companion binding class before initView reads them.
 */
package com.briralia.handshop.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.R;

public class PinTuanStatementActivity extends BasicAct {
    /**
     * Assigned by PinTuanStatementActivity_ViewBinding from R.id.txt_title; it stays null until
     * that binding runs.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Override
    protected void initView() {
        txtTitle.setText("拼团活动规则");
        Spanned spanned;
        // Html.fromHtml with a flags argument exists only from API 24 (N), so older devices need
        // the single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each rule sits in its own font tag with one shared colour, and each is followed by
            // two br tags, which leaves a blank line between rules and after the last one. Legacy
            // mode keeps this spacing the same as the pre-N parse.
            spanned = Html.fromHtml("<font color='#888888' >1. 用户下单且支付成功后才视为开团/参团成功</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >2. 用户需在拼团限时内邀请足够多的好友参团，方可拼团成功</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >3. 若已开启“系统参团”，当参团人数不足时，系统将会自动随机补充机器人参团，以确保拼团能够成功。此规则不会告知购买用户</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >4. 若已关闭“系统参团”，当参团人数不足时，此拼团活动失败，系统将会自动发起退款给所有的开团/参团人</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >5. 退款时请确保支付账户余额充足。若由于余额不足等原因退款失败，系统不会第二次自动尝试发起退款。此时开团/参团人可在拼团订单的详情页重新申请退款，商户也可在APP相应的订单详情页中重新发起退款</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >6. 已有用户发起且在进行中的拼团，将会在商品详情页中展示，其他用户可直接参团，此规则暂不能关闭</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >7. 拼团发布后立即生效，活动时间结束后恢复原售价</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >8. 拼团发布后，不可修改，只能关闭。关闭活动后，已发起拼团的用户仍可继续转发活动直至拼团成功</font>" +
                    "<br/><br/>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            // The markup here must match the API 24+ branch character for character, or the rules
            // will read differently depending on the Android version.
            spanned = Html.fromHtml("<font color='#888888' >1. 用户下单且支付成功后才视为开团/参团成功</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >2. 用户需在拼团限时内邀请足够多的好友参团，方可拼团成功</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >3. 若已开启“系统参团”，当参团人数不足时，系统将会自动随机补充机器人参团，以确保拼团能够成功。此规则不会告知购买用户</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >4. 若已关闭“系统参团”，当参团人数不足时，此拼团活动失败，系统将会自动发起退款给所有的开团/参团人</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >5. 退款时请确保支付账户余额充足。若由于余额不足等原因退款失败，系统不会第二次自动尝试发起退款。此时开团/参团人可在拼团订单的详情页重新申请退款，商户也可在APP相应的订单详情页中重新发起退款</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >6. 已有用户发起且在进行中的拼团，将会在商品详情页中展示，其他用户可直接参团，此规则暂不能关闭</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >7. 拼团发布后立即生效，活动时间结束后恢复原售价</font>" +
                    "<br/><br/>" +
                    "<font color='#888888' >8. 拼团发布后，不可修改，只能关闭。关闭活动后，已发起拼团的用户仍可继续转发活动直至拼团成功</font>" +
                    "<br/><br/>");
        }
        // The spanned text keeps the font colour, so no text colour set on tvDesc in the layout
        // shows through for these rules.
        tvDesc.setText(spanned);

    }


    @Override
    protected int layoutId() {
        // The layout must contain txt_title and tvDesc, since the binding class requires both
        // views.
        return R.layout.activity_pintuan_statement;
    }
}
