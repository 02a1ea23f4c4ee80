// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao.
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    /** The SDK's debug mode: this stand-in has nothing more to log. */
    public static void turnOnDebug() {
    }
}
