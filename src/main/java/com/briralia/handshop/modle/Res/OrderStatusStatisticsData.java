/*
 * Keeps one count per order status, filled from a JSON array of status and count pairs, and
 * derives grouped totals and display lists from those counts. The constructor seeds the map with
 * zero-count entries for statuses 1 to 8, 11, 15 and 16, so every later lookup of those keys finds
 * an object. parseData overwrites those entries in place and recomputes the totals.
 * getOrderIngList and getOrderCloseList build their lists on the first call and return the same
 * cached list afterwards, and the close list keeps the sum as it stood at that first call.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.order.OrderTypeStatistics;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取用户各订单的数量
 */
public class OrderStatusStatisticsData implements ParseData {

    /**
     * Totals filled by parseData. ingCount is reassigned on each parse, while completeCount and
     * closeCount are added to, so a second parse on the same object adds its counts on top of the
     * first.
     */
    private int ingCount = 0;
    private int completeCount = 0;
    private int closeCount = 0;
    /**
     * Decides whether status 15 counts toward closeCount, and only the value 1 includes it. For
     * statuses 7, 8 and 15 with counts 2, 1 and 3, closeCount becomes 6 when type is 1 and 3
     * otherwise.
     */
    int type;

    public OrderStatusStatisticsData(int type) {
        this.type = type;
        statisticsMap.put(1, new OrderTypeStatistics(1, 0));
        statisticsMap.put(2, new OrderTypeStatistics(2, 0));
        statisticsMap.put(3, new OrderTypeStatistics(3, 0));
        statisticsMap.put(4, new OrderTypeStatistics(4, 0));

        statisticsMap.put(5, new OrderTypeStatistics(5, 0));
        statisticsMap.put(6, new OrderTypeStatistics(6, 0));
        statisticsMap.put(7, new OrderTypeStatistics(7, 0));

        statisticsMap.put(8, new OrderTypeStatistics(8, 0));
        statisticsMap.put(15,new OrderTypeStatistics(15, 0));
        statisticsMap.put(11, new OrderTypeStatistics(11, 0));
        statisticsMap.put(16, new OrderTypeStatistics(16, 0));
    }

    /**
     * Declared after the constructor but set before the constructor body runs, because Java runs
     * field initializers first, so the puts in the constructor see a non-null map.
     */
    Map<Integer, OrderTypeStatistics> statisticsMap = new HashMap<>();

    public OrderTypeStatistics getOrderTypeStatistics(int status) {
        return statisticsMap.get(status);
    }

    public int getIngCount() {
        return ingCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getCloseCount() {
        return closeCount;
    }

    List<OrderTypeStatistics> orderIngList = new ArrayList<>();

    /**
     * Lists the in-progress entries in the order 2, 4, 16, 1, 3. Status 16 is included only for
     * advanced or pro accounts, as seen at the first call. The entries are the map's own objects,
     * so counts written later by parseData show through.
     */
    public List<OrderTypeStatistics> getOrderIngList() {
        if (DataUtil.listIsNull(orderIngList)) {
            orderIngList.add(statisticsMap.get(2));
            orderIngList.add(statisticsMap.get(4));
            if (AccountHelper.getUser().isAdvancedAccount() || AccountHelper.getUser().isProAccount()) {
                orderIngList.add(statisticsMap.get(16));
            }
            orderIngList.add(statisticsMap.get(1));
            orderIngList.add(statisticsMap.get(3));
        }
        return orderIngList;
    }

    List<OrderTypeStatistics> orderCloseList = new ArrayList<>();

    /**
     * Builds a synthetic entry with status 9 whose count is the sum of statuses 7, 8 and 11,
     * followed by the status 15 entry. The sum is fixed when the list is first built: counts 2, 1
     * and 0 give 3, even if a later parse changes them.
     */
    public List<OrderTypeStatistics> getOrderCloseList() {
        if (DataUtil.listIsNull(orderCloseList)) {
            int count = statisticsMap.get(7).getCount()
                    + statisticsMap.get(8).getCount()
                    + statisticsMap.get(11).getCount();
            OrderTypeStatistics orderTypeStatistics = new OrderTypeStatistics(9, count);
            orderCloseList.add(orderTypeStatistics);
            orderCloseList.add(statisticsMap.get(15));
        }
        return orderCloseList;
    }

    @Override
    public void parseData(String result) throws AppException {
        List<OrderTypeStatistics> datas = JacksonUtil.readCollectionValue(result, ArrayList.class, OrderTypeStatistics.class);
        // An empty result list leaves every count and total as it was.
        if (!DataUtil.listIsNull(datas)) {
            for (OrderTypeStatistics orderTypeStatistics : datas) {
                // Each status in the response must be one of the seeded keys, because the
                // looked-up entry is dereferenced with no null check.
                statisticsMap.get(orderTypeStatistics.getStatus()).setCount(orderTypeStatistics.getCount());
                int status = orderTypeStatistics.getStatus();
                switch (status){
                    case 5:
                    case 6:
                        completeCount += orderTypeStatistics.getCount(); break;
                    case 7:
                    case 8:
                    case 11:
                        closeCount += orderTypeStatistics.getCount(); break;
                    case 15:
                        if(type==1){
                            closeCount += orderTypeStatistics.getCount();
                        }break;
                    default:break;
                }
            }
            // Reads from the map rather than from the response, so a status missing from the
            // response contributes its current value, which starts at zero.
            ingCount = statisticsMap.get(1).getCount()
                    + statisticsMap.get(2).getCount()
                    + statisticsMap.get(3).getCount()
                    + statisticsMap.get(4).getCount()
                    + statisticsMap.get(16).getCount();
        }
    }
}
