/*
 * Lets the user view one video and set or change its cover. The video URL and any existing cover
 * come from the intent built by start(). On start, crawlerVideo grabs the video's first frame on
 * an IO thread and caches it as a PNG; it becomes the player thumbnail when no uploaded cover is
 * set. A picked image is uploaded through OssFileUpload, and its object name becomes
 * videoCoverImage. An empty videoCoverImage means the local first-frame image is the cover.
 * finish() always reports the current video and whichever cover is in effect as the result.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonListSelectDialog;
import com.briralia.handshop.dialog.SaveVideoDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.MD5Util;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 动态视频展示
 */

public class GoodsVideoAct extends BasicAct implements View.OnClickListener{

    /**
     * Holds the current video. It starts as the intent value, is replaced when SaveVideoDialog
     * reports a new video, and is returned by finish().
     */
    private String videoUrl ;

    private JZVideoPlayerStandard jzVideoPlayerStandard;

    private SaveVideoDialog saveVideoDialog ;

    private ImageView ivAddImage ;

    private SimpleDraweeView ivVideoCover;

    private View btnBack ;

    private View btnChangeVideo;

    /**
     * Holds the local cover file. crawlerVideo sets it to the first-frame PNG path, and the
     * SaveVideoDialog callback sets it to the cover path that dialog supplies. finish() returns it
     * whenever videoCoverImage is empty.
     */
    private String videoLocalCoverImgPath ;

    /**
     * Passed to openPhote and matched in onActivityResult to recognise the image-picker result.
     */
    private final int REQUEST_CODE_ADD_IMAGE = 10;

    /**
     * Holds the remote cover: either the intent value or the object name of a finished upload.
     * Empty or null means no remote cover, and the local first-frame image is used instead.
     */
    private String videoCoverImage ;

