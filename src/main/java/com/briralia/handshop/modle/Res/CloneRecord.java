/*
 * Read-only clone record: xcx name and icon and an int styleType. createTime is a boxed Long that
 * is null when absent, so check it before unboxing.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloneRecord {
    private Long createTime;
    private int styleType;
    private String xcxIcon;
    private String xcxName;

    public Long getCreateTime() {
        return createTime;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getXcxIcon() {
        return xcxIcon;
    }

    public String getXcxName() {
        return xcxName;
    }

}
