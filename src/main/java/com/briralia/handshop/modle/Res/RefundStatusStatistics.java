/*
 * Pairs a refund status code with its count. Both are ints and read 0 when absent.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundStatusStatistics {
    private int count;
    private int refundStatus;

    public int getCount() {
        return count;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

}
