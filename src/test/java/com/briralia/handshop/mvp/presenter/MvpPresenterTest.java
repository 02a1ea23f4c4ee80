/*
 * Each test binds a presenter to one RecordingView, queues a canned response envelope on the
 * server that HttpApiService points at, calls the presenter, then reads what the view recorded.
 * RxJava's io and Android main-thread schedulers are replaced with trampoline, so each request and
 * its view callback finish on the calling thread before the presenter call returns. That lets the
 * assertions follow the call directly with no waiting.
 */
package com.briralia.handshop.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.modle.Res.OrderInfoData;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.mvp.contract.RefundContract;
import com.briralia.handshop.mvp.contract.RefundManagerContract;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Presenters against a MockWebServer answer: what they send, and what they report to the view on
 * success and on failure.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpPresenterTest {

    private MockWebServer server;
    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        // With trampoline, subscribeOn(io) and observeOn(main) run inline; without it the view's
        // fields would be read before the response arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new MockWebServer();
        server.start();
        // Runs before each test, pointing the API client at that test's fresh server URL.
        HttpApiService.init(server.url("/").toString());
        // setup() brings the activity up to resumed, and the view hands out that activity as its
        // context and lifecycle.
        view = new RecordingView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Resets both plugins so the trampoline hooks don't carry over into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void answer(String data) {
        // Wraps the data in the envelope the client expects, with code 0 marking success. The data
        // text is inserted as is, so it must be valid JSON such as null or an array.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"currentTimes\":0,\"data\":" + data + "}"));
    }

    private void refuse() {
        // A failing envelope: code 500 with a message and null data.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"refused\",\"currentTimes\":0,\"data\":null}"));
    }

    @Test
    public void refundSendsTheCauseAsApplyReasonAndReportsOnlySuccess() throws Exception {
        RefundPresenter presenter = new RefundPresenter();
        presenter.takeView(view);

        answer("null");
        presenter.orderRefund(BigDecimal.TEN, "其他原因", "NO1", "late");
        RecordedRequest request = server.takeRequest();
        assertEquals("/app/order/refund", request.getPath());
        // The cause 其他原因 must go out as applyReason "3", not as its text.
        assertTrue(request.getBody().readUtf8().contains("\"applyReason\":\"3\""));
        assertEquals(1, view.handled);

        refuse();
        presenter.refundHandler(BigDecimal.TEN, "NO1", "no stock", 1);
        // A refused refund-handling call leaves the count at 1, so handlerSuccess is reported only
        // on success.
        assertEquals(1, view.handled);
    }

    @Test
    public void refundTabsCarryTheCountOfTheirStatus() {
        RefundManagerPresenter presenter = new RefundManagerPresenter();
        presenter.takeView(view);

        answer("[{\"refundStatus\":1,\"count\":2},{\"refundStatus\":14,\"count\":1}]");
        presenter.refundStatusStatistics();

        // Status 1 with count 2 becomes 待处理(2), and status 14 with count 1 becomes 退款失败(1). 已退款
        // has no entry in the answer, so it shows its bare name.
        assertEquals(Arrays.asList("待处理(2)", "已退款", "退款失败(1)"), view.tabs);
    }

    @Test
    public void activityListReportsThePageOrTheFailure() {
        BargainListPresenter presenter = new BargainListPresenter(1);
        presenter.takeView(view);

        answer("[{\"id\":7}]");
        presenter.loadData(1);
        // The first row of the page must be a BargainModel carrying id 7 from the JSON.
        assertEquals(7L, ((BargainModel) view.page.get(0)).getId());

        refuse();
        presenter.loadData(2);
        // A refused page load reports refreshingFail exactly once.
        assertEquals(1, view.failed);
    }

    /**
     * Records only what the tests read: counters for success and failure, plus the last page and
     * tab list. getDataObserver returns null, and the other callbacks do nothing.
     */
    static class RecordingView implements ListViewContract.View, RefundContract.View, RefundManagerContract.View {
        final FragmentActivity activity;
        int handled;
        int failed;
        List page;
        List<String> tabs;

        RecordingView(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public Context getContext() {
            return activity;
        }

        @Override
        public Lifecycle getLifecycle() {
            return activity.getLifecycle();
        }

        @Override
        public void handlerSuccess() {
            handled++;
        }

        @Override
        public void initOrderValue(OrderInfoData data) {
        }

        @Override
        public void refreshingStatusStatistics(List<String> status) {
            tabs = status;
        }

        @Override
        public void refreshing(List data) {
            page = data;
        }

        @Override
        public void refreshing(List data, RefreshState state) {
            page = data;
        }

        @Override
        public void refreshingFail() {
            failed++;
        }

        @Override
        public void autoRefresh() {
        }

        @Override
        public RequestObserver getDataObserver() {
            return null;
        }

        @Override
        public void onLoadComplete() {
        }

        @Override
        public void onLoadDataEmpty() {
        }

        @Override
        public void onLoadDataFail() {
        }
    }
}
