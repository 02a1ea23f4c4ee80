/*
 * Shows one category of order history as a paged, pull-to-refresh list in which each order takes
 * several rows: a time header, one row per product and a summary row. Pages are fetched by
 * getNetData. The refresh layout's state at response time decides whether a page replaces the list
 * or is appended, while the fields index and failing carry paging and retry state between calls.
 * Summary rows offer close and complete actions, each confirmed through the one reused dialog
 * before the server call. On success, removeOrder drops that order's rows. The remark action
 * updates the item in place and redraws its row.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.OrderHistoryInfoAct;
import com.briralia.handshop.activity.OrderRemarkAct;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.order.Order;
import com.briralia.handshop.modle.order.OrderDetail;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.OrderTime;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.OrderListHistoryRequest;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TextViewUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Overrides layoutId, both initView variants and onVisible from BaseFragment; list content only
 * ever arrives through getNetData.
 */
public class OrderListHistoryFragment extends BaseFragment {

    /**
     * type is read from the arguments and sent with every page request and every close or complete
     * call; index is the page number of the latest request and goes back to 1 on each refresh.
     */
    private int type, index;
    private RecyclerView rl;
    private SmartRefreshLayout refreshLayout;
    private OrderListAdapter mAdapter;
    private View notDataView;
    private CommonConfirmDialog confirmDialog;

    /**
     * Puts type in the arguments under the key "type", which initView reads back with
     * getArguments(), so the fragment should be created through this method.
     */
    public static OrderListHistoryFragment newInstance( int type) {
        OrderListHistoryFragment fg = new OrderListHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fg.setArguments(args);
        return fg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rl = (RecyclerView) findViewById(R.id.recyclerView);
        // Read before the adapter is set up, so setType and the item click handler both get the
        // value from the arguments.
        type = getArguments().getInt("type");


        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive later from getNetData through setNewData or addData.
        mAdapter = new OrderListAdapter(null);
        mAdapter.openLoadAnimation(new CustomAnimation());
        mAdapter.setType(type);
        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params but is handed to the adapter as its empty view instead of being added to
        // the parent.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) rl.getParent(), false);
        notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_order);
        ((TextView) notDataView.findViewById(R.id.default_text)).setText("暂时没有订单哦");
        mAdapter.setEmptyView(notDataView);
        rl.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking any row of an order opens that order's detail screen, so the item at
                // every position must be castable to Order for this cast to succeed.
                Order mOrder = (Order) adapter.getItem(position);

