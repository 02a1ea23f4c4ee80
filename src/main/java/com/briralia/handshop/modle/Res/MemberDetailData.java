/*
 * Models one member's detail response. The profile sits in MemberInfoBean, per-type totals in
 * AmountBean rows, and recent transactions in MemberLateBean rows, plus renewal and sharing
 * figures. Jackson fills each nested object independently, and any the JSON omits stays null. A
 * screen must therefore check memberInfo, renewInfo and superMemberData before reading them.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A member's details. Amounts are in fen; transaction types: 1 recharge, 2 return, 3 consumption.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MemberDetailData {
    /**
     * Both lists are null, not empty, when their keys are absent.
     */
    private List<AmountBean> amount;
    /**
     * Kept as strings. The getter getGetGoldSum keeps the JSON key getGoldSum.
     */
    private String getGoldSum;
    private MemberInfoBean memberInfo;
    private List<MemberLateBean> memberLate;
    private RenewInfo renewInfo;
    private SuperMemberData superMemberData;
    private String surplusGoldSum;

    public List<AmountBean> getAmount() {
        return amount;
    }

    public String getGetGoldSum() {
        return getGoldSum;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public List<MemberLateBean> getMemberLate() {
        return memberLate;
    }

    public RenewInfo getRenewInfo() {
        return renewInfo;
    }

    public SuperMemberData getSuperMemberData() {
        return superMemberData;
    }

    public String getSurplusGoldSum() {
        return surplusGoldSum;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AmountBean {
        /**
         * A fen amount kept as a string, so the caller must parse it. For example, "1250" is 12.50
         * yuan.
         */
        private String amount;
        private int transactionType;

        public String getAmount() {
            return amount;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }

    /**
     * vip: 1 ordinary, 2 paying super member, 3 trial super member.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MemberInfoBean {
        /**
         * Fen values held in int. They read 0 when absent, and the largest value, 2147483647, is
         * about 21 million yuan.
         */
        private int annualFee;
        private String avatarUrl;
        private int balance;
        private String cardNo;
        /**
         * The four times are boxed Long, so each is null when absent rather than 0.
         */
        private Long createTime;
        private Long endTime;
        private Long loginTime;
        private String nickName;
        private String phone;
        private String remark;
        private Long startTime;
        /**
         * Both day counts arrive as strings and are not parsed here.
         */
        private String superVipResidueDay;
        /**
         * Primitive, so a missing key gives 0, which is outside the documented codes 1 to 3.
         */
        private int vip;
        private String vipDay;
        /**
         * Reads 0 when the JSON has no renewal count.
         */
        private int vipRenewCount;

        public int getAnnualFee() {
            return annualFee;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getBalance() {
            return balance;
        }

        public String getCardNo() {
            return cardNo;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public Long getLoginTime() {
            return loginTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public Long getStartTime() {
            return startTime;
        }

        public String getSuperVipResidueDay() {
            return superVipResidueDay;
        }

        public int getVip() {
            return vip;
        }

        public String getVipDay() {
            return vipDay;
        }

        public int getVipRenewCount() {
            return vipRenewCount;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MemberLateBean {
        private String amount;
        /**
         * Boxed, so a missing time is null. MemberTransactionRecordData.DataBean uses a primitive
         * long here, which reads 0 instead.
         */
        private Long transactionTime;
        private int transactionType;

        public String getAmount() {
            return amount;
        }

        public Long getTransactionTime() {
            return transactionTime;
        }

        public int getTransactionType() {
            return transactionType;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RenewInfo {
        /**
         * The amount is in fen. The date is a primitive long, so it reads 0 rather than null when
         * absent.
         */
        private int renewAmount;
        private long renewDate;

        public int getRenewAmount() {
            return renewAmount;
        }

        public long getRenewDate() {
            return renewDate;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SuperMemberData {
        /**
         * Both friend counts default to 0 when the JSON leaves them out.
         */
        private int bindFriend;
        private int shareFriend;

        public int getBindFriend() {
            return bindFriend;
        }

        public int getShareFriend() {
            return shareFriend;
        }
    }
}
