// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao: what happens when the Taobao app can't open a page.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpH5, AlibcNativeFailModeJumpDOWNLOAD
}
