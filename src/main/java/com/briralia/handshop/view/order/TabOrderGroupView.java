/*
 * Shows a row of order-status tabs, one grid column per status, each with a count and a name.
 * initData sizes the grid to the list, attaches the adapter and its click handler, and loads the
 * data. A tap stores the position in lastSelectTab, sends that tab's status code to the
 * TabOnClickListener, and redraws so convert can highlight the chosen cell. setSelectPosition
 * changes the stored position without redrawing, so it takes effect only at the next bind, such as
 * initData.
 */
package com.briralia.handshop.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.order.OrderTypeStatistics;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;

import java.util.List;

public class TabOrderGroupView extends LinearLayout {
    RecyclerView recyclerView;
    TabOnClickListener tabOnClickListener;
    TabOrderAdapter tabOrderAdapter = new TabOrderAdapter();
    /**
     * Layout position of the highlighted tab. It starts at the first tab.
     */
    int lastSelectTab = 0;
    int orderCount;

    public TabOrderGroupView(Context context) {
        super(context);
    }

    public TabOrderGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundResource(R.color.white);
        setPadding(0, DesityUtil.dp2px(context, 15.0F), 0, DesityUtil.dp2px(context, 12.0F));
        LayoutInflater.from(context).inflate(R.layout.layout_tab_order_status, this, true);
        recyclerView = findViewById(R.id.mTabRecycleView);
    }

    public void initData(List<OrderTypeStatistics> orderTypeStatistics){
        orderCount = 0;
        // When DataUtil.listIsNull reports the list, nothing below runs, and the tabs from an
        // earlier call stay as they were.
        if (!DataUtil.listIsNull(orderTypeStatistics)) {
            int size = orderTypeStatistics.size();
            // The span count equals the number of statuses, so all tabs share one row. For
            // example, four statuses give four equal columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext() , size));
            recyclerView.setAdapter(tabOrderAdapter);
            tabOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    OrderTypeStatistics orderTypeStatistics= (OrderTypeStatistics) adapter.getItem(position);
                    lastSelectTab = position;
                    // The listener is called without a null check, so setTabOnClickListener must
                    // run before the first tap.
                    tabOnClickListener.tabOnClick(orderTypeStatistics.getStatus());
                    // A full redraw rebinds both the previously selected cell and the new one, so
                    // exactly one cell shows as selected.
                    tabOrderAdapter.notifyDataSetChanged();

                }
            });

            tabOrderAdapter.setNewData(orderTypeStatistics);
        }
    }

    public void setSelectPosition(int lastSelectTab){
        this.lastSelectTab = lastSelectTab;
    }

    public void setTabOnClickListener(TabOnClickListener tabOnClickListener) {
        this.tabOnClickListener = tabOnClickListener;
    }

    class TabOrderAdapter extends BaseQuickAdapter<OrderTypeStatistics, BaseViewHolder> {
        public TabOrderAdapter() {
            super(R.layout.tab_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderTypeStatistics status) {

            // The status code is stored on the item view as its tag.
            helper.itemView.setTag(status.getStatus());
            final TextView tvOrderCount = helper.getView(R.id.tvOrderCount);
            final TextView tvTabName = helper.getView(R.id.tvTabName);
            tvOrderCount.setText(String.valueOf(status.getCount()));

            // Selection is matched by layout position against lastSelectTab. Setting the selected
            // state lets state-dependent resources in the cell change its look.
            if(helper.getLayoutPosition() == lastSelectTab){
                tvOrderCount.setSelected(true);
                tvTabName.setSelected(true);
            }else {
                tvOrderCount.setSelected(false);
                tvTabName.setSelected(false);
            }

            // An empty name keeps whatever text the reused holder already shows.
            if(!TextUtils.isEmpty(status.getName())) {
                tvTabName.setText(status.getName());
            }
        }
    }

    /**
     * Receives the status code of the tab that was tapped.
     */
    public interface TabOnClickListener{
        void tabOnClick(int status);
    }
}
