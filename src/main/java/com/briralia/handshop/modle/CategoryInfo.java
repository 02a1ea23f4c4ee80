/*
 * Holds a three-level category path as read from JSON, with a name and an int id for each of the
 * first, second and third levels, plus an appId. The levels are independent fields, and nothing
 * here checks that a lower level belongs to the one above it.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryInfo {
    private String firstClass;
    /**
     * Ids are int here, while Category uses long ids.
     */
    private int firstId;
    private String secondClass;
    private int secondId;
    private String thirdClass;
    private int thirdId;
    /**
     * appId can be set but has no getter in this class.
     */
    private String appId;

    public String getFirstClass() {
        return firstClass;
    }

    public void setFirstClass(String firstClass) {
        this.firstClass = firstClass;
    }

    public int getFirstId() {
        return firstId;
    }

    public void setFirstId(int firstId) {
        this.firstId = firstId;
    }

    public String getSecondClass() {
        return secondClass;
    }

    public void setSecondClass(String secondClass) {
        this.secondClass = secondClass;
    }

    public int getSecondId() {
        return secondId;
    }

    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    public String getThirdClass() {
        return thirdClass;
    }

    public void setThirdClass(String thirdClass) {
        this.thirdClass = thirdClass;
    }

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
