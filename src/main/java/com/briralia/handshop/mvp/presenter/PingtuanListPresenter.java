/*
 * Supplies the group-buy list and close endpoints to GoodsActivityListPresenter, which does the
 * loading, parsing and reload after a close.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;

import io.reactivex.Observable;

public class PingtuanListPresenter extends GoodsActivityListPresenter {

    public PingtuanListPresenter(int tabType) {
        super(tabType);
    }

    @Override
    Observable<HttpResult<JsonNode>> list(int pageIndex, int status) {
        // status is the tabType that the base class passes.
        return HttpApiService.api.newPingtuanList(pageIndex, status);
    }

    @Override
    Observable<HttpResult<JsonNode>> closeActivity(long id) {
        // On success the base class reloads the list.
        return HttpApiService.api.closePingTuan(id);
    }
}
