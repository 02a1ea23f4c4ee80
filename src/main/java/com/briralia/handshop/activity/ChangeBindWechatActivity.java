/*
 * Lets the signed-in user link or unlink a WeChat account and shows the current binding on one
 * page. initView subscribes to EventBus, wires the single button and asks the server for the
 * binding, and getWeChatInfo passes the reply to iniValue, which switches the page between its
 * unbound and bound looks. The button's action depends on the cached user's WeChat nickname: if it
 * is empty, the button starts a WeChat authorization request; otherwise it asks for confirmation
 * and then unbinds. The authorization result comes back later as a String array event in
 * weChatLoginSucess, which binds it on the server, updates the cached account and reloads the
 * page.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.databind.JsonNode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.BindWeChatHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeBindWechatActivity extends BasicAct {

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvCurWeChatNickName)
    TextView tvCurWeChatNickName;
    @BindView(R.id.btnAuthorization)
    Button btnAuthorization;
    @BindView(R.id.imgLogo)
    RoundImageView imgLogo;

    int isAuthorized;


    @Override
    protected void initView() {
        // Paired with the unregister in finish() and onDestroy(). It must happen before authorization so that
        // weChatLoginSucess can receive the posted result.
        EventBus.getDefault().register(this);
        btnAuthorization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choice uses the locally cached nickname rather than the last server reply,
                // so it depends on the bind and unbind handlers below keeping that cache in step.
                if (TextUtils.isEmpty(AccountHelper.getUser().getWeChatNickName())){

                    final SendAuth.Req req = new SendAuth.Req();
                    // The scope asks for user profile access, and the state string is echoed back
                    // with WeChat's authorization response so the response can be tied to this
                    // page.
                    req.scope = "snsapi_userinfo";
                    req.state = "change_bind_wechat";
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(ChangeBindWechatActivity.this, "YOUR_WECHAT_APP_ID", false);
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    // The WeChat app handles the request, and its result does not come back here;
                    // it arrives through the EventBus subscriber weChatLoginSucess.
                    wxapi.sendReq(req);
                }else{

                    // Staff clients see a different warning message, and unbinding runs only when
                    // the dialog emits true.
                    SimpleDialog.buildConfirmDialog(getString(R.string.str_unbind_wx_login), getString(AccountHelper.isStaffClient()?R.string.str_unbind_distributor_user_wx_login_message:R.string.str_unbind_wx_login_message),
                            getString(R.string.str_unbind), getString(R.string.str_later_on), ChangeBindWechatActivity.this)
                            .rxShow(ChangeBindWechatActivity.this).subscribe(isConfirm -> {
                        if (isConfirm) {
                            unbindWeChat();
                        }
                    });

                }
            }
        });
        // Sets the initial UI from the server's view of the binding rather than from the cache.
        getWeChatInfo();
    }


    /**
     * A null or empty nickname selects the unbound look and ignores the other two arguments;
     * otherwise the nickname, the bind time formatted into a string resource and the avatar URL
     * are shown.
     */
    private void iniValue(String nickname,String bindTime,String headimgurl) {
        if(TextUtils.isEmpty(nickname)){
            tvCurWeChatNickName.setText(getString(R.string.str_not_bind_wechat_account));
            tvDesc.setText(getString(R.string.str_not_bind_wechat_account_des));
            btnAuthorization.setText(getString(R.string.str_wx_authorize_bind));
            btnAuthorization.setTextColor(getResources().getColor(R.color.theme_button_color));
            btnAuthorization.setBackgroundResource(R.drawable.selector_red_border_btn_radius);
            // Loading through Glide replaces any earlier Glide request on imgLogo, so a late
            // avatar download cannot overwrite the default icon.
            Glide.with(this).load(R.drawable.def_head_icon_round).into(imgLogo);
        }else{
            tvCurWeChatNickName.setText(nickname);

            tvDesc.setText(String.format(getString(R.string.format_bind_time),bindTime));
            btnAuthorization.setText(getString(R.string.str_remove_bind));
            btnAuthorization.setTextColor(getResources().getColor(R.color.gray_888888));
            btnAuthorization.setBackgroundResource(R.drawable.selector_gray_border_btn_radius);

            // RESOURCE caches only the decoded image on disk, and the placeholder and error
            // drawables mean that a failed load or a null headimgurl still ends on the default
            // icon.
            RequestOptions options=RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.def_head_icon_round)
                    .error(R.drawable.def_head_icon_round);
            Glide.with(this).load(headimgurl).apply(options).into(imgLogo);
        }
    }

    /**
     * Runs on the main thread because the success path updates views. Any String[] posted to the
     * default bus lands here and must hold at least three elements: [0] and [2] go to bindWeChat
     * as its fourth and seventh arguments, and [1] is the nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLoginSucess(String[] userInfos){

        String weChatNickName= userInfos[1];
        // bindType is "2" when no nickname is cached and "1" when one is; the button only starts
        // authorization when the cache is empty, so that path sends "2".
        String bindType = TextUtils.isEmpty(AccountHelper.getUser().getWeChatNickName()) ?"2":"1";
        BindWeChatHelper.bindWeChat(this, AccountHelper.getUser().getAccount(), "",userInfos[0], bindType,weChatNickName,userInfos[2])
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean isBoundSucess) {
                        // Only a true result touches the caches; false leaves everything unchanged
                        // with no message.
                        if(isBoundSucess){
                            ViewUtils.showToast("绑定成功");
                            // Staff clients keep a second cached profile, and its nickname is set
                            // to the WeChat nickname as well.
                            if (AccountHelper.isStaffClient()) {
                                AccountHelper.getPersonnelInfo().getUserInfo().setNickName(weChatNickName);
                                AccountHelper.updatePersonnelInfo(AccountHelper.getPersonnelInfo());
                            }

                            AccountHelper.getUser().setWeChatNickName(weChatNickName);
                            AccountHelper.updateUserCache(AccountHelper.getUser());
                            // Reloads from the server instead of calling iniValue directly, so the
                            // bind time and avatar come from the server.
                            getWeChatInfo();
                        }
                    }
                });
    }

    private void getWeChatInfo(){
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.getWeChatNickNameInfo(),getLifecycle()
        ).subscribe(new RequestObserver<JsonNode>(this,true) {
            @Override
            public void onSucceed(JsonNode res) {
                // The presence of nickName alone decides bound versus unbound; headimgurl is
                // optional and becomes null when absent, which falls back to the default icon in
                // iniValue.
                if(res.has("nickName")){
                    String weChatNickNames = res.get("nickName").asText();
                    String bindTime = res.get("bindTime").asText();
                    String headimgurl = res.has("headimgurl")?res.get("headimgurl").asText():null;
                    iniValue(weChatNickNames,bindTime,headimgurl);
                }else{
                    iniValue(null,null,null);
                }
            }
        });
    }

    /**
     * On success, clears the nickname from both caches and switches the UI to unbound directly,
     * without another fetch.
     */
    private void unbindWeChat(){

        HttpApiService.api.unbindWeChat()
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(this,true, true) {
                    @Override
                    protected void fire(HttpResult httpResult) {
                        ViewUtils.showToast("解绑成功");
                        if (AccountHelper.isStaffClient()) {
                            AccountHelper.getPersonnelInfo().getUserInfo().setNickName(null);
                            AccountHelper.updatePersonnelInfo(AccountHelper.getPersonnelInfo());
                        }

                        AccountHelper.getUser().setWeChatNickName(null);
                        AccountHelper.updateUserCache(AccountHelper.getUser());
                        iniValue(null,null,null);
                    }

                    // Errors are left to BaseObserver; the caches and the UI stay as they were.
                    @Override
                    public void onError(int httpCode, String msg) {
                        super.onError(httpCode, msg);
                    }
                });
    }


    /**
     * 跳转页面
     *
     * @param activity
     */
    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, ChangeBindWechatActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Unregisters after the activity starts finishing, so no bind result is handled once the page
     * is closing.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The check avoids a second unregister when finish() has already done it, and it still
        // covers destruction paths that never call finish().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_change_bind_wechat;
    }
}
