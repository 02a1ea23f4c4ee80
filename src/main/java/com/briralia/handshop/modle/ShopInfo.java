/*
 * Holds a shop's profile read from JSON, with unknown keys skipped and a setter for each field. It
 * has the same simple name as the shop filter row in the Res package, so the import decides which
 * class is used.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopInfo {
    private String address;
    /**
     * Business hours are kept as one string, and nothing here parses them.
     */
    private String businessHours;
    private String businessLicense;
    /**
     * Primitive longs, so a missing createTime or expireTime reads as 0, not null.
     */
    private long createTime;
    private long expireTime;
    /**
     * Industries and facilities are single strings as sent, and nothing here splits them.
     */
    private String industries;
    private String logoUrl;
    private String orgAccount;
    private String orgFacilities;
    private String orgName;
    /**
     * The phone is a string, so leading zeros and separators are kept.
     */
    private String phone;
    private int orgXcxType;

    /**
     * Getters return the fields as stored, and setters accept any value, null included, without
     * checking it.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getIndustries() {
        return industries;
    }

    public void setIndustries(String industries) {
        this.industries = industries;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getOrgAccount() {
        return orgAccount;
    }

    public void setOrgAccount(String orgAccount) {
        this.orgAccount = orgAccount;
    }

    public String getOrgFacilities() {
        return orgFacilities;
    }

    public void setOrgFacilities(String orgFacilities) {
        this.orgFacilities = orgFacilities;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOrgXcxType(int orgXcxType) {
        this.orgXcxType = orgXcxType;
    }

}
