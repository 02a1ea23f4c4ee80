/*
 * Read-only Jackson bean for a clone code entry: a QR code string, the xcx name and icon, and an
 * int type. id and deadTime are boxed Longs that are null when absent, so check them before
 * unboxing.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CloneCodeInfo {
    private Long deadTime;
    private Long id;
    private String qrCode;
    private int type;
    private String xcxIcon;
    private String xcxName;

    public Long getDeadTime() {
        return deadTime;
    }

    public Long getId() {
        return id;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getType() {
        return type;
    }

    public String getXcxIcon() {
        return xcxIcon;
    }

    public String getXcxName() {
        return xcxName;
    }

}
