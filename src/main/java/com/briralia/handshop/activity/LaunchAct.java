/*
 * Acts as the entry screen: when it is the root of its task, it runs one startup chain and then
 * routes to the next screen. The chain asks for privacy-policy consent if it has not yet been
 * given. Only after consent does it set up local storage, the image loader, the emoji kit, the
 * account helper, the HTTP client, a trade SDK and push. It then opens the guide, a web page,
 * course activation, the main screen or login, depending on stored preferences. Declining the
 * policy finishes the activity before any SDK starts.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lqr.emoji.LQRUIKit;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.PrivacyPolicyDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.push.PushManager;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

import org.litepal.LitePal;

public class LaunchAct extends BasicAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root, it fades out at once and skips the startup
        // chain.
        if (!isTaskRoot()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            close();
            return;
        }
        StatusBarUtil.setTransparentForImageView(this, null);
        initAppConfig();
    }

    private Observable<Boolean> agreePrivacyPolicy() {
        if (!PreferUtil.getInstance().getPrivacyPolicyStatus()) {
            return new PrivacyPolicyDialog().rxShow(this)
                    .flatMap(b -> {
                        if (!b) {
                            finish();
                            // An empty observable completes without emitting, so the later flatMap
                            // steps and toNextActivity never run.
                            return Observable.empty();
                        } else {
                            return Observable.just(true);
                        }
                    });
        } else {
            return Observable.just(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.theme_button_color);
    }

    private void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)//把这个设置为TRUE,就支持了缩放，配合ResizeOptions才能生效。
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setResizeAndRotateEnabledForNetwork(false)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * 初始化SDK
     */
    private Observable<Boolean> initSDK() {
        LitePal.initialize(this);
        initFresco();
        LQRUIKit.init(getApplicationContext());
        // AccountHelper is set up here, before toNextActivity calls AccountHelper.isLogin.
        AccountHelper.init(HandshopApplication.getInstance());
        HttpApiService.init(Config.dataBaseUrl);
        AlibcTradeCommon.turnOnDebug();
        // This setup finishes asynchronously and its outcome is only logged, so the chain carries
        // on without waiting for it.
        AlibcTradeSDK.asyncInit(HandshopApplication.getInstance(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.i("HandshopApplication", "初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("HandshopApplication", "初始化失败，code：" + code + ",  msg：" + msg);
            }
        });
        PushManager.getInstance().init(HandshopApplication.getInstance());
        return Observable.just(true);
    }

    public Observable<Boolean> checkClipContent() {
        // Always emits true, so this step passes straight on to navigation.
        return Observable.just(true);
    }

    /**
     * 初始化APP配置
     */
    private void initAppConfig() {
        agreePrivacyPolicy()
                .flatMap(b -> initSDK())
                .flatMap(b -> checkClipContent())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(b -> toNextActivity());
    }

    private void toNextActivity() {
        if (PreferUtil.getInstance().isFirstLaunch()) {
            // A first launch goes to the guide screen whatever the login state.
            ViewUtils.startActivity(new Intent(this, GuideActivity.class), this);
        } else {
            // APP不是第一次启动；已经登录
            if (AccountHelper.isLogin()) {
                // 商家进驻地址
                String createShopUrl = PreferUtil.getInstance().getCreateShopUrl();

                if (!TextUtils.isEmpty(createShopUrl)) {
                    WebActivity.start(this, createShopUrl, getString(R.string.str_create_shop), 1);
                    close();
                } else if (PreferUtil.getInstance().getActivateStatus() == 0 && !TextUtils.isEmpty(PreferUtil.getInstance().getClassCode())) {
                    ActivateCourseActivity.start(this, PreferUtil.getInstance().getClassCode());
                    finish();
                } else {
                    // 默认主页
                    MainActivity.start(getIntent(), this);
                }
            } else {
                SelectLoginTypeAct.start(this);
                close();
            }
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
