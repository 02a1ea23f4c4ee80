/*
 * Shows a web page in a WebFragment placed in R.id.contentFrame, set up from Intent extras that
 * the static start overloads write. initView reads the extras, reports a notification click when
 * the launch came from one, and then builds the fragment either in share mode (url, icon,
 * description) or in titled mode (url, title, title-bar flag). The operation extra changes what a
 * back press does once the fragment declines it: the phone-login create-shop flow asks for
 * confirmation and then logs the user out, and any other value simply finishes.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.WebFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class WebActivity extends BasicAct {

    /**
     * Assigned only in initView; onBackPressed dereferences it, so initView must have run before a
     * back press arrives.
     */
    WebFragment webFragment;
    /**
     * Values for the "operation" extra. Only OPERATION_PHONE_LOGIN_CREATE_SHOP has a branch in
     * onBackPressed; 2 and the default 0 both end in finish().
     */
    public static final int OPERATION_PHONE_LOGIN_CREATE_SHOP=1;
    public static final int OPERATION_BACK_TO_HOME_PAGE=2;
    /**
     * Stays 0 when the launching Intent carries no "operation" extra.
     */
    public int operation=0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initView() {
        // Absent string extras come back as null: the share overload never sets "title", and the
        // haveTitle overloads with an operation never set "title" either.
        String url = getIntent().getStringExtra("loadUrl");
        String desc = getIntent().getStringExtra("description");
        String articleicon = getIntent().getStringExtra("articleicon");
        String title = getIntent().getStringExtra("title");
        operation=getIntent().getIntExtra("operation",0);
        // Runs before the fragment is created; it only fires a request and does not affect the
        // fragment's arguments.
        checIntent(getIntent());
        boolean haveTitle = getIntent().getBooleanExtra("haveTitle", true);
        boolean isShare = getIntent().getBooleanExtra("isShare", false);
        // isShare picks the factory: share mode passes articleicon and desc, while the titled mode
        // passes title and haveTitle, which defaults to true.
        if (isShare) {
            webFragment = WebFragment.newInstance(url, articleicon, desc, true);
        } else {
            webFragment = WebFragment.newInstance(url, title, true, haveTitle);
        }
        addFragmentToActivity(getSupportFragmentManager(), webFragment, R.id.contentFrame);
    }

    /**
     * Acts only when "isFromNotification" is true, sending recordId (null if absent) to
     * updateDakaShuoClickCount; the request is bound to this activity's lifecycle and the empty
     * observer discards the reply.
     */
    private void checIntent(Intent intent) {
        boolean isFromNotification = intent.getBooleanExtra("isFromNotification", false);
        if (isFromNotification){
            String notificationId = intent.getStringExtra("recordId");
            HttpApiService.createLifecycleRequest(HttpApiService.api.updateDakaShuoClickCount(notificationId), getLifecycle()).subscribe(new BaseObserver<Data<JsonNode>>() {
            });
        }
    }

    /**
     * Share-mode launch; title and haveTitle stay unset, and operation stays 0.
     */
    public static void start(Activity activity, String url, String articleicon, String desc) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("description", desc);
        intent.putExtra("articleicon", articleicon);
        intent.putExtra("isShare", true);
        ViewUtils.startActivity(intent, activity);
    }

    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Same as the title overload but also stores operation, so a back press can route through the
     * create-shop confirmation.
     */
    public static void start(Activity activity, String url, String title, int operation) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", false);
        intent.putExtra("operation",operation);
        ViewUtils.startActivity(intent, activity);
    }
    /**
     * No "title" extra is written here, so the fragment receives a null title along with the
     * haveTitle flag.
     */
    public static void start(Activity activity, String url, boolean haveTitle,int operation) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("haveTitle", haveTitle);
        intent.putExtra("isShare", false);
        intent.putExtra("operation",operation);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Delegates through getActivity(), so the fragment must be attached; it launches without share
     * mode and returns the result stream.
     */
    public static Observable<ActivityResultInfo> start(Fragment activity, String url, String title) {
        return start(activity.getActivity(), url, title, false);
    }

    /**
     * Unlike the void overloads, this one starts the page for a result and returns an Observable
     * that emits the ActivityResultInfo when the page closes.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, String url, String title, boolean isShare) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", title);
        intent.putExtra("isShare", isShare);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * Loads a bare page with an empty title and no title bar.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", "");
        intent.putExtra("haveTitle", false);
        intent.putExtra("isShare", false);
        ViewUtils.startActivity(intent, activity);
    }

    public static void start(Activity activity, String url, boolean haveTitle) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("loadUrl", url);
        intent.putExtra("title", "");
        intent.putExtra("haveTitle", haveTitle);
        intent.putExtra("isShare", false);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.act_web;
    }

    @Override
    public void onBackPressed() {
        // A false return means the fragment did not handle the back press itself, so the activity
        // decides what happens next.
        if (!webFragment.onBackPressed()) {
            // In the create-shop flow, leaving means logging out, so the user must confirm;
            // cancelling leaves the page open.
            if (operation==OPERATION_PHONE_LOGIN_CREATE_SHOP){
                SimpleDialog  dialog = SimpleDialog.buildConfirmDialog(getString(R.string.str_not_create_shop_success_confirm_exit),getString(R.string.str_sure),getString(R.string.ysf_cancel),this);
                // autoDisposable ties the dialog subscription to the lifecycle, so a result that
                // arrives after destruction is dropped.
                dialog.setCenterGravity().rxShow(this).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(isConfirm -> {
                    if (isConfirm){
                        // Logout order: drop the stored "user" file and token, clear account
                        // state, close open activities, open the login-type screen, cancel all
                        // notifications, then tell the server.
                        deleteFile("user");
                        PreferUtil.getInstance().setToken("");
                        AccountHelper.exitLogin();
                        HandshopApplication.getInstance().exitAct();
                        SelectLoginTypeAct.start(WebActivity.this);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        //退出登录
                        HttpApiService.sendSimpleRequest(HttpApiService.api.logout());
                    }
                });
            }else{
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
