/*
 * Checks the withdrawal flow through the UI driver against the "customers" server data. The
 * account form is checked locally before checkBand is sent. After the phone is verified, bindBand
 * binds the account and the withdrawal screen opens. An amount over the balance is refused. An
 * allowed amount is confirmed in fen after a second phone check, and then the success panel shows.
 * verifyPhone is shared by both steps.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.activity.BindCashWithdrawalAccountActivity;
import com.briralia.handshop.activity.CashWithdrawalActivity;
import com.briralia.handshop.activity.CheckPhoneVerificationCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

// A withdrawal account bound (checkBand, then bindBand after the phone is verified) and an amount
// withdrawn (confirmCash in fen) with its success panel.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WithdrawalJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    /** Confirms sending the code to the bound phone, passes the captcha and types the code. */
    private void verifyPhone() throws Exception {
        // This confirms the dialog offering a code to the bound phone. The captcha must be passed
        // before the code screen opens.
        driver.act("click 确定");
        driver.act("captcha");
        assertTrue(driver.current() instanceof CheckPhoneVerificationCodeActivity);
        driver.act("type vcView 123456");
    }

    @Test
    public void anAccountIsBoundAndAnAmountWithdrawn() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click layoutSpread");
        driver.act("click btnExtract");
        assertTrue(driver.current() instanceof BindCashWithdrawalAccountActivity);
        driver.act("type etRealName Lin Mei");
        driver.act("type etBankCardNum 6222000011112222");
        driver.act("type etIdNumber 12345");
        driver.act("click btnNextStep");
        // A 5-character id number fails the local check, so no checkBand request is sent.
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("checkBand"));

        // An 18-character id number with a final X passes the check.
        driver.act("type etIdNumber 11010119900101123X");
        driver.act("click btnNextStep");
        assertTrue(requests().contains("/pushHand/Reward/checkBand"));
        verifyPhone();
        assertTrue(requests().contains("/pushHand/Reward/bindBand"));
        assertTrue(driver.current() instanceof CashWithdrawalActivity);

        assertEquals("Lin Mei", ((TextView) driver.find("tvBankCardUserName")).getText().toString());
        driver.act("click cbAgreement");
        driver.act("type etCashWithdrawalAmount 234.57");
        // 234.57 is one fen over the available 234.56, so the warning shows as soon as the amount
        // is typed.
        assertEquals(View.VISIBLE, driver.find("tvOverCashWithdrawalAmount").getVisibility());
        driver.act("click btnNextStep");
        assertEquals("提现金额超过可提现金额", ShadowToast.getTextOfLatestToast());
        // ¥234.56 is available: an amount above the whole yuan and below it is no warning
        driver.act("type etCashWithdrawalAmount 234.50");
        assertEquals(View.INVISIBLE, driver.current().findViewById(R.id.tvOverCashWithdrawalAmount).getVisibility());
        driver.act("click btnNextStep");
        verifyPhone();
        // 234.50 yuan times 100 is 23450 fen, sent as a string.
        assertTrue(requests().contains("/pushHand/Reward/confirmCash {\"money\":\"23450\"}"));
        assertEquals(View.VISIBLE, driver.find("btnComplete").getVisibility());
        driver.act("click btnComplete");
        // Completing leaves the withdrawal screen.
        assertFalse(driver.current() instanceof CashWithdrawalActivity);
    }
}
