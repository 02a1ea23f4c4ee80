/*
 * Saves a product's marketing setup (recommend, tag and top values) with the loading dialog shown;
 * the reply body is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class GetMarketingSetupEditRequest extends PostRequest {


    /**
     * @param productId 产品id
     * @param recommend 是否推荐
     * @param tagType   标签类型，大于0时才提交
     * @param top       是否置顶
     */
    public GetMarketingSetupEditRequest(long productId, int recommend, int tagType, int top) {
        addParams("productId", productId);
        addParams("recommend", recommend);
        // With tagType 0 or below only productId, recommend and top are sent, so the server gets
        // no tagType key at all.
        if (tagType > 0) {
            addParams("tagType", tagType);
        }
        addParams("top", top);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/org/getMarketingSetupEdit";
    }
}
