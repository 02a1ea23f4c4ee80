/*
 * Walks the distribution screens signed in against the "customers" data, checking both the screens
 * reached and the figures shown. The first test branches out from 我的 and uses back steps to return
 * between branches. The second rewrites the shop info file before sign-in, so the 店铺 tab offers
 * the team, rank and staff code entries.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.briralia.handshop.activity.AlreadyWithDrawMoneyActivity;
import com.briralia.handshop.activity.DistributionMemberActivity;
import com.briralia.handshop.activity.DistributionMemberDetailActivity;
import com.briralia.handshop.activity.DistributionRankListActivity;
import com.briralia.handshop.activity.EstimateRewardActivity;
import com.briralia.handshop.activity.PromotionCodeActivity;
import com.briralia.handshop.activity.SpreadDataActivity;
import com.briralia.handshop.activity.SpreadRewardActivity;
import com.briralia.handshop.activity.StaffAndDistributionCodeActivity;
import com.briralia.handshop.activity.WithdrawaDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Distribution: the spread figures on 我的, the rewards, withdrawn money and a withdrawal's detail,
// estimated rewards, spread data and the promotion code; for a 商盟版 shop the team members, a
// member's detail, the rank list and the staff code.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistributionJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    @Test
    public void spreadFiguresRewardsAndWithdrawnMoney() throws Exception {
        signIn();
        driver.act("click 我的");
        // Figures are compared as shown text, so the two-decimal format is part of the check.
        assertEquals("3", text("tvSpreadPeople"));
        assertEquals("120.00", text("tvSpreadMoney"));

        driver.act("click layoutSpread");
        assertTrue(driver.current() instanceof SpreadRewardActivity);
        assertEquals("100.00", text("tvMoney"));
        driver.act("click layoutExtractMoney");
        assertTrue(driver.current() instanceof AlreadyWithDrawMoneyActivity);
        // Rows are found by their shown text, here the 单号 label joined to the withdrawal number.
        driver.act("click 单号：TX1001");
        assertTrue(driver.current() instanceof WithdrawaDetailActivity);
        assertEquals("TX1001", text("tvOrderNo"));
        // Two backs leave the detail and the withdrawn-money list and return to the reward page,
        // where btnDetail is clicked next.
        driver.act("back");
        driver.act("back");

        driver.act("click btnDetail");
        assertTrue(driver.current() instanceof EstimateRewardActivity);
        driver.find("Oolong tea 250g");
        // Two backs again, from estimated rewards and from the reward page, return to 我的, which
        // holds layoutAlreadySpread.
        driver.act("back");
        driver.act("back");

        driver.act("click layoutAlreadySpread");
        assertTrue(driver.current() instanceof SpreadDataActivity);
        driver.find("Dave");
        driver.act("back");
        driver.act("click btnSpreadCode");
        assertTrue(driver.current() instanceof PromotionCodeActivity);
        // The promotion code is checked by the request it makes, not by what the screen shows.
        assertTrue(requests().contains("/PushHand/Index/promoCode"));
    }

    @Test
    public void teamRankAndStaffCodeOfAnAdvancedShop() throws Exception {
        File info = new File(data, "app/org/info.json");
        // A plain text replace: if the file does not hold "orgXcxType":3 exactly, nothing changes.
        String advanced = new String(Files.readAllBytes(info.toPath()), StandardCharsets.UTF_8).replace("\"orgXcxType\":3", "\"orgXcxType\":15");
        // Written before signIn, so the shop info loaded at sign-in already carries type 15.
        Files.write(info.toPath(), advanced.getBytes(StandardCharsets.UTF_8));
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutMember");
        assertTrue(driver.current() instanceof DistributionMemberActivity);
        driver.find("Finn");   // each member a row of its own height, both shown
        // A member's detail opens by tapping the member's name.
        driver.act("click Erin");
        assertTrue(driver.current() instanceof DistributionMemberDetailActivity);
        assertTrue(text("tvShareContent").contains("Oolong tea 250g"));
        driver.act("back");
        driver.act("back");

        driver.act("click layoutRankList");
        assertTrue(driver.current() instanceof DistributionRankListActivity);
        driver.find("Erin");
        driver.find("Finn");
        driver.act("back");
        driver.act("click layoutStaffCode");
        assertTrue(driver.current() instanceof StaffAndDistributionCodeActivity);
    }
}
