/*
 * Jackson-bound record of one customer action on a timeline, shown as a single item type in a
 * multi-type list adapter. Unknown JSON keys are ignored, and null or empty values are left out on
 * output. Three fields take different JSON names through JsonProperty. The remaining flags and
 * display strings are set by callers through setters, and getRemarkName supplies a display name
 * that falls back to the nickname.
 */
package com.briralia.handshop.modle.Res;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.utils.StringUtil;

/**
 * 时间轴bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TimeLineInfo implements MultiItemEntity {

    /**
     * 1=访问码迷谱
     * 2=访问商品详情
     * 3=添加至购物车
     * 4=领取优惠券
     * 5=购买
     * 6=注册会员
     * 7=登录
     * 8=使用优惠券
     * 9=线下收款 10=备注
     */
    public static final int ACTION_TYPE_VISIT_MMP = 1;
    public static final int ACTION_TYPE_VISIT_PRODUCT_INFO = 2;
    public static final int ACTION_TYPE_ADD_SHOP_CAR = 3;
    public static final int ACTION_TYPE_GET_COUPON = 4;
    public static final int ACTION_TYPE_BUY = 5;
    public static final int ACTION_TYPE_REGISTER = 6;
    public static final int ACTION_TYPE_LOGIN = 7;
    public static final int ACTION_TYPE_USE_COUPON = 8;
    public static final int ACTION_TYPE_OFFLINE_PAY = 9;
    public static final int ACTION_TYPE_REMARK = 10;

    /**
     * Maps the JSON keys avatarUrl, remark and accTime onto iconUrl, remarkName and time. The
     * other fields bind by their own names.
     */
    @JsonProperty("avatarUrl")
    private String iconUrl;//头像地址
    @JsonProperty("remark")
    private String remarkName;//备注名称
    /**
     * Numeric fields absent from the JSON keep Java's default of 0.
     */
    private int accSource;

    private int act;//用户做的事

    private int memType;
    private String nickName;//用户昵称

    private int payMoney;

    private String title;
    private int type;
    @JsonProperty("accTime")
    private long time;//时间戳（毫秒）

    private String showStr;
    private String[] hlightStr;

    private String id;
    private boolean isLastOne;
    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Prefers the remark. When the remark is null or empty, it returns the nickname as processed
     * by StringUtil.getWXNickName.
     */
    public String getRemarkName() {
        return !TextUtils.isEmpty(remarkName) ? remarkName : StringUtil.getWXNickName(getNickName());
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * These accessors box and unbox between Integer and the int fields, so passing null to any of
     * the Integer setters throws NullPointerException.
     */
    public Integer getAccSource() {
        return accSource;
    }

    public void setAccSource(Integer accSource) {
        this.accSource = accSource;
    }

    public Integer getAct() {
        return act;
    }

    public void setAct(Integer act) {
        this.act = act;
    }

    public Integer getMemType() {
        return memType;
    }

    public void setMemType(Integer memType) {
        this.memType = memType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Integer payMoney) {
        this.payMoney = payMoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public String[] getHlightStr() {
        return hlightStr;
    }

    public void setHlightStr(String[] hlightStr) {
        this.hlightStr = hlightStr;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A second setter for act that takes a primitive. It and the Integer version both write the
     * same field.
     */
    public void setAct(int act) {
        this.act = act;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Declared below its accessors, which has no effect on behaviour, and defaults to 0.
     */
    private int productType;


    /**
     * Returns 1 for every instance, so a multi-type adapter always picks the layout registered for
     * type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
