/*
 * Plain data holder for a template entry: id, background image, name, use count and a rate, each
 * with a getter and setter and no other logic.
 */
package com.briralia.handshop.modle;

public class SPTemplateInfo implements JsonObject {

    private long id;
    private String backgroupImg;
    private String name;
    private long useNum;
    /**
     * Stored as a double and returned unchanged; any formatting or rounding is left to callers.
     */
    private double liftingRate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBackgroupImg() {
        return backgroupImg;
    }

    public void setBackgroupImg(String backgroupImg) {
        this.backgroupImg = backgroupImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUseNum() {
        return useNum;
    }

    public void setUseNum(long useNum) {
        this.useNum = useNum;
    }

    public double getLiftingRate() {
        return liftingRate;
    }

    public void setLiftingRate(double liftingRate) {
        this.liftingRate = liftingRate;
    }
}
