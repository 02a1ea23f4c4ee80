/*
 * One stored search-history entry for system messages, persisted through LitePal and made of the
 * search text, a timestamp and an organisation id.
 */
package com.briralia.handshop.modle;

import org.litepal.crud.LitePalSupport;

public class SysMsgSearchHistoryModle extends LitePalSupport {

    private long orgId;
    private String searchKey;// 搜索是内容
    private long lastUpdateTime;// 搜索是时间戳

    public SysMsgSearchHistoryModle() {
    }

    public SysMsgSearchHistoryModle(String searchKey, long lastUpdateTime) {
        this.searchKey = searchKey;
        this.lastUpdateTime = lastUpdateTime;
    }

    public SysMsgSearchHistoryModle(String searchKey, long lastUpdateTime, long orgId) {
        this.searchKey = searchKey;
        this.lastUpdateTime = lastUpdateTime;
        this.orgId = orgId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Two entries are equal when their search keys are equal, whatever their time or orgId, so
     * list lookups treat a repeated search as the same entry. Objects of other types fall back to
     * LitePalSupport's equality.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof SysMsgSearchHistoryModle) {
        SysMsgSearchHistoryModle item = (SysMsgSearchHistoryModle) obj;
            return this.getSearchKey().equals(item.getSearchKey());
        }
        return super.equals(obj);
    }
}
