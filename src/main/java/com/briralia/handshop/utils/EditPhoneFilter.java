/*
 * Caps a text field at 11 characters and, while the field is empty, accepts only input that starts
 * with '1'. Each insertion returns the part that is accepted.
 */
package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class EditPhoneFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, as in a deletion, is passed through unchanged.
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (TextUtils.isEmpty(dest.toString())) {
            //输入框为空时，第一个字符必须为1
            if (end > start && source.charAt(start) == '1') {
                return source.subSequence(start, Math.min(end, start + 11));
            } else {
                return "";
            }
        } else {
            // Input that would take the field past 11 characters is dropped.
            int keep = 11 - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                return "";
            } else {
                return source.subSequence(start, Math.min(end, start + keep));
            }
        }
    }
}
