/*
 * Sends the logout call, adding no parameters of its own, shows a loading dialog with the "正在退出"
 * hint while it runs, and ignores the reply body.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class LogoutRequest extends PostRequest{

    @Override
    public void parseData(String content) throws AppException {
        
    }

    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String loadingHint() {
        return "正在退出";
    }

    @Override
    protected String method() {
        return "/app/user/logout";
    }

}
