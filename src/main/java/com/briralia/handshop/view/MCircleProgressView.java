/*
 * Draws one arc starting at 12 o'clock, whose sweep in degrees comes from one ValueAnimator at a
 * time. loadCircle resets the sweep to 0 and moves it linearly to 324 over 6 s. finish moves it
 * from wherever it stands to 360 in 0.3 s, so finishing continues the arc instead of restarting
 * it. Each new animation first cancels the old one and strips its listeners.
 */
package com.briralia.handshop.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Circular progress ring. loadCircle() slowly fills the ring up to nine tenths while work runs;
 * finish() completes it quickly, green on success and red on failure, and then calls the end
 * listener.
 */
public class MCircleProgressView extends View {

    private static final int COLOR_LOADING = 0xFF6A91E3;
    private static final int COLOR_SUCCESS = 0xFF4CAF50;
    private static final int COLOR_FAILED = 0xFFF54945;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * A value of 0 or less makes onDraw derive the radius from the view size.
     */
    private int radius;
    /**
     * The arc's current angle in degrees, from 0 to 360.
     */
    private float sweep;
    private ValueAnimator animator;
    private CircleAnimatorEndListener endListener;

    public MCircleProgressView(Context context) {
        this(context, null);
    }

    public MCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3 dp; for example, 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(COLOR_LOADING);
    }

    /**
     * Keeps one listener; a new one replaces the old.
     */
    public void addCircleAnimatorEndListner(CircleAnimatorEndListener listener) {
        this.endListener = listener;
    }

    public void removeCircleAnimatorEndListener() {
        this.endListener = null;
    }

    /**
     * Starts the loading ring with the given radius in px.
     */
    public void loadCircle(int radius) {
        this.radius = radius;
        paint.setColor(COLOR_LOADING);
        cancelAnim();
        sweep = 0;
        // 324 is nine tenths of 360, reached at a linear 54 degrees per second; animateTo starts
        // from the sweep just reset to 0.
        animateTo(324, 6000, null);
    }

    public void finish(boolean success) {
        paint.setColor(success ? COLOR_SUCCESS : COLOR_FAILED);
        // Starts from the current sweep. For example, 2 s into loading the sweep is 108, so it
        // runs 108 to 360 in 300 ms.
        animateTo(360, 300, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onAnimatorEnd();
                }
            }
        });
    }

    public void cancelAnim() {
        if (animator != null) {
            // cancel() calls onAnimationEnd on listeners still attached. Removing them first keeps
            // a cancelled finish from firing the end listener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target, long duration, AnimatorListenerAdapter end) {
        cancelAnim();
        animator = ValueAnimator.ofFloat(sweep, target);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (end != null) {
            animator.addListener(end);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no radius set, the ring fits the shorter side minus the stroke width. For example,
        // a 100×80 view with a 6 px stroke gives r = 34.
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // drawArc measures from 3 o'clock, so -90 puts the start at the top, and the sweep runs
        // clockwise.
        canvas.drawArc(oval, -90, sweep, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates after detach; the end listener is not called because the listeners are
        // removed before the cancel.
        cancelAnim();
        super.onDetachedFromWindow();
    }

    public interface CircleAnimatorEndListener {
        void onAnimatorEnd();
    }
}
