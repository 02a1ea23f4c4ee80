// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
