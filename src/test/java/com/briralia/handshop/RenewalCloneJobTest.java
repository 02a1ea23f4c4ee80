package com.briralia.handshop;

import static org.junit.Assert.assertTrue;

import com.briralia.handshop.activity.CloneRecordActivity;
import com.briralia.handshop.activity.MyCloneCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

// Shop cloning: the shop's own clone codes in their tabs and its clone records.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenewalCloneJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("renewal");
    }

    @Test
    public void theShopsCloneCodesShowInTheirTabsAndItsRecordsList() throws Exception {
        signIn();
        driver.act("click 店铺");
        driver.show();
        driver.act("click 店铺中心");
        driver.show();
        driver.act("click 克隆店铺");
        driver.show();
        assertTrue(driver.current() instanceof MyCloneCodeActivity);
        driver.act("click checkBox");
        driver.act("click btnOk");
        driver.show();
        driver.find("小程序名称：林记茶馆");
        driver.find("此克隆码一旦被使用，将立即失效");
        driver.act("click 永久克隆码");
        driver.find("克隆码长期有效");
        driver.find("此克隆码一旦重新生成，将立即失效");
        System.out.println(requests());
        driver.act("click btn_right_txt");
        assertTrue(driver.current() instanceof CloneRecordActivity);
        driver.show();
        driver.find("青山茶铺");
    }
}
