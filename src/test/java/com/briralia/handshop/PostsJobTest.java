package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briralia.handshop.activity.NewReleaseDynamicActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

// Posts: one published from the home page's release button with its text and two pictures
// uploaded; empty text is refused.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    @Test
    public void aPostWithTextAndTwoPicturesIsPublished() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click layoutReleaseDynamic");
        assertTrue(driver.current() instanceof NewReleaseDynamicActivity);
        driver.act("click ivDynamicImage");
        driver.act("item 1");
        driver.act("item 2");
        driver.act("click 完成(2)");
        assertTrue(driver.current() instanceof NewReleaseDynamicActivity);
        driver.act("click btnSubmit");
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("/app/orgMoment/add"));

        driver.act("type et_content New oolong harvest is in");
        driver.act("click btnSubmit");
        driver.act("wait 500");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String log = requests();
        assertTrue(log.contains("/app/orgMoment/add"));
        assertTrue(log.contains("New oolong harvest is in"));
        assertFalse(driver.current() instanceof NewReleaseDynamicActivity);
    }
}
