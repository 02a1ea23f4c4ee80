/*
 * Holds the fields of an expiry-check response: integer flags for expiry, result type and renewal
 * opening, a message, the organisation's expiry record in OrgExpireTimeBean and an AuthorizeData
 * payload. The class only stores and returns values; nothing here decides what a flag value means
 * or compares expireTime with the current time.
 */
package com.briralia.handshop.modle;

import com.briralia.handshop.modle.Res.AuthorizeData;

public class GetIsExpireTimeResp implements JsonObject {

    /**
     * The flags are plain ints rather than booleans, so any value set is kept as given, and each
     * reads 0 when never set.
     */
    private int isExpire;
    private int resultType;
    /**
     * Stays null when no record was set; getOrgExpireTime returns it as is and does not create
     * one.
     */
    private OrgExpireTimeBean orgExpireTime;
    private AuthorizeData authorizeData;
    private int isOpeningRenewal;
    private String message;

    public int getIsOpeningRenewal() {
        return isOpeningRenewal;
    }

    public void setIsOpeningRenewal(int isOpeningRenewal) {
        this.isOpeningRenewal = isOpeningRenewal;
    }



    public OrgExpireTimeBean getOrgExpireTime() {
        return orgExpireTime;
    }

    public void setOrgExpireTime(OrgExpireTimeBean orgExpireTime) {
        this.orgExpireTime = orgExpireTime;
    }



    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }



    public AuthorizeData getAuthorizeData() {
        return authorizeData;
    }

    public void setAuthorizeData(AuthorizeData authorizeData) {
        this.authorizeData = authorizeData;
    }



    /**
     * Nested value type for the expiry record; it does not implement JsonObject, only the outer
     * response does.
     */
    public static class OrgExpireTimeBean {

        private int topOrgId;
        /**
         * Times are kept as raw long values with no conversion in either direction.
         */
        private long expireTime;
        private long createTime;
        private long updateTime;

        public int getTopOrgId() {
            return topOrgId;
        }

        public void setTopOrgId(int topOrgId) {
            this.topOrgId = topOrgId;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
