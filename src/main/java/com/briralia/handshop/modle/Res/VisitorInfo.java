/*
 * Visitor record bound from JSON by Jackson and used as a selectable list item through SelectItem.
 * Identity rests on openId alone, through matching equals and hashCode. Display helpers format the
 * distance, build a coloured last-visit line from lastTime and lastType, and choose a display name
 * from the remark or the nickname. The static getValidIconUrls filters avatar URLs without using
 * any instance.
 */
package com.briralia.handshop.modle.Res;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.fragment.VisitorSourceFragment;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class VisitorInfo implements SelectItem, Serializable {
    /**
     * Falls back to the nickname processed by StringUtil.getWXNickName when the remark is null or
     * empty.
     */
    public String getRemarkName() {
        return !TextUtils.isEmpty(remarkName) ? remarkName : StringUtil.getWXNickName(getNickName());
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    /**
     * Bound from the JSON key remark, and phoneNo likewise comes from phone.
     */
    @JsonProperty("remark")
    private String remarkName;//备注姓名
    private String openId;
    private String avatarUrl;
    private String nickName;
    private int gender;//性别 1：男、2：女
    private int orgId;
    private int userId;


    private String formId;
    private String prepayId;
    /**
     * Selection state behind SelectItem, and both isSelected and isSelect read it.
     */
    private boolean isSelect;//是否选中
    private String distance;//与我的距离
    private long lastTime;//上次浏览时间
    /**
     * Passed to VisitorSourceFragment.getVisitSource to get the label for how the last visit
     * arrived.
     */
    private int lastType;
    private int memberType;
    private int pushStatus;
    @JsonProperty("phone")
    private String phoneNo;

    private String lastActStr;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    /**
     * Every visitor can be selected, and every instance returns no type name and item type 0.
     */
    @Override
    public boolean isEnable() {
        return true;
    }


    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getLastType() {
        return lastType;
    }

    public void setLastType(int lastType) {
        this.lastType = lastType;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Two visitors are equal when they are the same object or share a non-null openId, so two
     * distinct objects with a null openId are never equal. The instanceof test also makes null
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VisitorInfo)) {
            return false;
        }
        String openId = ((VisitorInfo) obj).getOpenId();
        if (obj == this || openId != null && openId.equals(getOpenId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes openId alone, matching equals, so visitors that are equal always get the same
        // hash code.
        return openId == null ? 0 : openId.hashCode();
    }

    public String getDistanceStr() {
        // A distance that DataUtil.isZero judges to be zero shows a placeholder instead of a
        // number.
        if (DataUtil.isZero(getDistance())) {
            return "  --km";
        }
        // Otherwise the distance string must be a decimal number, because the BigDecimal
        // constructor throws NumberFormatException on any other text. The value is then passed to
        // BigDecimalUtil.toString with 1, and km is appended.
        BigDecimal distance = new BigDecimal(getDistance());
        return BigDecimalUtil.toString(distance, 1) + "km";
    }

    public String getLastActStr() {
        return lastActStr;
    }

    public void setLastActStr(String lastActStr) {
        this.lastActStr = lastActStr;
    }

    public SpannableStringBuilder getVisitInfo() {

        String visitSource = VisitorSourceFragment.getVisitSource(getLastType());
        String visitText;
        // Staff clients see only the time, and other clients also get the visit source appended
        // when it is non-empty.
        if (AccountHelper.isStaffClient()) {
            visitText = "最近访问：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", getLastTime());
        } else {
            visitText = "最近访问：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", getLastTime())
                    + (TextUtils.isEmpty(visitSource) ? "" : ("  通过  " + visitSource));
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(visitText);
        // The source is coloured only if it actually occurs in the text, which excludes the staff
        // case. indexOf takes the first match: with the 5-character prefix, a 19-character time
        // and the 6-character connector, the source starts at index 30 unless it also appears
        // earlier. SPAN_INCLUSIVE_INCLUSIVE also colours text inserted later at either end of the
        // span.
        if (!TextUtils.isEmpty(visitSource) && visitText.indexOf(visitSource) != -1) {
            int startIndex = visitText.indexOf(visitSource);
            int endIndex = startIndex + visitSource.length();
            ForegroundColorSpan col = new ForegroundColorSpan(Color.parseColor("#222222"));
            stringBuilder.setSpan(col, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Keeps entries that are non-empty and start with http, which also admits https, and stops
     * once count entries are kept. For the entries empty, http, ftp, https and http with a count
     * of 2, the second and fourth are returned.
     */
    public static List<String> getValidIconUrls(List<String> avatar, int count) {
        List<String> visitors = new ArrayList<>();
        if (!DataUtil.listIsNull(avatar)) {
            for (String url : avatar) {
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    visitors.add(url);
                }
                // The size test runs after every entry, kept or not. So a count of 0 gives an
                // empty list when the first entry is skipped and no cap otherwise, and a negative
                // count never stops the loop early.
                if (visitors.size() == count)
                    break;
            }
        }
        return visitors;
    }

}
