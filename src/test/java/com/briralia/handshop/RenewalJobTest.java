package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.briralia.handshop.activity.AccountManagerActivity;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.ManualServicePackageActivity;
import com.briralia.handshop.activity.OpenSmallProgramNowActivity;
import com.briralia.handshop.activity.ServerMarketActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.VipUpgradeAct;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

// Renewal and upgrade: the plans, confirm pay with a chosen term, the unpaid result.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenewalJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("renewal");
    }

    @Test
    public void aBasicShopUpgradesWithAChosenTermAndStaysUnpaid() throws Exception {
        change("app/org/info.json", "\"orgXcxType\":3", "\"orgXcxType\":1");
        signIn();
        driver.act("click btnUpgradeVip");
        assertTrue(driver.current() instanceof VipUpgradeAct);
        driver.act("click 马上升级");
        assertTrue(driver.current() instanceof ConfirmPayActivity);
        assertTrue(requests().contains("POST /xcx/org/buy/type {\"buyType\":\"6\",\"orgId\":\"1001\"}"));

        driver.act("item 1 recyclerView");
        assertEquals("¥2980.00", ((TextView) driver.find("tvPrice")).getText().toString());

        driver.act("click btnPay");
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("/xcx/org/buy/toPay"));

        driver.act("click cbAgreement");
        driver.act("click btnPay");
        assertTrue(requests().contains("POST /xcx/org/buy/toPay {\"buyType\":\"6\",\"typeValue\":\"4\",\"orgId\":\"1001\"}"));
        assertEquals("微信没有安装", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof ConfirmPayActivity);
    }

    @Test
    public void theShopRenewsFromAccountManagementAndReadsItsServiceRecords() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click layoutAccountManager");
        assertTrue(driver.current() instanceof AccountManagerActivity);
        driver.act("click btnRenewNow");
        assertTrue(driver.current() instanceof ConfirmPayActivity);
        assertTrue(requests().contains("POST /xcx/org/buy/type {\"buyType\":\"13\",\"orgId\":\"1001\"}"));
        driver.act("back");
        driver.act("back");
        driver.act("click layoutServiceManager");
        assertTrue(driver.current() instanceof ServerMarketActivity);
        driver.find("你已开通代运营服务");
        assertTrue(request("/im/getImRecords").contains("\"sysPushType\":\"100\""));
    }

    @Test
    public void aShopWithoutItsMiniProgramTakesAManualServicePackagesCoupon() throws Exception {
        change("app/org/info.json", "\"isAuthorized\":2", "\"isAuthorized\":1");
        change("app/weixin/user/login/getAccountStatus.json", "\"isAuthorized\":2", "\"isAuthorized\":1");
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutVisitor");
        driver.act("click 立即开通");
        assertTrue(driver.current() instanceof OpenSmallProgramNowActivity);
        driver.act("click btnAgency");
        assertTrue(driver.current() instanceof ManualServicePackageActivity);
        driver.act("click btnGetCoupon");
        assertTrue(requests().contains("POST /app/org/coupon/receiveSingle {\"id\":\"7\"}"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAllianceAndAgreementPagesOpenUnderTheServerSetting() throws Exception {
        signIn();
        String root = System.getProperty(Config.SERVER_SETTING);
        driver.act("click btnUpgradeVip");
        assertTrue(driver.current() instanceof WebActivity);
        assertEquals(root + "h5/oneClickAuth/youkeAlliance.html", webAddress());
        driver.act("back");
        driver.act("click 我的");
        driver.act("click layoutAccountManager");
        driver.act("click btnRenewNow");
        driver.act("click tvAgreementLink");
        assertTrue(driver.current() instanceof WebActivity);
        assertEquals(root + "h5/commonTemple/youkeAgreement.html#/userAgreement", webAddress());
    }

    private final Map<File, byte[]> changed = new HashMap<>();

    /** Changes a server answer for one test. */
    private void change(String path, String from, String to) throws IOException {
        File file = new File(data, path);
        byte[] before = Files.readAllBytes(file.toPath());
        changed.putIfAbsent(file, before);
        Files.write(file.toPath(), new String(before, StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void restoreAnswers() throws IOException {
        for (Map.Entry<File, byte[]> answer : changed.entrySet()) Files.write(answer.getKey().toPath(), answer.getValue());
    }

    /** The last request the server had for a path, as its log holds it. */
    private static String request(String path) throws IOException {
        String found = "";
        for (String line : requests().split("\n")) if (line.startsWith("POST " + path + " ") || line.startsWith("GET " + path + " ")) found = line;
        return found;
    }

    /** The address the current screen's web page last loaded. */
    private String webAddress() {
        WebView web = lastWebView(driver.current().getWindow().getDecorView());
        return shadowOf(web).getLastLoadedUrl();
    }

    private static WebView lastWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        WebView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView web = lastWebView(((ViewGroup) view).getChildAt(i));
                if (web != null) found = web;
            }
        }
        return found;
    }
}
