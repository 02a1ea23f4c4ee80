/*
 * Carries super member settings both ways: read from JSON with unknown keys skipped, and written
 * as a request. Every field is an Integer so that each one can be left null and dropped from the
 * output.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Super member settings; switches are 2 on and 1 off. Unset fields are left out of a request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class VipMemberSettingData {
    /**
     * Integer rather than int, so an unset fee is omitted from a request instead of being sent as
     * 0.
     */
    private Integer annualFee;
    private Integer annualFeeDivide;
    private Integer annualFeeDivideProportion;
    /**
     * Has no setter, so outside JSON reading it is set only by the two-argument constructor.
     */
    private Integer banner;
    private Integer channelLevelRebate;
    private Integer channelLevelTwoRebate;
    private Integer isChannelLevel;
    private Integer nextAnnualFee;
    private Integer renew;
    private Integer superVip;

    public Integer getAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(Integer annualFee) {
        this.annualFee = annualFee;
    }

    public Integer getAnnualFeeDivide() {
        return annualFeeDivide;
    }

    public void setAnnualFeeDivide(Integer annualFeeDivide) {
        this.annualFeeDivide = annualFeeDivide;
    }

    public Integer getAnnualFeeDivideProportion() {
        return annualFeeDivideProportion;
    }

    public void setAnnualFeeDivideProportion(Integer annualFeeDivideProportion) {
        this.annualFeeDivideProportion = annualFeeDivideProportion;
    }

    public Integer getBanner() {
        return banner;
    }

    public Integer getChannelLevelRebate() {
        return channelLevelRebate;
    }

    public void setChannelLevelRebate(Integer channelLevelRebate) {
        this.channelLevelRebate = channelLevelRebate;
    }

    public Integer getChannelLevelTwoRebate() {
        return channelLevelTwoRebate;
    }

    public void setChannelLevelTwoRebate(Integer channelLevelTwoRebate) {
        this.channelLevelTwoRebate = channelLevelTwoRebate;
    }

    public Integer getIsChannelLevel() {
        return isChannelLevel;
    }

    public void setIsChannelLevel(Integer isChannelLevel) {
        this.isChannelLevel = isChannelLevel;
    }

    public Integer getNextAnnualFee() {
        return nextAnnualFee;
    }

    public void setNextAnnualFee(Integer nextAnnualFee) {
        this.nextAnnualFee = nextAnnualFee;
    }

    public Integer getRenew() {
        return renew;
    }

    public void setRenew(Integer renew) {
        this.renew = renew;
    }

    public Integer getSuperVip() {
        return superVip;
    }

    public void setSuperVip(Integer superVip) {
        this.superVip = superVip;
    }

    /**
     * Leaves every field null; values come from the setters or from JSON reading.
     */
    public VipMemberSettingData() {
    }

    /**
     * Builds a request that touches only these two switches. For example, new
     * VipMemberSettingData(2, null) serializes to just superVip with the value 2, turning that
     * switch on and sending nothing else.
     */
    public VipMemberSettingData(Integer superVip, Integer banner) {
        this.superVip = superVip;
        this.banner = banner;
    }
}
