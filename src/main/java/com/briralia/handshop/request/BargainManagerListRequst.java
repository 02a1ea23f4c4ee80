/*
 * Sends a page index and a status filter to the bargain activity list endpoint;
 * getBargainModelList returns the list held by the request.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.BargainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价活动管理列表
 */

public class BargainManagerListRequst extends PostRequest {
    /**
     * Created with the request so the getter does not return null.
     */
    private List<BargainModel> bargainModelList = new ArrayList<>();

    public BargainManagerListRequst(int pageIndex, int status) {
        addParams("pageIndex", pageIndex);
        addParams("status", status);
    }

    public List<BargainModel> getBargainModelList() {
        return bargainModelList;
    }

    @Override
    public void parseData(String data) throws AppException {
    }

    @Override
    protected String method() {
        return "/app/org/goods/bargain/list";
    }
}
