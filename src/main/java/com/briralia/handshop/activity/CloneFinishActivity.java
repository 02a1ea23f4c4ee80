/*
 * Shows the clone result poster and fills in the mini program's icon, name and preview code from a
 * lifecycle-bound request. Some labels are fixed in initView: the record button is hidden, and the
 * regenerate button is reused as a way home. A share click snapshots the poster view, recolours
 * the bitmap, then saves it to the gallery and opens a share dialog. The back arrow and the
 * relabelled button both lead to the home screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.xyan.dotlineview.DashedLineView;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SelectCategoryDialog;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.CloneCodeInfo;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class CloneFinishActivity extends BasicAct {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.layoutPoster)
    LinearLayout layoutPoster;
    @BindView(R.id.dotted_line_vertical_2)
    DashedLineView dottedLineVertical2;
    @BindView(R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvScanSource)
    TextView tvScanSource;
    @BindView(R.id.tvScanDesc)
    TextView tvScanDesc;
    @BindView(R.id.tvEffectTime)
    TextView tvEffectTime;
    @BindView(R.id.btnCloneRecord)
    TextView btnCloneRecord;
    @BindView(R.id.btnRegenerate)
    TextView btnRegenerate;
    @BindView(R.id.btnShare)
    TextView btnShare;
    @BindView(R.id.layoutContent)
    View layoutContent;

    @Override
    protected int layoutId() {
        return R.layout.activity_clone_success;
    }

    /**
     * Empty override, so this screen sets no status bar colour; onResume applies a translucent bar
     * over layoutContent instead.
     */
    @Override
    protected void setStatusBar(int color) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so the bar is reapplied after returning from the share
        // dialog or another screen.
        StatusBarUtil.setTranslucentForImageView(this, 0, layoutContent);
        // The back arrow is also in the @OnClick list. This listener, set again on each resume,
        // routes to the same home case.
        btnBack.setOnClickListener(v -> onViewClicked(v));
    }


    @Override
    protected void initView() {
        tvEffectTime.setText("重新提审后体验码将失效");
        // With the record button hidden and regenerate relabelled as return home, both match the
        // switch below, where btnRegenerate shares the btn_back case.
        ViewUtils.setGone(btnCloneRecord);
        btnRegenerate.setText("返回首页");
        btnShare.setText("保存并分享给自己");
        tvScanSource.setText("请在微信APP中长按识别预览");
        tvScanDesc.setText("如无体验权限，请电脑登录 admin.shop.example 后台\n小程序设置 - 添加体验者");
        // Called once per creation from initView, so the code is fetched again only if the
        // activity is recreated.
        getMMPCode();
    }

    private void getMMPCode() {
        // The request is tied to the lifecycle. On success the JSON text is mapped to
        // CloneCodeInfo, and when that mapping yields null nothing is loaded.
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryExperienceCode(),
                getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, true) {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        CloneCodeInfo codeInfo = JacksonUtil.readValue(jsonNode.toString(), CloneCodeInfo.class);
                        if (codeInfo != null) {
                            // The icon is cropped to a circle; the icon and the QR image both fall
                            // back to the same error drawable.
                            ImageProxy.loadAsCircleCrop(codeInfo.getXcxIcon(), ivHeadIcon, R.drawable.view_erro_circle_shape);
                            tvName.setText("小程序名称：" + codeInfo.getXcxName());
                            ImageProxy.load(codeInfo.getQrCode(), ivQrCode, R.drawable.view_erro_circle_shape, 0.0F);
                        }
                    }
                });
    }

    /**
     * btnCloneRecord stays in the list but has no case, and it is hidden anyway.
     */
    @OnClick({R.id.btnRegenerate, R.id.btnSubmittedForReview,
            R.id.btnShare, R.id.btnCloneRecord, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回首页
            case R.id.btnRegenerate:
            case R.id.btn_back:
                ViewUtils.toHome(CloneFinishActivity.this);
                break;
            case R.id.btnSubmittedForReview:
                // Opens category selection; the callback shows a success toast whatever Boolean it
                // receives.
                SelectCategoryDialog.builder(this, new ParamCallBack<Boolean>() {
                    @Override
                    public void onCall(Boolean aBoolean) {
                        ViewUtils.showToast("提交成功");
                    }
                });
                break;
            case R.id.btnShare:
                // Observable.just evaluates its argument immediately, so the poster snapshot is
                // taken on the calling thread at the view's current size. Only changeColor runs
                // after the scheduling transformer.
                Observable.just(ViewUtils.getBitmapFromView(layoutPoster, layoutPoster.getWidth(), layoutPoster.getHeight()))
                        .flatMap(bitmap -> Observable.just(PhotoBitmapUtils.changeColor(bitmap)))
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Bitmap>(this, true) {
                            // The toast shows before the save call. The gallery file is named with
                            // the current millisecond count plus ".png", so two saves in the same
                            // millisecond would get the same name.
                            @Override
                            protected void fire(Bitmap bitmap) {
                                ViewUtils.showToast("保存成功");
                                FileUtils.copy2Gallery(CloneFinishActivity.this, System.currentTimeMillis() + ".png",
                                        ShareUtils.bmpToByteArray(bitmap, false));
                                // The same recoloured bitmap that was saved to the gallery is
                                // passed to the share dialog.
                                ShareDialog.shareImage(CloneFinishActivity.this, bitmap);
                            }
                        });
                break;
        }
    }

    /**
     * Takes no extras; the code info is fetched by the screen itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CloneFinishActivity.class);
        ViewUtils.startActivity(intent, activity);
    }
}
