/*
 * Keeps many TextViews counting down to their own end times on one shared RxJava interval timer.
 * addCountDown shows the first value at once, stamps the view with a CountDownTag under
 * R.id.TAG_COUNTDOWN_ID, records the pair in countDownViewMap, and starts the timer if none is
 * running. On each tick a worker thread formats the remaining time of each view whose current tag
 * still matches its map key and is attached, storing the text under R.id.TAG_FORMAT_TIME. The main
 * thread then writes that text, or drops the view and calls the listener's stop hook when the text
 * is empty. The subscription ends at ON_DESTROY of the given lifecycle, or through stop().
 */
package com.briralia.handshop.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 倒数计时
 */
public class CountdownHelper {

    /**
     * Lifecycle whose ON_DESTROY disposes the timer subscription.
     */
    Lifecycle lifecycle;
    /**
     * Tick spacing together with unit; the one-argument constructor uses one second.
     */
    long period;
    TimeUnit unit;
    /**
     * Handle of the running timer; null or disposed means addCountDown has to start a new one.
     */
    Disposable disposable;
    /**
     * Views being counted, keyed by the tag they were registered with. It is iterated on the io
     * thread while the main thread adds and removes entries, hence the concurrent map.
     */
    Map<CountDownTag, TextView> countDownViewMap = new ConcurrentHashMap<>();

    public CountdownHelper(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.period = 1L;
        this.unit = TimeUnit.SECONDS;
    }

    public CountdownHelper(Lifecycle lifecycle, long period, TimeUnit unit) {
        this.lifecycle = lifecycle;
        this.period = period;
        this.unit = unit;
    }

    /**
     * endMsTime is an absolute millisecond time compared with Config.serverTime(). For example, an
     * end 10000 ms after server time gives diffTime 10000, which is formatted and shown
     * immediately. A past end time or a null listener only clears the view's tag, and no text is
     * written.
     */
    public void addCountDown(TextView view, CountdownHelper.FormatListener formatListener, long endMsTime) {
        long diffTime = endMsTime - Config.serverTime();
        if (diffTime > 0l && formatListener != null) {
            ViewUtils.setHtmlText(view, formatListener.format(diffTime));
            CountdownHelper.CountDownTag tag = (CountdownHelper.CountDownTag) view.getTag(R.id.TAG_COUNTDOWN_ID);
            // A new tag and a new attach listener are built only when the view has no tag, counts
            // to a different end time, or was detached. Otherwise the existing registration is
            // kept and only its formatter is replaced.
            if (tag == null || tag.endMsTime != endMsTime || tag.isDetach) {
                CountDownTag countDownTagViewTarget = CountdownHelper.ViewTarget.buildTarget(endMsTime, view, formatListener);
                view.setTag(R.id.TAG_COUNTDOWN_ID, countDownTagViewTarget);
                countDownViewMap.put(countDownTagViewTarget, view);
            } else {
                tag.formatListener = formatListener;
            }

        } else {
            // With the tag cleared, the tick loop skips this view's old map entry because the
            // view's current tag no longer matches it.
            view.setTag(R.id.TAG_COUNTDOWN_ID, null);
        }

        // The timer starts only while something is registered and none is already running, so
        // repeated calls share one subscription.
        if (!countDownViewMap.isEmpty()) {
            if (disposable == null || disposable.isDisposed()) {
                start();
            }
        }

    }

    /**
     * Only the tag is removed; the map entry stays but is skipped on later ticks because the
     * view's current tag is null.
     */
    public void clear(TextView view) {
        view.setTag(R.id.TAG_COUNTDOWN_ID, null);
    }

