/*
 * Holds one goods' super member price and distribution settings, filled through setters and read
 * back through getters. The three int fields are switches that follow the on and off values in the
 * class comment. productId names the goods these settings belong to. The two nested objects carry
 * the distribution commission details and the super member price details.
 */
package com.briralia.handshop.modle.req;

import com.briralia.handshop.modle.CommissionInfo;
import com.briralia.handshop.modle.Res.SvipPriceSetting;

/**
 * The super member price and distribution settings of one goods. Switches are 2 on and 1 off.
 */
public class ProductDistributionSettingData {
    /**
     * A primitive int starts at 0, which is neither the on nor the off value, so a new object has
     * no valid switch state until each setter has run.
     */
    private int enableSupperMemberPrice;
    private int isSupportMemberCardPay;
    private int openProductDistributionSetting;
    private long productId;
    /**
     * Stays null until its setter is called, so code reading either nested setting must allow for
     * null.
     */
    private CommissionInfo productSuperMemberDistributionSetting;
    private SvipPriceSetting productSuperMemberPriceSetting;

    public int getEnableSupperMemberPrice() {
        return enableSupperMemberPrice;
    }

    public void setEnableSupperMemberPrice(int enableSupperMemberPrice) {
        this.enableSupperMemberPrice = enableSupperMemberPrice;
    }

    public int getIsSupportMemberCardPay() {
        return isSupportMemberCardPay;
    }

    public void setIsSupportMemberCardPay(int isSupportMemberCardPay) {
        this.isSupportMemberCardPay = isSupportMemberCardPay;
    }

    public int getOpenProductDistributionSetting() {
        return openProductDistributionSetting;
    }

    public void setOpenProductDistributionSetting(int openProductDistributionSetting) {
        this.openProductDistributionSetting = openProductDistributionSetting;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public CommissionInfo getProductSuperMemberDistributionSetting() {
        return productSuperMemberDistributionSetting;
    }

    public void setProductSuperMemberDistributionSetting(CommissionInfo productSuperMemberDistributionSetting) {
        this.productSuperMemberDistributionSetting = productSuperMemberDistributionSetting;
    }

    public SvipPriceSetting getProductSuperMemberPriceSetting() {
        return productSuperMemberPriceSetting;
    }

    public void setProductSuperMemberPriceSetting(SvipPriceSetting productSuperMemberPriceSetting) {
        this.productSuperMemberPriceSetting = productSuperMemberPriceSetting;
    }

}