                OrderHistoryInfoAct.start(getActivity(),mOrder.getOrderId(),type).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        // Any result from the detail screen reloads the list from page 1, since
                        // the order may have changed there.
                        refreshLayout.autoRefresh();
                    }
                });
            }
        });
        // Assigned after the click listener is created; the listener reads the field only when a
        // click happens, by which time it is set.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at the first page, and onOK replaces the list because
                // the layout's state is then Refreshing.
                index = 1;
                getNetData(index);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is increased before the request; onFail rolls it back if the
                // request fails.
                index++;
                getNetData(index);
            }
        });
        // Triggers the first load right away; it runs through onRefresh, so the first request uses
        // page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.win_refrensh_view;
    }

    /**
     * Set to true after a successful response and to false after a failure; onVisible only reloads
     * when the last request failed, which is when this is false.
     */
    private boolean failing = true;

    @Override
    protected void onVisible() {
        // Example: a first load that fails leaves failing false and no rows, so returning to this
        // page retries; a successful but empty load sets failing true and no retry happens.
        if (!failing && mAdapter.getData().size() <= 0) {
            refreshLayout.autoRefresh();
        }
    }

    public int getType() {
        return type;
    }

    public boolean isEmptyData() {
        return mAdapter.getData().isEmpty();
    }

    /**
     * Clears the rows and forces the container inside the empty view visible; notifyDataSetChanged
     * lets the adapter switch to its empty view.
     */
    public void showEmptyView() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
    }


    /**
     * Requests one page for type and merges it by the refresh layout's current state rather than
     * by pageIndex: while Refreshing the page replaces the list, otherwise it is appended or ends
     * the paging.
     */
    private void getNetData(final int pageIndex) {
        final OrderListHistoryRequest orderListRequest = new OrderListHistoryRequest(pageIndex, type);
        orderListRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                failing = true;
                List<MultiItemEntity> list = orderListRequest.getmOrderInfos();
                RefreshState state = refreshLayout.getState();
                // An empty first page makes the empty view's container visible; the adapter itself
                // shows the empty view once its data is empty.
                if (pageIndex == 1 && list.isEmpty()) {
                    notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                }
                if (state == RefreshState.Refreshing) {
                    mAdapter.setNewData(list);
                    refreshLayout.finishRefresh();
                } else {
                    // An empty later page means there is nothing more to load, so the footer
                    // switches to its no-more-data state and no rows are added.
                    if (list.size() <= 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mAdapter.addData(list);
                        refreshLayout.finishLoadMore(true);
                    }
                }
            }

            @Override
            public void onFail(int i) {
                failing = false;
                // A failed refresh leaves the current rows in place and only ends the refresh
                // spinner.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    index--;
                    // Passing false marks the load-more as failed, so the user can pull up again
                    // for the same page.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        // The listener is attached before start so the response is handled by the code above.
        orderListRequest.start();
    }

    private void call(String shopMobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopMobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Scans backward from the tapped row's position toward the top, removing every row whose order
     * id matches, which takes out the summary row and that order's rows above it. Going downward
     * keeps the lower indexes valid after each removal. Example: rows 4, 5 and 6 belong to order 9
     * and row 6 is tapped; i = 6, 5 and 4 remove them, then rows 3 down to 0 are checked against
     * other ids.
     */
    private void removeOrder(long orderId, int carPosition) {
        List<MultiItemEntity> list = mAdapter.getData();
        list.size();
        for (int i = carPosition; i >= 0; i--) {
            Order order = (Order) list.get(i);
            if (order.getOrderId() == orderId) {
                mAdapter.remove(i);
            }
        }
        // Once the last order is removed, the empty view's container is made visible, as after an
        // empty first page.
        if (mAdapter.getData().isEmpty()) {
            notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Registers three item types, 0, 1 and 2, with the time header, goods row and summary layouts;
     * each entity's getItemType picks the layout and the branch taken in convert.
     */
    class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        int orderType;

        public OrderListAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_order_time);
            addItemType(1, R.layout.item_order_goods);
            addItemType(2, R.layout.item_order_sum);
        }

        public void setType(int type) {
            this.orderType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {

            int itemType = item.getItemType();
            switch (itemType) {
                case 0:
                    OrderTime mOrderTimeNo = (OrderTime) item;
                    mOrderTimeNo.getOrderNo();

                    ((TextView) helper.getView(R.id.txt_state)).setText("待商家处理");
                    ((TextView) helper.getView(R.id.txt_date)).setText(TimeUtil._formatTimeYMDHMS(mOrderTimeNo.getBuyTime()));
                    break;
                case 1:
                    final OrderGoods goods = (OrderGoods) item;
                    SimpleDraweeView img_product = (SimpleDraweeView) helper.getView(R.id.img_product);
                    // An empty URL still sets an empty URI, so a recycled view does not keep the
                    // previous product's picture.
                    if (TextUtils.isEmpty(goods.getImageUrl())) {
                        img_product.setImageURI("");
                    } else {
                        img_product.setImageURI(Uri.parse(goods.getImageUrl()));
                    }

                    ((TextView) helper.getView(R.id.txt_name)).setText(goods.getProductName());
                    ((TextView) helper.getView(R.id.txt_price)).setText("¥ " + goods.getProductPrice());
                    // The reserve-time field is hidden on every goods row this list binds.
                    helper.setVisible(R.id.txt_reserve_time, false);
                    TextView txt_sku = helper.getView(R.id.txt_sku);

                    // The attribute name is rendered as HTML; otherwise the text is cleared so a
                    // recycled row does not show an earlier product's attributes.
                    if (!TextUtils.isEmpty(goods.getProductAttrName())) {
                        ViewUtils.setHtmlText(txt_sku, goods.getProductAttrName());
                    } else {
                        txt_sku.setText("");
                    }

                    // For type 5 the count is hidden, and the same value also drops the goods
                    // count and freight from the summary text below.
                    if (type == 5)
                        helper.setVisible(R.id.txt_count, false);
                    else
                        ((TextView) helper.getView(R.id.txt_count)).setText("x" + goods.getProductCount());

                    // Activity types 1, 2 and 3 each show the label with their own background; any
                    // other value hides it, which also resets recycled rows.
                    switch (goods.getActivityType()) {
                        case 1:
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq);
                            break;
                        case 2:
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.kjbq);
                            break;
                        case 3:
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.ptbq);
                            break;
                        default:
                            helper.setVisible(R.id.iv_label, false);
                            break;
                    }
                    break;
                case 2:
                    final OrderDetail orderSum = (OrderDetail) item;
                    // Both branches set both views, so a recycled row never shows the remark and
                    // the divider line together or hides both.
                    String remark = shopFastRemark(orderSum.getShopFastRemark(), orderSum.getShopRemark());
                    if (!TextUtils.isEmpty(remark)) {
                        helper.setVisible(R.id.txt_remark, true);
                        helper.setVisible(R.id.line, false);
                        ((TextView) helper.getView(R.id.txt_remark)).setText("备注：" + remark);
                    } else {
                        helper.setVisible(R.id.txt_remark, false);
                        helper.setVisible(R.id.line, true);
                    }

                    SimpleDraweeView img_avatar = (SimpleDraweeView) helper.getView(R.id.img_avatar);
                    if (TextUtils.isEmpty(orderSum.getAvatar())) {
                        img_avatar.setImageURI("");
                    } else {
                        img_avatar.setImageURI(Uri.parse(orderSum.getAvatar()));
                    }

                    // Only set when a nickname is present; otherwise txt_name keeps the text it
                    // already had.
                    if (!TextUtils.isEmpty(orderSum.getNickName())) {
                        helper.setText(R.id.txt_name, orderSum.getNickName());
                    }
                    TextView txt_sum = helper.getView(R.id.txt_sum);
                    StringBuilder builderSum = new StringBuilder();
                    if (type == 5) {
                        builderSum.append("合计： ");
                        // start is one less than the prefix length, so the size span begins at the
                        // space before the price. Example: the prefix "合计： " has 4 characters,
                        // giving start 3, and end is the length once the price is added.
                        int start = builderSum.length() - 1;

                        builderSum.append(StringUtil.getRMBPrice(orderSum.getAmount()));
                        int end = builderSum.length();

                        txt_sum.setText(TextViewUtil.getSizeSpanSpToPx(getContext(), builderSum.toString(), start, end,16));
                    } else {
                        // Example: with 3 goods the text begins "共3件商品 合计： ". start again points
                        // at the space before the amount, and end is taken before the freight
                        // part, so only the amount is enlarged.
                        builderSum.append("共");
                        builderSum.append(orderSum.getGoodsCount());
                        builderSum.append("件商品 ");
                        builderSum.append("合计： ");
                        int start = builderSum.length() - 1;
                        builderSum.append(StringUtil.getRMBPrice(orderSum.getAmount()));
                        int end = builderSum.length();
                        builderSum.append("（含运费");
                        builderSum.append(StringUtil.getRMBPrice(orderSum.getFreight()));
                        builderSum.append("）");
                        txt_sum.setText(TextViewUtil.getSizeSpanSpToPx(getContext(), builderSum.toString(), start, end,16));
                    }

                    // Close and complete both confirm first, then call closeOrEndOrder with 8 or 6
                    // respectively, and remove the order's rows only when the server call reports
                    // back.
                    helper.setText(R.id.btn1, "关闭");
                    helper.getView(R.id.btn1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showComfirmDialog("", "确认关闭这个订单吗？", new CallBack() {
                                @Override
                                public void onCall() {
                                    long[] orderIds = new long[]{orderSum.getOrderId()};
                                    HttpApiService.closeOrEndOrder(getActivity(), orderIds, 8, type, new CallBack() {
                                        @Override
                                        public void onCall() {
                                            // The position is read from the holder when the server
                                            // call returns, and removeOrder scans upward from it
                                            // for rows of this order id.
                                            removeOrder(orderSum.getOrderId(), helper.getPosition());
                                        }
                                    });
                                }
                            });


                        }
                    });

                    helper.setText(R.id.btn2, "完成");
                    helper.getView(R.id.btn2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This action passes a remark line to the dialog; the close action
                            // passes an empty one, which hides it.
                            showComfirmDialog("请确认买家完成收货或服务后再确认", "确认完成这个订单吗？", new CallBack() {
                                @Override
                                public void onCall() {
                                    long[] orderIds = new long[]{orderSum.getOrderId()};
                                    HttpApiService.closeOrEndOrder(getActivity(), orderIds, 6, type, new CallBack() {
                                        @Override
                                        public void onCall() {
                                            removeOrder(orderSum.getOrderId(), helper.getPosition());
                                        }
                                    });
                                }
                            });
                        }
                    });


                    helper.setText(R.id.btn3, "写备注");
                    helper.setVisible(R.id.btn3, true);
                    helper.getView(R.id.btn3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Position captured at click time; the callback later redraws that row
                            // after updating the item's remark fields in place.
                            final int curRemarkId = helper.getPosition();
                            OrderRemarkAct.start(getActivity(), orderSum.getOrderId(), orderSum.getShopFastRemark(), orderSum.getShopRemark(), new ParamCallBack<String[]>() {
                                @Override
                                public void onCall(String[] remark) {
                                    // Only elements 1 and 2 of the returned array are read; they
                                    // replace the quick tags and the free-text remark that
                                    // shopFastRemark combines when the row is redrawn.
                                    orderSum.setShopFastRemark(remark[1]);
                                    orderSum.setShopRemark(remark[2]);

                                    mAdapter.notifyItemChanged(curRemarkId);
                                }
                            });
                        }
                    });

                    // Pay methods 1 and 3 share one label and 2 has its own; every other value,
                    // including 0, falls through to the third label.
                    int payMethod = orderSum.getPayMethod();
                    StringBuilder builder = new StringBuilder();
                    if (payMethod == 1 || payMethod == 3) {
                        builder.append("微信支付");
                        builder.append(" 已付款");
                    } else if (payMethod == 2) {
                        builder.append("货到付款");
                        builder.append(" 未支付");
                    } else {
                        builder.append("到店支付");
                        builder.append(" 未支付");
                    }
                    ((TextView) helper.getView(R.id.txtPayMethod)).setText(TextViewUtil.getForegroundColorSpan(getContext(), builder.toString(), 4, 8, "#ff7800"));
                    break;
            }
        }
    }

    /**
     * One dialog instance is kept and reused; its listeners are replaced on each call, so OK
     * always runs the latest callback, and it dismisses before calling back.
     */
    private void showComfirmDialog(String remark, String msg, final CallBack callBack) {
        if (confirmDialog == null) {
            confirmDialog = new CommonConfirmDialog(getActivity(), false);
        }


        confirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                callBack.onCall();
            }
        });
        confirmDialog.getTvCancel().setText("取消");
        confirmDialog.getTvOk().setText("确定");

        confirmDialog.setAlertStr(msg);
        // An empty remark hides the remark line; a non-empty one is shown above the message.
        if (TextUtils.isEmpty(remark)) {
            confirmDialog.setTxtRemarkGone();
        } else {
            confirmDialog.setRemark(remark);
        }
        // Set visible again on every call because the same dialog instance is reused for every
        // confirmation.
        confirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        confirmDialog.getTvOk().setVisibility(View.VISIBLE);

        confirmDialog.show();
    }



    /**
     * Indexed by the comma-separated tags stored in shopFastRemark, with tag 1 at position 0.
     */
    private String[] lables = new String[]{
            "我已发货",
            "买家已取货",
            "买家已经付款",
            "买家取消订单"
    };

    /**
     * Builds the remark text for a summary row: each usable tag becomes a lables entry, entries
     * are joined with "。", and shopRemark follows last. Example: "2,9,x" with shopRemark "ok"
     * gives lables[1], "。", then "ok", because 9 is out of range and x does not parse. When
     * shopFastRemark is empty, shopRemark is returned as it is, and the caller's isEmpty check
     * handles null.
     */
    private String shopFastRemark(String shopFastRemark, String shopRemark) {

        if (!TextUtils.isEmpty(shopFastRemark)) {
            String[] checks = shopFastRemark.split(",");
            int sum = checks.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < sum; i++) {
                int tag = 0;
                try {
                    tag = Integer.parseInt(checks[i]);
                    // Tags are 1-based, so tag 1 selects lables[0]; tags outside lables are
                    // skipped.
                    if (tag >= 1 && tag <= lables.length) {
                        if (builder.length() > 0) {
                            builder.append("。");
                        }
                        builder.append(lables[tag - 1]);
                    }
                } catch (NumberFormatException e) {

                }
            }
            // The separator goes in only when tag text comes before the free remark, so a remark
            // with no usable tags has no leading "。".
            if (!TextUtils.isEmpty(shopRemark)) {
                if (builder.length() > 0) {
                    builder.append("。");
                }
                builder.append(shopRemark);
            }
            return builder.toString();
        } else {
            return shopRemark;
        }
    }
}
