package com.briralia.handshop;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.briralia.handshop.activity.AccountLoginActivity;
import com.briralia.handshop.activity.GuideActivity;
import com.briralia.handshop.activity.LaunchAct;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.SelectLoginTypeAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import host.HostDriver;
import server.ShopServer;

// The start of every job test: the stand-in server on a copy of the example data folder with the
// area's own files (src/test/resources/jobs/<area>/) laid over it, and the app launched from
// LaunchAct through HostDriver. Subclasses run with RobolectricTestRunner and call startServer
// from their @BeforeClass.
public abstract class JobTestBase {
    @ClassRule
    public static final TemporaryFolder folder = new TemporaryFolder();
    protected static File data;
    private static ShopServer server;

    protected final HostDriver driver = new HostDriver();

    /** Serves the example data, with the files of src/test/resources/jobs/<area> (if any) over it. */
    protected static void startServer(String area) throws IOException {
        data = folder.newFolder();
        copy(new File("stubs/server/example").toPath(), data.toPath());
        if (area != null) copy(new File("src/test/resources/jobs/" + area).toPath(), data.toPath());
        server = HostDriver.startServer(data);
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy);
                else Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Closes the app after each test, so that what it runs (its message polling) ends with it. */
    @After
    public void closeApp() {
        driver.close();
    }

    protected void launchApp() throws Exception {
        driver.launch(new Intent(RuntimeEnvironment.getApplication(), LaunchAct.class));
    }

    /** First launch: accepts the privacy consent and swipes past the guide's last page. */
    protected void toLoginTypes() throws Exception {
        launchApp();
        driver.act("click btnOk");
        assertTrue(driver.current() instanceof GuideActivity);
        for (int page = 0; page < 4; page++) driver.act("swipe");
        assertTrue(driver.current() instanceof SelectLoginTypeAct);
    }

    /** Ticks the agreement and signs in by account and password. */
    protected void logIn(String password) throws Exception {
        driver.act("click cbAgreement");
        driver.act("click btnAccountLogin");
        assertTrue(driver.current() instanceof AccountLoginActivity);
        driver.act("type etAccount 100100001");
        driver.act("type etPassword " + password);
        driver.act("click btnLogin");
        driver.act("wait 500");
    }

    /** From a first launch to the home page, signed in as the example shop. */
    protected void signIn() throws Exception {
        toLoginTypes();
        logIn("shop123456");
        assertTrue(driver.current() instanceof MainActivity);
        closeHomeGuide();
    }

    /**
     * The home page's guide, shown over it after the first sign-in, takes a tap a page: the user taps
     * it (on the shop's name, which it covers) until it is gone.
     */
    protected void closeHomeGuide() throws Exception {
        for (int page = 0; page < 5 && shown("imgArrow"); page++) driver.act("click tvShopName");
    }

    /** Whether a view with that id name or text is on the screen or a window over it, and shown. */
    protected boolean shown(String key) {
        try {
            return driver.find(key).isShown();
        } catch (IllegalStateException none) {
            return false;
        }
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Lets the app run until the condition holds: each settle waits for the server's answers and the
     * app's work, and between them the app's clock runs on to what falls due later (a timer, a poll).
     * Only a condition that never comes about fails, after a generous ceiling.
     */
    protected void await(Condition condition) throws Exception {
        long since = System.nanoTime();
        do driver.settle();
        while (!condition.holds() && System.nanoTime() - since < TimeUnit.MINUTES.toNanos(1));
        assertTrue("on " + driver.current(), condition.holds());
    }

    /** The text of a text view on the screen, found by its id name. */
    protected String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** The requests the server has had, one a line, as its requests.log holds them. */
    protected static String requests() throws IOException {
        File log = new File(data, "requests.log");
        return log.isFile() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }
}
