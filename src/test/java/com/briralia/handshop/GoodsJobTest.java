/*
 * Goods and catalogue jobs run against the "goods" data. They cover the goods list with off-shelf
 * and delete, a bargain that ends while the list is open, goods with no picture list, editing, and
 * releasing with pictures, a details video or models. They also cover search, moving goods by a
 * link, bar codes typed or read from a picture, categories and icon navigation. Each test signs in
 * and drives the screens by view id or shown text. It checks both the screens and the JSON bodies
 * in requests(). Tests that need other list data overwrite app/org/new/goods/list.json and write
 * the original bytes back in finally.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.activity.EditClassificationActivity;
import com.briralia.handshop.activity.EditSkuAct;
import com.briralia.handshop.activity.GoodCategoryManagerActivity;
import com.briralia.handshop.activity.EditIconNavigatorActivity;
import com.briralia.handshop.activity.GoodsImageAct;
import com.briralia.handshop.activity.GoodsListManagerAct;
import com.briralia.handshop.activity.GoodsVideoAct;
import com.briralia.handshop.activity.NewIconNavigatorActivity;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.ReleaseSuccedAct;
import com.briralia.handshop.activity.SearchAct;
import com.briralia.handshop.activity.ZxingCaptureAct;
import com.briralia.handshop.view.slidelayout.SlideLayout;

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

// The goods jobs from the home page, signed in as the example shop, against the goods test data.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("goods");
    }

    @Test
    public void goodsListShowsTheGoodsAndTakesOneOffShelfAndDeletesOne() throws Exception {
        signIn();
        driver.act("click 商品管理");
        assertTrue(driver.current() instanceof GoodsListManagerAct);
        driver.act("scroll recycleView");   // the row's buttons out from under the floating 发布 button
        // The row is the RecyclerView item holding the name, so its fields are read within that
        // row only.
        View oolong = row("Oolong gift box");
        assertEquals("¥ 158.00", text(oolong, "txt_price"));
        assertEquals("库存：40", text(oolong, "txt_inventory"));
        assertEquals("销量：12", text(oolong, "txt_saleTotal"));

        // txt_more opens this row's menu; 确认 then accepts the dialog.
        tap(oolong, R.id.txt_more);
        driver.act("click 下架");
        driver.act("click 确认");
        // The toast is awaited rather than read at once. The logged body then shows id 502 with
        // status 2.
        await(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().contains("POST /app/org/goodsSupply/upperShelf {\"id\":\"502\",\"status\":\"2\"}"));

        // The list file is swapped to hold only the off-shelf goods, so the 已下架 tab has a row to
        // delete; the on-shelf bytes come back in finally.
        File list = new File(data, "app/org/new/goods/list.json");
        byte[] onShelf = Files.readAllBytes(list.toPath());
        try {
            Files.write(list.toPath(), ("{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":[{\"id\":502,"
                    + "\"type\":1,\"status\":2,\"name\":\"Oolong gift box\",\"price\":15800,\"inventory\":40,\"imgUrls\":[]}]}")
                    .getBytes(StandardCharsets.UTF_8));
            driver.act("click turn_shelves");
            driver.act("click 已下架");
            // Switching to the off-shelf tab must ask for page 1 with status 2.
            await(() -> requests().contains("POST /app/org/new/goods/list {\"pageIndex\":\"1\",\"type\":\"1\",\"status\":\"2\"}"));
            View offShelf = row("Oolong gift box");
            tap(offShelf, R.id.txt_more);
            // 删除 twice: once in the row menu and once in the confirm dialog.
            driver.act("click 删除");
            driver.act("click 删除");
            await(() -> requests().contains("POST /app/org/goods/del {\"id\":\"502\"}"));
            // The adapter must end empty, its only row having been deleted.
            await(() -> ((RecyclerView) driver.find("recycleView")).getAdapter().getItemCount() == 0);
        } finally {
            Files.write(list.toPath(), onShelf);
        }
    }

    @Test
    public void aBargainEndingOnTheGoodsListTakesItsRowBackToThePrice() throws Exception {
        File list = new File(data, "app/org/new/goods/list.json");
        byte[] given = Files.readAllBytes(list.toPath());
        try {
            // currentTimes is the server clock, and bargainEndTime lies 3000 ms after it, so the
            // bargain ends about three seconds into the test.
            Files.write(list.toPath(), ("{\"code\":0,\"msg\":\"\",\"currentTimes\":1765951200000,\"data\":[{\"id\":504,\"type\":1,"
                    + "\"status\":1,\"name\":\"Puer cake\",\"price\":3000,\"originalPrice\":5000,\"bargainMinPrice\":1000,"
                    + "\"bargainEndTime\":1765951203000,\"inventory\":10,\"imgUrls\":[]}]}").getBytes(StandardCharsets.UTF_8));
            signIn();
            driver.act("click 商品管理");
            // While the bargain runs, the row shows price 3000 as ¥ 30.00. Once it ends, the row
            // must switch to originalPrice 5000, ¥ 50.00, without the test reloading anything.
            assertEquals("¥ 30.00", text(row("Puer cake"), "txt_price"));
            await(() -> "¥ 50.00".equals(text(row("Puer cake"), "txt_price")));   // the bargain's end, while the list is open
        } finally {
            Files.write(list.toPath(), given);
        }
    }

    @Test
    public void goodsSentWithoutAPictureListStayInTheGoodsList() throws Exception {
        File list = new File(data, "app/org/new/goods/list.json");
        byte[] given = Files.readAllBytes(list.toPath());
        try {
            // Unlike the other rewritten lists, this goods has no imgUrls field at all and must
            // still be listed.
            Files.write(list.toPath(), ("{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":[{\"id\":505,\"type\":1,"
                    + "\"status\":1,\"name\":\"White tea\",\"price\":2000,\"inventory\":5}]}").getBytes(StandardCharsets.UTF_8));
            signIn();
            driver.act("click 商品管理");
            assertEquals("¥ 20.00", text(row("White tea"), "txt_price"));
        } finally {
            Files.write(list.toPath(), given);
        }
    }

    @Test
    public void editGoodsShowsItsFieldsAndSendsTheChangedPrice() throws Exception {
        signIn();
        driver.act("click 商品管理");
        driver.act("scroll recycleView");   // the row's buttons out from under the floating 发布 button
        // The edit button is tapped inside the Oolong gift box row, the goods with id 502.
        tap(row("Oolong gift box"), R.id.txt_edit);
        // The form is awaited, not asserted at once.
        await(() -> driver.current() instanceof NewGoodsReleaseAct);
        assertEquals("编辑商品", text("tvTitle"));
        assertEquals("Oolong gift box", text("etTitle"));
        assertEquals("¥ 158.00", text("tvPrice"));
        assertEquals("40", text("etRepertorySum"));
        assertEquals("Oolong", text("tvClassification"));

        // btnResetPrice opens the price dialog. The 148 typed there shows as ¥ 148.00 and is sent
        // as 14800 cents.
        driver.act("click btnResetPrice");
        driver.act("type etPrice 148");
        driver.act("click 确定");
        assertEquals("¥ 148.00", text("tvPrice"));
        driver.act("click submit");
        await(() -> requests().contains("POST /app/shop/goods/edit "));
        String edit = requests().substring(requests().indexOf("POST /app/shop/goods/edit "));
        // The body is cut from the edit request to the end of the log, so both fields must appear
        // after it; the price goes as the string "14800" and the id as the number 502.
        assertTrue(edit, edit.contains("\"price\":\"14800\"") && edit.contains("\"id\":502"));
        await(() -> driver.current() instanceof ReleaseSuccedAct);
    }

    @Test
    public void releaseGoodsWithPicturesFromTheLibrary() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 发布商品");
        assertTrue(driver.current() instanceof NewGoodsReleaseAct);
        // An empty submit stops at the title check.
        driver.act("click submit");
        assertEquals("请填写商品标题", ShadowToast.getTextOfLatestToast());

        driver.act("type etTitle Jasmine pearls 100g");
        driver.act("click 设置价格");
        // 45 and 60 are sent in cents, as "4500" and "6000".
        driver.act("type etPrice 45");
        driver.act("type etOrgPrice 60");
        driver.act("click 确定");
        driver.act("type etRepertorySum 80");   // typed before the pictures: kept across the picker's round trips
        driver.act("type etKg 100");
        driver.act("item 0 rvGoodsImg");   // the add tile, then a picture (row 0 is the camera)
        driver.act("item 1");
        // The 完成 label carries the count of pictures chosen.
        driver.act("click 完成(1)");
        driver.act("item 1 rvGoodsImg");   // the picture just added (row 0 is the add tile), then on to its own screen
        driver.act("item 0");
        assertTrue(driver.current() instanceof GoodsImageAct);
        ImageView picture = (ImageView) driver.find("iv_video_cover");
        // The picture must be drawn, at the full screen width.
        assertTrue(picture.getDrawable() != null && picture.getWidth() == Config.screenWidth);
        driver.act("click 返回");
        driver.act("click 完成");
        // The first-level Green tea, then its child Jasmine, which is sent as categoryIds [111].
        driver.act("click 商品分类");
        driver.act("click Green tea");
        driver.act("click Jasmine");
        driver.act("click 完成");
        assertEquals("Jasmine", text("tvChildClassifications"));
        // Two details pictures are picked, so the request must hold exactly two img entries under
        // goods/1001/images/.
        driver.act("item 0 rvGoodsInfoImg");
        driver.act("item 1");
        driver.act("item 2");
        driver.act("click 完成(2)");
        driver.act("click btn_save");
        driver.act("click submit");
        await(() -> requests().contains("POST /app/shop/goods/add "));
        // The add body is read through RenewalJobs.request and searched one field at a time, so
        // the key order between fields does not matter.
        String add = RenewalJobs.request(requests(), "POST /app/shop/goods/add");
        for (String field : new String[]{"\"name\":\"Jasmine pearls 100g\"", "\"price\":\"4500\"", "\"originalPrice\":\"6000\"",
                "\"inventory\":\"80\"", "\"productWeight\":\"100\"", "\"mainImagesUrl\":[\"goods/1001/images/", "\"categoryIds\":[111]"}) {
            assertTrue(field + " in " + add, add.contains(field));
        }
        // Splitting on the marker gives one more piece than there are matches, hence the minus
        // one.
        assertEquals(2, add.split("\"img\":\"goods/1001/images/").length - 1);
        await(() -> driver.current() instanceof ReleaseSuccedAct);
        driver.find("发布成功");   // the release's result, with its two ways on
        assertEquals("返回首页", text("btn_back_home"));
        assertEquals("保存", text("btn_release"));
    }

    @Test
    public void searchGoodsByAWordAndMoveOneByItsLink() throws Exception {
        signIn();
        driver.act("click 商品管理");
        driver.act("click et_search_content");
        assertTrue(driver.current() instanceof SearchAct);
        driver.act("type et_search_content Oolong");
        // ime sends the keyboard action, which starts the search with the typed keyword.
        driver.act("ime et_search_content");
        await(() -> requests().contains("\"keyword\":\"Oolong\""));
        driver.find("Oolong gift box");

        driver.act("back");
        driver.act("back");
        driver.act("click btnRelease");
        driver.act("click 一键搬家");
        // The link typed here must turn up in the logged move request.
        driver.act("type etPasswordOrLink https://item.example.com/goods/123");
        driver.act("click cbAgreement");
        driver.act("click btnNextStep");
        await(() -> requests().contains("POST /app/goods/move "));
        assertTrue(requests().contains("https://item.example.com/goods/123"));
    }

    @Test
    public void categoriesAreListedRenamedAndDeleted() throws Exception {
        signIn();
        driver.act("click 店铺中心");
        driver.act("click 分类管理");
        assertTrue(driver.current() instanceof GoodCategoryManagerActivity);
        // The second-level name shows in its parent's row.
        assertEquals("Jasmine", text(row("Green tea"), "tvChildClassifications"));

        // slideOpen sets the row's slide layout open directly, and btnEdit inside that opened row
        // is then tapped.
        tap(slideOpen(row("Oolong")), R.id.btnEdit);
        assertTrue(driver.current() instanceof EditClassificationActivity);
        assertEquals("Oolong", text("etClassificationName"));
        driver.act("type etClassificationName Oolong tea");
        driver.act("click 保存");
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The update sends the id as the number 12, while the delete below sends "11" as a string.
        assertTrue(requests().contains("POST /app/category/update {\"id\":12,\"name\":\"Oolong tea\""));

        assertTrue(driver.current() instanceof GoodCategoryManagerActivity);
        tap(slideOpen(row("Green tea")), R.id.btnDel);
        driver.act("click 确定");
        await(() -> requests().contains("POST /app/category/del {\"id\":\"11\"}"));

        driver.act("click ●全部分类");   // the header row adds a first-level category
        assertTrue(driver.current() instanceof EditClassificationActivity);
        driver.act("type etClassificationName White tea");
        driver.act("click layoutSelectBanner");
        // As in the other pickers, item 1 and item 2 choose library pictures beyond row 0.
        driver.act("item 1");
        driver.act("click 完成(1)");
        driver.act("click btnAddSecondLevelClassification");
        driver.act("type etClassificationName Silver needle");
        driver.act("click layoutSelectBanner");
        driver.act("item 2");
        driver.act("click 完成(1)");
        // The first 保存 saves the second-level category and returns to the first-level form; its
        // own 保存 then sends the add.
        driver.act("click 保存");
        await(() -> driver.current() instanceof EditClassificationActivity);
        driver.act("click 保存");
        await(() -> requests().contains("POST /app/category/add "));
        String add = requests().substring(requests().indexOf("POST /app/category/add "));
        // bannerUrl only has to be present, while iconUrl must start with http.
        assertTrue(add, add.contains("\"name\":\"White tea\"") && add.contains("\"bannerUrl\":\"")
                && add.contains("\"childCategoryList\":[{\"name\":\"Silver needle\"")
                && add.contains("\"iconUrl\":\"http"));
    }

    @Test
    public void aCategoryBannerFromTheLibraryLeavesThePictureInIt() throws Exception {
        signIn();
        driver.act("click 店铺中心");
        driver.act("click 分类管理");
        driver.act("click ●全部分类");
        driver.act("type etClassificationName Black tea");
        driver.act("click layoutSelectBanner");
        driver.act("item 1");
        driver.act("click 完成(1)");
        driver.act("click 保存");
        await(() -> requests().contains("\"name\":\"Black tea\""));
        assertEquals(3, new File(data, "gallery").list().length);   // the picture is uploaded, and stays the user's
    }

    @Test
    public void scanEnteringTakesATypedCodeOrAPictureOfOne() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 扫描商品条形码");
        assertTrue(driver.current() instanceof ZxingCaptureAct);
        assertEquals("扫描商品条形码", text("txt_title"));
        driver.act("click btnInputBarCode");
        // Five digits are refused with a toast, while the 13-digit code is accepted and sent.
        driver.act("type etInput 12345");
        driver.act("click 确定");
        assertEquals("请输入正确的商品条形码", ShadowToast.getTextOfLatestToast());
        driver.act("type etInput 6901234567892");
        driver.act("click 确定");
        await(() -> requests().contains("POST /app/goods/scan {\"code\":\"6901234567892\"}"));
        await(() -> driver.current() instanceof NewGoodsReleaseAct);
        assertEquals("Green tea tin 200g", text("etTitle"));
        assertEquals("¥ 39.00", text("tvPrice"));

        // btnBack, then tv_ok in its dialog, leave the release form before a second scan.
        driver.act("click btnBack");
        driver.act("click tv_ok");
        driver.act("click btnRelease");
        driver.act("click 扫描商品条形码");
        driver.act("click btnScanImg");
        driver.act("item 1");   // barcode.png (row 0 is the camera)
        driver.act("click 完成(1)");
        await(() -> requests().contains("POST /app/goods/scan {\"code\":\"6920000000012\"}"));   // the bar code the picture shows
        await(() -> driver.current() instanceof NewGoodsReleaseAct);
    }

    @Test
    public void aSecondScanOnTheReleaseFormTakesOverItsDetails() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 发布商品");
        for (int scan = 0; scan < 2; scan++) {   // the same goods scanned twice, each taken over the form
            driver.act("click ivScanCode");
            driver.act("click btnInputBarCode");
            driver.act("type etInput 6901234567892");
            driver.act("click 确定");
            await(() -> driver.current() instanceof NewGoodsReleaseAct);
            // tvOk is clicked after each scan, once the release form is current again.
            driver.act("click tvOk");
        }
        driver.act("type etRepertorySum 20");
        driver.act("click submit");
        await(() -> driver.current() instanceof ReleaseSuccedAct);
        String add = RenewalJobs.request(requests(), "POST /app/shop/goods/add");
        // Only one tin.png image entry means the second scan replaced the first scan's picture
        // rather than adding to it.
        assertEquals(add, 1, add.split("\"img\":\"goods/tin.png\"").length - 1);
    }

    @Test
    public void iconNavigationListsEditsAndSavesItsIcons() throws Exception {
        signIn();
        driver.act("click 店铺中心");
        driver.act("click 图标导航");
        assertTrue(driver.current() instanceof NewIconNavigatorActivity);
        driver.find("第一屏");
        driver.find("Green tea");
        driver.act("click Oolong");
        assertTrue(driver.current() instanceof EditIconNavigatorActivity);
        // title_icon is the icon's name field. The new name comes back as iconName in an edit
        // request and as the shown label.
        driver.act("type title_icon Oolongs");
        driver.act("click btnsave");
        await(() -> driver.current() instanceof NewIconNavigatorActivity);
        assertTrue(requests().contains("\"iconName\":\"Oolongs\""));
        assertTrue(requests().contains("POST /app/icon/edit "));
        driver.find("Oolongs");

        driver.act("item 3 recycleView");   // the screen's add tile
        assertTrue(driver.current() instanceof EditIconNavigatorActivity);
        driver.act("click layoutChoosecate");
        driver.act("click 分类页");
        driver.act("click Green tea");
        driver.act("click 指向一级分类内页");
        driver.act("click 完成");
        driver.act("click layoutChooseIcon");
        driver.act("click layoutTemplate");
        driver.act("item 0 recycle_view");   // the icon library's first icon
        driver.act("type title_icon Greens");
        driver.act("click btnsave");
        await(() -> requests().contains("POST /app/icon/add "));
        String add = requests().substring(requests().indexOf("POST /app/icon/add "));
        // The new icon points at category 11, the Green tea chosen with 指向一级分类内页, and uses the
        // first library icon.
        assertTrue(add, add.contains("\"iconName\":\"Greens\"") && add.contains("icon/lib-1.png") && add.contains("\"categoryId\":\"11\""));
        await(() -> driver.current() instanceof NewIconNavigatorActivity);

        // btn_save sends the order of the screen's icons.
        driver.act("click btn_save");
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String sort = requests().substring(requests().indexOf("POST /app/icon/custom/sort "));
        // Icon 31 must come before icon 32 in the sort body, and the renamed Oolongs must be part
        // of it.
        assertTrue(sort, sort.indexOf("\"id\":31") < sort.indexOf("\"id\":32") && sort.contains("Oolongs"));
    }

    @Test
    public void releaseGoodsWithItsDetailsVideoChanged() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 发布商品");
        driver.act("type etTitle Jasmine pearls 100g");
        pickPicture("rvGoodsImg");
        driver.act("click 设置价格");
        driver.act("type etPrice 45");
        driver.act("click 确定");
        driver.act("type etRepertorySum 80");
        driver.act("click 描述一下商品详情...");
        driver.act("click 添加");
        driver.act("click 视频");
        // The first video link is replaced on its own screen, so the request must carry only the
        // second.
        driver.act("type et_content https://video.example.com/first.mp4");
        driver.act("click 确定");
        assertTrue(driver.current() instanceof GoodsVideoAct);
        driver.act("click 更换视频");
        driver.act("type et_content https://video.example.com/second.mp4");
        driver.act("click 确定");
        driver.act("click 返回");
        driver.act("click 保存");
        pickPicture("rvGoodsInfoImg");   // a details picture too, which a release needs
        driver.act("click 保存");
        driver.act("click submit");
        await(() -> driver.current() instanceof ReleaseSuccedAct);
        String add = RenewalJobs.request(requests(), "POST /app/shop/goods/add");
        assertTrue(add, add.contains("https://video.example.com/second.mp4") && !add.contains("first.mp4"));
    }

    @Test
    public void releaseGoodsWithModelsPricedTogether() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 发布商品");
        driver.act("type etTitle Oolong sampler");
        pickPicture("rvGoodsImg");
        pickPicture("rvGoodsInfoImg");
        driver.act("click 保存");
        // 多型号 switches the form to models. 容量 is the attribute group name, with 100g and 250g as
        // its values.
        driver.act("click 多型号");
        driver.act("click 设置商品价格");
        driver.act("type et_content 容量");
        driver.act("click 确定");
        assertTrue(driver.current() instanceof EditSkuAct);
        driver.act("click 点击添加");
        driver.act("type et_content 100g");
        driver.act("click 确定");
        driver.act("click btn_add");   // the model name's add icon
        driver.act("type et_content 250g");
        driver.act("click 确定");
        driver.act("click 设置");   // all models at once
        driver.act("type et_curPrice 30");
        driver.act("type et_orgPrice 40");
        driver.act("type et_inventory 10");
        // btn_ok applies the three values to every model row at once.
        driver.act("click btn_ok");
        // The table is found by climbing from a price view to its RecyclerView, as row does, and
        // then each child row is read.
        View row = driver.find("tv_curPrice");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView table = (RecyclerView) row.getParent();
        // Two child rows, one for each model.
        assertEquals(2, table.getChildCount());
        for (int model = 0; model < 2; model++) assertEquals("¥ 30.00", text(table.getChildAt(model), "tv_curPrice"));
        driver.act("click 保存");
        assertEquals("2个规格", text("tvSkuCount"));
        driver.act("click submit");
        await(() -> driver.current() instanceof ReleaseSuccedAct);
        String add = RenewalJobs.request(requests(), "POST /app/shop/goods/add");
        // Both attribute values go out in a single comma-joined string.
        assertTrue(add, add.contains("\"attrGroupName\":[\"容量\"]") && add.contains("\"attrName\":[\"100g,250g\"]"));
        // Each model carries the same block once: stock 10, and 4000 and 3000 cents for the 40 and
        // 30 typed.
        assertEquals(add, 2, add.split("\"inventory\":10,\"originalPrice\":4000,\"price\":3000").length - 1);
    }

    /** A picture from the library, through the add tile of one of the release form's picture rows. */
    private void pickPicture(String pictureRow) throws Exception {
        // Item 0 of a picture row is its add tile, and library item 1 is the first picture beyond
        // the camera row.
        driver.act("item 0 " + pictureRow);
        driver.act("item 1");
        driver.act("click 完成(1)");
    }

    /** A row slid open to its menu, as a leftward swipe on it does (the driver's swipe crosses the screen). */
    private View slideOpen(View row) throws Exception {
        ((SlideLayout) row.findViewById(R.id.slSlide)).setOpen(true, false);
        driver.settle();
        return row;
    }

    /**
     * Taps a view found by id inside one row, so an equal id in another row is never hit, then
     * lets the driver settle.
     */
    private void tap(View row, int id) throws Exception {
        driver.tap(row.findViewById(id));
        driver.settle();
    }

    /** The list row showing a text. */
    private View row(String text) {
        // The text must sit inside a RecyclerView item for the climb below to stop at the row.
        View view = driver.find(text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * The id name is resolved at run time with getIdentifier, so tests can pass ids as strings;
     * findViewById on the row keeps the lookup within that row.
     */
    private static String text(View row, String id) {
        int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(res)).getText().toString();
    }
}
