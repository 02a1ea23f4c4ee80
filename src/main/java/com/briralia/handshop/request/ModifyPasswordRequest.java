/*
 * Submits a password change with the new and old passwords as parameters, shows a loading dialog,
 * and leaves the reply body unparsed.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class ModifyPasswordRequest extends PostRequest{

    /**
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     */
    public ModifyPasswordRequest(String newPassword,String oldPassword) {
        addParams("newPassword", newPassword);
        addParams("oldPassword", oldPassword);
    }

    @Override
    public void parseData(String data) throws AppException {
        
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/user/changePassword";
    }
}
