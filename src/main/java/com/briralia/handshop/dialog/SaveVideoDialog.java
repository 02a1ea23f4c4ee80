/*
 * Turns a typed video address into two strings, the address to use and an optional cover image
 * path, and hands them to the callback given at construction. OK trims the input, sends it to
 * parseQQVideo and closes the dialog; the request keeps running. Its result goes to crawlerVideo,
 * or the original address does if the request fails. crawlerVideo runs on an io thread, optionally
 * saves a frame as a cached PNG, and delivers {url, imgPath} on the main thread.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Hashtable;

public class SaveVideoDialog extends EditDialog implements View.OnClickListener {
    private ParamCallBack<String[]> contentCallBack;
    /**
     * Cover images are stored here, named by the MD5 of the video address, so one address always
     * maps to one file.
     */
    final String thImagePaht = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "handshop/thImage" + File.separator;
    /**
     * Shared between the background task and its result. It is reset to empty at the start of each
     * run and stays empty when no cover is produced.
     */
    private String imgPath = "";

    public SaveVideoDialog(Context context, ParamCallBack<String[]> contentCallBack) {
        super(context);
        // Effectively removes the input length cap, so long addresses fit.
        this.setMaxInputLength(Integer.MAX_VALUE);
        this.tvOk.setOnClickListener(this);
        this.tvCacle.setOnClickListener(this);
        this.contentCallBack = contentCallBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                String videoUrl = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(videoUrl)) {
                    ViewUtils.showToast("视频地址不能为空");
                    return;
                }
                parseUrl(videoUrl);
                // The dialog closes immediately, but parseUrl and crawlerVideo still deliver to
                // contentCallBack afterwards.
                dismiss();
                break;
            case R.id.tv_cacle:
                dismiss();
                break;
        }
    }


    /**
     * Read inside crawlerVideo's background task, so its value at the moment the task runs decides
     * whether a cover is made.
     */
    private boolean isSaveCover;


    public void show(boolean isSaveCover) {
        this.isSaveCover = isSaveCover;
        etContent.setText("");
        super.show();
    }


    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DesityUtil.dp2px(context, 320);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    public void parseUrl(String url) {
        HttpApiService.api.parseQQVideo(url)
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe(new BenObserver<Data<String>, String>(context, true) {
                    @Override
                    public void onSucceed(String s) {
                        crawlerVideo(s);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // Falls back to the address as typed, so a failed parse still produces a
                        // result.
                        crawlerVideo(url);
                    }
                });
    }


    public void crawlerVideo(String url) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                imgPath = "";
                if (isSaveCover) {
                    String md5 = MD5Util.GetMD5Code(url);
                    imgPath = thImagePaht + md5 + ".png";
                    File writeFile = new File(imgPath);
                    // An existing file is reused without opening the video at all.
                    if (!writeFile.exists()) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            // Network schemes use the overload that takes an empty header table;
                            // anything else is treated as a local path.
                            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {
                                Hashtable<String, String> headers = new Hashtable<String, String>();
                                media.setDataSource(url, headers);
                            } else {
                                media.setDataSource(url);
                            }
                            // Takes the sync frame closest to time 0.
                            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            WaterUtil.saveImgToDisk(bitmap, imgPath);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            try {
                                media.release();
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // If no file was written, the path is cleared so that callers receive an
                        // empty string rather than a path to a missing file.
                        if (!writeFile.exists()) {
                            imgPath = "";
                        }
                    }
                }
                // The source emits exactly one value and never signals completion.
                emitter.onNext(imgPath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context, "解析中") {
                    @Override
                    public void onError(int status, String message) {

                    }


                    @Override
                    public void onNext(String imgPath) {
                        // Because the source never completes, onComplete is called here by hand
                        // before the callback runs.
                        onComplete();
                        // Example: with isSaveCover false, this delivers {url, ""}, where url is
                        // the parsed address or the typed one.
                        String[] contents = new String[]{url, imgPath};
                        contentCallBack.onCall(contents);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_save_video;
    }
}
