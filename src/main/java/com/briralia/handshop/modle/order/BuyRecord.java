/*
 * Holds one purchase record read from JSON, with unknown keys ignored and getters only, so it
 * cannot be changed through this class. amount is a whole int, and transactionTime is a String
 * that callers must parse before using it as milliseconds.
 */
package com.briralia.handshop.modle.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A purchase of the shop's own account; transactionTime is in milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyRecord {
    private int amount;
    private String icon;
    private String orderName;
    private String transactionTime;
    private int transactionType;

    public int getAmount() {
        return amount;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public int getTransactionType() {
        return transactionType;
    }

}
