/*
 * Bargain activity list that gives GoodsActivityListPresenter the bargain endpoints: one fetches a
 * page for a status, the other closes an activity by id. tabType is passed on to the parent.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;

import io.reactivex.Observable;

public class BargainListPresenter extends GoodsActivityListPresenter {

    public BargainListPresenter(int tabType) {
        super(tabType);
    }

    @Override
    Observable<HttpResult<JsonNode>> list(int pageIndex, int status) {
        return HttpApiService.api.bargainList(pageIndex, status);
    }

    @Override
    Observable<HttpResult<JsonNode>> closeActivity(long id) {
        return HttpApiService.api.bargainClose(id);
    }
}
