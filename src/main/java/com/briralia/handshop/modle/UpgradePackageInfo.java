/*
 * Describes an upgrade edition read from JSON, together with its features. The features are
 * grouped as EditionDesc headers, each owning a list of EditionInfo lines. Headers report item
 * type 1 at level 0 and lines report item type 2, so a multi-type expandable list lays them out
 * differently. Every field is read-only.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * An edition the shop can upgrade to, with its feature list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpgradePackageInfo {
    private List<EditionDesc> editionPointList;
    private String introduction;
    /**
     * isAllowUpgrade, proportionFlag and recommendFlag are Integers and may be null, while isUse
     * is an int and reads 0 when absent.
     */
    private Integer isAllowUpgrade;
    private int isUse;
    private String name;
    private int orgXcxType;
    /**
     * Prices are ints, and a missing price reads as 0.
     */
    private int originalPrice;
    private int price;
    private int productId;
    /**
     * A string, unlike proportionFlag, which is numeric.
     */
    private String proportion;
    private Integer proportionFlag;
    private Integer recommendFlag;

    public List<EditionDesc> getEditionPointList() {
        return editionPointList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Integer getIsAllowUpgrade() {
        return isAllowUpgrade;
    }

    public int getIsUse() {
        return isUse;
    }

    public String getName() {
        return name;
    }

    public int getOrgXcxType() {
        return orgXcxType;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProportion() {
        return proportion;
    }

    public Integer getProportionFlag() {
        return proportionFlag;
    }

    public Integer getRecommendFlag() {
        return recommendFlag;
    }

    /**
     * A feature group title (item type 1) that expands into its lines.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EditionDesc extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
        /**
         * The lines as read from JSON; null if the key is absent.
         */
        private List<EditionInfo> list;
        private String showName;

        public List<EditionInfo> getList() {
            return list;
        }

        public String getShowName() {
            return showName;
        }

        @Override
        public int getLevel() {
            // Level 0 marks a top-level group in the expandable list.
            return 0;
        }

        @Override
        public int getItemType() {
            // Fixed at 1 for every group, so all headers share one layout.
            return 1;
        }
    }

    /**
     * A feature line (item type 2).
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EditionInfo implements MultiItemEntity {
        /**
         * A line's price is an int that reads 0 when absent.
         */
        private int price;
        private String title;
        private String titleVice;

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleVice() {
            return titleVice;
        }

        @Override
        public int getItemType() {
            // Fixed at 2, which keeps lines apart from the header type 1.
            return 2;
        }
    }
}
