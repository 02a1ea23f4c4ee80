/*
 * Carries a shop organisation's profile and feature switches, read from and written to JSON by
 * Jackson and passable between components because it is Serializable. Most members are plain
 * accessors; the phone getter is the one with logic, preferring infoPhone over phone. Many
 * switches are stored as int rather than boolean, so their values come straight from the data
 * source.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped instead of failing the read, and when writing, null and empty
 * values are left out of the output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OrgInfo implements Serializable {

    private long orgId;
    private String orgName;

    private boolean isOpenPay;
    private boolean isPartition;
    private boolean enableCs; //是否开启客服功能
    private int orgXcxType;
    private String address;
    private String infoPhone;
    private String indexQrCode;
    private String logo;
    private int goodsRecommendNum;
    private int goodsTopNum;
    private int orgBusinessType;
    private String phone;
    private int enableShowAllCategory;
    private int enableOffLinePay;
    private String wechatNumber;
    private int isSupportRefund;
    private int payType;
    private int enableCommunity;
    private int enableAssistant;

    /**
     * Returns infoPhone when it is non-null and non-empty, otherwise phone, which may itself be
     * null. For example, infoPhone "" with phone "123" gives "123". Jackson serializes through
     * getters, so the written phone value follows the same choice.
     */
    public String getPhone() {
        if (!TextUtils.isEmpty(infoPhone)) return infoPhone;
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Jackson drops the first "is" from this getter and names the property isOpenPay, which
     * matches setIsOpenPay; isIsPartition pairs with its setter the same way.
     */
    public boolean isIsOpenPay() {
        return isOpenPay;
    }

    public void setIsOpenPay(boolean isOpenPay) {
        this.isOpenPay = isOpenPay;
    }

    public boolean isIsPartition() {
        return isPartition;
    }

    public void setIsPartition(boolean isPartition) {
        this.isPartition = isPartition;
    }

    public boolean isEnableCs() {
        return enableCs;
    }

    public void setEnableCs(boolean enableCs) {
        this.enableCs = enableCs;
    }

    public int getOrgXcxType() {
        return orgXcxType;
    }

    public void setOrgXcxType(int orgXcxType) {
        this.orgXcxType = orgXcxType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getInfoPhone() {
        return infoPhone;
    }

    public void setInfoPhone(String infoPhone) {
        this.infoPhone = infoPhone;
    }

    public String getIndexQrCode() {
        return indexQrCode;
    }

    public void setIndexQrCode(String indexQrCode) {
        this.indexQrCode = indexQrCode;
    }


    public int getGoodsRecommendNum() {
        return goodsRecommendNum;
    }

    public void setGoodsRecommendNum(int goodsRecommendNum) {
        this.goodsRecommendNum = goodsRecommendNum;
    }

    public int getGoodsTopNum() {
        return goodsTopNum;
    }

    public void setGoodsTopNum(int goodsTopNum) {
        this.goodsTopNum = goodsTopNum;
    }

    public int getEnableOffLinePay() {
        return enableOffLinePay;
    }

    public void setEnableOffLinePay(int enableOffLinePay) {
        this.enableOffLinePay = enableOffLinePay;
    }

    public int getOrgBusinessType() {
        return orgBusinessType;
    }

    public void setOrgBusinessType(int orgBusinessType) {
        this.orgBusinessType = orgBusinessType;
    }

    public int getEnableShowAllCategory() {
        return enableShowAllCategory;
    }

    public void setEnableShowAllCategory(int enableShowAllCategory) {
        this.enableShowAllCategory = enableShowAllCategory;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public int getIsSupportRefund() {
        return isSupportRefund;
    }

    public void setIsSupportRefund(int isSupportRefund) {
        this.isSupportRefund = isSupportRefund;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getEnableCommunity() {
        return enableCommunity;
    }

    public void setEnableCommunity(int enableCommunity) {
        this.enableCommunity = enableCommunity;
    }

    public int getEnableAssistant() {
        return enableAssistant;
    }

    public void setEnableAssistant(int enableAssistant) {
        this.enableAssistant = enableAssistant;
    }

    /**
     * Sets only id, name and logo; every other field keeps its default of null, false or 0.
     */
    public OrgInfo(long orgId, String orgName, String logo) {
        this.logo = logo;
        this.orgId = orgId;
        this.orgName = orgName;
    }

    /**
     * No-argument constructor that Jackson uses to create an instance before setting its fields.
     */
    public OrgInfo() {
    }
}
