/*
 * Holds one visitor's profile read from JSON, mostly editable through setters; being Serializable,
 * it is written out with every field, contact numbers included.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitorDetails implements Serializable {
    /**
     * A primitive long, so a missing birth date reads as 0 rather than null; an unset date and the
     * value 0 look the same.
     */
    private long birthDate;
    /**
     * Integer and read-only; null when the response omits it.
     */
    private Integer collect;
    private String custDesc;
    private Integer gender;
    /**
     * No setter, so the nickname comes only from the response.
     */
    private String nickName;
    /**
     * Contact numbers are kept as strings, so leading zeros and symbols survive as they were sent.
     */
    private String phoneNo;
    private String qqNum;
    private String remark;
    private String wxNum;
    private String openId;

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public Integer getCollect() {
        return collect;
    }

    public String getCustDesc() {
        return custDesc;
    }

    public void setCustDesc(String custDesc) {
        this.custDesc = custDesc;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWxNum() {
        return wxNum;
    }

    public void setWxNum(String wxNum) {
        this.wxNum = wxNum;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
