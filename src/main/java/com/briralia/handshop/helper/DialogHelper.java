/*
 * Shows the blocking "account abnormal" dialog. It pulls a phone number and a WeChat id out of the
 * server message, falls back to defaults when they are absent, and offers to dial the number. The
 * two parsing helpers each return their default argument when nothing matches or parsing throws.
 */
package com.briralia.handshop.helper;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogHelper {

    public static void showAccountAbNormalDialog(FragmentActivity activity, String msg) {
        // Both values are parsed from the same message, and each keeps its default when it is not
        // found.
        String phoneNO = getPhoneNum(msg, "13000000000");
        String wxId = getWxAccount(msg, "service-wx-id");

        String content = "系统检测到登录账号状态异常，暂时无法登录，如需帮助请联系" + phoneNO + "或添加微信号 " + wxId;

        // The dialog cannot be cancelled. The confirm button dials the extracted number, and
        // dialing errors are only printed.
        SimpleDialog.buildConfirmDialog("账号状态异常", content, "拨打电话", activity.getString(R.string.str_cancel), activity)
                .setCenterGravity().setCanCancel(false)
                .rxShow(activity)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            try {
                                ViewUtils.callPhoneNO(phoneNO, activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the first run of 11 digits. For example, "call 13912345678 now" gives "13912345678",
     * and a 12-digit run yields its first 11 digits. A null message throws inside the `try`, and
     * the default is returned.
     */
    public static String getPhoneNum(String msg, String phoneNO) {
        try {
            String regEx = "[\\d]{11}";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(msg);

            // Returns on the first match, so the loop never runs more than once.
            while (m.find()) {
                return m.group();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNO;
    }

    /**
     * Takes everything after the last ASCII colon. For example, "...add wx:abc" gives "abc". A
     * message without ':' keeps the default, and a null message is caught, which also returns the
     * default.
     */
    public static String getWxAccount(String msg, String wxId) {
        try {
            if (msg.contains(":")) {
                int index = msg.lastIndexOf(":");
                wxId = msg.substring(index + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wxId;
    }
}
