/*
 * Shows the shop's product orders: the activity sets its title and hosts MFragment, a paged list
 * fragment whose presenter loads orders and whose adapter renders each order as three kinds of
 * row, a time header, product rows and a footer with buyer details and action buttons. Footer
 * buttons either dial the buyer or open the remark editor, and tapping a row opens order details.
 * When the remark callback fires or the detail screen emits a result, the fragment triggers
 * refreshLayout.autoRefresh() to reload the list.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.modle.order.Order;
import com.briralia.handshop.modle.order.OrderDetail;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.OrderTime;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.OrderListContract;
import com.briralia.handshop.mvp.presenter.OrderListPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class YamOrderListActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected int layoutId() {
        return R.layout.layout_fragment_activity;
    }

    @Override
    protected void initView() {
        txtTitle.setText("商品订单");
        // The fragment fills the layoutContent container, so the activity holds no list logic
        // itself.
        addFragmentToActivity(getSupportFragmentManager(), MFragment.newInstance(), R.id.layoutContent);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, YamOrderListActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Each view type maps to its own layout, and convert casts the item by type, so an entity
     * whose getItemType returns 0, 1 or 2 must be an OrderTime, OrderGoods or OrderDetail
     * respectively or binding throws ClassCastException.
     */
    public static class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public OrderListAdapter(List<MultiItemEntity> mList) {
            super(mList);

            addItemType(0, R.layout.item_yam_order_top_status);  //下单时间
            addItemType(1, R.layout.item_yam_order_product);  //商品信息
            addItemType(2, R.layout.item_yam_order_bot_menu);  //菜单

        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (item.getItemType()) {
                case 0: {
                    OrderTime orderTime = (OrderTime) item;
                    TextView tvDate = helper.getView(R.id.tvDate);
                    // updateTime is a string parsed with Long.valueOf, so a null or non-numeric
                    // value throws here; the pattern prints the month without a leading zero but
                    // the day with one.
                    tvDate.setText(TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", Long.valueOf(orderTime.getUpdateTime())));
                }
                break;
                case 1: {
                    OrderGoods orderGoods = (OrderGoods) item;
                    SimpleDraweeView ivIcon = helper.getView(R.id.ivProductIcon);
                    ViewUtils.setImageURI(orderGoods.getImageUrl(), ivIcon);
                    // The super-VIP icon shows only when isVipBuy equals 2; TextUtils.isEmpty
                    // treats null as empty, so a null attribute name hides the SKU view.
                    helper.setText(R.id.tvName, orderGoods.getProductName())
                            .setText(R.id.tvPrice, "¥ " + orderGoods.getProductPrice())
                            .setVisible(R.id.ivSuperVip, (orderGoods.getIsVipBuy() == 2))
                            .setVisible(R.id.tvSku, !TextUtils.isEmpty(orderGoods.getProductAttrName()));
                    ViewUtils.setHtmlText((TextView) helper.getView(R.id.tvSku), orderGoods.getProductAttrName());
                    // Activity types 1, 2 and 3 each pick a label drawable; every other value
                    // hides the label, which matters because recycled rows would otherwise keep
                    // the previous row's label.
                    switch (orderGoods.getActivityType()) {
                        case 1: {
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq);
                        }
                        break;
                        case 2: {
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.kjbq);
                        }
                        break;
                        case 3: {
                            helper.setVisible(R.id.iv_label, true);
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.ptbq);
                        }
                        break;
                        default: {
                            helper.setVisible(R.id.iv_label, false);
                        }
                        break;
                    }

                    // Only payMethod 1 gets the WeChat-pay text; any other value, including
                    // unknown ones, is shown as membership-card payment.
                    String payNameStrColor = orderGoods.getPayMethod() == 1 ?
                            "<font color='#22ac38'>微信支付</font>" : "<font color='#c7a566'>会员卡支付</font>";
                    TextView tvPayMethod = helper.getView(R.id.tvPayMethod);
                    ViewUtils.setHtmlText(tvPayMethod, payNameStrColor);

                }
                break;
                case 2: {
                    OrderDetail orderGoods = (OrderDetail) item;
                    // The remark block is hidden when the remark is null or empty; an empty
                    // nickname falls back to a default display name.
                    helper.setVisible(R.id.layoutRemark, !TextUtils.isEmpty(orderGoods.getRemark()))
                            .setText(R.id.tvRemark, orderGoods.getRemark());
                    SimpleDraweeView ivIcon = helper.getView(R.id.ivHeadIcon);
                    ViewUtils.setRoundImageURI(ivIcon, orderGoods.getAvatar(), R.drawable.def_head_icon_round);
                    helper.setText(R.id.tvNickName, !TextUtils.isEmpty(orderGoods.getNickName()) ? orderGoods.getNickName() : "微信用户");
                    // Registering these child ids is what routes their taps to the fragment's
                    // OnItemChildClickListener instead of the row click listener.
                    helper.addOnClickListener(R.id.btnContactBuyers)
                            .addOnClickListener(R.id.btnUpdateRemark);
                }
                break;
                default:
                    break;
            }
        }


    }


    /**
     * Relies on the base ListViewFragment for the adapter, refresh layout, presenter and paging;
     * this subclass only supplies the request, the adapter, the empty view and the click handling.
     */
    public static class MFragment extends ListViewFragment<MultiItemEntity, OrderListPresenter>
            implements OrderListContract.View<MultiItemEntity> {

        public static MFragment newInstance() {
            return new MFragment();
        }

        @Override
        protected void initView() {
            super.initView();
            // Both buttons exist only in footer rows, so casting the clicked item to OrderDetail
            // holds for them.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.btnContactBuyers: {
                            OrderDetail orderDetail = (OrderDetail) adapter.getItem(position);
                            ViewUtils.callPhoneNO(orderDetail.getMobilePhone(), getActivity());
                        }
                        break;
                        case R.id.btnUpdateRemark: {
                            OrderDetail orderDetail = (OrderDetail) adapter.getItem(position);
                            // Passes the current fast remark and shop remark to the editor; its
                            // callback ignores the returned strings and just reloads the list.
                            OrderRemarkAct.startNewOrder(getActivity(), orderDetail.getOrderId(),
                                    orderDetail.getShopFastRemark(),
                                    orderDetail.getShopRemark(), new ParamCallBack<String[]>() {
                                        @Override
                                        public void onCall(String[] strings) {
                                            refreshLayout.autoRefresh();
                                        }
                                    });
                        }
                        break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Order order = (Order) adapter.getItem(position);
                    // start returns a stream of the detail screen's result; whatever it emits, the
                    // list is refreshed.
                    OrderEbInfoAct.start(getActivity(), order.getOrderId(), 1)
                            .subscribe(new Consumer<ActivityResultInfo>() {
                                @Override
                                public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                                    refreshLayout.autoRefresh();
                                }
                            });
                }
            });

        }

        @Override
        public void loadData(int pageIndex) {
            // Records the requested page in the inherited field before calling the presenter; the
            // remaining arguments are fixed constants, so this list has no search or filter state.
            this.pageIndex = pageIndex;
            mPresenter.orderList(pageIndex, 6, 0, 1, null);
        }

        @Override
        public void setOrderSearchReq(OrderSearchReq orderSearchReq) {

        }

        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_order, "暂时没有订单哦", Gravity.CENTER, 0);
        }

        @Override
        protected OrderListPresenter getPresenter() {
            return new OrderListPresenter();
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // Starts with no data; rows arrive through the base fragment once the presenter
            // responds.
            return new OrderListAdapter(null);
        }

        @Override
        public void isFilter(boolean checked) {

        }

        @Override
        public void removeOrder(long orderId, int position) {

        }

        @Override
        protected boolean loadDataOnResume() {
            // Returning false stops a reload on every resume; refreshes happen only through the
            // base fragment's own loading and the two callbacks above.
            return false;
        }


    }
}
