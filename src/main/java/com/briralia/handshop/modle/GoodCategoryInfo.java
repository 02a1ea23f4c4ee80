/*
 * Models a goods category as a node in a tree whose children sit in childCategoryList, so it can
 * feed an expandable list adapter as an item, be serialized by Jackson, pass through an Android
 * Parcel and be deep-copied. Jackson skips the UI-side state (choose, default, level and the
 * adapter's own properties) and omits empty values, while the Parcel form carries that state as
 * well. Identity is the id alone: equals, hashCode and removeSubItem(item) all compare ids, and
 * clone copies the child tree recursively so edits to a copy leave the source's children
 * untouched.
 */
package com.briralia.handshop.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

/**
 * isChoose() and isDefault() map to the properties choose and default, so those flags, like level
 * and the adapter's itemType, expanded and subItems, are neither written nor read; unknown
 * incoming fields are dropped instead of failing.
 */
@JsonIgnoreProperties(value = {"level", "itemType", "expanded","subItems","choose","default"},ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GoodCategoryInfo extends AbstractExpandableItem<GoodCategoryInfo> implements MultiItemEntity,Parcelable,Cloneable {

    // NON_DEFAULT drops these numbers when they are 0, so a category with no id yet is sent
    // without an id field.
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private long id;
    private String name;
    private boolean isChoose;

    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private long parentId;
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private int orderBy;
    private String bannerUrl;
    private String iconUrl;

    // May be null; getChildCategoryList fills it on demand, but getSubItems returns it as is.
    private List<GoodCategoryInfo> childCategoryList;

    private boolean isDefault;
    // Depth set by the caller for the adapter; kept out of JSON but carried through a Parcel.
    private int level;

    public GoodCategoryInfo(int level) {
        this.level = level;
    }

    public GoodCategoryInfo(List<GoodCategoryInfo> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public GoodCategoryInfo(String name, List<GoodCategoryInfo> childCategoryList) {
        this.name = name;
        this.childCategoryList = childCategoryList;
    }

    public GoodCategoryInfo(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public GoodCategoryInfo(String name, List<GoodCategoryInfo> childCategoryList, String bannerUrl) {
        this.name = name;
        this.childCategoryList = childCategoryList;
        this.bannerUrl = bannerUrl;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }


    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<GoodCategoryInfo> getChildCategoryList() {
        // Stores the empty list it creates, so additions made through the returned list stay on
        // this category.
        if (childCategoryList == null) {
            childCategoryList = new ArrayList<>();
        }
        return childCategoryList;
    }

    public void setChildCategoryList(List<GoodCategoryInfo> childCategoryList) {
        this.childCategoryList = childCategoryList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getItemType() {
        // Every category reports the same view type 1, whatever its level.
        return 1;
    }

    @Override
    public List<GoodCategoryInfo> getSubItems() {
        return childCategoryList;
    }

    @Override
    public boolean hasSubItem() {
        // A null child list and an empty one both count as having no children.
        return childCategoryList != null && childCategoryList.size() > 0;
    }

    @Override
    public boolean removeSubItem(int position) {
        // Out-of-range positions, such as 3 on a two-child list, return false instead of throwing.
        if (childCategoryList != null && position >= 0 && position < childCategoryList.size()) {
            childCategoryList.remove(position);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeSubItem(GoodCategoryInfo item) {
        // List.remove relies on equals, so this removes the first child with the same id, not
        // necessarily the same object.
        return childCategoryList != null && childCategoryList.remove(item);
    }

    @Override
    public int getLevel() {
        return this.level;
    }


    // Jackson creates instances through this no-argument constructor before filling in the
    // properties.
    public GoodCategoryInfo() {
    }

    public GoodCategoryInfo(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if(obj instanceof GoodCategoryInfo){
            // Only ids are compared, so two categories whose id is still 0, such as
            // newInstanceDefault() and any unsaved category, are equal.
            return ((GoodCategoryInfo) obj).getId() == getId();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        long id = getId();
        // Folds the high 32 bits into the low ones, matching equals on id: id 5 gives 5, id
        // 4294967296 gives 1.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public GoodCategoryInfo clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, leaving the child list shared until it is replaced
        // below.
        GoodCategoryInfo categoryInfo = (GoodCategoryInfo) super.clone();
        // getChildCategoryList creates an empty list on the original when none exists, so the copy
        // always gets a list of its own; each child is cloned the same way, recursing through the
        // whole tree.
        if (getChildCategoryList() != null) {
            ArrayList<GoodCategoryInfo> copylist = new ArrayList<>();
            for (GoodCategoryInfo categoryInfo1 : getChildCategoryList()) {
                copylist.add(categoryInfo1.clone());
            }
            categoryInfo.setChildCategoryList(copylist);
        }
        return categoryInfo;
    }

    public static GoodCategoryInfo newInstanceDefault(){
        // Placeholder entry with id 0, already marked chosen and flagged default, under a fixed
        // display name.
        GoodCategoryInfo instance = new GoodCategoryInfo();
        instance.setChoose(true);
        instance.setDefault(true);
        instance.setName("不选择分类");
        return instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field;
        // each boolean is sent as a single byte.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeLong(this.parentId);
        dest.writeInt(this.orderBy);
        // A null list is written as a marker and read back as null, so the difference between null
        // and empty survives the trip.
        dest.writeTypedList(this.childCategoryList);
        dest.writeString(this.bannerUrl);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.level);
    }

    protected GoodCategoryInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.isChoose = in.readByte() != 0;
        this.isDefault = in.readByte() != 0;
        this.parentId = in.readLong();
        this.orderBy = in.readInt();
        // Children are rebuilt recursively through CREATOR, down the whole tree.
        this.childCategoryList = in.createTypedArrayList(GoodCategoryInfo.CREATOR);
        this.bannerUrl = in.readString();
        this.iconUrl = in.readString();
        this.level = in.readInt();
    }

    // Android calls this to rebuild categories from a Parcel, including the children read by
    // createTypedArrayList.
    public static final Creator<GoodCategoryInfo> CREATOR = new Creator<GoodCategoryInfo>() {
        @Override
        public GoodCategoryInfo createFromParcel(Parcel source) {
            return new GoodCategoryInfo(source);
        }

        @Override
        public GoodCategoryInfo[] newArray(int size) {
            return new GoodCategoryInfo[size];
        }
    };
}
