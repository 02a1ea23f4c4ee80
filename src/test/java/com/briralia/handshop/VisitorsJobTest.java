/*
 * Checks visitor screens through the UI driver against the "customers" server data. openVisitors
 * signs in and opens visitor management, and each test starts from there. The tests cover the
 * list, its source and WeChat group tabs, a visitor's detail, collection, remark and info edit,
 * and writing a push. writeAnImageTextPush writes the shared image-text part of a push, and the
 * tests then send it to chosen visitors or to a group. The sent data is checked from the server
 * log.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.activity.AddVisitorRemarkActivity;
import com.briralia.handshop.activity.ChooseProceedActivity;
import com.briralia.handshop.activity.ChoosePushTargetActivity;
import com.briralia.handshop.activity.CollectionVisitorListActivity;
import com.briralia.handshop.activity.EditVisitorInfoActivity;
import com.briralia.handshop.activity.PushMessageActivity;
import com.briralia.handshop.activity.VideoActivity;
import com.briralia.handshop.activity.VisitorDetailsActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.activity.WXGroupVisitorListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

// Visitors: the visitor list and source (an empty source's promotion video), the collected visitors,
// a WeChat group's visitors; a visitor's detail, its info edited, a remark added and the visitor
// collected; a push written and sent to the visitors chosen, or to a WeChat group.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorsJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    private void openVisitors() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutVisitor");
        // The pause gives the visitor screen time to open before it is checked.
        driver.act("wait 500");
        assertTrue(driver.current() instanceof VisitorManagementActivity);
    }

    @Test
    public void visitorsAreListedBySourceCollectionAndGroup() throws Exception {
        openVisitors();
        driver.find("Amy");
        driver.find("Bob");
        // The list shown comes from the mini program visitor query.
        assertTrue(requests().contains("/app/dataradar/query/xcx/list"));

        driver.act("click 访客源");
        // the source tab's header count (its rows hold counts under the same id)
        assertEquals("2", ((TextView) driver.current().findViewById(R.id.tvVisitorCount)).getText().toString());
        // On the visitor screen, the title bar's right button opens the collected visitors.
        driver.act("click btn_right_txt");
        assertTrue(driver.current() instanceof CollectionVisitorListActivity);
        driver.find("Amy");
        driver.act("back");
        // a source with no visitors offers 去推广: its poster dialog's confirm opens the video
        View source = (View) driver.find("收款码买单支付").getParent();
        // The tap goes to that row's own empty-data area, found from the source name's parent, not
        // to any other row's area.
        driver.tap(source.findViewById(R.id.layoutEmptyData));
        driver.act("click 观看推广视频");
        assertTrue(driver.current() instanceof VideoActivity);
        driver.act("back");

        driver.act("click 微信群");
        driver.act("click Tea lovers");
        assertTrue(driver.current() instanceof WXGroupVisitorListActivity);
        driver.find("Bob");
        assertTrue(requests().contains("/app/dataradar/query/group/detail"));

        // the group's name at its limit of 30 (a CJK character counts 2): a selection typed over
        driver.act("click btn_image_right");
        // 15 characters, all CJK, count as 30, exactly the limit.
        driver.act("type etInput 乌龙茶和红茶爱好者们的交流群组");
        EditText name = (EditText) driver.find("etInput");
        // Three characters are replaced with three, so the count stays at 30 and the edit is kept.
        name.getText().replace(0, 3, "铁观音");
        assertEquals("铁观音和红茶爱好者们的交流群组", name.getText().toString());
    }

    @Test
    public void aVisitorIsEditedRemarkedAndCollected() throws Exception {
        openVisitors();
        driver.act("click Amy");
        assertTrue(driver.current() instanceof VisitorDetailsActivity);
        // This dismisses the tip shown on the detail page before its fields are read.
        driver.act("click 我知道了");
        // The visit count comes from the server data for this visitor.
        assertEquals("7", ((TextView) driver.find("tvVisitCount")).getText().toString());

        driver.act("click 收藏客户");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", ((TextView) driver.find("tvCollectStatus")).getText().toString());
        assertTrue(requests().contains("POST /app/dataradar/add/collection"));

        driver.act("click btnAddRecord");
        assertTrue(driver.current() instanceof AddVisitorRemarkActivity);
        driver.act("click btn_right_txt");
        // An empty remark is refused with a toast and the screen stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        driver.act("type etRemark Likes oolong");
        driver.act("click btn_right_txt");
        // The typed remark reaching the log shows it was posted.
        assertTrue(requests().contains("Likes oolong"));
        assertTrue(driver.current() instanceof VisitorDetailsActivity);

        driver.act("click btnCustomerInfo");
        assertTrue(driver.current() instanceof EditVisitorInfoActivity);
        driver.act("type etRemarkName Amy Lin");
        driver.act("click btn_right_txt");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().contains("Amy Lin"));
        assertTrue(driver.current() instanceof VisitorDetailsActivity);
        driver.find("Amy Lin");
    }

    @Test
    public void aPushToVisitorsIsWrittenOnItsTabs() throws Exception {
        openVisitors();
        driver.act("click btnReleaseActivity");
        driver.act("click 知道了，继续使用");
        assertTrue(driver.current() instanceof PushMessageActivity);
        driver.act("click 请选择活动");
        assertTrue(driver.current() instanceof ChooseProceedActivity);
        driver.act("back");

        writeAnImageTextPush();
        assertTrue(driver.current() instanceof ChoosePushTargetActivity);
        driver.act("click 全选");
        // Select all picks both visitors in the data, so the count reads 2.
        assertEquals("（已选2）", text("tvSelectCount"));
        driver.act("click 确定");
        assertEquals("2人", text("tvSelectedSendingTarget"));
        assertTrue(requests().contains("\"pageSize\":500}"));   // the targets' list asks for as many as a push takes
        driver.act("click 发送");
        // The sent request is awaited rather than read at once, because it can be logged after the
        // click returns.
        await(() -> requests().contains("POST /app/dataradar/push/openids "));
        String push = RenewalJobs.request(requests(), "POST /app/dataradar/push/openids");
        // Both selected visitors' openids go in one request along with the push's text and
        // picture. type is sent as a number.
        assertTrue(push, push.contains("\"openids\":[\"oA1\",\"oB2\"]") && push.contains("\"activityName\":\"New oolong in\"")
                && push.contains("\"imageUrl\":\"") && push.contains("\"type\":8"));
    }

    @Test
    public void aPushToAWeChatGroupGoesToItsId() throws Exception {
        openVisitors();
        driver.act("click btnReleaseActivity");
        driver.act("click 知道了，继续使用");
        writeAnImageTextPush();
        driver.act("click 选择群");
        driver.act("click Tea lovers");
        driver.act("click 确定");
        // The group's size in the data gives 3 people as the target.
        assertEquals("3人", text("tvSelectedSendingTarget"));
        driver.act("click 发送");
        await(() -> requests().contains("POST /app/dataradar/push/group "));
        String push = RenewalJobs.request(requests(), "POST /app/dataradar/push/group");
        // Group ids are sent as numbers, not as strings.
        assertTrue(push, push.contains("\"groupIds\":[77]") && push.contains("\"activityName\":\"New oolong in\""));
    }

    /** On the push screen: an image-text push with a picture of the library, then its targets. */
    private void writeAnImageTextPush() throws Exception {
        // This must run on the push screen. It leaves the driver on the target chooser for the
        // caller to finish.
        driver.act("click 图文消息");
        driver.act("type etContent New oolong in");
        // The first row of the picker is the camera, so item 1 is the first library picture.
        driver.act("item 0 recyclerViewImage");   // the add tile, then a picture (row 0 is the camera)
        driver.act("item 1");
        driver.act("click 完成(1)");
        driver.act("click 发送对象");
    }
}
