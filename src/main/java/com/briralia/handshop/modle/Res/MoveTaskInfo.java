/*
 * Record of a move task: shop, status, type, grab and failure counts, creation time, command and
 * shelving mode, with plain accessors. It implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same types, since a Parcel is read back positionally.
 */
package com.briralia.handshop.modle.Res;

import android.os.Parcel;
import android.os.Parcelable;

import com.briralia.handshop.modle.JsonObject;

public class MoveTaskInfo implements Parcelable, JsonObject{
    /**
     * Android looks up this static field to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MoveTaskInfo> CREATOR = new Parcelable.Creator<MoveTaskInfo>() {
        @Override
        public MoveTaskInfo createFromParcel(Parcel source) {
            return new MoveTaskInfo(source);
        }

        @Override
        public MoveTaskInfo[] newArray(int size) {
            return new MoveTaskInfo[size];
        }
    };

    private long id; //本条记录Id
    private long orgId; //商铺ID
    private int status; //状态
    private int type; //类型
    private String shopId; //店铺ID
    private String shopName; //店铺名称
    private int grabNum; //抓取商品数
    private int failNum; //失败商品数
    private long createTime; //创建时间
    private String command; //命令
    private int upperShelf; //上架方式

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGrabNum() {
        return grabNum;
    }

    public void setGrabNum(int grabNum) {
        this.grabNum = grabNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getUpperShelf() {
        return upperShelf;
    }

    public void setUpperShelf(int upperShelf) {
        this.upperShelf = upperShelf;
    }



    /**
     * Leaves every field at its default, 0 for numbers and null for strings.
     */
    public MoveTaskInfo() {


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the constructor below; adding a field means
        // changing both at the same position.
        dest.writeLong(this.id);
        dest.writeLong(this.orgId);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeInt(this.grabNum);
        dest.writeInt(this.failNum);
        dest.writeLong(this.createTime);
        dest.writeString(this.command);
        dest.writeInt(this.upperShelf);
    }

    /**
     * Reads back exactly in the write order above; a mismatch would shift later values into the
     * wrong fields.
     */
    protected MoveTaskInfo(Parcel in) {
        this.id = in.readLong();
        this.orgId = in.readLong();
        this.status = in.readInt();
        this.type = in.readInt();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.grabNum = in.readInt();
        this.failNum = in.readInt();
        this.createTime = in.readLong();
        this.command = in.readString();
        this.upperShelf = in.readInt();
    }
}
