/*
 * Holds member card settings read from JSON: two on/off flags stored as ints and an optional
 * top-up limit.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MembershipCardSettingData {
    private int enableMemberCard;
    private int enableOffLinePay;
    /**
     * maxRechargeAmount is an Integer, so null means the JSON gave no value. Unboxing it then
     * throws NullPointerException.
     */
    private Integer maxRechargeAmount;

    public int getEnableMemberCard() {
        return enableMemberCard;
    }

    public void setEnableMemberCard(int enableMemberCard) {
        this.enableMemberCard = enableMemberCard;
    }

    public int getEnableOffLinePay() {
        return enableOffLinePay;
    }

    public void setEnableOffLinePay(int enableOffLinePay) {
        this.enableOffLinePay = enableOffLinePay;
    }

    public Integer getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(Integer maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

}
