/*
 * Shows one order to the seller and runs the actions the seller can take on it. The order id and
 * type come from the launching intent. onResume asks the presenter to load the order, and the
 * presenter answers through initOrderValue or initOrderFail. initOrderValue stores the shared
 * orderInfo; setValue then fills the fields that do not depend on status, and setOrderStatus picks
 * the buttons, texts and address or contact blocks that fit the status, carry type and pay method.
 * Button handlers open dialogs or child screens, and on their results they either patch orderInfo
 * and re-run setOrderStatus or reload the whole order through the presenter.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.OrderGoodsAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.CommonListSelectDialog;
import com.briralia.handshop.dialog.CommonPriceInputDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.modle.order.PersonnelInfo;
import com.briralia.handshop.modle.order.RefundInfo;
import com.briralia.handshop.mvp.contract.OrderInfoContract;
import com.briralia.handshop.mvp.presenter.OrderInfoPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;
import com.briralia.handshop.view.order.DeliverProgressView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 订单详情
 **/
public class OrderEbInfoAct extends BasicAct<OrderInfoPresenter> implements OrderInfoContract.View {
    /**
     * Progress view filled from the buy, delivery and receive times; it is only initialised for
     * carry type 3 in statuses 3 and 6.
     */
    @BindView(R.id.layoutDeliverProgressView)
    DeliverProgressView layoutDeliverProgressView;
    @BindView(R.id.layoutRefund)    LinearLayout layoutRefund;
    @BindView(R.id.tvRefundStatus) TextView tvRefundStatus;//退款状态
    @BindView(R.id.tvRefundCause) TextView tvRefundCause;//退款原因
    @BindView(R.id.tvEmployeeName)
    TextView tvEmployeeName;  //员工名字
    @BindView(R.id.view_reserve_time)
    LinearLayout viewReserveTime;
    @BindView(R.id.tvIndustryName)
    TextView tvIndustryName;
    @BindView(R.id.viewEmployee) RelativeLayout viewEmployee;
    @BindView(R.id.tvPeopleNumber) TextView tvPeopleNumber;
    @BindView(R.id.viewSubscribePeopleNumber) RelativeLayout viewSubscribePeopleNumber;
    @BindView(R.id.tvPeopleType) TextView tvPeopleType;   //取货人--》联系人
    @BindView(R.id.txt_name_info) TextView txtNameInfo;
    @BindView(R.id.txt_address) TextView txtAddress;
    @BindView(R.id.view_customer_info)
    LinearLayout viewCustomerInfo;
    @BindView(R.id.tvCashCoupon) TextView tvCashCoupon;//现金券
    @BindView(R.id.viewCashCoupon) LinearLayout viewCashCoupon;
    @BindView(R.id.view_take_info) RelativeLayout viewTakeInfo;
    @BindView(R.id.view_pay_type) LinearLayout viewPayType;
    @BindView(R.id.line_express) View lineExpress;
    @BindView(R.id.tvRemaining) TextView tvRemaining;//预约剩余时间
    @BindView(R.id.tvExpectTime) TextView tvExpectTime;//预约送达时间
    @BindView(R.id.layoutExpecTime) LinearLayout layoutExpecTime;
    @BindView(R.id.tv_customer_info) TextView tvCustomerInfo;
    @BindView(R.id.ivStaffIcon) ImageView ivStaffIcon;
    @BindView(R.id.tvJob) TextView tvJob;//专业店员工时传员工，推广员时传推广员
    @BindView(R.id.tvStaffName)  TextView tvStaffName;
    @BindView(R.id.tvRefund) TextView tvRefund;
    @BindView(R.id.btnMarkRewards)
    TextView btnMarkRewards;
    @BindView(R.id.tvReward)    TextView tvReward;
    @BindView(R.id.tvToRefund) TextView tvToRefund;
    @BindView(R.id.layoutDelivery) LinearLayout layoutDelivery;
    @BindView(R.id.layoutPersonnelInfo) LinearLayout layoutPersonnelInfo;
    @BindView(R.id.layoutFreightdiscount) LinearLayout layoutFreightdiscount;

