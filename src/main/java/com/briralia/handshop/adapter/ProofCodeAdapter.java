/*
 * Binds proof-code records to item_proof_code_hexiao rows, showing a date, avatar, goods image,
 * title, prices, a call button and a coloured browsing sentence. The userType given at
 * construction switches the date between write-off time and creation time. The last-viewed time,
 * read from PreferUtil once at construction, decides which creation-time rows get the new mark.
 * The call button opens the phone dialer for the item's number through mContext.
 */
package com.briralia.handshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ProofCode;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 凭证码adapter
 */
public class ProofCodeAdapter extends BaseQuickAdapter<ProofCode, BaseViewHolder> {

    private Context mContext;
    private int userType;
    /**
     * This is a snapshot taken at construction, so later preference changes are not seen by this
     * adapter.
     */
    private long lastLookNewCodeTime;
    public ProofCodeAdapter(Context context,List<ProofCode> datas,int utyper) {
        super(R.layout.item_proof_code_hexiao, datas);
        mContext = context;
        userType = utyper;
        lastLookNewCodeTime = PreferUtil.getInstance().getProofCodeNewTime();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProofCode item) {
        //userType为1时显示核销时间，否则显示创建时间和新标记
        if(userType ==1) {
            helper.setText(R.id.txt_date, TimeUtil._formatTimeYMDHMS(item.getWriteOffTime()));

        }else {
            helper.setText(R.id.txt_date, TimeUtil._formatTimeYMDHMS(item.getCreateTime()));
            // Only a strictly later creation time gets the new mark; an equal time does not.
            if(item.getCreateTime()>lastLookNewCodeTime){
                helper.setVisible(R.id.img_new, true);
            }else {
                helper.setVisible(R.id.img_new, false);
            }
        }


        SimpleDraweeView head = helper.getView(R.id.img_head);
        if (TextUtils.isEmpty(item.getAvatar())) {
            head.setImageURI("");
        } else {
            head.setImageURI(Uri.parse(item.getAvatar()));
        }

        SimpleDraweeView imgGoods = helper.getView(R.id.img_goods);
        if (TextUtils.isEmpty(item.getCoverImage())) {
            imgGoods.setImageURI("");
        } else {
            imgGoods.setImageURI(Uri.parse(item.getCoverImage()));
        }
        helper.setText(R.id.txt_goods_title, item.getGoodsName());
        // The price goes through StringUtil.changeF2Y and then getRMBPrice before display.
        helper.setText(R.id.txt_price, StringUtil.getRMBPrice(StringUtil.changeF2Y(item.getPrice()+"")));
        // Only a positive original price shows the struck-through old price, and zero or less
        // hides it.
        if(item.getOriginalPrice()>0){
            BigDecimal pricePrimry =StringUtil.changeF2Y(item.getOriginalPrice()+"");
            ViewUtils.strikeThruText((TextView) helper.getView(R.id.txt_old_price), StringUtil.getRMBPrice(pricePrimry));
            helper.setVisible(R.id.txt_old_price, true);
        }else {
            helper.setVisible(R.id.txt_old_price, false);
        }


        helper.getView(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(item.getPhone());
            }
        });
        // The sentence is built from a fixed prefix, the name, a one-character joiner, the shop
        // name, a six-character phrase and the browse phrase. Statuses 2 and 3 append an extra
        // clause, and the span offsets below rely on these exact lengths.
        SpannableStringBuilder style = new SpannableStringBuilder();
        String name = item.getUserName();
        String shopName = item.getPlatformName();
        style.append("我是白a.");
        style.append(name).append("在").append(shopName).append("平台小程序中");
        style.append("浏览过此商品");
        // Status 1 and unknown statuses hide the status image, while 2 shows yiling and 3 shows
        // yihaxiao.
        switch (item.getStatus()){
            case 1:
                helper.setVisible(R.id.img_hexiao_status,false);
                break;
            case 2:
                style.append("并领取了商品凭证码");
                helper.setVisible(R.id.img_hexiao_status,true);
                helper.setImageResource(R.id.img_hexiao_status,R.drawable.yiling);
                break;
            case 3:
                style.append("并领取了商品凭证码");
                helper.setVisible(R.id.img_hexiao_status,true);
                helper.setImageResource(R.id.img_hexiao_status,R.drawable.yihaxiao);
                break;
            default:
                helper.setVisible(R.id.img_hexiao_status,false);
                break;
        }
        // For a 3-character name and a 4-character shop name, the 5-character prefix [0,5) is made
        // fully transparent. The name [5,8) and shop [9,13) get the theme colour, and everything
        // from 19 to the end is orange. Changing any fixed text means changing these offsets.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00000000")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_button_color)), 5, 5 + name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_button_color)), 6 + name.length(), 5 + name.length() + shopName.length() +1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7800")), 12 + name.length() + shopName.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.txt_browse_info, style);
    }

    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK lets the dial intent start even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
