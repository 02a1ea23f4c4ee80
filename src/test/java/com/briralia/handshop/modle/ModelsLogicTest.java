/*
 * Each test builds a model or parser directly and checks one rule, with no server or screen
 * involved. The Res classes are filled through parseData, which throws AppException when the JSON
 * has the wrong shape. Static helpers convert coins to money and back. RechargeInfo builds trimmed
 * request copies, and JacksonUtil reads and writes models with Jackson.
 */
package com.briralia.handshop.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Res.ActivityIconData;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.modle.Res.GroupDetailData;
import com.briralia.handshop.modle.Res.OrderStatusStatisticsData;
import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.modle.order.OrderTypeStatistics;
import com.briralia.handshop.utils.JacksonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

// The rules in the models that the order, icon, group, member and package screens rest on.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelsLogicTest {

    @Test
    public void activityPagesAreTaggedAndUnknownFieldsSkipped() throws Exception {
        ActivityIconData data = new ActivityIconData();
        // Both pages come back tagged type 4 whatever the input holds, and the unknown "sort"
        // field on the first page doesn't stop parsing.
        data.parseData("[{\"id\":1,\"name\":\"限时购\",\"sort\":3},{\"id\":2,\"name\":\"砍价\"}]");
        assertEquals(2, data.getClassificationList().size());
        for (Classification page : data.getClassificationList()) {
            assertEquals(4, page.getType());
        }
        assertEquals("砍价", data.getClassificationList().get(1).getName());
        try {
            // "{" is unterminated JSON; parseData must throw AppException instead of returning.
            new ActivityIconData().parseData("{");
            fail();
        } catch (AppException expected) {
        }
    }

    @Test
    public void groupDetailListsEachGroupByNameAndIcon() throws Exception {
        GroupDetailData data = new GroupDetailData();
        // Each group comes back as a pair, with the name in key and the icon URL in value.
        data.parseData("{\"groupName\":\"店铺群\",\"isFull\":2,\"groups\":[{\"name\":\"一群\",\"icon\":\"http://a/1.png\"}]}");
        assertEquals(2, data.getIsFull());
        assertEquals("一群", data.getGroups().get(0).key);
        assertEquals("http://a/1.png", data.getGroups().get(0).value);
        try {
            // An array where an object is expected is also rejected with AppException.
            new GroupDetailData().parseData("[]");
            fail();
        } catch (AppException expected) {
        }
    }

    @Test
    public void orderTabsCountAndNameTheirStatuses() throws Exception {
        OrderStatusStatisticsData data = new OrderStatusStatisticsData(1);
        // Close count 7 traced: status 7 gives count 2 plus other 1, which is 3, and status 15
        // gives 4, so 3 + 4 = 7. Status 11 (count 1) adds nothing to the closed tabs, which hold
        // 已关闭 with 3 and 已退款 with 4.
        data.parseData("[{\"status\":7,\"count\":2,\"other\":1},{\"status\":11,\"count\":1},{\"status\":15,\"count\":4}]");
        assertEquals(7, data.getCloseCount());
        List<OrderTypeStatistics> closed = data.getOrderCloseList();
        assertEquals("已关闭", closed.get(0).getName());
        assertEquals(3, closed.get(0).getCount());
        assertEquals("已退款", closed.get(1).getName());
        assertEquals(4, closed.get(1).getCount());
        // A status with no known name gets an empty string rather than null.
        assertEquals("", new OrderTypeStatistics(10, 0).getName());
    }

    @Test
    public void goldCoinsAreFenOfTheYuan() {
        // 2.979 yuan times 100 is 297.9, and the fraction is dropped rather than rounded, giving
        // 297. changeRMB(297) must return 2.97 at scale 2, because BigDecimal.equals compares
        // scale as well as value.
        assertEquals(297, GoldCoinTransactionData.changeGoldCoin(new BigDecimal("2.979")));
        assertEquals(new BigDecimal("2.97"), GoldCoinTransactionData.changeRMB(297));
    }

    @Test
    public void rechargeRequestsCarryOnlyTheirModeAndNoScreenRows() {
        RechargeInfo info = new RechargeInfo();
        info.setOrgId(7);
        info.setEnableReturnGive(2);
        info.setReturnProportion(10);
        info.setMinRechargeAmount("10000");
        info.setEnableOtherAmount(2);
        info.setRechargeList(Arrays.asList(new RechargeInfo.Recharge("10000", "1000")));
        info.setCostomRechargeList(Arrays.asList(new RechargeInfo.Recharge(RechargeInfo.Recharge.DataType.addBtn)));

        // copyScaleReq keeps the return proportion and minimum amount; copyCustomReq drops the
        // minimum but shares the very same recharge list object.
        RechargeInfo scale = info.copyScaleReq();
        assertEquals(10, scale.getReturnProportion());
        assertEquals("10000", scale.getMinRechargeAmount());
        RechargeInfo custom = info.copyCustomReq();
        assertNull(custom.getMinRechargeAmount());
        assertSame(info.getRechargeList(), custom.getRechargeList());

        // The serialized scale request names the row amount rechargeAmount and leaves out both the
        // row's dataType and the custom list holding the addBtn row.
        String json = JacksonUtil.getJsonData(scale);
        assertTrue(json.contains("\"rechargeAmount\":\"10000\""));
        assertFalse(json.contains("dataType"));
        assertFalse(json.contains("costomRechargeList"));
    }

    @Test
    public void reloadedPackageKeepsTheChosenVariant() {
        String json = "{\"subTypes\":[{\"typeValue\":1,\"price\":100},{\"typeValue\":2,\"price\":200}]}";
        XcxPackageInfo before = JacksonUtil.readValue(json, XcxPackageInfo.class);
        XcxPackageInfo after = JacksonUtil.readValue(json.replace("200", "150"), XcxPackageInfo.class);
        // indexOf relies on equals, and the variant from the first load must still be found after
        // its price changed from 200 to 150, so equality can't depend on price.
        int index = after.getSubTypes().indexOf(before.getSubTypes().get(1));
        assertEquals(150, after.getSubTypes().get(index).getPrice());
    }
}
