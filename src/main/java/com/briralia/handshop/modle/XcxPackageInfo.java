/*
 * Describes a package that can be bought, read from JSON. It has its own prices, an optional
 * coupon and a list of SubType variants. Each variant has its own prices and a typeValue that is
 * its whole identity for equals and hashCode.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.coupon.DedcutCoupon;

import java.util.List;

/**
 * A package the shop can buy; prices are in fen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class XcxPackageInfo {
    private int buyType;
    private long couponEndTime;
    private String description;
    private String descriptionA;
    private String descriptionD;
    private String icon;
    private int isNeedLoginOut;
    /**
     * For example, a price of 9900 here is 99 yuan; a price absent from the response reads as 0.
     */
    private long markingPrice;
    private String name;
    /**
     * null when the response carries no coupon.
     */
    private DedcutCoupon orgCouponDto;
    private long payPrice;
    private long price;
    private String recommend;
    /**
     * null when absent; otherwise it keeps the order of the JSON array.
     */
    private List<SubType> subTypes;
    private int typeValue;

    public int getBuyType() {
        return buyType;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionA() {
        return descriptionA;
    }

    public String getDescriptionD() {
        return descriptionD;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsNeedLoginOut() {
        return isNeedLoginOut;
    }

    public long getMarkingPrice() {
        return markingPrice;
    }

    public String getName() {
        return name;
    }

    public DedcutCoupon getOrgCouponDto() {
        return orgCouponDto;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public long getPrice() {
        return price;
    }

    public String getRecommend() {
        return recommend;
    }

    public List<SubType> getSubTypes() {
        return subTypes;
    }

    public int getTypeValue() {
        return typeValue;
    }

    /**
     * One duration or variant of the package.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SubType {
        /**
         * An int flag rather than a boolean; 0 when absent.
         */
        private int checked;
        private long couponEndTime;
        private String description;
        private String descriptionB;
        private String descriptionC;
        private long markingPrice;
        private long payPrice;
        private long price;
        private String recommend;
        /**
         * The identity key: what it holds decides which variants count as equal.
         */
        private int typeValue;

        public int getChecked() {
            return checked;
        }

        public long getCouponEndTime() {
            return couponEndTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDescriptionB() {
            return descriptionB;
        }

        public String getDescriptionC() {
            return descriptionC;
        }

        public long getMarkingPrice() {
            return markingPrice;
        }

        public long getPayPrice() {
            return payPrice;
        }

        public long getPrice() {
            return price;
        }

        public String getRecommend() {
            return recommend;
        }

        public int getTypeValue() {
            return typeValue;
        }

        /**
         * The same variant: equal typeValue, so a reloaded list finds the chosen one.
         */
        @Override
        public boolean equals(Object obj) {
            // Compares only typeValue, so two variants with typeValue 12 are equal even if their
            // prices differ. A null argument gives false, because instanceof fails on null.
            return obj instanceof SubType && ((SubType) obj).typeValue == typeValue;
        }

        @Override
        public int hashCode() {
            // Returns typeValue, so equal variants always share a hash, and a HashSet keeps one
            // variant per typeValue.
            return typeValue;
        }
    }
}
