/*
 * One record whose content and creation time are both kept as strings. The time is not parsed
 * here.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerMarketRecords {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

}
