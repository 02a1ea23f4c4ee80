/*
 * Shows the details of one past order and lets the shop act on it. onCreate reads the "orderId"
 * and "orderType" extras, binds the views and click handlers, and then starts an
 * OrderInfoHistoryRequest. Its onOK callback stores orderInfo, loads the goods into
 * OrderGoodsAdapter and calls setValue to fill every field. orderInfo stays null until that
 * callback runs, so the remark, call and copy handlers depend on a successful load. setValue also
 * sets payType, which both clipboard builders read, and type, which the adapter reads.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.OrderInfoHistoryRequest;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

public class OrderHistoryInfoAct extends BasicAct {

    private TextView txtTitle;
    private ImageView icon;
    private SimpleDraweeView imgUserHead;
    private TextView txtIncome;
    private TextView txtTotal;
    private TextView txtYouhui;
    private View txtCall;
    private TextView txtIncomeDesc;
    private TextView txtUserName;
    private TextView txtRemark;
    private TextView txtNameInfo;
    private TextView txtAddress;
    private TextView txtNotes;
    private TextView txtOrderId;
    private TextView txtTime;
    private TextView txtPyaType;
    private TextView txtReserveTime;
    private TextView txtPriceName;
    private TextView txt_totals;
    private TextView txt_yunfei;
    private TextView btnCopyInfo;
    private LinearLayout shoukuanma;
    /**
     * Labels for the shop's quick-remark codes, used one-based: code "1" maps to the first entry
     * and code "4" to the last; shopFastRemark ignores any other code.
     */
    private String[] lables = {"我已发货", "买家已取货", "买家已经付款","买家取消订单"};
    private View view_content, view_notes, viewYunfei;
    private OrderInfo orderInfo;
    private RecyclerView rl;
    private OrderGoodsAdapter mAdapter;
    private long orderId;
    private View btnBack;
    private TextView btnWriteRemark;
    /**
     * Starts as the "orderType" extra (0 when absent) and is replaced by the order's product type
     * once the request succeeds; value 5 hides the freight row and the per-item counts.
     */
    private int type;
    private String remark;
    /**
     * Set only in setValue from the pay method, so it is null until the order has loaded; both
     * clipboard texts append it as is.
     */
    private String payType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.win_history_order_info);

        Intent intent = getIntent();
        type = intent.getIntExtra("orderType", 0);
        // A missing "orderId" extra leaves this at 0, and that value is still sent to the server
        // request below.
        orderId = intent.getLongExtra("orderId", 0);

        txtTitle = findViewById(R.id.txt_title);
        imgUserHead = findViewById(R.id.head);
        txtIncome = findViewById(R.id.txt_income);
        txtIncomeDesc = findViewById(R.id.txt_income_desc);
        txtRemark = findViewById(R.id.txt_remark);
        btnBack = findViewById(R.id.btn_back);
        btnWriteRemark = findViewById(R.id.btn_write_remark);
        txtUserName = findViewById(R.id.txt_nick_name);
        txtNameInfo = findViewById(R.id.txt_name_info);
        txtAddress = findViewById(R.id.txt_address);
        txtPriceName = findViewById(R.id.txt_price_name);
        txtNotes = findViewById(R.id.txt_notes);
        view_notes = findViewById(R.id.view_notes);
        txtOrderId = findViewById(R.id.txt_orderId);
        txtTime = findViewById(R.id.txt_time);
        txtPyaType = findViewById(R.id.txt_pya_type);
        txtTotal = findViewById(R.id.txt_total);
        txtYouhui = findViewById(R.id.txt_youhui);
        txtReserveTime = findViewById(R.id.txt_reserve_time);
        txtCall = findViewById(R.id.txt_call);
        txt_totals=findViewById(R.id.txt_totals);
        txt_yunfei=findViewById(R.id.txt_yunfei);
        btnCopyInfo=findViewById(R.id.btn_copy_info);
        view_content = findViewById(R.id.view_content);
        viewYunfei = findViewById(R.id.view_yunfei);
        shoukuanma = findViewById(R.id.shoukuanma);
        icon = findViewById(R.id.imageView);

        rl = findViewById(R.id.recycle_view);
        rl.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderGoodsAdapter(R.layout.item_order_goods);
        mAdapter.openLoadAnimation(new CustomAnimation());
        rl.setAdapter(mAdapter);
        rl.setNestedScrollingEnabled(false);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderHistoryInfoAct.this.finish();
            }
        });


        btnWriteRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the remark editor with the current quick codes and free remark. The
                // callback's results[0] is the text to display, results[1] the new quick codes and
                // results[2] the new free remark. Both are written back into orderInfo so the next
                // edit starts from them. This relies on orderInfo having been loaded.
                OrderRemarkAct.start(OrderHistoryInfoAct.this, orderId, orderInfo.getShopFastRemark(), orderInfo.getShopRemark(), new ParamCallBack<String[]>() {
                    @Override
                    public void onCall(String[] results) {

                        // An empty result shows the same placeholder that setValue uses when there
                        // is no remark.
                        if (TextUtils.isEmpty(results[0])) {
                            txtRemark.setText("无");
                        } else {
                            txtRemark.setText(results[0]);
                        }

                        orderInfo.setShopFastRemark(results[1]);
                        orderInfo.setShopRemark(results[2]);

                    }
                });
            }
        });
        txtCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(orderInfo.getMobilePhone());
            }
        });
        shoukuanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoukuanmaAct.start(OrderHistoryInfoAct.this);

            }
        });

        btnCopyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                ClipData mClipData=null;
                // A non-empty reservation time selects the appointment summary; otherwise the
                // goods summary is copied.
                if (!StringUtil.isEmpty(orderInfo.getReserveTime())) {
                    mClipData = ClipData.newPlainText("yam", copyYuYueInfo());
                }else{
                    mClipData = ClipData.newPlainText("yam", copyGoodsInfo());
                }

                // Replaces whatever the clipboard held before with the selected summary text.
                cmb.setPrimaryClip(mClipData);
                ViewUtils.showToast("成功复制到粘贴板");
            }
        });


        // Declared final because the listener reads the parsed order and goods from this same
        // request object.
        final OrderInfoHistoryRequest request = new OrderInfoHistoryRequest(orderId);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // The content container becomes visible only after a successful response.
                view_content.setVisibility(View.VISIBLE);
                orderInfo = request.getOrderInfo();
                orderInfo.setOrderId(orderId);
                // Overwritten before setNewData so that convert already sees the product type when
                // it binds rows.
                type = orderInfo.getProductType();

                mAdapter.setNewData(request.getGoodsList());

                // Must run after orderInfo is assigned, because it reads every field and also sets
                // payType for the copy actions.
                setValue();

            }

            @Override
            public void onFail(int errType) {
                // Any failure closes the screen instead of showing an empty order.
                finish();
            }
        });
        request.start();
    }


    /**
     * 复制商品明细信息
     */
    private String copyGoodsInfo() {

        // Each item becomes "name，attr，xcount", with the attribute part dropped when empty, and
        // items are joined by "/". For example, A (attr red, count 2) and B (no attr, count 1)
        // give "A，red，x2/B，x1".
        List<OrderGoods> mList = mAdapter.getData();
        int size = mList.size();
        StringBuilder shopBuilder = new StringBuilder();
        OrderGoods goods;

        for (int i = 0; i < size; i++) {
            goods = mList.get(i);

            // The only difference between the two branches is that items after the first get a
            // leading "/" separator.
            if (i == 0) {
                shopBuilder.append(goods.getProductName());
                shopBuilder.append("，");
                if(!TextUtils.isEmpty(goods.getProductAttrName())) {
                    shopBuilder.append(goods.getProductAttrName());
                    shopBuilder.append("，");
                }
                shopBuilder.append("x");
                shopBuilder.append(goods.getProductCount());
            } else {
                shopBuilder.append("/");
                shopBuilder.append(goods.getProductName());
                shopBuilder.append("，");
                if(!TextUtils.isEmpty(goods.getProductAttrName())) {
                    shopBuilder.append(goods.getProductAttrName());
                    shopBuilder.append("，");
                }
                shopBuilder.append("x");
                shopBuilder.append(goods.getProductCount());
            }

        }


        // Each field starts on its own line, in a fixed order from order number to total.
        StringBuilder result=new StringBuilder();
        result.append("订单号：");
        result.append(orderInfo.getOrderNo());

        result.append("\n");
        result.append("交易时间：");
        result.append(TimeUtil.formatTimeYMDHMS(orderInfo.getBuyTime()));


        result.append("\n");
        result.append("商品信息：");
        result.append(shopBuilder.toString());

        result.append("\n");
        result.append("买家昵称：");
        result.append(orderInfo.getNickName());


        result.append("\n");
        result.append("买家姓名：");
        result.append(orderInfo.getConsigneeName());


        result.append("\n");
        result.append("联系电话：");
        result.append(orderInfo.getMobilePhone());

        result.append("\n");
        result.append("地址：");
        // An empty or null address is written as "-" so the line is never blank.
        if(!TextUtils.isEmpty(orderInfo.getAddress())) {
            result.append(orderInfo.getAddress());
        }else{
            result.append("-");
        }

        result.append("\n");
        result.append("支付方式：");
        result.append(payType);


        result.append("\n");
        result.append("商品总额：");
        result.append(StringUtil.getRMBPrice(orderInfo.getProductOriginalPrice()));


        // The discount is the original price minus the product price, always printed with a
        // leading minus. For example, 50.00 and 45.00 give "-" plus 5.00 formatted. Unlike
        // setValue, this value is not clamped at zero.
        BigDecimal youhuiPrice = orderInfo.getProductOriginalPrice().subtract(orderInfo.getProductPrice());

        result.append("\n");
        result.append("优惠：");
        result.append("-");
        result.append(StringUtil.getRMBPrice(youhuiPrice));



        result.append("\n");
        result.append("运费：");
        result.append(StringUtil.getRMBPrice(orderInfo.getFreight()));

        result.append("\n");
        result.append("合计：");
        result.append(StringUtil.getRMBPrice(orderInfo.getAmount()));

        return result.toString();
    }


    /**
     * 复制预约信息
     */
    private String copyYuYueInfo(){

        // Uses only the first goods entry, so the goods list must be non-empty; get(0) on an empty
        // list throws IndexOutOfBoundsException.
        OrderGoods goods= mAdapter.getData().get(0);

        StringBuilder result=new StringBuilder();
        result.append("订单号：");
        result.append(orderInfo.getOrderNo());


        result.append("\n");
        result.append("交易时间：");
        result.append(TimeUtil.formatTimeYMDHMS(orderInfo.getBuyTime()));


        result.append("\n");
        result.append("服务信息你：");
        result.append(goods.getProductName());

        result.append("\n");
        result.append("买家昵称：");
        result.append(orderInfo.getNickName());


        result.append("\n");
        result.append("买家姓名：");
        result.append(orderInfo.getConsigneeName());


        result.append("\n");
        result.append("联系电话：");
        result.append(orderInfo.getMobilePhone());


        result.append("\n");
        result.append("预约时间：");
        // The reservation time is copied exactly as received, without the time formatting applied
        // to the buy time.
        result.append(orderInfo.getReserveTime());

        result.append("\n");
        result.append("支付方式：");
        result.append(payType);


        result.append("\n");
        result.append("服务金额：");
        result.append(StringUtil.getRMBPrice(orderInfo.getProductOriginalPrice()));


        result.append("\n");
        result.append("合计：");
        result.append(StringUtil.getRMBPrice(orderInfo.getAmount()));




        return result.toString();
    }

    private void setValue() {

        txtTitle.setText("订单详情");

        String productPrice = StringUtil.getRMBPrice(orderInfo.getAmount());//实付金额
        String total = StringUtil.getRMBPrice(orderInfo.getProductOriginalPrice());//商品总额
        String yunfei = StringUtil.getRMBPrice(orderInfo.getFreight());
        // Despite its name, this holds the formatted product price; it is used only as the
        // fallback total when the original price is not positive.
        String youhui = StringUtil.getRMBPrice(orderInfo.getProductPrice());


        //有预约时间时显示预约时间
        if (!StringUtil.isEmpty(orderInfo.getReserveTime())) {
            // For appointment orders, the price label is renamed and the reservation row and its
            // divider are shown. Otherwise they keep the visibility the layout gives them.
            View line_time_top = findViewById(R.id.line_time_top);
            View view_reserve_time = findViewById(R.id.view_reserve_time);
            txtPriceName.setText("服务金额");
            txtReserveTime.setText("预约时间  " + orderInfo.getReserveTime());
            line_time_top.setVisibility(View.VISIBLE);
            view_reserve_time.setVisibility(View.VISIBLE);
        }

        BigDecimal youhuiPrice = orderInfo.getProductOriginalPrice().subtract(orderInfo.getProductPrice());

        // A zero or negative difference shows a fixed zero discount. For example, original 100 and
        // price 80 show "-" plus 20 formatted.
        if (youhuiPrice.compareTo(BigDecimal.ZERO) > 0) {
            txtYouhui.setText("-" + StringUtil.getRMBPrice(youhuiPrice));
        } else {
            txtYouhui.setText("-" + "¥0.00");
        }

        txtNameInfo.setText(orderInfo.getConsigneeName() + "   " + orderInfo.getMobilePhone());
        txtOrderId.setText(orderInfo.getOrderNo());
        txtTime.setText(TimeUtil.formatTimeYMDHMS(orderInfo.getBuyTime()));

        // The buyer's note section appears only when the buyer left a note.
        if (!TextUtils.isEmpty(orderInfo.getCustomerRemark())) {
            view_notes.setVisibility(View.VISIBLE);
            txtNotes.setText(orderInfo.getCustomerRemark());
        }

        //备注信息
        remark = shopFastRemark(orderInfo.getShopFastRemark(), orderInfo.getShopRemark());

        // remark merges the quick codes and the free remark through shopFastRemark; an empty
        // result shows the placeholder.
        if (TextUtils.isEmpty(remark)) {
            txtRemark.setText("无");
        } else {
            txtRemark.setText(remark);
        }


        imgUserHead.setImageURI(orderInfo.getAvatar());

        if (!TextUtils.isEmpty(orderInfo.getNickName())) {
            txtUserName.setText(orderInfo.getNickName());
        }

        //商品总额
        if (orderInfo.getProductOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
            txtTotal.setText(total);
        } else {
            // When the original price is zero or less, the product price is shown as the goods
            // total instead.
            txtTotal.setText(youhui);
        }

        txt_totals.setText("合计：" + productPrice);//合计金额
        txtIncome.setText(productPrice);//实收金额


        // Product type 5 hides the freight row; the adapter uses the same test to hide item
        // counts.
        if (type != 5) {
            txt_yunfei.setText(yunfei);//运费
        } else {
            viewYunfei.setVisibility(View.GONE);
        }

        //支付方式
        switch (orderInfo.getPayMethod()) {
            // Pay methods 1 and 3 share the online-payment branch and hide the payment-code entry.
            // Method 3 also hides freight and address. Method 2 is cash on delivery. Any other
            // value is treated as in-store payment, which hides freight and address.
            case 1:
            case 3:
                txtIncomeDesc.setText("钱款已打入您的微信支付账户");
                payType = "微信支付";
                shoukuanma.setVisibility(View.GONE);
                if(orderInfo.getPayMethod() == 3){
                    viewYunfei.setVisibility(View.GONE);
                    txtAddress.setVisibility(View.GONE);
                }
                break;
            case 2:
                //货到付款
                txtIncomeDesc.setText("待收款");
                payType="货到付款";
                break;
            default:
                txtIncomeDesc.setText("待收款");
                payType="到店支付";
                //到店支付
                viewYunfei.setVisibility(View.GONE);
                txtAddress.setVisibility(View.GONE);
                break;
        }
        //支付类型
        txtPyaType.setText(payType);


        // This check runs after the switch, so an empty address always hides the address view and
        // shows the person icon. A non-empty address only sets the text, so a view hidden by the
        // switch stays hidden.
        if (TextUtils.isEmpty(orderInfo.getAddress())) {
            txtAddress.setVisibility(View.GONE);
            icon.setBackgroundResource(R.drawable.people);
        } else {
            txtAddress.setText(orderInfo.getAddress());
            icon.setBackgroundResource(R.drawable.dingwei);
        }


    }


    /**
     * Splits the comma-separated quick codes, maps each code from 1 to the label count onto a
     * label, and joins them with "。", then appends the free remark with the same separator. For
     * example, "1,x,7" with remark "ok" gives the first label, then "。ok"; "x" fails to parse and
     * 7 is out of range. With no codes, Remark is returned unchanged, even if null.
     */
    private String shopFastRemark(String shopFastRemark, String Remark) {

        if (TextUtils.isEmpty(shopFastRemark)) {
            return Remark;
        }

        int sub;
        String[] shopFastRemarks = shopFastRemark.split(",");

        int length = shopFastRemarks.length;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            try {
                sub = Integer.parseInt(shopFastRemarks[i]);

                // The range check keeps sub - 1 a valid index into lables.
                if (sub >= 1 && sub <= lables.length) {
                    // The separator goes only between entries, never before the first one.
                    if (builder.length() > 0) {
                        builder.append("。");
                    }
                    builder.append(lables[sub - 1]);
                }

            } catch (NumberFormatException e) {
            }

        }

        // The free remark is added after all labels, so it always comes last.
        if (!TextUtils.isEmpty(Remark)) {
            if (builder.length() > 0) {
                builder.append("。");
            }
            builder.append(Remark);
        }

        return builder.toString();
    }


    /**
     * 订单商品信息适配器
     */
    class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoods, BaseViewHolder> {

        public OrderGoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderGoods item) {

            SimpleDraweeView img = helper.getView(R.id.img_product);

            if (TextUtils.isEmpty(item.getImageUrl())) {
                // An empty URL sets an empty image URI rather than leaving the previous row's
                // picture in place.
                img.setImageURI("");
            } else {
                img.setImageURI(Uri.parse(item.getImageUrl()));
            }

            helper.<TextView>getView(R.id.txt_name).setText(item.getProductName());
            helper.<TextView>getView(R.id.txt_price).setText("¥ " + item.getProductPrice());
            // Rows on this screen never show the per-item reservation time.
            helper.setVisible(R.id.txt_reserve_time, false);

            TextView txtSku = helper.getView(R.id.txt_sku);

            if (!TextUtils.isEmpty(item.getProductAttrName())) {
                ViewUtils.setHtmlText(txtSku, item.getProductAttrName());
            } else {
                txtSku.setText("");
            }

            if (type != 5) {
                helper.<TextView>getView(R.id.txt_count).setText("x" + item.getProductCount());
            } else {
                helper.setVisible(R.id.txt_count, false);
            }

            // Activity types 1 to 3 each pick their own badge drawable; any other value hides the
            // badge.
            switch (item.getActivityType()) {
                case 1://限时购
                    helper.setBackgroundRes(R.id.iv_label, R.drawable.xsgbq);
                    helper.setVisible(R.id.iv_label, true);
                    break;
                case 2://砍价
                    helper.setBackgroundRes(R.id.iv_label, R.drawable.kjbq);
                    helper.setVisible(R.id.iv_label, true);
                    break;
                case 3://拼团
                    helper.setBackgroundRes(R.id.iv_label, R.drawable.ptbq);
                    helper.setVisible(R.id.iv_label, true);
                    break;
                default:
                    helper.setVisible(R.id.iv_label, false);
                    break;
            }


        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call, so no call permission is needed.
     */
    private void call(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    /**
     * The returned Observable comes from ActivityResultUtil's startForResult. The orderType passed
     * here applies only until the loaded order replaces type with its product type.
     */
    public static Observable<ActivityResultInfo> start(final FragmentActivity actionFragmentActivity,long orderId,int orderType) {

        Intent intent = new Intent(actionFragmentActivity, OrderHistoryInfoAct.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        return new ActivityResultUtil(actionFragmentActivity).startForResult(intent);

    }

    /**
     * This overload sends no "orderType", so type is 0 until the order loads.
     */
    public static void start(final Activity activity, long orderId) {

        Intent intent = new Intent(activity, OrderHistoryInfoAct.class);
        intent.putExtra("orderId", orderId);
        ViewUtils.startActivity(intent, activity);

    }

    /**
     * Only calls the superclass; no result data is set before the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
