/*
 * Models contributions recorded under an invite date for a two-level expandable list.
 * ContributionInfo is the first-level row, with item type 0 and level 0, and can hold children
 * through AbstractExpandableItem. ContributionDetail is a second-level row with item type 1, so an
 * adapter can tell the two apart by item type. getContributionName turns a contribution type code
 * into its display label.
 */
package com.briralia.handshop.modle.Res;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ContributionDetails {

    /**
     * These codes are the values of ContributionInfo.type, and getContributionName switches on
     * them.
     */
    public static final int CONTRIBUTION_FROM_BUY_PRODUCT  = 1;//购买商品
    public static final int CONTRIBUTION_FROM_EXCHANGE_CASH = 2;//金币兑换
    public static final int CONTRIBUTION_FROM_OPEN_VIP = 3;//开通VIP


    /**
     * Stored as a long, while the time format is set by whoever reads it.
     */
    private long inviteDate;    // 邀请日期
    private List<ContributionInfo> listContribution;

    public List<ContributionInfo> getListContribution() {
        return listContribution;
    }

    public void setListContribution(List<ContributionInfo> listContribution) {
        this.listContribution = listContribution;
    }

    public long getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(long inviteDate) {
        this.inviteDate = inviteDate;
    }


    /**
     * Maps a code to a label, for example 2 gives "金币兑现". Any code outside 1 to 3, including the
     * default 0, gives "--". The label for 2 differs in wording from the constant's comment.
     */
    public static String getContributionName(int contributionType) {
        switch (contributionType) {
            case CONTRIBUTION_FROM_BUY_PRODUCT:
                return "购买商品";
            case CONTRIBUTION_FROM_EXCHANGE_CASH:
                return "金币兑现";
            case CONTRIBUTION_FROM_OPEN_VIP:
                return "开通超级会员";
        }
        return "--";
    }


    /**
     * 一级 数据
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public static class ContributionInfo extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

        /**
         * Fields marked as possibly absent stay 0 or null when the key is missing, so 0 cannot be
         * told apart from a missing amount.
         */
        private int orderAmount;    // 贡献金额  （可能没有）
        private int gold;           // 金币      （可能没有）
        private long contributionTime; // 贡献时间
        private int type;           // 1.购买商品 2.金币兑现  3.开通超级会员
        private String orderNo;      // 订单no   （可能没有）

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public long getContributionTime() {
            return contributionTime;
        }

        public void setContributionTime(long contributionTime) {
            this.contributionTime = contributionTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Item type 0 marks a first-level row; ContributionDetail returns 1, and the two numbers
         * must stay distinct for the adapter to pick layouts.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 marks the top level for expand and collapse in the adapter.
         */
        @Override
        public int getLevel() {
            return 0;
        }
    }

    /**
     * 二级 数据
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public static class ContributionDetail implements MultiItemEntity {

        private int type;// 1;贡献(2;提现)
        private String orderNo; // 订单号
        private int orderAmount;


        /**
         * For building second-level rows in code; the no-argument constructor below is what JSON
         * binding needs.
         */
        public ContributionDetail(int type, String orderNo, int orderAmount) {
            this.type = type;
            this.orderNo = orderNo;
            this.orderAmount = orderAmount;
        }

        public ContributionDetail() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(int orderAmount) {
            this.orderAmount = orderAmount;
        }

        @Override
        public int getItemType() {
            // Fixed at 1 for every detail row, whatever its type field holds.
            return 1;
        }
    }

}
