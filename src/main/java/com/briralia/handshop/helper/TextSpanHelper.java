/*
 * Builds styled CharSequence values for TextViews through a fluent chain that wraps one Truss.
 * newInstance creates the Truss, each append variant pushes its spans, appends the text and pops
 * them so the spans cover only that text, and build returns the result. Static factories create
 * size, color, style, image, spacing and gradient spans, turning dp and sp inputs into pixels
 * through DesityUtil. One-shot createSpanText helpers style a single string, and GifCallback
 * redraws a TextView when a drawable asks to be invalidated, at most once every 40 ms.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.span.QMUIBlockSpaceSpan;
import com.qmuiteam.qmui.span.QMUIMarginImageSpan;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.briralia.handshop.span.TextSizeSpan;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.view.Truss;

public class TextSpanHelper {

    /**
     * Holds the text and spans gathered so far; every append call writes into it and build reads
     * from it.
     */
    Truss truss;

    private TextSpanHelper() {
        truss = new Truss();
    }

    public static TextSpanHelper newInstance() {
        return new TextSpanHelper();
    }


    /**
     * Lets callers build a chain with a condition without breaking it; when isAppend is false the
     * chain continues and nothing is added.
     */
    public TextSpanHelper append(boolean isAppend, CharSequence charSequence) {
        if (isAppend) {
            append(charSequence);
        }
        return this;
    }

    public TextSpanHelper append(CharSequence charSequence) {
        // Null or empty text is skipped, so callers can pass optional values without checking them
        // first.
        if (!TextUtils.isEmpty(charSequence)) {
            truss.append(charSequence);
        }
        return this;
    }

    public TextSpanHelper appendImageSpan(Object span) {
        if (span != null) {
            // The span needs underlying characters to attach to, so the literal "[TAG]" is
            // appended as placeholder text and the span covers exactly those five characters; a
            // null span adds nothing.
            truss.pushSpan(span).append("[TAG]").popSpan();
        }
        return this;
    }

    /**
     * Every span in the array covers the same text. For example, append("9.9", colorSpan,
     * sizeSpan) gives both spans the range of "9.9". Empty text adds no spans at all.
     */
    public TextSpanHelper append(CharSequence charSequence, Object... span) {
        if (!TextUtils.isEmpty(charSequence)) {
            // Null entries are skipped here and again in the pop loop, so the number of pushes and
            // pops always matches.
            for (Object o : span) {
                if (o != null) {
                    truss.pushSpan(o);
                }
            }

            truss.append(charSequence);

            for (Object o : span) {
                if (o != null) {
                    truss.popSpan();
                }
            }
        }

        return this;
    }

    public TextSpanHelper append(CharSequence charSequence, int textSize) {
        // Uses the int overload, which gives an AbsoluteSizeSpan in dip, not the TextSizeSpan
        // built by the float overloads.
        return append(charSequence, new Object[]{createTextSizeSpan(textSize)});
    }

    public CharSequence build() {
        return truss.build();
    }

    /**
     * Configures the QMUI text view's movement method and makes it pass touch events on to its
     * parent; call this on a view whose text holds clickable spans.
     */
    public static void enableSpanClick(QMUISpanTouchFixTextView textView) {
        textView.setMovementMethodDefault();
        textView.setNeedForceEventToParent(true);
    }

    public static CharSequence createBlockColorText(CharSequence charSequence, float size, float space, int color) {
        return newInstance().append(charSequence).build();
    }

    /**
     * The float spValue picks the sp-converting overload and not the int overload. Color 0 and a
     * null typeface are passed on to TextSizeSpan.
     */
    public static ReplacementSpan createTextSizeSpan(float spValue, float padding) {
        return createTextSizeSpan(spValue, padding, 0, null);
    }


    public static ReplacementSpan createTextSizeSpan(float spValue, float padding, int color, Typeface typeface) {
        // The size is converted from sp and the padding from dp before TextSizeSpan receives them.
        return new TextSizeSpan(DesityUtil.sp2px(spValue), DesityUtil.dip2px(padding), color, typeface);
    }

    public static ImageSpan createImageSpan(Drawable d,
                                            int verticalAlignment,
                                            int leftMarginDp,
                                            int rightMarginDp) {
        return createImageSpan(d, verticalAlignment, leftMarginDp, rightMarginDp, 0);
    }


    public static ImageSpan createImageSpan(Drawable d,
                                            int verticalAlignment,
                                            int leftMarginDp,
                                            int rightMarginDp,
                                            int offsetY) {
        // Gives the drawable bounds equal to its intrinsic size; without bounds the image span
        // would have no size to measure or draw.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The margins are converted from dp to pixels, while offsetY is passed on unchanged.
        return new QMUIMarginImageSpan(d, verticalAlignment, DesityUtil.dip2px(leftMarginDp), DesityUtil.dip2px(rightMarginDp), offsetY);
    }

    /**
     * Unlike the float overload, size is used as a pixel value with no sp conversion; only the
     * padding is converted from dp.
     */
    public static ReplacementSpan createTextSizeSpan(int size, float padding, int color, Typeface typeface) {
        return new TextSizeSpan(size, DesityUtil.dip2px(padding), color, typeface);
    }

    public static ReplacementSpan createBlockSpaceSpan(int px) {
        // Despite the parameter name, the value is treated as dp and converted to pixels.
        return new QMUIBlockSpaceSpan(DesityUtil.dip2px(px));
    }

    public static ForegroundColorSpan createForegroundColorSpanForId(int colorId) {
        // Looks up a color resource id through ColorUtil; pass createForegroundColorSpan a
        // resolved ARGB value instead.
        return new ForegroundColorSpan(ColorUtil.getColor(colorId));
    }

    public static ForegroundColorSpan createForegroundColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    public static ForegroundColorSpan createForegroundColorSpan(String colorString) {
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        return new ForegroundColorSpan(Color.parseColor(colorString));
    }

    public static LinearGradientFontSpan createLinearGradientFontSpan(int startColor, int endColor) {
        return new LinearGradientFontSpan(startColor, endColor);
    }

    /**
     * 渐变字体Span
     */
    public static class LinearGradientFontSpan extends ReplacementSpan {

        /**
         * The two ends of the vertical gradient painted across the glyphs.
         */
        private int startColor;
        private int endColor;
        private int mSize;

        public LinearGradientFontSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        /**
         * The width comes from measuring the covered text with the current paint. Copying the
         * paint's own font metrics into fm keeps the line height the same as for unstyled text.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

            mSize = (int) paint.measureText(text, start, end);
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            if (fm != null) {
                fm.top = metricsInt.top;
                fm.ascent = metricsInt.ascent;
                fm.descent = metricsInt.descent;
                fm.bottom = metricsInt.bottom;
            }
            return mSize;
        }

        /**
         * The gradient runs from y=0 down to the font height (descent minus ascent) and repeats
         * beyond it. For example, ascent -30 and descent 8 give a 38 px band from startColor to
         * endColor. The shader is set on the paint that is passed in before the text is drawn at
         * the baseline y.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

            LinearGradient linearGradient = new LinearGradient(0, 0, 0, (paint.descent() - paint.ascent()), startColor, endColor, Shader.TileMode.REPEAT);
            paint.setShader(linearGradient);
            canvas.drawText(text, start, end, x, y, paint);

        }
    }

    /**
     * The true flag makes AbsoluteSizeSpan read the size as dip, so the value is scaled by screen
     * density when drawn.
     */
    public static AbsoluteSizeSpan createTextSizeSpan(int px) {
        return new AbsoluteSizeSpan(px, true);
    }

    public static StyleSpan createStyleSpan(int fontStyle) {
        return new StyleSpan(fontStyle);
    }

    public static StyleSpan createBlodTextSpan() {
        return createStyleSpan(Typeface.BOLD);
    }


    public static Drawable createEmptyDrawable(Context sourceContext, float widthDp, float heightDp) {
        return QMUIDrawableHelper.createDrawableWithSize(sourceContext.getResources(), DesityUtil.dip2px(widthDp), DesityUtil.dip2px(heightDp), 0, 0);
    }

    /**
     * LeadingMarginSpan.Standard indents only the first line of a paragraph by leading pixels; the
     * lines after it get a margin of 0.
     */
    public static LeadingMarginSpan.Standard createLeading(int leading) {
        return new LeadingMarginSpan.Standard(leading, 0);
    }

    /**
     * Empty or null input is returned as it is. The float size is truncated to an int and used as
     * a dip size, so 14.7 becomes 14.
     */
    public static CharSequence createSpanText(CharSequence charSequence, float size, int color) {

        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }

        return newInstance().append(charSequence, createForegroundColorSpan(color), createTextSizeSpan((int) size)).build();
    }

    public static CharSequence createSpanText(CharSequence charSequence, float size, int color, float space, boolean isBlod) {
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }

        // This uses the float TextSizeSpan overload, so size is in sp and space in dp; isBlod
        // swaps in the default bold typeface, and false passes null.
        return newInstance().append(charSequence, createTextSizeSpan(size, space, color, isBlod ? Typeface.defaultFromStyle(Typeface.BOLD) : null)).build();
    }

    public static CharSequence createSpanText(CharSequence charSequence, float size, int color, float space) {

        return createSpanText(charSequence, size, color, space, false);
    }


    /**
     * An index from 0 to text.length() is accepted; text.length() puts the icon at the end. Any
     * other index returns a plain copy with no span.
     */
    public static SpannableString insertImageSpan(CharSequence text, ImageSpan imageSpan, int index) {
        if (index < 0 || index > text.length()) {
            return new SpannableString(text);
        }

        StringBuffer buffer = new StringBuffer(text);
        // The image span replaces placeholder characters. For example, "abc" with index 1 becomes
        // "a[icon]bc", and the span covers the range 1 to 7.
        buffer.insert(index, "[icon]");
        SpannableString spannableString = new SpannableString(buffer.toString());
        spannableString.setSpan(imageSpan, index, index + "[icon]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Set this as a drawable's callback so an animated image inside a span can redraw the TextView
     * that hosts it.
     */
    public static class GifCallback implements Drawable.Callback {

        private TextView textView;
        private long lastInvalidateTime = System.currentTimeMillis();

        public GifCallback(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable drawable) {
            // Invalidation requests that come within 40 ms of the last accepted one are dropped,
            // which limits how often the whole TextView is redrawn.
            if (System.currentTimeMillis() - lastInvalidateTime > 40) {
                lastInvalidateTime = System.currentTimeMillis();
                if (textView != null) {
                    textView.invalidate();
                }
            }
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {

        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {

        }
    }

}
