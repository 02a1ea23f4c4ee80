package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.activity.GoodsListManagerAct;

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
        tap("商品管理");
        assertTrue(driver.current() instanceof GoodsListManagerAct);
        View oolong = row("Oolong gift box");
        assertEquals("¥ 158.00", text(oolong, "txt_price"));
        assertEquals("库存：40", text(oolong, "txt_inventory"));
        assertEquals("销量：12", text(oolong, "txt_saleTotal"));

        tap(oolong.findViewById(R.id.txt_more));
        tap("下架");
        tap("确认");
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertTrue(requests().contains("POST /app/org/goodsSupply/upperShelf {\"id\":\"502\",\"status\":\"2\"}"));

        write("app/org/new/goods/list.json", "{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":[{\"id\":502,"
                + "\"type\":1,\"status\":2,\"name\":\"Oolong gift box\",\"price\":15800,\"inventory\":40,\"imgUrls\":[]}]}");
        tap("turn_shelves");
        pick("已下架");
        assertTrue(requests().contains("\"status\":\"2\"}\n"));
        View offShelf = row("Oolong gift box");
        tap(offShelf.findViewById(R.id.txt_more));
        tap("删除");
        tap("删除");
        assertTrue(requests().contains("POST /app/org/goods/del {\"id\":\"502\"}"));
        assertEquals(0, ((RecyclerView) driver.find("recycleView")).getAdapter().getItemCount());
    }

    /** The list row showing a text. */
    private View row(String text) {
        View view = driver.find(text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static String text(View row, String id) {
        int res = row.getResources().getIdentifier(id, "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(res)).getText().toString();
    }

    private static void write(String path, String json) throws IOException {
        Files.write(new File(data, path).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private void tap(String key) throws Exception {
        tap(driver.find(key));
    }

    private void tap(View view) throws Exception {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        driver.settle();
    }

    private void pick(String text) throws Exception {
        View view = driver.find(text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        driver.settle();
    }
}
