/*
 * Models one activity row in a group's feed and tells a multi-item list adapter which layout to
 * use. The adapter reads getItemType, which depends only on whether a coupon template came with
 * the row. The remaining fields feed whichever layout was chosen. Coupon is that template, filled
 * from the couponTemplateDto key.
 */
package com.briralia.handshop.modle.Res;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An activity pushed to a group. type: 1 bargain, 2 group buying, 3 goods, 4 reservation, 5
 * coupon, 6 goods with a price range, 7 dynamic, 8 article. A coupon row (item type 2) carries its
 * template, any other row is a product row (item type 1).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupActivityInfo implements MultiItemEntity {
    private String activityName;
    private int activityPrice;
    /**
     * The presence of this object, not the type field, decides getItemType. A row with type 5 but
     * no template object still gets item type 1.
     */
    private Coupon couponTemplateDto;
    /**
     * Boxed, so null when absent. The primitive price fields read 0 instead.
     */
    private Long createTime;
    private String imageUrl;
    /**
     * Bounds of a price range. When the JSON omits them they stay 0, and this class does not check
     * that the minimum is at most the maximum.
     */
    private int maxPrice;
    private int minPrice;
    private int momentType;
    private int moneyType;
    private int type;
    /**
     * Both counts arrive as strings and are kept unparsed.
     */
    private String userCount;
    private String viewCount;

    public String getActivityName() {
        return activityName;
    }

    public int getActivityPrice() {
        return activityPrice;
    }

    public Coupon getCouponTemplateDto() {
        return couponTemplateDto;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMomentType() {
        return momentType;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public int getType() {
        return type;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    @Override
    public int getItemType() {
        // A JSON row with a couponTemplateDto object yields 2. A missing key or an explicit null
        // yields 1.
        return couponTemplateDto != null ? 2 : 1;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Coupon {
        private int day;
        /**
         * Money values stay strings as sent. startTime and endTime are boxed and null when absent,
         * while day and validType read 0.
         */
        private String discount;
        private String discountMoney;
        private Long endTime;
        private String minConsumeMoney;
        private Long startTime;
        private int type;
        private int validType;

        public int getDay() {
            return day;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public Long getEndTime() {
            return endTime;
        }

        public String getMinConsumeMoney() {
            return minConsumeMoney;
        }

        public Long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public int getValidType() {
            return validType;
        }
    }
}
