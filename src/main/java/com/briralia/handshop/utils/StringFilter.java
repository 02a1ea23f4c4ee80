package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from the input and keeps the rest of it.
 */
public class StringFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        if (!hasEmoji(input)) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        String text = input.toString();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!isEmoji(codePoint)) {
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return kept;
    }

    static boolean hasEmoji(CharSequence text) {
        String s = text.toString();
        for (int i = 0; i < s.length(); ) {
            int codePoint = s.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * Pictographs outside the basic plane, the symbol and dingbat blocks, and the joiners and
     * variation selector that build emoji sequences.
     */
    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && (codePoint < 0x20000 || codePoint > 0x3FFFF))
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3;
    }
}
