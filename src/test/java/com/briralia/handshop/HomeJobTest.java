/*
 * Drives the shop app's home page, sign-in, account, messaging, auto-message, mini-program and
 * payment screens under Robolectric, against a server started once for the class from the home
 * data set. Each test moves through screens with text commands given to the driver, then checks
 * the current activity, view texts, the latest toast and the log of requests the app has sent. The
 * answering helper swaps one served answer for a block of steps by rewriting the served file, then
 * writes the saved bytes back, so later tests see the usual data again. Native graphics mode gives
 * bitmaps real decoding, which the poster size check relies on.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.briralia.handshop.activity.AboutUkActivity;
import com.briralia.handshop.activity.AccountManagerActivity;
import com.briralia.handshop.activity.AutoActivateConverSettingAct;
import com.briralia.handshop.activity.AutoGreetingsMsgSettingAct;
import com.briralia.handshop.activity.AutoReplyAct;
import com.briralia.handshop.activity.BindShopIdActivity;
import com.briralia.handshop.activity.ChangeBindWechatActivity;
import com.briralia.handshop.activity.ChatAct;
import com.briralia.handshop.activity.CheckPhoneVerificationCodeActivity;
import com.briralia.handshop.activity.KeFuDialogSettingAct;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.MmpFunctionSettingActivity;
import com.briralia.handshop.activity.MsgSettingIndexAct;
import com.briralia.handshop.activity.OpenSmallProgramNowActivity;
import com.briralia.handshop.activity.PayReceivablesSettingActivity;
import com.briralia.handshop.activity.QrcodeMiniAppPathAct;
import com.briralia.handshop.activity.ReceiptsRecordAct;
import com.briralia.handshop.activity.SayHelloAct;
import com.briralia.handshop.activity.SelectLoginTypeAct;
import com.briralia.handshop.activity.SelectUserIdentityActivity;
import com.briralia.handshop.activity.SearchSysMsgActivity;
import com.briralia.handshop.activity.SettingAct;
import com.briralia.handshop.activity.ShopLabelsSettingsActivity;
import com.briralia.handshop.activity.ShopSmallProgramCodeActivity;
import com.briralia.handshop.activity.ShoukuanmaAct;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// The home page and its tabs, settings, messages and chat, auto messages, signed in as the
// example shop with the home area's data (src/test/resources/jobs/home) over it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobTest extends JobTestBase {
    /**
     * Runs once, before the first test of the class; the server it starts from the home data
     * serves the tests that follow, so a test that changes served data puts it back, as answering
     * does.
     */
    @BeforeClass
    public static void start() throws IOException {
        startServer("home");
    }

    /**
     * A block of steps that, unlike Runnable, may throw checked exceptions, so test bodies and
     * method references such as this::signIn can be handed to answering.
     */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the server answers the path with the given data, then restores its answer. */
    private void answering(String path, String answer, Steps steps) throws Exception {
        // The path is relative to the served data directory, e.g. app/notice/query.json; the file
        // must already exist, or readAllBytes throws before anything has been changed.
        File file = new File(data, path);
        // Held in memory so the finally block can write the file back byte for byte.
        byte[] usual = Files.readAllBytes(file.toPath());
        // The answer is wrapped in an envelope with code 0, an empty msg and currentTimes 0, and
        // is inserted as it stands, so it must itself be valid JSON; {"personnel":2,"bindPhone":2}
        // becomes the data field.
        Files.write(file.toPath(), ("{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":" + answer + "}").getBytes(StandardCharsets.UTF_8));
        try {
            steps.run();
        } finally {
            // Restoring in finally means a failed assertion or exception inside the steps still
            // leaves the usual answer for the tests after this one.
            Files.write(file.toPath(), usual);
        }
    }

    /** WeChat's answer is exchanged for the user's profile off the main thread. */
    private void awaitScreen(Class<?> screen) throws Exception {
        // Polls instead of asserting at once, so the check waits for the screen change; isInstance
        // also accepts subclasses of the given screen.
        await(() -> screen.isInstance(driver.current()));
    }

    @Test
    public void theHomePageShowsTheShopAndItsTabsTheirFigures() throws Exception {
        // The shop name, the 128 figure, the notice and the goods row are all expected on the home
        // page straight after signing in, before any tab is tapped.
        signIn();
        assertEquals("Lin's Tea House", text("tvShopName"));
        assertTrue(driver.find("128").isShown());
        assertTrue(driver.find("Year-end delivery times").isShown());
        assertTrue(driver.find("Jasmine green tea 250g").isShown());
        assertTrue(shown("更多"));
        assertFalse(shown("上架/下架"));   // the row's 更多 menu holds it; nothing on the row takes its tap

        // Tabs are switched by tapping their labels; the ids looked up next belong to the tab just
        // opened.
        driver.act("click 店铺");
        assertEquals("4", text("tvWaitSendGoodNum"));
        assertEquals("2", text("tvWaitReceiveGoodNum"));
        driver.act("click 我的");
        assertEquals("Lin's Tea House", text("name"));
        assertTrue(driver.find("设置").isShown());
    }

    @Test
    public void aNoticeTappedOnTheHomePageOpensThatNotice() throws Exception {
        // A notice without a title stays out of the scrolling bar, ahead of the one shown.
        answering("app/notice/query.json", "{\"data\":[{\"id\":70,\"title\":\"\",\"typeName\":\"Notice\"},"
                + "{\"id\":71,\"title\":\"Year-end delivery times\",\"typeName\":\"Notice\"}]}", () -> {
            signIn();
            driver.act("click Year-end delivery times");
            assertTrue(driver.current() instanceof WebActivity);
            // Only the ending is compared, so the check holds whatever address it starts with;
            // id=71 shows that the titled notice was opened, not the untitled one listed ahead of
            // it.
            assertTrue(driver.current().getIntent().getStringExtra("loadUrl").endsWith("articleInfo?id=71"));
            // A link to another site leaves the page, with its appjs bridge, to the browser.
            ViewGroup main = driver.current().findViewById(R.id.layoutMain);
            // The test takes the page's WebView to be the last child of layoutMain.
            WebView page = (WebView) main.getChildAt(main.getChildCount() - 1);
            // Kept so the next check can show the outside link left the shown address unchanged.
            String notice = RenewalJobs.webAddress(driver.current());
            // Calls the page's web client directly, as a tapped link would, without a real page
            // load.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/offer");
            assertEquals(notice, RenewalJobs.webAddress(driver.current()));
            // The outside address is expected as the data of an intent the app started.
            assertEquals("https://example.org/offer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
            // A link made from the notice's own address plus a parameter stays in the page: the
            // shown address becomes that link.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, notice + "&page=2");
            assertEquals(notice + "&page=2", RenewalJobs.webAddress(driver.current()));
        });
    }

    @Test
    public void aNewShopSavesItsPosterAndSharesItWithAFriend() throws Exception {
        // The account status is answered with accountType 3 and isAuthorized 1 for the whole test,
        // poster and sharing included.
        answering("app/weixin/user/login/getAccountStatus.json", "{\"accountType\":3,\"isAuthorized\":1}", () -> {
            signIn();
            driver.act("click 分享");
            driver.act("click 分享店铺海报");
            assertTrue(driver.current() instanceof ShopSmallProgramCodeActivity);
            driver.act("click 保存图片");
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // saved is null if the handshop folder was never made and empty if nothing was
            // written; in both cases the decode below fails the test.
            File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "handshop").listFiles();
            BitmapFactory.Options poster = new BitmapFactory.Options();
            // Only the width and height are read from the file, without loading its pixels.
            poster.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saved[saved.length - 1].getPath(), poster);
            assertEquals("1418x1890", poster.outWidth + "x" + poster.outHeight);   // the size it asks for, not the screen's
            driver.act("click 分享给好友");
            boolean toWeChat = false;
            // Drains every intent started so far, including ones from earlier steps, and stops
            // when getNextStartedActivity returns null.
            for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // With |= one intent aimed at the WeChat package keeps toWeChat true, whatever
                // order the intents came in.
                toWeChat |= opened.getComponent() != null && "com.tencent.mm".equals(opened.getComponent().getPackageName());
            }
            assertTrue(toWeChat);
        });
    }

    @Test
    public void aPhoneNumberSignsInWithTheCodeSentToIt() throws Exception {
        toLoginTypes();
        driver.act("click cbAgreement");
        driver.act("click tvPhoneNumLogin");
        // A four-digit number is refused by toast before any code is sent.
        driver.act("type etPhoneNumber 1380");
        driver.act("click btnGetVerificationCode");
        assertEquals(driver.current().getString(R.string.str_please_input_phone_number), ShadowToast.getTextOfLatestToast());
        driver.act("type etPhoneNumber 13800000000");
        driver.act("click btnGetVerificationCode");
        driver.act("captcha");
        // Passing requests() as the message prints the whole log on failure; the body is matched
        // in two parts so its field order does not matter.
        assertTrue(requests(), requests().contains("POST /xcx/phone/code {") && requests().contains("\"phone\":\"13800000000\""));
        assertTrue(driver.current() instanceof CheckPhoneVerificationCodeActivity);
        driver.act("type vcView 123456");
        // No button is tapped: the sign-in request is expected once the six-digit code has been
        // typed and this pause has passed.
        driver.act("wait 500");
        assertTrue(requests(), requests().contains("POST /app/user/login {\"code\":\"123456\",\"userName\":\"13800000000\"}"));
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void weChatSignsInByBindingAShopAccount() throws Exception {
        toLoginTypes();
        driver.act("click cbAgreement");
        driver.act("click btnWxLogin");
        driver.act("wechat code-lin");
        awaitScreen(SelectUserIdentityActivity.class);
        assertTrue(driver.current() instanceof SelectUserIdentityActivity);
        driver.act("click btnGoBind");
        assertTrue(driver.current() instanceof BindShopIdActivity);
        driver.act("type edit_name 100100001");
        driver.act("type edit_password abc");
        driver.act("click btnBind");
        // A three-letter password is under the 6-14 limit and is refused by toast.
        assertEquals("密码限6-14位数字、字母或组合", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().contains("/app/weixin/user/login/bind"));
        driver.act("type edit_password shop123456");
        driver.act("wait 1000");
        driver.act("click btnBind");
        driver.act("wait 500");
        // The bind body is matched in parts, so only the opening brace and the shop account are
        // checked, not field order.
        assertTrue(requests(), requests().contains("POST /app/weixin/user/login/bind {") && requests().contains("\"orgAccount\":\"100100001\""));
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void aStaffSignsInWithWeChatAndSwitchesShop() throws Exception {
        // The staff answer for isPersonnel lasts only until the main screen is up; the steps after
        // this block see the usual answer.
        answering("app/org/isPersonnel.json", "{\"personnel\":2,\"bindPhone\":2}", () -> {
            toLoginTypes();
            driver.act("click cbAgreement");
            driver.act("click btnWxLogin");
            driver.act("wechat code-mei");
            awaitScreen(MainActivity.class);
        });
        assertTrue(requests(), requests().contains("POST /app/weixin/user/login/in {"));
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals("", text("tvShopName"));   // the staff home sets no shop name: none is shown
        driver.act("click 我的");
        assertNull(driver.current().findViewById(R.id.btn_back));   // no Back row closing the staff's main screen
        driver.act("click layoutSwitchShop");
        driver.act("click Lin's Tea Harbour");
        driver.act("click 确定");
        // The chosen shop is posted with parentOrgId 1002 and orgId 1001 before the switch toast
        // is shown.
        assertTrue(requests(), requests().contains("POST /org/personal/parentOrg/selected {\"parentOrgId\":\"1002\",\"orgId\":\"1001\"}"));
        assertEquals("已切换到店铺：Lin's Tea Harbour", ShadowToast.getTextOfLatestToast());

        driver.act("click layoutSetting");
        // Signing out as staff also ends on the login-type screen, as the shop's sign-out does
        // below.
        driver.act("click 退出登录");
        driver.act("click 确定");
        assertTrue(driver.current() instanceof SelectLoginTypeAct);
    }

    @Test
    public void settingsSaveAPushSwitchAndOpenAboutTheAgreementAndFeedback() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click 设置");
        assertTrue(driver.current() instanceof SettingAct);
        driver.act("click swOrderNotification");
        // One tap on the order switch posts all three push flags: order push 1, collect and
        // customer-service push 2.
        assertTrue(requests(), requests().contains("/app/org/push/set/status {\"enableCollectPush\":2,\"enableCsPush\":2,\"enableOrderPush\":1"));

        driver.act("click 关于应用");
        assertTrue(driver.current() instanceof AboutUkActivity);
        driver.act("click btnCheckNewVersion");
        assertTrue(requests().contains("POST /app/latestVersion"));
        // The version check is answered as already newest, so no update is offered.
        assertEquals(driver.current().getString(R.string.str_already_newest_version), ShadowToast.getTextOfLatestToast());
        driver.act("click tvUserServiceAgreement");
        assertTrue(driver.current() instanceof WebActivity);
        // Two backs leave the agreement page and the about screen, returning to settings, where
        // feedback is tapped.
        driver.act("back");
        driver.act("back");
        driver.act("click 反馈建议");
        assertTrue(driver.current() instanceof WebActivity);
    }

    @Test
    public void theAccountIsShownWeChatUnboundAndTheShopSignsOut() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click 账号管理");
        assertTrue(driver.current() instanceof AccountManagerActivity);
        assertEquals("100100001", text("tvShopAccount"));
        // The WeChat row shows the bound nickname, Lin, not a yes or no status.
        assertEquals("Lin", text("tvBindWXStatus"));

        driver.act("click 微信");
        assertTrue(driver.current() instanceof ChangeBindWechatActivity);
        assertEquals("Lin", text("tvCurWeChatNickName"));
        driver.act("click btnAuthorization");
        // With an account bound, btnAuthorization leads to 解绑, which sends the unbind as a GET.
        driver.act("click 解绑");
        assertTrue(requests().contains("GET /app/weixin/user/login/unbindWebchat"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(driver.current().getString(R.string.str_not_bind_wechat_account), text("tvCurWeChatNickName"));
        // Once unbound, the same button starts a new WeChat authorisation; the bind that follows
        // carries reauthorization 2.
        driver.act("click btnAuthorization");
        driver.act("wechat code-lin");
        driver.act("wait 500");
        assertTrue(requests(), requests().contains("POST /app/weixin/user/login/bind {") && requests().contains("\"reauthorization\":\"2\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Lin", text("tvCurWeChatNickName"));
        // Two backs return from the WeChat and account screens to the 我的 tab, where 设置 is tapped.
        driver.act("back");
        driver.act("back");

        driver.act("click 设置");
        driver.act("click 退出登录");
        driver.act("click 确定");
        assertTrue(driver.current() instanceof SelectLoginTypeAct);
    }

    @Test
    public void aConversationIsListedOpenedAndAnswered() throws Exception {
        signIn();
        driver.act("click 消息");
        await(() -> shown("Amy"));   // the messages are polled every few seconds
        driver.act("click Amy");
        assertTrue(driver.current() instanceof ChatAct);
        assertTrue(driver.find("Is the oolong gift box in stock?").isShown());
        driver.act("type edit_message Yes, ten boxes left");
        driver.act("click btn_send");
        assertTrue(driver.find("Yes, ten boxes left").isShown());
        assertTrue(requests(), requests().contains("/im/sendMessage {") && requests().contains("\"content\":\"Yes, ten boxes left\""));
        driver.act("type edit_message Two are kept for you");
        driver.act("ime edit_message");   // the keyboard's send key sends as the button does
        assertTrue(driver.find("Two are kept for you").isShown());
        assertTrue(requests(), requests().contains("\"content\":\"Two are kept for you\""));

        // Back leaves the chat for the message tab, which holds the 系统消息 entry.
        driver.act("back");
        driver.act("click 系统消息");
        assertTrue(driver.current() instanceof SystemMessageActivity);
        driver.act("click Year-end delivery times");
        assertTrue(driver.current() instanceof WebActivity);
        driver.act("back");
        driver.act("click layoutSearchContainer");
        assertTrue(driver.current() instanceof SearchSysMsgActivity);
        driver.act("type etSearch delivery");
        // The keyboard's action on etSearch starts the search; no button is tapped.
        driver.act("ime etSearch");
        assertTrue(requests(), requests().contains("POST /app/notice/query {\"pageIndex\":\"1\",\"pageSize\":\"20\",\"title\":\"delivery\"}"));
        assertTrue(driver.find("Year-end delivery times").isShown());
    }

    @Test
    public void autoMessagesAreLoadedAndSaved() throws Exception {
        signIn();
        driver.act("click 消息");
        driver.act("click btn_setting");
        assertTrue(driver.current() instanceof MsgSettingIndexAct);
        assertEquals("开启", text("txt_hint_setting"));

        driver.act("click 长时间未回复提示语");
        assertTrue(driver.current() instanceof AutoActivateConverSettingAct);
        assertEquals("Still there? Ask us anything.", text("et_content"));
        driver.act("type et_content Are you still there?");
        driver.act("click btn_save");
        // Only the text was edited; time 3600 and isEnable 2 are sent as they stood.
        assertTrue(requests(), requests().contains("/app/auto/hint/set {\"imageUrl\":\"\",\"text\":\"Are you still there?\",\"time\":\"3600\",\"isEnable\":2}"));

        driver.act("click 接入时自动问候语");
        assertTrue(driver.current() instanceof AutoGreetingsMsgSettingAct);
        driver.act("click switchbtn");
        driver.act("click btn_save");
        assertFalse(requests().contains("/app/join/relpy/set"));
        // Only with text typed does the save post, with frequency 2.
        driver.act("type et_content Welcome!");
        driver.act("click btn_save");
        assertTrue(requests(), requests().contains("/app/join/relpy/set {\"imageUrl\":\"\",\"text\":\"Welcome!\",\"frequency\":\"2\",\"isEnable\":2}"));

        // Read from the index screen: the greeting save has closed its own screen by now.
        assertEquals("关闭", text("txt_dialog_setting"));
        driver.act("click 客服弹窗提醒");
        assertTrue(driver.current() instanceof KeFuDialogSettingAct);
        driver.act("click switchbtn");
        assertTrue(requests(), requests().contains("/app/cs/setStatus {\"enableCsPopup\":2}"));
        driver.act("back");   // the screen hands its switch back as its result, set in its finish()
        assertEquals("开启", text("txt_dialog_setting"));

        driver.act("click 自动回复");
        assertTrue(driver.current() instanceof AutoReplyAct);
        driver.act("click switchbtn");
        driver.act("type et_content We reply within the hour");
        driver.act("click btn_save");
        // Only the tail of the body is matched, from text on, so the fields ahead of it go
        // unchecked.
        assertTrue(requests(), requests().contains("\"text\":\"We reply within the hour\",\"frequency\":\"5\",\"isEnable\":2}"));

        driver.act("back");
        driver.act("back");
        driver.act("click 首页");
        driver.act("click 店铺中心");
        driver.act("click 打招呼");
        assertTrue(driver.current() instanceof SayHelloAct);
        assertTrue(driver.find("店铺招呼语").isShown());
        assertEquals("Welcome to Lin's Tea House", text("et_content"));
        driver.act("type et_content Welcome, tea lovers! Try our new oolong");
        // The typed text is 39 characters; the field keeps 30, so the counter reads 30/30 and the
        // saved text ends at "Try our n".
        assertEquals("30/30", text("txt_lenght"));
        driver.act("click btn_save");
        assertTrue(requests(), requests().contains("/app/org/greet/edit {") && requests().contains("Welcome, tea lovers! Try our n\""));
    }

    @Test
    public void theMiniProgramIsManagedAndItsEntrancesAndLabelsSaved() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click 小程序管理");
        assertEquals("审核成功", text("txt_audit_status"));
        assertEquals("（发现新版本2.4.0，建议立即提审）", text("tvMiniAppNewVersion"));
        // The shop name is read after the refresh, from the details it reloads.
        driver.act("click btn_refresh");
        assertEquals("Lin's Tea House Mini", text("txt_shopname"));
        driver.act("back");

        driver.act("click 首页");
        driver.act("click 店铺中心");
        // The other-functions list is addressed by item number, 6 here and 3 below, so a change to
        // its order changes which screen these steps reach.
        driver.act("item 6 rvOtherFunctions");
        assertTrue(driver.current() instanceof MmpFunctionSettingActivity);
        driver.act("click switchbtn");
        // A single switch tap posts the shop config with shippingAddressStatus 1.
        assertTrue(requests(), requests().contains("POST /app/shop/config/set {") && requests().contains("\"shippingAddressStatus\":1"));
        driver.act("back");

        driver.act("item 3 rvOtherFunctions");
        assertTrue(driver.current() instanceof ShopLabelsSettingsActivity);
        driver.act("click 7天无理由退货");
        driver.act("click 保存");
        // The ticked 7-day return label is sent as noReasonReturn 2.
        assertTrue(requests(), requests().contains("POST /app/shopGuaranteeLabel/updateByOrgId {") && requests().contains("\"noReasonReturn\":\"2\""));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopWithoutAMiniProgramIsOfferedToOpenOne() throws Exception {
        // The accountType 4 answer lasts only for the sign-in; the later steps run on the usual
        // answer.
        answering("app/weixin/user/login/getAccountStatus.json", "{\"accountType\":4,\"isAuthorized\":1}", this::signIn);
        driver.act("click 店铺中心");
        driver.act("click 打招呼");
        assertEquals("尚未开通小程序", text("tvTitle"));
        driver.act("click 立即开通");
        assertTrue(driver.current() instanceof OpenSmallProgramNowActivity);
        driver.act("click btnAutoRegister");
        assertTrue(driver.current() instanceof WebActivity);
        driver.act("back");
        driver.act("click 小程序认证");
        // The certification entry first signs in to the web side with the shop's account and
        // password, then opens the auth page for org 1001 with isapp 2.
        assertTrue(requests(), requests().contains("POST /html/login/in {\"password\":\"shop123456\",\"userName\":\"100100001\"}"));
        assertEquals("https://example.invalid/miniapp/auth?orgId=1001&isapp=2", RenewalJobs.webAddress(driver.current()));
    }

    @Test
    public void aGoodsMiniProgramPathAndCodeAreShown() throws Exception {
        signIn();
        driver.act("click 商品管理");
        // txt_more opens the goods row's menu, where 小程序路径 is found.
        driver.act("click txt_more");
        driver.act("click 小程序路径");
        assertTrue(driver.current() instanceof QrcodeMiniAppPathAct);
        // The goods id 503 posted here is the id that the shown path ends with.
        assertTrue(requests(), requests().contains("POST /app/org/goods/goodsQrCode {\"id\":\"503\""));
        assertEquals("subPackage/discover/pages/goods_detail_new/goods_detail?id=503", text("tv_app_path"));
        assertTrue(driver.find("img_qrcode").isShown());
    }

    @Test
    public void theCollectionCodeItsHistoryAndThePaySettings() throws Exception {
        signIn();
        driver.act("click btnCollectMoneyCode");
        assertTrue(driver.current() instanceof ShoukuanmaAct);
        assertEquals("Lin's Tea House", text("tv_name"));
        driver.act("click 二维码");
        assertTrue(driver.find("imgQrCode").isShown());
        driver.act("click 收款记录");
        assertTrue(driver.current() instanceof ReceiptsRecordAct);
        assertTrue(driver.find("Amy").isShown());
        driver.act("click 会员卡支付");
        // Ben shows only after the list is switched to 会员卡支付, as Amy is shown in the list first
        // opened.
        assertTrue(driver.find("Ben").isShown());
        driver.act("back");
        driver.act("back");

        driver.act("click 店铺中心");
        driver.act("item 1 rvOtherFunctions");
        assertTrue(driver.current() instanceof PayReceivablesSettingActivity);
        driver.act("click cbArriveShopPay");
        // Unticking pay-at-store is refused by toast, and the box stays checked, as the next check
        // shows.
        assertEquals("如需取消勾选，请先开通线上微信支付", ShadowToast.getTextOfLatestToast());
        assertTrue(((CompoundButton) driver.find("cbArriveShopPay")).isChecked());
        driver.act("click 保存");
        // The update's body is checked field by field, so the order of its fields does not matter.
        String update = RenewalJobs.request(requests(), "POST /app/shopConfig/update");
        assertTrue(requests(), update.contains("\"weixinPay\":1") && update.contains("\"cashOnDelivery\":2")
                && update.contains("\"payAtStore\":2") && update.contains("\"defaultPayMethod\":2"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatRebuiltOnARotationLeavesTheOldScreenOffTheBus() throws Exception {
        signIn();
        driver.act("click 消息");
        await(() -> shown("Amy"));
        driver.act("click Amy");
        ChatAct before = (ChatAct) driver.current();
        before.recreate();   // as on a rotation: destroyed without finish(), and the app starts again
        // Lets the recreation and the start that follows finish before the bus is checked.
        driver.settle();
        EventBus bus = EventBus.getDefault();
        // The destroyed screen must have left EventBus, or bus events would still reach it.
        assertFalse(bus.isRegistered(before));
        // The app starts again after the recreation, so Amy is tapped once more to reach a new
        // chat.
        driver.act("click Amy");
        // The new chat must be a different instance and registered, showing each new chat screen
        // joins the bus on its own.
        assertTrue(driver.current() != before && bus.isRegistered(driver.current()));
        assertTrue(driver.find("Is the oolong gift box in stock?").isShown());
    }
}
