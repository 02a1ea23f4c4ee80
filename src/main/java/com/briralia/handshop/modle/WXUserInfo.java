/*
 * Carries a WeChat user's union id, nickname and avatar URL, and lets Android pass them between
 * components as a Parcelable. writeToParcel and the protected Parcel constructor must handle the
 * three strings in the same order, and CREATOR ties that constructor into Android's unmarshalling.
 */
package com.briralia.handshop.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class WXUserInfo implements Parcelable {
    private String unionId;
    private String nickName;
    private String headImageUrl;

    public WXUserInfo(String unionId, String nickName, String headImageUrl) {
        this.unionId = unionId;
        this.nickName = nickName;
        this.headImageUrl = headImageUrl;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order unionId, nickName, headImageUrl must match the reads in the Parcel
        // constructor; changing one side alone shifts the values into the wrong fields.
        dest.writeString(this.unionId);
        dest.writeString(this.nickName);
        dest.writeString(this.headImageUrl);
    }

    /**
     * Leaves all three fields null.
     */
    public WXUserInfo() {
    }

    protected WXUserInfo(Parcel in) {
        this.unionId = in.readString();
        this.nickName = in.readString();
        this.headImageUrl = in.readString();
    }

    /**
     * Android locates this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<WXUserInfo> CREATOR = new Parcelable.Creator<WXUserInfo>() {
        @Override
        public WXUserInfo createFromParcel(Parcel source) {
            return new WXUserInfo(source);
        }

        @Override
        public WXUserInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new WXUserInfo[size];
        }
    };
}
