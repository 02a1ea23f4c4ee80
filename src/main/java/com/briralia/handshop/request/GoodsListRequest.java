/*
 * Requests one page of the goods list, filtered by type, category, mktType and an optional
 * keyword, and collects the parsed Goods. Parsing is delegated to GoodsListData, and each parse
 * appends to the same list that getGoodsList returns.
 */
package com.briralia.handshop.request;

import android.text.TextUtils;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsListData;

import java.util.ArrayList;

/**
 * 获取商品列表接口
 */
public class GoodsListRequest extends PostRequest {
    private ArrayList<Goods> goodsList = new ArrayList<Goods>();

    public GoodsListRequest(int pageIndex, int type, long categoryId) {
        // Passes mktType -1 and an empty keyword, so mktType is sent empty and no keyword
        // parameter is added.
        this(pageIndex, type, categoryId, -1, "");
    }

    /**
     * 负数的 type、categoryId、mktType 以空值提交
     */
    public GoodsListRequest(int pageIndex, int type, long categoryId, int mktType, String keyword) {
        addParams("pageIndex", pageIndex);
        // A negative filter is sent as an empty string while zero is sent as 0; for example type
        // -1 gives "" and categoryId 5 gives 5.
        addParams("type", type < 0 ? "" : type);
        addParams("categoryId", categoryId < 0 ? "" : categoryId);
        addParams("mktType", mktType >= 0 ? mktType : "");
        if (!TextUtils.isEmpty(keyword)) {
            addParams("keyword", keyword);
        }

    }

    @Override
    public void parseData(String content) throws AppException {
        GoodsListData data = new GoodsListData();
        data.parseData(content);
        goodsList.addAll(data.getGoodsList());
    }

    public ArrayList<Goods> getGoodsList() {
        return goodsList;
    }

    @Override
    protected String method() {
        return "/app/org/new/goods/list";
    }
}
