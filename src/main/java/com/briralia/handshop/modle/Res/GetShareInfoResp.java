/*
 * Serializable, read-only share payload: app id, env, page path, title, description and thumbData.
 * All six are Strings that Jackson fills through the private fields, and each is null when its key
 * is missing.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetShareInfoResp implements Serializable {
    private String appId;
    private String desc;
    private String env;
    private String pagePath;
    private String thumbData;
    private String title;

    public String getAppId() {
        return appId;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnv() {
        return env;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getThumbData() {
        return thumbData;
    }

    public String getTitle() {
        return title;
    }

}
