/*
 * Holds one distribution member's figures as a plain data object: counts of views, visitors, team
 * members, orders and team orders, today's visitors, two ranking values, a phone number and the
 * linked user info. Every field is set and read directly except userInfo, which getUserInfo
 * creates on first read, so callers never receive null from it.
 */
package com.briralia.handshop.modle;

import com.briralia.handshop.modle.staff.PersonnelInfo;

public class DistributionMemberInfo implements JsonObject {

    private long id;
    private long orgId;
    private long createTime;
    private int viewingCount;
    private int visitorsCount;
    private int teamCount;
    private int orderCount;
    private int teamOrderCount;
    private int todayVisitorsCount;
    /**
     * ranking and rankingNum are stored independently; nothing here ties one to the other or
     * checks their range.
     */
    private int ranking;
    private int rankingNum;
    private String phone;
    /**
     * Null until set or first read; setUserInfo(null) clears it, and the next getUserInfo call
     * then builds a fresh empty bean.
     */
    private PersonnelInfo.UserInfoBean userInfo;

    public PersonnelInfo.UserInfoBean getUserInfo() {
        if(userInfo == null){
            // The new bean is stored in the field, so changes made through the returned object
            // stay on this member instead of being lost on the next call.
            userInfo = new PersonnelInfo.UserInfoBean();
        }
        return userInfo;
    }

    public void setUserInfo(PersonnelInfo.UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getViewingCount() {
        return viewingCount;
    }

    public void setViewingCount(int viewingCount) {
        this.viewingCount = viewingCount;
    }

    public int getVisitorsCount() {
        return visitorsCount;
    }

    public void setVisitorsCount(int visitorsCount) {
        this.visitorsCount = visitorsCount;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getTeamOrderCount() {
        return teamOrderCount;
    }

    public void setTeamOrderCount(int teamOrderCount) {
        this.teamOrderCount = teamOrderCount;
    }

    public int getTodayVisitorsCount() {
        return todayVisitorsCount;
    }

    public void setTodayVisitorsCount(int todayVisitorsCount) {
        this.todayVisitorsCount = todayVisitorsCount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(int rankingNum) {
        this.rankingNum = rankingNum;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
