/*
 * A replacement span that draws its range at its own pixel size, and optionally in its own colour
 * and typeface, with padding on both sides. styled works on a copy of the line's paint, so the
 * paint passed in is not changed. getSize adds the padding twice to the measured width, and draw
 * moves the text right by one padding, leaving the same gap after it. fm is not touched, so the
 * line height stays that of the surrounding text.
 */
package com.briralia.handshop.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text at textSize px with padding px on each side, centred on the line's vertical
 * middle; a color of 0 and a null typeface keep the line's own.
 */
public class TextSizeSpan extends ReplacementSpan {
    /**
     * Already in pixels and used as given, with no density scaling.
     */
    private final int textSize;
    private final int padding;
    private final int color;
    private final Typeface typeface;

    public TextSizeSpan(int textSize, int padding, int color, Typeface typeface) {
        this.textSize = textSize;
        this.padding = padding;
        this.color = color;
        this.typeface = typeface;
    }

    private TextPaint styled(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(textSize);
        if (color != 0) {
            textPaint.setColor(color);
        }
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The cast truncates before the padding is added, e.g. text measuring 40.7 px with padding
        // 6 gives 40 + 12 = 52.
        return (int) styled(paint).measureText(text, start, end) + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = styled(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centres the glyph box on the line's middle, e.g. top 0, bottom 40, ascent -20 and
        // descent 6 give 20 - (-7) = 27, so the glyphs run from 7 to 33.
        int baseline = (top + bottom) / 2 - (fm.descent + fm.ascent) / 2;
        canvas.drawText(text, start, end, x + padding, baseline, textPaint);
    }
}
