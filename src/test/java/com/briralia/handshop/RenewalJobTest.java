package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.VipUpgradeAct;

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
        File info = new File(data, "app/org/info.json");
        byte[] pro = Files.readAllBytes(info.toPath());
        Files.write(info.toPath(), new String(pro, StandardCharsets.UTF_8)
                .replace("\"orgXcxType\":3", "\"orgXcxType\":1").getBytes(StandardCharsets.UTF_8));
        try {
            signIn();
        } finally {
            Files.write(info.toPath(), pro);
        }
        driver.act("click btnUpgradeVip");
        assertTrue(driver.current() instanceof VipUpgradeAct);
        driver.act("click 马上升级");
        assertTrue(driver.current() instanceof ConfirmPayActivity);
        assertTrue(requests().contains("POST /xcx/org/buy/type {\"buyType\":\"6\",\"orgId\":\"1001\"}"));

        ((View) driver.find("3年").getParent()).performClick();
        driver.settle();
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
}
