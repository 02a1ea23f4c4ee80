// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao: the result of a trade, which never comes.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
