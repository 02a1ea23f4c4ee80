/*
 * Draws circles that spread out from the centre of the view. While running, a repeating 16 ms task
 * creates a new circle at most once every duration / 5 ms and asks for a redraw. onDraw sizes each
 * circle by its age divided by duration, passed through the interpolator, fades it by the same
 * amount, and drops it once it is duration ms old. After stop() no new circles appear, but onDraw
 * keeps redrawing until the existing ones expire.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple of circles around the centre: while started, a new circle is born every
 * duration / 5 ms and grows from the initial to the maximum radius over duration ms, fading out
 * as it grows.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The birth time of each circle in ms. onDraw removes those that are at least duration old.
     */
    private final List<Long> birthTimes = new ArrayList<>();
    private float initialRadius;
    private float maxRadius;
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * start() resets this to 0, so the first tick creates a circle straight away.
     */
    private long lastBirth;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                // With the default 2000 ms a new circle starts every 400 ms and each lasts 2000
                // ms, so about five are visible at once.
                if (now - lastBirth >= duration / 5) {
                    birthTimes.add(now);
                    lastBirth = now;
                }
                invalidate();
                // Redraws on every tick even when no circle is born, so existing circles keep
                // growing smoothly.
                postDelayed(this, 16);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInitialRadius(int initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            lastBirth = 0;
            creator.run();
        }
    }

    /**
     * Stops new circles; those already growing finish their way out.
     */
    public void stop() {
        running = false;
        removeCallbacks(creator);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        int alpha = paint.getAlpha();
        Iterator<Long> it = birthTimes.iterator();
        while (it.hasNext()) {
            // Example: with duration 2000, a circle born 500 ms ago has fraction 0.25. With the
            // linear interpolator its radius is initialRadius + 0.25 × (maxRadius − initialRadius)
            // and it is drawn at 75% of the paint's alpha.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (alpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        // Puts back the base alpha that every circle is scaled from, so the fading does not build
        // up from frame to frame.
        paint.setAlpha(alpha);
        // Once stopped there is no tick left, so onDraw schedules its own redraws until the last
        // circle has expired.
        if (!running && !birthTimes.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so it is not posted again after the view has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
