package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Member card recharge and return settings, read and sent whole. Switches are 2 on and 1 off.
 * returnGiftType 1 returns a ratio (returnProportion percent, from minRechargeAmount on), 2 a
 * custom amount per recharge amount. Amounts are in fen. The lists of the mode not shown are
 * kept on the screen only.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RechargeInfo {

    private long orgId;
    private int enableReturnGive;
    private int returnGiftType;
    private int returnProportion;
    private String minRechargeAmount;
    private int enableOtherAmount;
    private List<Recharge> rechargeList;
    @JsonIgnore
    private List<Recharge> costomRechargeList;
    @JsonIgnore
    private List<Recharge> ratioRechargeList;

    /**
     * The request of the ratio mode.
     */
    public RechargeInfo copyScaleReq() {
        RechargeInfo info = copyReq();
        info.setReturnProportion(returnProportion);
        info.setMinRechargeAmount(minRechargeAmount);
        info.setEnableOtherAmount(enableOtherAmount);
        return info;
    }

    /**
     * The request of the custom amount mode.
     */
    public RechargeInfo copyCustomReq() {
        return copyReq();
    }

    private RechargeInfo copyReq() {
        RechargeInfo info = new RechargeInfo();
        info.setOrgId(orgId);
        info.setEnableReturnGive(enableReturnGive);
        info.setReturnGiftType(returnGiftType);
        info.setRechargeList(rechargeList);
        return info;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getEnableReturnGive() {
        return enableReturnGive;
    }

    public void setEnableReturnGive(int enableReturnGive) {
        this.enableReturnGive = enableReturnGive;
    }

    public int getReturnGiftType() {
        return returnGiftType;
    }

    public void setReturnGiftType(int returnGiftType) {
        this.returnGiftType = returnGiftType;
    }

    public int getReturnProportion() {
        return returnProportion;
    }

    public void setReturnProportion(int returnProportion) {
        this.returnProportion = returnProportion;
    }

    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public int getEnableOtherAmount() {
        return enableOtherAmount;
    }

    public void setEnableOtherAmount(int enableOtherAmount) {
        this.enableOtherAmount = enableOtherAmount;
    }

    public List<Recharge> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<Recharge> rechargeList) {
        this.rechargeList = rechargeList;
    }

    @JsonIgnore
    public List<Recharge> getCostomRechargeList() {
        return costomRechargeList;
    }

    @JsonIgnore
    public void setCostomRechargeList(List<Recharge> costomRechargeList) {
        this.costomRechargeList = costomRechargeList;
    }

    @JsonIgnore
    public List<Recharge> getRatioRechargeList() {
        return ratioRechargeList;
    }

    @JsonIgnore
    public void setRatioRechargeList(List<Recharge> ratioRechargeList) {
        this.ratioRechargeList = ratioRechargeList;
    }

    /**
     * A recharge amount with what it returns. A row with a dataType is the screen's add button or
     * its "other amount" tile, not an amount.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Recharge {

        public enum DataType {
            addBtn, costom
        }

        @JsonIgnore
        public DataType dataType;
        private String rechargeAmount;
        private String returnAmount;

        public Recharge() {
        }

        /** The add button sorts last, the "other amount" tile just before it. */
        public Recharge(DataType dataType) {
            this.dataType = dataType;
            this.rechargeAmount = String.valueOf(Long.MAX_VALUE - dataType.ordinal());
        }

        public Recharge(String rechargeAmount, String returnAmount) {
            this.rechargeAmount = rechargeAmount;
            this.returnAmount = returnAmount;
        }

        @JsonIgnore
        public DataType getDataType() {
            return dataType;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }
    }
}
