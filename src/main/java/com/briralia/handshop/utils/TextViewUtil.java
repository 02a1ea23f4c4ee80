/*
 * Builds SpannableStringBuilders that colour or resize part of a string, or append an image to it.
 * Each call starts from a fresh copy of text and adds one span.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * Text with part of it styled.
 */
public class TextViewUtil {

    /**
     * text with the characters from start to end (exclusive) in color.
     */
    public static SpannableStringBuilder getForegroundColorSpan(Context context, String text, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not styled. start and
        // end must lie within text.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getForegroundColorSpan(Context context, String text, int start, int end, String color) {
        // parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on others.
        return getForegroundColorSpan(context, text, start, end, Color.parseColor(color));
    }

    /**
     * text with the characters from start to end (exclusive) at sp text size.
     */
    public static SpannableStringBuilder getSizeSpanSpToPx(Context context, String text, int start, int end, int sp) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // AbsoluteSizeSpan(int) reads pixels, so the sp value is converted first.
        builder.setSpan(new AbsoluteSizeSpan((int) DesityUtil.sp2px(context, sp)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * text followed by the drawable.
     */
    public static SpannableStringBuilder setRightImage(Context context, int drawableRes, String text) {
        // The appended space is the character the image replaces: "Go" becomes "Go " with the
        // image over index 2 to 3.
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(" ");
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Without bounds the drawable would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.setSpan(new ImageSpan(drawable), builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
