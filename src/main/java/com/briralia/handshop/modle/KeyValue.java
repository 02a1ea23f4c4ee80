package com.briralia.handshop.modle;

import java.io.Serializable;

/**
 * A key and its shown value in a select list; isSel marks the chosen row.
 */
public class KeyValue implements Serializable {

    public String key;
    public String value;
    public boolean isSel;
    public String remark;
    public int textColor;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue(String key, String value, boolean isSel) {
        this.key = key;
        this.value = value;
        this.isSel = isSel;
    }
}
