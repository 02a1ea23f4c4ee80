/*
 * Checks staff screens through the UI driver against the "customers" server data. A shop asking
 * for its staff code gets an upgrade dialog. The dialog's detail button opens the staff code page.
 * A service being released gets one employee picked in the employee setting, and the count comes
 * back on the release screen.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertTrue;

import com.briralia.handshop.activity.EmployeeSettingActivity;
import com.briralia.handshop.activity.NewYuyueReleaseAct;
import com.briralia.handshop.activity.OpenStaffCodePageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

// Staff: a shop below 商盟版 asking for the staff code gets the upgrade dialog, whose detail opens
// the staff code page; an employee picked for a service in the employee setting.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    @Test
    public void theUpgradeDialogLeadsToTheStaffCodePage() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutStaffCode");
        driver.find("商盟版：导购码、团队与排行榜");
        // The dialog's text is only shown after the package types have been fetched from the
        // server.
        assertTrue(requests().contains("/xcx/org/buy/type"));
        driver.act("click 查看详情");
        assertTrue(driver.current() instanceof OpenStaffCodePageActivity);
        driver.find("立即开通");
    }

    @Test
    public void anEmployeeIsPickedForAService() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click layoutReleaseService");
        assertTrue(driver.current() instanceof NewYuyueReleaseAct);
        driver.act("click btnJoinStaff");
        assertTrue(driver.current() instanceof EmployeeSettingActivity);
        // The employee relation switch is turned on first, so the employee list can be picked
        // from.
        driver.act("click swEnableEmployeeRelation");
        driver.act("click Zoe");
        driver.act("click btn_right_txt");
        assertTrue(driver.current() instanceof NewYuyueReleaseAct);
        // Confirming the choice returns to the release screen with the number of employees chosen.
        driver.find("已选择1位");
    }
}
