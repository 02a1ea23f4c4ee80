/*
 * Posts a new category name to the category-add endpoint with the loading dialog shown. It then
 * reads the JSON reply into a Classification, which callers get from getClassification once
 * parseData has run.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Classification;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCategoryRequest extends PostRequest {

    public Classification getClassification() {
        return classification;
    }

    /**
     * Stays null until parseData runs, and stays null after a reply that is not valid JSON,
     * because that exception is only printed.
     */
    private Classification classification;

    public AddCategoryRequest(String name) {
        addParams("name", name);
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(data);

            // Missing id, name or orderBy keys become 0, an empty string and 0 through the opt
            // getters.
            classification = new Classification();
            classification.setId(jsonObject.optLong("id"));
            classification.setName(jsonObject.optString("name"));
            classification.setOrderBy(jsonObject.optInt("orderBy"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/category/add";
    }
}
