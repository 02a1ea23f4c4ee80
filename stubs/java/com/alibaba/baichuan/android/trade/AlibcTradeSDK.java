// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao, so starting the SDK succeeds at once.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }
}
