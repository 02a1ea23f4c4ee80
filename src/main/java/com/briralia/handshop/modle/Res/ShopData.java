/*
 * Three shop counters for goods, members and visitors. All are boxed Integer, so each is null when
 * the JSON leaves it out and must be checked before unboxing.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopData {
    private Integer goodsCount;
    private Integer memberCount;
    private Integer visitorCount;

    public Integer getGoodsCount() {
        return goodsCount;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public Integer getVisitorCount() {
        return visitorCount;
    }

}
