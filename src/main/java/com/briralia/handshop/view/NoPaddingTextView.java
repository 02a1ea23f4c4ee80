/*
 * A text view that trims the extra space its font metrics reserve above and below the text, by
 * applying negative padding computed from an optional size attribute.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.briralia.handshop.R;

/**
 * 移除文字多余行高
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        // The text size defaults to the view's current text size in pixels. The metrics come from a
        // plain Paint, so they ignore the view's typeface.
        int textSizePx = a.getDimensionPixelSize(R.styleable.NoPaddingTextView_noPaddingTextSize, (int) getTextSize());
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSizePx);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // The text size is set from the same attribute, as an exact float rather than the rounded
        // pixel size used for the metrics.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.NoPaddingTextView_noPaddingTextSize, getTextSize()));
        // 按 top 与 ascent 的差值收紧上下内边距
        setPadding(0, -(Math.abs((int) Math.ceil(Math.abs((metrics.top - metrics.ascent) / 2.0))) + Math.abs(metrics.top - metrics.ascent)), 0, metrics.top - metrics.ascent);
        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
