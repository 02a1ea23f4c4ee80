package com.briralia.handshop.modle.req;

import com.fasterxml.jackson.annotation.JsonUnwrapped;

/**
 * Goods made from a dynamic: the goods' own fields with the dynamic's id. generateOther is 2 when
 * the dynamic is another shop's, 1 when it is the shop's own.
 */
public class ReqGenerateGoods {
    private long momentId;
    private int generateOther;

    public long getMomentId() {
        return momentId;
    }

    public int getGenerateOther() {
        return generateOther;
    }

    public void setGenerateOther(int generateOther) {
        this.generateOther = generateOther;
    }

    @JsonUnwrapped
    private ReqGoodsAdd goods;

    public ReqGenerateGoods(long momentId, ReqGoodsAdd goods) {
        this.momentId = momentId;
        this.goods = goods;
    }
}
