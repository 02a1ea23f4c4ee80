// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao: how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
