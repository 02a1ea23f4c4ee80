/*
 * Stand-in for the Android device: runs the app under Robolectric the way Android does, for the
 * README's start command (start.sh). Not a test: surefire runs it only when asked by name.
 *
 * It starts the stand-in shop server (server.ShopServer) on the data folder -Dhandshop.data and
 * points the app at it (system property handshop.server), boots HandshopApplication, launches the
 * manifest's launcher activity (or -Dhandshop.start=<activity class> with -Dhandshop.extras=
 * key=value,...), then follows every activity the app starts. For each screen it prints its class
 * and the id and text of its visible views (and of a dialog shown over it), and writes a PNG of
 * it to -Dhandshop.out (default target/host). -Dhandshop.script=<file> holds user actions, one a
 * line: click <id or text>, type <id> <text>, swipe (a leftward fling), back, wait <ms>, show.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostDriver {

    private static ShopServer server;

    /** The activities the app has started and not finished, the top one last. */
    private final Deque<Activity> stack = new ArrayDeque<>();
    private File out;
    private int shots;

    @BeforeClass
    public static void startServer() throws IOException {
        server = startServer(new File(System.getProperty("handshop.data", "stubs/server/example")));
    }

    /** Starts the stand-in server on a data folder and points the app's one server setting at it. */
    public static ShopServer startServer(File data) throws IOException {
        ShopServer started = new ShopServer(data).start(0);
        System.setProperty("handshop.server", started.url());
        return started;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        out = new File(System.getProperty("handshop.out", "target/host"));
        out.mkdirs();
        launch(startIntent());
        String script = System.getProperty("handshop.script", "");
        if (!script.isEmpty()) {
            for (String line : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                act(line.trim());
            }
        }
        show();
    }

    private Intent startIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String start = System.getProperty("handshop.start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {   // Robolectric's package manager: find the launcher in the manifest
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                ActivityInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_ALL).activityInfo;
                intent.setClassName(app, info.name);
            }
        } else {
            intent = new Intent().setClassName(app, start);
        }
        for (String extra : System.getProperty("handshop.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        return intent;
    }

    /** Creates, starts and resumes the activity of an intent, as Android does. */
    public void launch(Intent intent) throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.nativeLibraryDir == null) info.nativeLibraryDir = info.dataDir;   // a device gives every app one
        // services don't run here: a bound one connects under a component name, with no binder
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "bound.Service"), null);
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);   // as on a device
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        stack.addLast(activity);
        settle();
    }

    /** Runs the main looper until the app is quiet, following activities it starts and finishes. */
    public void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(stack.getLast()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                return;
            }
            while (!stack.isEmpty() && stack.getLast().isFinishing()) stack.removeLast();
            Thread.sleep(50);   // answers of the server come back on Rx io threads
        }
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.getLast();
    }

    public void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "click":
                View target = find(line.substring(6).trim());
                target.performClick();
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "swipe":
                swipe(current());
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
                long until = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < until) settle();
                break;
            case "show":
                show();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
        settle();
    }

    /** A view on the current screen or its dialog, by id name or by its text. */
    public View find(String key) {
        for (View root : roots()) {
            View found = find(root, key);
            if (found != null) return found;
        }
        throw new IllegalStateException("no view '" + key + "' on " + current());
    }

    private View find(View view, String key) {
        if (!view.isShown()) return null;
        if (key.equals(idName(view))) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        if (current() != null) roots.add(current().getWindow().getDecorView());
        return roots;
    }

    private static void swipe(Activity activity) {
        View root = activity.getWindow().getDecorView();
        float y = root.getHeight() / 2f, from = root.getWidth() * 0.9f, to = root.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 5; step++) {
            float x = from + (to - from) * step / 5;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Prints the current screen (and its dialog) and writes a PNG of each. */
    public void show() throws IOException {
        Activity activity = current();
        if (activity == null) {
            System.out.println("== no activity left: the app has closed");
            return;
        }
        System.out.println("== " + activity.getClass().getName());
        for (View root : roots()) {
            if (root != activity.getWindow().getDecorView()) System.out.println("  -- dialog over it:");
            print(root, "  ");
            File png = new File(out, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  (picture: " + png + ")");
        }
    }

    private static Bitmap snapshot(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (hint != null && hint.length() > 0 && (text == null || text.length() == 0) ? " (hint \"" + hint + "\")" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