    /**
     * countDownViewMap is left as is, so a later addCountDown restarts the timer with the
     * remaining entries.
     */
    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void start() {
        // An initial delay of 0 makes the first tick fire right away.
        Observable.interval(0, period, unit)
                .map(new Function<Long, List<TextView>>() {
                    @Override
                    public List<TextView> apply(Long aLong) throws Exception {
                        List<TextView> views = new ArrayList<>();
                        for (Map.Entry<CountdownHelper.CountDownTag, TextView> entry : countDownViewMap.entrySet()) {
                            TextView countDownView = entry.getValue();
                            // The view's tag is read again because a reused view may now carry a
                            // different tag than the one it was registered under.
                            CountdownHelper.CountDownTag currentTag = (CountdownHelper.CountDownTag) countDownView.getTag(R.id.TAG_COUNTDOWN_ID);
                            if (currentTag != null && !currentTag.isDetach) {
                                CountdownHelper.CountDownTag tag = entry.getKey();
                                // Matching goes through CountDownTag.equals, which compares only
                                // endMsTime.
                                if (tag.equals(currentTag)) {
                                    FormatListener formatListener = currentTag.formatListener;
                                    // The clock comes from the listener's serverTime, so a
                                    // subclass can supply its own time.
                                    long diffTime = currentTag.endMsTime - formatListener.serverTime();
                                    if (diffTime > 0l) {
                                        countDownView.setTag(R.id.TAG_FORMAT_TIME, formatListener.format(diffTime));
                                    } else {
                                        // An empty string marks the count as finished; onNext
                                        // treats it as the signal to unregister the view.
                                        countDownView.setTag(R.id.TAG_FORMAT_TIME, "");
                                    }
                                    views.add(countDownView);
                                }
                            }
                        }

                        return views;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<List<TextView>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept so stop() and addCountDown can tell whether the timer
                        // is running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<TextView> dataSet) {
                        // A tick with no live views ends the timer; the next addCountDown starts a
                        // fresh one.
                        if (DataUtil.listIsNull(dataSet)) {
                            disposable.dispose();
                            return;
                        }

                        Iterator<TextView> iterator = dataSet.iterator();
                        while (iterator.hasNext()) {
                            TextView countDownView = iterator.next();
                            String val = (String) countDownView.getTag(R.id.TAG_FORMAT_TIME);
                            // The tag is checked again on the main thread, since the view may have
                            // detached or been rebound after the worker pass.
                            CountDownTag tag = (CountDownTag) countDownView.getTag(R.id.TAG_COUNTDOWN_ID);
                            if (tag != null && !tag.isDetach) {
                                if (!TextUtils.isEmpty(val)) {
                                    ViewUtils.setHtmlText(countDownView, val);
                                } else {
                                    // For a finished view, it is removed from this tick's list and
                                    // from the map, then the listener's stop hook runs for it.
                                    iterator.remove();
                                    countDownViewMap.remove(tag);
                                    tag.formatListener.stop(countDownView);
                                }
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Turns remaining milliseconds into the text passed to ViewUtils.setHtmlText. format runs on
     * the io thread during ticks and on the caller's thread in addCountDown.
     */
    public static abstract class FormatListener {

        /**
         * Set only by the one-argument constructor, for subclasses to use.
         */
        protected String beforehandText;

        public FormatListener(String beforehandText) {
            this.beforehandText = beforehandText;
        }

        public FormatListener() {
        }

        protected long serverTime() {
            return Config.serverTime();
        }

        /**
         * Called on the main thread once a view's count has ended; it does nothing by default.
         */
        protected void stop(TextView view) {

        }

        /**
         * dt is in milliseconds and always greater than zero here. Returning an empty string ends
         * that view's countdown on the next main-thread pass.
         */
        protected abstract String format(long dt);

    }

    /**
     * A registration stored both as the view's tag and as the map key. isDetach is flipped by the
     * attach listener set up in ViewTarget.buildTarget.
     */
    static class CountDownTag {
        boolean isDetach;
        long endMsTime;
        FormatListener formatListener;

        CountDownTag(long endMsTime, FormatListener formatListener) {
            this.endMsTime = endMsTime;
            this.formatListener = formatListener;
        }

        /**
         * Only endMsTime is compared: two distinct tags with the same end time are equal, and the
         * tick loop relies on this when matching a view's current tag against its map key.
         */
        @Override
        public boolean equals(Object obj) {
            CountDownTag compareEntity = (CountDownTag) obj;
            if (obj == this)
                return true;

            if (compareEntity.endMsTime == this.endMsTime) {
                return true;
            }
            return false;
        }
    }

    /**
     * Builds tags and wires attach-state tracking into the view.
     */
    static class ViewTarget {

        long endMsTime;
        TextView countDownView;
        boolean isDetach;

        public static CountDownTag buildTarget(long endMsTime, TextView countDownView, FormatListener formatListener) {
            // Each call adds another listener. On every event the listener reads the view's tag at
            // that moment, so it updates whichever tag the view then holds, not only the one built
            // here.
            countDownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    CountDownTag tag = getCountDownTag(view);
                    if (tag != null) {
                        tag.isDetach = false;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    CountDownTag tag = getCountDownTag(view);
                    if (tag != null) {
                        tag.isDetach = true;
                    }
                }
            });

            return new CountDownTag(endMsTime, formatListener);
        }

        /**
         * Returns null when the tag slot is empty or holds another type.
         */
        private static CountDownTag getCountDownTag(View view) {
            Object tag = view.getTag(R.id.TAG_COUNTDOWN_ID);
            if (tag != null && tag instanceof CountDownTag) {
                return (CountDownTag) tag;
            }
            return null;
        }

    }

}
