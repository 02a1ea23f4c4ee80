/*
 * Drives the post and supply screens through the UI driver against a server started on the
 * "customers" data set. After each step it checks either the screen or a request line taken from
 * the server's log by line(). await() covers the steps that finish on other threads, such as
 * uploads, list reloads and activity changes. Tests overwrite queryById.json or
 * goodsSupply/index.json with inline JSON or a variant, and restore the saved bytes in finally.
 * Video tests write clips into the gallery and delete them afterwards. The helpers editOwnPost and
 * startAVideoPost give the tests a shared way into the editor.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.activity.AutoSynDynamicSettingActivity;
import com.briralia.handshop.activity.BatchSynDynamicActivity;
import com.briralia.handshop.activity.BatchSynProductActivity;
import com.briralia.handshop.activity.DynamicGroupSettingActivity;
import com.briralia.handshop.activity.DynamicMessageDetailsActivity;
import com.briralia.handshop.activity.ImagePreviewDelActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.NewReleaseDynamicActivity;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.UpsteramActivity;
import com.briralia.handshop.activity.WebActivity;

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
import java.util.Arrays;
import java.util.stream.Stream;

// Posts: publishing one with text and two pictures of the library, editing one of the shop's own;
// a supplier's post in the home list, its original's detail, the post copied to the shop's own, and the supplier's group
// setting, auto-sync setting and batch sync of its posts and goods; an upstream supplier's goods
// synced to the shop's own.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsJobTest extends JobTestBase {
    /**
     * Runs once before any test, so every test shares this server and its response files.
     */
    @BeforeClass
    public static void start() throws IOException {
        startServer("customers");
    }

    @Test
    public void aSuppliersPostsAreGroupedAndSynced() throws Exception {
        signIn();
        // The supplier's post is already on the home list right after sign-in.
        driver.find("Spring pick is in");
        driver.act("click tvDate");
        assertTrue(driver.current() instanceof DynamicMessageDetailsActivity);
        assertTrue(requests().contains("/app/orgMoment/queryById"));
        // the post reads as one on the first screen: who and when, its text, then its action
        assertTrue(above("tvDate", "tvDesc") && above("tvDesc", "btnSync"));
        driver.act("back");

        driver.act("click Mountain Tea Co");
        assertTrue(driver.current() instanceof PersonalDynamicActivity);
        driver.act("click 动态");   // the supplier's own posts, in its list's own layout params
        driver.find("Autumn tins are coming");
        driver.act("click btnMore");
        driver.act("click 分组设置");
        assertTrue(driver.current() instanceof DynamicGroupSettingActivity);
        driver.act("click Tea suppliers");
        driver.act("click btn_right_txt");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The trailing space ends the path, so a longer path that starts the same way is not
        // taken.
        String groups = line("/org/shop/follow/group/setFinish ");
        // The group tapped above goes out as id 61, and the supplier as the number 2002.
        assertTrue(groups, groups.contains("\"groupIds\":[61]") && groups.contains("\"followedOrgId\":2002"));

        driver.act("click btnMore");
        driver.act("click 自动同步动态");
        assertTrue(driver.current() instanceof AutoSynDynamicSettingActivity);
        driver.act("click switchAutoSyn");
        String autoSync = line("/org/shop/follow/moment/set/syncSwitch ");
        // Here the supplier's id goes out as the string "2002", unlike the group setting's number.
        assertTrue(autoSync, autoSync.contains("\"autoSyncSwitch\":\"2\"") && autoSync.contains("\"followedOrgId\":\"2002\""));
        driver.act("back");

        driver.act("click btnMore");
        driver.act("click 批量同步动态");
        assertTrue(driver.current() instanceof BatchSynDynamicActivity);
        // Selects the first post of the batch list.
        driver.act("item 0");
        driver.act("click btnConfirm");
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        String sync = line("/app/orgMoment/doSyncOrgMoment ");
        assertTrue(sync, sync.contains("\"momentIds\":[801]") && sync.contains("\"originalOrgId\":2002"));

        driver.act("click btnMore");
        driver.act("click 同步商品");
        assertTrue(driver.current() instanceof BatchSynProductActivity);
        driver.act("item 0");
        // One of two goods selected; select-all then sends both ids below.
        assertEquals("选择 1/2", text("tvSelectCount"));
        driver.act("click btnSelectAll");
        driver.act("click btnConfirm");
        // Confirms the dialog that follows btnConfirm before the sync request is sent.
        driver.act("click 确认");
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        String products = line("/app/product/doSyncOrgMoment ");
        assertTrue(products, products.contains("\"orgProductIds\":[802,803]") && products.contains("\"originalOrgId\":2002"));
    }

    @Test
    public void anUpstreamGoodsIsSyncedToMyGoods() throws Exception {
        signIn();
        File supply = new File(data, "app/org/goodsSupply/index.json");
        byte[] home = Files.readAllBytes(supply.toPath());
        try {
            // The swap happens after sign-in, so only the upstream screen's requests read the
            // variant.
            Files.copy(new File(data, "upstream/goodsSupply.json").toPath(), supply.toPath(), StandardCopyOption.REPLACE_EXISTING);
            driver.act("click 上游货源");
            assertTrue(driver.current() instanceof UpsteramActivity);
            driver.act("click 我知道了");   // the first visit's guide, closed by a tap
            // split gives one more piece than there are matches, so a later, larger count proves a
            // new load: with 2 earlier loads there are 3 pieces, and after a third there are 4.
            int loads = requests().split("/app/org/goodsSupply/index").length;
            driver.act("click 筛选");   // the right drawer's filter; its 确定 reloads the list
            driver.act("click 确定");
            await(() -> requests().split("/app/org/goodsSupply/index").length > loads);
            driver.act("click 同步至我的商品");
        } finally {
            // Restored once the sync dialog is open, while the rest of the test goes on.
            Files.write(supply.toPath(), home);
        }
        driver.act("click 确定");   // refused while the agreement is unticked
        // Still on the upstream list, so the unticked agreement kept the dialog from going on.
        assertTrue(driver.current() instanceof UpsteramActivity);
        driver.act("click checkBox");
        driver.act("click 确定");
        await(() -> driver.current() instanceof NewGoodsReleaseAct);
        assertEquals("同步商品", text("tvTitle"));
        driver.act("type etRepertorySum 30");
        driver.act("click submit");
        driver.act("click 继续发布");
        await(() -> requests().contains("POST /app/product/generateGoods "));
        String generate = line("POST /app/product/generateGoods ");
        // The upstream goods is referred to by its id 802, and the typed stock goes out as the
        // string "30".
        assertTrue(generate, generate.contains("\"originalId\":802") && generate.contains("\"inventory\":\"30\""));
    }

    @Test
    public void aPostIsPublishedWithTwoPicturesAndEdited() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 发布动态");
        assertTrue(driver.current() instanceof NewReleaseDynamicActivity);
        driver.act("click btnSubmit");
        // An empty text is refused with a toast before any picture is chosen.
        assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());

        driver.act("type et_content Autumn oolong is in");
        driver.act("item 0 recyclerViewImage");   // the add tile, then two pictures (row 0 is the camera)
        driver.act("item 1");
        driver.act("item 2");
        // The button's count follows the number of pictures picked.
        driver.act("click 完成(2)");
        driver.act("click btnSubmit");
        await(() -> requests().contains("POST /app/orgMoment/add "));
        String add = line("POST /app/orgMoment/add ");
        assertTrue(add, add.contains("\"content\":\"Autumn oolong is in\""));
        // Splitting on the image path's prefix and subtracting one counts the pictures in the
        // body: 3 pieces give 2.
        assertEquals(add, 2, add.split("\"goods/1001/images/").length - 1);
        await(() -> driver.current() instanceof MainActivity);
        // showedToast looks through every toast shown, not only the latest, since the return home
        // may show another.
        assertTrue(ShadowToast.showedToast("发布成功"));

        File moment = new File(data, "app/orgMoment/queryById.json");
        byte[] supplier = Files.readAllBytes(moment.toPath());
        try {
            // An inline detail for the shop's own post 902 under org 1001, which editOwnPost finds
            // by its text.
            Files.write(moment.toPath(), ("{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":{\"momentId\":902,"
                    + "\"content\":\"Oolong restocked\",\"imgUrls\":[\"goods/1001/images/a.png\",\"goods/1001/images/b.png\"],"
                    + "\"orgId\":1001,\"momentType\":5}}").getBytes(StandardCharsets.UTF_8));
            editOwnPost();
            driver.act("type et_content Oolong restocked, 40 tins");
            driver.act("click btnSubmit");
            // Awaited inside the try, so the edited post is sent while the inline detail is still
            // in place.
            await(() -> requests().contains("POST /app/orgMoment/update "));
        } finally {
            // Restores the supplier's detail that the other tests read.
            Files.write(moment.toPath(), supplier);
        }
        String update = line("POST /app/orgMoment/update ");
        assertTrue(update, update.contains("\"momentId\":902") && update.contains("\"content\":\"Oolong restocked, 40 tins\""));
        await(() -> driver.current() instanceof MainActivity);
    }

    @Test
    public void aSuppliersPostIsCopiedToMyPosts() throws Exception {
        signIn();
        // Taps the copy action of the supplier's post on the home list.
        driver.act("click 同步至我的动态");
        assertTrue(driver.current() instanceof NewReleaseDynamicActivity);
        // the supplier's post copied, to be published as the shop's own (its add is the publish job's)
        assertEquals("编辑图文", text("tvTitle"));
        assertEquals("Spring pick is in", text("et_content"));
        // The ideograph lies outside the Basic Multilingual Plane, so Java stores it as a
        // surrogate pair of two chars, and the text must keep both.
        driver.act("type et_content 𠮷 tea, as typed");   // a rare ideograph of a name stays
        assertEquals("𠮷 tea, as typed", text("et_content"));
    }

    /** Opens the shop's own post "Oolong restocked", as the run's queryById.json holds it, in the editor. */
    private void editOwnPost() throws Exception {
        // Climbs until the parent is the list, so own is the post's whole row.
        View own = driver.find("Oolong restocked");
        while (!(own.getParent() instanceof RecyclerView)) own = (View) own.getParent();
        // The row's own more button is tapped, not whichever btnMore the driver would find first
        // on the screen.
        driver.tap(own.findViewById(R.id.btnMore));
        driver.act("click 编辑");
        await(() -> driver.current() instanceof NewReleaseDynamicActivity);
    }

    /** Starts a new post with its text and the gallery's first.mp4 as its video. */
    private void startAVideoPost() throws Exception {
        driver.act("click btnRelease");
        driver.act("click 发布动态");
        driver.act("type et_content Tea picking, filmed");
        // Opens the picker from the grid's add tile.
        driver.act("item 0 recyclerViewImage");
        driver.act("item 2");   // first.mp4, after the camera and barcode.png
        driver.act("click 完成(1)");
    }

    /** Whether both views are on the screen, the first above the second. */
    private boolean above(String upper, String lower) {
        // getGlobalVisibleRect returns false for a view not on the screen, and the && stops at the
        // first false.
        Rect top = new Rect(), bottom = new Rect();
        // Touching edges count as above, since the upper bottom may equal the lower top.
        return driver.find(upper).getGlobalVisibleRect(top) && driver.find(lower).getGlobalVisibleRect(bottom) && top.bottom <= bottom.top;
    }

    /** The server's log line of a request. */
    private static String line(String request) throws IOException {
        // The request must already be logged and followed by a newline, as indexOf gives -1
        // otherwise and substring then throws; callers await it first. Only the first matching
        // line is returned.
        String log = requests().substring(requests().indexOf(request));
        return log.substring(0, log.indexOf('\n'));
    }

    @Test
    public void anUpstreamGoodsPictureOpensItsDetailOverTheList() throws Exception {
        signIn();
        File supply = new File(data, "app/org/goodsSupply/index.json");
        byte[] home = Files.readAllBytes(supply.toPath());
        try {
            // Gives the goods one picture where the variant has none, so the nine-grid has a child
            // to tap.
            Files.write(supply.toPath(), new String(Files.readAllBytes(new File(data, "upstream/goodsSupply.json").toPath()), StandardCharsets.UTF_8)
                    .replace("\"mainImagesUrl\":[]", "\"mainImagesUrl\":[\"goods/2002/images/a.png\"]").getBytes(StandardCharsets.UTF_8));
            driver.act("click 上游货源");
            driver.act("click 我知道了");
            ((ViewGroup) driver.find("nineGrid")).getChildAt(0).performClick();   // the goods' picture
            driver.settle();
        } finally {
            Files.write(supply.toPath(), home);
        }
        // The detail opens as a web page on top of the list.
        assertTrue(driver.current() instanceof WebActivity);
        driver.act("back");   // the detail closes onto the list it was opened from
        assertTrue(driver.current() instanceof UpsteramActivity);
    }

    @Test
    public void aPostOfNinePicturesKeepsThemThroughAPreview() throws Exception {
        signIn();
        File moment = new File(data, "app/orgMoment/queryById.json");
        byte[] supplier = Files.readAllBytes(moment.toPath());
        try {
            Files.write(moment.toPath(), ("{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":{\"momentId\":902,"
                    + "\"content\":\"Oolong restocked\",\"imgUrls\":[\"goods/1001/images/1.png\",\"goods/1001/images/2.png\",\"goods/1001/images/3.png\","
                    + "\"goods/1001/images/4.png\",\"goods/1001/images/5.png\",\"goods/1001/images/6.png\",\"goods/1001/images/7.png\","
                    + "\"goods/1001/images/8.png\",\"goods/1001/images/9.png\"],\"orgId\":1001,\"momentType\":5}}").getBytes(StandardCharsets.UTF_8));
            editOwnPost();
            // Item 2 is the third picture, which the preview counts as 3 of 9.
            driver.act("item 2 recyclerViewImage");   // nine pictures fill the grid, with no add tile
            assertTrue(driver.current() instanceof ImagePreviewDelActivity);
            assertEquals("3/9", text("tv_count"));
            driver.act("back");
        } finally {
            Files.write(moment.toPath(), supplier);
        }
        // After the preview closes, the grid still holds all nine pictures.
        assertEquals(9, ((RecyclerView) driver.find("recyclerViewImage")).getAdapter().getItemCount());
    }

    @Test
    public void aPostsVideoReplacedAfterAFailedPublishIsTheOneUploaded() throws Exception {
        signIn();
        File first = new File(data, "gallery/first.mp4"), second = new File(data, "gallery/second.mp4");
        try {
            // The two clips get different bytes, so uploaded can tell which one reached the
            // server.
            Files.write(first.toPath(), "first clip".getBytes(StandardCharsets.UTF_8));
            Files.write(second.toPath(), "second clip".getBytes(StandardCharsets.UTF_8));
            startAVideoPost();
            driver.act("click btnSubmit");   // its cover can't be made here, so the publish fails after the clip's upload
            await(() -> uploaded("first clip"));
            // The failed publish leaves the editor open for another try.
            assertTrue(driver.current() instanceof NewReleaseDynamicActivity);
            driver.act("click btnDeleteVideo");
            driver.act("click ivDynamicImage");   // the add tile, now alone in the grid
            driver.act("item 3");   // second.mp4
            driver.act("click 完成(1)");
            driver.act("click btnSubmit");
            await(() -> uploaded("second clip"));
        } finally {
            // The clips are deleted even on failure, so later tests see the gallery without them.
            Files.deleteIfExists(first.toPath());
            Files.deleteIfExists(second.toPath());
        }
    }

    /** Whether the server keeps an upload of these bytes. */
    private static boolean uploaded(String content) throws IOException {
        File uploads = new File(data, "uploads");
        // No uploads directory yet means nothing was uploaded.
        if (!uploads.isDirectory()) return false;
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // walk goes through subdirectories too, and try-with-resources closes the stream's
        // directory handles.
        try (Stream<Path> files = Files.walk(uploads.toPath())) {
            return files.filter(Files::isRegularFile).anyMatch(file -> {
                try {
                    return Arrays.equals(bytes, Files.readAllBytes(file));
                } catch (IOException e) {
                    // A file that can't be read counts as no match instead of failing the search.
                    return false;
                }
            });
        }
    }

    @Test
    public void aPostWhoseVideoIsDeletedAsksForAPicture() throws Exception {
        signIn();
        File clip = new File(data, "gallery/first.mp4");
        // Counted before the post starts; an equal count afterwards proves no add request was
        // sent.
        int adds = requests().split("POST /app/orgMoment/add ").length;
        try {
            Files.write(clip.toPath(), "a clip".getBytes(StandardCharsets.UTF_8));
            startAVideoPost();
            driver.act("click btnDeleteVideo");   // the grid keeps its add tile alone
            driver.act("click btnSubmit");
        } finally {
            Files.deleteIfExists(clip.toPath());
        }
        // With the video gone and no picture, submit is refused with this toast.
        assertEquals("请至少上传一张动态详情图", ShadowToast.getTextOfLatestToast());
        assertEquals(adds, requests().split("POST /app/orgMoment/add ").length);
    }
}
