/*
 * A replacement span that measures and draws its range with a copy of the line's paint set to a
 * fixed pixel size, leaving the rest of the line at its own size. getSize and draw use the same
 * sized paint, so the width reserved matches what is drawn. The fm argument is left unchanged, so
 * the line's height still comes from the surrounding text.
 */
package com.briralia.handshop.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.briralia.handshop.utils.DesityUtil;

/**
 * Draws its text at another size (sp), centred on the line's vertical middle.
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {
    private final int fontSizePx;

    public CustomVerticalCenterSpan(int fontSizeSp) {
        fontSizePx = DesityUtil.sp2px(fontSizeSp);
    }

    private TextPaint sized(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(fontSizePx);
        return textPaint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) sized(paint).measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = sized(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // ascent is negative, so (descent + ascent) / 2 is the offset of the glyphs' middle from
        // the baseline. For example, top 0, bottom 60, ascent -28 and descent 8 give 30 - (-10) =
        // 40, so the glyphs run from 12 to 48 around the middle at 30.
        int baseline = (top + bottom) / 2 - (fm.descent + fm.ascent) / 2;
        canvas.drawText(text, start, end, x, baseline, textPaint);
    }
}
