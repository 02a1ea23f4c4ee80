/*
 * Stand-in for the Android device: runs the app under Robolectric the way Android does, for the
 * README's start command (start.sh) and the job tests. Not a test: surefire runs it only when
 * asked by name.
 *
 * It starts the stand-in shop server (server.ShopServer) on the data folder -Dhandshop.data and
 * points the app at it (system property handshop.server), boots HandshopApplication, launches the
 * manifest's launcher activity (or -Dhandshop.start=<activity class> with -Dhandshop.extras=
 * key=value,...), then follows every activity the app starts and finishes as Android does: the
 * covered one is paused (and stopped unless the new one is translucent), a finished one hands its
 * result to the one below, which resumes; FLAG_ACTIVITY_CLEAR_TASK/CLEAR_TOP/SINGLE_TOP hold. The
 * user allows each runtime permission the app asks for; the picture library (host.Gallery) holds
 * the data folder's gallery/. After each action it runs the main looper
 * until the app is quiet (nothing due on the looper, no request in flight at the server nor an
 * answer being read, no worker thread running nor an Rx task queued for one, no activity starting,
 * no window redrawn but by an animation running on past 3 s, a few quiet rounds), however long that
 * takes on a busy machine; meanwhile the app's clock runs with the real one, and each 16 ms of it
 * the windows that changed are drawn (a frame: a drawer slides as it is drawn). A tap and `wait` move the clock by their length. For each screen
 * it prints its class and the id and text of its visible views (and of a dialog or popup window
 * shown over it), then the latest toast and each WebView's address, and writes a PNG of it to
 * -Dhandshop.out (default target/host).
 *
 * -Dhandshop.script=<file> holds user actions, one a line (# starts a comment):
 *   click <id or text>    a finger's tap on the view, brought into view: its window (the screen's or
 *                         a dialog's dispatchTouchEvent) hands it to what is there, its nearest
 *                         clickable ancestor (or a list row's list) or what covers it, pressed and
 *                         released; a disabled view takes none
 *   type <id> <text>      focuses the field and types the text over its content; on a view that is
 *                         no field (a row of code boxes) the keys go one by one to the focused field
 *   ime <id>              presses the keyboard's action key (search, done, next) on the field
 *   item <n> [list id]    taps row n (from 0) of the list (the first list on the screen if no id)
 *   scroll <id>           drags the list (or scroll view) up by its height, as a finger does
 *   swipe                 a leftward fling across the screen (a pager's next page)
 *   back                  the back key: to the dialog or popup shown, else to an open drawer (which
 *                         takes it, closing unless the app locks it), else the screen (one above
 *                         another finishes through its finish(), as on a device)
 *   captcha [close]       the captcha page shown is solved (its JS bridge gets a ticket) or closed
 *   wechat <code>|cancel  WeChat's answer to the app's sign-in request, agreed with a code or cancelled
 *   wait <ms>             lets the app's clock (SystemClock and the looper) run that long
 *   show                  prints the screen and writes its PNG
 */
