/*
 * Hosts the home screen after login. It picks a staff or shop main fragment from the account type,
 * then handles launch extras: push messages, deep-link follow requests and router jumps. It also
 * watches the clipboard for share codes and listens for a broadcast that forces a fresh login.
 * onCreate order matters: isNewUser is read from the user before the registration event is sent,
 * and the main fragment is created and added before it receives the launch intent. The static
 * start method queries the account status first, stores the type and authorization flag on the
 * user, then opens this activity and finishes the caller. It does the same after a failed request,
 * using default values.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.JsonNode;
import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.UnifiedDialog;
import com.briralia.handshop.fragment.AlldynamicFilterFragment;
import com.briralia.handshop.fragment.BaseMainPageFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.ShopMainFragment;
import com.briralia.handshop.fragment.StaffMainFragment;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.mvp.contract.AccountManagerContract;
import com.briralia.handshop.mvp.presenter.AccountManagerPresenter;
import com.briralia.handshop.push.PushManager;
import com.briralia.handshop.receiver.ForceReLoginReceiver;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BasicAct implements AccountManagerContract.View {

    /**
     * Created and registered in onCreate and unregistered in onDestroy; it must not be null by the
     * time onDestroy runs.
     */
    ForceReLoginReceiver forceReLoginReceiver;

    /**
     * The only action the force-relogin receiver is registered for.
     */
    private final String FORCE_EXIT_ACTION = "com.briralia.handshop.receiver.FORCE_OFFLINE";

    public DrawerLayout drawerLayout;
    public FrameLayout rightMenuLayout;

    /**
     * Assigned lazily by getMainPageFragment; onNewIntent relies on onCreate having assigned it.
     */
    BaseMainPageFragment mainPageFragment;

    public static final String EXTRA_SELECT_TAB_POSITION = "selectTabPosition";

    public static final String EXTRA_OPERATION = "operation";

    public static final String EXTRA_ROUTER = "router";

    //自动跳转到 router 指定的页面
    public static final int OPERATION_AUTO_OPEN_ACTIVITY = 3;
    //进入小程序授权
    public static final int OPERATION_AUTH_SMALL_PROGRAM = 1;

    /**
     * Replaced in findAllView by the logged-in user's flag before newUserCount reads it.
     */
    boolean isNewUser = true;

    /**
     * Last color applied by setStatusBar; onResume applies it again so the status bar is restored
     * when returning from other screens.
     */
    private int currentStatusColor;
    /**
     * Created with the activity; takeView in onCreate and dropView in onDestroy bound the time it
     * may call back into this view.
     */
    private AccountManagerPresenter accountManagerPresenter = new AccountManagerPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_main);
        //设置全屏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //重置气泡提醒
        PreferUtil.getInstance().noneNeedBubbleTips();
        // Logs an app-open event on each creation of this activity, and onDestroy logs the
        // matching close event.
        ClickEventStatisticsUtil.eventStatisticsUtil(ClickEventStatisticsUtil.kEVENT_OVERALL_OPEN);
        accountManagerPresenter.takeView(this);
        findAllView(savedInstanceState);
        HandshopApplication.getInstance().initOss(PreferUtil.getInstance().getToken(), this);
        // getMainPageFragment creates and caches the fragment here, so the next line's
        // mainPageFragment field is non-null.
        addFragmentToActivity(getSupportFragmentManager(),getMainPageFragment(),R.id.layoutContent);
        mainPageFragment.onNewIntent(getIntent());
        registerForceReLoginReceiver();
        getOpenAppData();
        // Closes the login-related activities now that the main screen exists, so Back does not
        // return to them.
        HandshopApplication.finishLoginAboutActivity();

        checkJumpIntent();
        newUserCount();

        PushManager.getInstance().enablePush();
        PushManager.getInstance().bindPushToken();
    }

    private void newUserCount() {
        // The registration event is sent only for users marked new; its one attribute is the
        // organization id as a string.
        if (!isNewUser) {
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("userid", String.valueOf(AccountHelper.getUser().getOrgId()));
        MobclickAgent.onEvent(this,"__register",map);
    }

    public FragmentTabHandler getFragmentController() {
        return getMainPageFragment().getFragmentController();
    }

    public BaseMainPageFragment getMainPageFragment() {
        if (mainPageFragment == null) {
            // The staff-or-shop choice is made only once per activity instance; later calls return
            // the cached fragment even if the account type changes.
            if (AccountHelper.isStaffClient()) {
                mainPageFragment = StaffMainFragment.newInstance();
            } else {
                mainPageFragment = ShopMainFragment.newInstance();
            }
        }
        return mainPageFragment;
    }

    /**
     * 检测跳转参数
     */
    private void checkJumpIntent() {
        if (getIntent() != null) {
            int operation = getIntent().getIntExtra(EXTRA_OPERATION, 0);
            // Only operation 3 acts here, and the router extra picks the screen. For example,
            // router "releaseGood" opens NewGoodsReleaseAct with argument 0, and an unknown router
            // value does nothing beyond clearing the create-shop URL.
            if (operation == OPERATION_AUTO_OPEN_ACTIVITY) {
                String target = getIntent().getStringExtra(EXTRA_ROUTER);

                PreferUtil.getInstance().setCreateShopUrl(null);

                if (target != null) {
                    switch (target) {
                        case "businessSchool":
                            SystemMessageActivity.start(this);    //消息

                            break;
                        case "releaseGood":
                            NewGoodsReleaseAct.start(this, NewGoodsReleaseAct.class, 0);
                            break;
                        default:
                            break;
                    }
                }
            }


        }
    }

    /**
     * 通过deep link方式打开app
     */
    private void getOpenAppData() {
        Intent intent = getIntent();
        if (null != intent) {
            // A "pushMsg" extra is forwarded to PushManager as the raw string; the num and isHappy
            // extras are only logged.
            if (intent.hasExtra("pushMsg")) {
                String pushMsg = intent.getStringExtra("pushMsg");
                Log.i("MainActivity", "---------------->pushMsg: " + pushMsg
                        + ", num:  " + intent.getIntExtra("num", 0) + ",  isHappy:  " + intent.getBooleanExtra("isHappy", false));
                PushManager.getInstance().onReceiveMsg(this, pushMsg);
            }

            if (intent.getData() != null) {
                Uri data = intent.getData();
                // getQueryParameter throws on opaque URIs such as "mailto:" forms, so only
                // hierarchical URIs are checked for followedOrgId.
                if (!data.isOpaque()) {
                    String id = data.getQueryParameter("followedOrgId");
                    if ( !TextUtils.isEmpty(id)) {
                        // The follow request is tied to this activity's lifecycle, and its success
                        // result is ignored.
                        HttpApiService.createLifecycleRequest(HttpApiService.api.fansFollow(id),getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode result) {
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void getBindStatusSuccess(BindStatusResp resp) {
        // Only a bind status of 2 shows the prompt, and only the dialog's OK button opens the
        // WeChat binding screen. The subscription is disposed with the activity's lifecycle.
        if (resp.getBindWx() == 2) {
            new UnifiedDialog().setTitle(getString(R.string.str_is_bind_wx_login))
                    .setMessage(getString(R.string.str_is_bind_wx_login_message))
                    .setBtnOkStr(getString(R.string.str_bind_now))
                    .rxShow(this).as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(integer -> {
                        if (integer == R.id.btnOk) {
                            ChangeBindWechatActivity.start(this);
                        }
                    });
        }
    }

    @Override
    public void getBindWeChatInfoSuccess(JsonNode data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBar(currentStatusColor);
        checkClipContent();
    }

    /**剪切板检测*/
    public boolean checkClipContent () {
        // Any exception while reading the clipboard is printed and swallowed, and the method
        // always returns false.
        try {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = mClipboardManager.getPrimaryClip();

            if (clipData != null && clipData.getItemCount() > 0 ) {
                ClipData.Item item = clipData.getItemAt(0);
                String shardCode = item.getText().toString(); //剪贴板中的内容

                String lastShardCode = PreferUtil.getInstance().getLastClipData();
                // Text equal to the last processed share code is skipped, so the same clipboard
                // content triggers at most one lookup across resumes.
                if  (!TextUtils.isEmpty(shardCode) && !lastShardCode.equals(shardCode)) {
                    // A share code is three parts separated by "●", and the middle part is looked
                    // up. For example, "a●b●c" splits into 3 parts and "b" goes to WeiZhiHelper.
                    // "a●b" gives 2 parts and is ignored.
                    String[] split = shardCode.split("●");
                    if (split.length == 3) {
                        String textStr = split[1];

                        WeiZhiHelper.getCmdShareContext(this, textStr);

                        // The processed code is saved, then the clipboard is overwritten with
                        // empty text, so neither this activity nor a later resume acts on it
                        // again.
                        PreferUtil.getInstance().setLastClipData(shardCode);
                        mClipboardManager.setPrimaryClip(ClipData.newPlainText("", "")); // 清除 剪切板数据
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void refreshXcxInfoSuc(String appId, String nickname, int num, long curRevRecordCount, String curRevRecordTime, int version) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards each new launch intent to the main fragment, as onCreate does with the first
        // one.
        mainPageFragment.onNewIntent(intent);
    }

    public static void backHome(Activity curAct) {
        curAct.startActivity(new Intent(curAct, MainActivity.class));
    }

    public static void backHome(Activity curAct, int selectTabPosition, int operation) {
        Intent intent = new Intent(curAct, MainActivity.class)
                .putExtra(EXTRA_SELECT_TAB_POSITION, selectTabPosition);
        // The operation extra is added only when positive; readers default to 0, meaning no
        // operation.
        if (operation > 0) {
            intent.putExtra(EXTRA_OPERATION, operation);
        }
        curAct.startActivity(intent);
    }

    public static void loginSucOpenMainActivity(FragmentActivity curAct) {
        Intent mainActivity = new Intent(curAct, MainActivity.class);
        // NEW_TASK lets this start from any caller; start then checks the account status before
        // the activity actually opens.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(mainActivity, curAct);
    }

    private void findAllView(Bundle savedInstanceState) {
        isNewUser = AccountHelper.getUser().isNewUser();
        // On restore, the fragment manager has already recreated the old fragments. Removing them
        // all keeps addFragmentToActivity from stacking a second main fragment over the restored
        // one.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!DataUtil.listIsNull(fragments)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            }
        }


        drawerLayout = findViewById(R.id.drawerLayout);
        rightMenuLayout = findViewById(R.id.layoutMenu);
        // The drawer and right menu layouts are public so hosted fragments can open or fill the
        // side menu.
        ViewUtils.initDrawerLayout(drawerLayout);
    }


    private ArrayList<Fragment> resortFragment(ArrayList<Fragment> fragments) {
        boolean existDynamic = false;
        for (Fragment fragment : fragments) {
            if (fragment instanceof AlldynamicFilterFragment) {
                existDynamic = true;
            }
        }
        if (existDynamic) {
            fragments.add(0, fragments.remove(1));
        }
        return fragments;
    }


    @Override
    protected int getStatusBarColor() {
        // Also records the color, so the first onResume applies the same color that
        // getStatusBarColor reported.
        currentStatusColor = ContextCompat.getColor(this, R.color.theme_button_color);
        return currentStatusColor;
    }

    @Override
    public void setStatusBar(int colorValue) {
        // Returns early on KitKat and older, which also leaves currentStatusColor unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        currentStatusColor = colorValue;
        // A luminance of 0.5 or more counts as a light background and gets LIGHT_STATUS_BAR, so
        // the system draws dark icons. For example, white (1.0) gets the light flag and black
        // (0.0) gets LAYOUT_STABLE.
        boolean darkColorValue = ColorUtils.calculateLuminance(colorValue) >= 0.5;
        if (darkColorValue) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void registerForceReLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FORCE_EXIT_ACTION);
        forceReLoginReceiver = new ForceReLoginReceiver();
        // From API 33, registering at runtime requires an export flag; NOT_EXPORTED limits the
        // receiver to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(forceReLoginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(forceReLoginReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("wasd", "start onDestroy");
        accountManagerPresenter.dropView();
        super.onDestroy();
        // Unregistering after super.onDestroy relies on the receiver registered in onCreate; a
        // second unregister would throw.
        unregisterReceiver(forceReLoginReceiver);
        ClickEventStatisticsUtil.eventStatisticsUtil("overall_close");
        Log.i("wasd","end onDestroy");
    }

    public static void start(Intent intent, FragmentActivity curAct) {
        intent.setClass(curAct, MainActivity.class);
        // The Intent is captured by the callbacks below, so the extras added after the request
        // arrive on the MainActivity that is started.
        HttpApiService.api.getAccountStatus()
                .compose(HttpApiService.schedulersDataTransformer())
                .onErrorReturn(new Function<Throwable, Data<JsonNode>>() {
                    @Override
                    public Data<JsonNode> apply(Throwable throwable) throws Exception {
                        // A failed request becomes an empty Data, so the flatMap below uses its
                        // defaults instead of erroring.
                        return new Data();
                    }
                })
                .flatMap(new Function<Data<JsonNode>, ObservableSource<Intent>>() {
                    @Override
                    public ObservableSource<Intent> apply(Data<JsonNode> r) throws Exception {
                        int accountType;
                        int isAuthorized;
                        if (r.getData() != null) {
                            JsonNode typeJsonNode = (r.getData()).get("accountType");
                            // accountType is parsed from the node's text. For example, a numeric
                            // node 2 gives "2" and then 2. A missing key gives -1, and an empty
                            // response gives -1 with isAuthorized set to 1.
                            accountType = typeJsonNode != null ? Integer.valueOf(typeJsonNode.toString()) : -1;
                            isAuthorized = r.getData().get("isAuthorized").asInt();
                        } else {
                            accountType = -1;
                            isAuthorized = 1;
                        }
                        AccountHelper.getUser().setAccountType(accountType);
                        AccountHelper.getUser().setIsAuthorized(isAuthorized);
                        intent.putExtra("accountType", accountType);
                        return Observable.just(intent);
                    }
                })
                .as(HttpApiService.autoDisposable(curAct.getLifecycle()))
                .subscribe(new BaseObserver<Intent>() {
                    @Override
                    protected void fire(Intent result) {
                        // Both the success and error paths open MainActivity and finish the
                        // caller, so the switch happens whether or not the status call works. The
                        // subscription is dropped if the caller's lifecycle ends first.
                        ViewUtils.startActivity(intent, curAct);
                        curAct.finish();
                    }

                    @Override
                    public void onError(int status, String message) {
                        ViewUtils.startActivity(intent, curAct);
                        curAct.finish();
                    }
                });

    }

    @Override
    protected void onNetworkDisConnected() {
        ViewUtils.showToast("网络连接失败,请检查网络");
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // An open image viewer takes the Back press first.
        if (imageWatcherHelper != null && imageWatcherHelper.handleBackPressed()) {
            return;
        }

        // Two presses within 2000 ms are needed to leave. For example, a first press at 10000 ms
        // (with firstTime 0) shows the toast and sets firstTime to 10000. A second press at 11500
        // ms (1500 ms later) sends the user to the home launcher without finishing this activity.
        if (System.currentTimeMillis() - firstTime > 2000) {
            ViewUtils.showToast("再按一次返回键退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
