/*
 * Signs in against the "customers" data, goes from the 店铺 tab through the member centre to the
 * exchange list, and completes Amy's exchange after the confirm dialog. It then opens that
 * member's detail and, from there, the gold coin records, checking the screens reached and the
 * requests logged.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertTrue;

import com.briralia.handshop.activity.GoldCoinTransactionRecordActivity;
import com.briralia.handshop.activity.GoldCoinsTransactionActivity;
import com.briralia.handshop.activity.MemberDetailActivity;
import com.briralia.handshop.activity.MemberCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

// Gold coins: a member's exchange application completed from the member centre, then the
// member's gold coin records.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoldCoinsJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    @Test
    public void anExchangeIsCompleted() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutMoreSetting");
        assertTrue(driver.current() instanceof MemberCenterActivity);
        driver.act("click btnExchangeCash");
        assertTrue(driver.current() instanceof GoldCoinsTransactionActivity);
        driver.find("Amy");
        driver.act("click btnFinish");
        // The confirm dialog must be showing before 完成 is tapped.
        driver.find("是否已与该用户完成线下兑换？");
        driver.act("click 完成");
        String log = requests();
        // The completed exchange sends its id as the string "91".
        assertTrue(log.contains("/app/superGlodVerify/complete {\"id\":\"91\"}"));

        // Tapping the member's name on the exchange list leads to the member detail.
        driver.act("click Amy");
        assertTrue(driver.current() instanceof MemberDetailActivity);
        // Three scrolls bring btnGoldCoinDetail within reach before it is clicked.
        driver.act("scroll scrollMemberDetail");
        driver.act("scroll scrollMemberDetail");
        driver.act("scroll scrollMemberDetail");
        driver.act("click btnGoldCoinDetail");
        assertTrue(driver.current() instanceof GoldCoinTransactionRecordActivity);
        driver.find("-500");
        assertTrue(requests().contains("/app/superMember/queryGlodRecordDetail"));
    }
}
