/*
 * Reads every activity the app's manifest declares, builds each one through Robolectric, and
 * collects the failures that come from inflating or binding a layout, so that one assertion
 * reports them all together. Classes that will not load are skipped. Other start-up errors are
 * dropped, unless LAYOUTS_VERBOSE is set; then each is printed with its chain of causes.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.InflateException;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// Creates and resumes every activity of the manifest: each layout must inflate and hold the views
// that its screen binds or looks up. Other start-up failures are not this test's concern.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsActivitiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityInflatesAndBindsItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As LaunchAct.initFresco does before any screen; SoLoader wants a native library folder.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        Fresco.initialize(app);
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Faults are gathered instead of thrown at once, so that one run names every broken
        // screen.
        List<String> faults = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type;
            // A class that cannot be found or linked is passed over and never counted as a fault.
            try {
                type = (Class<? extends Activity>) Class.forName(info.name);
            } catch (ClassNotFoundException | LinkageError e) {
                if (System.getenv("LAYOUTS_VERBOSE") != null) System.out.println("SKIP " + info.name);
                continue; // still left out of the build
            }
            try {
                // setup() takes the activity through create, start and resume. Throwable is caught
                // so that an error in one screen does not end the walk over the rest.
                Robolectric.buildActivity(type).setup();
            } catch (Throwable t) {
                if (isLayoutFault(t)) {
                    faults.add(info.name + ": " + t);
                }
                if (System.getenv("LAYOUTS_VERBOSE") != null) {
                    System.out.println("WALK " + info.name + ": " + t);
                    for (Throwable c = t.getCause(); c != null; c = c.getCause()) System.out.println("   by " + c);
                }
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Walks t and then each of its causes in turn. String.valueOf turns a null message into
     * "null", which none of the tests match. A ClassCastException counts only when its message
     * names a type ending in View, Layout, Button or Pager as a whole word; for example, "TextView
     * cannot be cast to android.widget.Button" matches on TextView.
     */
    private static boolean isLayoutFault(Throwable t) {
        for (; t != null; t = t.getCause()) {
            String message = String.valueOf(t.getMessage());
            if (t instanceof InflateException
                    || message.startsWith("Required view")
                    || message.contains("was of the wrong type")
                    || t instanceof ClassCastException && message.matches(".*(View|Layout|Button|Pager)\\b.*")) {
                return true;
            }
        }
        return false;
    }
}
