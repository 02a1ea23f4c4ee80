/*
 * Serializable, read-only snapshot of an activity's head count: currentPeopleNum against
 * limitPeopleNum, plus a long limitTime. Jackson fills the private fields, and any absent number
 * reads as 0.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PinTuanJoinInfo implements Serializable {
    private long activityId;
    private int currentPeopleNum;
    private int limitPeopleNum;
    private long limitTime;

    public long getActivityId() {
        return activityId;
    }

    public int getCurrentPeopleNum() {
        return currentPeopleNum;
    }

    public int getLimitPeopleNum() {
        return limitPeopleNum;
    }

    public long getLimitTime() {
        return limitTime;
    }

}
