/*
 * Checks the course screens through the UI driver against the "renewal" server data. An owner with
 * an inactive course activates it by code, name and phone. A course is rated with stars and a
 * comment. The help centre opens an article list and then a notice page. Each test checks which
 * screen is current and reads the sent request back from the server log with RenewalJobs.request.
 */
package com.briralia.handshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.briralia.handshop.activity.ActivateCourseActivity;
import com.briralia.handshop.activity.ArticleListActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.activity.YamCourseActivity;
import com.briralia.handshop.activity.YamCourseQrcodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Courses: activating a course code, rating a course, the help centre's article lists and a notice page.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenewalCourseJobTest extends JobTestBase {
    @BeforeClass
    public static void start() throws IOException {
        startServer("renewal");
    }

    /** The course server's answer (one file answers every course.php call). */
    private static void courseAnswer(String json) throws IOException {
        // The file is not restored after a test, so each test that reaches a course screen writes
        // its own answer first.
        Files.write(new File(data, "php/api/common/course.php.json").toPath(),
                ("{\"code\":0,\"msg\":\"\",\"currentTimes\":1765951200000,\"data\":" + json + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void anOwnerWithAnInactiveCourseActivatesItWithContactAndCode() throws Exception {
        // Status 0 marks the course as inactive. Login then leads to the activation screen with
        // class_code already filled in.
        courseAnswer("{\"status\":0,\"class_code\":\"YK2025\"}");
        toLoginTypes();
        logIn("shop123456");
        assertTrue(driver.current() instanceof ActivateCourseActivity);
        assertEquals("YK2025", ((TextView) driver.find("etCourseCode")).getText().toString());
        driver.act("type etName Lin");
        driver.act("type etPhone 13800000000");
        driver.act("click btnActivate");
        assertTrue(driver.current() instanceof YamCourseQrcodeActivity);
        // RenewalJobs.request returns the last log line whose path is followed by a space, so this
        // reads the most recent activation call.
        String activation = RenewalJobs.request(requests(), "/course.php?m=codeActivation");
        assertTrue(activation, activation.contains("\"class_code\":\"YK2025\"") && activation.contains("\"link_man\":\"Lin\"")
                && activation.contains("\"link_phone\":\"13800000000\""));
    }

    @Test
    public void aCourseIsRatedWithStarsAndAComment() throws Exception {
        // Status 1 with a score of 0 makes the member centre open the course page rather than
        // activation.
        courseAnswer("{\"status\":1,\"title\":\"开店第一课\",\"alias\":\"三步开好店\",\"cover\":\"\",\"score\":0,\"content\":\"\"}");
        signIn();
        driver.act("click 我的");
        driver.act("click layoutOperateCourse");
        assertTrue(driver.current() instanceof YamCourseActivity);
        driver.find("开店第一课");
        // Submit stays disabled until a star is chosen.
        assertTrue(!driver.find("submit").isEnabled());
        driver.act("click ivStar4");
        driver.act("type editEvaluate 讲得清楚");
        driver.act("click submit");
        String rating = RenewalJobs.request(requests(), "/course.php?m=classEvaluate");
        // Tapping the fourth star sends the score as the string "4", not as a number.
        assertTrue(rating, rating.contains("\"score\":\"4\"") && rating.contains("\"content\":\"讲得清楚\""));
        // A successful rating closes the course page and returns to the main screen.
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void theHelpCentreOpensAnArticleListAndANoticePage() throws Exception {
        signIn();
        driver.act("click 我的");
        driver.act("click layoutHelpCenter");
        assertTrue(driver.current() instanceof SystemMessageActivity);
        driver.act("click 新手入门");
        assertTrue(driver.current() instanceof ArticleListActivity);
        assertEquals("新手入门", ((TextView) driver.find("txt_title")).getText().toString());
        assertTrue(RenewalJobs.request(requests(), "/app/notice/query").contains("5"));
        driver.act("click Year-end delivery times");
        assertTrue(driver.current() instanceof WebActivity);
        // The article link is built from the server setting's root, so it follows whichever server
        // the tests start.
        assertEquals(System.getProperty(Config.SERVER_SETTING) + "h5/minjie/fast.html#/articleInfo?id=71", RenewalJobs.webAddress(driver.current()));
    }

}
