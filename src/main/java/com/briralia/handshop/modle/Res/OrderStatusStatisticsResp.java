/*
 * Parses a JSON array of status and count pairs into four totals: waiting for delivery, waiting
 * for receipt, complete and closed. Statuses other than 2, 3, 4, 6, 7, 8 and 11 match no case and
 * are ignored, and the setters let callers override any total after parsing.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.order.OrderTypeStatistics;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取进行中订单的各个状态数量
 */
public class OrderStatusStatisticsResp implements ParseData {

    private int waitDeliverCount = 0;
    private int waitReceiveCount = 0;
    private int completeCount = 0;
    private int closeCount = 0;

    @Override
    public void parseData(String result) throws AppException {
        List<OrderTypeStatistics> datas = JacksonUtil.readCollectionValue(result, ArrayList.class, OrderTypeStatistics.class);
        if (!DataUtil.listIsNull(datas)) {
            for (OrderTypeStatistics orderTypeStatistics : datas) {
                switch (orderTypeStatistics.getStatus()) {
                    case 2:
                        // Assigned rather than added, so if status 2 appears more than once the
                        // last entry wins. A second parse replaces this value while the other
                        // totals keep accumulating.
                        waitDeliverCount = orderTypeStatistics.getCount();
                        break;
                    case 3:
                    // Statuses 3 and 4 are summed into one total, so counts 2 and 5 give 7.
                    case 4:
                        waitReceiveCount += orderTypeStatistics.getCount();
                        break;
                    case 6:
                        completeCount += orderTypeStatistics.getCount();
                        break;
                    // Statuses 7, 8 and 11 all count as closed, while status 5 falls through the
                    // switch with no effect.
                    case 7:
                    case 8:
                    case 11:
                        closeCount += orderTypeStatistics.getCount();
                        break;
                }

            }
        }
    }

    public int getWaitDeliverCount() {
        return waitDeliverCount;
    }

    public void setWaitDeliverCount(int waitDeliverCount) {
        this.waitDeliverCount = waitDeliverCount;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(int waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }
}
