/*
 * Read-only reward money row filled by Jackson, which ignores unknown keys; it holds string times
 * and order numbers, a nullable boxed amount and an int status.
 */
package com.briralia.handshop.modle.spread;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RewardMoney {
    private String ctime;
    private Integer money;
    private String orderno;
    private int status;

    public String getCtime() {
        return ctime;
    }

    public Integer getMoney() {
        return money;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getStatus() {
        return status;
    }

}
