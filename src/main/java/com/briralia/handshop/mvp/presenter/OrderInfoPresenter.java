/*
 * Presents one order's detail screen: it loads the order from the server into the view, marks the
 * order complete and reloads it, and turns the order into a plain-text summary that it puts on the
 * clipboard. Every request and the clipboard write reach the view through the field set by
 * takeView, so takeView must run before any of them and nothing should be called after dropView
 * clears it. copyInfo picks one of two text builders, one for reservation orders and one for goods
 * orders, and builds the text off the main thread before copying it. shopFastRemark and call are
 * standalone helpers: one joins preset remark phrases and the other opens the phone dialer.
 */
package com.briralia.handshop.mvp.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.mvp.contract.OrderInfoContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

public class OrderInfoPresenter implements OrderInfoContract.Presenter {

    /**
     * Set by takeView and cleared by dropView; each method reads it for its lifecycle and context,
     * so a call while it is null throws a NullPointerException.
     */
    OrderInfoContract.View view;

    @Override
    public void orderInfo(long orderId) {
        // The request is disposed when the view's lifecycle reaches ON_DESTROY, so a late response
        // is not delivered to a destroyed screen.
        HttpApiService.api.orderInfo(orderId)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderInfoData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(OrderInfoData data) {
                        view.initOrderValue(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any load error closes the screen after the toast, so the detail view is
                        // never left open without order data.
                        ViewUtils.showToast("加载数据失败");
                        view.closeActivity();
                    }
                });
    }

    /**
     * 复制订单数据
     */
    @Override
    public void copyInfo(List<OrderGoods> goods, OrderInfo orderInfo, String payWay) {
        // The text is built inside create so that, with the subscribeOn(Schedulers.io()) below,
        // the string building runs on an IO thread; in RxJava the upstream-most subscribeOn
        // decides where create runs.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Because && binds tighter than ||, an order counts as a reservation when it has a
                // reserve-time string and carryType is not 3, or when it has a reserve info object
                // at all; e.g. carryType 3 with a reserve time and no info object goes to the
                // goods text.
                if (!StringUtil.isEmpty(orderInfo.getReserveTime()) && orderInfo.getCarryType() != 3 || orderInfo.getGoodsReserveInfoDto() != null) {  //如果是预约
                    emitter.onNext(copyYuYueInfo(goods, orderInfo, payWay));
                } else {
                    emitter.onNext(copyGoodsInfo(goods, orderInfo, payWay));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(HttpApiService.schedulersTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle())))
                .subscribe(new BaseObserver<String>(view.getContext(), true) {
                    @Override
                    protected void fire(String data) {
                        ClipboardManager manager = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("yam", data);
                        manager.setPrimaryClip(clipData);
                        ViewUtils.showToast("成功复制到粘贴板");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ViewUtils.showToast("复制失败");
                    }
                });
    }

    @Override
    public void completedOrder(long orderId, int status) {
        // Sends status 6, the same threshold at or above which the copied text adds a completion
        // time; on success orderInfo reloads the whole detail so the view shows the new status.
        HttpApiService.api.newOrderUpdateStatus("","", "", orderId, 6)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<String>(view.getContext(), true) {
                    @Override
                    public void onSucceed(String data) {
                        ViewUtils.showToast("订单已完成");
                        orderInfo(orderId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server's refusal has had its toast from BaseObserver; RUNTIME_ERROR
                        // is a failed network call, which has not.
                        if (code == AppException.RUNTIME_ERROR) {
                            ViewUtils.showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
                        }
                    }
                });
    }

    /**
     * 复制预约订单信息
     */
    private String copyYuYueInfo(List<OrderGoods> goods, OrderInfo orderInfo, String payWay) {
        // Returns an empty string, which copyInfo still copies, when DataUtil.listIsNull rejects
        // goods or orderInfo is null; only the first goods item is used, for its product name.
        if (DataUtil.listIsNull(goods) || orderInfo == null) return "";
        OrderGoods goodInfo = goods.get(0);

        StringBuilder yuYueRemark = new StringBuilder();
        yuYueRemark.append("订单号：").append(orderInfo.getOrderNo());
        yuYueRemark.append("\n交易时间：").append(TimeUtil.formatTimeYMDHMS(orderInfo.getBuyTime()));
        // Statuses of 6 and above, the value completedOrder sends, add the completion time taken
        // from updateTime.
        if (orderInfo.getStatus() >= 6) {
            yuYueRemark.append("\n完成时间：").append(TimeUtil.formatTimeYMDHMS(orderInfo.getUpdateTime()));
        }

        yuYueRemark.append("\n服务信息：").append(goodInfo.getProductName());
        yuYueRemark.append("\n买家昵称：").append(TextUtils.isEmpty(orderInfo.getNickName()) ? "微信用户" : orderInfo.getNickName());
        yuYueRemark.append("\n预约人：").append(orderInfo.getConsigneeName());
        yuYueRemark.append("\n联系电话：").append(orderInfo.getMobilePhone());
        // The reserve-time string is the default; a positive start time in the reserve info
        // replaces it with a "yyyy-MM-dd HH:mm" value, and a positive end time appends "~HH:mm",
        // giving "start~end". With only an end time the result is reserveTime~end, or just ~end
        // when reserveTime is null.
        String yuYueTime = orderInfo.getReserveTime();
        if (orderInfo.getGoodsReserveInfoDto() != null) {
            if (orderInfo.getGoodsReserveInfoDto().getReserveTime() > 0) {
                yuYueTime = TimeUtil.formatTime("yyyy-MM-dd HH:mm", orderInfo.getGoodsReserveInfoDto().getReserveTime());
            }
            if (orderInfo.getGoodsReserveInfoDto().getReserveEndTime() > 0) {
                yuYueTime = new StringBuilder(yuYueTime == null ? "" : yuYueTime).append("~")
                        .append(TimeUtil.formatTime("HH:mm", orderInfo.getGoodsReserveInfoDto().getReserveEndTime())).toString();
            }

            yuYueRemark.append("\n预约时间：").append(yuYueTime);
            // The label is the info object's industry name, and the line appears only when an
            // employee name is set.
            if (!TextUtils.isEmpty(orderInfo.getGoodsReserveInfoDto().getEmployeeName())) {
                yuYueRemark.append("\n").append(orderInfo.getGoodsReserveInfoDto().getIndustryName()).append("：").append(orderInfo.getGoodsReserveInfoDto().getEmployeeName());
            }
            yuYueRemark.append("\n到店人数：").append(orderInfo.getGoodsReserveInfoDto().getPeopleCount());

        } else {
            yuYueRemark.append("\n预约时间：").append(orderInfo.getReserveTime());
        }
        // A zero service price prints "-" as the payment method instead of payWay.
        if (orderInfo.getProductPrice().compareTo(BigDecimal.ZERO) == 0) {
            yuYueRemark.append("\n支付方式：").append("-");
        } else {
            yuYueRemark.append("\n支付方式：").append(payWay);
        }
        yuYueRemark.append("\n服务金额：").append(StringUtil.getRMBPrice(orderInfo.getProductPrice()));
        yuYueRemark.append("\n合计：").append(StringUtil.getRMBPrice(orderInfo.getAmount()));
        return yuYueRemark.toString();
    }

    /**
     * 复制商品订单信息
     */
    private String copyGoodsInfo(List<OrderGoods> goods, OrderInfo orderInfo, String payWay) {
        // Same empty-string guard as copyYuYueInfo, but here every goods item is listed, not just
        // the first.
        if (DataUtil.listIsNull(goods) || orderInfo == null) return "";
        int size = goods.size();
        StringBuilder commodityBuilder = new StringBuilder();
        // The first item has no prefix and later items start with " /". For example, two items
        // give "A，red  x2 /B，  x1". Attribute separators "&#160;&#160;" become "，".
        for (int i = 0; i < size; i++) {
            OrderGoods goodInfo = goods.get(i);
            if (i == 0) {
                commodityBuilder.append(goods.get(i).getProductName()).append("，");
                if (!TextUtils.isEmpty(goodInfo.getProductAttrName())) {
                    commodityBuilder.append(goodInfo.getProductAttrName().replace("&#160;&#160;", "，"));
                }
                commodityBuilder.append("  x").append(goodInfo.getProductCount());
            } else {
                commodityBuilder.append(" /").append(goods.get(i).getProductName()).append("，");
                if (!TextUtils.isEmpty(goodInfo.getProductAttrName())) {
                    commodityBuilder.append(goodInfo.getProductAttrName().replace("&#160;&#160;", "，"));
                }
                commodityBuilder.append("  x").append(goodInfo.getProductCount());
            }
        }
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append("订单号：").append(orderInfo.getOrderNo());
        infoBuilder.append("\n交易时间：").append(TimeUtil.formatTimeYMDHMS(orderInfo.getBuyTime()));
        if (orderInfo.getStatus() >= 6) {
            infoBuilder.append("\n完成时间：").append(TimeUtil.formatTimeYMDHMS(orderInfo.getUpdateTime()));
        }
        infoBuilder.append("\n商品信息：").append(commodityBuilder.toString());
        infoBuilder.append("\n买家昵称：").append(TextUtils.isEmpty(orderInfo.getNickName()) ? "微信用户" : orderInfo.getNickName());
        // Carry types 1 and 3 use the fixed recipient label and then get the address block below;
        // other types use the order's own consignee label and fall back to the pickup label when
        // it is empty.
        if (orderInfo.getCarryType() != 1 && orderInfo.getCarryType() != 3) {
            if (TextUtils.isEmpty(orderInfo.getConsigneeItemName())) {
                infoBuilder.append("\n取货人：");
            } else {
                infoBuilder.append("\n").append(orderInfo.getConsigneeItemName()).append("：");
            }
        } else {
            infoBuilder.append("\n收货人：");
        }
        infoBuilder.append(orderInfo.getConsigneeName());
        infoBuilder.append("\n联系电话：").append(orderInfo.getMobilePhone());

        if (orderInfo.getCarryType() == 1 || orderInfo.getCarryType() == 3) {
            infoBuilder.append("\n地址：");
            if (!TextUtils.isEmpty(orderInfo.getAddress())) {
                infoBuilder.append(orderInfo.getAddress());
            } else {
                // An empty address prints "-".
                infoBuilder.append("-");
            }
            if (!TextUtils.isEmpty(orderInfo.getExpressName())) {
                infoBuilder.append("\n物流公司：").append(orderInfo.getExpressName());
                // The tracking number is left out when no number is set or the express name is
                // "商家配送"; without an express name neither line is written.
                if (!TextUtils.isEmpty(orderInfo.getExpressNo()) && !orderInfo.getExpressName().equals("商家配送")) {
                    infoBuilder.append("\n物流单号：").append(orderInfo.getExpressNo());
                }
            }
        }
        infoBuilder.append("\n支付方式：").append(payWay);
        infoBuilder.append("\n商品总额：").append(StringUtil.getRMBPrice(orderInfo.getProductPrice()));
        infoBuilder.append("\n优惠券：-").append(StringUtil.getRMBPrice(orderInfo.getCouponOnlineMoneySum()));
        // Only carryType 1 adds freight lines and only carryType 3 adds packaging and delivery
        // fees; other types go straight to the total.
        if (orderInfo.getCarryType() == 1) {
            if (orderInfo.getFreightDiscount() == null || orderInfo.getFreightDiscount().compareTo(BigDecimal.ZERO) <= 0) {
                infoBuilder.append("\n运费：").append(StringUtil.getRMBPrice(orderInfo.getFreight()));
                infoBuilder.append("\n运费优惠：-" + StringUtil.getRMBPrice(orderInfo.getFreightDiscount()));
            } else {
                infoBuilder.append("\n运费：").append(StringUtil.getRMBPrice(orderInfo.getFreightDiscount()));
                infoBuilder.append("\n运费优惠：-").append(StringUtil.getRMBPrice(orderInfo.getFreightDiscount()));
            }
        } else if (orderInfo.getCarryType() == 3) {
            infoBuilder.append("\n包装费：").append(StringUtil.getRMBPrice(orderInfo.getPackePrice()));
            infoBuilder.append("\n配送费：" + StringUtil.getRMBPrice(orderInfo.getFreight()));
        }
        infoBuilder.append("\n合计：").append(StringUtil.getRMBPrice(orderInfo.getAmount()));
        return infoBuilder.toString();
    }

    /**
     * 获取快捷选项对应的备注信息
     */
    public String shopFastRemark(String keyString, String remark) {
        // keyString holds comma-separated 1-based indexes into these phrases; e.g. "1,3" with
        // remark "ok" gives "我已发货。买家已经付款。ok", since "。" is added only when something already
        // precedes the next part.
        String[] indexArray = new String[]{"我已发货", "买家已取货", "买家已经付款", "买家取消订单"};
        String[] indexStr;
        //当keyString不为空的情况下 去赋值处理
        if (!TextUtils.isEmpty(keyString)) {
            indexStr = keyString.split(",");
            int length = indexStr.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // Non-numeric parts and indexes outside 1 to 4 are skipped.
                try {
                    int index = Integer.parseInt(indexStr[i]);
                    if (index >= 1 && index <= indexArray.length) {
                        sb.append(sb.length() > 0 ? "。" : "").append(indexArray[index - 1]);
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            if (!TextUtils.isEmpty(remark)) {
                sb.append(sb.length() > 0 ? "。" : "").append(remark);
            }
            return sb.toString();
        } else {
            // With no keys the remark is returned unchanged, even when it is null or empty.
            return remark;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work even when the view's context is not an Activity.
     */
    public void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    @Override
    public void takeView(OrderInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
