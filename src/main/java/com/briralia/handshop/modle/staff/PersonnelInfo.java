/*
 * Describes the logged-in staff account as filled by Jackson, with the shop nested in
 * ParentOrgInfoBean and the account's own user in UserInfoBean. The outer class and both nested
 * classes implement Serializable, so the whole object can go through Java serialization. grade,
 * parentOrgInfo and the user's nickName have setters and can change after parsing; every other
 * field only has a getter.
 */
package com.briralia.handshop.modle.staff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The staff account that is logged in: the shop it works for (parentOrgInfo) and its own user.
 * grade 1 is staff, otherwise a promoter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonnelInfo implements Serializable {
    /**
     * A missing grade reads as 0, which is not 1 and so counts as a promoter.
     */
    private int grade;
    private ParentOrgInfoBean parentOrgInfo;
    private long personnelId;
    private String personnelPhone;
    private UserInfoBean userInfo;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public ParentOrgInfoBean getParentOrgInfo() {
        return parentOrgInfo;
    }

    public void setParentOrgInfo(ParentOrgInfoBean parentOrgInfo) {
        this.parentOrgInfo = parentOrgInfo;
    }

    public long getPersonnelId() {
        return personnelId;
    }

    public String getPersonnelPhone() {
        return personnelPhone;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * A shop the staff member works for. Shops are equal by id.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParentOrgInfoBean implements Serializable {
        private long id;
        private String logo;
        private String orgName;

        public long getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getOrgName() {
            return orgName;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares id only, so two shops that share an id but differ in name or logo are
            // equal; instanceof also makes null and other types unequal.
            return obj instanceof ParentOrgInfoBean && ((ParentOrgInfoBean) obj).id == id;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into an int the same way Long.hashCode does, so equal ids give
            // equal hashes; for example, id 5 gives 5 ^ 0 = 5.
            return (int) (id ^ (id >>> 32));
        }
    }

    /**
     * The account's own user record; orgId is a primitive long and reads as 0 when it is missing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserInfoBean implements Serializable {
        private String headimgurl;
        private String nickName;
        private long orgId;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getOrgId() {
            return orgId;
        }
    }
}
