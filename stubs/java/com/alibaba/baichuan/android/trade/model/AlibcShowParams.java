// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao: how a page is shown.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private OpenType openType = OpenType.Auto;
    private String clientType;
    private String backUrl;
    private AlibcFailModeType failModeType;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType failModeType) {
        this.failModeType = failModeType;
    }
}
