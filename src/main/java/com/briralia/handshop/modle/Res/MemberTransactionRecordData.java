/*
 * Models a page of member card transactions. AmountBean rows give per-type totals, and Transaction
 * wraps the list of DataBean rows. MemberCenterData.getTransactionTypeName labels a DataBean row
 * by its transactionType.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Member card transactions with the totals per type. Amounts are in fen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberTransactionRecordData {
    /**
     * Null, not empty, when the response has no amount key.
     */
    private List<AmountBean> amount;
    private Transaction transaction;

    public List<AmountBean> getAmount() {
        return amount;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AmountBean {
        private String amount;
        private int transactionType;

        public String getAmount() {
            return amount;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Transaction {
        /**
         * Null when the transaction object has no data key.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String amount;
        private String associatedOrderNo;
        /**
         * Primitive longs read 0 when absent, so a caller cannot tell a missing order id or time
         * from a real zero.
         */
        private long orderId;
        private long transactionTime;
        private int transactionType;

        public String getAmount() {
            return amount;
        }

        public String getAssociatedOrderNo() {
            return associatedOrderNo;
        }

        public long getOrderId() {
            return orderId;
        }

        public long getTransactionTime() {
            return transactionTime;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }
}
