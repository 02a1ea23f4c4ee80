/*
 * Loads visitor pages using a filter object that is kept across calls. setDataFilter must come
 * before loadData, which writes the page number into that same object. The list and the total
 * match count go to refreshing, which needs VisitorListContract.View, so takeView casts the view.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.mvp.contract.VisitorListContract;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the visitors that match the filter. The answer holds the page under "data" and the
 * number of all matches under "count".
 */
public class VisitorListPresenter implements ListViewContract.Presenter {

    VisitorListContract.View view;
    /**
     * Held by reference, not copied, so the caller and this presenter share one object.
     */
    VisitorFilterData dataFilter;

    public VisitorFilterData getDataFilter() {
        return dataFilter;
    }

    public void setDataFilter(VisitorFilterData dataFilter) {
        this.dataFilter = dataFilter;
    }

    @Override
    public void loadData(int pageIndex) {
        // Changes the shared filter itself, so afterwards getDataFilter returns the page number
        // that was last loaded.
        dataFilter.setPageNumber(pageIndex);
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVisitorList(dataFilter), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // Turns the "data" node back into JSON text and reads it as a list of
                        // VisitorInfo.
                        List<VisitorInfo> list = JacksonUtil.readCollectionValue(String.valueOf(data.get("data")), ArrayList.class, VisitorInfo.class);
                        // path, unlike get, returns a missing node when "count" is absent, and
                        // asInt turns that into 0.
                        view.refreshing(list, data.path("count").asInt());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        // Throws ClassCastException if the view does not implement VisitorListContract.View.
        this.view = (VisitorListContract.View) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
