/*
 * Recognises video files from the MIME type guessed from their name, and produces a cover image
 * for a video. The image is stored as a PNG named by MD5Util's hash of the path under
 * Constants.thVideImagePaht and reused if already present. Otherwise a frame near the start is
 * grabbed with MediaMetadataRetriever and written by WaterUtil.saveImgToDisk. crawlerVideo runs
 * that work on the io scheduler and hands the path to ImageProxy.load on the main thread.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.briralia.handshop.Constants;
import com.briralia.handshop.http.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLConnection;
import java.util.Hashtable;

/**
 * 视频的工具类
 */
public class VedioUtil {

    private static final String PREFIX_VIDEO = "video/";

    /**
     * 获取文件MimeType
     */
    private static String getMimeType(String fileUrl){
        // The guess comes from the name's extension through the JDK file-name map, and unknown
        // extensions give null.
        return URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
    }

    /**
     * 判断文件是否是视频
     */
    public static boolean isVedioFile(String fileUrl){
        String fileType = getMimeType(fileUrl);
        // A null or empty type gives false. Otherwise any type containing "video/" counts.
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(fileType)){
            return false;
        }
        return fileType.contains(PREFIX_VIDEO);
    }


    public static String getVideoImage(Context context,String videoPath) {
        String imageName= MD5Util.GetMD5Code(videoPath);
        String videoImagePath=Constants.thVideImagePaht+imageName+".png";
        // A thumbnail already on disk for the same path is reused without touching the video.
        if (new File(videoImagePath).exists()){
            return videoImagePath;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // Remote schemes go through the overload that takes a header map, here empty, and
            // local paths use the single-argument form.
            if (videoPath.startsWith("http://") || videoPath.startsWith("https://") || videoPath.startsWith("widevine://")) {
                media.setDataSource(videoPath, new Hashtable<String, String>());
            } else {
                media.setDataSource(videoPath);
            }
            // The frame is the sync frame closest to time 0 µs.
            WaterUtil.saveImgToDisk(media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC), videoImagePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // release() runs even after a failure. Its own exception (an IOException on newer
            // SDKs) is caught so it cannot mask the result.
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The path is returned in every case, including after the failure caught above.
        return videoImagePath;

    }


    public static void crawlerVideo(Context context, String url, ImageView imageView) {

        Observable
                .create(new ObservableOnSubscribe<String>(){
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        e.onNext(getVideoImage(context,url));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(context,false){
                    @Override
                    public void onNext(String response) {
                        // Exactly one value is emitted, so the observer is completed before
                        // loading the image path into the view.
                        onComplete();
                        ImageProxy.load(response,imageView);

                    }

                    @Override
                    public void onError(int errCode, String errMsg) {

                    }
                });
    }


}
