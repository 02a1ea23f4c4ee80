/*
 * Shows a waiting screen while a clone job on the server is polled until it reaches a final state.
 * initView picks a label list from the account edition and a stored clone type, then starts
 * polling every 3 seconds and starts a ring and wave animation. During that animation a label
 * TextView is added every 300 ms at one of six spots and flies into the circle. When the polled
 * state leaves 1, finishAnimation waits until at least 6000 ms of animation have passed, stops the
 * wave and finishes the circle, whose end listener opens the success or failure page. The shared
 * isRunning flag gates label spawning, finishing and restarting across the timers and lifecycle
 * callbacks.
 */
package com.briralia.handshop.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.MCircleProgressView;
import com.briralia.handshop.view.WaveView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CloningActivity extends BasicAct {
    @BindView(R.id.layoutCloneInfo)
    ViewGroup layoutCloneInfo;
    @BindView(R.id.waveView)
    WaveView mWaveView;
    @BindView(R.id.mCircleProgressView)
    MCircleProgressView mCircleProgressView;
    @BindView(R.id.ivStartIcon)
    View ivStartIcon;
    @BindView(R.id.ivCloneFinish)
    View ivCloneFinish;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.layoutContent)
    View layoutContent;
    /**
     * Labels cycled by the 300 ms ticker: tick n shows titles[n % length], so with 6 labels tick 7
     * shows titles[1].
     */
    String[] titles;
    private int id;
    /**
     * 是否播放动画
     */
    private boolean isRunning;

    /**
     * Minimum milliseconds between startTime and the finish animation, so a result that arrives
     * quickly still shows the full animation.
     */
    final int minAnimationTime = 6000;

    /**
     * 开始播放动画的时间
     */
    private long startTime;

    /**
     * True only when the polled state is 2; it is read later by the circle end listener and by
     * startCloneFinishActivity to choose the result page.
     */
    private boolean isSuccess;

    @Override
    protected int layoutId() {
        return R.layout.activity_cloning;
    }

    @Override
    protected void initView() {

        // The id defaults to -1 when no extra is given; it is stored as a string under CLONE_ID
        // while this screen runs and reset to empty in startCloneFinishActivity.
        id = getIntent().getIntExtra("id", -1);
        PreferUtil.getInstance().putString("CLONE_ID", id + "");
        // Integer.valueOf throws on a non-numeric stored value. The default "-1" is not 1, so a
        // missing clone type selects the longer list.
        int cloneType = Integer.valueOf(PreferUtil.getInstance().getString("clone_type", "-1"));
        // Basic edition gets 3 or 5 labels, other accounts get 6 or 10; cloneType 1 selects the
        // shorter list in each case.
        if (AccountHelper.getUser().isBasicEdition()) {
            if (cloneType == 1) {
                titles = new String[]{"首页", "底部导航", "我的自定义页面"};
            } else {
                titles = new String[]{"首页", "底部导航", "我的自定义页面", "动态", "商品",};
            }
        } else {
            if (cloneType == 1) {
                titles = new String[]{"聚合主页", "底部导航", "我的模板库", "图标导航", "我的自定义页面", "商城页"};
            } else {
                titles = new String[]{"聚合主页", "底部导航", "我的模板库", "图标导航","我的自定义页面", "商城页", "动态", "商品", "我的模板库", "预约服务"};
            }
        }
        // onSubscribe keeps the polling Disposable in disposableTimer so it can be cancelled once
        // a final state arrives and again in onDestroy.
        createCyclicQueryRequest(id)
                .subscribe(new RequestObserver<JsonNode>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposableTimer = d;
                    }

                    @Override
                    public void onSucceed(JsonNode result) {
                        // The response body is parsed as an integer and null counts as 0. State 1
                        // keeps polling; any other state ends the wait, with 2 meaning success and
                        // everything else failure.
                        int state = result != null ? Integer.valueOf(result.toString()) : 0;
                        if (state != 1) {
                            isSuccess = state == 2;
                            if (isSuccess) {
                                tvTips.setText("完成最后一步，全新小程序触手可得~");
                            }
                            // Polling is cancelled only while the animation is running. Otherwise
                            // the subscription stays alive, and a later poll result calls
                            // finishAnimation again.
                            if (isRunning && disposableTimer != null) {
                                disposableTimer.dispose();
                            }
                            finishAnimation();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isSuccess = false;
                        finishAnimation();
                    }
                });
        // Runs after the circle's finish animation. On success the finish icon pops in and then
        // opens the finish page; on failure the failure page opens at once.
        mCircleProgressView.addCircleAnimatorEndListner(() -> {
            if (isSuccess) {
                showFinishIcon(ivCloneFinish);
            } else {
                startCloneFinishActivity();
            }
        });
        // Started after the polling subscription and the end listener are attached, so a result
        // can never arrive before the listener exists.
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentForImageView(this, 0, layoutContent);
        // After onStop cleared isRunning, this sets it back; on the first resume start() has
        // already set it, so nothing happens.
        restartAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAnimation();
    }

    /**
     * Only flips the flag back after 200 ms. The 300 ms ticker from start() is still running, so
     * new labels resume on its next tick.
     */
    private void restartAnimation() {
        if (!isRunning) {
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
                @Override
                protected void fire(Long mLong) {
                    isRunning = true;
                }
            });
        }
    }

    private void stopAnimation() {
        isRunning = false;
        // Walks the children backwards so each removal does not shift the indices still to be
        // visited; only the flying label TextViews are removed.
        for (int i = layoutCloneInfo.getChildCount() - 1; i >= 0; i--) {
            View child = layoutCloneInfo.getChildAt(i);
            if (child instanceof TextView) {
                layoutCloneInfo.removeView(layoutCloneInfo.getChildAt(i));
            }
        }
    }

    /**
     * 开始动画
     */
    private void start() {
        // The guard makes sure only one animation chain is built, because isRunning is set before
        // the first delay fires.
        if (!isRunning) {
            isRunning = true;
            // First step after 200 ms: hide the start icon, load the circle and start a 5 s wave
            // growing from 80 dp to 160 dp radius.
            Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).flatMap(new Function<Long, ObservableSource<Long>>() {
                @Override
                public ObservableSource<Long> apply(Long aLong) throws Exception {
                    ViewUtils.setGone(ivStartIcon);
                    mCircleProgressView.loadCircle(DesityUtil.getDpValue(80));
                    mWaveView.setInitialRadius(DesityUtil.getDpValue(80));
                    mWaveView.setMaxRadius(DesityUtil.getDpValue(80 * 2));
                    mWaveView.setDuration(5000);
                    mWaveView.setStyle(Paint.Style.FILL);
                    mWaveView.setColor(0x05ccccff);
                    mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                    mWaveView.start();
                    return Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
                }
            }).flatMap(new Function<Long, ObservableSource<Long>>() {
                // Second step after another 200 ms: record startTime for finishAnimation, then
                // emit a tick every 300 ms.
                @Override
                public ObservableSource<Long> apply(Long aLong) throws Exception {
                    startTime = System.currentTimeMillis();
                    int interval = 300;
                    return Observable.interval(interval, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
                }
            }).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Long>() {
                @Override
                protected void fire(Long mLong) {
                    int index = (int) (mLong % titles.length);
                    if (isRunning) {
                        startTextAnimation(titles[index], mLong);
                    }
                }
            });
        }

    }

    private void finishAnimation() {
        // Returns when the animation is not running, for example after onStop; a later poll result
        // then retries.
        if (!isRunning) {
            return;
        }
        long usedTime = System.currentTimeMillis() - startTime;
        // For example, usedTime 2500 gives a 3500 ms delay, while usedTime 8000 gives 0.
        long finishDelayTime = (usedTime >= minAnimationTime) ? 0 : minAnimationTime - usedTime;
        Observable.timer(finishDelayTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).flatMap(new Function<Long, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(Long aLong) throws Exception {
                // Clearing the flag first stops new labels. The extra 250 ms lets the wave settle
                // before finish(isSuccess) triggers the circle end listener.
                isRunning = false;
                mWaveView.stop();
                return Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
            }
        }).subscribe(new BaseObserver<Long>() {
            @Override
            protected void fire(Long mLong) {
                mCircleProgressView.finish(isSuccess);
            }
        });
    }

    /**
     * 开始动画
     */
    private void startTextAnimation(String textTitle, long mLong) {
        //创建控件
        TextView textView = new TextView(this);
        textView.setText(textTitle);
        textView.setTextSize(DesityUtil.getSpValue(14));
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The slot is tick % 6, so consecutive labels rotate around centerView; for example, tick
        // 7 gives slot 1, above it on the right.
        int orientation = (int) (mLong % 6);
        switch (orientation) {
            case 0:
                params.addRule(RelativeLayout.ABOVE, R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DesityUtil.getDpValue(20), 0, 0, DesityUtil.getDpValue(50));
                break;
            case 1:
                params.addRule(RelativeLayout.ABOVE, R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, DesityUtil.getDpValue(20), DesityUtil.getDpValue(10));
                break;
            case 2:
                params.addRule(RelativeLayout.BELOW, R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DesityUtil.getDpValue(15), 0, 0, 0);
                break;
            case 3:
                params.addRule(RelativeLayout.BELOW, R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(DesityUtil.getDpValue(10), DesityUtil.getDpValue(20), 0, 0);
                break;
            case 4:
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DesityUtil.getDpValue(20), 0, 0, DesityUtil.getDpValue(20));
                break;
            case 5:
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, DesityUtil.getDpValue(20), DesityUtil.getDpValue(20), 0);
                break;
        }
        textView.setTag(orientation);
        textView.setLayoutParams(params);
        layoutCloneInfo.addView(textView);


        // The 100 ms delay gives the new view time to be laid out, so its screen position and size
        // are real when the offset is measured.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            protected void fire(Long mLong) {
                //判断没有没消失
                if (CloningActivity.checkIsVisible(CloningActivity.this, textView)) {
                    //获取textview坐标位置
                    int textViewPosition[] = new int[2];
                    textView.getLocationOnScreen(textViewPosition);

                    int targetPosition[] = new int[2];
                    mCircleProgressView.getLocationOnScreen(targetPosition);

                    int offsetX = 0;
                    int offsetY = 0;

                    // The corner difference moves the label's top-left onto the circle's top-left,
                    // and the half-size difference then centres it. For example, circle at
                    // (400,800) 200 px wide and label at (100,500) 80 px wide gives offsetX 300 +
                    // 60 = 360.
                    offsetX += targetPosition[0] - textViewPosition[0];
                    offsetY += targetPosition[1] - textViewPosition[1];

                    offsetX += (mCircleProgressView.getWidth() - textView.getWidth()) / 2;
                    offsetY += (mCircleProgressView.getHeight() - textView.getHeight()) / 2;

                    startAnimation(textView, offsetX, offsetY);
                }
            }
        });
    }

    /**
     * Scales and fades the icon in from zero over 500 ms. When the alpha animator ends, the
     * matching result page opens.
     */
    private void showFinishIcon(View finishIcon) {
        ViewUtils.setVisible(ivCloneFinish);
        AnimatorSet axs = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(finishIcon, "scaleX", 0f, 1f);
        animator1.setRepeatCount(0);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(finishIcon, "scaleY", 0f, 1f);
        animator2.setRepeatCount(0);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(finishIcon, "alpha", 0f, 1f);

        axs.play(animator1).with(animator2).with(animator3);
        axs.setDuration(500);
        axs.start();
        animator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startCloneFinishActivity();
            }
        });
    }

    /**
     * Over 1200 ms the label shrinks to 0.3 scale, fades to 0.3 alpha and moves by the offset onto
     * the circle centre.
     */
    private void startAnimation(View view, int offsetX, int offsetY) {
        AnimatorSet axs = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f);
        animator1.setRepeatCount(0);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f);
        animator2.setRepeatCount(0);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "translationX", 0f, offsetX);
        animator3.setRepeatCount(0);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "translationY", 0f, offsetY);
        animator4.setRepeatCount(0);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
        animator5.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (layoutCloneInfo != null) {
                    // stopAnimation may already have removed this label, so removal is skipped
                    // when it is no longer a child.
                    if (layoutCloneInfo.indexOfChild(view) == -1) {
                        return;
                    }
                    layoutCloneInfo.removeView(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator5.setRepeatCount(0);

        axs.setDuration(1200);
        axs.play(animator3).with(animator4).with(animator1).with(animator2).with(animator5);
        axs.start();
    }

    /**
     * 开始生成成功/失败页
     */
    public void startCloneFinishActivity() {
        // Picks the page from isSuccess, clears the stored clone id and closes this screen, so
        // back navigation does not return here.
        if (isSuccess) {
            CloneFinishActivity.start(this);
        } else {
            CloneFailedActivity.start(this);
        }
        PreferUtil.getInstance().putString("CLONE_ID", "");
        this.finish();
    }

    public static Observable<Data<JsonNode>> createCyclicQueryRequest(int id) {
        // The first query goes out 3 s after subscribing and then every 3 s on the io scheduler.
        // flatMap lets a slow request overlap the next one.
        return Observable.interval(3, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Long aLong) throws Exception {
                        return HttpApiService.api.queryCloneState(id);
                    }
                }).compose(HttpApiService.schedulersDataTransformer());
    }

    /**
     * Holds the polling subscription captured in onSubscribe.
     */
    Disposable disposableTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposableTimer != null && !disposableTimer.isDisposed()) {
            disposableTimer.dispose();
        }
    }

    /**
     * 开始页面
     */
    public static void start(Activity activity, int id) {
        // Passes the clone id that initView reads back, with -1 as the fallback.
        Intent intent = new Intent(activity, CloningActivity.class);
        intent.putExtra("id", id);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * 判断控件是否可见
     *
     * @return view是否可见
     */
    public static Boolean checkIsVisible(Context context, View view) {
        int screenWidth = CloningActivity.getScreenMetrics(context).widthPixels;
        int screenHeight = CloningActivity.getScreenMetrics(context).heightPixels;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        //获取view的坐标
        int[] point = new int[2];
        view.getLocationInWindow(point);

        // The result is whatever getLocalVisibleRect reports, which is true when some part of the
        // view is not clipped.
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取屏幕像素
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        // Size of the default display in pixels, read from WindowManager.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
