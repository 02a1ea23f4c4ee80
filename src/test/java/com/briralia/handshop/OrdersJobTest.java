/*
 * Drives the order screens through the shared UI driver against a local server started on the
 * "orders" data set, then checks what the screens show and which POST lines the server logged.
 * Some tests copy a variant response file over one under data before the screen asks for it. They
 * keep the original bytes and write them back in a finally block, so every later test reads the
 * usual data. The sent helper matches a logged request by containment of each field, so a form's
 * field order cannot fail a check. Where the body's order is fixed, a test compares the exact text
 * instead.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.activity.AffirmSendGoodsAct;
import com.briralia.handshop.activity.CloseOrderAct;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.activity.OrderManagerAct;
import com.briralia.handshop.activity.RefundActivity;
import com.briralia.handshop.activity.RefundManagerActivity;
import com.briralia.handshop.activity.SearchOrderActivity;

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
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

// The order jobs from the shop tab's "all orders": the list with its status tabs and filter
// drawer, shipping, remarking and closing an order on its detail screen, and searching.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersJobTest extends JobTestBase {
    /**
     * Runs once before any test of the class, so all its tests share one server and one data set.
     */
    @BeforeClass
    public static void start() throws IOException {
        startServer("orders");
    }

    /**
     * Every test begins here from a fresh sign-in, reaching the order manager through the shop
     * tab.
     */
    private void openOrders() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutAllOrder");
        // A pause for the list's screen to come up before its activity is checked.
        driver.act("wait 300");
        assertTrue(driver.current() instanceof OrderManagerAct);
    }

    /** Whether a request to the path carried all the given fields (a form's fields come in any order). */
    static boolean sent(String path, String... fields) throws IOException {
        // The log holds one request per line, so each line is tested alone.
        for (String line : requests().split("\n")) {
            // The trailing space ends the path, so "/app/new/order/orderListSearch" does not also
            // match a longer path that starts with it.
            if (!line.startsWith("POST " + path + " ")) continue;
            boolean all = true;
            // all turns false at the first missing field and stays false; with no fields given,
            // the first POST to the path counts as a match.
            for (String field : fields) all &= line.contains(field);
            if (all) return true;
        }
        // Reached when no line to the path carried every field, including when the path was never
        // posted.
        return false;
    }

    @Test
    public void theOrderListShowsItsStatusCountsAndFiltersByTheDrawersOptions() throws Exception {
        openOrders();
        // The leading space is part of the tab's label, and the counts come from the server's
        // order data.
        driver.find(" 进行中(3)");
        driver.find(" 已完成(4)");
        // A line count of 1 means the layout did not wrap the name.
        assertEquals(1, ((TextView) driver.find("Chen Wei")).getLineCount());   // the buyer's name, whole on one line
        driver.find("我已发货");

        // the server answers the filtered search with the orders that match
        Path search = new File(data, "app/new/order/orderListSearch.json").toPath();
        // Kept before the overwrite, so the finally block can restore the exact original.
        byte[] orders = Files.readAllBytes(search);
        // Swapped before the drawer opens, so the search that btnOk sends is answered with the
        // filtered rows.
        Files.copy(new File(data, "filtered/orderListSearch.json").toPath(), search, StandardCopyOption.REPLACE_EXISTING);
        try {
            driver.act("click tvFilter");
            DrawerLayout drawer = (DrawerLayout) driver.find("drawerLayout");
            assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
            driver.act("click 微信支付");
            driver.act("click 有买家留言");
            // The drawer shows the matching count before it is confirmed.
            assertEquals(" (2个订单)", text("tvOrderCount"));
            driver.act("click btnOk");
            assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
            // Passing the log as the message prints every request if the filter fields are
            // missing.
            assertTrue(requests(), sent("/app/new/order/orderListSearch", "\"payMethod\":[1]", "\"customerRemark\":\"customerRemark\""));
            View list = driver.find("Zhao Min");   // the filtered rows replace the tab's list
            while (!(list instanceof RecyclerView)) list = (View) list.getParent();
            ArrayList<View> unfiltered = new ArrayList<>();
            // Collects every view under the list whose text contains the name; an empty result
            // means the unfiltered buyer's row is gone.
            list.findViewsWithText(unfiltered, "Chen Wei", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(unfiltered.isEmpty());
        } finally {
            // Runs on failure too, so the next test never sees the filtered answer.
            Files.write(search, orders);
        }
    }

    @Test
    public void anOrderIsShippedWithItsCourierAndNumber() throws Exception {
        openOrders();
        driver.act("click Chen Wei");
        assertTrue(driver.current() instanceof OrderEbInfoAct);
        assertEquals("待发货", text("tv_order_status"));

        driver.act("click btn_verify");
        assertTrue(driver.current() instanceof AffirmSendGoodsAct);
        // Submit stays disabled until both a courier and a number are given: first with neither,
        // then with only the courier.
        assertFalse(driver.find("btn_submit").isEnabled());
        driver.act("click btn_select_express");
        // Confirms the picker's current choice, which the update request below names as its
        // courier.
        driver.act("click btn_confirm");
        assertFalse(driver.find("btn_submit").isEnabled());
        driver.act("type et_express_Id SF123456");
        driver.act("click btn_submit");

        // Status "3" is the shipping update, and here the id goes out as a string, unlike the
        // remark's numeric id.
        assertTrue(sent("/app/new/order/updateStatus", "\"expressName\":\"顺丰速运\"", "\"expressNo\":\"SF123456\"", "\"id\":\"9001\"", "\"status\":\"3\""));
        assertTrue(driver.current() instanceof OrderEbInfoAct);
    }

    @Test
    public void anOrderWhoseReservationInfoIsNullIsListedAndOpened() throws Exception {
        // a server writes null for the reservation info of an order that has none
        Path list = new File(data, "app/new/order/orderList.json").toPath();
        Path info = new File(data, "app/new/order/orderInfo.json").toPath();
        byte[] listJson = Files.readAllBytes(list);
        byte[] infoJson = Files.readAllBytes(info);
        try {
            // Both the list and the detail responses are patched, since each screen reads the
            // order from its own file.
            for (Path path : new Path[]{list, info}) {
                String json = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
                // Only the text "id":9001, is matched, so only that order gains the null field,
                // right after its id; the other orders stay unchanged.
                Files.write(path, json.replace("\"id\":9001,", "\"id\":9001,\"goodsReserveInfoDto\":null,").getBytes(StandardCharsets.UTF_8));
            }
            openOrders();
            driver.act("click Chen Wei");
            assertTrue(driver.current() instanceof OrderEbInfoAct);
            assertEquals("待发货", text("tv_order_status"));
        } finally {
            Files.write(list, listJson);
            Files.write(info, infoJson);
        }
    }

    @Test
    public void anOrderIsRemarkedThenClosedWithAReason() throws Exception {
        openOrders();
        driver.act("click Chen Wei");
        driver.act("click btn_write_remark");
        driver.act("type edit_remark Call before delivery");
        driver.act("click btn_right_txt");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Compared as the exact body, so field order matters here, and an unpicked quick label is
        // sent as an empty shopFastRemark.
        assertTrue(requests().contains("POST /app/new/order/addRemark {\"shopRemark\":\"Call before delivery\",\"id\":9001,\"shopFastRemark\":\"\"}"));

        driver.act("click btn_close_order");
        // Confirms the dialog that comes before the close screen.
        driver.act("click 确定");
        assertTrue(driver.current() instanceof CloseOrderAct);
        driver.act("click 无法联系买家");
        driver.act("click btn_submit");
        // Status "8" carries the reason picked from the list.
        assertTrue(sent("/app/new/order/updateStatus", "\"closureReason\":\"无法联系买家\"", "\"id\":\"9001\"", "\"status\":\"8\""));
        assertEquals("关闭订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof OrderEbInfoAct);
    }

    @Test
    public void aRemarkLabelTappedOffIsNotSaved() throws Exception {
        openOrders();
        driver.act("click Chen Wei");
        driver.act("click btn_write_remark");
        // The first tap selects the label and the second unselects it, so the body below has both
        // remarks empty.
        driver.act("click btnLeabe1");
        driver.act("click btnLeabe1");
        driver.act("click btn_right_txt");
        assertTrue(requests(), requests().contains("POST /app/new/order/addRemark {\"shopRemark\":\"\",\"id\":9001,\"shopFastRemark\":\"\"}"));
    }

    @Test
    public void ordersAreSearchedFromTheKeyboardsSearchKey() throws Exception {
        openOrders();
        driver.act("click etSearchContent");
        assertTrue(driver.current() instanceof SearchOrderActivity);
        driver.act("type etSearchContent Chen");
        // Sends the editor's action, as the keyboard's search key would.
        driver.act("ime etSearchContent");
        // Only the body's start is compared, so further fields may follow the search text.
        assertTrue(requests().contains("POST /app/new/order/orderListSearch {\"type\":null,\"status\":null,\"orderSearchParam\":\"Chen\""));
        driver.find("Chen Wei");
    }

    @Test
    public void aRefundIsRefusedWithAReasonAndAnotherAgreed() throws Exception {
        // the refund list asks the same search path as the order search, for refund rows
        Path search = new File(data, "app/new/order/orderListSearch.json").toPath();
        byte[] orders = Files.readAllBytes(search);
        // Swapped before the orders open, since the refund list loads as soon as its screen
        // starts.
        Files.copy(new File(data, "refunds/orderListSearch.json").toPath(), search, StandardCopyOption.REPLACE_EXISTING);
        try {
            openOrders();
            driver.act("click btnRefund");
            assertTrue(driver.current() instanceof RefundManagerActivity);
            driver.find("待处理(1)");
            driver.find("Zhao Min");

            // The row's own refund button, with the same id as the one on the order list.
            driver.act("click btnRefund");
            assertTrue(driver.current() instanceof RefundActivity);
            driver.act("click tvReject");
            driver.act("click submit");
            // An empty reason is refused on the device, and no handle request is sent.
            assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
            assertFalse(requests().contains("/app/order/refund/handle"));
            driver.act("type tvRemarkRefundCause Already shipped");
            driver.act("click submit");
            // The refusal goes out as type "1", with the reason typed above.
            assertTrue(sent("/app/order/refund/handle", "\"orderNo\":\"HS202612160007\"", "\"refuseReason\":\"Already shipped\"", "\"type\":\"1\""));
            assertTrue(text("tv_alert").startsWith("发起退款成功"));   // the result alone, over its one button
            // Each listed view must be absent from the result dialog: the driver's find has to
            // throw IllegalStateException for every one of them.
            for (String unused : new String[]{"txt_remark", "ivTipsIcon", "checkLayout", "checkBox"}) {
                assertThrows(unused, IllegalStateException.class, () -> driver.find(unused));
            }
            driver.act("click 我知道了");
            assertTrue(driver.current() instanceof RefundManagerActivity);

            driver.act("click btnRefund");
            driver.act("click submit");
            // Submitting with no choice changed sends the agreement, type "2", for the same order.
            assertTrue(sent("/app/order/refund/handle", "\"orderNo\":\"HS202612160007\"", "\"type\":\"2\""));
        } finally {
            Files.write(search, orders);
        }
    }
}
