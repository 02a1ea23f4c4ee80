/*
 * Holds the shop-wide member statistics response and a helper that names member card transaction
 * types. The helper takes a row of MemberTransactionRecordData, so this class and that one share
 * type codes 1 to 4.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The shop's member figures. amountCount holds the recharge (type 1) and return (type 2) totals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberCenterData {
    private List<AmountCountBean> amountCount;
    /**
     * The getter getGetGoldSum keeps the JSON name getGoldSum. Some counts arrive as strings and
     * others as ints, each kept as sent.
     */
    private String getGoldSum;
    private int membersCount;
    private String registCount;
    private String shareBindCount;
    private int superMemberCount;

    public List<AmountCountBean> getAmountCount() {
        return amountCount;
    }

    public String getGetGoldSum() {
        return getGoldSum;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getRegistCount() {
        return registCount;
    }

    public String getShareBindCount() {
        return shareBindCount;
    }

    public int getSuperMemberCount() {
        return superMemberCount;
    }

    /**
     * The name of a member card transaction type; an unknown type gives "".
     */
    public static String getTransactionTypeName(MemberTransactionRecordData.DataBean data) {
        // data must be non-null, or the call throws NullPointerException. Type 3 gives the card
        // consumption label, and a code such as 0 or 5 matches no case and falls through to "".
        switch (data.getTransactionType()) {
            case 1:
                return "充值";
            case 2:
                return "返赠";
            case 3:
                return "会员卡消费";
            case 4:
                return "会员卡到店买单";
        }
        return "";
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AmountCountBean {
        private String amount;
        /**
         * Codes 1 and 2 here match the first two cases of getTransactionTypeName.
         */
        private int transactionType;

        public String getAmount() {
            return amount;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }
}
