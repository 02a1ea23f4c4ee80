/*
 * Posts to the category list path with a loading dialog and parses the JSON reply into a list of
 * Classification, which getClassifications returns. Until a parse succeeds, the getter returns the
 * empty list set at construction.
 */
package com.briralia.handshop.request;

import android.content.Context;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;

/**
 * The shop's goods categories, with their child categories.
 */
public class CategoryListRequest extends PostRequest {
    private ArrayList<Classification> classifications = new ArrayList<>();

    public CategoryListRequest(Context context) {
        this.context = context;
    }

    @Override
    protected String method() {
        return "/app/category/list";
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    public void parseData(String data) throws AppException {
        ArrayList<Classification> list = JacksonUtil.readCollectionValue(data, ArrayList.class, Classification.class);
        // A null from readCollectionValue becomes an AppException, and the list from the last
        // successful parse stays in place.
        if (list == null) {
            throw new AppException("数据解析异常");
        }
        classifications = list;
    }

    public ArrayList<Classification> getClassifications() {
        return classifications;
    }
}
