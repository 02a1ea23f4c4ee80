/*
 * Backs a grid of recharge tiers in which each entry is a normal tier, a custom-amount placeholder
 * or an add button, told apart by its DataType. Callers load tiers with setNewData, add
 * placeholders with insertionAddBtn and insertionCustom, add tiers with insertionData, and read
 * back only the real tiers with officialData. insertionData adds only while fewer than 10 entries
 * exist and drops the add button once ten is reached, while isReachMax counts every entry except
 * the add button against a limit of nine. setRatio rewrites return amounts from a percentage, and
 * every change ends in notifyDataSetChanged.
 */
package com.briralia.handshop.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RechargeReturnSettingAdapter extends BaseQuickAdapter<RechargeInfo.Recharge, BaseViewHolder> {

    public RechargeReturnSettingAdapter(List<RechargeInfo.Recharge> data) {
        super(R.layout.item_recharge_return, data);
    }

    @Override
    public void setNewData(List<RechargeInfo.Recharge> newData) {
        // Copies into a fresh ArrayList owned by the adapter, so the add, sort and iterator
        // removals below change this copy and not the caller's list; when DataUtil.listIsNull
        // reports the input as empty, nothing is copied and the list starts empty.
        ArrayList<RechargeInfo.Recharge> data = new ArrayList<>();
        if (!DataUtil.listIsNull(newData)) {
            data.addAll(newData);
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeInfo.Recharge item) {
        View layoutValue = helper.getView(R.id.layoutValue);
        TextView tvAddGive = helper.getView(R.id.tvAddGive);
        // The add button shares the blue background with normal tiers but hides the amount layout
        // and shows only tvAddGive.
        if (item.getDataType() == RechargeInfo.Recharge.DataType.addBtn) {
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_blue_shape));
            layoutValue.setVisibility(View.GONE);
            tvAddGive.setVisibility(View.VISIBLE);
            // When other entries exist, the button shows just its plus shape with no text; when it
            // is the only entry, it shows the prompt text with no background.
            if (getData().size() > 1) {
                tvAddGive.setText("");
                tvAddGive.setVisibility(View.VISIBLE);
                tvAddGive.setBackgroundResource(R.drawable.shape_btn_add);
            } else {
                tvAddGive.setText("点击设置");
                tvAddGive.setBackground(null);
            }
        } else if (item.getDataType() == RechargeInfo.Recharge.DataType.costom) {
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_999999_shape));
            layoutValue.setVisibility(View.VISIBLE);
            tvAddGive.setVisibility(View.GONE);
            helper.setTextColor(R.id.tvRechargeName, Color.parseColor("#999999"));
            helper.setTextColor(R.id.tvReturnName, Color.parseColor("#999999"));
            helper.setText(R.id.tvRechargeName,"其他金额");
            helper.setText(R.id.tvReturnName,"用户自定义输入");
        } else {
            helper.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_blue_shape));
            layoutValue.setVisibility(View.VISIBLE);
            tvAddGive.setVisibility(View.GONE);

            helper.setTextColor(R.id.tvRechargeName, ColorUtil.getThemeColor());
            helper.setTextColor(R.id.tvReturnName, ColorUtil.getThemeColor());
            // Both stored amounts go through changeF2Y before display, so the shown numbers are
            // the converted values with the prefixes 充 and 返.
            BigDecimal rechargeNum = StringUtil.changeF2Y(item.getRechargeAmount() + "");
            BigDecimal addNum = StringUtil.changeF2Y(item.getReturnAmount() + "");
            helper.setText(R.id.tvRechargeName, "充" + rechargeNum.toString());
            helper.setText(R.id.tvReturnName, "返" + addNum.toString());
        }
    }

    public void setRatio(int ratio) {
        // The ratio is a percentage: ratio 15 gives returnRate 0.15.
        BigDecimal returnRate = new BigDecimal(ratio).divide(new BigDecimal(100));
        for (RechargeInfo.Recharge rechargeInfo : getData()) {
            BigDecimal rechargeNum = StringUtil.changeF2Y(rechargeInfo.getRechargeAmount() + "");
            // The loop stops, not skips, at the first add-button or custom entry, so any tiers
            // after it keep their old return amount.
            if (rechargeInfo.getDataType() == RechargeInfo.Recharge.DataType.addBtn || rechargeInfo.getDataType() == RechargeInfo.Recharge.DataType.costom) {
                break;
            }
            BigDecimal returnNum = rechargeNum.multiply(returnRate);
            String returnText = returnNum.toString();
            // The product is cut off at the decimal point, not rounded: for a converted recharge
            // of 123.45 and rate 0.15, the product is 18.5175, the text becomes "18", and
            // changeY2F("18") is stored.
            int position = returnText.indexOf(".");
            if (position > 0) {
                returnText = returnText.substring(0, position);
                rechargeInfo.setReturnAmount(StringUtil.changeY2F(returnText));
            } else {
                rechargeInfo.setReturnAmount(StringUtil.changeY2F(returnText));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear search returning false on an empty list; amount is compared with equals against each
     * stored recharge amount as is, without passing through changeF2Y or changeY2F.
     */
    public boolean isExistRechargePrice(String amount){
        boolean isExist = false;
        for (RechargeInfo.Recharge recharge : getData()) {
            isExist = recharge.getRechargeAmount().equals(amount);
            if (isExist){
                break;
            }
        }
        return isExist;
    }

    /**
     * 插入加号按钮
     */
    public void insertionAddBtn() {
        // Appends at the end only while fewer than 9 entries exist and no add button is present,
        // so repeated calls add at most one.
        if (getData().size() < 9) {
            if (!isExistAddBtn()) {
                addData(new RechargeInfo.Recharge(RechargeInfo.Recharge.DataType.addBtn));
            }
        }
    }

    public void insertionCustom() {
        // The custom placeholder is refused once nine non-add-button entries exist, and goes
        // through insertionData so it is sorted like a tier.
        if (isReachMax()) {
            return;
        }
        if (!isExistCostomBtn()) {
            insertionData(new RechargeInfo.Recharge(RechargeInfo.Recharge.DataType.costom));
        }
    }

    public boolean isExistAddBtn() {
        List<RechargeInfo.Recharge> rechargeList = getData();
        for (int j = rechargeList.size() - 1; j >= 0; j--) {
            if (rechargeList.get(j).dataType == RechargeInfo.Recharge.DataType.addBtn) {
                return true;
            }
        }
        return false;
    }

    public boolean isExistCostomBtn() {
        List<RechargeInfo.Recharge> rechargeList = getData();
        for (int j = rechargeList.size() - 1; j >= 0; j--) {
            if (rechargeList.get(j).dataType == RechargeInfo.Recharge.DataType.costom) {
                return true;
            }
        }
        return false;
    }

    /**
     * The custom placeholder counts toward the nine; only the add button is left out.
     */
    public boolean isReachMax() {
        int size = 0;
        for (RechargeInfo.Recharge recharge : getData()) {
            if (recharge.getDataType() == RechargeInfo.Recharge.DataType.addBtn) {
                continue;
            }
            size++;
        }

        return size >= 9;
    }

    public void insertionData(RechargeInfo.Recharge data) {
        if (getData().size() < 10) {
            getData().add(data);
            // Sorts ascending by recharge amount parsed with Long.valueOf, so every entry in the
            // list, placeholders included, must have an amount that parses as a long.
            Collections.sort(getData(), new Comparator<RechargeInfo.Recharge>() {
                @Override
                public int compare(RechargeInfo.Recharge t2, RechargeInfo.Recharge t1) {
                    return Long.valueOf(t2.getRechargeAmount()).compareTo(Long.valueOf(t1.getRechargeAmount()));
                }
            });
            // Reaching ten entries removes the add button, and deleteItem also does the redraw, so
            // only one branch calls notifyDataSetChanged.
            if (getData().size() >= 10) {
                deleteItem(RechargeInfo.Recharge.DataType.addBtn);
            } else {
                notifyDataSetChanged();
            }
        } else {
            ViewUtils.showToast("充值金额最多9个，请删除一个已设置的金额");
        }
    }

    //删除第一个指定类型的项
    public void deleteItem(RechargeInfo.Recharge.DataType dataType) {
        // Removing through the iterator avoids a ConcurrentModificationException during the loop;
        // only the first matching entry goes, and the redraw runs even when nothing matched.
        for (Iterator<RechargeInfo.Recharge> it = getData().iterator(); it.hasNext(); ) {
            RechargeInfo.Recharge recharge = it.next();
            if (recharge.getDataType() == dataType) {
                it.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list without the add button and custom placeholder, so the caller can change
     * it without affecting the adapter's list.
     */
    public List<RechargeInfo.Recharge> officialData() {
        List<RechargeInfo.Recharge> rechargeList = new ArrayList<>();
        for (RechargeInfo.Recharge recharge : getData()) {
            if (recharge.getDataType() == RechargeInfo.Recharge.DataType.addBtn
                    || recharge.getDataType() == RechargeInfo.Recharge.DataType.costom) {
                continue;
            }
            rechargeList.add(recharge);
        }
        return rechargeList;
    }

}
