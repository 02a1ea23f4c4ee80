/*
 * Fills coupon rows with the coupon name, an icon and value text chosen by the coupon type, and a
 * validity text chosen by the validity type. The label flag set at construction switches between a
 * top divider and a badge with a transparent background.
 */
package com.briralia.handshop.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Coupon;
import com.briralia.handshop.utils.TimeUtil;

public class CouponListAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
    private boolean isShowLabel;

    public CouponListAdapter(boolean isShowLabel) {
        super(R.layout.item_choose_coupon);
        this.isShowLabel = isShowLabel;
    }

    public CouponListAdapter() {
        super(R.layout.item_choose_coupon);
        isShowLabel = false;
    }

    @Override
    protected void convert(BaseViewHolder bindingView, Coupon item) {
        bindingView.setText(R.id.tv_name, item.getCouponName());

        if (isShowLabel) {
            bindingView.setVisible(R.id.lineTop, false);
            bindingView.setVisible(R.id.imLabel, true);
            bindingView.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            bindingView.setVisible(R.id.lineTop, true);
            bindingView.setVisible(R.id.imLabel, false);
        }
        //优惠券类型，可选值：1（满减），2（代金券），3（折扣）
        int type = item.getType();
        // Only types 1 to 3 set the type icon and the value text.
        switch (type) {
            case 1:
                bindingView.setImageResource(R.id.ivCouponType, R.drawable.coupon_jian);
                // For example, a minimum of 100 and a discount of 20 reads 满100减20.
                bindingView.setText(R.id.tvDiscount, "券面值：满" + item.getMinConsumeMoney() + "减" + item.getDiscountMoney());
                break;
            case 2:
                bindingView.setImageResource(R.id.ivCouponType, R.drawable.coupon_dai);
                bindingView.setText(R.id.tvDiscount, "券面值：" + item.getDiscountMoney() + "元");
                break;
            case 3:
                bindingView.setImageResource(R.id.ivCouponType, R.drawable.coupon_zhe);
                bindingView.setText(R.id.tvDiscount, "券面值：" + item.getDiscount() + "折");
                break;
        }

        int validType = item.getValidType();
        // Type 1 has no end date, type 2 shows the text from validDay, and type 3 shows the start
        // and end times formatted as year-month-day dates.
        switch (validType) {
            case 1:
                bindingView.setText(R.id.tvValidTime, "有效期：长期有效");
                break;
            case 2:
                bindingView.setText(R.id.tvValidTime, "有效期：" + item.validDay());
                break;
            case 3:
                bindingView.setText(R.id.tvValidTime, "有效期：" + TimeUtil.formatTime("yyyy-MM-dd", item.getStartTime()) + " 至 " + TimeUtil.formatTime("yyyy-MM-dd", item.getEndTime()));
                break;
        }
    }
}
