/*
 * Draws an image view clipped to a rounded rectangle with an optional dark overlay; showShadow
 * sets the flag and invalidates, and onDraw reads it on the next pass.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Chat picture in a rounded bubble. While a shadow is shown (the picture is still being sent) a
 * translucent dark layer covers it.
 */
public class BubbleImageView extends AppCompatImageView {

    /**
     * Black at alpha 0x66, about 40% opacity.
     */
    private static final int SHADOW_COLOR = 0x66000000;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private boolean showShadow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on each draw because the view's size can change between passes.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Drawn after the image but before restore, so the overlay stays inside the rounded clip.
        if (showShadow) {
            canvas.drawColor(SHADOW_COLOR);
        }
        canvas.restore();
    }
}
