/*
 * Holds the gold coin ledger response. GoldCount carries the two running totals, and GoldRecord
 * wraps the individual entries as DataBean rows. Jackson fills every level from JSON and skips
 * keys that no class declares.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldCoinTransactionRecordData {
    private GoldCount goldCount;
    private GoldRecord goldRecord;

    public GoldCount getGoldCount() {
        return goldCount;
    }

    public GoldRecord getGoldRecord() {
        return goldRecord;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoldCount {
        /**
         * Both totals are primitives, so a total missing from the JSON reads as 0 rather than
         * null. The getter getGetGold keeps the JSON name getGold.
         */
        private int getGold;
        private int useGold;

        public int getGetGold() {
            return getGold;
        }

        public int getUseGold() {
            return useGold;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoldRecord {
        /**
         * Null, not empty, when the response has no data key, so callers must check before
         * iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String avatarUrl;
        /**
         * Boxed, so an absent time stays null. The gold amount is a String kept as sent and not
         * parsed here.
         */
        private Long consumeTime;
        private String gold;
        private String nickName;
        private int type;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public Long getConsumeTime() {
            return consumeTime;
        }

        public String getGold() {
            return gold;
        }

        public String getNickName() {
            return nickName;
        }

        public int getType() {
            return type;
        }
    }
}
