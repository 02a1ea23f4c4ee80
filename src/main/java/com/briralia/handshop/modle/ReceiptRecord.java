/*
 * Read-only Jackson bean for one receipt record. All six fields are Strings, including createTime
 * and totalFee, so callers must parse or format them themselves. Any field the JSON lacked comes
 * back null.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptRecord {
    private String avatar;
    private String createTime;
    private String nickName;
    private String orderNo;
    private String remark;
    private String totalFee;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalFee() {
        return totalFee;
    }

}
