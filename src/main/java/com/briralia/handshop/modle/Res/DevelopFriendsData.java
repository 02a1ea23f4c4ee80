/*
 * Jackson model for a friends page: a list of FriendInfo rows plus one StatisticsData summary.
 * Both nested classes are static, so Jackson can build them without an outer instance. Either part
 * is null when its key is missing, so check both before use.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DevelopFriendsData {
    private List<FriendInfo> friends;
    private StatisticsData statisticsData;

    public List<FriendInfo> getFriends() {
        return friends;
    }

    public StatisticsData getStatisticsData() {
        return statisticsData;
    }

    /**
     * Summary counters held as primitive ints, so a missing count reads as 0 rather than null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StatisticsData {
        private int accGold;
        private int bindFriend;
        private int shareFriend;

        public int getAccGold() {
            return accGold;
        }

        public int getBindFriend() {
            return bindFriend;
        }

        public int getShareFriend() {
            return shareFriend;
        }
    }

    /**
     * One friend row. Every field is a String, gold and bindDateTime included, so numeric or date
     * use needs parsing by the caller.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FriendInfo {
        private String bindDateTime;
        private String buyerOpenId;
        private String gold;
        private String headIcon;
        private String nickName;

        public String getBindDateTime() {
            return bindDateTime;
        }

        public String getBuyerOpenId() {
            return buyerOpenId;
        }

        public String getGold() {
            return gold;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
