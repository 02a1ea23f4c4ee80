/*
 * Holds one manually accepted order package: a name, an int purchase type and a nullable Integer
 * type value. Each is read and written through plain getters and setters.
 */
package com.briralia.handshop.modle;

/**
 * 手动接单套餐参数类
 */
public class ManualHandPackageInfo {

    private String name;

    private int buyType;

    private Integer typeValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public Integer getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(Integer typeValue) {
        this.typeValue = typeValue;
    }
}
