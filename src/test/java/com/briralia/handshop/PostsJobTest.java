package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briralia.handshop.activity.AutoSynDynamicSettingActivity;
import com.briralia.handshop.activity.BatchSynDynamicActivity;
import com.briralia.handshop.activity.DynamicGroupSettingActivity;
import com.briralia.handshop.activity.DynamicMessageDetailsActivity;
import com.briralia.handshop.activity.PersonalDynamicActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

// Posts: a supplier's post in the home list, its original's detail, and the supplier's group
// setting, auto-sync setting and batch sync.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    @Test
    public void aSuppliersPostsAreGroupedAndSynced() throws Exception {
        signIn();
        driver.find("Spring pick is in");
        driver.act("click tvDate");
        assertTrue(driver.current() instanceof DynamicMessageDetailsActivity);
        assertTrue(requests().contains("/app/orgMoment/queryById"));
        driver.act("back");

        driver.act("click Mountain Tea Co");
        assertTrue(driver.current() instanceof PersonalDynamicActivity);
        driver.act("click btnMore");
        driver.act("click 分组设置");
        assertTrue(driver.current() instanceof DynamicGroupSettingActivity);
        driver.act("click Tea suppliers");
        driver.act("click btn_right_txt");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().contains("/org/shop/follow/group/setFinish"));

        driver.act("click btnMore");
        driver.act("click 自动同步动态");
        assertTrue(driver.current() instanceof AutoSynDynamicSettingActivity);
        driver.act("click switchAutoSyn");
        assertTrue(requests().contains("/org/shop/follow/moment/set/syncSwitch"));
        driver.act("back");

        driver.act("click btnMore");
        driver.act("click 批量同步动态");
        assertTrue(driver.current() instanceof BatchSynDynamicActivity);
        driver.act("item 0");
        driver.act("click btnConfirm");
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().contains("/app/orgMoment/doSyncOrgMoment"));
    }
}
