/*
 * Holds the filter and paging parameters for a combined listing query over dynamics and products.
 * It is serialized with Jackson, so unknown incoming properties are ignored and null or empty
 * values are left out of the output. The static isDefaultData check and the instance reset method
 * cover the same five filters: start time, end time, share status, information type and
 * information source. A request therefore passes isDefaultData after reset. Keyword, product type,
 * image components, organization id and paging are outside both and keep their values.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class AllDynamicReqData implements Serializable {
    /**
     * 动态
     */
    public static final int TYPE_DYNAMIC = 1;
    /**
     * 商品
     */
    public static final int TYPE_PRODUCT = 2;
    /**
     *上级机构
     */
    public static final int SOURCE_FROM_UPSTREAM = 2;
    /**
     * 来自自己
     */
    public static final int SOURCE_FROM_MINE = 3;

    /**
     * Paging starts at page 1 with 20 items per page unless the caller sets other values.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private Integer shareStatus;
    private Long startTime;
    private Long endTime;
    private String imgComps;
    private Integer productType;
    private Long orgId;
    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public String getImgComps() {
        return imgComps;
    }

    public void setImgComps(String imgComps) {
        this.imgComps = imgComps;
    }



    private String keyword;//搜索内容

    /**
     * 信息类型（1动态，2商品）
     */
    private Integer informationType;

    public Integer getInformationSource() {
        return informationSource;
    }

    public void setInformationSource(Integer informationSource) {
        this.informationSource = informationSource;
    }

    /**
     * 信息来源（2上级机构，3自己）
     */
    private Integer informationSource;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getInformationType() {
        return informationType;
    }

    public void setInformationType(Integer informationType) {
        this.informationType = informationType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(Integer shareStatus) {
        this.shareStatus = shareStatus;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
    /**
     * Reports whether the request carries only default filters, and a null request counts as
     * default. Any time bound or share status makes it non-default. So does any information type,
     * or any information source other than 3, which equals SOURCE_FROM_MINE. For example, source 3
     * with everything else null yields true, while source 2 yields false.
     */
    public static boolean isDefaultData(AllDynamicReqData dynamicReqData){
        if (dynamicReqData == null){
            return true;
        }
        if (dynamicReqData.getStartTime() != null
                || dynamicReqData.getEndTime() != null
                || dynamicReqData.getShareStatus() != null){
            return false;
        }
        if((dynamicReqData.getInformationSource() != null && dynamicReqData.getInformationSource() != 3) || dynamicReqData.getInformationType() != null){
            return false;
        }
        return true;
    }

    /**
     * Clears exactly the filters that isDefaultData inspects and leaves keyword, product type,
     * organization and paging in place.
     */
    public void reset(){
        setStartTime(null);
        setEndTime(null);
        setShareStatus(null);
        setInformationType(null);
        setInformationSource(null);
    }
}
