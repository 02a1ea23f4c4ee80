/*
 * Signs in against the "courses" data, opens all orders from the 店铺 tab, and checks that
 * YamOrderListActivity lists a course order with a contact button on show. It also checks that a
 * list request asked for status 6 and type 1.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.briralia.handshop.activity.YamOrderListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

// The course order list: a course shop (orgBusinessType 1) opens its orders from the 店铺 tab.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseOrdersJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("courses");
    }

    @Test
    public void aCourseShopSeesItsCompletedCourseOrdersFromTheShopTab() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutAllOrder");
        // The wait gives the list time to load before the checks.
        driver.act("wait 300");
        assertTrue(driver.current() instanceof YamOrderListActivity);
        driver.find("Tea tasting course, 8 lessons");
        View contact = driver.find("btnContactBuyers");
        // isShown alone passes for a view of zero height, so the height is checked too.
        assertTrue(contact.isShown() && contact.getHeight() > 0);
        boolean sent = false;
        // Each logged request is read as its own line, so status 6 and type 1 must turn up in the
        // same orderList request.
        for (String line : requests().split("\n")) {
            sent |= line.startsWith("POST /app/new/order/orderList ") && line.contains("\"status\":\"6\"") && line.contains("\"type\":\"1\"");
        }
        assertTrue(requests(), sent);
    }
}
