/*
 * Serializable data holder, marked with the JsonObject interface, for one withdrawal record. It
 * carries order numbers, two money amounts as long, a bank card, a creation time as text, an int
 * status, a remark and a rate kept as a string, each behind a plain getter and setter.
 */
package com.briralia.handshop.modle.spread;

import com.briralia.handshop.modle.JsonObject;

import java.io.Serializable;

public class WithdrawaDetail implements JsonObject, Serializable {

    private String orderno;
    /**
     * money and money_get are separate long amounts; no code here derives one from the other.
     */
    private long money;
    private long money_get;
    private String bankcard;
    private String ctime;
    /**
     * status is a bare int, and this class defines no codes for it.
     */
    private int status;
    private String remark;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getMoney_get() {
        return money_get;
    }

    public void setMoney_get(long money_get) {
        this.money_get = money_get;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * or_orderno, rate and new_orderno are declared after the first accessors but are ordinary
     * bean properties like the rest.
     */
    private String or_orderno;

    private String rate;

    private String new_orderno;

    public String getOr_orderno() {
        return or_orderno;
    }

    public void setOr_orderno(String or_orderno) {
        this.or_orderno = or_orderno;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getNew_orderno() {
        return new_orderno;
    }

    public void setNew_orderno(String new_orderno) {
        this.new_orderno = new_orderno;
    }
}
