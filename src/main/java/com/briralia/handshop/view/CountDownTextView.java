package com.briralia.handshop.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.briralia.handshop.Config;

import java.util.Locale;

/**
 * Shows the time left until an end time (server clock, ms) as HH:mm:ss, ticking every second. The
 * view is disabled while it counts and enabled again when the end is reached. The count stops by
 * itself when the given lifecycle is destroyed.
 */
public class CountDownTextView extends AppCompatTextView {

    private long endTime;
    private SimpleCountDownListener listener;
    private Lifecycle lifecycle;
    private boolean running;
    private boolean started;
    // Not the view's own queue, which holds posts until the view is attached.
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                clearCountDown();
            }
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting towards endTime. A running count on this view is replaced.
     */
    public void startCountDown(Lifecycle lifecycle, long endTime, SimpleCountDownListener listener) {
        clearCountDown();
        this.endTime = endTime;
        this.listener = listener;
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver);
        }
        if (endTime > Config.serverTime()) {
            setEnabled(false);
            if (listener != null) {
                listener.onStart();
            }
        }
        started = true;
        start();
    }

    /**
     * Resumes ticking after stop(); does nothing when no count was started.
     */
    public void start() {
        if (!started) {
            return;
        }
        running = true;
        update();
    }

    /**
     * Pauses ticking; the end time is kept, so start() continues with the right time left.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Drops the count without reporting its end.
     */
    public void clearCountDown() {
        release();
        endTime = 0;
    }

    private void release() {
        stop();
        if (lifecycle != null) {
            lifecycle.removeObserver(lifecycleObserver);
            lifecycle = null;
        }
        listener = null;
        started = false;
    }

    public long getEndTime() {
        return endTime;
    }

    private void update() {
        handler.removeCallbacks(tick);
        if (!running) {
            return;
        }
        long left = endTime - Config.serverTime();
        if (left <= 0) {
            setText(format(0));
            setEnabled(true);
            SimpleCountDownListener finished = listener;
            // The end time stays, so a caller comparing getEndTime() does not start it again.
            release();
            if (finished != null) {
                finished.onFinish();
            }
            return;
        }
        setText(format(left));
        // Next tick lands on the next whole second of the time left.
        long delay = left % 1000;
        handler.postDelayed(tick, delay == 0 ? 1000 : delay);
    }

    private static String format(long millis) {
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            update();
        }
    }

    public interface SimpleCountDownListener {
        void onFinish();

        default void onStart() {
        }
    }
}
