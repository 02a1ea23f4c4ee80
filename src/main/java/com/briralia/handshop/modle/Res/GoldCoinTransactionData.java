/*
 * Jackson wrapper whose data array maps to DataBean rows. Two static helpers convert between
 * BigDecimal yuan amounts and int coin counts and need no instance.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.util.List;

/**
 * Gold coin exchange requests. A gold coin is worth one fen, so 100 coins make one yuan.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldCoinTransactionData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Yuan to whole gold coins; a fraction of a coin is dropped.
     */
    public static int changeGoldCoin(BigDecimal rmb) {
        // Example: 12.345 yuan × 100 = 1234.500, and intValue truncates that to 1234. A negative
        // amount truncates toward zero, so -1.239 gives -123. A null argument throws
        // NullPointerException. Results beyond int range keep only the low 32 bits, because
        // intValue does not check.
        return rmb.multiply(new BigDecimal(100)).intValue();
    }

    /**
     * Gold coins to yuan, with two decimals.
     */
    public static BigDecimal changeRMB(int goldCoin) {
        // Dividing an int by 100 is always exact at scale 2, so ROUND_DOWN never drops a digit:
        // 1234 coins give 12.34, 5 give 0.05 and -7 give -0.07.
        return new BigDecimal(goldCoin).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String avatarUrl;
        /**
         * completeTime, createTime and updateTime are boxed Longs, null when absent; the int and
         * long fields read as 0 instead.
         */
        private Long completeTime;
        private Long createTime;
        private int glod;
        private long id;
        private long memberId;
        private String nickName;
        private String remark;
        private int type;
        private Long updateTime;
        private int verify;
        private String wechat;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public Long getCompleteTime() {
            return completeTime;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public int getGlod() {
            return glod;
        }

        public long getId() {
            return id;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public int getVerify() {
            return verify;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
