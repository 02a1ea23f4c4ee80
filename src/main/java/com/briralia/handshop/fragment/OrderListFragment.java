/*
 * Shows a paged list of one order status and order type, with each order drawn as several rows: a
 * time header, goods rows and a summary row, all rendered by one multi-type adapter. initView
 * reads the arguments that newInstance packed into status, type and openId. loadData sends those
 * three values, the page and the pay-method filter picked in the drop-down to the presenter.
 * Buttons on a summary row open confirm dialogs or other activities. On success the fragment
 * removes that order's rows, refreshes the whole list, or updates the remark and redraws one row.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AffirmSendGoodsAct;
import com.briralia.handshop.activity.CloseOrderAct;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.activity.OrderRemarkAct;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.OrderMoreFunDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.OrderListData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.order.Order;
import com.briralia.handshop.modle.order.OrderDetail;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.OrderTime;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.OrderListContract;
import com.briralia.handshop.mvp.presenter.OrderListPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OrderListFragment extends ListViewFragment<MultiItemEntity, OrderListPresenter> implements OrderListContract.View<MultiItemEntity> {

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂时没有订单哦", Gravity.CENTER, 0);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void setOrderSearchReq(OrderSearchReq orderSearchReq) {

    }

    /**
     * Called with the position of the clicked summary row, since an order fills several rows that
     * share one order id.
     */
    @Override
    public void removeOrder(long orderId, int adapterPosition) {
        List<MultiItemEntity> list = mAdapter.getData();
        int size = list.size();
        // The loop walks downward so that removing index i shifts only rows already visited, and
        // lower indexes stay valid. For example, if rows 3, 4 and 5 belong to order 10 and
        // adapterPosition is 5, it removes 5, then 4, then 3, and stops matching at row 2. Every
        // entity is cast to Order, so the list must hold only Order entities.
        for (int i = adapterPosition; i >= 0; i--) {
            MultiItemEntity entity = list.get(i);
            Order order = (Order) entity;
            if (order.getOrderId() == orderId) {
                mAdapter.remove(i);
            }
        }
        // This is checked once, after all matching rows are gone, so refreshing(null) runs only
        // when the last order has been removed.
        if (mAdapter.getData().isEmpty()) {
            refreshing(null);
        }
    }

    @Override
    public void isFilter(boolean isFilter) {

    }


    /**
     * 订单状态：2 待发货，3 已发货，4 待取货，5 待服务；6、7、9 的订单可删除
     */
    private int status;

    /**
     * Order type from the arguments. A value of -1 hides the first row's top divider and the
     * summary button bar, and RESERVE_ORDER (2) switches goods rows to reservation details.
     */
    private int type;


    /**
     * These view-type keys are registered in OrderListAdapter; each entity's getItemType picks the
     * layout used to draw it.
     */
    public static final int ITEM_TYPE_ORDER_TIME = 0;

    public static final int ITEM_TYPE_ORDER_GOODS = 1;

    public static final int ITEM_TYPE_ORDER_SUM = 2;

    /**
     * 默认值
     */
    public final int ORDER_STATUS_NONE = -1;
    /**
     * 【预约单】
     */
    public final int RESERVE_ORDER = 2;


    /**
     * This drop-down exists only for statuses 2 to 6; for other statuses it stays null and
     * payMethod keeps its default of -1.
     */
    private DropDownListView<SortItem> dropViewdateSelect;

    /**
     * Passed unchanged to the presenter with every page request; it is null when the two-argument
     * newInstance builds the fragment.
     */
    private String openId;

    /**
     * The Bundle keys must match the ones initView reads back.
     */
    public static OrderListFragment newInstance(int type, int status, String openId) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("status", status);
        b.putString("openId", openId);
        orderListFragment.setArguments(b);
        return orderListFragment;
    }

    public static OrderListFragment newInstance(int type, int status) {
        return newInstance(type, status, null);
    }


    @Override
    protected void initView() {
        super.initView();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        Bundle b = getArguments();
        type = b.getInt("type");
        status = b.getInt("status");
        openId = b.getString("openId");
        viewHead = findViewById(R.id.view_head);
        // Only these statuses get the pay-method filter header; for every other status, requests
        // go out with the unfiltered value -1.
        if (status == 2 || status == 3 || status == 4 || status == 5 || status == 6) {
            viewHead.setVisibility(View.VISIBLE);
            dropViewdateSelect = (DropDownListView<SortItem>) findViewById(R.id.dropViewdateSelect);
            dropViewdateSelect.addData(createSortTypeSelectItems(type, status));
            dropViewdateSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItem selectItem) {
                    SortItem sortItem = (SortItem) selectItem;
                    // The chosen item's type becomes the filter, and the refresh after it makes
                    // the next loadData send that filter.
                    payMethod = sortItem.getType();
                    refreshLayout.autoRefresh();
                }
            });
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 // A click on any row is cast to Order and opens that order's detail screen. Any
                 // result coming back reloads the whole list, because the order may have changed
                 // there.
                 Order item = (Order)adapter.getItem(position);
                OrderEbInfoAct.start(getActivity(), item.getOrderId(),type).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {

                        refreshLayout.autoRefresh();

                    }
                });

            }
        });

    }

    @Override
    protected boolean loadDataOnResume() {
        return true;
    }

    @Override
    protected void onVisible() {
        // refreshLayout can still be null if the fragment becomes visible before its view is
        // built.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This resets the base class's isInit flag once the fragment is destroyed.
        isInit = false;
    }

    /**
     * 付款方式筛选项
     */
    private List<SortItem> createSortTypeSelectItems(int orderType, int status) {
        // The options are "all" (-1, preselected), WeChat (1), member card (3) unless the account
        // is the basic edition, and a final entry of type 2 whose label depends on the type and
        // status. For example, type 1 with status 4 gives 全部, 微信支付, 会员卡支付, 到店支付.
        List<SortItem> list = new ArrayList<>();
        list.add(new SortItem("全部", ORDER_STATUS_NONE, true));
        list.add(new SortItem("微信支付", 1));
        if (!AccountHelper.getUser().isBasicEdition()) {
            list.add(new SortItem("会员卡支付", 3));
        }
        String payMethodName = "";
        // When the type is not 2 and the status is 5, no case matches, so the type-2 entry keeps
        // an empty label.
        if (orderType != 2) {
            switch (status) {
                case 3:
                // RESERVE_ORDER is the constant 2, so this case matches status 2, not the
                // reservation type.
                case RESERVE_ORDER:
                    payMethodName = "货到付款";
                    break;
                case 4:
                    payMethodName = "到店支付";
                    break;
                case 6:
                    payMethodName = "线下支付";
                    break;
            }
        } else {
            payMethodName = "到店支付";
        }
        list.add(new SortItem(payMethodName, 2));
        return list;
    }

    /**
     * 1-微信；2-到店；3-会员卡
     */
    private int payMethod = ORDER_STATUS_NONE;

    /**
     * Assigned only in getAdapter; removeOrder, changeRemark and initView all rely on it being set
     * first.
     */
    OrderListAdapter mAdapter;
    private View viewHead;


    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; pages are added later as the presenter returns them.
        mAdapter = new OrderListAdapter(null);
        return mAdapter;


    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter();
    }

    /**
     * Draws the three row kinds of an order. Views are recycled, so each branch sets every view it
     * touches on both sides of each condition.
     */
    class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public OrderListAdapter(List<MultiItemEntity> data) {
            super(data);
            // Each item type is mapped to its row layout here; an entity whose type is not
            // registered has no layout to use.
            addItemType(ITEM_TYPE_ORDER_TIME, R.layout.item_order_time);
            addItemType(ITEM_TYPE_ORDER_GOODS, R.layout.item_order_goods);
            addItemType(ITEM_TYPE_ORDER_SUM, R.layout.item_order_sum);
        }


        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // The switch dispatches on the row kind, and each branch casts the item to the model
            // class that matches that kind.
            switch (item.getItemType()) {
                case ITEM_TYPE_ORDER_TIME:
                    final OrderTime orderTime = (OrderTime) item;
                    // The top divider is hidden only for the very first row, and only when type is
                    // -1.
                    helper.setText(R.id.txt_state, orderTime.getStatusName()).
                            setText(R.id.txt_date, orderTime.getOrderTime()).setVisible(R.id.viewTopLine, !(type == -1 && helper.getAdapterPosition() == 0));
                    break;
                case ITEM_TYPE_ORDER_GOODS:
                    OrderGoods orderGoods = (OrderGoods) item;
                    ImageView imgProduct = helper.getView(R.id.img_product);
                    ImageProxy.load(orderGoods.getImageUrl(), imgProduct);
                    ((TextView) helper.getView(R.id.txt_name)).setText(orderGoods.getProductName());
                    ((TextView) helper.getView(R.id.txt_price)).setText("¥ " + orderGoods.getProductPrice());
                    TextView txt_sku = helper.getView(R.id.txt_sku);
                    // The attribute text is rendered as HTML. The empty case clears the text so a
                    // recycled row does not show the previous goods' attributes.
                    if (!TextUtils.isEmpty(orderGoods.getProductAttrName())) {
                        ViewUtils.setHtmlText(txt_sku, orderGoods.getProductAttrName());
                    } else {
                        txt_sku.setText("");
                    }
                    ImageView vipView = helper.getView(R.id.ivSuperVip);
                    TextView tvConsumer = helper.getView(R.id.tvConsumer);
                    TextView tvWaiter = helper.getView(R.id.tvWaiter);
                    TextView tvReserveMs = helper.getView(R.id.txt_reserve_time);

                    // Reservation goods show the staff member, the booker with phone number and
                    // the reservation time instead of a quantity.
                    if (OrderListFragment.this.type == RESERVE_ORDER) {
                        helper.setVisible(R.id.txt_count, false);
                        if (!TextUtils.isEmpty(orderGoods.getEmployeeInfo())) {
                            tvWaiter.setVisibility(View.VISIBLE);
                            ViewUtils.setHtmlText(tvWaiter, orderGoods.getEmployeeInfo());
                        } else {
                            tvWaiter.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(orderGoods.getConsigneeName())) {
                            tvConsumer.setVisibility(View.VISIBLE);
                            // &#160; renders as non-breaking spaces between the name and phone in
                            // the HTML text.
                            ViewUtils.setHtmlText(tvConsumer, "预约人：" + orderGoods.getConsigneeName() + "&#160;&#160;" + orderGoods.getMobilePhone());
                        } else {
                            tvConsumer.setVisibility(View.GONE);
                        }

                        tvReserveMs.setVisibility(View.VISIBLE);
                        // The end time is optional. With both times set, the text reads like
                        // 预约时间：10:00~11:00; otherwise only the start time is shown.
                        if (!TextUtils.isEmpty(orderGoods.getReserveEndTime())) {
                            tvReserveMs.setText("预约时间：" + orderGoods.getReserveTime() + "~" + orderGoods.getReserveEndTime());
                        } else {
                            tvReserveMs.setText("预约时间：" + orderGoods.getReserveTime());

                        }
                    } else {
                        // The reservation-only views are hidden explicitly because a recycled row
                        // may have come from a reservation layout state.
                        tvWaiter.setVisibility(View.GONE);
                        tvConsumer.setVisibility(View.GONE);
                        TextView txt_count = helper.getView(R.id.txt_count);
                        txt_count.setText("x" + orderGoods.getProductCount());
                        tvReserveMs.setVisibility(View.GONE);
                    }
                    // Only an isVipBuy value of 2 shows the VIP badge; any other value hides it.
                    if (orderGoods.getIsVipBuy() == 2) {
                        vipView.setVisibility(View.VISIBLE);
                    } else {
                        vipView.setVisibility(View.GONE);
                    }
                    // Activity types 1, 2 and 3 each pick their own label drawable; any other
                    // value hides the label.
                    switch (orderGoods.getActivityType()) {
                        case 1:
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq);
                            break;
                        case 3:
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.ptbq);
                            break;
                        case 2:
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.kjbq);
                            break;
                        default:
                            helper.setVisible(R.id.iv_label, false);
                            break;
                    }
                    break;
                case ITEM_TYPE_ORDER_SUM:
                    final OrderDetail orderDetail = (OrderDetail) item;
                    // type is fixed for each fragment, so a summary row never needs the bar turned
                    // back on.
                    if (OrderListFragment.this.type == -1) {
                        helper.setVisible(R.id.viewBottomBtn, false);
                    }
                    // The remark text and the divider line are shown one at a time: a row with a
                    // remark hides the line.
                    if (!TextUtils.isEmpty(orderDetail.getRemark())) {
                        helper.setVisible(R.id.txt_remark, true);
                        helper.setVisible(R.id.line, false);
                        TextView txt_remark = helper.getView(R.id.txt_remark);
                        txt_remark.setText("备注：" + orderDetail.getRemark());
                    } else {
                        helper.setVisible(R.id.txt_remark, false);
                        helper.setVisible(R.id.line, true);//如果没有备注，显示这一条线
                    }

                    ImageView img_avatar = helper.getView(R.id.img_avatar);
                    ImageProxy.load(orderDetail.getAvatar(), img_avatar);
                    // An empty nickname falls back to a generic WeChat-user label.
                    if (!TextUtils.isEmpty(orderDetail.getNickName())) {
                        helper.setText(R.id.txt_name, orderDetail.getNickName());
                    } else {
                        helper.setText(R.id.txt_name, "微信用户");
                    }
                    TextView txt_sum = helper.getView(R.id.txt_sum);
                    txt_sum.setText(orderDetail.getTotals());
                    helper.setText(R.id.btn1, "联系买家");

                    // The first button dials the phone number stored on the order.
                    helper.getView(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.callPhoneNO(orderDetail.getMobilePhone(), getActivity());
                        }
                    });
                    // Statuses not listed here leave btn2's visibility as it was. For status 3,
                    // pay methods 1 and 3 (WeChat and member card, as in the filter labels) hide
                    // the button.
                    switch (status) {
                        case RESERVE_ORDER:
                            helper.setVisible(R.id.btn2, true);
                            helper.setText(R.id.btn2, "我已发货");
                            break;
                        case 3:
                            if (orderDetail.getPayMethod() == 1 || orderDetail.getPayMethod() == 3) {
                                helper.setVisible(R.id.btn2, false);
                            } else {
                                helper.setVisible(R.id.btn2, true);
                                helper.setText(R.id.btn2, "买家已收货");
                            }
                            break;
                        case 4:
                            helper.setVisible(R.id.btn2, true);
                            helper.setText(R.id.btn2, "买家已取货");
                            break;
                        case 5:
                            helper.setVisible(R.id.btn2, true);
                            helper.setText(R.id.btn2, "确认完成");
                            break;
                        case 6:
                        case 7:
                        case 9:
                            helper.setVisible(R.id.btn2, false);
                            break;
                    }

                    helper.getView(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not at bind time, so it
                            // stays correct after earlier rows have been removed.
                            completeOrder(status, orderDetail, helper.getAdapterPosition());
                        }
                    });


                    // The more-functions button is shown on every summary row, whatever the
                    // status.
                    helper.setVisible(R.id.btn4, true);
                    helper.getView(R.id.btn4).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            orderMoreFunDialog(orderDetail, helper.getAdapterPosition());
                        }
                    });
                    TextView txtPayMethod = helper.getView(R.id.txtPayMethod);
                    // Pay method 1 gives green WeChat text and 3 gives member-card text.
                    // Otherwise, if the status is not 3 or 2 and carryType is 2, the label is
                    // 到店支付; all remaining cases keep 货到付款. For example, pay method 2, status 4 and
                    // carryType 2 give 到店支付.
                    String payMethodName = "货到付款";
                    if (orderDetail.getPayMethod() == 1) {
                        payMethodName = "<font color='#22ac38'>微信支付</font>";
                    } else if (orderDetail.getPayMethod() == 3) {
                        payMethodName = "<font color='#c7a566'>会员卡支付</font>";
                    } else if (status != 3 && status != RESERVE_ORDER && orderDetail.getCarryType() == 2) {
                        payMethodName = "到店支付";
                    }
                    if (type == RESERVE_ORDER) {
                        // Reservation orders show the payment label only when the amount is above
                        // zero; a free reservation gets a blank label.
                        if (orderDetail.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                            ViewUtils.setHtmlText(txtPayMethod, payMethodName);
                        } else {
                            helper.setText(R.id.txtPayMethod, "");
                        }
                    } else {
                        ViewUtils.setHtmlText(txtPayMethod, payMethodName);
                    }
                    break;
            }
        }


    }

    @Override
    public void loadData(int pageIndex) {
        // The page index is stored before the request so the fragment knows which page the
        // presenter's result belongs to.
        this.pageIndex = pageIndex;
        mPresenter.orderList(pageIndex, status, payMethod, type, openId);
    }

    private CommonConfirmDialog showComfirmDialog(String remark, String alert) {
        // An empty or null remark hides the remark area. The dialog is returned so callers can
        // chain setOKCallBack and show.
        CommonConfirmDialog dialog = CommonConfirmDialog.build(getContext(), false).setAlertStr(alert);
        if (TextUtils.isEmpty(remark)) {
            dialog.setTxtRemarkGone();
        } else {
            dialog.setRemark(remark);
        }
        return dialog.visibleOKbtn();
    }

    private void completeOrder(int status, OrderDetail orderDetail, int adapterPosition) {
        // Status 2 opens the shipping screen and removes the order's rows when it returns a
        // result. Statuses 3, 4 and 5 ask for confirmation and then ask the presenter to move the
        // order to status 6. Other statuses do nothing.
        switch (status) {
            case RESERVE_ORDER:
                AffirmSendGoodsAct.start(getActivity(), orderDetail.getOrderId()).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        removeOrder(orderDetail.getOrderId(), adapterPosition);
                    }
                });
                break;
            case 3:
            case 4:
                String remark = null;
                // For orders with distribution, the dialog warns that confirming pays coins to the
                // upstream member.
                if (orderDetail.isHasDistribution()) {
                    remark = "该订单下单时部分或全部商品参与了分销返金币的活动。确认订单完成后将返相应的金币给上级分销会员。是否确认买家已收到商品？";
                }
                showComfirmDialog(remark, "是否确认买家已收到商品？").setOKCallBack(new CallBack() {
                    @Override
                    public void onCall() {
                        mPresenter.newOrderUpdateStatus(orderDetail.getOrderId(), 6, adapterPosition);
                    }
                }).show();
                break;
            case 5:
                String remark2 = "请确认买家已到店完成预约再完成订单";
                if (orderDetail.isHasDistribution()) {
                    remark2 = "该订单下单时参与了分销返金币的活动。确认订单完成后将返相应的金币给上级分销会员。是否确认买家已完成预约服务？";
                }
                showComfirmDialog(remark2, "确认完成这个预约吗？").setOKCallBack(new CallBack() {
                    @Override
                    public void onCall() {
                        mPresenter.newOrderUpdateStatus(orderDetail.getOrderId(), 6, adapterPosition);
                    }
                }).show();
                break;
        }
    }

    /**
     * The dialog reports the id of the view the user tapped, and the switch below acts on that id.
     */
    private void orderMoreFunDialog(OrderDetail orderDetail, int adapterPosition) {
        OrderMoreFunDialog dialog = OrderMoreFunDialog.build(getActivity(), status, orderDetail, type);
        dialog.show(new ParamCallBack<Integer>() {
            @Override
            public void onCall(Integer integer) {
                switch (integer) {
                    case R.id.btn1:
                        //关闭订单//删除订单
                        if (status == 6 || status == 7 || status == 9) {
                            String remark = "删除后不可恢复，请谨慎操作";
                            showComfirmDialog(remark, "确认删除这个订单吗？").setOKCallBack(new CallBack() {
                                @Override
                                public void onCall() {
                                    mPresenter.newOrderDeleteOrder(orderDetail.getOrderId(), adapterPosition);

                                }
                            }).show();
                        } else {
                            CloseOrderAct.start(getActivity(), orderDetail.getOrderId(), new ParamCallBack<String>() {
                                @Override
                                public void onCall(String reason) {
                                    removeOrder(orderDetail.getOrderId(), adapterPosition);
                                    ViewUtils.showToast("关闭成功");
                                }
                            });
                        }
                        break;
                    case R.id.print:

                        // Asks the presenter to print this single order; the list is left
                        // unchanged.
                        mPresenter.printSingleOrder(orderDetail.getOrderId());
                        //打印订单
                        break;

                    case R.id.btn_remark:
                        // The current quick remark and shop remark are passed in so the edit
                        // screen starts from the stored values.
                        OrderRemarkAct.startNewOrder(OrderListFragment.this.getActivity(), orderDetail.getOrderId(), orderDetail.getShopFastRemark(), orderDetail.getShopRemark(), new ParamCallBack<String[]>() {
                            @Override
                            public void onCall(String[] remarks) {
                                changeRemark(orderDetail,remarks,adapterPosition);
                            }
                        });
                        break;
                }
            }
        });
    }

    private void changeRemark(OrderDetail orderDetail, String[] remarks, int adapterPosition) {
        // Only indexes 1 and 2 of the returned array are read, so it must hold at least three
        // entries. The shown remark is rebuilt from the two parts, and only the summary row at
        // adapterPosition is redrawn.
        orderDetail.setShopFastRemark(remarks[1]);
        orderDetail.setShopRemark(remarks[2]);
        orderDetail.setRemark(OrderListData.shopFastRemark(orderDetail.getShopFastRemark(), orderDetail.getShopRemark()));
        mAdapter.notifyItemChanged(adapterPosition);

    }


}
