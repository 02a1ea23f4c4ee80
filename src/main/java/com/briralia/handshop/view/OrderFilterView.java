/*
 * Shows an order-filter panel in the right side of a DrawerLayout. open() opens the drawer and
 * gets filter entries from OrderFilterData, asynchronously through HttpApiService when the
 * listener reports a positive personnel org id and directly otherwise. The entries fill a
 * three-column grid of group headers, option chips, staff chips and a date-range row. Tapping a
 * chip or picking a date changes that SortItem in place and calls filter(), which passes the whole
 * adapter list to FilterListener for both a count and a search. The Ok button applies the filter
 * only after setOrderCount has stored a positive count, and Reset rebuilds the default entries.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.OrderFilterData;
import com.briralia.handshop.modle.Res.FilterItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderFilterView extends LinearLayout implements View.OnClickListener{
    RecyclerView recycleView;
    TextView btnReset;
    View btnOk;
    OrderFilterAdapter adapter;
    OrderFilterData orderFilterData;
    FilterListener filterListener;
    /**
     * Order type from the previous open(); it is compared with the next call's value to decide
     * whether the entries are rebuilt.
     */
    int    orderType;
    boolean isNewOrderType;
    /**
     * Status code from the previous open(); it picks the remark text and is reused by Reset.
     * clean() sets it to 0, so the next open() with any nonzero status counts as a change.
     */
    int    currentfilterType;
    boolean reset;
    DrawerLayout drawerLayout;
    TextView    tvOrderCount;
    TextView    tvRemark;
    /**
     * Gates the Ok button: at 0, Ok shows a toast and keeps the drawer open.
     */
    int orderCount;

    public void setFilterListener(FilterListener filterListener){
        this.filterListener = filterListener;
    }

    public OrderFilterView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and wires the views and adapter; the other two
     * leave every view field null.
     */
    public OrderFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_order_filter,this);
        recycleView = findViewById(R.id.recycleView);
        btnReset = findViewById(R.id.btnReset);
        btnOk = findViewById(R.id.btnOk);
        tvOrderCount = findViewById(R.id.tvOrderCount);
        btnReset.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        adapter = new OrderFilterAdapter(null);
        orderFilterData = new OrderFilterData();
        tvRemark = findViewById(R.id.tvRemark);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = adapter.getItemViewType(position);
                // Header (0), date-range (2) and staff (3) rows take the full width of 3 spans,
                // while plain options (1) take 1, so three option chips share a row.
                if (itemType == 0 || itemType == 2 || itemType == 3) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });

        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(manager);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                reset = false;
                // The cast holds because only types 1, 2 and 3 register child clicks in convert();
                // headers register none.
                SortItem item = (SortItem) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.tvName:
                        // Toggles the chip, redraws that row and re-runs the count and the search
                        // straight away, without waiting for Ok.
                        item.setSelect(!item.isSelected());
                        adapter.notifyItemChanged(position);
                        filter();
                        break;
                    case R.id.tvStartTime:{
                        // The picker allows dates from the start of 2017 up to the current moment;
                        // it opens on the item's saved start time.
                        String minDate = "2017-01-01 00:00:00";
                        String maxDate = TimeUtil.formatTime("yyyy-M-d HH:mm:ss", System.currentTimeMillis());
                        CustomDatePicker.showDatePicker(getContext(), item.getStartTime(), minDate, maxDate, "请选择开始时间", "yyyy-MM-dd")
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long time) throws Exception {
                                        // An unset end time (0) skips the check, so any start date
                                        // is accepted until an end date exists.
                                        if (item.getEndTime() > 0 && time > item.getEndTime()) {
                                            ViewUtils.showToast("开始时间不能超过结束时间");
                                        } else {
                                            item.setSelect(true);
                                            item.setStartTime(time);
                                            OrderFilterView.this.adapter.notifyItemChanged(position);
                                            OrderFilterView.this.filter();
                                        }
                                    }
                                });
                        break;
                    }

                    case R.id.tvEndTime:
                    {
                        // Opens on the saved end time, or on now when none is set yet.
                        CustomDatePicker.showDatePicker(getContext(),
                                item.getEndTime() > 0 ? item.getEndTime() : System.currentTimeMillis(), "2017-01-01 00:00:00",
                                TimeUtil.formatTime("yyyy-M-d HH:mm:ss", System.currentTimeMillis()), "请选择结束时间", "yyyy-MM-dd")
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long time) throws Exception {
                                        // For a picked value T the stored end is T + 86,399,999
                                        // ms, so a start picked as the same T still passes the
                                        // check below.
                                        Long endTime = time + 86399999L;//为了计算准确，当天的23:59:59.999
                                        if ( endTime < item.getStartTime()) {
                                            ViewUtils.showToast("开始时间不能超过结束时间");
                                        } else {
                                            item.setSelect(true);
                                            item.setEndTime(endTime);
                                            OrderFilterView.this.adapter.notifyItemChanged(position);
                                            OrderFilterView.this.filter();
                                        }
                                    }
                                });
                    }
                        break;

                }
            }
        });

    }

    /**
     * Only the display and the Ok gate change here; nothing is re-queried.
     */
    public void setOrderCount(int orderCount){
        this.orderCount = orderCount;
        tvOrderCount.setText(" ("+orderCount +"个订单)");
    }

    public void setNewData( List<MultiItemEntity> list){
        adapter.setNewData(list);
        // Expands the collapsible entries so every option shows without tapping a header.
        adapter.expandAll();
        adapter.removeAllFooterView();
    }

    public void clean(){
        currentfilterType = 0;
    }

    /**
     * The drawer opens first, so it is visible while the asynchronous branch is still loading.
     */
    public void open(boolean isNewOrderType,int orderType, DrawerLayout drawerLayout,int currentfilterType) {
        this.drawerLayout = drawerLayout;
        drawerLayout.openDrawer(Gravity.RIGHT);
            if(filterListener.getPersonnelOrgId() > 0) {
                // The last argument is true when the status or the order type differs from the
                // previous call; it can only be computed because the fields are overwritten after
                // this branch. Example: a previous status of 2 and a new one of 5 gives true.
                orderFilterData.getFilterType(filterListener.getPersonnelOrgId(), filterListener.staffName(), isNewOrderType, orderType, currentfilterType
                            , currentfilterType != this.currentfilterType || this.orderType != orderType)
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(filterListener.getLifecycle()))
                        .subscribe(new BaseObserver<List<MultiItemEntity>>() {
                            @Override
                            protected void fire(List<MultiItemEntity> data) throws Exception {
                                setNewData(data);
                                filterListener.orderListSearchCount(adapter.getData());
                            }
                        });
            }else{
                // Without a positive org id the entries come back synchronously and the count is
                // requested at once.
                setNewData(orderFilterData.getFilterType(isNewOrderType, orderType, currentfilterType
                        , currentfilterType != this.currentfilterType || this.orderType != orderType));
                filterListener.orderListSearchCount(adapter.getData());
            }
        // These run before an asynchronous result arrives, so Reset or a second open() in the
        // meantime already sees the new values.
        this.orderType = orderType;
        this.currentfilterType = currentfilterType;
        this.isNewOrderType = isNewOrderType;

        // Must follow the assignment above, since getRemark() reads the stored status.
        ViewUtils.setHtmlText(tvRemark,getRemark());
    }
    /**
     * Builds an HTML note whose third line names the single status being filtered, using the br
     * tags as line breaks.
     */
    public String getRemark(){
        StringBuilder remark = new StringBuilder("1 请选择需要筛选的订单条件，可多选<br>");
        remark.append("2 系统会根据选择的筛选条件匹配所有符合的订单<br>");
        switch (currentfilterType){
            case 1:
                remark.append("3 仅支持筛选当前状态，即“待付款”的订单");
            break;
            case 2:
                remark.append("3 仅支持筛选当前状态，即“待发货”的订单");
            break;
            case 3:
                remark.append("3 仅支持筛选当前状态，即“已发货”的订单");
            break;
            case 4:
                remark.append("3 仅支持筛选当前状态，即“待取货”的订单");
            break;
            case 5:
                remark.append("3 仅支持筛选当前状态，即“待确认”的订单");
            break;

            case 6:
                remark.append("3 仅支持筛选当前状态，即“已完成”的订单");
            break;

            // Statuses 8 and 9 share the same closed-orders wording.
            case 8:
            case 9:
                remark.append("3 仅支持筛选当前状态，即“已关闭”的订单");
                break;
            case 15:
                remark.append("3 仅支持筛选当前状态，即“已退款”的订单");
                break;
            case 16:
                remark.append("3 仅支持筛选当前状态，即“待成团”的订单");
            break;
            // Any status without a case, including 0 after clean(), yields an empty string, so no
            // first two lines are shown either.
            default:
                return "";
        }
        return remark.toString();
    }

    public OrderFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnOk:
                // A count of 0 blocks applying the filter and shows a no-matching-orders toast
                // instead of closing the drawer.
                if(orderCount > 0) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    filterListener.orderListSearch(adapter.getData());
                }else{
                    ViewUtils.showToast("暂无符合条件的订单，试试其它筛选条件吧");
                }
                break;
            case R.id.btnReset:
                reset = true;
                // Passing true forces fresh default entries for the current status and order type,
                // and the listener then receives the cleared list before the drawer closes.
                setNewData(orderFilterData.getFilterType(isNewOrderType, orderType, currentfilterType, true));
                filter();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Count comes first, then the search, both with the same live adapter list holding the
     * SortItem selections.
     */
    private void filter() {
        filterListener.orderListSearchCount(adapter.getData());
        filterListener.orderListSearch(adapter.getData());
    }

    /**
     * Binds each entry by item type to one of four row layouts and registers child clicks only on
     * rows that can change.
     */
    class OrderFilterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>{

        public OrderFilterAdapter(List<MultiItemEntity> data) {
            super(data);
            // Types 2 and 3 are registered in swapped order, but the type number alone decides the
            // layout.
            addItemType(0, R.layout.item_order_filter_group);
            addItemType(1, R.layout.item_order_filter);
            addItemType(3, R.layout.item_order_staff_filter);
            addItemType(2, R.layout.item_order_filter_time);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (item.getItemType()){
                case 0:
                    FilterItem filterItem = (FilterItem)item;
                    helper.setText(R.id.tvGroupName,filterItem.getClsName());
                    break;
                // Staff and plain options share one binding: the name's selected state mirrors the
                // item, and the name is made clickable.
                case 3:
                case 1:
                    SortItem sortItem = (SortItem) item;
                    helper.setText(R.id.tvName,sortItem.getTypeName());
                    helper.getView(R.id.tvName).setSelected(sortItem.isSelected());
                    helper.addOnClickListener(R.id.tvName);
                    break;
                case 2:
                    SortItem sortItem2 = (SortItem) item;
                    // A time of 0 or less means unset, so the row shows a placeholder label and
                    // color; otherwise it shows the date as year-month-day.
                    if (sortItem2.getStartTime() > 0) {
                        helper.setTextColor(R.id.tvStartTime, Color.parseColor("#555555"));
                        helper.setText(R.id.tvStartTime, TimeUtil.formatTime("yyyy-MM-dd", sortItem2.getStartTime()));
                    } else {
                        helper.setTextColor(R.id.tvStartTime, Color.parseColor("#bbbbbb"));
                        helper.setText(R.id.tvStartTime, "开始时间");
                    }

                    if (sortItem2.getEndTime() > 0) {
                        helper.setTextColor(R.id.tvEndTime, Color.parseColor("#555555"));
                        helper.setText(R.id.tvEndTime, TimeUtil.formatTime("yyyy-MM-dd", sortItem2.getEndTime()));
                    } else {
                        helper.setTextColor(R.id.tvEndTime, Color.parseColor("#bbbbbb"));
                        helper.setText(R.id.tvEndTime, "结束时间");
                    }

                    helper.addOnClickListener(R.id.tvStartTime);
                    helper.addOnClickListener(R.id.tvEndTime);
                    break;
            }
        }
    }



    /**
     * Supplies the org id, staff name and lifecycle that open() needs, and receives the current
     * entries for counting and searching.
     */
    public interface FilterListener{
        long getPersonnelOrgId();
        String staffName();
        Lifecycle getLifecycle();
        void orderListSearch(List<MultiItemEntity> data);
        void orderListSearchCount(List<MultiItemEntity> data);
    }
}
