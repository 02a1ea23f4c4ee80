/*
 * The refresh layout drives it through RefreshHeader callbacks. onMoving sets the ring's sweep and
 * rotation from the pull percent, and sets how far up from the header's bottom the disc sits.
 * onStateChanged starts or stops the spinner, which then owns rotation. onDraw paints the disc and
 * the arc from those fields.
 */
package com.briralia.handshop.view.refreshheader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-to-refresh header: a white disc with a progress ring that fills as the list is pulled
 * (full when a release will refresh) and spins while refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * One full turn per second, repeating until cancelled; each frame writes rotation and redraws.
     */
    private final ValueAnimator spinner = ValueAnimator.ofFloat(0, 360);
    private float sweep;
    private float rotation;
    /**
     * Distance in px from the header's bottom up to the disc centre. A value of 0 or less hides
     * the disc.
     */
    private float discOffset;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this is turned off.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        discPaint.setColor(0xFFFAFAFA);
        discPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(2.5f * density);
        ringPaint.setColor(0xFF6A91E3);
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height) {
        // While spinning, the animator owns rotation and the fixed sweep, so pulling does not
        // reset them.
        if (!spinner.isRunning()) {
            // Sweep reaches its 300 degree cap at percent 1, while rotation keeps turning with the
            // pull. Percent 0.5 gives sweep 150 and rotation 90.
            sweep = Math.min(1f, percent) * 300;
            rotation = percent * 180;
        }
        // Only the header's bottom offset px show above the content; the disc is centred there.
        discOffset = Math.min(offset, getHeight()) / 2f;
        invalidate();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            // The sweep is fixed at 270 degrees for as long as the spinner runs.
            sweep = 270;
            spinner.start();
        } else if (newState == RefreshState.None || newState == RefreshState.RefreshFinish) {
            spinner.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (discOffset <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 20 * density;
        float cx = getWidth() / 2f;
        // Keeps the disc at least one radius below the top so it is not cut off.
        float cy = Math.max(radius, getHeight() - discOffset);
        canvas.drawCircle(cx, cy, radius, discPaint);
        float r = radius * 0.5f;
        ring.set(cx - r, cy - r, cx + r, cy + r);
        // Canvas angles start at 3 o'clock, so subtracting 90 makes rotation 0 start the arc at
        // the top.
        canvas.drawArc(ring, rotation - 90, sweep, false, ringPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep redrawing a detached view.
        spinner.cancel();
        super.onDetachedFromWindow();
    }
}
