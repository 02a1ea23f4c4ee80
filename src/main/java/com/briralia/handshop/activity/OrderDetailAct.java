/*
 * Shows one order loaded by id and lets a user who opened it by scanning confirm it. initViews
 * reads the order id and the scan flag from the intent, finds views by hand, wires clicks, and
 * sends OrderInfoRequest. On success the code stores goodsId and fillData shows the details; on
 * failure the no-data view replaces the scroll view. Confirm sends OrderConfirRequest and closes
 * the screen when it succeeds. The loaded OrderInfo is held in a static field that onDestroy sets
 * to null.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.OrderData;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.OrderConfirRequest;
import com.briralia.handshop.request.OrderInfoRequest;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

public class OrderDetailAct extends BasicAct implements View.OnClickListener {
    private TextView txtTitle;
    private TextView btnBack;
    private LinearLayout stateHaspick;
    private TextView orderNum;
    private TextView orderPrice;
    private TextView date;
    private TextView buyer;
    private SimpleDraweeView buyerHead;
    private ViewStub viewStub;
    private TextView goodsDesc;
    private TextView goodsDate;
    private Button btnConfirm;
    private LinearLayout nodata_view;
    private ScrollView hasdata_view;

    /**
     * Becomes 0 when the extra is missing, and the request is still sent with that id.
     */
    private long orderId;
    /**
     * Static, so the class holds one value: each successful load sets it and onDestroy nulls it.
     */
    private static OrderInfo orderInfo;
    private OrderData orderData;
    private int imageCount = 1;
    private boolean isScan;
    private long goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are found by hand in initViews, so the content view must be set before that call.
        setContentView(R.layout.win_order_detail);

        initViews();
    }

    private void initViews() {
        // Missing extras default to 0 and false. Without the scan flag, fillData never makes the
        // confirm button visible.
        orderId = getIntent().getLongExtra("orderId", 0);
        isScan = getIntent().getBooleanExtra("scan", false);
        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        stateHaspick = (LinearLayout) findViewById(R.id.state_haspick);
        orderNum = (TextView) findViewById(R.id.order_num);
        orderPrice = (TextView) findViewById(R.id.order_price);
        date = (TextView) findViewById(R.id.date);
        buyer = (TextView) findViewById(R.id.buyer);
        buyerHead = (SimpleDraweeView) findViewById(R.id.buyer_head);
        viewStub = (ViewStub) findViewById(R.id.goods_image);
        goodsDesc = (TextView) findViewById(R.id.goods_desc);
        goodsDate = (TextView) findViewById(R.id.goods_date);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        nodata_view = (LinearLayout) findViewById(R.id.nodata_view);
        hasdata_view = (ScrollView) findViewById(R.id.hasdata_view);

        txtTitle.setText("订单详情");
        btnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        findViewById(R.id.layout_goods).setOnClickListener(this);

        getInfo(orderId);
    }

    private void fillData(OrderInfo data) {
        // Type 1 shows the confirm button only for a scan; type 2 shows the picked state. Any
        // other type, or type 1 without a scan, leaves both views as the layout sets them.
        if (data.getType() == 1 && isScan) {
            stateHaspick.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        } else if (data.getType() == 2) {
            stateHaspick.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }
        orderNum.setText(data.getOrderNo());
        orderPrice.setText(StringUtil.getRMBPrice(data.getAmount()));
        date.setText(TimeUtil.formatMemberJoinDate(data.getBuyTime()));
        buyer.setText(data.getNickName());
        // getAvatar must not return null, because Uri.parse throws on a null string.
        buyerHead.setImageURI(Uri.parse(data.getAvatar()));

        goodsDesc.setText(data.getGoodsDesc());

        goodsDate.setText(TimeUtil.formatMemberJoinDate(data.getPublishTime()));

        String headImage = data.getGoodsImage();
        // A ViewStub can be inflated only once, so fillData may run at most once per screen; a
        // second inflate throws.
        viewStub.setLayoutResource(R.layout.item_order_detail_single_image);
        View single = viewStub.inflate();
        SimpleDraweeView singleImage = (SimpleDraweeView) single.findViewById(R.id.single);
        // A null or empty goods image skips Uri.parse, and the string overload is used instead.
        if (TextUtils.isEmpty(headImage)) {
            singleImage.setImageURI("");
        } else {
            singleImage.setImageURI(Uri.parse(headImage));
        }
    }

    private void getInfo(long orderId) {
        // Declared final so the anonymous listener can read the parsed result from this same
        // request.
        final OrderInfoRequest orderInfoRequest = new OrderInfoRequest(orderId);
        orderInfoRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {

            @Override
            public void onOK() {
                orderInfo = orderInfoRequest.getOrderInfo();
                // goodsId is saved for the goods tap. A tap before this point is ignored.
                goodsId = orderInfo.getGoodsId();
                fillData(orderInfo);
            }

            // Load failures show the no-data view.
            @Override
            public void onFail(int errorCode) {
                hasdata_view.setVisibility(View.GONE);
                nodata_view.setVisibility(View.VISIBLE);
            }
        });
        // The request is started only after the listener is set, so its callbacks are in place
        // before it is sent.
        orderInfoRequest.start();
    }

    /**
     * isScan decides whether a type 1 order shows the confirm button.
     */
    public static void start(Activity context, long orderId, boolean isScan) {
        Intent intent = new Intent(context, OrderDetailAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("scan", isScan);
        ViewUtils.startActivity(intent, context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                OrderConfirm();
                break;
            case R.id.layout_goods:
                if (goodsId != 0) {
                    GoodsDetailAct.start(this, goodsId);
                }
                break;
        }
    }

    private void OrderConfirm() {
        // Confirms the orderId taken from the intent, not an id read from the loaded OrderInfo.
        final OrderConfirRequest mRequest = new OrderConfirRequest(orderId);
        mRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {

            @Override
            public void onOK() {
                // On success a toast is shown and the screen closes.
                ViewUtils.showToast("核销成功");
                finish();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
        mRequest.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field stops it from holding the last loaded order after this screen
        // is destroyed.
        orderInfo = null;
    }

}
