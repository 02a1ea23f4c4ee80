/*
 * Holds the filter of a followed shops request, which Jackson writes to JSON.
 */
package com.briralia.handshop.modle.req;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * The filter of the followed shops list. Unset fields are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FollowListReqData {
    /**
     * A primitive int, so NON_NULL never drops it: 0 is sent when it is unset.
     */
    private int count;
    /**
     * Only null leaves it out; an empty array is still written.
     */
    private Integer[] groupIds;
    private String orgName;
    /**
     * Boxed, so leaving it null drops it from the JSON.
     */
    private Integer startId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Integer[] getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(Integer[] groupIds) {
        this.groupIds = groupIds;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getStartId() {
        return startId;
    }

    public void setStartId(Integer startId) {
        this.startId = startId;
    }

}
