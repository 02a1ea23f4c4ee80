/*
 * Pairs an order status code with a count, and getName maps the code to a Chinese tab label. The
 * two-argument constructor sets both values at once; the no-argument one leaves status 0, for
 * which getName returns an empty string.
 */
package com.briralia.handshop.modle.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The number of orders in one status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderTypeStatistics {
    private int count;
    private int status;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public OrderTypeStatistics() {
    }

    /**
     * The arguments come as status then count, the reverse of the field order; swapping them
     * silently gives the wrong label.
     */
    public OrderTypeStatistics(int status, int count) {
        this.status = status;
        this.count = count;
    }

    /**
     * The tab name of the status; 9 stands for all closed orders. Other statuses have none.
     */
    public String getName() {
        // Example: status 2 returns its label, while 0, 10 and 12 to 14 fall through to the empty
        // string.
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "已发货";
            case 4:
                return "待取货";
            case 5:
                return "待确认";
            case 6:
                return "已完成";
            case 7:
                return "已取消";
            case 8:
                return "卖家关闭";
            case 9:
                return "已关闭";
            case 11:
                return "系统关闭";
            case 15:
                return "已退款";
            case 16:
                return "待成团";
        }
        return "";
    }
}
