/*
 * Adds a goods item by posting whichever fields the chosen constructor sets, then reads the new
 * item's id from the reply. Keys a constructor does not add are absent from the JSON body.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.ImageTextHybrid;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishRequest extends PostRequest {
    public PublishRequest(String goodsDesc, List<String> imgUrls, String name, String price) {
        addParams("goodsDesc",goodsDesc);
        addParams("imgUrls",imgUrls);
        addParams("name",name);
        addParams("price",price);
    }

    public PublishRequest(String goodsDesc, List<String> imgUrls, String name) {
        addParams("goodsDesc",goodsDesc);
        addParams("imgUrls",imgUrls);
        addParams("name",name);
    }

    public PublishRequest(List<ImageTextHybrid> imgTextHybrids, String name) {
        addParams("imgTextHybr",imgTextHybrids);
        addParams("name",name);
    }

    public PublishRequest(String goodsDesc, List<String> imgUrls) {
        addParams("goodsDesc",goodsDesc);
        addParams("imgUrls",imgUrls);
    }

    @Override
    protected String method() {
        return "/app/org/goods/add";
    }

    /**
     * Stays 0 until a successful reply carries an id.
     */
    private long id;

    public long getId() {
        return id;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONObject object=new JSONObject(data);
            // The id is read with optLong; if data is not a JSON object the error is only printed
            // and id stays 0.
            id = object.optLong("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
