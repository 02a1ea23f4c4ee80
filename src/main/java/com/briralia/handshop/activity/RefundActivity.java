/*
 * Shows a refund screen for one order and submits one of two things: a merchant's agree-or-reject
 * decision on an existing refund, or a new refund request with a chosen cause. One start method
 * passes a ready RefundOrder in handler mode. The other passes only an order id and returns an
 * Observable of the activity result. initView reads the intent extras and then either fills the
 * views straight from the RefundOrder or asks the presenter for order details, which arrive in
 * initOrderValue. refundHandler, refundOrder and orderInfoData form the shared state that refund()
 * reads to choose which presenter call to make, while agree and reject switch which inputs are
 * visible.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.modle.order.RefundOrder;
import com.briralia.handshop.mvp.contract.RefundContract;
import com.briralia.handshop.mvp.presenter.RefundPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TvCheckBox;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RefundActivity extends BasicAct<RefundPresenter> implements RefundContract.View, View.OnClickListener {
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btn_image_right)
    ImageView btnImageRight;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.ivGoodsImage)
    ImageView ivGoodsImage;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCopyOrderNo)
    TextView tvCopyOrderNo;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvCashCoupon)
    TextView tvCashCoupon;
    @BindView(R.id.layoutRefundPrice)
    RelativeLayout layoutRefundPrice;
    @BindView(R.id.tvRefundPrice)
    TextView tvRefundPrice;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.btnBottom)
    LinearLayout btnBottom;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tvAgree)
    TvCheckBox tvAgree;
    @BindView(R.id.tvReject)
    TvCheckBox tvReject;
    @BindView(R.id.layoutRefundWay)
    LinearLayout layoutRefundWay;
    @BindView(R.id.tvRefundWay)
    TextView tvRefundWay;
    @BindView(R.id.layoutHandlerWay)
    LinearLayout layoutHandlerWay;
    @BindView(R.id.tvRefundCause)
    TextView tvRefundCause;
    @BindView(R.id.tvRemarkRefundCause)
    EditText tvRemarkRefundCause;
    @BindView(R.id.layoutRemarkRefundCause)
    LinearLayout layoutRemarkRefundCause;
    @BindView(R.id.layoutCause)
    LinearLayout layoutCause;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * True when reviewing an existing refund, false when applying for one; it comes from the
     * intent and is forced to true by initOrderInfo.
     */
    boolean refundHandler;
    /**
     * Read only when no RefundOrder extra was passed; it defaults to 0.
     */
    long orderId;
    RefundOrder refundOrder;
    OrderInfoData orderInfoData;
    /**
     * Choices for the cause picker. selectCause uses the first entry as its default, so the list
     * must not be empty.
     */
    ArrayList<String> mKeyValues = new ArrayList<>();
    /**
     * A value of 1 selects goods-order wording (item count, out-of-stock cause); any other value
     * selects appointment wording.
     */
    int orderType;

    @Override
    protected int layoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected RefundPresenter initPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected void initView() {
        txtTitle.setText("退款");
        refundOrder = (RefundOrder) getIntent().getSerializableExtra("refundOrder");
        refundHandler = getIntent().getBooleanExtra("refundHandler", false);
        orderId = getIntent().getLongExtra("orderId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        // The notes are joined with <br> and rendered as HTML by ViewUtils.setHtmlText.
        StringBuilder builder = new StringBuilder();
        builder.append("1、暂时仅支持订单全额退款");
        builder.append("<br>2、暂不支持线上退货，请与买家协商退货后再确认退款");
        builder.append("<br>3、退款成功后，退款的金额将原路退回买家的支付账户");
        // In HTML, &emsp; and &#8194; are an em space and an en space. They indent the wrapped
        // continuation line under its numbered item.
        builder.append("<br>4、退款后商品的库存数不会返还，请商家自行控制商品<br>&emsp;&#8194;库存");
        builder.append("<br>5、商品的销量数在订单完成后会增加，已完成再退款的<br>&emsp;&#8194;订单销量数不会减扣");
        builder.append("<br>6、用户未支付的订单取消后优惠券会返还，已支付再退<br>&emsp;&#8194;款的订单优惠券不会返还");

        builder.append("<br>7、优惠券金额不可退，只退订单实际支付金额(包含运费)");
        builder.append("<br>8、退款成功后订单关闭，不可恢复原状态");
        builder.append("<br>9、已完成且产生返佣的订单退款金币不退，请商家自行<br>&emsp;&#8194;控制风险和分销成本");
        ViewUtils.setHtmlText(tvDesc, builder.toString());

        // If a RefundOrder was passed, the views are filled at once; otherwise they stay unfilled
        // until the presenter answers through initOrderValue.
        if (refundOrder != null) {
            initOrderInfo(refundOrder);
        } else {
            mPresenter.orderInfo(orderId);
        }
        // The agree() call below sets the same checkbox states and also lays out the agree-mode
        // views.
        tvAgree.setCheckBoxState(true);
        tvReject.setCheckBoxState(false);


        tvAgree.setOnClickListener(this);
        tvReject.setOnClickListener(this);
        submit.setOnClickListener(this);
        tvCopyOrderNo.setOnClickListener(this);
        // agree() clears layoutCause's click listener, so this must run before initOrderValue can
        // re-register that listener in apply mode.
        agree();
        // initCause appends to mKeyValues, so calling it a second time would duplicate the
        // choices.
        initCause(orderType);
    }

    /**
     * Each order type gets three choices, and both lists end with "其他原因", the text that refund()
     * and selectCause check for.
     */
    private void initCause(int orderType) {
        if (orderType == 1) {
            mKeyValues.add("缺货");
            mKeyValues.add("双方协商一致");
            mKeyValues.add("其他原因");
        } else {
            mKeyValues.add("无法在预约时间到店");
            mKeyValues.add("双方协商一致");
            mKeyValues.add("其他原因");
        }
    }

    @Override
    public void onClick(View v) {
        // layoutCause is registered only in apply mode, and the other four views are registered in
        // initView.
        switch (v.getId()) {
            case R.id.submit:
                refund();
                break;
            case R.id.tvAgree:
                agree();
                break;
            case R.id.tvReject:
                reject();
                break;
            case R.id.layoutCause:
                selectCause();
                break;
            case R.id.tvCopyOrderNo:
                // Until the order data exists, refundOrder is null and a copy click does nothing.
                if (refundOrder == null) break;
                ViewUtils.copyData(refundOrder.getOrderNo(), this);
                ViewUtils.showToast("订单号复制成功");
                break;
        }
    }

    private void refund() {
        // Nothing is submitted until refundOrder is set, either from the intent extra or from
        // initOrderValue.
        if (refundOrder == null) return;
        if (refundHandler) {
            // Rejecting needs a written reason, but agreeing does not; the presenter then receives
            // 2 for agree and 1 for reject.
            if (!tvAgree.isCheck() && TextUtils.isEmpty(tvRemarkRefundCause.getText().toString())) {
                ViewUtils.showToast("请填写拒绝原因");
                return;
            }
            //同意||拒绝
            mPresenter.refundHandler(refundOrder.getAmount(), refundOrder.getOrderNo(), tvRemarkRefundCause.getText().toString(), tvAgree.isCheck() ? 2 : 1);
        } else {
            // The shown cause text is compared against literals: "请选择" is the placeholder set in
            // initOrderValue, and it means no cause has been picked yet.
            String s = tvRefundCause.getText().toString();
            if (s.equals("请选择")) {
                ViewUtils.showToast("请选择退款原因");
                return;
            }
            // Only the "其他原因" choice also requires the free-text remark.
            if (s.equals("其他原因") && TextUtils.isEmpty(tvRemarkRefundCause.getText().toString())) {
                ViewUtils.showToast("请填写退款原因");
                return;
            }
            // The order number comes from orderInfoData, which is set only in apply mode; the
            // amount comes from the RefundOrder that initOrderValue built from the same order.
            mPresenter.orderRefund(refundOrder.getAmount(), s, orderInfoData.getOrderInfo().getOrderNo(), tvRemarkRefundCause.getText().toString());
        }
    }

    private void selectCause() {
        // The first cause is preselected in the picker.
        BottomPickviewDialog dialog = new BottomPickviewDialog(mKeyValues, mKeyValues.get(0));
        dialog.show();
        // On confirm, the cause text changes from the grey placeholder to dark text, and the
        // remark box appears only for "其他原因".
        dialog.setListener(new BottomPickviewDialog.OnOkListener() {
            @Override
            public void onClick(String text) {
                tvRefundCause.setText(text);
                tvRefundCause.setTextColor(Color.parseColor("#555555"));
                if (text.equals("其他原因")) {
                    layoutRemarkRefundCause.setVisibility(View.VISIBLE);
                } else {
                    layoutRemarkRefundCause.setVisibility(View.GONE);
                }
            }
        });
    }

    private void agree() {
        // Once this runs, the cause row cannot be tapped until initOrderValue registers it again.
        layoutCause.setOnClickListener(null);

        submit.setText("确认退款");
        tvAgree.setCheckBoxState(true);
        tvReject.setCheckBoxState(false);
        layoutCause.setVisibility(View.VISIBLE);
        // In agree mode no remark is collected, and the refund way and amount are shown.
        layoutRemarkRefundCause.setVisibility(View.GONE);
        layoutRefundWay.setVisibility(View.VISIBLE);
        layoutRefundPrice.setVisibility(View.VISIBLE);


    }

    /**
     * Reject mode shows the remark box with a rejection hint and hides the cause, amount and
     * refund way.
     */
    private void reject() {
        submit.setText("拒绝退款");
        tvRemarkRefundCause.setHint("请填写拒绝原因...");

        tvAgree.setCheckBoxState(false);
        tvReject.setCheckBoxState(true);
        layoutCause.setVisibility(View.GONE);
        layoutRemarkRefundCause.setVisibility(View.VISIBLE);
        layoutRefundWay.setVisibility(View.GONE);
        layoutRefundPrice.setVisibility(View.GONE);
    }

    /**
     * Hides layoutHandlerWay; this is called in apply mode and when the refund info type is 2.
     */
    private void orderRefund() {
        layoutHandlerWay.setVisibility(View.GONE);
    }


    /**
     * Handler-mode entry; refundOrder must be non-null because its type is read. The extra keys
     * must match those read in initView.
     */
    public static void start(Activity mAct, RefundOrder refundOrder) {
        Intent intent = new Intent(mAct, RefundActivity.class);
        intent.putExtra("refundOrder", refundOrder);
        intent.putExtra("refundHandler", true);
        intent.putExtra("orderType", refundOrder.getType());
        ViewUtils.startActivity(intent, mAct);
    }

    /**
     * Apply-mode entry: no refundHandler extra is put, so initView reads false, and the result
     * reaches the caller through the returned Observable.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity fa, long orderId, int type) {
        Intent intent = new Intent(fa, RefundActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", type);
        return new ActivityResultUtil(fa).startForResult(intent);
    }

    @Override
    public void handlerSuccess() {
        // After the presenter reports success, a notice dialog is shown and the activity finishes
        // once the dialog emits.
        CommonConfirmDialog.buildKnow(this, false).setAlertStr("发起退款成功！退款可能会有延迟，请稍后刷新订单列表查看退款进度。").rxShow().subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void fire(Boolean aBoolean) {
                finish();
            }
        });
    }

    private void initOrderInfo(RefundOrder refundOrder) {
        // Any order that already has refund info is handled in handler mode, even if the screen
        // was opened by order id.
        refundHandler = true;
        tvRefundPrice.setText(StringUtil.getRMBPrice(refundOrder.getAmount()));
        // getRefundInfo() must be non-null here. The apply time is shown only when it is positive;
        // otherwise the view keeps its layout visibility.
        if (refundOrder.getRefundInfo().getRefundApplyTime() > 0) {
            tvApplyTime.setVisibility(View.VISIBLE);
            tvApplyTime.setText("申请时间：" + TimeUtil.formatTime("yyyy-M-d HH:mm:ss", refundOrder.getRefundInfo().getRefundApplyTime()));
        }

        // A refund info type of 2 hides the handler section.
        if (refundOrder.getRefundInfo().getType() == 2) {
            orderRefund();
        }
        setFreight(refundOrder.getFreight());
        tvRefundCause.setText(refundOrder.getApplyReason());
        tvRefundCause.setTextColor(Color.parseColor("#555555"));

        ImageProxy.load(refundOrder.getImageUrl(), ivGoodsImage);
        tvGoodsName.setText(refundOrder.getGoodsName());
        if (orderType == 1) {
            tvGoodsCount.setText("共" + refundOrder.getGoodsCount() + "件");
        } else {
            tvGoodsCount.setText("预约服务");
        }

        tvUserInfo.setText("联系人：" + refundOrder.getConsigneeName() + " " + refundOrder.getMobilePhone());
        tvOrderNo.setText("订单号：" + refundOrder.getOrderNo());
    }

    /**
     * Hides the freight line when the value is null, zero or negative, so 0.00 hides it and 5
     * shows it; the method never makes the line visible again.
     */
    public void setFreight(BigDecimal freight) {
        if (freight != null && freight.compareTo(BigDecimal.ZERO) > 0) {
            tvFreight.setText("含运费 " + StringUtil.getRMBPrice(freight));
        } else {
            tvFreight.setVisibility(View.GONE);

        }
    }

    /**
     * couponAmount must be non-null; the coupon line is shown only for a positive amount, using
     * the format_has_cash_coupon string.
     */
    private void setCashCoupon(BigDecimal couponAmount) {
        if (couponAmount.compareTo(BigDecimal.ZERO) > 0) {
            tvCashCoupon.setVisibility(View.VISIBLE);
            tvCashCoupon.setText(String.format(getString(R.string.format_has_cash_coupon), StringUtil.getRMBPrice(couponAmount)));
        } else {
            tvCashCoupon.setVisibility(View.GONE);
        }
    }


    @Override
    public void initOrderValue(OrderInfoData data) {
        // Kept so that refund() can read the order number in apply mode.
        this.orderInfoData = data;
        // A RefundOrder is built from the response so that refund(), order-number copying and
        // initOrderInfo all work from the same object.
        refundOrder = new RefundOrder();
        refundOrder.setOrderNo(data.getOrderInfo().getOrderNo());
        refundOrder.setAmount(data.getOrderInfo().getAmount());
        // Refund info present means an existing refund, which is handled through initOrderInfo.
        // Both branches read the first item of the goods list, so that list must not be empty.
        if (data.getOrderInfo().getRefundInfo() != null) {
            refundOrder.setRefundInfo(data.getOrderInfo().getRefundInfo());
            refundOrder.setImageUrl(data.getGoodsList().get(0).getImageUrl());
            refundOrder.setGoodsName(data.getGoodsList().get(0).getProductName());
            refundOrder.setConsigneeName(data.getOrderInfo().getConsigneeName());
            refundOrder.setGoodsCount(data.getGoodsCount());
            refundOrder.setMobilePhone(data.getOrderInfo().getMobilePhone());
            refundOrder.setFreight(data.getOrderInfo().getFreight());
            initOrderInfo(refundOrder);
        } else {
            // With no refund info this is apply mode: the cause shows a grey placeholder, and the
            // cause row becomes tappable with a right-hand arrow drawable.
            tvRefundPrice.setText(StringUtil.getRMBPrice(data.getOrderInfo().getAmount()));
            setFreight(data.getOrderInfo().getFreight());
            tvRefundCause.setText("请选择");
            tvRefundCause.setTextColor(Color.parseColor("#aaaaaa"));
            layoutCause.setOnClickListener(this);
            ViewUtils.setTextDrawableRight(this, tvRefundCause, R.drawable.turn);


            ImageProxy.load(data.getGoodsList().get(0).getImageUrl(), ivGoodsImage);
            tvGoodsName.setText(data.getGoodsList().get(0).getProductName());
            if (orderType == 1) {
                tvGoodsCount.setText("共" + data.getGoodsCount() + "件");
            } else {
                tvGoodsCount.setText("预约服务");
            }
            tvUserInfo.setText("联系人：" + data.getOrderInfo().getConsigneeName() + " " + data.getOrderInfo().getMobilePhone());
            tvOrderNo.setText("订单号：" + data.getOrderInfo().getOrderNo());
            // The handler section is hidden because an applicant does not agree or reject.
            orderRefund();
        }

    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for the view contract.
        return this;
    }
}
