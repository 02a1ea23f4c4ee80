package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Limits input to a phone number that starts with 1, up to 11 characters.
 */
public class EditPhoneFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (TextUtils.isEmpty(dest.toString())) {
            //输入框为空时，第一个字符必须为1
            if (source.equals("1")) {
                return source;
            } else {
                return "";
            }
        } else {
            // Once the field holds 11 characters, new input is dropped.
            if (dest.length() == 11) {
                return "";
            } else {
                return source;
            }
        }
    }
}
