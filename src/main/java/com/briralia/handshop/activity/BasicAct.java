/*
 * Gives screens a common lifecycle. When onCreate receives saved state, it restarts the app;
 * otherwise it sets up a main-thread handler and registers the activity with HandshopApplication.
 * After that it inflates layoutId, binds views, creates and attaches the presenter and calls
 * initView, in that order, so subclasses can rely on bound views and a presenter inside initView.
 * onDestroy undoes these steps and may relaunch the app when the screen was opened from a notice.
 * Shared helpers include a permission-gated Matisse image picker, a lazily attached DataStateView,
 * a confirmation dialog, keyboard hiding and an image viewer that gets first claim on the back
 * key.
 */
package com.briralia.handshop.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.Constants;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.others.GlideEngine;
import com.briralia.handshop.others.ImageWatcherUtil;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.ServiceHelper;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DataStateView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

public abstract class BasicAct<P extends IPresenter> extends FragmentActivity {

    public static final String TAG = "permission";
    public static final int REQUEST_CODE_ADD_IMAGE = 1000;

    @NonNull
    private final String mClassNameUmeng = getClass().getName();

    /**
     * Created only when onCreate runs without saved state; its messages are passed to
     * handleMessage.
     */
    public Handler mMainHandler;

    protected P mPresenter;
    private Unbinder mUnbinder;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Read from the launching intent's extras; when true, onDestroy may relaunch the app.
     */
    boolean isNoticeOpen=false;

