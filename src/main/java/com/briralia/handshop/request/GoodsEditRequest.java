/*
 * Edits a goods item through one endpoint, with five constructors that each send the id plus a
 * different set of fields. Two send the content as an ImageTextHybrid list under imgTextHybr. The
 * other three send a description and an image URL list, with name and price as optional extras.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.ImageTextHybrid;

import java.util.List;

/**
 * 商品编辑
 */

public class GoodsEditRequest extends PostRequest {

    /**
     * @param goodsDesc 商品描述
     * @param imgUrls   商品图片链接
     * @param name      商品名称
     * @param price     商品价格
     * @param id        商品id
     */
    public GoodsEditRequest(String goodsDesc, List<String> imgUrls, String name, String price, long id) {
        addParams("goodsDesc", goodsDesc);
        addParams("id", id);
        addParams("name", name);
        addParams("price", price);
        addParams("imgUrls", imgUrls);
    }

    /**
     * Sends mixed image-text content with name and price, but no goodsDesc or imgUrls keys.
     */
    public GoodsEditRequest(List<ImageTextHybrid> imgTextHybr, String name, String price, long id) {
        addParams("imgTextHybr", imgTextHybr);
        addParams("id", id);
        addParams("name", name);
        addParams("price", price);
    }

    public GoodsEditRequest(List<ImageTextHybrid> imgTextHybr, long id) {
        addParams("imgTextHybr", imgTextHybr);
        addParams("id", id);
    }

    public GoodsEditRequest(String goodsDesc, List<String> imgUrls, String name, long id) {
        addParams("goodsDesc", goodsDesc);
        addParams("id", id);
        addParams("name", name);
        addParams("imgUrls", imgUrls);
    }

    /**
     * Smallest description form: only goodsDesc, imgUrls and id are sent, with no name or price.
     */
    public GoodsEditRequest(String goodsDesc, List<String> imgUrls, long id) {
        addParams("goodsDesc", goodsDesc);
        addParams("id", id);
        addParams("imgUrls", imgUrls);
    }

    @Override
    public void parseData(String data) throws AppException {

    }

    @Override
    protected String method() {
        return "/app/org/goods/edit";
    }
}
