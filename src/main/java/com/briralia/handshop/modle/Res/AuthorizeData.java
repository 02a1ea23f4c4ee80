/*
 * Jackson-bound holder for an authorization status response, covering expiry, upgrade time, the
 * xcx icon and name, a renewal flag, a result message and a result type. Unknown keys are ignored
 * on reading. The class only stores values and does no checking or derivation.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AuthorizeData {
    /**
     * Expiry is carried twice, as this preformatted String and as the numeric expireTimeStamp
     * below, and nothing here keeps the two in step.
     */
    String expireTime;
    String upgradeTime;
    String xcxIcon;
    String xcxName;
    /**
     * Int flags such as this one, isExpire and resultType accept any value; their meanings are
     * decided by the code that reads them.
     */
    int isOpeningRenewal;
    long expireTimeStamp;
    String message;
    /**
     * An absent key leaves 0, which callers cannot tell apart from a sent 0.
     */
    int resultType;
    int isExpire;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public String getXcxIcon() {
        return xcxIcon;
    }

    public void setXcxIcon(String xcxIcon) {
        this.xcxIcon = xcxIcon;
    }

    public String getXcxName() {
        return xcxName;
    }

    public void setXcxName(String xcxName) {
        this.xcxName = xcxName;
    }

    public int getIsOpeningRenewal() {
        return isOpeningRenewal;
    }

    public void setIsOpeningRenewal(int isOpeningRenewal) {
        this.isOpeningRenewal = isOpeningRenewal;
    }

    public long getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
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
}