    /**
     * Bound optionally, so it is null when the layout has no dataStateView; setState then attaches
     * one.
     */
    @BindView(R.id.dataStateView)
    DataStateView stateView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on API 19 is the window made full screen.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            isNoticeOpen=bundle.getBoolean("isNoticeOpen");
        }
        // A non-null savedInstanceState means the system is recreating this activity. Instead of
        // restoring it, the code finishes the activity, schedules the launcher intent to start one
        // second later through AlarmManager, lets MobclickAgent record the exit, and kills the
        // process.
        if (savedInstanceState != null) {
            this.finish();

            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);

            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // The handler binds to the current thread's Looper, which in onCreate is the main
            // thread; returning true marks every message as handled.
            mMainHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    BasicAct.this.handleMessage(msg);
                    return true;
                }
            });
            HandshopApplication.addAct(this);
        }

        // Subclasses that keep layoutId at 0 get no content view, no view binding, no presenter
        // and no initView call.
        if (layoutId() != 0) {
            setContentView(layoutId());
            // Binding must follow setContentView so the views exist when they are looked up.
            mUnbinder = ButterKnife.bind(this);
            this.mPresenter = initPresenter();
            if (mPresenter != null) {
                // The presenter receives the view before initView, so calls made from initView
                // already reach it.
                mPresenter.takeView(this);
            }
            initView();
        }
        setStatusBar(getStatusBarColor());
        initCommonEvent();
    }

    protected void setStatusBar(int color) {
        ViewUtils.setStatusBar(color, this);
    }

    protected void initCommonEvent() {
        // Only a btn_back without its own click listener gets the default back action.
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null && !btnBack.hasOnClickListeners()) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected int layoutId() {
        return 0;
    }

    protected void initView() {

    }

    /**
     * Returning null leaves mPresenter null, and takeView and dropView are then skipped.
     */
    protected P initPresenter() {
        return null;
    }

    protected void handleMessage(Message msg) {

    }

    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    protected void onNetworkDisConnected() {

    }

    /**
     * States added to a DataStateView that setState attaches itself.
     */
    protected DataStateView.StateInfo[] initStates() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // dropView runs before the activity is removed from HandshopApplication and its views are
        // unbound.
        if (this.mPresenter != null) {
            this.mPresenter.dropView();
        }
        HandshopApplication.remove(this);
        super.onDestroy();
        this.mPresenter = null;
        // Unbinder.EMPTY is skipped; the field is cleared after use because unbinding twice
        // throws.
        if (!(mUnbinder == null || mUnbinder == Unbinder.EMPTY)) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

        // When opened from a notice, the launcher intent is started with FLAG_ACTIVITY_CLEAR_TOP
        // if ServiceHelper.isProessRunning reports false or ServiceHelper.isExsitMianActivity
        // finds no MainActivity.
        if(isNoticeOpen&&(!ServiceHelper.isProessRunning(getApplicationContext(), getPackageName())||!ServiceHelper.isExsitMianActivity(this, MainActivity.class))){
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Uses commit(), so the fragment is added asynchronously, and committing after the state is
     * saved throws IllegalStateException.
     */
    protected void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                         @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Default permission list; subclasses can override it.
     */
    protected String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
        };
    }

    public void keyBoardCancle() {
        // 取消键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void post(final Runnable runnable) {
        // Depends on mMainHandler, which exists only after onCreate ran without saved state.
        mMainHandler.post(runnable);
    }

    /**
     * Skips the keyboard closing and slide animation that finish adds.
     */
    public void close() {
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        KeyBoardUtils.closeKeybord(this);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    /**
     * The picker opens only when the camera permission request emits, and a maxSelect of 0 or less
     * opens nothing. Example: openPhote(REQUEST_CODE_ADD_IMAGE, 9, true) offers JPEG, PNG and GIF
     * with up to 9 picks, and the selection comes back through onActivityResult with request code
     * 1000.
     */
    public void openPhote(final int reqestCode, final int maxSelect, boolean allowGif) {
        PermissionUtils.requestCameraPS(this)
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        super.fire(aBoolean);
                        if (maxSelect > 0) {
                            EnumSet<MimeType> types;
                            if (allowGif) {
                                types = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF);
                            } else {
                                types = EnumSet.of(MimeType.JPEG, MimeType.PNG);
                            }
                            Matisse.from(BasicAct.this)
                                    .choose(types, false)
                                    .countable(true)
                                    .capture(true)
                                    .addFilter(new Filter() {
                                        @Override
                                        protected Set<MimeType> constraintTypes() {
                                            return null;
                                        }

                                        @Override
                                        public IncapableCause filter(Context context, Item item) {
                                            return null;
                                        }
                                    })
                                    .captureStrategy(new CaptureStrategy(true, Constants.FILEPROVIDER))
                                    .maxSelectable(maxSelect)
                                    .gridExpectedSize(BasicAct.this.getResources()
                                            .getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .theme(R.style.YK_Matisse_Zhihu)
                                    .forResult(reqestCode);
                        }
                    }
                });

    }

    protected void openPhote(final int reqestCode, final int maxSelect) {
        openPhote(reqestCode, maxSelect, false);
    }

    protected void setState(int currentState) {
        // The DataStateView is attached only once, and initStates is read only at that moment.
        if (this.stateView == null) {
            this.stateView = DataStateView.attachToActivity(this);
            DataStateView.StateInfo[] states = initStates();
            if (null != stateView && states != null) {
                this.stateView.addState(states);
            }
        }
        if (null != stateView) {
            // The retry listener is set again on each call and forwards to onClickRetryLoad.
            this.stateView.setOnClickRetryListener(view -> {
                onClickRetryLoad();
            });
            this.stateView.setCurrentState(currentState);
        }

    }

    protected void onClickRetryLoad() {

    }

    public void showConfirmDialog(String msg, final CallBack callBack) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog(this, true);
        dialog.setAlertStr(msg);
        dialog.getCenter_line().setVisibility(View.VISIBLE);
        dialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK dismisses the dialog before running the callback, and a null callBack just
                // closes it; Cancel only dismisses.
                if (dialog.isShow())
                    dialog.dismiss();
                if (callBack != null)
                    callBack.onCall();
            }
        });
        dialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getTvOk().setText("确定");
        dialog.getTvCancel().setText("取消");
        dialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
        dialog.getTvOk().setVisibility(View.VISIBLE);
        dialog.show();
    }

    public ImageWatcherHelper getImageWatcherHelper() {
        // Builds a new helper on each call and keeps the latest one in imageWatcherHelper, which
        // onBackPressed consults.
        return imageWatcherHelper = ImageWatcherUtil.with(this);
    }

   @Nullable
   public ImageWatcherHelper imageWatcherHelper;

    @Override
    public void onBackPressed() {
        // An open image viewer consumes the back key first; otherwise normal back handling runs.
        if (imageWatcherHelper != null && imageWatcherHelper.handleBackPressed()) return;
        super.onBackPressed();
    }
}