    @BindView(R.id.layoutPackePrice) LinearLayout layoutPackePrice;
    @BindView(R.id.txtPackePrice) TextView txtPackePrice;
    @BindView(R.id.txtDeliveryPrice) TextView txtDeliveryPrice;//配送费
    @BindView(R.id.txtFreightdiscount) TextView txtFreightdiscount;//运费优惠
    @BindView(R.id.btnDelivery) TextView btnDelivery;//配送
    /**
     * Goods list adapter, built once in initView from the intent's type; later changes to the type
     * field are never passed to it.
     */
    private OrderGoodsAdapter mAdapter;
    @BindView(R.id.btn_modifi_express_info)
    TextView btnModifiExpressInfo;
    @BindView(R.id.view_express)
    LinearLayout viewExpress;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    /**
     * Label last produced by payType inside setOrderStatus; the copy button hands it to the
     * presenter along with the goods and order.
     */
    private String payType;
    /**
     * Read from the intent, 0 when the extra is absent. It is copied into each loaded orderInfo
     * because the refund screen is started with orderInfo.getOrderId().
     */
    private long orderId;
    /**
     * Starts as the intent value and is replaced by the server's order type in initOrderValue.
     * Value 1 takes the goods wording and value 2 the reservation wording; any value other than 1
     * hides freight and coupon rows in setValue.
     */
    private int type;
    /**
     * Combined quick and free-form remark built in setValue; orderRemark updates the view and
     * orderInfo but not this field.
     */
    private String remark;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btn_copy_info)
    TextView btnCopyInfo;
    @BindView(R.id.txt_reserve_time)
    TextView txtReserveTime;
    @BindView(R.id.txt_orderId)
    TextView txtOrderId;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_remark)
    TextView txtRemark;
    @BindView(R.id.view_notes)
    LinearLayout viewNotes;
    @BindView(R.id.txt_pya_type)
    TextView txtPyaType;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.txt_price_name)
    TextView txtPriceName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.tv_psxx)
    TextView tvPsxx;
    @BindView(R.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R.id.head)
    SimpleDraweeView imgUserHead;
    @BindView(R.id.txt_youhui)
    TextView txtYouhui;
    @BindView(R.id.view_youhui)
    LinearLayout viewYouhui;
    @BindView(R.id.view_yunfei)
    LinearLayout viewYunfei;
    @BindView(R.id.txt_notes)
    TextView txtNotes;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_totals)
    TextView txtTotals;
    @BindView(R.id.txt_income)
    TextView txtIncome;
    @BindView(R.id.txt_income_desc)
    TextView txtIncomeDesc;
    @BindView(R.id.btn_close_order)
    TextView btnCloseOrder;
    @BindView(R.id.btn_verify)
    TextView btnVerify;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;//订单状态
    @BindView(R.id.tvFront)
    TextView tvFront;
    @BindView(R.id.btn_back)
    TextView btnBack;
    /**
     * Null until the first successful load. All click handlers and render methods below read it.
     */
    private OrderInfo orderInfo;
    @BindView(R.id.view_content)
    NestedScrollView viewContent;
    @BindView(R.id.btnRefund)
    TextView btnRefund;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.btn_bottom)
    LinearLayout btnBottom;
    @BindView(R.id.btn_write_remark)
    TextView btnWriteRemark;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.view_end_time) LinearLayout viewEndTime;//结束时间
    @BindView(R.id.txt_yunfei)
    TextView txtYunfei;
    /**
     * Countdown driver bound to this activity's lifecycle; initExpectDeliveryTime attaches the
     * delivery countdown to tvRemaining through it.
     */
    CountdownHelper countdownHelper = new CountdownHelper(getLifecycle());

    @Override
    protected OrderInfoPresenter initPresenter() {
        return new OrderInfoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing orderType gives 0 until initOrderValue replaces it with the server's value.
        Intent intent = getIntent();
        type = intent.getIntExtra("orderType", 0);
        orderId = intent.getLongExtra("orderId", 0);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderGoodsAdapter(type);
        mAdapter.openLoadAnimation(new CustomAnimation());
        recycleView.setAdapter(mAdapter);
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        recycleView.setNestedScrollingEnabled(false);
        txtTitle.setText("订单详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the first load happens here and returning from any child screen
        // refreshes the whole page.
        mPresenter.orderInfo(orderId);
    }

    /**
     * 完成订单
     */
    private void completedOrder() {
        // The dialog wording is chosen case by case. For type 2 only the distribution flag
        // matters. For other types distribution takes precedence over carry type 3, and a plain
        // order gets an empty remark. Example: type 1, no distribution, carry type 3 gives the
        // title '配送完成' with a delivery question as the remark.
        String content;
        String remark;
        if (type == 2) {
            if (!orderInfo.isHasDistribution()) {
                remark= "请确认买家已到店完成预约再完成订单";
                content = "确认完成这个预约吗？";
            } else {
                remark= "该订单下单时参与了分销返金币的活动。确认订单完成后将返相应的金币给上级分销会员。是否确认买家已完成预约服务？";
                content = "是否确认完成此预约服务？";
            }
        } else {
            if (orderInfo.isHasDistribution()) {
                remark= "该订单下单时部分或全部商品参与了分销返金币的活动。确认订单完成后将返相应的金币给上级分销会员。是否确认买家已收到商品？";
                content = "是否确认买家已收到商品？";
            } else if(orderInfo.getCarryType() == 3) {
                content = "配送完成";
                remark = "是否确定商品已经送达？";
            } else {
                remark = "";
                content = "是否确认买家已收到商品？";
            }
        }
        showComfirmDialog(remark, content, new CallBack() {
            @Override
            public void onCall() {
                // Runs only when the seller taps OK; the pay method is sent along with the order
                // id.
                mPresenter.completedOrder(orderId,orderInfo.getPayMethod());
            }
        });
    }

    /**
     * Asks for confirmation, then opens CloseOrderAct. When that screen reports the close reason,
     * the order is set to status 8 locally and setOrderStatus redraws it as closed by the seller
     * with that reason, without waiting for a reload.
     */
    private void closeOrder() {
        showComfirmDialog("关闭后不可恢复，请与买家双方<br>确认后再进行操作", "确认关闭该订单吗？", new CallBack() {
            @Override
            public void onCall() {
                CloseOrderAct.start(OrderEbInfoAct.this, orderId, new ParamCallBack<String>() {
                    @Override
                    public void onCall(String s) {
                        orderInfo.setStatus(8);
                        orderInfo.setClosureReason(s);
                        setOrderStatus(orderInfo.getStatus(),orderInfo.getPayMethod());
                    }
                });
            }
        });
    }

    /**
     * 修改快递信息
     */
    private void modifiExpressInfo() {
        // Opens the shipping screen prefilled with the current carrier and number. The result
        // extra expressInfo has the form 'name,number'; for example 'CarrierX,12345' gives the
        // name CarrierX and the number 12345. Only the first two comma pieces are used. A value
        // without a comma means merchant delivery: the number is cleared and its view hidden.
        AffirmSendGoodsAct.start(this, orderId,orderInfo.getExpressName(),orderInfo.getExpressNo()).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<ActivityResultInfo>() {
            @Override
            public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                // No result data means the child screen closed without saving, and nothing
                // changes.
                if(activityResultInfo.getData() != null){
                    String expressInfo = activityResultInfo.getData().getStringExtra("expressInfo");
                    if (expressInfo.contains(",")) {
                        String[] tempArray = expressInfo.split(",");
                        orderInfo.setExpressName(tempArray[0]);
                        orderInfo.setExpressNo(tempArray[1]);
                        tvExpressName.setText(tempArray[0]);
                        tvExpressNo.setVisibility(View.VISIBLE);
                        tvExpressNo.setText(tempArray[1]);
                    }else{
                        orderInfo.setExpressNo("");
                        orderInfo.setExpressName("商家配送");
                        tvExpressName.setText("商家配送");
                        tvExpressNo.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 确认发货
     */
    private void affirmSendGoods() {
        // Parses the result the same way as modifiExpressInfo.
        AffirmSendGoodsAct.start(this, orderId).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<ActivityResultInfo>() {
            @Override
            public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                if(activityResultInfo.getData() != null){
                    String expressInfo = activityResultInfo.getData().getStringExtra("expressInfo");
                    if (expressInfo.contains(",")) {
                        String[] tempArray = expressInfo.split(",");
                        orderInfo.setExpressName(tempArray[0]);
                        orderInfo.setExpressNo(tempArray[1]);
                    }else{
                        orderInfo.setExpressNo("");
                        orderInfo.setExpressName("商家配送");
                    }
                    // The order then moves to status 3 locally and is redrawn in full; through
                    // iniExpressInfo the express block shows the new carrier.
                    orderInfo.setStatus(3);
                    setOrderStatus(orderInfo.getStatus(),orderInfo.getPayMethod());
                }
            }
        });
    }

    /**
     * 订单备注
     */
    private void orderRemark() {
        // The callback array holds the display text at index 0 and the quick and free-form remarks
        // at 1 and 2, so it must have at least three entries.
        OrderRemarkAct.startNewOrder(this, orderId, orderInfo.getShopFastRemark(), orderInfo.getShopRemark(), new ParamCallBack<String[]>() {
            @Override
            public void onCall(String[] value) {
                // An empty display text shows '无', matching setValue.
                if (TextUtils.isEmpty(value[0]))
                    txtRemark.setText("无");
                else
                    txtRemark.setText(value[0]);
                orderInfo.setShopFastRemark(value[1]);
                orderInfo.setShopRemark(value[2]);
            }
        });
    }

    @OnClick({R.id.btnRefund, R.id.btn_back, R.id.btn_modifi_express_info, R.id.btn_write_remark,
            R.id.btn_copy_info, R.id.btnDelivery,R.id.txt_call, R.id.btn_verify, R.id.btn_close_order, R.id.tvToRefund})
    public void onViewClicked(View view) {
        // Every branch except back reads orderInfo, so they rely on the order having loaded.
        switch (view.getId()) {
            case R.id.btnRefund:
            case R.id.tvToRefund:
                // Any result from the refund screen triggers a full reload, because a refund
                // changes both the order status and the refund block.
                RefundActivity.start(this, orderInfo.getOrderId(),type).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        mPresenter.orderInfo(orderId);
                    }
                });
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_call:
                // Dials through the presenter using the buyer's phone from the loaded order.
                mPresenter.call(orderInfo.getMobilePhone());
                break;
            case R.id.btn_modifi_express_info:
                modifiExpressInfo();
                break;
            case R.id.btn_verify:
                // One button serves two steps: status 2 confirms shipment, and any other status
                // completes the order.
                if (orderInfo.getStatus() == 2) {
                    affirmSendGoods();
                } else {
                    completedOrder();
                }
                break;
            case R.id.btn_close_order:
                closeOrder();
                break;
            case R.id.btn_write_remark:
                orderRemark();
                break;
            case R.id.btn_copy_info:
                // Uses the label computed by the latest setOrderStatus run.
                mPresenter.copyInfo(mAdapter.getData(), orderInfo, payType);
                break;
            case R.id.btnDelivery:
                //配送中则完成配送，否则开始配送
                if(orderInfo.getStatus() == 3){
                    completedOrder();
                }else{
                    startSameCityDelivery();
                }
                break;
        }
    }

    /**
     * 开始同城配送
     */
    private void startSameCityDelivery() {
        // The confirmation emits true on OK. Only then is status 3 requested with empty express
        // fields. On success the order is reloaded, so setOrderStatus turns the button into '配送完成'
        // and the next tap completes the order.
        CommonConfirmDialog.build(this, true)
                .visibleOKbtn()
                .setAlertStr("开始配送")
                .setRemark("请自行安排配送员配送，是否确定商品已经发出？")
                .rxShow()
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            HttpApiService.createLifecycleRequest(HttpApiService.api.newOrderUpdateStatus("",
                                    "", "", orderId, 3), OrderEbInfoAct.this.getLifecycle())
                                    .subscribe(new RequestObserver<String>() {
                                        @Override
                                        public void onSucceed(String data) {
                                            mPresenter.orderInfo(orderId);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Shared confirmation dialog; the callback runs only from the OK button.
     */
    private void showComfirmDialog(String remark, String content, CallBack callBack) {
        CommonConfirmDialog.build(this, true).setAlertStr(content).setRemark(remark).visibleOKbtn().setOKCallBack(callBack).show();
    }


    /**
     * Fills the parts that do not depend on status, then ends with setOrderStatus. Its visibility
     * calls run last and win; for example showFreightView can show viewYunfei again after the
     * non-type-1 branch here has hidden it.
     */
    private void setValue() {
        String zhifu = StringUtil.getRMBPrice(orderInfo.getAmount());//总价
        String yuanjia = StringUtil.getRMBPrice(orderInfo.getProductOriginalPrice());//原价
        String yunfei = StringUtil.getRMBPrice(orderInfo.getFreight());//运费
        String pinjia = StringUtil.getRMBPrice(orderInfo.getProductPrice());
        txtOrderId.setText(orderInfo.getOrderNo());
        txtTime.setText(TimeUtil.formatTimeYMDHMS(Long.valueOf(orderInfo.getBuyTime())));
        // The presenter merges the quick and free-form remarks; an empty result shows '无'.
        remark = mPresenter.shopFastRemark(orderInfo.getShopFastRemark(), orderInfo.getShopRemark());
        txtRemark.setText(TextUtils.isEmpty(remark) ? "无" : remark);
        imgUserHead.setImageURI(orderInfo.getAvatar());
        if (!TextUtils.isEmpty(orderInfo.getNickName()))
            txtNickName.setText(orderInfo.getNickName());
        txtTotal.setText(pinjia);
        txtTotals.setText("合计：" + zhifu);
        txtIncome.setText(zhifu);
        viewNotes.setVisibility(View.VISIBLE);
        // An empty buyer note shows '无' and the notes row is always visible.
        if (!TextUtils.isEmpty(orderInfo.getCustomerRemark())) {
            txtNotes.setText(orderInfo.getCustomerRemark());
        } else {
            txtNotes.setText("无");
        }
        // Any type other than 1 is treated as a reservation: freight and coupon rows are hidden,
        // the price is labelled as a service amount, and the reserve time row is shown.
        if (type != 1) {
            viewYunfei.setVisibility(View.GONE);
            viewYouhui.setVisibility(View.GONE);
            View viewReserveTime = findViewById(R.id.view_reserve_time);
            txtPriceName.setText("服务金额");
            viewReserveTime.setVisibility(View.VISIBLE);
            // Uses the DTO's numeric start time when it is positive, and otherwise keeps the
            // order's reserveTime text. A positive end time appends '~' and the end's hour and
            // minute, so the line reads start date-time~end hour:minute.
            if(orderInfo.getGoodsReserveInfoDto() != null){
                String reserveTime =orderInfo.getReserveTime();
                    if(orderInfo.getGoodsReserveInfoDto().getReserveTime() > 0){
                        reserveTime = TimeUtil.formatTime("yyyy-MM-dd HH:mm", orderInfo.getGoodsReserveInfoDto().getReserveTime());
                    }
                if (orderInfo.getGoodsReserveInfoDto().getReserveEndTime() > 0) {
                    reserveTime += "~" + TimeUtil.formatTime("HH:mm", Long.valueOf(orderInfo.getGoodsReserveInfoDto().getReserveEndTime()));
                }
                txtReserveTime.setText(reserveTime);
            }else{
                txtReserveTime.setText(orderInfo.getReserveTime());
            }

        } else {
            viewYouhui.setVisibility(View.VISIBLE);
            txtYunfei.setText(yunfei);
            // Only a positive coupon sum is formatted; zero or a negative sum shows the fixed
            // '-¥0.00'.
            if (orderInfo.getCouponOnlineMoneySum().compareTo(BigDecimal.ZERO) > 0) {
                txtYouhui.setText("-" + StringUtil.getRMBPrice(orderInfo.getCouponOnlineMoneySum()));
            }else{
                txtYouhui.setText("-¥0.00");
            }

        }
        // Must come after orderInfo and type are set, since every branch reads both.
        setOrderStatus(orderInfo.getStatus(),orderInfo.getPayMethod());
    }

    /**
     * 隐藏运费view
     */
    private void hideFreightView() {
        viewYunfei.setVisibility(View.GONE);
        layoutFreightdiscount.setVisibility(View.GONE);
    }

    /**
     * 配送的配送费
     */
    private void deliveryFee() {
        // Only carry type 3 shows the packing and delivery fees; for other carry types these rows
        // keep their earlier visibility.
        if (orderInfo.getCarryType() == 3) {
            layoutPackePrice.setVisibility(View.VISIBLE);
            layoutDelivery.setVisibility(View.VISIBLE);
            txtPackePrice.setText(StringUtil.getRMBPrice(orderInfo.getPackePrice()));
            txtDeliveryPrice.setText(StringUtil.getRMBPrice(orderInfo.getFreight()));
        }
    }

    /**
     * 显示运费
     */
    private void showFreightView() {
        // Carry type 3 is skipped here because deliveryFee shows its fees instead.
        if(orderInfo.getCarryType() != 3){
            viewYunfei.setVisibility(View.VISIBLE);
            layoutFreightdiscount.setVisibility(View.VISIBLE);
            // For type 2 the discount row is hidden again right after being shown.
            if(type != 2){
                 /*有运费优惠**/
                if (orderInfo.getFreightDiscount() != null && orderInfo.getFreightDiscount().compareTo(BigDecimal.ZERO) > 0) {
                    txtYunfei.setText(StringUtil.getRMBPrice(orderInfo.getFreightDiscount()));
                    txtFreightdiscount.setText("-" + StringUtil.getRMBPrice(orderInfo.getFreightDiscount()));
                }else{/*没有，显示原始运费*/
                    txtYunfei.setText(StringUtil.getRMBPrice(orderInfo.getFreight()));
                    txtFreightdiscount.setText("-" + StringUtil.getRMBPrice(orderInfo.getFreightDiscount()));
                }
            }else{
                layoutFreightdiscount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each status branch sets only the views it handles. Views it leaves alone keep the visibility
     * given by the layout or by an earlier call, so the closed and finished branches hide the
     * action buttons explicitly. The shared tail then applies the group-buy refund rule, stores
     * payType, and refreshes fees and the delivery countdown.
     */
    @Override
    public void setOrderStatus(int status,int payMethod) {
        switch (status) {
            case 16: //待成团
                // Group buy still forming: carry types 1 and 3 show the address and freight, and
                // other carry types show the contact instead.
                if (orderInfo.getCarryType() == 1 || orderInfo.getCarryType() == 3) {
                    tvOrderStatus.setText("待成团");
                    txtIncomeDesc.setText("待成团后再发货");
                    btnVerify.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.GONE);
                    ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.dfh);
                    initReceiveInfo();
                    showFreightView();
                } else {
                    tvOrderStatus.setText("待成团");
                    txtIncomeDesc.setText("待成团后再同意买家到店取货");
                    btnVerify.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.GONE);
                    ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.dfh);
                    initCustomerInfo();
                    hideFreightView();
                }
                break;
            case 1:// 待付款 1
                tvOrderStatus.setText("待买家付款");
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.dfh);
                // Shows the server-provided time at which the unpaid order closes automatically.
                String SystemCloseTime = "订单将于" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", orderInfo.getSystemCloseTimer()) + "自动关闭";
                txtIncomeDesc.setText(SystemCloseTime);
                btnCloseOrder.setVisibility(View.GONE);
                btnVerify.setVisibility(View.GONE);
                btnModifiExpressInfo.setVisibility(View.GONE);
                if (orderInfo.getCarryType() == 1) {
                    if (!TextUtils.isEmpty(orderInfo.getExpressName())) {
                        iniExpressInfo();
                    }
                    showFreightView();
                    initReceiveInfo();

                } else {
                    initCustomerInfo();
                    hideFreightView();
                }
                break;
            case 2: //待发货 2
                tvOrderStatus.setText("待发货");
                // Carry type 3 uses the delivery button for the start-delivery flow instead of the
                // ship button.
                if (orderInfo.getCarryType() == 3) {
                    btnDelivery.setVisibility(View.VISIBLE);
                    btnVerify.setVisibility(View.GONE);
                } else {
                    btnVerify.setText("我已发货");
                    btnVerify.setVisibility(View.VISIBLE);
                }
                // payMethod 1 or 3 are the two methods payType names explicitly. Any other value
                // counts as paying on delivery, so the seller gets a close button instead of
                // refund.
                if (payMethod == 1 || payMethod == 3) {
                    txtIncomeDesc.setText("买家已支付，请及时发货");
                    btnRefund.setVisibility(View.VISIBLE);
                } else {
                    btnCloseOrder.setVisibility(View.VISIBLE);
                    txtIncomeDesc.setText("买家选择货到付款，请及时发货");
                }
                // Group-buy orders hide refund here; the tail rule below then decides again.
                if(orderInfo.getPinTuanStatus()>0)
                    btnRefund.setVisibility(View.GONE);
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.dfh);
                initReceiveInfo();
                showFreightView();
                break;
            case 3: //待收货  3
                // Carry type 3 turns the delivery button into the finish-delivery action and fills
                // the progress view from the three timestamps.
                if (orderInfo.getCarryType() == 3) {
                    tvOrderStatus.setText("配送中，待确认完成");
                    btnDelivery.setVisibility(View.VISIBLE);
                    btnDelivery.setText("配送完成");
                    btnVerify.setVisibility(View.GONE);
                    layoutDeliverProgressView.init(orderInfo.getBuyTime(), orderInfo.getDeliveryTime(), Long.valueOf(orderInfo.getReceiveTime()));
                    txtIncomeDesc.setText("确认送达后请点击配送完成");
                    btnRefund.setVisibility(View.VISIBLE);
                } else {
                    tvOrderStatus.setText("待买家确认收货");
                    ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.yfh);
                    // 发货14天后自动完成
                    String resideTime = TimeUtil.getResideTime(1209600000L - (Config.serverTime() - orderInfo.getUpdateTime()));
                    String desc = "订单将于" + resideTime + "后自动完成";
                    txtIncomeDesc.setText(desc);
                    if (payMethod == 1 || payMethod == 3) {
                        btnRefund.setVisibility(View.VISIBLE);
                        btnVerify.setVisibility(View.GONE);
                    } else {
                        // Orders not paid online complete through the verify button, relabelled as
                        // buyer received.
                        btnVerify.setText("买家已收货");
                        btnCloseOrder.setVisibility(View.VISIBLE);
                    }
                    showFreightView();
                }
                if(orderInfo.getPinTuanStatus()>0)
                    btnRefund.setVisibility(View.GONE);
                iniExpressInfo();
                initReceiveInfo();
                break;
            case 4: //待到店取货  4
                tvOrderStatus.setText("待买家到店取货");
                // The verify button now confirms pickup and goes through completedOrder.
                btnVerify.setText("买家已取货");
                if (payMethod == 1 || payMethod == 3) {
                    txtIncomeDesc.setText("买家已支付，待到店取货");
                    btnRefund.setVisibility(View.VISIBLE);
                } else {
                    txtIncomeDesc.setText("买家选择到店支付，待到店取货");
                    btnCloseOrder.setVisibility(View.VISIBLE);
                }
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.ddqh);
                if(orderInfo.getPinTuanStatus()>0)
                    btnRefund.setVisibility(View.GONE);
                initCustomerInfo();
                hideFreightView();
                break;
            case 5: //待到店消费
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.yycg);
                // An amount above zero marks a paid reservation. Free reservations hide the
                // payment row and can only be closed.
                if (orderInfo.getAmount().compareTo(BigDecimal.ZERO) > 0) { // 付费预约
                    if (payMethod == 1 || payMethod == 3) {
                        txtIncomeDesc.setText("买家已支付，待到店消费");
                        tvOrderStatus.setText("待买家到店消费");
                        btnRefund.setVisibility(View.VISIBLE);
                    } else {
                        txtIncomeDesc.setText("买家选择到店支付，待到店确认");
                        tvOrderStatus.setText("待买家到店消费并支付");
                        btnCloseOrder.setVisibility(View.VISIBLE);
                    }
                } else {// 免费预约
                    tvOrderStatus.setText("待买家到店消费");
                    txtIncomeDesc.setText("待到店确认");
                    viewPayType.setVisibility(View.GONE);
                    btnCloseOrder.setVisibility(View.VISIBLE);
                }
                // Only type 2 gets the '确认完成' label.
                if (type == 2) {
                    btnVerify.setText("确认完成");
                }
                initCustomerInfo();
                hideFreightView();
                break;
            case 6: //交易成功/已完成
                // Finished, cancelled, closed and refunded orders show the last update time as the
                // end time.
                viewEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(TimeUtil.formatTimeYMDHMS(orderInfo.getUpdateTime()));
                tvOrderStatus.setText("订单已完成");
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.yiwancheng);
                btnCloseOrder.setVisibility(View.GONE);
                btnVerify.setVisibility(View.GONE);
                btnModifiExpressInfo.setVisibility(View.GONE);
                // An existing refund record keeps the refund button visible even when the amount
                // is zero or payment was offline.
                if(orderInfo.getRefundInfo() != null)
                    btnRefund.setVisibility(View.VISIBLE);
                else if (orderInfo.getAmount().compareTo(BigDecimal.ZERO) > 0 && (payMethod == 1 || payMethod == 3)) {
                    btnRefund.setVisibility(View.VISIBLE);
                }
                // Carry type 1 shows express and address; carry type 3 shows the delivery
                // progress; all others show the contact with wording chosen by account kind and
                // type.
                if (orderInfo.getCarryType() == 1) {
                    txtIncomeDesc.setText("已确认收货");
                    iniExpressInfo();
                    initReceiveInfo();
                    showFreightView();
                }else if(orderInfo.getCarryType() == 3){
                    tvOrderStatus.setText("已完成");
                    layoutDeliverProgressView.init(orderInfo.getBuyTime(), orderInfo.getDeliveryTime(), Long.valueOf(orderInfo.getReceiveTime()));
                    txtIncomeDesc.setText("订单配送完成");
                    btnDelivery.setVisibility(View.GONE);
                    initReceiveInfo();
                }else {
                    hideFreightView();
                    if (AccountHelper.getUser().isYAMAccount()) {
                        txtIncomeDesc.setText("");
                    } else if (type == 1) {
                        txtIncomeDesc.setText("已确认取货");
                    } else {
                        if (orderInfo.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
                            viewPayType.setVisibility(View.GONE);
                        }
                        txtIncomeDesc.setText("订单已完成");
                    }
                    initCustomerInfo();
                }
                break;
            case 7: //买家已取消
                viewEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(TimeUtil.formatTimeYMDHMS(orderInfo.getUpdateTime()));
                btnCloseOrder.setVisibility(View.GONE);
                btnVerify.setVisibility(View.GONE);
                btnModifiExpressInfo.setVisibility(View.GONE);
                tvOrderStatus.setText("买家已取消");
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.yqx);
                // An empty close reason falls back to the unpaid-cancellation text.
                txtIncomeDesc.setText("取消原因：" + (TextUtils.isEmpty(orderInfo.getClosureReason()) ? "买家未支付取消订单" : orderInfo.getClosureReason()));
                if (orderInfo.getCarryType() == 1) {
                    iniExpressInfo();
                    initReceiveInfo();
                    showFreightView();
                } else {
                    initCustomerInfo();
                    hideFreightView();
                }
                break;
            case 8:
            case 11: //已关闭
                viewEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(TimeUtil.formatTimeYMDHMS(orderInfo.getUpdateTime()));
                btnModifiExpressInfo.setVisibility(View.GONE);
                btnCloseOrder.setVisibility(View.GONE);
                btnVerify.setVisibility(View.GONE);
                // Statuses 8 and 11 share one layout and differ only in title and reason text.
                if (status == 11) {
                    tvOrderStatus.setText("系统自动关闭订单");
                    txtIncomeDesc.setText("关闭原因：未在指定时间内支付");
                } else {
                    tvOrderStatus.setText("卖家已关闭");
                    txtIncomeDesc.setText("关闭原因：" + orderInfo.getClosureReason());
                }
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.yqx);
                if (orderInfo.getCarryType() == 1) {
                    if (!TextUtils.isEmpty(orderInfo.getExpressName())) {
                        iniExpressInfo();
                    }
                    showFreightView();
                    initReceiveInfo();
                } else {
                    initCustomerInfo();
                    hideFreightView();
                }
                // Free type 2 orders hide the payment row, as in status 5.
                if (type == 2 && orderInfo.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
                    viewPayType.setVisibility(View.GONE);
                }
                break;
            case 15: //退款
                viewEndTime.setVisibility(View.VISIBLE);
                tvEndTime.setText(TimeUtil.formatTimeYMDHMS(orderInfo.getUpdateTime()));
                btnModifiExpressInfo.setVisibility(View.GONE);
                btnCloseOrder.setVisibility(View.GONE);
                btnVerify.setVisibility(View.GONE);
                btnRefund.setVisibility(View.GONE);
                // Group-buy status 3 changes the refunded wording to a failed group buy.
                if(orderInfo.getPinTuanStatus() == 3) {
                    tvOrderStatus.setText("拼团失败，已退款");
                    txtIncomeDesc.setText("拼团失败，订单已关闭");
                } else {
                    tvOrderStatus.setText("已退款");
                    txtIncomeDesc.setText("退款成功");
                }
                ViewUtils.setTextDrawableRight(this, tvOrderStatus, R.drawable.ytk);
                if (orderInfo.getCarryType() == 1) {
                    if (!TextUtils.isEmpty(orderInfo.getExpressName())) {
                        iniExpressInfo();
                    }
                    showFreightView();
                    initReceiveInfo();
                } else {
                    initCustomerInfo();
                    hideFreightView();
                }
                if (type == 2 && orderInfo.getAmount().compareTo(BigDecimal.ZERO) <= 0) {
                    viewPayType.setVisibility(View.GONE);
                }
                break;
        }
        // Group-buy orders override every branch above: the refund button shows only for status 6.
        if (orderInfo.getPinTuanStatus() > 0)
            ViewUtils.setVisible(btnRefund, orderInfo.getStatus() == 6);
        // Recomputed from the current status, so closing or shipping can change the label.
        payType = payType(payMethod, type, orderInfo.getStatus(), orderInfo.getCarryType());
        ViewUtils.setHtmlText(txtPyaType, payType);
        deliveryFee();
        initExpectDeliveryTime();
    }


    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * 支付类型
     */
    private String payType(int method, int type, int status, int carrType) {
        // Starts from cash on delivery. Examples: method 0, type 1, status 4, carry type 2 gives
        // '到店支付'; the same order with status 2 stays '货到付款'; method 0 with type 2 gives '到店支付'.
        // Method 3 appends the member account to its label.
        String payType = "货到付款";
        if (method == 1) {
            payType = "微信支付";
        } else if (method == 3) {
            payType = "会员卡支付(" + orderInfo.getAccount() + ")";
        } else if (type == 1) {
            if (status != 2 && status != 3 && carrType == 2)
                payType = "到店支付";
        } else {
            payType = "到店支付";
        }
        return payType;
    }

    /*联系人信息*/
    private void initCustomerInfo() {
        // Label priority: a server-supplied item name first, then account kind, then type 1 as
        // pickup person, else reservation person. The consignee name is rendered as HTML.
        viewCustomerInfo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(orderInfo.getConsigneeItemName())) {
            tvPeopleType.setText("    " +orderInfo.getConsigneeItemName());
        } else if (AccountHelper.getUser().isYAMAccount()) {
            tvPeopleType.setText("    联系人");
        } else if (type == 1) {
            tvPeopleType.setText("    取货人");
        }  else {
            tvPeopleType.setText("    预约人");
        }
        ViewUtils.setHtmlText(tvCustomerInfo, orderInfo.getConsigneeName());
    }

    private void initReceiveInfo() {
        viewTakeInfo.setVisibility(View.VISIBLE);
        // Name and phone share one line, separated by spaces; the address is shown below.
        txtNameInfo.setText(orderInfo.getConsigneeName() + "   " + orderInfo.getMobilePhone());
        txtAddress.setVisibility(View.VISIBLE);
        txtAddress.setText(orderInfo.getAddress());
    }

    /**
     * 预约送达时间
     */
    private void initExpectDeliveryTime() {
        // For carry type 3, reserveTime must hold a millisecond number, because it is parsed with
        // Long.valueOf. Any countdown already on tvRemaining is cleared first, since this runs on
        // every status render and reload.
        if(orderInfo.getCarryType() == 3 && !TextUtils.isEmpty(orderInfo.getReserveTime())){
            layoutExpecTime.setVisibility(View.VISIBLE);
            long expectTime = Long.valueOf(orderInfo.getReserveTime());
            tvExpectTime.setText(TimeUtil.formatTime("MM-dd HH:mm", Long.valueOf(expectTime)));
            countdownHelper.clear(tvRemaining);
            countdownHelper.addCountDown(tvRemaining, new CountdownHelper.FormatListener(){
                @Override
                protected String format(long millis) {
                    // Each tick shows the remaining time in parentheses after the expected time.
                    return "(剩余" + TimeUtil.countDown(millis) + ")";
                }
            }, expectTime);
        }
    }

    /*快递信息*/
    private void iniExpressInfo() {
        // Skipped for carry type 3, whose delivery has no carrier.
        if(orderInfo.getCarryType() != 3) {
            String expressName = orderInfo.getExpressName();
            // Merchant delivery shows only the name and leaves the number view untouched.
            if ("商家配送".equals(expressName)) {
                viewExpress.setVisibility(View.VISIBLE);
                lineExpress.setVisibility(View.VISIBLE);
                tvExpressName.setText("商家配送");
            } else if (!TextUtils.isEmpty(expressName)) {
                viewExpress.setVisibility(View.VISIBLE);
                lineExpress.setVisibility(View.VISIBLE);
                tvExpressName.setText(expressName);
                tvExpressNo.setVisibility(View.VISIBLE);
                tvExpressNo.setText(orderInfo.getExpressNo());
            }
        }
    }

    /**
     * Launcher that returns a result stream from ActivityResultUtil, for callers that react when
     * this screen finishes.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long orderId, int orderType) {
        Intent intent = new Intent(activity, OrderEbInfoAct.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    public static void start(Activity activity, long orderId, int orderType) {
        Intent intent = new Intent(activity, OrderEbInfoAct.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Without orderType the screen starts with type 0 until the loaded order supplies its own
     * type.
     */
    public static void start(Activity activity, long orderId) {
        Intent intent = new Intent(activity, OrderEbInfoAct.class);
        intent.putExtra("orderId", orderId);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void initOrderValue(OrderInfoData orderInfoData) {
        // Content and the bottom bar are revealed only once data arrives.
        viewContent.setVisibility(View.VISIBLE);
        btnBottom.setVisibility(View.VISIBLE);
        orderInfo = orderInfoData.getOrderInfo();
        // The server payload is tagged with the id used to load it, because the refund screen is
        // started with getOrderId.
        orderInfo.setOrderId(orderId);
        setPersonnelInfo(orderInfoData.getPersonnelInfo());
        mAdapter.setNewData(orderInfoData.getGoodsList());
        // type switches to the server value before setValue, so every later branch uses it.
        type = orderInfo.getType();
        if(orderInfo.getGoodsReserveInfoDto() != null){
            setEmployee(orderInfo);
        }
        setValue();
        // Runs after setOrderStatus so that a failed group-buy refund can overwrite the status
        // text and show the refund button that the tail rule hid.
        refundInfo(orderInfo);
    }

    /** 退款信息 ****/
    private void refundInfo(OrderInfo orderInfo) {
        // A refund record shows the refund block. Statuses 1, 3, 4 and 5 each set a status and
        // cause line. tvToRefund stays visible only while the request awaits review, status 1.
        if(orderInfo.getRefundInfo() != null){
            layoutRefund.setVisibility(View.VISIBLE);
            tvToRefund.setVisibility(View.GONE);
            switch (orderInfo.getRefundInfo().getRefundStatus()) {
                case 1:
                    tvRefundCause.setVisibility(View.VISIBLE);
                    tvRefundStatus.setText("退款中，待商家审核");
                    tvRefundCause.setText("退款原因:"+RefundInfo.getApplyReason(orderInfo.getRefundInfo()));
                    tvToRefund.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvRefundCause.setVisibility(View.VISIBLE);
                    tvRefundStatus.setText("卖家拒绝退款");
                    tvRefundCause.setText("拒绝原因:"+orderInfo.getRefundInfo().getRefuseReason());
                    break;
                case 4:
                    tvRefundCause.setVisibility(View.VISIBLE);
                    tvRefundStatus.setText("已退款至原支付账户");
                    // Group-buy status 3 replaces the applicant's reason with the automatic
                    // group-failure reason.
                    if(orderInfo.getPinTuanStatus() == 3){
                        tvRefundCause.setText("退款原因: 拼团失败自动退款");
                    }else{
                        /*退款原因***/
                        tvRefundCause.setText("退款原因:"+RefundInfo.getApplyReason(orderInfo.getRefundInfo()));
                    }
                    break;
                case 5:
                    tvRefundCause.setVisibility(View.VISIBLE);
                    tvRefundStatus.setText("退款失败");
                    // Fail reason 1 reads as other reasons; any other code reads as insufficient
                    // balance.
                    tvRefundCause.setText("失败原因:"+(orderInfo.getRefundInfo().getFailReason()== 1?"其他原因":"余额不足"));
                    if(orderInfo.getPinTuanStatus() == 3){
                        tvOrderStatus.setText("拼团失败，退款失败");
                        btnRefund.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * 设置员工信息
     * @param orderInfo
     */
    private void setEmployee(OrderInfo orderInfo) {
        // The employee row needs both the industry and employee names. The count row shows for any
        // count of 0 or more, so only a negative count hides it.
        if(TextUtils.isEmpty(orderInfo.getGoodsReserveInfoDto().getIndustryName()) || TextUtils.isEmpty(orderInfo.getGoodsReserveInfoDto().getEmployeeName())){
            viewEmployee.setVisibility(View.GONE);
        }else{
            viewEmployee.setVisibility(View.VISIBLE);
            tvIndustryName.setText("    " + orderInfo.getGoodsReserveInfoDto().getIndustryName());
            tvEmployeeName.setText(orderInfo.getGoodsReserveInfoDto().getEmployeeName());
        }
        if(orderInfo.getGoodsReserveInfoDto().getPeopleCount() >= 0){
            viewSubscribePeopleNumber.setVisibility(View.VISIBLE);
            tvPeopleNumber.setText("" + orderInfo.getGoodsReserveInfoDto().getPeopleCount());
        }else{
            viewSubscribePeopleNumber.setVisibility(View.GONE);
        }
    }


    @Override
    public void initOrderFail() {
        finish();
    }

    /** 人员信息 **/
    private void setPersonnelInfo(final PersonnelInfo personnelInfo) {
        // Null personnel leaves the section hidden. This method is called again after each reward
        // change to redraw, and the click listeners are replaced each time.
        if(personnelInfo != null){
            layoutPersonnelInfo.setVisibility(View.VISIBLE);
            // Grade 1 is labelled as an employee; any other grade as a promoter.
            tvJob.setText(personnelInfo.getGrade() == 1 ?"员工:":"推广员:");
            ImageProxy.loadAsCircleCrop(personnelInfo.getHeadIcon(), ivStaffIcon, R.drawable.view_erro_circle_shape);
            tvStaffName.setText(personnelInfo.getNickName());
            // Staff clients never see reward controls. Otherwise a positive bonus shows the reward
            // text, which opens edit or delete, and zero shows the mark button.
            if(AccountHelper.isStaffClient()){
                btnMarkRewards.setVisibility(View.GONE);
                tvReward.setVisibility(View.GONE);
            }else{
                if(personnelInfo.getBonus() > 0){
                    btnMarkRewards.setVisibility(View.GONE);
                    tvReward.setVisibility(View.VISIBLE);
                }else{
                    btnMarkRewards.setVisibility(View.VISIBLE);
                    tvReward.setVisibility(View.GONE);
                }
            }
            tvReward.setText("已奖励" + StringUtil.getRMBPrice(personnelInfo.getBonus()));
            tvReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyListSelectDialog(personnelInfo);
                }
            });
            btnMarkRewards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markRewards(personnelInfo);
                }
            });
        }
    }

    /**
     * Position 0 edits the amount through markRewards. Position 1 deletes the reward on the server
     * with a null amount and flag 1.
     */
    private void modifyListSelectDialog(PersonnelInfo personnelInfo) {
        ArrayList<KeyValue> dataList = new ArrayList<>();
        dataList.add(new KeyValue("a", "修改奖励金额"));
        dataList.add(new KeyValue("b", "删除奖励记录"));
        new CommonListSelectDialog(dataList).rxShow(this).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void fire(Integer pos) throws Exception {
                switch (pos){
                    case 0:
                        markRewards(personnelInfo);
                        break;
                    case 1:
                        HttpApiService.createLifecycleRequest(HttpApiService.api.personalOrderReward(orderInfo.getOrderNo(), null, 1), OrderEbInfoAct.this.getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode data) {
                                // A successful delete resets the status to 1 and the bonus to 0,
                                // which shows the mark button again.
                                personnelInfo.setStatus(1);
                                personnelInfo.setBonus(0);
                                setPersonnelInfo(personnelInfo);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /** 标记奖励 **/
    private void markRewards(final PersonnelInfo personnelInfo) {
        // Prefills the dialog with the current bonus. The confirmed text goes through
        // StringUtil.changeY2F and Integer.valueOf to become the new bonus; status becomes 2 and
        // the section is redrawn.
        new CommonPriceInputDialog(orderInfo.getOrderNo(), String.valueOf(personnelInfo.getBonus())).rxShow(this).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<String>() {
            @Override
            protected void fire(String s) throws Exception {
                personnelInfo.setStatus(2);
                personnelInfo.setBonus(Integer.valueOf(StringUtil.changeY2F(s)));
                setPersonnelInfo(personnelInfo);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.win_order_eb_info;
    }
}
