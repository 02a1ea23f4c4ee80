/*
 * Shows an order's delivery timeline as two or three timestamped steps. The two-argument
 * constructor inflates the layout into this view, init binds the child views through ButterKnife
 * and fills the rows, and onDetachedFromWindow releases that binding. The bound fields are set
 * only by the bind call, so init must run before they are touched.
 */
package com.briralia.handshop.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.TimeUtil;

/**
 * 配送中
 */
public class DeliverProgressView extends LinearLayout {

    private Unbinder mUnbinder;

    @BindView(R.id.tvCompleteTime)
    TextView tvCompleteTime;
    @BindView(R.id.tvDeliveryTime)
    TextView tvDeliveryTime;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.layoutOrderTime)
    LinearLayout layoutOrderTime;
    @BindView(R.id.middleShortLine)
    View middleShortLine;

    public DeliverProgressView(Context context) {
        super(context);
    }

    public DeliverProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_delivery_progress, this, true);
    }

    /**
     * 初始化订单完成配送进度时间
     * @param orderTime         商家接单时间
     * @param deliveryTime      正在配送时间
     * @param completeTime      已送达时间
     */
    public void init(long orderTime,long deliveryTime,long completeTime) {
        setVisibility(VISIBLE);
        // Binding happens here and not in the constructor, so every annotated field stays null
        // until init is called.
        mUnbinder = ButterKnife.bind(this);
        // A positive completeTime gives the three-step timeline. Zero or less gives two steps, and
        // each timestamp moves up one row so the newest step stays in the top text view.
        if(completeTime > 0 ){
            layoutOrderTime.setVisibility(VISIBLE);
            tvCompleteTime.setText(TimeUtil.formatTime("MM-dd HH:mm", completeTime) + "已送达");
            tvDeliveryTime.setText(TimeUtil.formatTime("MM-dd HH:mm", deliveryTime) + "商家配送中");
            tvOrderTime.setText(TimeUtil.formatTime("MM-dd HH:mm", orderTime) + "商家接单，准备备货");
            middleShortLine.setVisibility(VISIBLE);
        }else {
            // Example: with completeTime 0, the delivery time goes into tvCompleteTime, the order
            // time goes into tvDeliveryTime, and the third row and its connecting line are hidden.
            tvCompleteTime.setText(TimeUtil.formatTime("MM-dd HH:mm", deliveryTime) + "商家配送中");
            tvDeliveryTime.setText(TimeUtil.formatTime("MM-dd HH:mm", orderTime) + "商家接单，准备备货");
            layoutOrderTime.setVisibility(GONE);
            middleShortLine.setVisibility(GONE);
        }

    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinder.EMPTY is skipped. mUnbinder is nulled after unbinding, so a second detach does
        // nothing, because a second unbind on the binding would throw.
        if(null != mUnbinder && mUnbinder != Unbinder.EMPTY){
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
