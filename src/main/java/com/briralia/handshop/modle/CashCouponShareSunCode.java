/*
 * Pairs an AuthorizeData object with a qrcode string, both read from JSON with unknown properties
 * skipped.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.Res.AuthorizeData;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CashCouponShareSunCode {
    /**
     * A nested object that Jackson builds from its own JSON object.
     */
    private AuthorizeData authorizeData;
    private String qrcode;

    public AuthorizeData getAuthorizeData() {
        return authorizeData;
    }

    public void setAuthorizeData(AuthorizeData authorizeData) {
        this.authorizeData = authorizeData;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

}
