/*
 * Signs in and opens the member centre from the shop tab. It then works through members, search,
 * notes, transactions, card and recharge settings and the VIP annual fee, checking shown values
 * against the server's request log. The shared data folder is the marketing one. One test rewrites
 * two of its JSON files before signing in and writes their bytes back in a finally block, so the
 * class's other tests see the data unchanged. Amounts typed in yuan go out in hundredths: 500 as
 * 50000, 199 as 19900.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briralia.handshop.activity.FullReturnQuotaDataActivity;
import com.briralia.handshop.activity.MemberCenterActivity;
import com.briralia.handshop.activity.MemberDetailActivity;
import com.briralia.handshop.activity.MemberTransactionRecordActivity;
import com.briralia.handshop.activity.MembershipCardSettingActivity;
import com.briralia.handshop.activity.MyMembersActivity;
import com.briralia.handshop.activity.RechargeReturnSettingActivity;
import com.briralia.handshop.activity.SearchMemberActivity;
import com.briralia.handshop.activity.VipAnnualFeeSettingActivity;
import com.briralia.handshop.activity.VipMemberSettingActivity;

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
import java.nio.file.Path;

// The member jobs from the shop tab's member centre and the mine tab, against the example shop with
// the data of src/test/resources/jobs/marketing.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("marketing");
    }

    /**
     * The shop tab's member counts arrive from the server, so await settles the app until the
     * normal count reads 2. The super and total counts are then read without waiting, and the
     * label of the member centre link is checked before it is clicked.
     */
    private void toMemberCenter() throws Exception {
        signIn();
        driver.act("click 店铺");
        await(() -> "2".equals(text("tvNormalMemberNum")));
        assertEquals("1", text("tvSuperMemberNum"));
        assertEquals("4", text("tvMemberNum"));
        assertEquals("会员中心 ›", text("layoutMoreSetting"));
        driver.act("click layoutMoreSetting");
        assertTrue(driver.current() instanceof MemberCenterActivity);
    }

    @Test
    public void membersAreListedSearchedAndAMembersNotesAndTransactionsShown() throws Exception {
        toMemberCenter();
        driver.act("click btnMyMembers");
        assertTrue(driver.current() instanceof MyMembersActivity);
        driver.find("Zhao Min");

        driver.act("click btnFind");
        assertTrue(driver.current() instanceof SearchMemberActivity);
        driver.act("type etSearchContent Chen");
        // The ime action on the field runs the search, and its request carries the typed text as
        // searchNameOrPhone.
        driver.act("ime etSearchContent");
        assertTrue(requests().contains("\"searchNameOrPhone\":\"Chen\""));
        driver.act("back");

        // Back on the member list, row 0 opens a member's detail, which shows the note from the
        // data.
        driver.act("item 0");
        assertTrue(driver.current() instanceof MemberDetailActivity);
        driver.find("likes oolong");
        driver.act("click btnAddNotes");
        driver.act("type etMemberNotes prefers oolong");
        // Saving the new note posts memberId 61 with the typed text and stays on the detail
        // screen.
        driver.act("click btn_right_txt");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MemberDetailActivity);
        assertTrue(requests().contains("POST /app/member/updateMemberRemark {\"memberId\":61,\"memo\":\"prefers oolong\"}"));

        driver.act("click btnTransactionRecord");
        assertTrue(driver.current() instanceof MemberTransactionRecordActivity);
        // The first record's type is the recharge entry from the data.
        assertEquals("充值", ((TextView) driver.find("tvTypeName")).getText().toString());
        driver.act("back");

        // From the promotion details, binding a friend posts that friend's buyer open id.
        driver.act("click 推广详情");
        driver.act("click 绑定好友");
        driver.act("click Wu Fang");
        assertTrue(requests().contains("POST /app/member/expandFriendDetail {\"buyerOpenId\":\"o-friend-wu\""));
    }

    @Test
    public void cardRechargeReturnVipAndFullReturnSettingsOpenAndSave() throws Exception {
        toMemberCenter();
        driver.act("click btnMembershipCardSettings");
        assertTrue(driver.current() instanceof MembershipCardSettingActivity);
        driver.act("click layoutRechargeUpperLimit");
        // Confirming the recharge limit with no amount is refused by a toast. The amount 500 is
        // then sent as maxRechargeAmount 50000.
        driver.act("click tvOk");
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        driver.act("type etAmount 500");
        driver.act("click tvOk");
        assertTrue(requests().contains("\"maxRechargeAmount\":\"50000\""));

        driver.act("click btnRechargeSetting");
        assertTrue(driver.current() instanceof RechargeReturnSettingActivity);
        // The recycleView's item 1 is picked. A recharge of 800 fills the return with 96, which is
        // 12%, as the first tier's 60 is of 500.
        driver.act("item 1 recycleView");
        driver.act("type etRechargPrice 800");
        assertEquals("96", text("etReturnGivePrice"));
        driver.act("click btn_ok");
        driver.find("充800");
        driver.find("返96");
        // Saving sends both tiers in order, 50000 with 6000 and 80000 with 9600, and goes back to
        // the card settings.
        driver.act("click btn_right_txt");
        assertTrue(requests().contains("\"rechargeList\":[{\"rechargeAmount\":\"50000\",\"returnAmount\":\"6000\"},"
                + "{\"rechargeAmount\":\"80000\",\"returnAmount\":\"9600\"}]}"));
        assertTrue(driver.current() instanceof MembershipCardSettingActivity);
        driver.act("back");

        driver.act("click btnVipMemberSettings");
        assertTrue(driver.current() instanceof VipMemberSettingActivity);
        driver.act("click btnAnnualFeeSettings");
        assertTrue(driver.current() instanceof VipAnnualFeeSettingActivity);
        // The first-year fee 199 goes out as annualFee 19900, the first field of a settingUpdate
        // body. Saving the VIP settings afterwards sends superVip 2 on its own.
        driver.act("type etPriceFirstYear 199");
        driver.act("click btn_right_txt");
        assertTrue(requests().contains("POST /app/superMember/settingUpdate {\"annualFee\":19900,"));
        assertTrue(driver.current() instanceof VipMemberSettingActivity);
        driver.act("click btn_right_txt");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().contains("POST /app/superMember/settingUpdate {\"superVip\":2}"));
        driver.act("back");

        driver.act("click 我的");
        driver.act("click layoutFullReturnQuota");
        driver.act("click btnSeeDetail");
        // The full-return data lists a member by name with the phone number in brackets.
        assertTrue(driver.current() instanceof FullReturnQuotaDataActivity);
        driver.find("Chen Wei（13900000001）");
    }

    @Test
    public void aChannelRebateStoredAsZeroShowsUnsetOnTheAnnualFeeScreen() throws Exception {
        // a shop of the channel business type, with channel rebates on and level one's stored as 0
        Path info = new File(data, "app/org/info.json").toPath();
        Path setting = new File(data, "app/superMember/setting.json").toPath();
        byte[] infoJson = Files.readAllBytes(info);
        byte[] settingJson = Files.readAllBytes(setting);
        try {
            Files.write(info, new String(infoJson, StandardCharsets.UTF_8).replace("\"orgBusinessType\":2", "\"orgBusinessType\":1").getBytes(StandardCharsets.UTF_8));
            Files.write(setting, new String(settingJson, StandardCharsets.UTF_8).replace("\"channelLevelRebate\":5", "\"channelLevelRebate\":0")
                    .replace("\"isChannelLevel\":1", "\"isChannelLevel\":2").getBytes(StandardCharsets.UTF_8));
            toMemberCenter();
            driver.act("click btnVipMemberSettings");
            driver.act("click btnAnnualFeeSettings");
            assertTrue(driver.current() instanceof VipAnnualFeeSettingActivity);
            assertTrue(driver.find("未设置").isShown());   // level one; level two keeps its 2%
            assertTrue(driver.find("2%").isShown());
        } finally {
            Files.write(info, infoJson);
            Files.write(setting, settingJson);
        }
    }
}
