/*
 * Carries the filters of an online product list query, which Jackson writes to JSON. Boxed and
 * array fields that stay null are dropped from the JSON, while the int fields pageIndex,
 * productType and searchRole are always written, as 0 when never set. isDefaultData reports
 * whether any filter-view choice has been made.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Query filters of the online product list. Null values are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineProductReqData {
    private Long[] categoryIds;
    private String imgComps;
    private String name;
    private Long orgId;
    private Long[] orgIds;
    /**
     * Primitive, so NON_NULL never drops it: 0 is sent when no page index was set.
     */
    private int pageIndex;
    private int productType;
    private int searchRole;
    /**
     * Excluded from JSON in both directions, so a value here never reaches a request and is not
     * filled from a response.
     */
    @JsonIgnore
    private String selectInfo;
    /**
     * isDefaultData does not look at status, so a request with only a status set still counts as
     * default.
     */
    private Integer status;
    private Integer sync;

    public Long[] getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(Long[] categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getImgComps() {
        return imgComps;
    }

    public void setImgComps(String imgComps) {
        this.imgComps = imgComps;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long[] getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(Long[] orgIds) {
        this.orgIds = orgIds;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getSearchRole() {
        return searchRole;
    }

    public void setSearchRole(int searchRole) {
        this.searchRole = searchRole;
    }

    public String getSelectInfo() {
        return selectInfo;
    }

    public void setSelectInfo(String selectInfo) {
        this.selectInfo = selectInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSync() {
        return sync;
    }

    public void setSync(Integer sync) {
        this.sync = sync;
    }

    /**
     * A null request counts as default. Only the filter view's choices are checked: shops,
     * categories and sync type.
     */
    public static boolean isDefaultData(OnlineProductReqData data) {
        // Example: orgIds null, categoryIds null and sync 1 gives false; all three null with a
        // name and status set gives true. An empty orgIds array is not null, so it makes the
        // result false.
        return data == null || (data.getOrgIds() == null && data.getCategoryIds() == null && data.getSync() == null);
    }
}
