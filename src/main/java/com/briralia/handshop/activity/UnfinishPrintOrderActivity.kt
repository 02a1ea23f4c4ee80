/*
 * Shows a list of orders whose receipts are still to be printed, where each order becomes several
 * rows: a time and status header, one row per product, and a summary row with the buyer, payment
 * and print buttons. The base list activity supplies refreshLayout, adapter and mPresenter.
 * initView starts the first refresh, and print taps go to the presenter, which redraws a single
 * row through notifyItemChanged. Rows are recycled, so every binding branch sets both the shown
 * and the hidden state. A shared CountdownHelper drives the live timers, and each timer is cleared
 * from its view before a new one is started.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.modle.order.OrderDetail
import com.briralia.handshop.modle.order.OrderGoods
import com.briralia.handshop.modle.order.OrderTime
import com.briralia.handshop.mvp.contract.UnfinishPrintOrderContract
import com.briralia.handshop.mvp.presenter.UnfinishPrintOrderPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.CountdownHelper
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.YKButton
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.order.Order
import java.math.BigDecimal

class UnfinishPrintOrderActivity : BaseListActivity<MultiItemEntity, UnfinishPrintOrderPresenter>(), UnfinishPrintOrderContract.View<MultiItemEntity> {

    /**
     * Row type ids 0, 1 and 2 must stay distinct, because the adapter maps each id to exactly one
     * layout.
     */
    var ITEM_TYPE_ORDER_TIME = 0
        private set
    /**
     * Compared with orderGoodsType, not with itemType, so it does not clash with
     * ITEM_TYPE_ORDER_SUM even though both equal 2.
     */
    val RESERVE_ORDER = 2

    /**
     * 非正常订单
     */
    val ORDER_STATUS_NONE = -1

    val ITEM_TYPE_ORDER_GOODS: Int = 1
    val ITEM_TYPE_ORDER_SUM: Int = 2

    companion object {
        @JvmStatic
        fun start(activity: FragmentActivity) {
            ViewUtils.startActivity(Intent(activity, UnfinishPrintOrderActivity::class.java), activity)
        }
    }

    /**
     * A single helper, bound to the activity lifecycle, holds the countdowns of all rows, both the
     * expected arrival time and the group-buy deadline.
     */
    var countdownHelper = CountdownHelper(lifecycle)


    override fun layoutId(): Int {
        return R.layout.activity_unfinish_print_order
    }

    override fun initView() {
        super.initView()
        // Opening the screen refreshes at once, so the list loads without a pull gesture.
        refreshLayout.autoRefresh()
        // Staff clients do nothing on tap. Other clients open the order detail screen and refresh
        // the list when that screen's stream emits, and the subscription is disposed with this
        // lifecycle.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as Order?)?.let {
                if (!AccountHelper.isStaffClient()) {
                    OrderEbInfoAct.start(this, it.orderId, it.orderGoodsType)
                            .`as`(HttpApiService.autoDisposable(lifecycle))
                            .subscribe {
                                refreshLayout.autoRefresh()
                            }
                }
            }
        }

        findViewById<YKButton>(R.id.btnPrintOrderAll).setOnClickListener {
            // Printing every order is left entirely to the presenter.
            mPresenter.printAllOrder()
        }
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂时没有订单哦", Gravity.CENTER, 0)
    }

    override fun initPresenter(): UnfinishPrintOrderPresenter {
        return UnfinishPrintOrderPresenter()
    }

    override fun getAdapter(): BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
        // The adapter starts with no data.
        return OrderListAdapter(null)
    }

    inner class OrderListAdapter(data: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        init {
            // A row whose itemType is not registered here has no layout to inflate.
            addItemType(ITEM_TYPE_ORDER_TIME, R.layout.item_order_time)
            addItemType(ITEM_TYPE_ORDER_GOODS, R.layout.item_order_goods)
            addItemType(ITEM_TYPE_ORDER_SUM, R.layout.item_unfinish_print_order_sum)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (item.itemType) {
                ITEM_TYPE_ORDER_TIME -> {
                    val orderTime = item as OrderTime
                    helper.setText(R.id.txt_state, orderTime.statusName)
                    helper.setText(R.id.txt_date, orderTime.orderTime)
                    // Only staff clients see the order number and its copy button.
                    // addOnClickListener routes that tap to the adapter's child-click listener,
                    // not to the item click handler above.
                    if (AccountHelper.isStaffClient()) {
                        helper.setVisible(R.id.layouOrderNo, true)
                        helper.setText(R.id.tvOrderNo, orderTime.orderNo)
                        helper.addOnClickListener(R.id.btnCopyOrderNo)
                    }
                    helper.setVisible(R.id.viewTopLine, true)
                }
                ITEM_TYPE_ORDER_GOODS -> {
                    val orderGoods = item as OrderGoods
                    val img_product = helper.getView<ImageView>(R.id.img_product)
                    ImageProxy.load(orderGoods.imageUrl, img_product)
                    helper.setText(R.id.txt_name, orderGoods.productName)
                    helper.setText(R.id.txt_price, "¥ ${orderGoods.productPrice}")
                    var tvSku = helper.getView<TextView>(R.id.txt_sku)
                    // The spec text is cleared when empty, so a recycled view does not keep the
                    // previous product's spec.
                    if (!TextUtils.isEmpty(orderGoods.productAttrName)) {
                        ViewUtils.setHtmlText(tvSku, orderGoods.productAttrName)
                    } else {
                        tvSku.text = ""
                    }
                    val ivSuperVip = helper.getView<ImageView>(R.id.ivSuperVip)
                    val tvConsumer = helper.getView<TextView>(R.id.tvConsumer)
                    val txt_waiter = helper.getView<TextView>(R.id.tvWaiter)
                    val txt_reserve_time = helper.getView<TextView>(R.id.txt_reserve_time)

                    // Reserve orders hide the quantity and show the attendant, the booker and the
                    // time slot. For example, reserveTime "10:00" with reserveEndTime "11:00"
                    // gives "预约时间：10:00~11:00", while an empty end time shows only the start.
                    if (orderGoods.orderGoodsType == RESERVE_ORDER) {
                        helper.setVisible(R.id.txt_count, false)  //预约不显示数量
                        if (!TextUtils.isEmpty(orderGoods.employeeInfo)) {
                            txt_waiter.visibility = View.VISIBLE
                            ViewUtils.setHtmlText(txt_waiter, orderGoods.employeeInfo)
                        } else {
                            txt_waiter.visibility = View.GONE
                        }
                        if (!TextUtils.isEmpty(orderGoods.consigneeName)) {
                            tvConsumer.visibility = View.VISIBLE
                            ViewUtils.setHtmlText(tvConsumer, "预约人：${orderGoods.consigneeName}&#160;&#160;${orderGoods.mobilePhone}")
                        } else {
                            tvConsumer.visibility = View.GONE
                        }
                        txt_reserve_time.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(orderGoods.reserveEndTime)) {
                            txt_reserve_time.text = "预约时间：${orderGoods.reserveTime}~${orderGoods.reserveEndTime}"
                        } else {
                            txt_reserve_time.text = "预约时间：${orderGoods.reserveTime}"
                        }
                    } else {
                        // Each reserve-only view is hidden explicitly, because this holder may
                        // last have shown a reserve order.
                        txt_waiter.visibility = View.GONE
                        tvConsumer.visibility = View.GONE
                        helper.setVisible(R.id.txt_count, true)
                        helper.setText(R.id.txt_count, "x${orderGoods.productCount}")
                        txt_reserve_time.visibility = View.GONE
                    }
                    // Only the value 2 shows the VIP badge, and any other value hides it.
                    if (orderGoods.isVipBuy == 2) {
                        ivSuperVip.visibility = View.VISIBLE
                    } else {
                        ivSuperVip.visibility = View.GONE
                    }

                    // Activity types 1, 2 and 3 each pick their own label background. Any other
                    // value hides the label.
                    when (orderGoods.activityType) {
                        1 -> {
                            helper.setVisible(R.id.iv_label, true)
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq)
                        }
                        3 -> {
                            helper.setVisible(R.id.iv_label, true)
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.ptbq)
                        }
                        2 -> {
                            helper.setVisible(R.id.iv_label, true)
                            helper.setBackgroundRes(R.id.iv_label, R.drawable.kjbq)
                        }
                        else -> {
                            helper.setVisible(R.id.iv_label, false)
                        }
                    }
                }
                ITEM_TYPE_ORDER_SUM -> {
                    val order = item as OrderDetail
                    // An orderGoodsType of ORDER_STATUS_NONE (-1) hides the whole bottom button
                    // bar.
                    if (order.orderGoodsType == ORDER_STATUS_NONE) {
                        helper.setVisible(R.id.viewBottomBtn, false)
                    } else {
                        helper.setVisible(R.id.viewBottomBtn, true)
                    }
                    // The remark and the divider line are mutually exclusive: a non-empty remark
                    // replaces the line.
                    if (!TextUtils.isEmpty(order.remark)) {
                        helper.setVisible(R.id.txt_remark, true)
                        helper.setVisible(R.id.line, false)
                        helper.setText(R.id.txt_remark, "备注：${order.remark}")
                    } else {
                        helper.setVisible(R.id.txt_remark, false)
                        helper.setVisible(R.id.line, true)
                    }
                    setPinTuanInfo(order, helper)

                    val imgAvatar = helper.getView<ImageView>(R.id.img_avatar)
                    imgAvatar.let {
                        // A circle-cropped avatar is loaded, with a fallback drawable passed to
                        // the loader.
                        ImageProxy.loadAsCircleCrop(order.avatar, it, R.drawable.view_erro_circle_shape)
                    }
                    if (!TextUtils.isEmpty(order.nickName)) {
                        // An empty nickname falls back to a fixed default name.
                        helper.setText(R.id.txt_name, order.nickName)
                    } else {
                        helper.setText(R.id.txt_name, "微信用户")
                    }

                    val btnPrintOrder = helper.getView<TextView>(R.id.btnPrintOrder)
                    val printStatus = order.printStatus
                    // printStatus 1 shows "printing" in yellow, 3 offers a reprint, and every
                    // other value, including unknown ones, shows the normal print label.
                    when (printStatus) {
                        1 -> {
                            btnPrintOrder.setTextColor(ColorUtil.getColor(R.color.yellow_buy))
                            btnPrintOrder.text = "打印中..."
                        }
                        3 -> {
                            btnPrintOrder.text = "重新打印"
                            btnPrintOrder.setTextColor(ColorUtil.getColor(R.color.theme_button_color))
                        }
                        else -> {
                            btnPrintOrder.text = "打印订单"
                            btnPrintOrder.setTextColor(ColorUtil.getColor(R.color.theme_button_color))
                        }
                    }

                    helper.setText(R.id.txt_sum, order.totals)
                    // The expected-time block is hidden first, and only setExpectTime can show it
                    // again, for carryType 3.
                    helper.setVisible(R.id.layoutExpecTime, false)

                    helper.getView<TextView>(R.id.btnCallPhone).setOnClickListener {
                        ViewUtils.callPhoneNO(order.mobilePhone, this@UnfinishPrintOrderActivity)
                    }
                    helper.getView<TextView>(R.id.btnPrintOrder).setOnClickListener {
                        // The adapter position is passed so the presenter can later redraw this
                        // exact row through notifyItemChanged.
                        mPresenter.printSingleOrder(order, helper.adapterPosition)
                    }

                    if (order.carryType == 3) {
                        setExpectTime(helper, order)
                    }

                    // WeChat (payMethod 1) and member card (3) always win. Otherwise, carryType 2
                    // shows pay-in-store unless status is 2 or 3. For example, payMethod 0, status
                    // 1, carryType 2 gives 到店支付, but status 2 keeps 货到付款.
                    var payMethodText = "货到付款"
                    if (order.payMethod == 1) {
                        payMethodText = "<font color='#22ac38'>微信支付</font>"
                    } else if (order.payMethod == 3) {
                        payMethodText = "<font color='#c7a566'>会员卡支付</font>"
                    } else if (order.status != 3 && order.status != 2) {
                        if (order.carryType == 2) {
                            payMethodText = "到店支付"
                        }
                    }
                    if (order.orderGoodsType == RESERVE_ORDER) {
                        // A reserve order with an amount of zero or less shows no payment text at
                        // all.
                        if (order.amount > BigDecimal.ZERO) {
                            ViewUtils.setHtmlText(helper.getView<TextView>(R.id.txtPayMethod), payMethodText)
                        } else {
                            helper.setText(R.id.txtPayMethod, "")
                        }
                    } else {
                        ViewUtils.setHtmlText(helper.getView<TextView>(R.id.txtPayMethod), payMethodText)
                    }
                }
            }
        }
    }

    /**
     * 设置预计达到时间
     */
    private fun setExpectTime(helper: BaseViewHolder, orderDetail: OrderDetail) {
        // reserveTime here is a number used as a timestamp, and any value of zero or below hides
        // the block.
        if (orderDetail.reserveTime > 0) {
            helper.setVisible(R.id.layoutExpecTime, true)
            val tvExpectTime = helper.getView<TextView>(R.id.tvExpectTime)
            val tvRemaining = helper.getView<TextView>(R.id.tvRemaining)
            tvExpectTime.text = TimeUtil.formatTime("MM-dd HH:mm", orderDetail.reserveTime)
            // The old countdown is cleared first, because a recycled TextView may still be ticking
            // for another order.
            countdownHelper.clear(tvRemaining)
            countdownHelper.addCountDown(tvRemaining, object : CountdownHelper.FormatListener() {
                override fun format(diffTime: Long): String {
                    // The text is rebuilt from the remaining time on each tick.
                    return "(剩余${TimeUtil.countDown(diffTime)})"
                }
            }, orderDetail.reserveTime)
        } else {
            helper.setVisible(R.id.layoutExpecTime, false)
        }
    }

    /**
     * Shows the group-buy panel only when join info is present, and any countdown already attached
     * to the panel's text is always cleared first.
     */
    private fun setPinTuanInfo(order: OrderDetail, helper: BaseViewHolder) {
        val pinTuanJoinInfo = order.pinTuanJoinInfo
        if (pinTuanJoinInfo != null) {
            helper.setVisible(R.id.layoutPinTuan, true)
            val tvPinTuanInfo = helper.getView<TextView>(R.id.tvPinTuanInfo)
            countdownHelper.clear(tvPinTuanInfo)
            // Status 1 runs a live countdown to limitTime. Status 2 reports success, and status 3
            // reports failure with the shortfall. For example, limitPeopleNum 5 with
            // currentPeopleNum 3 reads "还差2人".
            when (order.pinTuanStatus) {
                1 -> {
                    // The text is emptied so the previous content does not show before the first
                    // tick.
                    tvPinTuanInfo.text = ""
                    countdownHelper.addCountDown(tvPinTuanInfo, object : CountdownHelper.FormatListener() {
                        override fun format(diffTime: Long): String {
                            return "【${pinTuanJoinInfo.limitPeopleNum}人团】 离成团还差${pinTuanJoinInfo.limitPeopleNum - pinTuanJoinInfo.currentPeopleNum}人，剩余${TimeUtil.countDown(diffTime)}结束"
                        }

                        override fun stop(countDownView: TextView) {
                            // When the group-buy deadline passes, the whole list reloads so that
                            // the new status is fetched.
                            refreshLayout.autoRefresh()
                        }
                    }, pinTuanJoinInfo.limitTime)


                }
                2 -> {
                    tvPinTuanInfo.text = "【${pinTuanJoinInfo.limitPeopleNum}人团】 拼团成功，共有${pinTuanJoinInfo.currentPeopleNum}位好友一起参团"
                }
                3 -> {
                    tvPinTuanInfo.text = "【${pinTuanJoinInfo.limitPeopleNum}人团】 拼团失败，离成团还差${pinTuanJoinInfo.limitPeopleNum - pinTuanJoinInfo.currentPeopleNum}人"
                }
            }

        } else {
            helper.setVisible(R.id.layoutPinTuan, false)
        }
    }

    override fun notifyItemChanged(position: Int) {
        // This is the callback the presenter uses to redraw one row, such as after a print status
        // change.
        adapter.notifyItemChanged(position)
    }
}
