/*
 * A single tab cell that shows an order count above a tab name, inflated from tab_order.
 * setOrderTypeCount keeps the statistics object and pushes its count and name into the two text
 * views.
 */
package com.briralia.handshop.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.order.OrderTypeStatistics;

public class TabOrder extends LinearLayout {

    TextView tvOrderCount;
    TextView tvTabName;
    OrderTypeStatistics orderTypeStatistics;

    public TabOrder(Context context) {
        super(context);
    }

    public TabOrder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.tab_order, this, true);
        // Only this constructor looks up the text views, and the setters below depend on these
        // lookups having run.
        tvOrderCount = findViewById(R.id.tvOrderCount);
        tvTabName = findViewById(R.id.tvTabName);

    }

    public void setOrderTypeCount(OrderTypeStatistics orderTypeStatistics) {
        this.orderTypeStatistics = orderTypeStatistics;
        setOrderCount(orderTypeStatistics.getCount());
        setTabName(orderTypeStatistics.getName());
    }

    public void setOrderCount(int orderCount){
        tvOrderCount.setText(String.valueOf(orderCount));
    }

    public void setTabName(String tabName){
        // A null or empty name leaves the label as it was, for example the text from the layout.
        if(!TextUtils.isEmpty(tabName)) {
            tvTabName.setText(tabName);
        }
    }
}
