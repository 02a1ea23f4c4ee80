package com.briralia.handshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.JobTestBase;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AssignWxAppPathActivity;
import com.briralia.handshop.activity.ServerMarketActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.modle.IconSystem;
import com.briralia.handshop.modle.Res.OrderListData;
import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.modle.order.Order;
import com.briralia.handshop.push.PushManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The app's shared helpers and models as the first-commit screens use them: lists with no empty
// view, lists laid out by initListRecycleView, empty views with a button, order rows and icon
// pages. Data: src/test/resources/jobs/helpers/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedHelpersTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("helpers");
    }

    private void open(Class<? extends Activity> screen, Intent extras) throws Exception {
        driver.launch(extras.setClass(RuntimeEnvironment.getApplication(), screen));
        driver.act("wait 500");
    }

    /** A list with no empty view (ServerMarketFragment) fills and ends its refresh; the help centre's list (orientation 2) is vertical. */
    @Test
    public void theServiceMarketAndTheHelpCentreListsFill() throws Exception {
        signIn();
        open(ServerMarketActivity.class, new Intent());
        driver.find("Your SMS package is active until 2027-12-31.");
        assertEquals(RefreshState.None, ((SmartRefreshLayout) driver.find("refreshLayout")).getState());

        open(SystemMessageActivity.class, new Intent());
        driver.find("Year-end delivery times");
        RecyclerView list = (RecyclerView) driver.find("recycleView");
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
    }

    /** The system pages (IconSystem rows) show, and the one chosen goes back as the icon's page. */
    @Test
    public void choosingAnIconsTargetPageHandsItBack() throws Exception {
        signIn();
        IconNavigator icon = new IconNavigator();
        icon.setType(1);
        open(AssignWxAppPathActivity.class, new Intent().putExtra("iconNavigator", icon));
        Activity screen = driver.current();
        View row = driver.find("Member centre");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        driver.act("click btn_right_txt");
        assertTrue(screen.isFinishing());
        IconSystem chosen = (IconSystem) shadowOf(screen).getResultIntent().getSerializableExtra("category");
        assertEquals("Member centre", chosen.getIconDefaultName());
    }

    /** ChooseGoodsFragment labels and shows the empty view's btn_go. */
    @Test
    public void anEmptyGoodsChoiceOffersToReleaseGoods() {
        TextView go = new ChooseGoodsFragment().getEmptyView().findViewById(R.id.btn_go);
        assertEquals("去发布商品", go.getText().toString());
        assertEquals(View.VISIBLE, go.getVisibility());
    }

    /** Every row of an order list (time, goods, sum) is an Order that carries its order's id, as the lists' casts need. */
    @Test
    public void everyRowOfTheOrderListIsItsOrder() throws Exception {
        String json = new String(Files.readAllBytes(new File(data, "app/new/order/orderList.json").toPath()), StandardCharsets.UTF_8);
        OrderListData rows = new OrderListData();
        rows.parseData(new JSONObject(json).getJSONArray("data").toString());
        StringBuilder ids = new StringBuilder();
        for (MultiItemEntity row : rows.getmOrderInfos()) {
            ids.append(row.getItemType()).append(':').append(((Order) row).getOrderId()).append(' ');
        }
        assertEquals("0:9001 1:9001 1:9001 2:9001 0:9002 1:9002 2:9002 ", ids.toString());
    }

    /** Tapping a new member's push (the push SDK hands on its own context, not a screen) opens that member over the member list. */
    @Test
    public void aNewMembersPushOpensThatMember() throws Exception {
        signIn();
        PushManager.getInstance().onReceiveMsg(RuntimeEnvironment.getApplication(),
                "{\"what\":10600,\"busId\":7,\"content\":\"{\\\"msg\\\":\\\"新会员\\\"}\"}");
        driver.settle();
        assertTrue(requests().contains("POST /app/transactionRecord/selectMembersById {\"orgId\":\"1001\",\"memberId\":\"7\"}"));
    }
}
