/*
 * Polls the server every five seconds for a shop-move task and posts the service's single
 * MoveShopStatusInfo on EventBus whenever its status changes. A start intent carrying the
 * startPollQuery extra sets status 1 and begins polling. A server status of 2 stores the task
 * data, sets status 2 and stops. A server status of 3, an unsuccessful or empty response, or a
 * stream error sets status 3 and stops. Polling pauses when the app goes to the background and
 * resumes on foreground only while status is still 1; an operation event with code 4 resets status
 * to 0 and stops the service.
 */
package com.briralia.handshop.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.MoveShopOperationEvent;
import com.briralia.handshop.modle.MoveShopStatusInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackgroundMoveService extends Service {
    public static final String EXTRA_START_POLL_QUERY = "startPollQuery";

    /**
     * The same object is posted every time, so subscribers hold a shared instance whose status can
     * change after delivery.
     */
    private MoveShopStatusInfo moveShopTaskStatus = new MoveShopStatusInfo(0);
    /**
     * Non-null and not disposed exactly while polling is running; isPollQuery relies on this.
     */
    private Disposable pollQueryDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy so the bus does not keep delivering to a
        // destroyed service.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored, and a repeated start while polling is already running neither
        // resets the status nor starts a second timer.
        if (intent != null && intent.getBooleanExtra(EXTRA_START_POLL_QUERY, false) && !isPollQuery()) {
            moveShopTaskStatus.setMoveStatus(1);
            postCurrentStatusEvent();
            startPollQueryResult();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startPollQueryResult() {
        // Disposes any earlier subscription so at most one timer is ever active.
        stopPollQuery();

        // The interval fires at once and then every five seconds; flatMap issues one request per
        // tick, so a request slower than five seconds can overlap the next. Results arrive on the
        // main thread, where status changes and EventBus posts happen.
        pollQueryDisposable = Observable.interval(0, 5, TimeUnit.SECONDS, Schedulers.io())
            .flatMap(l -> HttpApiService.api.queryMoveTask())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> {
                    // A bad or empty response ends polling as a failure on the spot instead of
                    // waiting for the next tick.
                    if (!result.isSuccess() || result.getData() == null) {
                        setMoveTaskFailed();
                        Log.i("BMS", "-------->shop moving：" + new Gson().toJson(result));
                        return;
                    }

                    // Any other server status leaves the local status at 1 and polling continues.
                    switch (result.getData().getStatus()) {
                        case 2:
                            moveShopTaskStatus.setMoveStatus(2);
                            moveShopTaskStatus.setMoveTaskInfo(result.getData());
                            postCurrentStatusEvent();

                            // Stopping after the post means subscribers see status 2 before the
                            // timer is released.
                            stopPollQuery();
                            break;
                        case 3:
                            setMoveTaskFailed();
                            break;
                    }
                },
                e -> {
                    // An error ends the stream anyway; setMoveTaskFailed also posts status 3 and
                    // clears the field so isPollQuery turns false.
                    e.printStackTrace();
                    setMoveTaskFailed();
                }
            );
    }

    private void setMoveTaskFailed() {
        moveShopTaskStatus.setMoveStatus(3);
        postCurrentStatusEvent();

        stopPollQuery();
    }

    private boolean isPollQuery() {
        return pollQueryDisposable != null && !pollQueryDisposable.isDisposed();
    }

    private void stopPollQuery() {
        if (pollQueryDisposable != null && !pollQueryDisposable.isDisposed()) {
            pollQueryDisposable.dispose();
            // Nulling the field lets isPollQuery report false and lets a later start create a
            // fresh subscription.
            pollQueryDisposable = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only as a started service.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStateChanged(String event) {
        switch (event) {
            case HandshopApplication.BROADCAST_FOREGROUND:
                // Only a task still at status 1 is resumed; a finished or failed task is not
                // polled again.
                if (!isPollQuery() && moveShopTaskStatus != null && moveShopTaskStatus.getMoveStatus() == 1) {
                    Log.i("yam", "----> app foreground,start poll query");
                    startPollQueryResult();
                }
                break;
            case HandshopApplication.BROADCAST_BACKGROUND:
                if (isPollQuery()) {
                    Log.i("yam", "----> app background,stop poll query");
                    // The status stays 1 here, which is what lets the foreground branch resume
                    // polling.
                    stopPollQuery();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperation(MoveShopOperationEvent event) {
        // Other operation codes are ignored, and the reset to 0 is not posted to subscribers.
        if (event.getOperation() == 4) {
            moveShopTaskStatus.setMoveStatus(0);
            stopSelf();
        }
    }

    private void postCurrentStatusEvent() {
        EventBus.getDefault().post(moveShopTaskStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing before unregistering stops further result callbacks from posting to the bus
        // after the service is gone.
        stopPollQuery();
        EventBus.getDefault().unregister(this);
    }
}
