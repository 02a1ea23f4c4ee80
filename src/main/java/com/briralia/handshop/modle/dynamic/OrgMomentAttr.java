/*
 * Models one product attribute attached to a moment, holding a type key, a name, a raw value, a
 * template id and name, and a visibility code. Jackson maps it to and from JSON, skipping unknown
 * properties and empty values, while the @JsonIgnore fields and getSortType stay out of the
 * payload. The type key drives three lookups: convertAttrName gives a display label, getSortType
 * an ordering rank, and getItemType the view type the MultiItemEntity list adapter uses to pick a
 * layout. getAttrValueList splits the comma-joined value on first use and caches the pieces in
 * attrValueList.
 */
package com.briralia.handshop.modle.dynamic;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * @description: 组织的动态产品属性
 */

@JsonIgnoreProperties(ignoreUnknown = true )
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class OrgMomentAttr implements JsonObject , Serializable, MultiItemEntity {

    /**
     * Codes held in isVisible; canSeeType maps each of these four to its display text and any
     * other value to an empty string.
     */
    public static final int VISIBLE_TYPE_ALL       = 1;
    public static final int VISIBLE_TYPE_PRIVATE   = 2;
    public static final int VISIBLE_TYPE_PART_OPEN = 3;
    public static final int VISIBLE_TPPE_REJECT    = 4;


    /**
     * View-type keys returned by getItemType; only the price type maps to ATTR_TYPE_PRICE, every
     * other type to ATTR_TYPE_NOMAL.
     */
    public static final int ATTR_TYPE_NOMAL = 0;
    public static final int ATTR_TYPE_PRICE = 1;

    private Long id;
    /**
     * 产品属性类型
     */
    private String attrType;
    /**
     * 自定义别名
     */
    private String attrName;
    /**
     * 值
     */
    private String attrValue;

    /**
     *模版id
     **/
    private String groupId;

    /**
     * 动态id
     */
    private Long momentId;

    /**
     * 前端使用此字段进行显示处理
     * 1 所有粉丝可见  2 仅自己可见   3部分可见  4 不给谁看
     */
    private Integer isVisible = VISIBLE_TYPE_ALL;

    /**模版名称**/
    private String groupName = "";


    /**
     * Derived from attrValue by getAttrValueList and kept out of JSON; once filled it is not
     * rebuilt when attrValue later changes.
     */
    @JsonIgnore
    private List<String> attrValueList = new ArrayList<>();

    //定义itemtype
    @JsonIgnore
    private Integer itemType;
    //定义子集合
    @JsonIgnore
    private List<OrgMomentAttr> subItems = new ArrayList<>();

    /**
     * 获取是否可见控制
     */
    public String canSeeType() {
        // The switch unboxes isVisible, so a null set through setIsVisible throws
        // NullPointerException; the field starts at VISIBLE_TYPE_ALL.
        switch (isVisible){
            case VISIBLE_TYPE_ALL:{
                return "所有粉丝可见";
            }
            //只自己可见
            case VISIBLE_TYPE_PRIVATE:{
                return "仅自己可见 ";
            }
            case VISIBLE_TYPE_PART_OPEN:{
                return "部分可见";
            }
            case VISIBLE_TPPE_REJECT:{
                return "不给谁看";
            }
        }

        return "";
    }

    public OrgMomentAttr() {
    }

    public OrgMomentAttr(String attrType, String attrName) {
        this.attrType = attrType;
        this.attrName = attrName;
    }

    public OrgMomentAttr(String attrType, String attrName, String attrValue) {
        this.attrType = attrType;
        this.attrName = attrName;
        this.attrValue = attrValue;
    }

    /**
     * Maps the type key, and for prices also the name, to a display label. A price whose name is
     * none of the four known keys gets the same label as a remark, an unknown type yields an empty
     * string, and a null attrType throws NullPointerException because the switch is on a String.
     */
    public String convertAttrName() {
        switch (attrType) {
            case "price":
                switch (attrName){
                    case "retailPrice":
                        return "零售价";
                    case "getMerchPrice":
                        return "拿货价";
                    case "packingPrice":
                        return "打包价";
                    case "tradePrice":
                        return "批发价";
                    default:return "备注";
                }
            case "spec": {
                return "规格";
            }
            case "remark": {
                return "备注";
            }
            case "name": {
                return "名称";
            }
            case "itemNumber":{
                return "货号";
            }
        }

        return "";
    }


    /**
     * For example buliderPrice("retailPrice") gives type "price" and name "retailPrice", which
     * convertAttrName resolves through its inner price switch; id, value and momentId stay null.
     */
    public static OrgMomentAttr buliderPrice(String priceType){
        OrgMomentAttr attr = new OrgMomentAttr();
        attr.setAttrName(priceType);
        attr.setAttrType("price");
        return attr;
    }







    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAttrType() {
        return attrType;
    }

    public void setAttrType(String attrType) {
        this.attrType = attrType;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Long getMomentId() {
        return momentId;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getAttrValueList() {
        // Fills the cache only when DataUtil.listIsNull accepts the current list and attrValue is
        // non-empty. "S,M,L" becomes [S, M, L]; String.split drops trailing empty pieces, so
        // "S,M," gives [S, M], and spaces around items are kept.
        if(DataUtil.listIsNull(attrValueList) && !TextUtils.isEmpty(attrValue)){
            attrValueList.addAll(new ArrayList<>(Arrays.asList(attrValue.split(","))));
        }

        return attrValueList;
    }

    public void setAttrValueList(List<String> attrValueList) {
        this.attrValueList = attrValueList;
    }

    /**
     * 按属性类型取排序值
     */
    @JsonIgnore
    public Integer getSortType(){
        // Ranks item number first through remark fifth; unknown types return 0, lower than every
        // known rank, and a null attrType throws NullPointerException.
        switch (attrType){
            case "itemNumber":{
                return 1;
            }
            case "name":{
                return 2;
            }
            case "spec":{
                return 3;
            }
            case "price":{
                return 4;
            }
            case "remark":{
                return 5;
            }
        }
        return 0;
    }

    @Override
    public int getItemType() {
        // "price".equals makes this null-safe: a null attrType yields ATTR_TYPE_NOMAL. The
        // itemType field is not read here.
        if ("price".equals(getAttrType())) {
            return ATTR_TYPE_PRICE;
        } else {
            return ATTR_TYPE_NOMAL;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrgMomentAttr that = (OrgMomentAttr) o;
        // Identity covers only id, momentId, attrType and attrValue, so attributes differing just
        // in name, group or visibility compare equal; hashCode hashes the same four fields to keep
        // the equals contract.
        return Objects.equals(id, that.id) &&
                Objects.equals(momentId, that.momentId) &&
                Objects.equals(attrType, that.attrType) &&
                Objects.equals(attrValue, that.attrValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, attrType, attrValue, momentId);
    }

    public List<OrgMomentAttr> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<OrgMomentAttr> subItems) {
        this.subItems = subItems;
    }
}
