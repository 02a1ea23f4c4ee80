/*
 * Triggers a logout by broadcasting the FORCE_OFFLINE action with a "cmd" extra for the receiver
 * to act on. logout sends 1000 for the token-invalid type and -1 for any other value.
 * accountAbnormal sends 1001 and limits delivery to the app's own package.
 */
package com.briralia.handshop.helper;

import android.content.Intent;

import com.briralia.handshop.HandshopApplication;

public class LoginHelper {

    public static int LOGOUT_TYPE_TOKEN_INVALID = 0x001;
    public static int LOGOUT_TYPE_DIRECT = 0x002;


    /**
     * 退出登录（强制退出与登录超期）0x001，
     * 直接退出  0x002
     */
    public static void logout(int type) {
        Intent broadCast = new Intent("com.briralia.handshop.receiver.FORCE_OFFLINE");
        broadCast.putExtra("cmd", type == LOGOUT_TYPE_TOKEN_INVALID ? 1000 : -1);
        HandshopApplication.getInstance().sendBroadcast(broadCast);
    }

    public static void accountAbnormal() {
        Intent broadCast = new Intent("com.briralia.handshop.receiver.FORCE_OFFLINE");
        broadCast.putExtra("cmd", 1001);
        broadCast.setPackage(HandshopApplication.getInstance().getPackageName());
        HandshopApplication.getInstance().sendBroadcast(broadCast);
    }


}
