/*
 * One notification setting: a code, a display name and the user's value. Only code and userValue
 * have setters, so a copy can be changed locally.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SecretaryNotificationInfo {
    private String code;
    private String name;
    /**
     * Primitive, so it reads 0 when the JSON omits it.
     */
    private int userValue;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getUserValue() {
        return userValue;
    }

    public void setUserValue(int userValue) {
        this.userValue = userValue;
    }

}
