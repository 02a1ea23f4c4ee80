/*
 * Drives CountDownTextView with no real waiting. The view counts toward an end time on
 * Config.serverTime(). passTime moves the server-time offset and the paused main looper forward by
 * the same amount, so the view's next tick sees the clock has moved. starts and finishes count
 * listener calls, owner keeps the lifecycle owner reachable, and the @After step resets the offset
 * so no test inherits a moved clock.
 */
package com.briralia.handshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.briralia.handshop.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ViewsCountDownTest {

    /**
     * JUnit makes a new instance for each test, so these counters start at 0 in every test.
     */
    private final int[] starts = {0};
    private final int[] finishes = {0};
    /** The registry holds its owner weakly; the test keeps it so that no GC ends the lifecycle early. */
    private LifecycleOwner owner;

    /**
     * Moves the server clock on (through the app's server-time offset) and runs the ticks due.
     */
    private static void passTime(long millis) {
        Config.timeOffset += millis;
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @After
    public void resetClock() {
        Config.timeOffset = 0;
    }

    /**
     * Counts starts and finishes; the other callbacks keep their default behaviour.
     */
    private CountDownTextView.SimpleCountDownListener listener() {
        return new CountDownTextView.SimpleCountDownListener() {
            @Override
            public void onFinish() {
                finishes[0]++;
            }

            @Override
            public void onStart() {
                starts[0]++;
            }
        };
    }

    /**
     * Moves the owner's registry straight to RESUMED and returns it, so a test can later move it
     * to DESTROYED.
     */
    private LifecycleRegistry resumedLifecycle() {
        owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        registry.setCurrentState(Lifecycle.State.RESUMED);
        return registry;
    }

    @Test
    public void countsDownToTheEndTimeThenReEnables() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.startCountDown(resumedLifecycle(), Config.serverTime() + 2500, listener());
        // 2500 ms remaining shows as 3 seconds, so the remainder is rounded up to whole seconds;
        // after 1000 ms, the 1500 ms left shows as 2.
        assertEquals("00:00:03", view.getText().toString());
        assertFalse(view.isEnabled());
        assertEquals(1, starts[0]);

        passTime(1000);
        assertEquals("00:00:02", view.getText().toString());
        passTime(2000);
        // 2000 ms more passes the end by 500 ms: onFinish fires once, the view is enabled again
        // and shows zero.
        assertEquals(1, finishes[0]);
        assertTrue(view.isEnabled());
        assertEquals("00:00:00", view.getText().toString());
    }

    @Test
    public void stopsWithItsLifecycleAndWithStop() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        LifecycleRegistry lifecycle = resumedLifecycle();
        view.startCountDown(lifecycle, Config.serverTime() + 1500, listener());

        // Paused, the end passes unreported; resumed, it is reported.
        view.stop();
        passTime(3000);
        assertEquals(0, finishes[0]);
        view.start();
        // start() reports the end that passed while stopped straight away, with no further time
        // passing.
        assertEquals(1, finishes[0]);

        view.startCountDown(lifecycle, Config.serverTime() + 1500, listener());
        // A new countdown on the same lifecycle; once the lifecycle is destroyed, passing its end
        // adds no finish.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        passTime(3000);
        assertEquals(1, finishes[0]);
    }
}
