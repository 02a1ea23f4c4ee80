/*
 * Drives the app's start-up paths through the driver: a full sign-in that reaches MainActivity and
 * is kept on a second launch, declining the privacy consent, the agreement check on the login
 * choice, a login error from the server and a session the server ends. Tests that need a different
 * server answer overwrite a JSON file under data. They put it back, or delete it, in a finally
 * block, so the next test sees the folder as before.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.briralia.handshop.activity.AccountLoginActivity;
import com.briralia.handshop.activity.LaunchAct;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.SelectLoginTypeAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.HostDriver;

// The boot job from a first launch to the shop's home page, against the stand-in server serving a
// copy of the example data folder.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BootJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        // Runs once for the whole class, so every test here works against the same data folder;
        // that is why each test that edits a file there undoes it in finally.
        startServer(null);
    }

    @Test
    public void shopOwnerSignsInAndASecondLaunchGoesStraightToTheHomePage() throws Exception {
        signIn();
        // The login body is matched as exact text, so the key order (password before userName) and
        // the quoted string values must match too.
        assertTrue(requests().contains("POST /app/user/login {\"password\":\"shop123456\",\"userName\":\"100100001\"}"));
        // the home page shows the server's shop and its figures
        assertEquals("Lin's Tea House", ((TextView) driver.find("tvShopName")).getText().toString());
        // The returned view is unused: the find itself is the check that a figure of 128 is on
        // screen.
        driver.find("128");

        // A second HostDriver launching LaunchAct acts as a restart; landing on MainActivity
        // directly shows that the sign-in was kept.
        HostDriver again = new HostDriver();
        again.launch(new Intent(RuntimeEnvironment.getApplication(), LaunchAct.class));
        assertTrue(again.current() instanceof MainActivity);
    }

    @Test
    public void decliningThePrivacyConsentClosesTheApp() throws Exception {
        launchApp();
        LaunchAct launch = (LaunchAct) driver.current();
        driver.act("click btnCancel");
        assertTrue(launch.isFinishing());
        // Once the only activity finishes, the driver reports no current activity.
        assertNull(driver.current());
    }

    @Test
    public void aLoginRouteStaysBlockedUntilTheAgreementIsTicked() throws Exception {
        toLoginTypes();
        driver.act("click btnAccountLogin");
        assertTrue(driver.current() instanceof SelectLoginTypeAct);
        // The screen does not move, and the toast is the only feedback for the unticked agreement.
        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        File login = new File(data, "app/user/login.json");
        // The right answer is kept in memory so the finally block can restore it even if a login
        // step throws. The assertions run only after the restore, so a failing check cannot leave
        // the error answer behind for later tests.
        byte[] right = Files.readAllBytes(login.toPath());
        Files.write(login.toPath(), "{\"code\":100002,\"msg\":\"账号或密码错误\",\"currentTimes\":0,\"data\":null}"
                .getBytes(StandardCharsets.UTF_8));
        try {
            toLoginTypes();
            logIn("wrong-pass");
        } finally {
            Files.write(login.toPath(), right);
        }
        assertTrue(driver.current() instanceof AccountLoginActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The error code leaves no login state behind.
        assertFalse(AccountHelper.isLogin());
    }

    @Test
    public void aSessionTheServerEndsSendsTheUserBackToTheLoginChoiceWithItsNotice() throws Exception {
        // as a device does for a target of 34, a receiver must say whether other apps may reach it
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // The push settings file is deleted in finally rather than restored, so this test counts
        // on the data folder not holding it beforehand.
        File settings = new File(data, "app/org/push/list.json");
        try {
            signIn();
            // the settings' request hears that the session has ended
            Files.write(settings.toPath(), "{\"code\":100001,\"msg\":\"登录失效\",\"currentTimes\":0,\"data\":null}"
                    .getBytes(StandardCharsets.UTF_8));
            // The ended-session answer is written only after sign-in, so it reaches just the
            // request made on opening 设置.
            driver.act("click 我的");
            driver.act("click 设置");
        } finally {
            Files.deleteIfExists(settings.toPath());
            // Cleared even when a step throws, so later tests run without the receiver flag check.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        assertTrue(driver.current() instanceof SelectLoginTypeAct);
        // The notice is matched as the whole text.
        driver.find("你的账号已在其他设备中登录。如非本人操作，你的密码可能已经泄露，请及时修改密码。");
        assertFalse(AccountHelper.isLogin());
    }
}
