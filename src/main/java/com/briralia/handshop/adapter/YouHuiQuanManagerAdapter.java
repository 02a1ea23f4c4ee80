/*
 * Shows a two-level coupon list in which type-0 rows carry a write-off time header and type-1 rows
 * show one coupon's name, validity, nickname, type icon, optional remark and avatar. The layout is
 * chosen from each entry's MultiItemEntity item type, and convert casts the entry to YHQUseTime or
 * YouHuiQuan by that same type. Entries must therefore pair the right class with the right type,
 * or the cast fails while binding.
 */
package com.briralia.handshop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.YHQUseTime;
import com.briralia.handshop.modle.YouHuiQuan;

import java.util.List;

public class YouHuiQuanManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public YouHuiQuanManagerAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item type is tied to its own layout, so a type with no registered layout here has
        // no matching branch in convert either.
        addItemType(TYPE_LEVEL_0, R.layout.item_youhuiquan1);
        addItemType(TYPE_LEVEL_1, R.layout.item_youhuiquan2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                YHQUseTime useTime = (YHQUseTime) item;
                helper.setText(R.id.txt_time, "核销时间 " + useTime.getWriteOffTime());
                break;
            case TYPE_LEVEL_1:
                YouHuiQuan youHuiQuan = (YouHuiQuan) item;
                helper.setText(R.id.txt_name, youHuiQuan.getCouponName());
                helper.setText(R.id.txt_couponName, youHuiQuan.getName());
                helper.setText(R.id.txt_validTime, youHuiQuan.getValidTime());
                helper.setText(R.id.txt_nickName, youHuiQuan.getNickName());
                // Coupon types 1, 2 and 3 each pick an icon; any other value sets nothing, so a
                // recycled row keeps the icon it showed before.
                switch (youHuiQuan.getType()) {
                    case 1:
                        helper.setImageResource(R.id.img_type, R.drawable.coupon_jian);
                        break;
                    case 2:
                        helper.setImageResource(R.id.img_type, R.drawable.coupon_dai);
                        break;
                    case 3:
                        helper.setImageResource(R.id.img_type, R.drawable.coupon_zhe);
                        break;
                }
                // An empty or null remark hides both the divider and the remark text, so coupons
                // without a remark show no blank area.
                if (!TextUtils.isEmpty(youHuiQuan.getRemark())) {
                    helper.setVisible(R.id.line, true);
                    helper.setVisible(R.id.txt_remark, true);
                    helper.setText(R.id.txt_remark, youHuiQuan.getRemark());
                } else {
                    helper.setVisible(R.id.line, false);
                    helper.setVisible(R.id.txt_remark, false);
                }
                SimpleDraweeView img_avatar = helper.getView(R.id.img_avatar);
                // The avatar string is passed straight to the image view, which loads it as a URI.
                img_avatar.setImageURI(youHuiQuan.getAvatar());
                break;
        }
    }
}
