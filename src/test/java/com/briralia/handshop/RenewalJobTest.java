/*
 * Checks renewal and upgrade flows through the UI driver against the "renewal" server data. Some
 * tests first edit a server answer with change. change keeps each file's first contents in the
 * changed map, and restoreAnswers writes them back after every test so later tests see the
 * original data. The flows cover choosing a plan and term on confirm pay, the agreement check
 * before paying, retrying a failed package load, taking a coupon, and the web pages opened under
 * the server setting.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        // Setting orgXcxType to 1 makes btnUpgradeVip open the upgrade screen. With the unchanged
        // value 3, the same button opens a web page, as the alliance test shows.
        change("app/org/info.json", "\"orgXcxType\":3", "\"orgXcxType\":1");
        signIn();
        driver.act("click btnUpgradeVip");
        assertTrue(driver.current() instanceof VipUpgradeAct);
        driver.act("click 马上升级");
        assertTrue(driver.current() instanceof ConfirmPayActivity);
        // An upgrade asks for packages with buyType 6. Renewal from account management uses 13.
        assertTrue(requests().contains("POST /xcx/org/buy/type {\"buyType\":\"6\",\"orgId\":\"1001\"}"));

        // Choosing the second term changes the price shown, and the pay request then carries
        // typeValue 4.
        driver.act("item 1 recyclerView");
        assertEquals("¥2980.00", ((TextView) driver.find("tvPrice")).getText().toString());

        driver.act("click btnPay");
        assertEquals("请先同意用户服务协议", ShadowToast.getTextOfLatestToast());
        // Without the agreement ticked, pay stops at the toast and no toPay request reaches the
        // server.
        assertFalse(requests().contains("/xcx/org/buy/toPay"));

        driver.act("click cbAgreement");
        driver.act("click btnPay");
        assertTrue(requests().contains("POST /xcx/org/buy/toPay {\"buyType\":\"6\",\"typeValue\":\"4\",\"orgId\":\"1001\"}"));
        // The screen stays on confirm pay because the payment is never completed.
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
        assertTrue(RenewalJobs.request(requests(), "/im/getImRecords").contains("\"sysPushType\":\"100\""));
    }

    @Test
    public void aFailedPackageLoadOnConfirmPayOffersARetry() throws Exception {
        // A code of 500 makes the package load fail, which shows the retry text.
        change("xcx/org/buy/type.json", "\"code\":0", "\"code\":500");
        signIn();
        driver.act("click 我的");
        driver.act("click layoutAccountManager");
        // Only requests logged after this point are counted.
        int asked = requests().length();
        driver.act("click btnRenewNow");
        assertTrue(driver.current() instanceof ConfirmPayActivity);
        driver.act("click 数据加载失败,点击重试");
        // Splitting with limit -1 gives one more piece than there are matches. So 3 pieces means
        // two type requests: the first load plus the retry.
        assertEquals(3, requests().substring(asked).split("POST /xcx/org/buy/type ", -1).length);
    }

    @Test
    public void aShopWithoutItsMiniProgramTakesAManualServicePackagesCoupon() throws Exception {
        // Both answers that report authorization are changed, so every screen that reads it sees
        // the mini program as not opened.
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
        // The coupon is claimed by its id from the manual service package data.
        assertTrue(requests().contains("POST /app/org/coupon/receiveSingle {\"id\":\"7\"}"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAllianceAndAgreementPagesOpenUnderTheServerSetting() throws Exception {
        signIn();
        String root = System.getProperty(Config.SERVER_SETTING);
        driver.act("click btnUpgradeVip");
        assertTrue(driver.current() instanceof WebActivity);
        assertEquals(root + "h5/oneClickAuth/youkeAlliance.html", RenewalJobs.webAddress(driver.current()));
        driver.act("back");
        driver.act("click 我的");
        driver.act("click layoutAccountManager");
        driver.act("click btnRenewNow");
        driver.act("click tvAgreementLink");
        assertTrue(driver.current() instanceof WebActivity);
        assertEquals(root + "h5/commonTemple/youkeAgreement.html#/userAgreement", RenewalJobs.webAddress(driver.current()));
    }

    /**
     * JUnit makes a new instance for each test, so this map only holds files changed by the
     * current test.
     */
    private final Map<File, byte[]> changed = new HashMap<>();

    /** Changes a server answer for one test. */
    private void change(String path, String from, String to) throws IOException {
        File file = new File(data, path);
        byte[] before = Files.readAllBytes(file.toPath());
        // putIfAbsent keeps the contents from before the first change when one test changes the
        // same file twice. The restore therefore goes back to the original.
        changed.putIfAbsent(file, before);
        // This is a plain text replace over the whole file. If the from text is absent, the file
        // is written back unchanged.
        Files.write(file.toPath(), new String(before, StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void restoreAnswers() throws IOException {
        // This runs after each test, even one that failed, so a changed answer never carries into
        // the next test.
        for (Map.Entry<File, byte[]> answer : changed.entrySet()) Files.write(answer.getKey().toPath(), answer.getValue());
    }

}
