/*
 * Wraps one page of the shop's members. Each MembersBean is one member's summary, filled by
 * Jackson with unknown keys skipped.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A page of the shop's members.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyMembersData {
    /**
     * Null, not empty, when the response has no members key.
     */
    private List<MembersBean> members;

    public List<MembersBean> getMembers() {
        return members;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MembersBean {
        private String avatarUrl;
        /**
         * balance, createTime, id and vip are primitives, so each reads 0 when absent. This leaves
         * no way to tell a missing id from id 0.
         */
        private int balance;
        private long createTime;
        private long id;
        private String nickName;
        private String phone;
        private int vip;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getBalance() {
            return balance;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public int getVip() {
            return vip;
        }
    }
}
