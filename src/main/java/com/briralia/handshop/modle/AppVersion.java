/*
 * Holds the server's app version record as Jackson reads it, with getters only, so it is read-only
 * to the rest of the app.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown keys are skipped, so extra fields in the server's reply do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersion {
    private String appDownLoadPageUrl;
    private int compatibilityNo;
    private String versionInfo;
    private String versionName;
    private int versionNo;
    private boolean needUpdate;

    public String getAppDownLoadPageUrl() {
        return appDownLoadPageUrl;
    }

    public int getCompatibilityNo() {
        return compatibilityNo;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

}
