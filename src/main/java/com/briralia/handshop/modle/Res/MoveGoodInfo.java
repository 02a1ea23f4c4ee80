/*
 * Describes one product summary: its name, cover, stock and prices, mostly kept as the strings the
 * server sends.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoveGoodInfo {
    /**
     * The only numeric field, 0 when absent. The price strings below are not parsed or compared
     * here.
     */
    private int attrCount;
    private String coverImage;
    private String inventory;
    private String maxPrice;
    private String minPrice;
    private String name;
    private String price;

    public int getAttrCount() {
        return attrCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getInventory() {
        return inventory;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

}
