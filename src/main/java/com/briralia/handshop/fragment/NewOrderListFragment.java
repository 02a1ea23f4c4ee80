/*
 * Shows a paged list of shop orders in which each order appears as several rows: a header with
 * status and time, one row per product, and a summary row with buyer, total, payment and action
 * buttons. loadData builds an OrderSearchReq, either taken from the host's OrderListListener or
 * built from the fragment's own type and status, and hands it to OrderListPresenter. The list is
 * drawn by the inner OrderListAdapter. Its buttons open dialogs and activities, or call presenter
 * methods that later report back through removeOrder and setOrderSearchReq. A status tab bar,
 * filled from setOrderTypeStatisticsList, chooses the status that is queried, and every tab tap
 * reloads the list.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AffirmSendGoodsAct;
import com.briralia.handshop.activity.CloseOrderAct;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.activity.OrderRemarkAct;
import com.briralia.handshop.activity.PingtuanInfoAct;
import com.briralia.handshop.activity.RefundActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.CommonListSelectDialog;
import com.briralia.handshop.dialog.CommonPriceInputDialog;
import com.briralia.handshop.dialog.OrderMoreFunDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.modle.PinTuanJoinInfo;
import com.briralia.handshop.modle.Res.OrderListData;
import com.briralia.handshop.modle.order.Order;
import com.briralia.handshop.modle.order.OrderDetail;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.OrderTime;
import com.briralia.handshop.modle.order.OrderTypeStatistics;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.OrderListContract;
import com.briralia.handshop.mvp.presenter.OrderListPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.order.TabOrderGroupView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows come in as MultiItemEntity values. Item clicks and removeOrder cast every row to Order, so
 * header, goods and summary rows must all carry the order id of the order they belong to.
 */
public class NewOrderListFragment extends ListViewFragment<MultiItemEntity, OrderListPresenter> implements OrderListContract.View<MultiItemEntity> {

    public final int ORDER_STATUS_NONE = -1;
    public final int RESERVE_ORDER = 2;//预约单

