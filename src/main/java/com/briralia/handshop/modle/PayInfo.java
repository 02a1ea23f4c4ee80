/*
 * Read-only Jackson bean for the payment parameters the server returns. With no setters, Jackson
 * writes the private fields directly. Each getter hands back the raw String, or null when the JSON
 * lacked that key. Unknown properties are ignored.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayInfo {
    private String mchId;
    private String nonceStr;
    private String partnerkey;
    private String paySign;
    private String prepay;
    private String prepayId;
    private String timeStamp;

    public String getMchId() {
        return mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerkey() {
        return partnerkey;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepay() {
        return prepay;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

}
