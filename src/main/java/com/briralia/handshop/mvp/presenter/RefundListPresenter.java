/*
 * Loads refund orders page by page through the general order search endpoint. loadData builds a
 * refund search for pageIndex with null as buildRefund's first argument. orderListSearch can also
 * be called with any request already built and feeds the same view. The raw JSON is read again as
 * a list of RefundOrder rows.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.order.RefundOrder;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of one refund status. Each order comes back as one RefundOrder row.
 */
public class RefundListPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;

    @Override
    public void loadData(int pageIndex) {
        // The first argument of buildRefund is always null here; only pageIndex changes between
        // pages.
        orderListSearch(OrderSearchReq.buildRefund(null, pageIndex));
    }

    public void orderListSearch(OrderSearchReq req) {
        // The answer is kept as a JsonNode, so it can be parsed below into the RefundOrder type
        // this list shows.
        HttpApiService.createLifecycleRequest(HttpApiService.api.orderListSearch(req), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // Turns the node back into JSON text and reads it as an ArrayList of
                        // RefundOrder.
                        List<RefundOrder> list = JacksonUtil.readCollectionValue(String.valueOf(data), ArrayList.class, RefundOrder.class);
                        view.refreshing(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
