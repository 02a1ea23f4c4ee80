/*
 * Read-only Jackson bean for one renew package offer. It holds an id, a title, and a type
 * description with its int typeValue. Its price is a long, so a missing price reads as 0 rather
 * than null.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RenewPackageInfo {
    private long id;
    private long price;
    private String title;
    private String typeDescribe;
    private int typeValue;

    public long getId() {
        return id;
    }

    public long getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDescribe() {
        return typeDescribe;
    }

    public int getTypeValue() {
        return typeValue;
    }

}
