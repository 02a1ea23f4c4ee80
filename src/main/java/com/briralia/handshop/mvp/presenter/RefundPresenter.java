package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.RefundContract;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Only full refunds exist, so the amount is not sent; the server refunds what was paid.
 */
public class RefundPresenter implements IPresenter<RefundContract.View> {

    /**
     * The refund causes the screen offers; applyReason is the position here plus one.
     */
    static final String[] APPLY_REASONS = {"缺货", "双方协商一致", "其他原因", "无法在预约时间到店"};

    RefundContract.View view;

    public void orderInfo(long orderId) {
        HttpApiService.api.orderInfo(orderId)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderInfoData()))
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new RequestObserver<OrderInfoData>(view.getContext(), true) {
                    @Override
                    public void onSucceed(OrderInfoData data) {
                        view.initOrderValue(data);
                    }
                });
    }

    /**
     * The shop refunds an order on its own: cause is one of APPLY_REASONS, remark the text typed
     * for it.
     */
    public void orderRefund(BigDecimal amount, String cause, String orderNo, String remark) {
        int applyReason = Arrays.asList(APPLY_REASONS).indexOf(cause) + 1;
        send(HttpApiService.api.orderRefund(applyReason, orderNo, remark));
    }

    /**
     * Answers the buyer's request: type 2 agrees, 1 refuses with refuseReason.
     */
    public void refundHandler(BigDecimal amount, String orderNo, String refuseReason, int type) {
        send(HttpApiService.api.refundHandler(orderNo, refuseReason, type));
    }

    private void send(Observable<HttpResult<JsonNode>> request) {
        HttpApiService.createLifecycleRequest(request, view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        view.handlerSuccess();
                    }
                });
    }

    @Override
    public void takeView(RefundContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
