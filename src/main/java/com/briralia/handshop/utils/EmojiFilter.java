package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Rejects input that holds an emoji, showing the given message when it is not empty.
 */
public class EmojiFilter implements InputFilter {
    private final String tips;

    public EmojiFilter(String tips) {
        this.tips = tips;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (StringFilter.hasEmoji(source.subSequence(start, end))) {
            if (!TextUtils.isEmpty(tips)) {
                ViewUtils.showToast(tips);
            }
            return "";
        }
        return null;
    }
}
