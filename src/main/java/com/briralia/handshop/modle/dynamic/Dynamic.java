/*
 * Models a single dynamic post: its text, image URLs, media type and owning organization, plus the
 * ids of the original post and its organization. The ROLE_TYPE and SOURCE_TYPE constants hold the
 * values used for role and source codes. Instances can be copied through clone, which performs the
 * shallow field copy of Object.clone.
 */
package com.briralia.handshop.modle.dynamic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.briralia.handshop.modle.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class Dynamic implements JsonObject,Serializable,Cloneable{
    /**
     * DynamicInfo overrides the orgId accessors with its own field. On those instances, getOrgId
     * and setOrgId never touch this field.
     */
    private Long orgId;
    public static final int ROLE_TYPE_SELF=1;
    public static final int ROLE_TYPE_OTHERS=2;
    public static final int ROLE_TYPE_ALL=3;
    public static final int SOURCE_TYPE_SELF=1;
    public static final int SOURCE_TYPE_SYN_MANUAL=2;
    public static final int SOURCE_TYPE_SYN_AUTO=3;
    public static final int SOURCE_TYPE_SYN_WX=4;//从微信同步
    /**
     * 来源(1自己产生，2手动同步，3自动同步)
     */
    private Integer source;

    private String content;
    private List<String> imgUrls;
    /**
     * Defaults to 5 (MOMENT_TYPE_IMAGE). The constant can be used before its declaration because
     * it is a compile-time constant.
     */
    private Integer momentType = MOMENT_TYPE_IMAGE;
    public static final int MOMENT_TYPE_IMAGE = 5;
    public static final int MOMENT_TYPE_VIDEO = 6;
    /**
     * 动态id
     */
    private Long momentId;
    /**
     * 动态原ID
     */
    private Long originalId;
    /**
     * 原机构id
     */
    private Long originalOrgId;
    private Integer isSynchro;

    public Integer getIsSynchro() {
        return isSynchro;
    }

    public void setIsSynchro(Integer isSynchro) {
        this.isSynchro = isSynchro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }
    public Integer getMomentType() {
        return momentType;
    }

    public void setMomentType(Integer momentType) {
        this.momentType = momentType;
    }

    public Long getOriginalOrgId() {
        return originalOrgId;
    }

    public void setOriginalOrgId(Long originalOrgId) {
        this.originalOrgId = originalOrgId;
    }

    public Long getOriginalId() {
        return originalId;
    }

    public void setOriginalId(Long originalId) {
        this.originalId = originalId;
    }
    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }
    public Long getMomentId() {
        return momentId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    private Long updateOrgId;

    public Long getUpdateOrgId() {
        return updateOrgId;
    }

    public void setUpdateOrgId(Long updateOrgId) {
        this.updateOrgId = updateOrgId;
    }

    /**
     * Returns a field-by-field copy in which reference fields such as imgUrls are shared, so
     * changing the copy's list also changes the original's. Callers must still handle the checked
     * CloneNotSupportedException, even though the class implements Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
