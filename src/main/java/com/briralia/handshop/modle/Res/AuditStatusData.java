/*
 * Jackson-bound holder for one audit record: its id, time, type, failure reason and status, with
 * plain getters and setters. Unknown keys are ignored on reading. Two version strings travel in
 * the same object, and no code here links them to the audit fields.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AuditStatusData {

    String auditId;

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    long auditTime;

    /**
     * 1 审核中
     * 2 审核失败
     * 3 成功
     */
    int auditType;

    /**
     * Kept as received; nothing here clears it when auditType or status changes.
     */
    String failReason;

    int status;

    public String getAuditId() {
        return auditId;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public int getAuditType() {
        return auditType;
    }

    public String getFailReason() {
        return failReason;
    }

    public int getStatus() {
        return status;
    }



    /**
     * Read independently of the audit fields above; nothing here compares currentVersion with
     * defaultVersion.
     */
    String currentVersion;

    String defaultVersion;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDefaultVersion() {
        return defaultVersion;
    }

    public void setDefaultVersion(String defaultVersion) {
        this.defaultVersion = defaultVersion;
    }
}