package host;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostDriver {

    private static ShopServer server;
    /** The server the app was last pointed at: settle waits for its requests. */
    private static ShopServer serving;
    /** The instrumentation's list of started activities and how many of them have been followed. */
    private static List<?> started;
    private static int followed;

    /** An activity the app has started and not yet finished, with what it was started for. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean resumed = true, stopped;
        Object permissions;   // the permission request last answered

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /** The activities the app has started and not finished, the top one last. */
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final File out = new File(System.getProperty("handshop.out", "target/host"));
    private int shots;
    /** When the app's clock last caught up with the real one, and the bitmap frames are drawn into. */
    private long ranTo = System.nanoTime();
    private Bitmap frame;

    public HostDriver() {
        connectBoundServices();   // before the app runs: an SDK's thread may bind at any time
        countRxTasks();
        // A device's runtime looks up the classes its JNI code uses (the NIO buffers among them) once,
        // on its main thread at boot; do so here, so that no worker thread decoding a picture has to.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /**
     * Services don't run here: a bound one connects under a component name, with no binder. The
     * push SDK's threads bind whenever they like, also before the host exists, and a bind takes
     * its answer from Robolectric's default answer as it is then (a null name): the name is put
     * into that default itself, so that the connections already queued get it too.
     */
    private static void connectBoundServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == null) return;
        try {
            Object instrumentation = Shadow.extract(ActivityThread.currentActivityThread().getInstrumentation());
            Field answer = ShadowInstrumentation.class.getDeclaredField("defaultServiceConnectionData");
            answer.setAccessible(true);
            Field name = answer.getType().getField("componentNameForBindService");
            name.setAccessible(true);
            name.set(answer.get(instrumentation), new ComponentName(app, "bound.Service"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);   // as on a device
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = startServer(new File(System.getProperty("handshop.data", "stubs/server/example")));
    }

    /** Starts the stand-in server on a data folder and points the app's one server setting at it. */
    public static ShopServer startServer(File data) throws IOException {
        ShopServer started = new ShopServer(data).start(0);
        System.setProperty("handshop.server", started.url());
        serving = started;
        Gallery.folder = new File(data, "gallery");
        return started;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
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

    /** Creates, starts and resumes the activity of an intent, as Android does, and settles. */
    public void launch(Intent intent) throws Exception {
        start(intent, -1);
        settle();
    }

    private void start(Intent intent, int requestCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = app.getApplicationInfo();
        if (appInfo.nativeLibraryDir == null) appInfo.nativeLibraryDir = appInfo.dataDir;   // a device gives every app one
        connectBoundServices();
        if (stack.isEmpty()) Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);   // the picture library
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) return;   // the dialog answerPermissions plays
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null) component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            System.out.println("  (opens outside the app: " + intent + ")");
            return;
        }
        String name = component.getClassName();
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || app.getPackageManager().getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        Screen same = null;
        for (Screen screen : stack) if (screen.activity().getClass().getName().equals(name)) same = screen;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen screen : stack) screen.activity().finish();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same != null) {
            for (Iterator<Screen> above = stack.descendingIterator(); above.hasNext(); ) {
                Screen screen = above.next();
                if (screen == same) break;
                screen.activity().finish();
            }
            if (!singleTop) same.activity().finish();
            closeFinished();
        }
        Screen below = stack.peekLast();
        if (singleTop && below != null && below == same && !same.activity().isFinishing()) {
            same.controller.newIntent(delivered(intent));
            return;
        }
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, delivered(intent));
        backKey(controller.get());
        controller.setup();
        controller.windowFocusChanged(true);
        stack.addLast(new Screen(controller, intent, requestCode));
        if (below != null) {
            below.controller.windowFocusChanged(false);
            if (!below.stopped && !translucent(controller.get())) {
                below.controller.stop();
                below.stopped = true;
            }
        }
    }

    private static boolean translucent(Activity activity) {
        TypedArray values = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return values.getBoolean(0, false);
        } finally {
            values.recycle();
        }
    }

    /**
     * The back key's last resort on a device: Activity.onBackPressed finishes a screen that isn't its
     * task's root through its finish() (Robolectric's would mark it finished, passing over an
     * overridden finish() that sets the result). Added first, it comes after the app's own and its
     * fragments' callbacks; at the task's root the system's own way holds (the app closes).
     */
    private void backKey(Activity activity) {
        if (!(activity instanceof ComponentActivity)) return;
        OnBackPressedDispatcher dispatcher = ((ComponentActivity) activity).getOnBackPressedDispatcher();
        dispatcher.addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (stack.isEmpty() || stack.peekFirst().activity() != activity) {
                    activity.finishAfterTransition();
                    return;
                }
                setEnabled(false);
                dispatcher.onBackPressed();
                setEnabled(true);
            }
        });
    }

    /** An intent as the system hands it on to another activity: a copy, written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Closes the finished activities, top first; the one left on top gets the result and resumes. */
    private boolean closeFinished() {
        boolean closed = false;
        for (Iterator<Screen> screens = new ArrayDeque<>(stack).descendingIterator(); screens.hasNext(); ) {
            Screen screen = screens.next();
            if (!screen.activity().isFinishing()) continue;
            boolean top = screen == stack.peekLast();
            stack.remove(screen);
            if (screen.resumed) screen.controller.pause();
            screen.resumed = false;
            Screen below = stack.peekLast();
            if (top && below != null && !below.activity().isFinishing() && screen.requestCode >= 0) {
                ShadowActivity result = shadowOf(screen.activity());
                try {
                    shadowOf(below.activity()).receiveResult(screen.intent, result.getResultCode(), delivered(result.getResultIntent()));
                } catch (RuntimeException unknownRequest) {
                    shadowOf(below.activity()).callOnActivityResult(screen.requestCode, result.getResultCode(), delivered(result.getResultIntent()));
                }
            }
            if (!screen.stopped) screen.controller.stop();
            screen.controller.destroy();
            closed = true;
        }
        Screen top = stack.peekLast();
        if (top != null && !top.resumed && !top.activity().isFinishing()) {
            if (top.stopped) top.controller.restart();
            top.controller.resume().windowFocusChanged(true);
            top.stopped = false;
            top.resumed = true;
            closed = true;
        }
        return closed;
    }

    /** Follows the activities the app has started since the last look, in their order. */
    @SuppressWarnings("unchecked")
    private boolean startStarted() throws Exception {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Field field = ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
        field.setAccessible(true);
        List<ShadowActivity.IntentForResult> list = (List<ShadowActivity.IntentForResult>) field.get(instrumentation);
        if (list != started || list.size() < followed) {
            started = list;
            followed = 0;
        }
        boolean any = false;
        while (followed < list.size()) {
            ShadowActivity.IntentForResult next = list.get(followed++);
            start(next.intent, next.requestCode);
            any = true;
        }
        return any;
    }

    /** The device's permission dialog, which the user answers "allow". */
    private boolean answerPermissions() {
        boolean answered = false;
        for (Screen screen : new ArrayList<>(stack)) {
            ShadowActivity.PermissionsRequest request = shadowOf(screen.activity()).getLastRequestedPermission();
            if (request == null || request == screen.permissions) continue;
            screen.permissions = request;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] grants = new int[request.requestedPermissions.length];   // all PERMISSION_GRANTED
            screen.activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            answered = true;
        }
        return answered;
    }

    /** Activity.getCurrentFocus() answers the window's focused view, as on a device. */
    private void syncFocus() {
        for (Screen screen : stack) {
            shadowOf(screen.activity()).setCurrentFocus(screen.activity().getWindow().getDecorView().findFocus());
        }
    }

    /**
     * Runs the main looper until the app is quiet: nothing due on it, no request in flight at the
     * server nor a call of the app waiting for its answer, no worker thread running nor an Rx task
     * queued for one, no activity started or finished, no animation running, for a few rounds. It
     * takes as long as that takes on a busy machine; only an app that is never quiet (for
     * QUIET_CEILING) fails.
     */
    public void settle() throws Exception {
        long since = System.nanoTime();
        for (int quiet = 0; quiet < 3; ) {
            String busy = round();
            if (busy == null && serving != null && serving.busy()) busy = "the server";
            if (busy == null) busy = busyWork();
            quiet = busy == null ? quiet + 1 : 0;
            if (busy != null && System.nanoTime() - since > QUIET_CEILING) {
                throw new IllegalStateException("the app is never quiet on " + current() + ": " + busy);
            }
            Thread.sleep(busy != null ? 2 : 10);   // answers of the server come back on Rx io threads
        }
    }

    /**
     * One round of the device: its clock runs on as the real one has since the last round, the
     * main looper doing what falls due and the frames drawn; then permission dialogs, activities.
     */
    private String round() throws Exception {
        boolean busy = dueWork();
        long now = System.nanoTime();
        boolean drawn = pass(Math.min(100, (now - ranTo) / 1_000_000));
        ranTo = now;
        syncFocus();
        busy |= answerPermissions();
        busy |= startStarted();
        busy |= closeFinished();
        syncFocus();
        if (!drawn) animatingSince = -1;
        else if (animatingSince < 0) animatingSince = SystemClock.uptimeMillis();
        if (busy) return "the main looper";
        return drawn && SystemClock.uptimeMillis() - animatingSince < ANIMATION_LIMIT ? "an animation" : null;
    }

    /**
     * Whether the main looper holds a message due now that isn't a frame's (the choreographer's, or
     * the barrier before a traversal): work handed to it by the app's other threads.
     */
    private static boolean dueWork() throws ReflectiveOperationException {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        long now = SystemClock.uptimeMillis();
        synchronized (queue) {
            for (Message message = (Message) MESSAGES.get(queue); message != null && message.getWhen() <= now; message = (Message) NEXT.get(message)) {
                if (message.getTarget() != null && !message.getTarget().getClass().getName().startsWith(Choreographer.class.getName())) return true;
            }
        }
        return false;
    }

    /**
     * The app's work on other threads, if any: an Rx task handed to a worker and not yet started, a
     * thread other than this one running code (not waiting, sleeping or reading), or reading the
     * answer to an HTTP call of the app (the server may have sent it and the reader not yet woken).
     */
    private static String busyWork() {
        queued.removeIf(task -> task.disposable != null && task.disposable.isDisposed());
        if (!queued.isEmpty()) return "an Rx task queued";
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] trace = thread.getValue();
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE
                    && trace.length > 0 && (!waits(trace[0]) || readsAnswer(trace))) return "the thread " + thread.getKey().getName() + " at " + trace[0];
        }
        return null;
    }

    /** Whether a running thread's top frame waits for input (sockets, pipes, file events) or a process. */
    private static boolean waits(StackTraceElement top) {
        String type = top.getClassName();
        return top.isNativeMethod() && (type.startsWith("sun.nio.") || type.startsWith("java.net.") || type.startsWith("java.io.")
                || type.startsWith("java.lang.ref.") || type.startsWith("java.lang.Process"));
    }

    /** Whether a thread reads the answer to an HTTP call (OkHttp's or URLConnection's), not connecting. */
    private static boolean readsAnswer(StackTraceElement[] trace) {
        boolean reads = false;
        for (StackTraceElement frame : trace) {
            if (frame.getMethodName().contains("connect") || frame.getMethodName().contains("Connect")) return false;
            reads |= frame.getMethodName().startsWith("read");
            if (frame.getClassName().startsWith("okhttp3.") || frame.getClassName().startsWith("sun.net.www.protocol.http.")) return reads;
        }
        return false;
    }

    /** The main looper's queue, read by dueWork. */
    private static final Field MESSAGES, NEXT;

    static {
        try {
            MESSAGES = MessageQueue.class.getDeclaredField("mMessages");
            NEXT = Message.class.getDeclaredField("next");
            MESSAGES.setAccessible(true);
            NEXT.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * When the windows began to change each frame, by the app's clock (-1: they don't). An animation
     * that runs on past ANIMATION_LIMIT (a spinner, a marquee, a popup redrawing itself) isn't waited for.
     */
    private long animatingSince = -1;
    private static final long ANIMATION_LIMIT = 3000;

    /** Rx tasks handed to a worker thread with no delay and not yet started: the app's work, queued. */
    private static final Set<Queued> queued = ConcurrentHashMap.newKeySet();
    private static final long QUIET_CEILING = TimeUnit.MINUTES.toNanos(2);

    private static final class Queued implements Runnable {
        final Runnable task;
        volatile Disposable disposable;

        Queued(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            queued.remove(this);
            task.run();
        }
    }

    /** Rx's worker thread schedulers, each task without delay counted among the queued until it starts. */
    private static void countRxTasks() {
        Function<Scheduler, Scheduler> counted = real -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = real.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        if (delay > 0) return worker.schedule(run, delay, unit);
                        Queued task = new Queued(run);
                        queued.add(task);
                        return task.disposable = worker.schedule(task, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }

            @Override
            public long now(TimeUnit unit) {
                return real.now(unit);
            }
        };
        RxJavaPlugins.setIoSchedulerHandler(counted);
        RxJavaPlugins.setComputationSchedulerHandler(counted);
        RxJavaPlugins.setNewThreadSchedulerHandler(counted);
        RxJavaPlugins.setSingleSchedulerHandler(counted);
    }

    /** Lets the app's clock run for a while, the main looper doing what falls due, a frame drawn each 16 ms. */
    private boolean pass(long millis) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        boolean drawn = false;
        for (long left = millis; left > 0; left -= 16) {
            looper.idleFor(Duration.ofMillis(Math.min(16, left)));
            drawn |= drawFrame();
        }
        return drawFrame() | drawn;
    }

    /** Draws the shown windows that have changed, as a device's frame does (a drawer's slide moves as it is drawn). */
    private boolean drawFrame() {
        boolean drawn = false;
        for (View root : roots()) {
            if (!root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(frame);
            canvas.clipRect(0, 0, root.getWidth(), root.getHeight());
            root.draw(canvas);
            drawn = true;
        }
        return drawn;
    }

    /**
     * The user closes the app: each screen left is paused, stopped and destroyed, the top first. One
     * that fails doesn't keep those below alive (their work would run on into the next test); its
     * failure is thrown once all are closed.
     */
    public void close() {
        Throwable failed = null;
        for (Screen screen; (screen = stack.pollLast()) != null; ) {
            try {
                if (screen.resumed) screen.controller.pause();
                if (!screen.stopped) screen.controller.stop();
                screen.controller.destroy();
            } catch (RuntimeException | Error e) {
                if (failed == null) failed = e;
            }
        }
        if (failed instanceof Error) throw (Error) failed;
        if (failed != null) throw (RuntimeException) failed;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.getLast().activity();
    }

    public void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "click":
                tap(find(line.substring(6).trim()));
                break;
            case "type":
                type(find(words[1]), words.length > 2 ? words[2] : "");
                break;
            case "ime":
                ime((TextView) find(words[1]));
                break;
            case "item":
                item(Integer.parseInt(words[1]), words.length > 2 ? find(words[2]) : null);
                break;
            case "scroll":
                drag(find(words[1]));
                break;
            case "swipe":
                swipe(current());
                break;
            case "back":
                back();
                break;
            case "wait":
                for (long left = Long.parseLong(words[1]); left > 0; left -= 100) {
                    settle();
                    pass(Math.min(100, left));
                }
                break;
            case "captcha":
                captcha(words.length > 1 ? words[1] : "");
                break;
            case "wechat":
                wechat(words[1]);
                break;
            case "show":
                show();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
        settle();
    }

    /**
     * A finger's tap on a view, brought into view first (a scroll view scrolls to it): down and up at
     * its centre, given to its window (the screen's or a dialog's dispatchTouchEvent, a popup's root),
     * whose hit testing hands it on (to its nearest clickable ancestor), then the release.
     */
    public void tap(View view) throws Exception {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (view instanceof CompoundButton && !(view instanceof Switch) && ((CompoundButton) view).getCompoundPaddingLeft() > 0) {
            x = at[0] + ((CompoundButton) view).getCompoundPaddingLeft() / 2f;   // a box is tapped on its box, not its text's links
        }
        View window = view.getRootView();
        syncFocus();
        long down = SystemClock.uptimeMillis();
        touch(window, down, down, MotionEvent.ACTION_DOWN, x, y);
        pass(50);
        touch(window, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
        pass(ViewConfiguration.getPressedStateDuration() + 1);   // the click, then the release
    }

    /** A touch event given to a view: a window's decor view hands it to its activity or dialog first. */
    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Focuses a field and types over it; a view that is no field gets the keys in its focused field. */
    private void type(View view, String text) {
        if (view instanceof EditText) {
            view.requestFocus();
            syncFocus();
            ((EditText) view).setText(text);
            ((EditText) view).setSelection(((EditText) view).length());
            return;
        }
        if (view.findFocus() == null) view.requestFocus();   // a group focuses its first field
        for (char key : text.toCharArray()) {
            View focused = view.getRootView().findFocus();
            if (focused instanceof EditText) {
                EditText field = (EditText) focused;
                field.getText().replace(Math.max(0, field.getSelectionStart()), Math.max(0, field.getSelectionEnd()), String.valueOf(key));
            }
        }
        syncFocus();
    }

    /** The keyboard's action key on a field: the action its input connection announces. */
    private void ime(TextView field) {
        field.requestFocus();
        syncFocus();
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info);
        field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** Taps row n of a list (the first list shown if none is named), bringing it into view first. */
    private void item(int n, View list) throws Exception {
        if (list == null) {
            for (View root : roots()) if (list == null) list = firstList(root);
            if (list == null) throw new IllegalStateException("no list on " + current());
        }
        View row = row(list, n);
        if (row == null) {
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(n);
            else ((AbsListView) list).setSelection(n);
            settle();
            row = row(list, n);
        }
        if (row == null) throw new IllegalStateException("no row " + n + " in " + list);
        tap(row);
    }

    private static View row(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            return holder == null ? null : holder.itemView;
        }
        AdapterView<?> rows = (AdapterView<?>) list;
        return rows.getChildAt(n - rows.getFirstVisiblePosition());
    }

    private static View firstList(View view) {
        if (!view.isShown()) return null;
        if (view instanceof RecyclerView || view instanceof AdapterView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger dragging a view's content up by its shown height (the page holding it while it is out of sight). */
    private void drag(View view) throws Exception {
        Rect shown = new Rect();
        for (View part = view; !part.getGlobalVisibleRect(shown) && part.getParent() instanceof View; ) part = (View) part.getParent();
        View root = view.getRootView();
        float x = shown.exactCenterX(), from = shown.bottom - shown.height() * 0.1f, to = shown.top + shown.height() * 0.1f;
        long down = SystemClock.uptimeMillis();
        touch(root, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 10; step++) {
            pass(10);
            touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10);
        }
        pass(100);   // held still, so the list doesn't fling
        touch(root, down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to);
    }

    /** The back key, to the focused window on top: a dialog or focusable popup, else the screen. */
    private void back() {
        View window = roots().get(0);
        for (View root : roots()) {
            if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = root;
                break;
            }
        }
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0);
        DrawerLayout drawer = openDrawer(window);
        if (drawer != null && drawer.onKeyDown(KeyEvent.KEYCODE_BACK, down) && drawer.onKeyUp(KeyEvent.KEYCODE_BACK, up)) return;
        window.dispatchKeyEvent(down);
        window.dispatchKeyEvent(up);
    }

    /** A drawer layout of the window with a drawer open: the back key goes to it before the screen. */
    private static DrawerLayout openDrawer(View view) {
        if (!view.isShown()) return null;
        if (view instanceof DrawerLayout && (((DrawerLayout) view).isDrawerVisible(Gravity.LEFT)
                || ((DrawerLayout) view).isDrawerVisible(Gravity.RIGHT))) return (DrawerLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = openDrawer(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The captcha page shown (a host service's web page, not loaded here) answers through the JS
     * bridge it calls, appjs: once solved, with a ticket and random string of its own; "close" closes it.
     */
    private void captcha(String answer) throws Exception {
        List<WebView> pages = new ArrayList<>();
        for (View root : roots()) print(root, null, pages);
        for (WebView page : pages) {
            Object bridge = shadowOf(page).getJavascriptInterface("appjs");
            if (bridge == null) continue;
            if (answer.equals("close")) {
                call(bridge, "closeCaptchaDialog");
            } else {
                call(bridge, "tencentCaptcha", "{\"ret\":0,\"ticket\":\"t03-stand-in-" + SystemClock.uptimeMillis()
                        + "\",\"randstr\":\"@stand-in\"}");
            }
            return;
        }
        throw new IllegalStateException("no captcha page on " + current());
    }

    private static void call(Object bridge, String method, String... arguments) throws Exception {
        Class<?>[] types = new Class<?>[arguments.length];
        java.util.Arrays.fill(types, String.class);
        Method call = bridge.getClass().getDeclaredMethod(method, types);
        call.setAccessible(true);
        call.invoke(bridge, (Object[]) arguments);
    }

    /**
     * WeChat's answer to the app's sign-in request, as WeChat hands it to WXEntryActivity: the user
     * agrees (a code, which WeChat's open API exchanges; the stand-in server answers for it from the
     * data folder's sns/) or "cancel" backs out.
     */
    private void wechat(String answer) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        if (answer.equals("cancel")) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = answer;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");   // what marks an intent as WeChat's
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;   // WeChat starts the app's entry in a new task
        if (serving != null) WXEntryActivity.weChatApi = serving.url();
        MMessageActV2.send(app, args);
    }

    /**
     * A view on the current screen or a window over it, by id name or by its text: of a window's
     * matches, the first not beside the window (on a pager's page out of sight), else the first.
     */
    public View find(String key) {
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            find(root, key, found);
            for (View view : found) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                if (at[0] + view.getWidth() / 2f >= 0 && at[0] + view.getWidth() / 2f < root.getWidth()) return view;
            }
            if (!found.isEmpty()) return found.get(0);
        }
        throw new IllegalStateException("no view '" + key + "' on " + current());
    }

    private void find(View view, String key, List<View> found) {
        if (!view.isShown()) return;
        if (key.equals(idName(view))) found.add(view);
        else if (view instanceof TextView && key.equals(((TextView) view).getText().toString().replace("\n", ""))) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) find(group.getChildAt(i), key, found);
        }
    }

    /** The shown windows of the current screen, the top one first: dialogs and popups, then its own. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (current() == null) return roots;
        View own = current().getWindow().getDecorView();
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> windows = new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
            for (int i = windows.size() - 1; i >= 0; i--) {
                View window = windows.get(i);
                Activity owner = owner(window.getContext());
                boolean screen = ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                if (!screen && window.isShown() && (owner == null || owner == current())) roots.add(window);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        roots.add(own);
        return roots;
    }

    /** The activity a window's context belongs to, if any. */
    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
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

    /** Prints the current screen and the windows over it, writes a PNG of each, then the toast. */
    public void show() throws IOException {
        Activity activity = current();
        if (activity == null) {
            System.out.println("== no activity left: the app has closed");
            return;
        }
        System.out.println("== " + activity.getClass().getName());
        List<WebView> webViews = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root != activity.getWindow().getDecorView()) System.out.println("  -- window over it:");
            print(root, "  ", webViews);
            out.mkdirs();
            File png = new File(out, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("  (picture: " + png + ")");
        }
        for (WebView webView : webViews) System.out.println("  web page: " + webView.getUrl());
        if (ShadowToast.getLatestToast() != null) System.out.println("  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    private static Bitmap snapshot(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void print(View view, String indent, List<WebView> webViews) {
        if (!view.isShown()) return;
        if (view instanceof WebView) webViews.add((WebView) view);
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        if (indent != null && (id != null || (text != null && text.length() > 0))) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (hint != null && hint.length() > 0 && (text == null || text.length() == 0) ? " (hint \"" + hint + "\")" : "")
                    + (view.isEnabled() ? "" : " (disabled)") + (view instanceof Checkable && ((Checkable) view).isChecked() ? " (checked)" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent == null ? null : indent + "  ", webViews);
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
