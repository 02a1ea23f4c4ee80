/*
 * Holds the reservation settings of a service goods, read from and written to JSON with unknown
 * keys ignored, and Serializable for Java serialization. Every field has both a getter and a
 * setter.
 */
package com.briralia.handshop.modle.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The reservation settings of a service goods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsReserveInfoData implements Serializable {
    /**
     * The allowed hours are boxed Integers, so null means unset and unboxing one into an int
     * throws; nothing here checks that the start comes before the end.
     */
    private Integer allowReserveEndHour;
    private Integer allowReserveStartHour;
    /**
     * A single String; this class neither splits nor validates it.
     */
    private String notAllowReserveDate;
    private Integer reserveDay;
    private String reserveEndTime;
    /**
     * reservePeopleNumber, reserveTimeShowType and reserveType are primitive ints, so they read 0
     * when the JSON lacks them and cannot be null.
     */
    private int reservePeopleNumber;
    private Integer reservePrepareTime;
    /**
     * reserveTime and reserveEndTime are Strings with no format check here.
     */
    private String reserveTime;
    private int reserveTimeShowType;
    private int reserveType;
    /**
     * A String array, unlike the Long and Integer id arrays of the request classes; the setter
     * stores the array reference it is given.
     */
    private String[] staffIds;

    public Integer getAllowReserveEndHour() {
        return allowReserveEndHour;
    }

    public void setAllowReserveEndHour(Integer allowReserveEndHour) {
        this.allowReserveEndHour = allowReserveEndHour;
    }

    public Integer getAllowReserveStartHour() {
        return allowReserveStartHour;
    }

    public void setAllowReserveStartHour(Integer allowReserveStartHour) {
        this.allowReserveStartHour = allowReserveStartHour;
    }

    public String getNotAllowReserveDate() {
        return notAllowReserveDate;
    }

    public void setNotAllowReserveDate(String notAllowReserveDate) {
        this.notAllowReserveDate = notAllowReserveDate;
    }

    public Integer getReserveDay() {
        return reserveDay;
    }

    public void setReserveDay(Integer reserveDay) {
        this.reserveDay = reserveDay;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public int getReservePeopleNumber() {
        return reservePeopleNumber;
    }

    public void setReservePeopleNumber(int reservePeopleNumber) {
        this.reservePeopleNumber = reservePeopleNumber;
    }

    public Integer getReservePrepareTime() {
        return reservePrepareTime;
    }

    public void setReservePrepareTime(Integer reservePrepareTime) {
        this.reservePrepareTime = reservePrepareTime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public int getReserveTimeShowType() {
        return reserveTimeShowType;
    }

    public void setReserveTimeShowType(int reserveTimeShowType) {
        this.reserveTimeShowType = reserveTimeShowType;
    }

    public int getReserveType() {
        return reserveType;
    }

    public void setReserveType(int reserveType) {
        this.reserveType = reserveType;
    }

    public String[] getStaffIds() {
        return staffIds;
    }

    public void setStaffIds(String[] staffIds) {
        this.staffIds = staffIds;
    }

}
