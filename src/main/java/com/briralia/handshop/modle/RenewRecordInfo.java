/*
 * Read-only renew record entry: an attrValue string and a multiAttr int code. updateTime is a
 * boxed Long, which is null when the JSON omits it.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RenewRecordInfo {
    private String attrValue;
    private int multiAttr;
    private Long updateTime;

    public String getAttrValue() {
        return attrValue;
    }

    public int getMultiAttr() {
        return multiAttr;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

}
