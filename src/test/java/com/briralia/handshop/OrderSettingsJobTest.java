/*
 * Signs in against the orders data and drives the shop centre's printer, delivery and inventory
 * screens, the account page's buy records, and the appointment settings of a service release. Each
 * check pairs what a screen shows with the request the app sent, read either through sent,
 * imported from OrdersJobTest, or through the base's request log. Amounts typed in yuan go out in
 * hundredths, so a price of 30 is sent as 3000.
 */
package com.briralia.handshop;

import static com.briralia.handshop.OrdersJobTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.briralia.handshop.activity.BuyRecordActivity;
import com.briralia.handshop.activity.DeliveryFreightSettingActivity;
import com.briralia.handshop.activity.InventorySetAct;
import com.briralia.handshop.activity.NewYuyueReleaseAct;
import com.briralia.handshop.activity.NonAppointmentDateActivity;
import com.briralia.handshop.activity.PrintManagerAct;
import com.briralia.handshop.activity.ReserveMethodSettingActivity;
import com.briralia.handshop.activity.ShopCenterActivity;
import com.briralia.handshop.activity.UnfinishPrintOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

// The shop's order settings from 店铺中心 and 我的: the receipt printers, delivery and freight, the
// inventory and sales display, and the account's buy records.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderSettingsJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("orders");
    }

    /**
     * Each tile test signs in from a fresh launch and opens the tile by its label. The wait after
     * the click lets the new screen run before the test inspects it.
     */
    private void openShopCenterTile(String tile) throws Exception {
        signIn();
        driver.act("click 店铺中心");
        assertTrue(driver.current() instanceof ShopCenterActivity);
        driver.act("click " + tile);
        driver.act("wait 300");
    }

    @Test
    public void printersAreListedAndUnprintedOrdersPrinted() throws Exception {
        openShopCenterTile("小票打印机");
        assertTrue(driver.current() instanceof PrintManagerAct);
        driver.find("Front desk");
        driver.find("在线(正常)");

        // The switch turns on immediate printing. Its request carries 2 for that field, and a
        // toast confirms it.
        driver.act("click switch_buntton");
        assertTrue(sent("/app/printerTicket/setPrintImmediately", "\"enableOrderPrintImmediately\":\"2\""));
        assertEquals("自动打印已开启", ShadowToast.getTextOfLatestToast());

        driver.act("click btnOmissionOrder");
        assertTrue(driver.current() instanceof UnfinishPrintOrderActivity);
        assertEquals(1, ((TextView) driver.find("Wu Lei")).getLineCount());   // the buyer's name, whole on one line
        // Printing the one unprinted order sends its id, 9004, and the success text then shows.
        // Back returns to the printer screen, where printing all sends a request of its own.
        driver.act("click btnPrintOrder");
        assertTrue(sent("/app/printerTicket/printOrder", "\"id\":\"9004\""));
        driver.find("订单打印成功");
        driver.act("back");
        driver.act("click btnPrintOrderAll");
        assertTrue(requests().contains("POST /app/printerTicket/printAllOrder"));
    }

    @Test
    public void deliveryAndFreightAreLoadedChangedAndSaved() throws Exception {
        openShopCenterTile("配送和运费设置");
        assertTrue(driver.current() instanceof DeliveryFreightSettingActivity);
        assertEquals("取货人", ((TextView) driver.find("etPicker")).getText().toString());

        // With the picker label cleared, saving is refused by a toast, and no update request
        // reaches the log.
        driver.act("type etPicker ");
        driver.act("click 保存");
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("/app/shopConfig/update"));

        driver.act("type etPicker 提货人");
        // Clicking the same-city row ticks its checkbox. The save then sends the new label,
        // delivery 3, selfPickUp 2 and the stored mailed-package price of 800, and returns to the
        // shop centre.
        driver.act("click slSameCityDelivery");
        assertTrue(((CompoundButton) driver.find("cbSameCityDelivery")).isChecked());
        driver.act("click 保存");
        assertTrue(sent("/app/shopConfig/update", "\"consigneeItemName\":\"提货人\"", "\"delivery\":3", "\"selfPickUp\":2", "\"mailedPackagPrice\":\"800\""));
        assertTrue(driver.current() instanceof ShopCenterActivity);
    }

    @Test
    public void inventorySettingsAreLoadedTheirRangeTidiedAndSaved() throws Exception {
        openShopCenterTile("库存和销量设置");
        assertTrue(driver.current() instanceof InventorySetAct);
        assertEquals("100", text("edit_sell_base_end"));
        // The switch is flipped before the bases are typed, and the save asks for a confirmation.
        // The request holds isShowInventory 1, the tidied range with start and end both at 50,
        // maxBaseBook 50 and the setting's id 7.
        driver.act("click switch_buntton");
        driver.act("type edit_sell_base_start 50");
        driver.act("type edit_sell_base_end 20");
        driver.act("click 显示销量");   // a touch outside the field tidies the range: its end is raised to its start
        assertEquals("50", text("edit_sell_base_end"));
        driver.act("click 保存");
        driver.act("click 确定");
        // The whole log is the assertion's message, so a failure prints every request made so far.
        assertTrue(requests(), sent("/app/goodsShowConfig/edit", "\"isShowInventory\":\"1\"", "\"minBaseSale\":\"50\"",
                "\"maxBaseSale\":\"50\"", "\"maxBaseBook\":\"50\"", "\"id\":\"7\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearedInventoryBasesLeftByBackAskBeforeDiscarding() throws Exception {
        openShopCenterTile("库存和销量设置");
        driver.act("type edit_sell_base_start ");
        driver.act("type edit_sell_base_end ");
        driver.act("back");   // the cleared bases read as 0, an edit to discard
        assertEquals("确定退出此次编辑？", text("tv_alert"));
        assertTrue(driver.current() instanceof InventorySetAct);
    }

    @Test
    public void buyRecordsListTheServersRecords() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click layoutAccountManager");
        driver.act("click layoutBuyRecord");
        assertTrue(driver.current() instanceof BuyRecordActivity);
        // The records from the data appear by name, one of them priced 198.00.
        driver.find("Professional edition, 1 year");
        driver.find("Shop decoration service");
        driver.find("¥ 198.00");
    }

    @Test
    public void appointmentTimesAndClosedDatesReturnToTheServiceRelease() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click layoutReleaseService");
        assertTrue(driver.current() instanceof NewYuyueReleaseAct);
        driver.act("click btnSubscribeModel");
        assertTrue(driver.current() instanceof ReserveMethodSettingActivity);
        driver.find("服务准备时间（小时）");   // compared with the days ahead times 24

        // Confirming both time pickers at their defaults leaves the end at 01:00. The request
        // later sends this as allowReserveStartHour 0 and allowReserveEndHour 1.
        driver.act("click tvStartTime");
        driver.act("click btn_confirm");
        driver.act("click tvEndTime");
        driver.act("click btn_confirm");
        assertEquals("01:00", ((TextView) driver.find("tvEndTime")).getText().toString());
        driver.act("click tvDisableTime");
        assertTrue(driver.current() instanceof NonAppointmentDateActivity);
        // A closed date is added at the dialog's default and shows a delete action. The right
        // title button then returns, with closed dates marked as set.
        driver.act("click btnAddTime");
        driver.act("click 确定");
        driver.find("删除");
        driver.act("click btn_right_txt");
        assertEquals("已设置", ((TextView) driver.find("tvDisableTime")).getText().toString());

        // Saving with no order deadline shows a notice in tvRemark. The notice is dismissed, a
        // deadline is confirmed, and the save returns to the release form in the user-chosen-time
        // mode.
        driver.act("click btn_right_txt");
        assertEquals("请先选择下单截止时间", ((TextView) driver.find("tvRemark")).getText().toString());
        driver.act("click 我知道了");
        driver.act("click tvReserveEndTime");
        driver.act("click 确定");
        driver.act("click btn_right_txt");
        assertTrue(driver.current() instanceof NewYuyueReleaseAct);
        assertEquals("用户自选时间", ((TextView) driver.find("tvSubscribeModel")).getText().toString());

        driver.act("type etTitle Tea tasting");
        // The price 30 is sent as 3000.
        driver.act("type etPrice 30");
        driver.act("type etRepertorySum 5");
        driver.act("item 0 rvGoodsImg");   // the add tile, then a picture (row 0 is the camera)
        driver.act("item 1");
        driver.act("click 完成(1)");
        driver.act("item 0 rvGoodsInfoImg");
        driver.act("item 2");
        driver.act("click 完成(1)");
        driver.act("click btn_save");
        driver.act("click submit");
        // await settles the app, up to its ceiling, until the goods add request appears in the
        // log.
        await(() -> requests().contains("POST /app/shop/goods/add "));
        // The log is cut from the first goods add request to the end of that line, so each field
        // below is looked for in that one request only.
        String add = requests().substring(requests().indexOf("POST /app/shop/goods/add "));
        add = add.substring(0, add.indexOf('\n'));
        for (String field : new String[]{"\"name\":\"Tea tasting\"", "\"price\":\"3000\"", "\"reserveType\":1",
                "\"allowReserveStartHour\":0", "\"allowReserveEndHour\":1", "\"mainImagesUrl\":[\"goods/1001/images/"}) {
            assertTrue(field + " in " + add, add.contains(field));
        }
        // Only the form of the closed date is checked, four digits then two and two, not the day
        // itself.
        assertTrue(add, add.matches(".*\"notAllowReserveDate\":\"\\d{4}-\\d\\d-\\d\\d\".*"));
    }
}
