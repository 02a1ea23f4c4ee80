package com.briralia.handshop.utils;

import android.text.TextUtils;

public class FormValidationUtil {

    /**
     * A mobile number as StringUtil.isMobileNO accepts it; empty is not one.
     */
    public static boolean checkPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && StringUtil.isMobileNO(phone);
    }
}