    /**
     * crawlerVideo appends the MD5 of the video URL plus ".png" to this folder, so reopening the
     * same URL reuses one cached file.
     */
    final String thImagePaht = Environment.getExternalStorageDirectory().getPath()
            + File.separator +  "handshop/thImage" + File.separator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_goods_video);

        Intent intent = getIntent();

        videoUrl = intent.getStringExtra("videoUrl");
        videoCoverImage = intent.getStringExtra("videoCoverImage");
        ivAddImage = findViewById(R.id.iv_add_image);
        btnChangeVideo = findViewById(R.id.btn_change_video);
        ivVideoCover = findViewById(R.id.iv_video_cover);
        btnBack = findViewById(R.id.btn_back);
        jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);

        // The player is set up before any cover is known; its thumbnail is filled in later by the
        // delayed load below or by crawlerVideo.
        jzVideoPlayerStandard.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_LAYOUT_NORMAL);

        // A cover passed in the intent is shown in ivVideoCover at once, which hides the add-cover
        // button.
        if (!TextUtils.isEmpty(videoCoverImage)){
            Uri uri = Uri.parse(ImageProxy.makeHttpUrl(videoCoverImage));
            ivVideoCover.setVisibility(View.VISIBLE);
            //异步演示
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    SystemClock.sleep(1000);
                    emitter.onNext(true);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Object>(GoodsVideoAct.this, false) {
                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onNext(Object value) {
                            Picasso
                                    .with(GoodsVideoAct.this)
                                    .load(uri)
                                    .fit()
                                    .centerCrop()
                                    .into(jzVideoPlayerStandard.thumbImageView) ;
                        }
                    });
            ivAddImage.setVisibility(View.GONE);
            ivVideoCover.setImageURI(uri);
        }

        // Runs even when a cover was passed in. Its result is drawn only if videoCoverImage is
        // still empty when the frame arrives.
        crawlerVideo(videoUrl);

        // The callback array holds the new video URL at index 0 and its local cover path at index
        // 1. A new video drops any uploaded cover, so the local image becomes the thumbnail and
        // the add-cover button comes back.
        saveVideoDialog = new SaveVideoDialog(this, new ParamCallBack<String[]>() {
            @Override
            public void onCall(String[] data) {
                videoUrl = data[0] ;
                videoLocalCoverImgPath = data[1] ;
                videoCoverImage = "" ;
                ivVideoCover.setVisibility(View.GONE);
                ivAddImage.setVisibility(View.VISIBLE);
                jzVideoPlayerStandard.setUp(videoUrl, JZVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                setVideoCoverImage(videoLocalCoverImgPath);
                ViewUtils.showToast("插入视频成功");
            }
        }) ;

        ivAddImage.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnChangeVideo.setOnClickListener(this);
        ivVideoCover.setOnClickListener(this);

    }

    /**
     * rxShow emits the index of the chosen row. Index 0 re-opens image selection. Index 1 clears
     * the remote cover and falls back to the local first-frame image.
     */
    private void showListSelectDialog(){
        List<KeyValue> dataList = new ArrayList<>() ;
        dataList.add(new KeyValue("a", "更换封面"));
        dataList.add(new KeyValue("b", "删除封面"));
        final Observable<Integer> observable = new CommonListSelectDialog(dataList).rxShow(this);
        observable.as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Integer>(){
            @Override
            protected void fire(Integer result) throws Exception {
                switch (result){
                    case 0:  //更换封面
                        selectImage();
                        break;
                    case 1:  //删除封面
                        ivVideoCover.setVisibility(View.GONE);
                        ivAddImage.setVisibility(View.VISIBLE);
                        videoCoverImage = "" ;
                        // After deletion finish() reports videoLocalCoverImgPath with isLocalImage
                        // true, matching the thumbnail restored here.
                        setVideoCoverImage(videoLocalCoverImgPath);
                        break;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player whenever the activity is paused, so playback does not continue after
        // leaving the screen.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open; otherwise finish()
        // runs and sets the result.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The caller gets its answer in onActivityResult with result code 3 and the extras written in
     * finish().
     */
    public static void start(Activity activity, String videoUrl, String videoCoverImage, int requestCode){
        Intent intent = new Intent(activity ,GoodsVideoAct.class) ;
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoCoverImage", videoCoverImage);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:  // 返回
                finish();
                break ;
            case R.id.iv_add_image: // 添加封面
                selectImage();
                break ;
            case R.id.btn_change_video: //改变视频
                saveVideoDialog.show(true);
                break ;
            case R.id.iv_video_cover:  //点击视频封面 可以有更换/删除封面功能
                showListSelectDialog();
                break ;
        }
    }

    /**
     * The picked image comes back to onActivityResult under REQUEST_CODE_ADD_IMAGE.
     */
    private void selectImage() {
        openPhote(REQUEST_CODE_ADD_IMAGE, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_IMAGE && data != null) {
            // Only the first selected path is used.
            List<String> paths = Matisse.obtainPathResult(data);
            String imagePath = paths.get(0) ;
            // The cover is only set to the object name once the upload succeeds.
            String contentObj = StringUtil.getOssObjectName(2) ;
            // On failure only a toast is shown, so the previous cover and its state stay as they
            // were.
            OssFileUpload.with(this, contentObj, imagePath)
                    .setShowLoading(true)
                    .setUploadStateListener(new OssFileUpload.UploadStateListener() {
                        @Override
                        public void onFail() {
                            ViewUtils.showToast("上传失败");
                        }

                        @Override
                        public void onSucceed() {
                            // The view changes are posted with runOnUiThread so they run on the
                            // main thread whichever thread reports success.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The thumbnail is shown from the local path; the stored
                                    // cover becomes the object name.
                                    Uri uri = setVideoCoverImage(imagePath);
                                    videoCoverImage = contentObj ;
                                    ivVideoCover.setVisibility(View.VISIBLE);
                                    ivAddImage.setVisibility(View.GONE);
                                    ivVideoCover.setImageURI(uri);
                                }
                            });
                        }

                        @Override
                        public void progress(String progress) {

                        }
                    })
                    .asyncPutObjectFromLocalFile();
        }
    }

    /**
     * 直接演示
     */
    private Uri setVideoCoverImage(String localImage){
        // Loads a local image into the player thumbnail, cropped to fill it. The Uri is returned
        // so the caller can show the same image in ivVideoCover.
        Uri uri = ViewUtils.getUri(localImage);
        Picasso
                .with(this)
                .load(uri)
                .fit()
                .centerCrop()
                .into(jzVideoPlayerStandard.thumbImageView) ;
        return uri ;
    }

    /**
     * 获取视频封面图片
     */
    public void crawlerVideo(final String url){
        //异步演示
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Naming the file by the URL's MD5 makes extraction happen once per URL. On a
                // second visit the file already exists, so the path is emitted without touching
                // MediaMetadataRetriever.
                String tvPath = MD5Util.GetMD5Code(url);
                // Assigned on the IO thread before extraction, and it stays set whether or not
                // extraction succeeds.
                videoLocalCoverImgPath = thImagePaht + tvPath + ".png";
                File file = new File(videoLocalCoverImgPath);
                if (!file.exists()) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // Network URLs go through the overload that takes a header map, here
                        // empty; any other string is treated as a local path.
                        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {
                            retriever.setDataSource(url, new Hashtable<String, String>());
                        } else {
                            retriever.setDataSource(url);
                        }
                        // Takes the sync frame closest to time zero, which is the video's first
                        // keyframe.
                        Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        WaterUtil.saveImgToDisk(bitmap, videoLocalCoverImgPath);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        // release() is wrapped separately so a RuntimeException it throws is
                        // logged instead of ending the stream before the path is emitted.
                        try {
                            retriever.release();
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Emits the path even when no file was written.
                emitter.onNext(videoLocalCoverImgPath) ;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<String>(GoodsVideoAct.this, false) {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onNext(String path) {
                        onComplete();
                        // Skipping the load when a remote cover exists keeps the intent's or the
                        // uploaded cover from being overwritten by the first frame.
                        if (TextUtils.isEmpty(videoCoverImage)){ //如果没有视频封面,则选择默认第一帧
                            Uri uri = Uri.fromFile(new File(path));
                            Picasso
                                    .with(GoodsVideoAct.this)
                                    .load(uri)
                                    .into(jzVideoPlayerStandard.thumbImageView) ;
                        }
                    }
                });
    }



    @Override
    public void finish() {
        // Both the back button and btn_back end here, so the result is always set. For example, a
        // remote cover "abc" gives videoCoverImage "abc" with isLocalImage false; an empty one
        // gives the local PNG path with isLocalImage true.
        Intent intent = new Intent(
        );
        intent.putExtra("videoUrl", videoUrl);
        if (TextUtils.isEmpty(videoCoverImage)){
            intent.putExtra("videoCoverImage", videoLocalCoverImgPath);
            intent.putExtra("isLocalImage", true);
        } else {
            intent.putExtra("videoCoverImage", videoCoverImage);
            intent.putExtra("isLocalImage", false);
        }
        setResult(3, intent);
        super.finish();
    }
}
