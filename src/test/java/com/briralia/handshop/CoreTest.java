/*
 * Checks the app's core helpers under Robolectric with a bare Application: account and personnel
 * state kept by AccountHelper, server addresses built by Config, the envelope check in
 * HttpResultFunc, and the money, time, text, URL and emoji helpers. setUp initialises PreferUtil
 * and then AccountHelper before each test. Tests call AccountHelper.init again to read back what
 * was stored, as after a restart. The server property is cleared after each test, so one test's
 * address cannot leak into the next.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.text.SpannableStringBuilder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.staff.PersonnelInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.FormValidationUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.UrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

// A plain Application: these parts are set up by hand, as HandshopApplication.onCreate does.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTest {
    /**
     * Robolectric's application, used as the context for every init call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PreferUtil.getInstance().init(app);
        AccountHelper.init(app);
    }

    @After
    public void clearSetting() {
        System.clearProperty(com.briralia.handshop.Config.SERVER_SETTING);
    }

    @Test
    public void signInIsKeptAcrossARestartAndExitLoginClearsIt() {
        // Set before sign-in, so the end of the test can show that exitLogin leaves the auto-fill
        // user name alone.
        PreferUtil.getInstance().setAutoFillUserName("13800000000");
        User login = new User();
        login.setToken("tok-1");
        login.setUserId(42);
        login.setAccount("4200001");
        AccountHelper.updateUserCache(login);
        // Caching the login answer alone leaves isLogin false; it turns true only after the shop
        // info is merged and init reloads.
        assertFalse(AccountHelper.isLogin());

        // The shop info from orgInfo carries neither token nor user id: both are kept.
        User shop = new User();
        shop.setOrgId(7);
        shop.setOrgName("My shop");
        // The merge copies the token and account from the cached login into the shop object passed
        // in, as the next two assertions check on shop itself.
        AccountHelper.initLoginUserCache(shop);
        assertEquals("tok-1", shop.getToken());
        assertEquals("4200001", shop.getAccount());

        // Re-init reads the merged user back, so user id 42, the shop name and the token all come
        // from storage.
        AccountHelper.init(app);
        assertTrue(AccountHelper.isLogin());
        assertEquals(42, AccountHelper.getUserId());
        assertEquals("My shop", AccountHelper.getUser().getOrgName());
        assertEquals("tok-1", AccountHelper.getToken());

        // exitLogin followed by init gives no login and user id 0, while the auto-fill name stays.
        AccountHelper.exitLogin();
        AccountHelper.init(app);
        assertFalse(AccountHelper.isLogin());
        assertEquals(0, AccountHelper.getUserId());
        assertEquals("13800000000", PreferUtil.getInstance().getAutoFillUserName());
    }

    @Test
    public void staffFlagsAndTheSelectedShopFollowThePersonnelInfoAcrossARestart() {
        // With no personnel info stored, the account is not a staff client.
        assertFalse(AccountHelper.isStaffClient());
        // Grade 2 with a parent org counts as a distributor but not as staff; grade 1, set further
        // down, makes isStaff true.
        AccountHelper.updatePersonnelInfo(JacksonUtil.readValue(
                "{\"grade\":2,\"parentOrgInfo\":{\"id\":5,\"orgName\":\"A\"}}", PersonnelInfo.class));
        // The selected shop takes the place of the parent org, so after re-init the parent id is
        // 6, not 5.
        AccountHelper.updateSelectShop(JacksonUtil.readValue("{\"id\":6,\"orgName\":\"B\"}", PersonnelInfo.ParentOrgInfoBean.class));
        AccountHelper.init(app);
        assertTrue(AccountHelper.isStaffClient());
        assertTrue(AccountHelper.isDistributor());
        assertFalse(AccountHelper.isStaff());
        assertEquals(6, AccountHelper.getPersonnelInfo().getParentOrgInfo().getId());
        AccountHelper.getPersonnelInfo().setGrade(1);
        assertTrue(AccountHelper.isStaff());
        AccountHelper.exitLogin();
        // exitLogin drops the personnel info as well.
        assertNull(AccountHelper.getPersonnelInfo());
    }

    @Test
    public void everyServerAddressComesFromTheOneSetting() {
        com.briralia.handshop.Config.init(app);
        // Without the property, the manifest's meta-data is used.
        assertEquals("http://127.0.0.1:8080/", com.briralia.handshop.Config.dataBaseUrl);

        System.setProperty(com.briralia.handshop.Config.SERVER_SETTING, "http://127.0.0.1:5000");
        com.briralia.handshop.Config.init(app);
        assertEquals("http://127.0.0.1:5000/", com.briralia.handshop.Config.dataBaseUrl);
        // Each derived address is checked only by its prefix, so any path after the base is left
        // free.
        assertTrue(com.briralia.handshop.Config.ossBaseUrl.startsWith("http://127.0.0.1:5000/"));
        assertTrue(com.briralia.handshop.Config.h5RootUrl.startsWith("http://127.0.0.1:5000/"));
        assertTrue(com.briralia.handshop.Config.phpServer.startsWith("http://127.0.0.1:5000/"));
        assertTrue(com.briralia.handshop.Config.push_hand.startsWith("http://127.0.0.1:5000/"));
    }

    @Test
    public void theEnvelopePassesCodeZeroAndTurnsOtherCodesIntoErrors() throws Exception {
        // A plain ObjectMapper parses the envelope; the unknown extra field must not make it fail.
        ObjectMapper mapper = new ObjectMapper();
        // The server clock is put one minute ahead. After the envelope passes, Config.serverTime
        // must run more than 50 seconds ahead of the device, which leaves 10 seconds for the
        // test's own running time.
        long serverTime = System.currentTimeMillis() + 60_000;
        HttpResult<String> ok = mapper.readValue("{\"code\":0,\"msg\":\"\",\"currentTimes\":" + serverTime
                + ",\"data\":\"hello\",\"extra\":1}", new TypeReference<HttpResult<String>>() { });
        // Code 0 unwraps to the data value.
        Data<String> data = new HttpResultFunc<String>().apply(ok);
        assertEquals("hello", data.getData());
        assertTrue(com.briralia.handshop.Config.serverTime() - System.currentTimeMillis() > 50_000);

        // This envelope has neither data nor currentTimes and still parses; its nonzero code must
        // come back as an AppException that carries both the code and the message.
        HttpResult<String> failed = mapper.readValue("{\"code\":100020,\"msg\":\"no shop\"}",
                new TypeReference<HttpResult<String>>() { });
        try {
            new HttpResultFunc<String>().apply(failed);
            // Reached only if apply returns instead of throwing.
            fail();
        } catch (AppException e) {
            assertEquals(100020, e.getResult());
            assertEquals("no shop", e.getErrorMsg());
        }
    }

    @Test
    public void moneyAndPercentRules() {
        // 1234 cents become 12.34; BigDecimal equals also compares the scale, so the result must
        // have two places.
        assertEquals(new BigDecimal("12.34"), BigDecimalUtil.changeF2Y(1234));
        // 5 of 20 as a percentage at two places is 25.00, again with the scale checked.
        assertEquals(new BigDecimal("25.00"), BigDecimalUtil.getPercent(new BigDecimal(5), new BigDecimal(20), 2));
        // A zero base gives zero instead of a division error.
        assertEquals(0, BigDecimalUtil.getPercent(BigDecimal.ONE, BigDecimal.ZERO, 2).signum());
        // 85 percent of 200.00 is 170; compareTo leaves the scale of the result free.
        assertEquals(0, new BigDecimal("170").compareTo(BigDecimalUtil.getPercentValue(new BigDecimal("200.00"), 85)));
        // Trailing zeros are dropped and the integer digits kept: 10.00 must print as 10.
        assertEquals("10", BigDecimalUtil.trim(new BigDecimal("10.00")).toString());
        // 100.00 × 0.06 = 6.0000, formatted to two places as 6.00.
        assertEquals("6.00", BigDecimalUtil.toString(BigDecimalUtil.multiply("100.00", "0.06"), 2));
        // 85 / 10 at one decimal place is 8.5.
        assertEquals("8.5", BigDecimalUtil.divide("85", "10", 1).toString());
    }

    @Test
    public void aCountdownOfDaysStillShowsItsHours() {
        // 86,400,000 ms is one day and 300,000 ms is five minutes, so the day count is followed by
        // a full 00:05:00. 125,000 ms, two minutes and five seconds, shows as 02:05 with no hour
        // part.
        assertEquals("1天 00:05:00", TimeUtil.countDown(86_400_000L + 5 * 60_000L));
        assertEquals("02:05", TimeUtil.countDown(125_000L));
    }

    @Test
    public void textRules() {
        // The digest of "123456" is expected as 32 lowercase hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.GetMD5Code("123456"));
        // Eleven digits pass, while ten digits and the empty string fail.
        assertTrue(FormValidationUtil.checkPhoneNumber("13812345678"));
        assertFalse(FormValidationUtil.checkPhoneNumber("1381234567"));
        assertFalse(FormValidationUtil.checkPhoneNumber(""));

        // Parameters after the ? inside the # fragment are still parsed, and the percent-encoded
        // value comes back decoded as UTF-8 text.
        UrlUtil.UrlEntity entity = UrlUtil.parse("http://h/oneClickAuth/attention.html#/transferPage?appid=a&orgId=15&name=%E5%BA%97");
        assertEquals("15", entity.params.get("orgId"));
        assertEquals("店", entity.params.get("name"));
        // A URL with no query gives an empty map rather than null.
        assertTrue(UrlUtil.parse("http://h/p").params.isEmpty());

        EmojiFilter filter = new EmojiFilter("");
        // Under the InputFilter contract, input holding an emoji surrogate pair is replaced as a
        // whole by empty text, the letter included. Input with none returns null, which keeps the
        // typed text unchanged.
        assertEquals("", filter.filter("a\uD83D\uDE00", 0, 3, new SpannableStringBuilder(), 0, 0).toString());
        assertNull(filter.filter("店名", 0, 2, new SpannableStringBuilder(), 0, 0));
    }
}
