/*
 * Stand-in: the customer-service chat SDK that this class fronted is served by no registry, so no
 * SDK stands behind it. It keeps the calls the app makes; opening the chat tells the user that
 * online service is not available in this build.
 */
package com.briralia.handshop.qiyu.util;

import android.app.Activity;
import android.app.Application;

import com.briralia.handshop.utils.ViewUtils;

public class QiyuUtil {
    private static final QiyuUtil INSTANCE = new QiyuUtil();

    public static QiyuUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up without the SDK.
     */
    public void init(Application application) {
    }

    public static void openQiyu(Activity activity) {
        ViewUtils.showToast("在线客服暂不可用");
    }

    /**
     * Opened from a chat notification; the same as openQiyu.
     */
    public static void openChatActicity(Activity activity, String notifyContent) {
        openQiyu(activity);
    }
}
