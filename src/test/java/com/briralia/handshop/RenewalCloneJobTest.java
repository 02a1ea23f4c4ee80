/*
 * Tests shop cloning against a server started on the "renewal" data set: the clone code screen
 * with its two tabs and the records screen, then a full clone. cloneByCode does the clone's shared
 * steps. It writes a QR picture of a clone code into the gallery, scans it from the library,
 * passes the agreement, style and password screens, and waits for the status poll to end the
 * cloning screen. The failure test changes the status response before calling it, so the same path
 * ends on the failure page instead of the finish page.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.briralia.handshop.activity.CloneConfirmationActivity;
import com.briralia.handshop.activity.CloneFailedActivity;
import com.briralia.handshop.activity.CloneFinishActivity;
import com.briralia.handshop.activity.CloneRecordActivity;
import com.briralia.handshop.activity.CloneShopDataActivity;
import com.briralia.handshop.activity.CloningActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.MyCloneCodeActivity;
import com.briralia.handshop.utils.ZXingUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Shop cloning: the shop's own clone codes in their tabs and its clone records.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenewalCloneJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("renewal");
    }

    @Test
    public void theShopsCloneCodesShowInTheirTabsAndItsRecordsList() throws Exception {
        signIn();
        driver.act("click 店铺中心");
        driver.act("click 克隆店铺");
        assertTrue(driver.current() instanceof MyCloneCodeActivity);
        // Ticks the agreement before btnOk lets the codes show.
        driver.act("click checkBox");
        driver.act("click btnOk");
        driver.find("小程序名称：林记茶馆");
        driver.find("此克隆码一旦被使用，将立即失效");
        driver.act("click 永久克隆码");
        driver.find("克隆码长期有效");
        driver.find("此克隆码一旦重新生成，将立即失效");
        // The second tab asks for its codes with type "2".
        assertTrue(requests().contains("POST /app/storeClone/code/query {\"type\":\"2\"}"));
        driver.act("click btn_right_txt");
        assertTrue(driver.current() instanceof CloneRecordActivity);
        assertFalse(driver.current().findViewById(R.id.btn_image_right).isShown());   // the records set no right icon
        driver.find("青山茶铺");
        assertTrue(requests().contains("POST /app/storeClone/history/list"));
    }

    @Test
    public void aShopIsClonedByAScannedCodeAndItsPassword() throws Exception {
        cloneByCode();
        String start = RenewalJobs.request(requests(), "/app/storeClone/start");
        // The start request must carry code 55 from the scanned picture, both style and clear-data
        // values of "2", and the second, valid password.
        assertTrue(start, start.contains("\"cloneCodeId\":\"55\"") && start.contains("\"styleType\":\"2\"")
                && start.contains("\"isClearData\":\"2\"") && start.contains("\"pwd\":\"shop123456\""));
        assertTrue(driver.current() instanceof CloneFinishActivity);
    }

    @Test
    public void aFailedCloneStatusEndsOnTheFailurePage() throws Exception {
        File status = new File(data, "app/storeClone/status/query.json");
        byte[] done = Files.readAllBytes(status.toPath());
        // Status data 3 is written before the clone starts, so the cloning screen's poll reads it,
        // and the flow ends on the failure page.
        Files.write(status.toPath(), "{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":3}".getBytes(StandardCharsets.UTF_8));
        try {
            cloneByCode();
        } finally {
            // Restored even if the clone flow fails, so the finish test reads the usual status.
            Files.write(status.toPath(), done);
        }
        assertTrue(driver.current() instanceof CloneFailedActivity);
        driver.find("克隆失败");
        assertFalse(driver.current().findViewById(R.id.btn_right_txt).isShown());   // nothing sets the right text or icon
        assertFalse(driver.current().findViewById(R.id.btn_image_right).isShown());
        driver.act("click 继续克隆");
        assertTrue(driver.current() instanceof MainActivity);
    }

    /** From the home page's scanner, a clone code's picture from the library, to the clone's end. */
    private void cloneByCode() throws Exception {
        // Empties the gallery, so the new clone code is the only picture and the picker's item 1
        // selects it after the camera row.
        for (File picture : new File(data, "gallery").listFiles()) picture.delete();
        // The encoded link ends in 55, which checkRule below sends as cloneCodeId "55".
        Bitmap code = ZXingUtils.createQRCode("https://example.invalid/app/storeClone/code/reset/55", 300, 300);
        try (FileOutputStream out = new FileOutputStream(new File(data, "gallery/clone-code.png"))) {
            // PNG is lossless, so the quality argument is ignored and the QR code stays exact.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn();
        driver.act("click btnScan");
        driver.act("click btnScanImg");
        driver.act("item 1");
        driver.act("click 完成(1)");
        await(() -> driver.current() instanceof CloneShopDataActivity);   // the picture is decoded on a thread of its own
        assertTrue(requests().contains("POST /app/storeClone/checkRule {\"cloneCodeId\":\"55\"}"));
        driver.act("click checkBox");
        driver.act("click btnOk");
        driver.find("今日可克隆次数：3");
        driver.act("click btnCloneStylesAndProduct");
        assertTrue(driver.current() instanceof CloneConfirmationActivity);
        driver.act("click btnContinueClone");
        // The log's length marks where new requests begin; substring(asked) looks only at what was
        // logged after it.
        int asked = requests().length();
        // Five characters fall short of the 6 to 14 rule, so no start request is sent.
        driver.act("type etInput 12345");
        driver.act("click 确定");
        assertEquals("密码限6-14位数字、字母或组合", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().substring(asked).contains("/app/storeClone/start"));
        driver.act("type etInput shop123456");
        driver.act("click 确定");
        // CloningActivity asks the clone's status every 3 s and, once it has left 1, closes after its animation
        await(() -> requests().substring(asked).contains("POST /app/storeClone/status/query") && !(driver.current() instanceof CloningActivity));
    }

}
