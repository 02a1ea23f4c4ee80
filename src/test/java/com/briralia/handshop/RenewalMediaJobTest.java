package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.activity.GoodsPreviewAct;
import com.briralia.handshop.activity.ImagePreviewActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.VideoActivity;
import com.briralia.handshop.activity.VideoPlayerActivit;
import com.briralia.handshop.modle.Video;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

// Media: a post's pictures and a goods' pictures (from its release) previewed, a video post played, then the next, and left, and a goods shared, from the home page's list.
// A course video opened from the member centre, with its cover.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenewalMediaJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("renewal/media");
    }

    @Test
    public void aPostsSecondPictureIsPreviewedAndAVideoPostPlays() throws Exception {
        signIn();
        driver.act("scroll recycleView");
        RecyclerView posts = (RecyclerView) driver.find("recycleView");
        ViewGroup pictures = row(posts, 1).findViewById(R.id.nineGrid);   // the second post's: two pictures
        pictures.getChildAt(1).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof ImagePreviewActivity);
        driver.find("2/2");
        driver.act("back");
        ViewGroup video = row(posts, 0).findViewById(R.id.nineGrid);   // the first post's: a video
        video.getChildAt(0).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof VideoPlayerActivit);
        assertEquals("https://example.invalid/tasting.mp4",
                ((Video) driver.current().getIntent().getSerializableExtra("video")).getUrl());
        driver.act("click layoutGuide");   // the first visit's guide, tapped away
        driver.act("scroll recycleView");   // on to the next video, fetched after it, which plays instead
        driver.find("Picking the first flush");
        driver.act("back");   // leaving the player releases its videos
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void aGoodsPicturesArePreviewedFromItsRelease() throws Exception {
        signIn();
        driver.act("click btnRelease");
        driver.act("click 发布商品");
        driver.act("type etTitle Jasmine pearls 100g");
        driver.act("item 0 rvGoodsImg");   // the add tile, then two pictures (row 0 is the camera)
        driver.act("item 1");
        driver.act("item 2");
        driver.act("click 完成(2)");
        driver.act("item 0 rvGoodsInfoImg");   // a detail picture, which shows 预览
        driver.act("item 1");
        driver.act("click 完成(1)");
        driver.act("click btn_save");
        driver.act("click 预览");
        assertTrue(driver.current() instanceof GoodsPreviewAct);
        driver.find("Jasmine pearls 100g");
        driver.find("1/2");
    }

    @Test
    public void aGoodsIsSharedToWeChatFriendsAndReportedSo() throws Exception {
        signIn();
        driver.act("scroll recycleView");
        RecyclerView posts = (RecyclerView) driver.find("recycleView");
        driver.tap(row(posts, 2).findViewById(R.id.btnSync));   // the goods' share: its targets show once the server has answered
        await(() -> shown("微信好友"));
        driver.act("click 微信好友");
        String report = RenewalJobs.request(requests(), "/app/org/goodsSupply/reportShare");
        assertTrue(report, report.contains("\"productId\":\"501\"") && report.contains("\"toWhere\":\"1\""));
    }

    @Test
    public void theMemberCentresCourseVideoOpensWithItsCover() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.act("click layoutMoreSetting");
        driver.act("click btnGuideVideo");   // shown, with its name, once the course is known
        assertTrue(driver.current() instanceof VideoActivity);
        driver.find("Running the member centre");
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
