/*
 * Holds the super member price settings read from JSON, with a getter and setter for each field;
 * being Serializable, it can be written out whole.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SvipPriceSetting implements Serializable {
    /**
     * These two Integer fields stay null when the key is absent, unlike
     * superMemberPriceCalculateType, which falls back to 0.
     */
    private Integer openSuperMemberShow;
    private Integer superMemberPrice;
    private int superMemberPriceCalculateType;

    public Integer getOpenSuperMemberShow() {
        return openSuperMemberShow;
    }

    public void setOpenSuperMemberShow(Integer openSuperMemberShow) {
        this.openSuperMemberShow = openSuperMemberShow;
    }

    public Integer getSuperMemberPrice() {
        return superMemberPrice;
    }

    public void setSuperMemberPrice(Integer superMemberPrice) {
        this.superMemberPrice = superMemberPrice;
    }

    public int getSuperMemberPriceCalculateType() {
        return superMemberPriceCalculateType;
    }

    public void setSuperMemberPriceCalculateType(int superMemberPriceCalculateType) {
        this.superMemberPriceCalculateType = superMemberPriceCalculateType;
    }

}
