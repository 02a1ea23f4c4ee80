// Plain stand-in for the Taobao trade SDK (com.alibaba.baichuan), which no registry serves; the
// app runs without Taobao: the affiliate ids of a page.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
