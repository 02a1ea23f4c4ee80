/*
 * Runs the "moving shop" progress screen while a background service carries out the move, and
 * opens the success or failure screen when it finishes. initView registers for EventBus status
 * events, starts BackgroundMoveService with polling enabled and starts the animation. start()
 * grows a circle and a wave, then every 300 ms floats a field title toward the circle. A status
 * event, or a tap on the long-time tip, calls finishAnimation. It keeps the animation on screen
 * for at least minAnimationTime, then finishes the circle, whose end callback picks the next
 * screen from moveTaskStatus.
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
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.MoveShopOperationEvent;
import com.briralia.handshop.modle.MoveShopStatusInfo;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.service.BackgroundMoveService;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.MCircleProgressView;
import com.briralia.handshop.view.WaveView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在迁移店铺页面
 */
public class MovingActivity extends BasicAct {
    @BindView(R.id.layoutContent)
    View layoutContent;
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
    @BindView(R.id.tvMoveLongTimeTips)
    TextView tvMoveLongTimeTips;
    @BindView(R.id.btnBackHome)
    Button btnBackHome;
    /**
     * Field names cycled through the floating text, filled in initView; the modulo in start()
     * requires it to be non-empty.
     */
    String[] titles;
    /**
     * Gates the floating-title ticks: each interval tick adds a title only while this is true, so
     * clearing it pauses titles without ending the stream.
     */
    private boolean isRunning;
    /**
     * Set once by finishAnimation and never cleared, so only the first finish request takes
     * effect.
     */
    private boolean isFinishing;

    /**
     * Minimum time in milliseconds the animation stays visible, counted from startTime.
     */
    final int minAnimationTime = 6000;
    /**
     * Stays 0 until the second timer in start() fires; finishAnimation uses 0 to mean the text
     * phase has not begun.
     */
    private long startTime;
    private MoveTaskInfo moveTaskInfo;
    /**
     * 2 is success and 3 is failure, as set by onMoveStatusChanged and onClick;
     * startCloneFinishActivity and the circle end callback route on it.
     */
    private int moveTaskStatus;

