/*
 * Holds a quota's used and usable amounts, plus ListBean rows of usage. The snake_case getters
 * keep JSON keys such as already_used.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnQuotaResp {
    /**
     * Both read 0 when absent. The class does not derive them from the list.
     */
    private int already_used;
    private int can_used;
    private List<ListBean> list;

    public int getAlready_used() {
        return already_used;
    }

    public int getCan_used() {
        return can_used;
    }

    public List<ListBean> getList() {
        return list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        /**
         * The time is kept as the string the server sends and is not parsed. num reads 0 when
         * absent.
         */
        private String ctime_txt;
        private String headimgurl;
        private String mobile;
        private String nickname;
        private int num;
        private String ptitle;

        public String getCtime_txt() {
            return ctime_txt;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNum() {
            return num;
        }

        public String getPtitle() {
            return ptitle;
        }
    }
}
