/*
 * Read-only entry for a followed shop: a numeric orgId with its logo and name, plus three counts
 * (new moments, new products, total). The counts arrive as Strings, so they must be parsed before
 * any arithmetic and are null when absent.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowedShopInfo {
    private String momentNewCount;
    private long orgId;
    private String orgLogo;
    private String orgName;
    private String productNewCount;
    private String totalCount;

    public String getMomentNewCount() {
        return momentNewCount;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getProductNewCount() {
        return productNewCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

}