    /**
     * Both views are wired to this method through the generated binding, which debounces the
     * clicks.
     */
    @OnClick({R.id.btnBackHome, R.id.tvMoveLongTimeTips})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnBackHome:
                showRunInBackgroundDialog();
                break;
            case R.id.tvMoveLongTimeTips:
                // The long-time tip ends the animation the same way a success event does, so the
                // success screen follows.
                moveTaskStatus = 2;
                finishAnimation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Android M and later, the confirm dialog is shown again only if the overlay permission
        // was granted while the user was away.
        if (requestCode == 1){  // 悬浮框权限返回
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(PermissionUtils.checkFloatWindowPermission(getApplicationContext())){ // 返回来时，权限开启成功
                    showRunInBackgroundDialog();
                }else {
                    ViewUtils.showToast(getString(R.string.str_please_open_overlay_permission));
                }
            }
        }
    }

    /** 显示 是否后台运行 对话框*/
    private void showRunInBackgroundDialog() {
        // The callback runs only when the user confirms. It posts operation code 2 and then leaves
        // for the home screen.
        SimpleDialog.buildConfirmDialog(getString(R.string.str_confirm_move_task_run_in_background), getString(R.string.str_sure), getString(R.string.ysf_cancel),MovingActivity.this)
                .setCallBack(()->{     // 去在后台运行
                    EventBus.getDefault().post(new MoveShopOperationEvent(2));
                    cancelAnimAndFinish();
                }).show(MovingActivity.this);
    }

    /**
     * Delivered on the main thread, so views can be touched directly; move statuses other than 2
     * and 3 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveStatusChanged(MoveShopStatusInfo event){
        switch (event.getMoveStatus()){
            case 2:  // 迁移成功
                // Kept so startCloneFinishActivity can pass it to the success screen as the
                // "moveTaskInfo" extra.
                moveTaskInfo = event.getMoveTaskInfo();
                moveTaskStatus = 2;
                finishAnimation();
                break;
            case 3:   // 迁移失败
                moveTaskStatus = 3;
                finishAnimation();
                break;
        }
    }

    private void cancelAnimAndFinish(){
        // Removing the end listener before cancelling keeps the callback set in initView from
        // opening a result screen while leaving for home.
        mCircleProgressView.removeCircleAnimatorEndListener();
        mCircleProgressView.cancelAnim();
        MainActivity.backHome(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it asks whether to continue the move in the
        // background.
        showRunInBackgroundDialog();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,MovingActivity.class));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_moving;
    }


    @Override
    protected void initView() {
        titles = new String[]{"商品图片","商品标题","价格","规格","描述详情"};

        // Registered before the service starts, so status events posted after polling begins are
        // delivered here.
        EventBus.getDefault().register(this);

        startService(new Intent(this, BackgroundMoveService.class).putExtra("startPollQuery", true));

        // On success the check icon animates first and its own end listener opens the result
        // screen; any other status goes straight to startCloneFinishActivity.
        mCircleProgressView.addCircleAnimatorEndListner(()->{ // 动画结束后的回调
            if (2 == moveTaskStatus){
                showFinishIcon(ivCloneFinish);
            }else {
                startCloneFinishActivity();
            }
        });

        // 开始动画
        start();
        EventBus.getDefault().post(new MoveShopOperationEvent(5));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTranslucentForImageView(this, 0,layoutContent);
        // On the first resume start() has already set isRunning, so this returns at once; after
        // onStop it turns the title ticks back on 200 ms later.
        restartAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The floating titles are paused and removed whenever the screen is not visible.
        stopAnimation();
    }

    private void restartAnimation(){
        // Only flips the flag after a short delay; it relies on the interval from start() still
        // ticking and does not create a new one.
        if(isRunning)return;

        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    protected void fire(Long aLong) {
                        isRunning = true;
                    }
                });
    }

    private void stopAnimation(){
        isRunning = false;
        // 倒序遍历，避免移除后跳过相邻的子控件
        for (int i = layoutCloneInfo.getChildCount() - 1; i >= 0; i--) {
            if(layoutCloneInfo.getChildAt(i) instanceof TextView){
                layoutCloneInfo.removeView(layoutCloneInfo.getChildAt(i));
            }
        }
    }

    private void start(){
        // The flag is set before the first timer, so a second call during the 200 ms wait returns
        // early.
        if(isRunning)return;

        isRunning = true;
        // Three steps: after 200 ms the start icon is hidden and the circle and wave begin; after
        // another 200 ms startTime is recorded; then a title is emitted every 300 ms until the
        // lifecycle disposes the subscription.
        Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        ViewUtils.setGone(ivStartIcon);
                        // Circle radius 80 dp; the wave expands from that same radius to 160 dp
                        // over 5000 ms, so it appears to ripple out of the circle.
                        mCircleProgressView.loadCircle(DesityUtil.getDpValue(80));
                        mWaveView.setInitialRadius(DesityUtil.getDpValue(80));
                        mWaveView.setMaxRadius(DesityUtil.getDpValue(160));
                        mWaveView.setDuration(5000);
                        mWaveView.setStyle(Paint.Style.FILL);
                        // The alpha byte of this ARGB value is 0x05, so the filled wave is almost
                        // transparent.
                        mWaveView.setColor(0x05ccccff);
                        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
                        mWaveView.start();
                        return Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
                    }
                })
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        // finishAnimation measures the minimum run time from here, about 400 ms
                        // after start(). Until then startTime is 0, and the full minimum delay
                        // is used.
                        startTime = System.currentTimeMillis(); // 记录开始动画时间
                        // 设置文字动画
                        return Observable.interval(300, TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread());
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    protected void fire(Long aLong) {
                        // Titles cycle modulo 5 while positions in startTextAnimation cycle modulo
                        // 6, so each title lands in a different slot; the pairing repeats every 30
                        // ticks, 9 seconds at 300 ms.
                        int index = (int) (aLong % titles.length);
                        if(isRunning) startTextAnimation(titles[index], aLong);
                    }
                });
    }

    private void finishAnimation(){
        // Does nothing while the animation is stopped or once a finish is already pending.
        if(!isRunning || isFinishing) return;
        isFinishing = true;

        long animationTime = System.currentTimeMillis() - startTime; // 动画已运行的时间
        // Example: with a 6000 ms minimum, an event 2500 ms after startTime waits 3500 ms; an
        // event after 7000 ms waits 0; an event before startTime is set waits the full 6000 ms.
        long delay = startTime == 0 ? minAnimationTime
                : animationTime >= minAnimationTime ? 0 : minAnimationTime - animationTime;

        Observable.timer(delay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        // Clearing isRunning first stops new titles before the wave stops; the 250
                        // ms pause lets the screen settle before the circle finishes.
                        isRunning = false;
                        mWaveView.stop();
                        return Observable.timer(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    protected void fire(Long aLong) {
                        // The circle is told whether the move succeeded; its end callback from
                        // initView then chooses the next step.
                        mCircleProgressView.finish(2 == moveTaskStatus);
                    }

                });
    }

    private void startTextAnimation(String title, long sequence){
        TextView textView = new TextView(MovingActivity.this);
        textView.setText(title);
        textView.setTextSize(DesityUtil.getSpValue(14));
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Picks one of six slots around centerView from the tick number; the slot number is also
        // stored as the view's tag.
        int index = (int) (sequence % 6);
        switch (index){
            case 0: // above, left
                params.addRule(RelativeLayout.ABOVE,R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DesityUtil.getDpValue(20),0, 0,DesityUtil.getDpValue(50));
                break;
            case 1: // above, right
                params.addRule(RelativeLayout.ABOVE,R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0,0, DesityUtil.getDpValue(20),DesityUtil.getDpValue(10));
                break;
            case 2: // below, left
                params.addRule(RelativeLayout.BELOW,R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DesityUtil.getDpValue(15),0, 0,0);
                break;
            case 3: // below, right
                params.addRule(RelativeLayout.BELOW,R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(DesityUtil.getDpValue(10),DesityUtil.getDpValue(20),0, 0);
                break;
            case 4: // bottom-aligned, left
                params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DesityUtil.getDpValue(20),0, 0,DesityUtil.getDpValue(20));
                break;
            case 5: // top-aligned, right
                params.addRule(RelativeLayout.ALIGN_TOP,R.id.centerView);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0,DesityUtil.getDpValue(20), DesityUtil.getDpValue(20),0);
                break;
        }

        textView.setTag(index);
        textView.setLayoutParams(params);
        layoutCloneInfo.addView(textView);
        // The 100 ms wait lets the new view be laid out, so its size and screen position are known
        // before the offset is computed.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    protected void fire(Long aLong) {
                        if(textView == null){
                            return;
                        }

                        // A title that is not on screen is left where it was placed, without the
                        // fly-in animation.
                        if(!checkIsVisible(MovingActivity.this, textView)){
                            return;
                        }

                        int[] targetPosition = new int[2];
                        textView.getLocationOnScreen(targetPosition);
                        int[] circlePoisition = new int[2];
                        mCircleProgressView.getLocationOnScreen(circlePoisition);
                        // Offset from the title's top-left corner to the circle's, then shifted so
                        // the centres meet. Example: circle at x 300 and width 200, title at x 40
                        // and width 100, gives 260 + 50 = 310.
                        int x = circlePoisition[0] - targetPosition[0];
                        int y = circlePoisition[1] - targetPosition[1];

                        x += (mCircleProgressView.getWidth() - textView.getWidth()) / 2;
                        y += (mCircleProgressView.getHeight() - textView.getHeight()) / 2;

                        startAnimation(textView, x, y);
                    }
                });
    }

    private void showFinishIcon(View ivFinish){
        // The only caller passes ivCloneFinish, so the view made visible is the one being
        // animated.
        ViewUtils.setVisible(ivCloneFinish);
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivFinish,
                "scaleX", 0f, 1f);
        scaleX.setRepeatCount(0);// 设置动画重复次数
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivFinish,
                "scaleY", 0f,  1f);
        scaleY.setRepeatCount(0);// 设置动画重复次数
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivFinish,
                "alpha", 0f,  1f);
        animSet.play(scaleX).with(scaleY).with(alpha);
        animSet.setDuration(500);
        animSet.start();
        // Added after start() but on the same main thread, so the listener is in place before the
        // 500 ms animation can end.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                startCloneFinishActivity();
            }
        });
    }

    /**
     * Over 1200 ms the view moves by (x, y) toward the circle centre while shrinking and fading to
     * 0.3.
     */
    private void startAnimation(View view, int x, int y) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
                "scaleX", 1f, 0.3f);
        scaleX.setRepeatCount(0);// 设置动画重复次数
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
                "scaleY", 1f,  0.3f);
        scaleY.setRepeatCount(0);// 设置动画重复次数
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view,
                "translationX", 0, x);
        translationX.setRepeatCount(0);// 设置动画重复次数
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view,
                "translationY", 0, y);
        translationY.setRepeatCount(0);// 设置动画重复次数
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view,
                "alpha", 1f, 0.3f);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view may already be gone because stopAnimation removed it, so it is removed
                // only if it is still a child.
                if(layoutCloneInfo != null &&
                        layoutCloneInfo.indexOfChild(view) != - 1){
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
        alpha.setRepeatCount(0);
        // 动画播放的时长
        animSet.setDuration(1200);
        animSet.play(translationX).with(translationY)
                .with(scaleX).with(scaleY).with(alpha);
        animSet.start();
    }

    /**
     * Called either from the circle end callback or from the check icon's animation end, and
     * closes this screen after launching the result screen.
     */
    public void startCloneFinishActivity(){
        if (2 == moveTaskStatus){
            startActivity(new Intent(this, MoveSuccessAct.class).putExtra("moveTaskInfo",moveTaskInfo));
        }else {
            startActivity(new Intent(this, MoveFailedAct.class));
        }
        finish();
    }

    /**
     * 判断视图是否显示在屏幕上
     */
    public static Boolean checkIsVisible(Context context, View view) {
        int screenWidth = getScreenMetrics(context).widthPixels;
        int screenHeight = getScreenMetrics(context).heightPixels;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);//获取手机屏幕的位置
        int[] location = new int[2];
        view.getLocationInWindow(location);//获取控件在窗口中的位置，返回（x,y）
        // The result comes only from getLocalVisibleRect, which returns true when some part of the
        // view is visible.
        return view.getLocalVisibleRect(rect);
    }
    /**
     * 获取屏幕宽高
     */
    public static DisplayMetrics getScreenMetrics(Context context) {
        // Reads the default display's metrics in pixels; checkIsVisible calls this once for the
        // width and once for the height.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
