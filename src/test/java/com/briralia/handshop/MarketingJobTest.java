/*
 * Drives the shop's marketing screens as a user would, through the base's sign-in and HostDriver
 * actions. Each job is checked twice: by what the screen shows (views found, toasts, the current
 * activity) and by the request lines the server logged. Prices typed in yuan are expected on the
 * wire in hundredths, so 5 goes out as 500 and 50 as 5000. One server on the marketing data serves
 * the whole class, and each test signs in again from a fresh launch.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.activity.AlreadyUsedCouponActivity;
import com.briralia.handshop.activity.BargainDetailAct;
import com.briralia.handshop.activity.CouponManagerActivity;
import com.briralia.handshop.activity.MemberSettingAct;
import com.briralia.handshop.activity.MyCouponListActivity;
import com.briralia.handshop.activity.NewGoodsActivityManagerAct;
import com.briralia.handshop.activity.PinTuanStatementActivity;
import com.briralia.handshop.activity.PingtuanInfoAct;
import com.briralia.handshop.activity.ReleaseBargainAct;
import com.briralia.handshop.activity.ReleasePingtuanAct;
import com.briralia.handshop.activity.SeckillListActivity;
import com.briralia.handshop.activity.YouhuiquanDetailAct;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

// The marketing jobs from the shop's home page: coupons, bargains, group buys and seckill goods,
// against the example shop with the data of src/test/resources/jobs/marketing.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketingJobTest extends JobTestBase {
    /**
     * The server runs once per class, so its request log keeps the requests of every test that has
     * already run. A pattern here can therefore match a line written by an earlier test.
     */
    @BeforeClass
    public static void start() throws IOException {
        startServer("marketing");
    }

    /**
     * (?s) lets .* run across lines, so the pattern may match on any line of the log. Patterns use
     * [^\n]* wherever their parts must stay on one request's line.
     */
    private static void assertRequest(String regex) throws IOException {
        assertTrue(regex, requests().matches("(?s).*" + regex + ".*"));
    }

    /** Home page → 优惠券, past the first visit's two guide pages. */
    private void toCoupons() throws Exception {
        signIn();
        driver.act("click 优惠券");
        assertTrue(driver.current() instanceof CouponManagerActivity);
        driver.act("click 点击「发布优惠券」，发布一张商品优惠券");
        driver.act("click 点击「更多」，可扫码核销优惠券、查看使用记录");
    }

    @Test
    public void couponsAreListedReleasedEditedTakenOfflineAndTheirUseRecordsShown() throws Exception {
        toCoupons();
        driver.find("限定购买Jasmine green tea 250g使用");

        driver.act("click btnAddCoupon");
        // Releasing with no face value is refused with a toast.
        driver.act("click btnRelase");
        assertEquals("请填写券的面额", ShadowToast.getTextOfLatestToast());
        // The face value 5 is sent as discountMoney 500. The start and end pickers are confirmed
        // at their defaults, and the request check only requires them to be digit strings without
        // a leading zero.
        driver.act("type editCouponPrice 5");
        driver.act("click btnSelectStartTime");
        driver.act("click 确定");
        driver.act("click btnSelectEndTime");
        driver.act("click 确定");
        driver.act("click btnSelectGoods");
        // The goods picked here is the one the release sends as productId 2001.
        driver.act("click contentPanel");
        assertEquals("Jasmine green tea 250g", ((TextView) driver.find("tvGoodsName")).getText().toString());
        driver.act("click btnRelase");
        assertTrue(driver.current() instanceof CouponManagerActivity);
        assertRequest("POST /app/coupon/onLine/add \\{\"productId\":\"2001\",\"couponType\":\"1\",\"startTime\":\"[1-9]\\d+\","
                + "\"discountMoney\":\"500\",\"endTime\":\"[1-9]\\d+\"");

        // Edit reopens the release form, and releasing again unchanged sends an update. The check
        // accepts either of the two coupon ids, 501 or 502.
        driver.act("click btnEdit");
        driver.act("click btnRelase");
        assertRequest("POST /app/coupon/onLine/update \\{[^\n]*\"id\":\"50[12]\"");

        // Delete asks for a confirmation, and its request body holds only the id.
        driver.act("click btnDel");
        driver.act("click 确定");
        assertRequest("POST /app/coupon/onLine/delete \\{\"id\":\"50[12]\"\\}");

        driver.act("click btnMore");
        driver.act("click 使用记录");
        assertTrue(driver.current() instanceof AlreadyUsedCouponActivity);
        driver.find("Chen Wei");
    }

    @Test
    public void aCouponIsWrittenOffByThePictureOfItsProofCode() throws Exception {
        toCoupons();
        driver.act("click btnMore");
        driver.act("click 扫码核销");
        driver.act("click btnScanImg");
        driver.act("item 2");   // the picture library: the camera cell, barcode.png, coupon-proof.png, ...
        driver.act("click 完成(1)");
        assertTrue(driver.current() instanceof YouhuiquanDetailAct);
        driver.find("Tea coupon");
        // The remark typed here comes back verbatim in the write-off request, which names the
        // coupon by the numeric id 501.
        driver.act("type et_info counter note");
        driver.act("click btn_confirm");
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
        // Once the write-off succeeds, the detail screen is no longer the current one.
        assertFalse(driver.current() instanceof YouhuiquanDetailAct);
        assertTrue(requests().contains("POST /app/coupon/writeoff/add {\"remark\":\"counter note\",\"id\":501}"));
    }

    @Test
    public void myCouponsListTheShopsCoupons() throws Exception {
        signIn();
        driver.act("click 我的");
        // layoutAppCoupon on the mine tab opens the shop's own coupon list. The three texts looked
        // up come from the marketing data, one of them a used coupon's state label.
        driver.act("click layoutAppCoupon");
        assertTrue(driver.current() instanceof MyCouponListActivity);
        driver.find("VIP renewal coupon");
        driver.find("Template coupon");
        driver.find("已使用");
    }

    @Test
    public void bargainsAreListedDetailedAndReleasedForAChosenGoods() throws Exception {
        signIn();
        driver.act("click 砍价");
        assertTrue(driver.current() instanceof NewGoodsActivityManagerAct);
        // The first bargain's content opens its detail, which lists a participant from the data;
        // back returns to the list.
        driver.act("click bargain_content");
        assertTrue(driver.current() instanceof BargainDetailAct);
        driver.find("Zhao Min");
        driver.act("back");

        // btn_add, followed by a click on the goods picker's content, opens the release form for
        // that goods.
        driver.act("click btn_add");
        driver.act("click contentPanel");
        assertTrue(driver.current() instanceof ReleaseBargainAct);
        driver.act("type edit_min_price 30");
        // A digit selected and typed over is replaced, not kept with the key after it.
        EditText minPrice = (EditText) driver.find("edit_min_price");
        // Typing 30, then selecting its second character (positions 1 to 2, the 0) and typing 8
        // into the surrounding layout, gives 38. That is sent as minPrice 3800.
        minPrice.setSelection(1, 2);
        driver.act("type min_price_layout 8");
        // With no cap on participants the release is refused by a toast. The cap of 10 is then
        // typed and sent as limitLaunchNum.
        driver.act("click submit");
        assertEquals("请填写发起人数上限", ShadowToast.getTextOfLatestToast());
        driver.act("type editInventory 10");
        driver.act("click submit");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Each field gets its own pattern, so their order within the body is left open.
        assertRequest("POST /app/org/goods/bargain/publish \\{[^\n]*\"minPrice\":\"3800\"");
        assertRequest("POST /app/org/goods/bargain/publish \\{[^\n]*\"limitLaunchNum\":\"10\"");
    }

    @Test
    public void groupBuysAreListedDetailedAndReleasedBelowTheCurrentPrice() throws Exception {
        signIn();
        driver.act("click 拼团");
        assertTrue(driver.current() instanceof NewGoodsActivityManagerAct);
        driver.act("click bargain_content");
        assertTrue(driver.current() instanceof PingtuanInfoAct);
        // The detail shows the group's start time and its price from the data, 72.00.
        driver.find("开团时间：2025-12-16 18:33:20");
        assertEquals("拼成价：¥ 72.00", text("tvPrice"));
        driver.act("back");

        driver.act("click btn_add");
        driver.act("click contentPanel");
        assertTrue(driver.current() instanceof ReleasePingtuanAct);
        // A price of 68 raises the warning and leaves submit disabled. A price of 50 passes and is
        // sent as pintuanPrice 5000.
        driver.act("type etActivityPrice 68");
        assertEquals("拼成价至少小于现售价0.1元。", ((TextView) driver.find("tvWarnTips")).getText().toString());
        assertFalse(driver.find("submit").isEnabled());
        driver.act("type etActivityPrice 50");
        // The statement screen is opened and then left with back before submitting.
        driver.act("click btnStatement");
        assertTrue(driver.current() instanceof PinTuanStatementActivity);
        driver.act("back");
        driver.act("click submit");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertRequest("POST /app/org/goods/pintuan/publish \\{[^\n]*\"pintuanPrice\":\"5000\"");
    }

    @Test
    public void aSeckillGoodsMemberSettingOpensAndSaves() throws Exception {
        signIn();
        driver.act("click 限时购");
        assertTrue(driver.current() instanceof SeckillListActivity);
        driver.find("Porcelain tea cup");
        // tvMemberSetting on the seckill list opens the member settings of the listed goods, which
        // the request names as 2003. The commission loads as 5%, and saving it unchanged returns
        // to the list.
        driver.act("click tvMemberSetting");
        assertTrue(driver.current() instanceof MemberSettingAct);
        assertEquals("5%", ((TextView) driver.find("tvCommissionPercent")).getText().toString());
        driver.act("click btn_right_txt");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof SeckillListActivity);
        assertRequest("POST /app/member/product/setting \\{[^\n]*\"productId\":2003");
    }

    @Test
    public void aSingleModelGoodsSavesItsSvipPrice() throws Exception {
        signIn();
        driver.act("click 商品管理");
        // The goods management list's more menu opens the member settings of goods 2001.
        driver.act("click txt_more");
        driver.act("click 会员设置");
        assertTrue(driver.current() instanceof MemberSettingAct);
        // Turning on the SVIP price switch lets 60 be typed. It is sent as superMemberPrice 6000,
        // after productId on the same request line.
        driver.act("click swSvipPrice");
        driver.act("type etSvipPrice 60");
        driver.act("click btn_right_txt");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertRequest("POST /app/member/product/setting \\{[^\n]*\"productId\":2001[^\n]*\"superMemberPrice\":6000");
    }
}
