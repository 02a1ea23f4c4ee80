/*
 * Carries filter and paging parameters for listing dynamics: time range, share status, moment
 * type, content text, organization, sync source, searched role and image fingerprints.
 * isDefaultData and reset cover only the time range and share status. The other filters survive a
 * reset and never make a request count as non-default.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class DynamicReqData implements Serializable {
    /**
     * Paging defaults to the first page of 20 items.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private Integer shareStatus;
    private Long startTime;
    private Long endTime;
    private Integer momentType;
    private String content;
    private Long orgId;
    /**
     * 产生来源
     */
    private Integer sync;
    /**
     * 机构角色(1:自己,2:下级)
     */
    private Integer searchRole;

    /**
     * Image fingerprints sent with the query; a null or empty list is omitted from the JSON.
     */
    private List<String> imgFingerprints;

    public Integer getSync() {
        return sync;
    }

    public void setSync(Integer sync) {
        this.sync = sync;
    }

    public Integer getSearchRole() {
        return searchRole;
    }

    public void setSearchRole(Integer searchRole) {
        this.searchRole = searchRole;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMomentType() {
        return momentType;
    }

    public void setMomentType(Integer momentType) {
        this.momentType = momentType;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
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
    /**
     * Returns true for a null request, or when start time, end time and share status are all null.
     * Setting any one of them, for example only endTime, makes it false. Unlike the combined
     * request's check, moment type, sync and role play no part here.
     */
    public static boolean isDefaultData(DynamicReqData dynamicReqData){
        if (dynamicReqData == null){
            return true;
        }
        if (dynamicReqData.getStartTime() != null
                || dynamicReqData.getEndTime() != null
                || dynamicReqData.getShareStatus() != null){
            return false;
        }
        return true;
    }

    /**
     * Nulls the three fields that isDefaultData checks, so the request counts as default
     * afterwards.
     */
    public void reset(){
        setStartTime(null);
        setEndTime(null);
        setShareStatus(null);
    }

    public List<String> getImgFingerprints() {
        return imgFingerprints;
    }

    public void setImgFingerprints(List<String> imgFingerprints) {
        this.imgFingerprints = imgFingerprints;
    }
}
