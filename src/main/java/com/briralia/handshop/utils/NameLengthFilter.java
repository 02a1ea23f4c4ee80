/*
 * Limits an EditText by weighted length: characters below 128 count 1 and all others 2, against
 * mMaxLen (16 unless given). filter weighs the text that stays, then admits as much new text as
 * fits, truncating it and calling the optional callback on overflow.
 */
package com.briralia.handshop.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * EditText名称长度限制，一个汉字占两个字符长度
 */

public class NameLengthFilter implements InputFilter {
    private int mMaxLen = 16;
    private OverRangeCallBack callBack;

    public NameLengthFilter() {

    }

    public NameLengthFilter(int max, OverRangeCallBack callBack) {
        mMaxLen = max;
        this.callBack = callBack;
    }

    public NameLengthFilter(int max) {
        this(max, null);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int dindex = 0;
        int count = 0;

        // Chars in the replaced range dstart to dend are skipped since they are being overwritten;
        // the loop stops once count passes the limit.
        while (count <= mMaxLen && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            if (dindex > dstart && dindex <= dend) {
                continue;
            }
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        // When dest alone exceeds the limit, no new text is inserted.
        if (count > mMaxLen) {
            return "";
        }

        int sindex = 0;
        while (count <= mMaxLen && sindex < source.length()) {
            char c = source.charAt(sindex++);
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        // The char that pushed count over is dropped: max 16, dest of 14 ASCII chars and source
        // "中文" gives 16, then 18, so sindex falls from 2 to 1 and only "中" is inserted. Returning
        // null below accepts the source unchanged.
        if (count > mMaxLen) {
            --sindex;
            if (callBack != null) {
                callBack.onRangeOver();
            }
            return source.subSequence(0, sindex);
        }

        return null;
    }

    public interface OverRangeCallBack {
        public void onRangeOver();
    }
}
