/*
 * Response that Jackson fills with a list of strings and a qrcode string, ignoring unknown keys;
 * both are read-only.
 */
package com.briralia.handshop.modle.spread;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromoCode {
    private List<String> list;
    private String qrcode;

    public List<String> getList() {
        return list;
    }

    public String getQrcode() {
        return qrcode;
    }

}
