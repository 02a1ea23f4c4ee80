package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A goods category with its child categories. choose, default and itemType are screen state and
 * stay out of JSON. In an expandable list it is a level 1 row (item type 1). The sort request sends
 * the @Expose fields, id and orderBy.
 */
@JsonIgnoreProperties(value = {"itemType", "choose", "default"}, ignoreUnknown = true)
public class Classification extends Category implements MultiItemEntity {

    private List<Classification> childCategoryList;
    @Expose
    private int orderBy;
    private long parentId;
    private boolean isChoose;
    private boolean isDefault;

    public Classification() {
    }

    public Classification(long id, String name) {
        setId(id);
        setName(name);
    }

    public Classification(long id, String name, int type) {
        this(id, name);
        setType(type);
    }

    /**
     * The "不选择分类" entry, marked chosen and default.
     */
    public static Classification newInstanceDefault() {
        Classification instance = new Classification();
        instance.setChoose(true);
        instance.setDefault(true);
        instance.setName("不选择分类");
        return instance;
    }

    public List<Classification> getChildCategoryList() {
        return childCategoryList;
    }

    public void setChildCategoryList(List<Classification> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * The same page: equal id and type. A copy read back from an intent equals its original.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Classification)) {
            return false;
        }
        Classification other = (Classification) obj;
        return other.getId() == getId() && other.getType() == getType();
    }

    @Override
    public int hashCode() {
        return (int) (getId() ^ (getId() >>> 32)) * 31 + getType();
    }
}
