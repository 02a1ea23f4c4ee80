/*
 * Holds one system notice, which may carry a linked product and a coupon. It is Serializable so
 * that it can be passed in serialised form. isNew is the only field with a setter.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.coupon.DedcutCoupon;

import java.io.Serializable;

/**
 * A system notice. isNew marks one that arrived by push and is not read yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeData implements Serializable {
    private String content;
    private String coverImg;
    private Long createTime;
    private String goodsCoverImage;
    private String goodsName;
    /**
     * Primitive prices and relationGoodsId read 0 when the notice has no linked product.
     */
    private long goodsOriginalPrice;
    private long goodsPrice;
    private int id;
    /**
     * Null when the notice carries no coupon. Because NoticeData is Serializable, serialising a
     * notice that has a coupon needs DedcutCoupon to be Serializable too.
     */
    private DedcutCoupon orgCouponDto;
    private String relationButtonName;
    private int relationGoodsId;
    private String saleTotal;
    private String title;
    /**
     * Reads 0 when absent.
     */
    private int top;
    private String typeName;
    /**
     * Jackson derives the property name "new" from isNew() and setNew, so a JSON key named "isNew"
     * is skipped as unknown.
     */
    private boolean isNew;

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getGoodsCoverImage() {
        return goodsCoverImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public int getId() {
        return id;
    }

    public DedcutCoupon getOrgCouponDto() {
        return orgCouponDto;
    }

    public String getRelationButtonName() {
        return relationButtonName;
    }

    public int getRelationGoodsId() {
        return relationGoodsId;
    }

    public String getSaleTotal() {
        return saleTotal;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Used to clear the flag once the notice is read. The server's value never reaches it under
     * the name isNew.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

}
