/*
 * Models a selectable option for lists and filters, identified by a display name plus an int type
 * and/or a string type, with an optional time range and value. It is a SelectItem for selection
 * state, a MultiItemEntity whose itemType picks the adapter layout, and a Parcelable so it can
 * travel in Intents and Bundles. Equality uses only the type and the display name.
 */
package com.briralia.handshop.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.utils.StringUtil;

public class SortItem implements SelectItem, MultiItemEntity, Parcelable {

    private String typeName;
    private boolean isSelect = false;
    private int type;
    private String strType;
    /**
     * Layout key returned by getItemType; it is 1 unless a constructor or setter changes it.
     */
    private int itemType = 1;
    /**
     * Boxed so the range can be null; every constructor except the time-range one sets both times
     * to 0L.
     */
    private Long startTime;
    private Long endTime;
    boolean isEnable = true;
    private Long value;

    public SortItem() {
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public SortItem(String typeName, int type) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.type = type;
    }

    public SortItem(String typeName, int type, int itemType) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.type = type;
        this.itemType = itemType;
    }

    public SortItem(String typeName, int type, boolean isSelect) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.type = type;
        this.isSelect = isSelect;
    }

    public SortItem(String typeName, String strType) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.strType = strType;
    }

    public SortItem(String typeName, String strType, int type) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.strType = strType;
        this.type = type;
    }

    public SortItem(String typeName, String strType, int type, int itemType) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.strType = strType;
        this.type = type;
        this.itemType = itemType;
    }

    public SortItem(String typeName, String strType, boolean isSelect) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.strType = strType;
        this.isSelect = isSelect;
    }

    public SortItem(String typeName, String strType, boolean isSelect,boolean isEnable) {
        this.startTime = 0L;
        this.endTime = 0L;
        this.typeName = typeName;
        this.strType = strType;
        this.isSelect = isSelect;
        this.isEnable = isEnable;
    }

    /**
     * Takes start and end as given, so either can be null here, unlike with the other
     * constructors.
     */
    public SortItem(String typeName, Long startTime, Long endTime) {
        this.typeName = typeName;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }

    /**
     * Compares only type and typeName, through StringUtil.equals; strType, selection, times and
     * value are ignored. For example, new SortItem("Price", 1) equals new SortItem("Price", 1,
     * true). Items built from a string type alone all have type 0, so they match whenever their
     * names match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SortItem)) {
            return false;
        }
        SortItem item = (SortItem) obj;
        return item.getType() == this.getType() && StringUtil.equals(item.typeName, this.getTypeName());
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because Parcel reads
        // back by position. Booleans go as single bytes, and the Long times go through writeValue
        // so that null survives. value is not written, so a restored item has value null.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeName);
        dest.writeInt(this.type);
        dest.writeInt(this.itemType);
        dest.writeString(this.strType);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected SortItem(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.typeName = in.readString();
        this.type = in.readInt();
        this.itemType = in.readInt();
        this.strType = in.readString();
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.isEnable = in.readByte() != 0;
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SortItem> CREATOR = new Creator<SortItem>() {
        @Override
        public SortItem createFromParcel(Parcel source) {
            return new SortItem(source);
        }

        @Override
        public SortItem[] newArray(int size) {
            return new SortItem[size];
        }
    };
}
