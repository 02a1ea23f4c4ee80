/*
 * Binds one ordered product per row of the item_order_goods list, filling the image, name, price,
 * attribute, count and label views from an OrderGoods. The orderType fixed at construction decides
 * whether the count shows. Every branch sets both the shown and the hidden state, so a recycled
 * row never keeps values from the item it showed before.
 */
package com.briralia.handshop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoods, BaseViewHolder> {

    /**
     * Set once by the constructor. The value 2 hides the quantity view; any other value shows it
     * as "x" plus the count.
     */
    int orderType;

    public OrderGoodsAdapter(int orderType) {
        super(R.layout.item_order_goods);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoods item) {
        ImageView imgProduct = helper.getView(R.id.img_product);
        ImageProxy.load(item.getImageUrl(), imgProduct);
        helper.<TextView>getView(R.id.txt_name).setText(item.getProductName());
        helper.<TextView>getView(R.id.txt_price).setText("¥ " + item.getProductPrice());

        TextView txt_sku = helper.getView(R.id.txt_sku);
        // The attribute name is rendered as HTML, while an empty or null value clears the text
        // instead.
        if (!TextUtils.isEmpty(item.getProductAttrName())) {
            ViewUtils.setHtmlText(txt_sku, item.getProductAttrName());
        } else {
            txt_sku.setText("");
        }
        helper.setVisible(R.id.txt_reserve_time, false);

        if (orderType != 2) {
            helper.<TextView>getView(R.id.txt_count).setText("x" + item.getProductCount());
        } else {
            helper.setVisible(R.id.txt_count, false);
        }

        ImageView imageView = helper.getView(R.id.ivSuperVip);
        // Only the value 2 shows the super-VIP badge; any other value hides it with GONE so it
        // takes no space in the row.
        if (item.getIsVipBuy() == 2) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }


        // Activity types 1, 2 and 3 each pick their own label background (xsgbq, kjbq, ptbq) and
        // show it, and any other type hides the label.
        switch (item.getActivityType()) {
            case 1:
                helper.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq);
                helper.setVisible(R.id.iv_label, true);
                break;
            case 2:
                helper.setBackgroundRes(R.id.iv_label, R.drawable.kjbq);
                helper.setVisible(R.id.iv_label, true);
                break;
            case 3:
                helper.setBackgroundRes(R.id.iv_label, R.drawable.ptbq);
                helper.setVisible(R.id.iv_label, true);
                break;
            default:
                helper.setVisible(R.id.iv_label, false);
                break;
        }
    }
}
