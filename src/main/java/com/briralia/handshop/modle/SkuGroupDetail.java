/*
 * Describes one SKU combination: up to two spec names, weight, prices, inventory and a qualified
 * flag. The price getters turn null into zero, and setting inventory also recomputes the
 * infinite-inventory flag.
 */
package com.briralia.handshop.modle;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuGroupDetail implements Serializable {
    private int id;
    private String skuName1 = "";
    private String skuName2 = "";
    /**
     * Weight is kept as text and defaults to "0".
     */
    private String productWeight = "0";
    private BigDecimal price;
    private BigDecimal originalPrice;
    private BigDecimal bulkPrice;
    private int inventory;
    private boolean isQualified = true;
    private int isInfiniteInventory = 1;//是否无限库存 1 有限，2 无限

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkuName1() {
        return skuName1;
    }

    public void setSkuName1(String skuName1) {
        this.skuName1 = skuName1;
    }

    public String getSkuName2() {
        return skuName2;
    }

    public void setSkuName2(String skuName2) {
        this.skuName2 = skuName2;
    }

    /**
     * A null price comes back as zero, so callers can do arithmetic without null checks; the
     * stored field itself stays null.
     */
    public BigDecimal getPrice() {
        return price == null ? new BigDecimal("0") : price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice == null ? new BigDecimal("0") : originalPrice;

    }
    public BigDecimal getBulkPrice() {
        return bulkPrice == null ? BigDecimal.ZERO : bulkPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
        // Integer.MAX_VALUE marks unlimited stock: setInventory(Integer.MAX_VALUE) sets the flag
        // to 2, and any other count, such as 50, sets it to 1. A value given earlier through
        // setIsInfiniteInventory is overwritten by this step.
        if (inventory == Integer.MAX_VALUE) {
            isInfiniteInventory = 2;
        } else {
            isInfiniteInventory = 1;
        }
    }

    public boolean isQualified() {
        return isQualified;
    }

    public void setQualified(boolean qualified) {
        isQualified = qualified;
    }

    public int getIsInfiniteInventory() {
        return isInfiniteInventory;
    }

    public void setIsInfiniteInventory(int isInfiniteInventoy) {
        this.isInfiniteInventory = isInfiniteInventoy;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }
}
