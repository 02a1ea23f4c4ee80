/*
 * Holds the fields of a login response. toUser copies the session fields into a new User, with
 * orgAccount becoming the account. intentionUrl, personnelInfo and isNewOrg are not copied into
 * the User.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.staff.PersonnelInfo;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginResp implements JsonObject {

    private boolean toHtmlLogin; //是否需要跳转内嵌H5地址
    private long userId;//用户Id
    private String weChatNickName;//昵称
    private long orgId;//商铺Id
    private String token;
    private String orgAccount;//商铺账号
    private String intentionUrl;
    private int businessSource;
    private PersonnelInfo personnelInfo;
    private int isNewOrg;

    public User toUser() {
        User user = new User();
        user.setToHtmlLogin(toHtmlLogin);
        user.setUserId(userId);
        user.setWeChatNickName(weChatNickName);
        user.setOrgId(orgId);
        user.setToken(token);
        user.setAccount(orgAccount);
        user.setBusinessSource(businessSource);
        return user;
    }
}