    /**
     * Item type codes the adapter maps to layouts: 0 is the time header, 1 is a product line, 2 is
     * the summary with action buttons.
     */
    public final int ITEM_TYPE_ORDER_TIME = 0;
    public final int ITEM_TYPE_ORDER_GOODS = 1;
    public final int ITEM_TYPE_ORDER_SUM = 2;
    protected int type;
    private int status;
    /**
     * A status to preselect in the tab bar. showStatistics uses it once and then resets it to 0,
     * so later statistics updates do not move the selection back.
     */
    private int defaultStatus;//默认选中的状态
    List<OrderTypeStatistics> orderTypeStatisticsList;
    OrderListAdapter mAdapter;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabOrder)
    TabOrderGroupView tabOrderGroupView;
    boolean isSearch;//是否是查询列表

    /**
     * 人员Id 用来区分是不是查询客户或者员工的信息 只有不同，其他都和订单列表一样
     */
    long personnelOrgId;
    /**
     * 0：获取会员订单，1：获取自己代言的订单，2：全部(会员订单和代言的订单)
     */
    int myself;
    /**
     * Host callback that supplies an optional search request and receives refresh, filter and
     * paging notices. loadData and setOrderSearchReq use it without a null check, so it must be
     * set before any data loads.
     */
    public OrderListListener statisticsListener;
    /**
     * Stores the query settings in the arguments Bundle, which initView reads back. The listener
     * is kept in a field rather than in the Bundle.
     */
    public static NewOrderListFragment newInstance(int type, int status, long personnelOrgId, int myself, OrderListListener statisticsListener) {
        NewOrderListFragment fragment = new NewOrderListFragment();
        fragment.setOrderListListener(statisticsListener);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putLong("personnelOrgId", personnelOrgId);
        bundle.putInt("myself", myself);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the overload above, but also stores defaultStatus so that showStatistics can
     * preselect the matching tab.
     */
    public static NewOrderListFragment newInstance(int type, int status, int defaultStatus, long personnelOrgId, int myself, OrderListListener statisticsListener) {
        NewOrderListFragment fragment = new NewOrderListFragment();
        fragment.setOrderListListener(statisticsListener);
        Bundle bundle = new Bundle();
        bundle.putInt("defaultStatus", defaultStatus);
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putLong("personnelOrgId", personnelOrgId);
        bundle.putInt("myself", myself);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the per-status counts and tries to draw the tabs at once. If the views are not bound
     * yet, showStatistics returns early, and the call it makes from initView draws them later.
     */
    public void setOrderTypeStatisticsList(List<OrderTypeStatistics> orderTypeStatisticsList) {
        this.orderTypeStatisticsList = orderTypeStatisticsList;
        showStatistics();
    }

    /**
     * Does nothing until both the tab view exists and the statistics list is non-empty, so it is
     * safe to call from the setter and from initView in either order. For example, with
     * defaultStatus 5 and tab statuses [0, 2, 5], the loop finds index 2 and selects it. If no tab
     * matches, index 0 is selected, but status is still set to defaultStatus.
     */
    public void showStatistics() {
        if (tabOrderGroupView == null || DataUtil.listIsNull(orderTypeStatisticsList)) {
            return;
        }
        if (defaultStatus != 0) {
            int selectPosition = 0;
            for (int i = 0; i < orderTypeStatisticsList.size(); i++) {
                if (orderTypeStatisticsList.get(i).getStatus() == defaultStatus) {
                    selectPosition = i;
                    break;
                }
            }
            tabOrderGroupView.setSelectPosition(selectPosition);
            status = defaultStatus;
        }

        // Cleared after the first use, so a later refresh of the counts keeps whatever tab the
        // user picked.
        defaultStatus = 0;
        appBarLayout.setVisibility(View.VISIBLE);
        tabOrderGroupView.initData(orderTypeStatisticsList);
    }


    /**
     * Reads the query settings that newInstance stored. Missing keys fall back to defaults: myself
     * 2, personnelOrgId 0, defaultStatus 0, and false for isSearch.
     */
    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        status = bundle.getInt("status");
        isSearch = bundle.getBoolean("isSearch");
        defaultStatus = bundle.getInt("defaultStatus", 0);
        personnelOrgId = bundle.getLong("personnelOrgId", 0);
        myself = bundle.getInt("myself", 2);

        tabOrderGroupView.setTabOnClickListener(new TabOrderGroupView.TabOnClickListener() {
            @Override
            public void tabOnClick(int status) {
                // Tells the host to clear its filter state only when the user switches to a
                // different tab. Tapping the current tab still reloads the list.
                if (NewOrderListFragment.this.status != status) {
                    isFilter(false);
                }
                // The new status is stored before autoRefresh, because loadData reads the status
                // field to build the request.
                NewOrderListFragment.this.status = status;
                refreshLayout.autoRefresh();
            }
        });
        showStatistics();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Order data = (Order) adapter.getItem(position);
                // Staff clients cannot open order details. A null item, for example from a stale
                // position, is ignored as well.
                if (data == null||AccountHelper.isStaffClient()) {
                    return;
                }
                // When the detail screen reports back, the list is reloaded so that status changes
                // made there show up.
                OrderEbInfoAct.start(getActivity(), data.getOrderId(),data.getOrderGoodsType()).subscribe(info -> {
                    refreshLayout.autoRefresh();
                });

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int childId = view.getId();
                // Only the copy-order-number button is handled here. convert registers it as a
                // child click only for staff clients, so other users never reach this branch.
                if (childId == R.id.btnCopyOrderNo) {
                    OrderTime orderTime = (OrderTime) adapter.getItem(position);
                    ViewUtils.copyData(orderTime.getOrderNo(), getContext());
                    ViewUtils.showToast("复制成功");
                }
            }
        });

    }

    /**
     * Replaces any footer with a centred text footer and turns off load-more, so paging stops at
     * the last page. onLoadComplete reverses both steps.
     */
    @Override
    public void onLoadDataEmpty() {
        /**设置为空没数据情况**/
        TextView txtEmpty = new TextView(getContext());
        txtEmpty.setTextColor(Color.parseColor("#555555"));
        txtEmpty.setTextSize(14);
        txtEmpty.setText("没更多数据了");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DesityUtil.dp2px(getContext(), 15);
        layoutParams.bottomMargin = DesityUtil.dp2px(getContext(), 30);
        refreshLayout.setEnableLoadMore(false);
        txtEmpty.setLayoutParams(layoutParams);
        adapter.removeAllFooterView();
        adapter.addFooterView(txtEmpty);

    }

    /**
     * Turns paging back on and drops the end-of-list footer that onLoadDataEmpty may have added.
     */
    @Override
    public void onLoadComplete() {
        refreshLayout.setEnableLoadMore(true);
        adapter.removeAllFooterView();
    }

    /**
     * Reloads each time the fragment becomes visible. The null check covers calls made before the
     * views are bound.
     */
    @Override
    protected void onVisible() {
        if(refreshLayout!=null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        // Search lists set the inherited isInit flag and attach and show the empty view before the
        // base class runs its own resume logic.
        if (isSearch) {
            isInit = true;
            if(viewEmpty!=null) {
                adapter.setEmptyView(viewEmpty);
                ViewUtils.setVisible(viewEmpty);
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isInit = false;
    }

    /**
     * mAdapter is assigned only here. initView and removeOrder dereference it, so this must have
     * run before either of them.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        mAdapter = new OrderListAdapter(null);
        return mAdapter;
    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean loadDataOnResume() {
        return true;
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_order, isSearch ? "没有找到相关订单" : "暂时没有订单哦", Gravity.CENTER, 0);
    }

    public void filterOrder(List<MultiItemEntity> list, Integer state, Integer autoDeliver) {
        mPresenter.filterOrder(list, state, autoDeliver, personnelOrgId);
    }

    /**
     * For page 1, the host's refresh is called first so it can update its own state, such as the
     * status counts. The page size is always 20.
     */
    @Override
    public void loadData(int pageIndex) {
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            refresh();
        }
        // A request supplied by the host, for example one carrying search filters, takes
        // precedence. Only its page index, page size and myself flag are overwritten here.
        OrderSearchReq req = statisticsListener.getSearchReq();
        if (req != null) {
            req.setPageIndex(pageIndex);
            req.setMyself(myself);
            req.setPageSize(20);
            mPresenter.orderListSearch(req);
        } else {
            // Without a host request, the query is built from this fragment's type and current tab
            // status. personnelOrgId is added only when it is positive, so 0 means no personnel
            // filter.
            req = new OrderSearchReq(type, status, pageIndex, 20);
            req.setMyself(myself);
            if (personnelOrgId > 0) {
                req.setPersonnelOrgId(personnelOrgId);
            }
            mPresenter.orderListSearch(req);
        }
    }

    public void setOrderListListener(OrderListListener statisticsListener) {
        this.statisticsListener = statisticsListener;
    }

    /**
     * A single adapter draws all three row types. The constructor ties each item type code to its
     * layout, and convert fills each row according to its type.
     */
    class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public OrderListAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(ITEM_TYPE_ORDER_TIME, R.layout.item_order_time);
            addItemType(ITEM_TYPE_ORDER_GOODS, R.layout.item_order_goods);
            addItemType(ITEM_TYPE_ORDER_SUM, R.layout.item_order_sum);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity entity) {
            switch (entity.getItemType()) {
                case ITEM_TYPE_ORDER_TIME: {
                    OrderTime orderTime = (OrderTime) entity;
                    baseViewHolder.setText(R.id.txt_state, orderTime.getStatusName());
                    baseViewHolder.setText(R.id.txt_date, orderTime.getOrderTime());
                    //是否显示员工订单号
                    if (AccountHelper.isStaffClient()) {
                        baseViewHolder.setVisible(R.id.layouOrderNo, true);
                        baseViewHolder.setText(R.id.tvOrderNo, orderTime.getOrderNo());
                        baseViewHolder.addOnClickListener(R.id.btnCopyOrderNo);
                    }
                    // With no tab statistics, every header shows its top divider. With tabs
                    // present, the divider is hidden on the first row, which sits directly under
                    // the tab bar.
                    if (DataUtil.listIsNull(orderTypeStatisticsList)) {
                        baseViewHolder.setVisible(R.id.viewTopLine, true);
                    } else {
                        baseViewHolder.setVisible(R.id.viewTopLine, baseViewHolder.getAdapterPosition() == 0 ? false : true);
                    }
                    break;
                }
                case ITEM_TYPE_ORDER_GOODS: {
                    OrderGoods orderGoods = (OrderGoods) entity;
                    ImageView imageView = baseViewHolder.getView(R.id.img_product);
                    ImageProxy.load(orderGoods.getImageUrl(), imageView);
                    ((TextView) baseViewHolder.getView(R.id.txt_name)).setText(orderGoods.getProductName());
                    ((TextView) baseViewHolder.getView(R.id.txt_price)).setText("¥ " + orderGoods.getProductPrice());
                    TextView skuTxt = baseViewHolder.getView(R.id.txt_sku);
                    // The SKU text is rendered as HTML when present. Otherwise it is cleared so
                    // that a recycled row does not keep the previous order's text.
                    if (!TextUtils.isEmpty(orderGoods.getProductAttrName())) {
                        ViewUtils.setHtmlText(skuTxt, orderGoods.getProductAttrName());
                    } else {
                        skuTxt.setText("");
                    }
                    ImageView ivSuperVip = baseViewHolder.getView(R.id.ivSuperVip);
                    TextView tvConsumer = baseViewHolder.getView(R.id.tvConsumer);
                    TextView tvWaiter = baseViewHolder.getView(R.id.tvWaiter);
                    TextView txt_reserve_time = baseViewHolder.getView(R.id.txt_reserve_time);

                    // Orders of goods type 2 hide the quantity and show the assigned staff, the
                    // booking person with phone, and the booking time. Each optional line is
                    // hidden when its text is empty.
                    if (orderGoods.getOrderGoodsType() == RESERVE_ORDER) {
                        baseViewHolder.setVisible(R.id.txt_count, false);
                        if (!TextUtils.isEmpty(orderGoods.getEmployeeInfo())) {
                            tvWaiter.setVisibility(View.VISIBLE);
                            ViewUtils.setHtmlText(tvWaiter, orderGoods.getEmployeeInfo());
                        } else {
                            tvWaiter.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(orderGoods.getConsigneeName())) {
                            tvConsumer.setVisibility(View.VISIBLE);
                            // &#160; is a non-breaking space, used because the text is rendered as
                            // HTML.
                            ViewUtils.setHtmlText(tvConsumer, "预约人：" + orderGoods.getConsigneeName() + "&#160;&#160;" + orderGoods.getMobilePhone());
                        } else {
                            tvConsumer.setVisibility(View.GONE);
                        }

                        txt_reserve_time.setVisibility(View.VISIBLE);
                        // With an end time the booking time is shown as a range "start~end";
                        // otherwise only the start time is shown.
                        if (!TextUtils.isEmpty(orderGoods.getReserveEndTime())) {
                            txt_reserve_time.setText("预约时间：" + orderGoods.getReserveTime() + "~" + orderGoods.getReserveEndTime());
                        } else {
                            txt_reserve_time.setText("预约时间：" + orderGoods.getReserveTime());
                        }

                    } else {
                        tvWaiter.setVisibility(View.GONE);
                        tvConsumer.setVisibility(View.GONE);
                        TextView txt_count = baseViewHolder.getView(R.id.txt_count);
                        txt_count.setText("x" + orderGoods.getProductCount());
                        txt_count.setVisibility(View.VISIBLE);
                        txt_reserve_time.setVisibility(View.GONE);
                    }

                    // The extra icon appears only when isVipBuy is exactly 2.
                    if (orderGoods.getIsVipBuy() == 2) {
                        ivSuperVip.setVisibility(View.VISIBLE);
                    } else {
                        ivSuperVip.setVisibility(View.GONE);
                    }

                    // Activity types 1, 2 and 3 each pick their own label drawable. Any other
                    // value hides the label, which also resets a recycled row.
                    switch (orderGoods.getActivityType()) {
                        case 1: {
                            baseViewHolder.setVisible(R.id.iv_label, true);
                            baseViewHolder.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq);
                            break;
                        }
                        case 2: {
                            baseViewHolder.setVisible(R.id.iv_label, true);
                            baseViewHolder.setBackgroundRes(R.id.iv_label, R.drawable.kjbq);
                            break;
                        }
                        case 3: {
                            baseViewHolder.setVisible(R.id.iv_label, true);
                            baseViewHolder.setBackgroundRes(R.id.iv_label, R.drawable.ptbq);
                            break;
                        }
                        default: {
                            baseViewHolder.setVisible(R.id.iv_label, false);
                            break;
                        }
                    }

                    break;
                }
                case ITEM_TYPE_ORDER_SUM: {
                    OrderDetail orderDetail = (OrderDetail) entity;
                    // The bottom button bar is hidden only for goods type -1.
                    baseViewHolder.setVisible(R.id.viewBottomBtn, orderDetail.getOrderGoodsType() != -1);

                    // A remark replaces the divider line: the two views are always toggled in
                    // opposite directions.
                    if (!TextUtils.isEmpty(orderDetail.getRemark())) {
                        baseViewHolder.setVisible(R.id.txt_remark, true);
                        baseViewHolder.setVisible(R.id.line, false);
                        TextView textView = baseViewHolder.getView(R.id.txt_remark);
                        textView.setText("备注：" + orderDetail.getRemark());
                    } else {
                        baseViewHolder.setVisible(R.id.txt_remark, false);
                        baseViewHolder.setVisible(R.id.line, true);
                    }

                    setPinTuanInfo(orderDetail, baseViewHolder);

                    ImageView imageView = baseViewHolder.getView(R.id.img_avatar);
                    ImageProxy.loadAsCircleCrop(orderDetail.getAvatar(), imageView,R.drawable.view_erro_circle_shape);
                    // A fixed fallback name is shown when the buyer has no nickname.
                    if (!TextUtils.isEmpty(orderDetail.getNickName())) {
                        baseViewHolder.setText(R.id.txt_name, orderDetail.getNickName());
                    } else {
                        baseViewHolder.setText(R.id.txt_name, "微信用户");
                    }
                    TextView txt_sum = baseViewHolder.getView(R.id.txt_sum);
                    txt_sum.setText(orderDetail.getTotals());


                    baseViewHolder.setText(R.id.btn1, "联系买家");
                    // The listener is set again on every bind, so it always calls the phone number
                    // of the order currently in this row.
                    baseViewHolder.getView(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.callPhoneNO(orderDetail.getMobilePhone(), getActivity());
                        }
                    });

                    // The action buttons are set up only when no personnel id is given. In a
                    // personnel-filtered list this block is skipped, and btn2, btn4 and the
                    // delivery views keep their current state.
                    if (personnelOrgId <= 0) {
                        // The same-city button, the expected-time block and btn2 are hidden first.
                        // Each status case below then turns on only what it needs, so a recycled
                        // row never shows a stale button.
                        baseViewHolder.setVisible(R.id.btnSameCityDelivery, false);
                        baseViewHolder.setVisible(R.id.layoutExpecTime, false);

                        baseViewHolder.setVisible(R.id.btn2, false);
                        switch (orderDetail.getStatus()) {
                            // Status 1 shows a button-less expected-time countdown, and only when
                            // carry type is 3.
                            case 1: {
                                if (orderDetail.getCarryType() == 3) {
                                    setExpectTime(baseViewHolder, orderDetail);
                                }
                                break;
                            }
                            // Status 2 shows a ship button unless carry type is 3. For carry type
                            // 3 it shows the same-city delivery button together with the expected
                            // time.
                            case 2: {
                                if (orderDetail.getCarryType() != 3) {
                                    baseViewHolder.setVisible(R.id.btn2, true);
                                    baseViewHolder.setText(R.id.btn2, "我已发货");
                                } else {
                                    setSameCityDelivery(baseViewHolder, orderDetail);
                                }
                                break;
                            }
                            // When pay method is 1 or 3, btn2 stays hidden unless carry type is 3.
                            // For example, pay method 1 with carry type 3 ends with btn2 visible,
                            // labelled for finished delivery, and the countdown shown.
                            case 3: {
                                if (orderDetail.getPayMethod() == 1 || orderDetail.getPayMethod() == 3) {
                                    //微信支付或会员卡支付
                                } else {
                                    baseViewHolder.setVisible(R.id.btn2, true);
                                    baseViewHolder.setText(R.id.btn2, orderDetail.getCarryType() == 3 ? "配送完成" : "买家已收货");
                                }
                                // Carry type 3 overrides the label set just above and also shows
                                // the expected-time countdown.
                                if (orderDetail.getCarryType() == 3) {
                                    baseViewHolder.setVisible(R.id.btn2, true);
                                    baseViewHolder.setText(R.id.btn2, "配送完成");
                                    setExpectTime(baseViewHolder, orderDetail);
                                }
                                break;
                            }
                            case 4: {
                                baseViewHolder.setVisible(R.id.btn2, true);
                                baseViewHolder.setText(R.id.btn2, "买家已取货");
                                break;
                            }
                            case 5: {
                                baseViewHolder.setVisible(R.id.btn2, true);
                                baseViewHolder.setText(R.id.btn2, "确认完成");
                                break;
                            }
                            case 6:
                            case 7: {
                                baseViewHolder.setVisible(R.id.btn2, false);
                                break;
                            }
                            case 9:
                            case 16: {
                                baseViewHolder.setVisible(R.id.btn2, false);
                                break;
                            }
                        }

                        baseViewHolder.getView(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read with getAdapterPosition when the button is
                                // clicked rather than when the row is bound, so it stays correct
                                // after earlier rows have been removed.
                                completeOrder(orderDetail.getStatus(), orderDetail, baseViewHolder.getAdapterPosition());
                            }
                        });

                        // btn4 opens the more-actions dialog for this order and is always visible
                        // in this branch.
                        baseViewHolder.setVisible(R.id.btn4, true);
                        baseViewHolder.getView(R.id.btn4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                orderMoreFunDialog(orderDetail, baseViewHolder.getAdapterPosition());
                            }
                        });
                    }

                    setPersonnelInfo(orderDetail, baseViewHolder);

                    // Pay method 1 or 3 get their own coloured HTML label. Otherwise the text
                    // depends on status and carry type. For example, status 4 with carry type 2
                    // gives the in-store label, and status 4 with carry type 1 gives the
                    // pay-on-delivery label.
                    String txtPayMethod;
                    if (orderDetail.getPayMethod() == 1) {
                        txtPayMethod = "<font color='#22ac38'>微信支付</font>";
                    } else if (orderDetail.getPayMethod() == 3) {
                        txtPayMethod = "<font color='#c7a566'>会员卡支付</font>";
                    } else {
                        //商家  快递 到付款
                        if (orderDetail.getStatus() == 3 || orderDetail.getStatus() == 2 || orderDetail.getCarryType() != 2) {
                            txtPayMethod = "货到付款";
                        } else {
                            txtPayMethod = "到店支付";
                        }
                    }

                    // For goods type 2 the payment label is shown only when the amount is above
                    // zero. Otherwise the text is cleared.
                    if (orderDetail.getOrderGoodsType() == 2) {
                        if (orderDetail.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                            ViewUtils.setHtmlText((TextView) baseViewHolder.getView(R.id.txtPayMethod), txtPayMethod);
                        } else {
                            baseViewHolder.setText(R.id.txtPayMethod, "");
                        }
                    } else {
                        ViewUtils.setHtmlText((TextView) baseViewHolder.getView(R.id.txtPayMethod), txtPayMethod);
                    }

                    break;
                }
            }

        }

    }

    /**
     * Fills in or hides the personnel block of a summary row. The block is hidden when the order
     * has no personnel info, or when myself is 1, the list of the user's own orders, where that
     * person would be the user.
     */
    private void setPersonnelInfo(OrderDetail orderDetail, BaseViewHolder baseViewHolder) {
        if (orderDetail.getPersonnelInfo() == null) {
            baseViewHolder.setVisible(R.id.layoutPersonnelInfo, false);
            return;
        }
        //查询自己创建的订单 不显示代言人（自己）
        if (myself == 1) {
            baseViewHolder.setVisible(R.id.layoutPersonnelInfo, false);
            return;
        }
        baseViewHolder.setVisible(R.id.layoutPersonnelInfo, true);
        ImageView ivStaffIcon = (ImageView) baseViewHolder.getView(R.id.ivStaffIcon);
        TextView tvStaffName = (TextView) baseViewHolder.getView(R.id.tvStaffName);
        TextView tvReward = (TextView) baseViewHolder.getView(R.id.tvReward);
        TextView tvJob = (TextView) baseViewHolder.getView(R.id.tvJob);
        TextView btnMarkRewards = (TextView) baseViewHolder.getView(R.id.btnMarkRewards);
        // Grade 1 gets one label; every other grade gets the second label.
        tvJob.setText(orderDetail.getPersonnelInfo().getGrade() == 1 ? "员工:" : "推广员:");
        // Staff clients see the person but never the reward controls. Other clients see either the
        // paid reward amount, when the personnel status is 2, or the button to set a reward.
        if (AccountHelper.isStaffClient()) {
            btnMarkRewards.setVisibility(View.GONE);
            tvReward.setVisibility(View.GONE);
        } else {
            if (orderDetail.getPersonnelInfo().getStatus() == 2) {
                btnMarkRewards.setVisibility(View.GONE);
                tvReward.setVisibility(View.VISIBLE);
                tvReward.setText("已奖励" + StringUtil.getRMBPrice(orderDetail.getPersonnelInfo().getBonus()));
            } else {
                btnMarkRewards.setVisibility(View.VISIBLE);
                tvReward.setVisibility(View.GONE);
            }

        }
        ImageProxy.loadAsCircleCrop(orderDetail.getPersonnelInfo().getHeadIcon(), ivStaffIcon,R.drawable.view_erro_circle_shape);
        tvStaffName.setText(orderDetail.getPersonnelInfo().getNickName());
        // Tapping the reward text opens the edit/delete choice, while the mark button opens the
        // amount input directly. Both read the adapter position at click time.
        baseViewHolder.getView(R.id.tvReward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyListSelectDialog(orderDetail, baseViewHolder.getAdapterPosition());
            }
        });

        baseViewHolder.getView(R.id.btnMarkRewards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markRewards(orderDetail, baseViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Shows the expected time as "MM-dd HH:mm" with a live countdown until that time. A reserve
     * time of 0 or less hides the whole block.
     */
    private void setExpectTime(BaseViewHolder baseViewHolder, OrderDetail orderDetail) {
        if (orderDetail.getReserveTime() > 0) {
            //期待配送时间
            baseViewHolder.setVisible(R.id.layoutExpecTime, true);
            TextView tvExpectTime = (TextView) baseViewHolder.getView(R.id.tvExpectTime);
            TextView tvRemaining = (TextView) baseViewHolder.getView(R.id.tvRemaining);
            tvExpectTime.setText(TimeUtil.formatTime("MM-dd HH:mm", orderDetail.getReserveTime()));
            //倒计时
            countdownHelper.clear(tvRemaining);
            countdownHelper.addCountDown(tvRemaining, new CountdownHelper.FormatListener() {
                @Override
                protected String format(long time) {
                    return "(剩余" + TimeUtil.countDown(time) + ")";
                }
            }, orderDetail.getReserveTime());
        } else {
            baseViewHolder.setVisible(R.id.layoutExpecTime, false);
        }
    }

    /**
     * Offers two choices. Index 0 reuses markRewards to edit the amount. Index 1 sends a reward
     * request with a null amount and 1 as the last argument, then on success resets the local
     * bonus to 0 and status to 1. The subscription is disposed with the fragment's lifecycle.
     */
    private void modifyListSelectDialog(OrderDetail orderDetail, int position) {
        List<KeyValue> keyValueList = new ArrayList<>();
        keyValueList.add(new KeyValue("a", "修改奖励金额"));
        keyValueList.add(new KeyValue("b", "删除奖励记录"));
        new CommonListSelectDialog(keyValueList).rxShow(getActivity()).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void fire(Integer choice) throws Exception {
                switch (choice) {
                    case 0:
                        markRewards(orderDetail, position);
                        break;
                    case 1:
                        HttpApiService.createLifecycleRequest(HttpApiService.api.personalOrderReward(orderDetail.getOrderNo(), null, 1), getLifecycle())
                                .subscribe(new RequestObserver<JsonNode>() {
                                    @Override
                                    public void onSucceed(JsonNode data) throws Exception {
                                        orderDetail.getPersonnelInfo().setBonus(0);
                                        orderDetail.getPersonnelInfo().setStatus(1);
                                        // Only the summary row at the captured position is
                                        // redrawn, which refreshes its personnel block from the
                                        // updated model.
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                        break;
                }
            }
        });

    }

    /**
     * Opens an amount dialog prefilled with the current bonus. When it emits a value, the local
     * model is marked as rewarded (status 2) and the row is redrawn.
     */
    private void markRewards(OrderDetail orderDetail, int position) {
        new CommonPriceInputDialog(orderDetail.getOrderNo(), String.valueOf(orderDetail.getPersonnelInfo().getBonus())).rxShow(getActivity())
                .as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<String>() {
            @Override
            protected void fire(String s) throws Exception {
                orderDetail.getPersonnelInfo().setStatus(2);
                // The entered text is converted with StringUtil.changeY2F and then parsed as an
                // integer. A result that is not an integer makes Integer.valueOf throw
                // NumberFormatException.
                orderDetail.getPersonnelInfo().setBonus(Integer.valueOf(StringUtil.changeY2F(s)));
                adapter.notifyItemChanged(position);
            }
        });
    }

    //外卖单同城配送 自行安排配送员配送
    private void setSameCityDelivery(BaseViewHolder baseViewHolder, OrderDetail orderDetail) {
        // Shows the delivery button together with the expected-time countdown. The confirm dialog
        // that the button opens sends sameCityDelivery with mode 3 only when the user answers
        // true.
        View btnSameCityDelivery = baseViewHolder.getView(R.id.btnSameCityDelivery);
        btnSameCityDelivery.setVisibility(View.VISIBLE);
        setExpectTime(baseViewHolder, orderDetail);
        btnSameCityDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog.build(getActivity(), true).visibleOKbtn().setAlertStr("开始配送").setRemark("请自行安排配送员配送，是否确定商品已经发出？").rxShow().subscribe(new BaseObserver<Boolean>(getActivity(), false) {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //3是商家自行派送
                            mPresenter.sameCityDelivery(orderDetail.getOrderId(), 3);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a group-buy line when the order has join info, and hides the block otherwise.
     */
    private void setPinTuanInfo(OrderDetail orderDetail, BaseViewHolder baseViewHolder) {
        PinTuanJoinInfo pinTuanJoinInfo = orderDetail.getPinTuanJoinInfo();
        boolean hasPinTuanActivity = pinTuanJoinInfo != null;
        if (hasPinTuanActivity) {
            baseViewHolder.setVisible(R.id.layoutPinTuan, true);
            TextView tvPinTuanInfo = (TextView) baseViewHolder.getView(R.id.tvPinTuanInfo);
            // Any countdown left on this recycled TextView is stopped before the status text is
            // chosen.
            countdownHelper.clear(tvPinTuanInfo);
            switch (orderDetail.getPinTuanStatus()) {
                case 1://进行中
                    tvPinTuanInfo.setText("");
                    // While the group buy is running, the text counts down to limitTime and shows
                    // how many people are still missing. For example, limit 5 and current 3 gives
                    // 2 missing. When the countdown stops, the list reloads to pick up the final
                    // status.
                    countdownHelper.addCountDown(tvPinTuanInfo, new CountdownHelper.FormatListener() {
                        @Override
                        protected String format(long time) {
                            return "【" + pinTuanJoinInfo.getLimitPeopleNum() + "人团】 离成团还差" + (pinTuanJoinInfo.getLimitPeopleNum() - pinTuanJoinInfo.getCurrentPeopleNum()) + "人，"
                                    + "剩余" + TimeUtil.countDown(time) + "结束";
                        }

                        @Override
                        protected void stop(TextView textView) {
                            refreshLayout.autoRefresh();
                        }
                    }, pinTuanJoinInfo.getLimitTime());
                    break;
                case 2://拼团成功
                    tvPinTuanInfo.setText("【" + pinTuanJoinInfo.getLimitPeopleNum() + "人团】 拼团成功，共有" + pinTuanJoinInfo.getCurrentPeopleNum() + "位好友一起参团");
                    break;
                case 3://拼团失败
                    // The failure text uses the same missing-people count, limit minus current.
                    tvPinTuanInfo.setText("【" + pinTuanJoinInfo.getLimitPeopleNum() + "人团】 拼团失败，离成团还差" + (pinTuanJoinInfo.getLimitPeopleNum() - pinTuanJoinInfo.getCurrentPeopleNum()) + "人");
                    break;


            }
        } else {
            //隐藏拼团布局
            baseViewHolder.setVisible(R.id.layoutPinTuan, false);
        }
    }

    /**
     * Handles btn2 according to the order status. Statuses 3, 4 and 5 ask for confirmation and
     * then send new status 6 with the row position. Status 2 opens the ship screen instead.
     */
    private void completeOrder(int status, OrderDetail orderDetail, int position) {
        switch (status) {
            case 3:
            case 4:
                // Carry type 3 without distribution gets a short delivery-confirm dialog.
                // Otherwise the dialog adds an explanatory remark only when the order has
                // distribution.
                if (orderDetail.getCarryType() == 3 && !orderDetail.isHasDistribution()) {
                    showComfirmDialog("是否确定商品已经送达？", "配送完成").setOKCallBack(new CallBack() {
                        @Override
                        public void onCall() {
                            mPresenter.newOrderUpdateStatus(orderDetail.getOrderId(), 6, position);

                        }
                    }).show();
                } else {
                    showComfirmDialog(orderDetail.isHasDistribution() ? "该订单下单时部分或全部商品参与了分销返金币的活动。确认订单完成后将返相应的金币给上级分销会员。是否确认买家已收到商品？" : null, "是否确认买家已收到商品？").setOKCallBack(new CallBack() {
                        @Override
                        public void onCall() {
                            mPresenter.newOrderUpdateStatus(orderDetail.getOrderId(), 6, position);

                        }
                    }).show();
                }
                break;

            case 5:
                showComfirmDialog(orderDetail.isHasDistribution() ? "该订单下单时参与了分销返金币的活动。确认订单完成后将返相应的金币给上级分销会员。是否确认买家已完成预约服务？" : "请确认买家已到店完成预约再完成订单", "确认完成这个预约吗？").setOKCallBack(new CallBack() {
                    @Override
                    public void onCall() {
                        mPresenter.newOrderUpdateStatus(orderDetail.getOrderId(), 6, position);
                    }
                }).show();
                break;
            case 2:
                // The ship screen's result is consumed with an empty handler. The subscription is
                // tied to the fragment's lifecycle.
                AffirmSendGoodsAct.start(getActivity(), orderDetail.getOrderId()).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {

                    }
                });
                break;


        }


    }

    /**
     * The dialog reports the id of the view the user tapped, and the switch below dispatches on
     * those ids.
     */
    private void orderMoreFunDialog(OrderDetail orderDetail, int position) {
        OrderMoreFunDialog.build(getActivity(), orderDetail.getStatus(), orderDetail, orderDetail.getOrderGoodsType()).show(new ParamCallBack<Integer>() {
            @Override
            public void onCall(Integer choice) {
                switch (choice) {
                    case R.id.print:
                        // With status 6 the print entry opens the refund screen. For any other
                        // status it asks the presenter to print the order.
                        if (orderDetail.getStatus() == 6) {
                            RefundActivity.start(getActivity(), orderDetail.getOrderId(), orderDetail.getOrderGoodsType()).subscribe(new Consumer<ActivityResultInfo>() {
                                @Override
                                public void accept(ActivityResultInfo activityResultInfo) throws Exception {

                                }
                            });
                        } else {
                            mPresenter.printSingleOrder(orderDetail.getOrderId());
                        }
                        break;
                    case R.id.btn_remark:
                        OrderRemarkAct.startNewOrder(getActivity(), orderDetail.getOrderId(), orderDetail.getShopFastRemark(), orderDetail.getShopRemark(), new ParamCallBack<String[]>() {
                            @Override
                            public void onCall(String[] strings) {
                            }
                        });
                        break;
                    case R.id.btn1:
                        // Statuses 6, 7, 8, 9 and 15 get a delete confirmation. Any other status
                        // goes to the refund screen when pay method is 1 or 3, and to the
                        // close-order screen otherwise.
                        switch (orderDetail.getStatus()) {
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 15: {
                                showComfirmDialog("删除后不可恢复，请谨慎操作", "确认删除这个订单吗？").setOKCallBack(new CallBack() {
                                    @Override
                                    public void onCall() {
                                        mPresenter.newOrderDeleteOrder(orderDetail.getOrderId(), position);
                                    }
                                }).show();
                                break;
                            }

                            default:
                                if (orderDetail.getPayMethod() == 1 || orderDetail.getPayMethod() == 3) {
                                    RefundActivity.start(getActivity(), orderDetail.getOrderId(), orderDetail.getOrderGoodsType()).subscribe(new Consumer<ActivityResultInfo>() {
                                        @Override
                                        public void accept(ActivityResultInfo activityResultInfo) throws Exception {

                                        }
                                    });
                                } else {
                                    CloseOrderAct.start(getActivity(), orderDetail.getOrderId(), new ParamCallBack<String>() {
                                        @Override
                                        public void onCall(String s) {
                                            ViewUtils.showToast("关闭成功");
                                        }
                                    });
                                }
                                break;
                        }
                        break;
                    case R.id.btnPinTuanInfo: {
                        // Needs group-buy join info on the order, because getActivityId is called
                        // on it without a null check.
                        PingtuanInfoAct.start(getActivity(), orderDetail.getPinTuanJoinInfo().getActivityId(), orderDetail.getPinTuanStatus());
                        break;
                    }
                }
            }
        });


    }

    /**
     * Expects an array with at least three entries and uses indices 1 and 2. It rebuilds the
     * combined remark from them and redraws only that row.
     */
    private void changeRemark(OrderDetail orderDetail, String[] strings, int position) {
        orderDetail.setShopFastRemark(strings[1]);
        orderDetail.setShopRemark(strings[2]);
        orderDetail.setRemark(OrderListData.shopFastRemark(orderDetail.getShopFastRemark(), orderDetail.getShopRemark()));
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Walks backward from the given position to index 0 and removes every row with the given order
     * id, so the summary row and the header and goods rows above it are all removed. For example,
     * rows 3, 4 and 5 of one order with position 5 are removed in the order 5, 4, 3. Going
     * backward keeps the lower indices valid after each removal.
     */
    @Override
    public void removeOrder(long orderId, int position) {
        List<MultiItemEntity> data = mAdapter.getData();
        data.size();
        for (int j = position; j >= 0; j--) {
            if (((Order) data.get(j)).getOrderId() == orderId) {
                mAdapter.remove(j);
            }
        }
        // An empty list is passed to refreshing with null. After that, the host is always asked to
        // refresh, for example to update its counts.
        if (mAdapter.getData().isEmpty()) {
            refreshing(null);
        }
        refresh();
    }

    /**
     * Called back with the request the presenter used. The fragment's page index is kept in step
     * with it, and the request is passed on to the host.
     */
    @Override
    public void setOrderSearchReq(OrderSearchReq req) {
        pageIndex = req.getPageIndex();
        statisticsListener.setOrderSearchReq(req);
    }

    /**
     * Contract the host implements. It can supply a search request, refreshes on page-1 loads and
     * removals, stores the request last used, and is told when a tab change clears filtering.
     */
    public interface OrderListListener {
        OrderSearchReq getSearchReq();

        long getPersonnelOrgId();

        void refresh();

        void setOrderSearchReq(OrderSearchReq req);

        void isFilter(boolean isFilter);
    }

    @Override
    public void isFilter(boolean isFilter) {
        if (statisticsListener != null) {
            statisticsListener.isFilter(isFilter);
        }
    }

    public void refresh() {
        if (statisticsListener != null) {
            statisticsListener.refresh();
        }
    }

    /**
     * Builds a confirm dialog with the given title. A null or empty remark hides the remark line,
     * because TextUtils.isEmpty treats null as empty.
     */
    private CommonConfirmDialog showComfirmDialog(String remark, String alertStr) {
        CommonConfirmDialog confirmDialog = CommonConfirmDialog.build(getContext(), false).setAlertStr(alertStr);
        if (TextUtils.isEmpty(remark)) {
            confirmDialog.setTxtRemarkGone();
        } else {
            confirmDialog.setRemark(remark);
        }
        return confirmDialog.visibleOKbtn();
    }

    /**
     * A single countdown helper, created with the fragment's lifecycle, is shared by setExpectTime
     * and setPinTuanInfo. Both clear a view's countdown before adding a new one.
     */
    CountdownHelper countdownHelper = new CountdownHelper(getLifecycle());

}
