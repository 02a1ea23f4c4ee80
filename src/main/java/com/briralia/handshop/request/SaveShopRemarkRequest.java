/*
 * Saves a shop's quick and free-text remark for an order, choosing the key and path from
 * orderType, with a loading dialog.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class SaveShopRemarkRequest extends PostRequest {
    private int orderType;

    public SaveShopRemarkRequest(long id,String shopFastRemark,String shopRemark, int orderType) {
        // Kept because method() runs later, from start, and must pick the same branch as the key
        // chosen here.
        this.orderType = orderType;
        // orderType 2 sends the id as "id" to /app/new/order/addRemark; any other value sends
        // "orderId" to /app/order/saveShopRemark.
        if (orderType==2)
            addParams("id",id);
        else
            addParams("orderId",id);

        addParams("shopFastRemark",shopFastRemark);
        addParams("shopRemark",shopRemark);
    }

    @Override
    protected String method() {

        return orderType == 2 ? "/app/new/order/addRemark" : "/app/order/saveShopRemark";
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }
}
