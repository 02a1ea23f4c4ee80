/*
 * Sends images, videos, web links and mini-program cards to WeChat in two ways: by launching
 * WeChat's own share activities with explicit intents that carry file URIs, or by building
 * SendMessageToWX requests with the WeChat Open SDK. The overloads of doShareToWXUrl and
 * doShareToWXVideo that take a String image fetch the cover on an io thread. On an empty value or
 * any failure they use the launcher icon instead, run the result through
 * WaterUtil.centerSquareScaleBitmap, and then call the Bitmap overload on the main thread. Each
 * SDK method creates and registers its own IWXAPI, wraps a media object in a WXMediaMessage, tags
 * the request through buildTransaction and picks a scene. bmpToByteArray turns thumbnails into PNG
 * bytes and can recycle the source bitmap, so bitmaps handed to it are unusable afterwards.
 */
package com.briralia.handshop.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 分享到微信会话图片
     *
     * @param context
     */
    public static void shareToSession(Context context, ArrayList<String> imgList) {

        // Returns without launching anything when DataUtil.listIsNull rejects the list, so WeChat
        // is never opened with no images.
        if (DataUtil.listIsNull(imgList))
            return;

        ArrayList<Uri> uriList = new ArrayList<>();
        for (String img : imgList) {
            uriList.add(Uri.fromFile(new File(img)));
        }


        Intent shareIntent = new Intent();
        // The explicit component sends the intent straight to WeChat's image share screen with no
        // system chooser. startActivity throws ActivityNotFoundException when that activity is not
        // installed.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        shareIntent.setComponent(comp);
        // ACTION_SEND_MULTIPLE expects EXTRA_STREAM to hold a parcelable ArrayList, so even a
        // single image is sent as a one-element list.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        context.startActivity(shareIntent);
    }
    /**
     * 分享到微信会话视频
     *
     * @param context
     */
    public static void shareVideoToSession(Context context, File videoFile) {

        // A missing file silently does nothing; the caller gets no signal that the share was
        // skipped.
        if(videoFile.exists()) {
            Uri uri = Uri.fromFile(videoFile);

            Intent shareIntent = new Intent();
            final String  TYPE_VIDEO = "video/*";
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType(TYPE_VIDEO);
            ComponentName comp = new ComponentName ("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            shareIntent.setComponent(comp);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "分享到:"));
        }
    }
    /**
     * Unlike shareToSession, this launches even when the list is empty or null; WeChat then
     * receives only the caption extra.
     */
    public static void shareToTimeline(Context context, ArrayList<String> imgList, String content) {

        Intent shareIntent = new Intent();
        // Targets WeChat's timeline share activity rather than the chat share activity used above.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        shareIntent.setComponent(comp);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/*");

        if (!DataUtil.listIsNull(imgList)) {

            ArrayList<Uri> uriList = new ArrayList<>();
            for (String img : imgList) {
                uriList.add(Uri.fromFile(new File(img)));
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        }
        // The caption travels in the Kdescription extra and is set even when content is null.
        shareIntent.putExtra("Kdescription", content);
        context.startActivity(shareIntent);
    }
    /**
     * Same as shareVideoToSession but aimed at the timeline share activity, and shareIntent itself
     * is started, so no chooser is shown.
     */
    public static void shareVideoToTimeline(Context context, File videoFile) {
        if(videoFile.exists()) {

        Uri uri = Uri.fromFile(videoFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        final String  TYPE_VIDEO = "video/*";
        shareIntent.setType(TYPE_VIDEO);
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            shareIntent.setComponent(comp);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            Intent.createChooser(shareIntent, "分享到:");
            context.startActivity(shareIntent);}
    }
    /**
     * 分享url到微信
     *
     * @param url         webpageUrl
     * @param desc        description
     * @param title       title
     * @param thumbImgUrl 封面图
     * @param type        1，分享给好友
     *                    2，分享到朋友圈
     */
    public static void doShareToWXUrl(Context context, String url, String desc, String title, String thumbImgUrl, int type) {
        // The download and decode run on Schedulers.io because network and file work cannot run on
        // the main thread; the single bitmap is then observed on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) {

                Bitmap tbm;
                if (!TextUtils.isEmpty(thumbImgUrl)) {
                    try {
                        // Any exception from the download or decode falls back to the launcher
                        // icon, so a bad cover URL still leads to a share.
                        tbm = FileUtil.getBitmap(FileUtil.downloadFile(thumbImgUrl), 50);
                    } catch (Exception e1) {
                        tbm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    }
                } else {
                    tbm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                }
                // Exactly one bitmap is emitted; onComplete is never called.
                e.onNext(WaterUtil.centerSquareScaleBitmap(tbm, 80));

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bitmap>(context) {
                    @Override
                    protected void fire(Bitmap bitmap) {
                        // Overload resolution sends the Bitmap to the sibling method, which
                        // PNG-encodes and then recycles it.
                        doShareToWXUrl(context, url, desc, title, bitmap, type);
                    }
                });


    }

    /**
     * 分享url到微信
     *
     * @param url     webpageUrl
     * @param desc    description
     * @param title   title
     * @param thumbBm 封面图
     * @param type    1，分享给好友
     *                2，分享到朋友圈
     */
    public static void doShareToWXUrl(Context context, String url, String desc, String title, Bitmap thumbBm, int type) {
        String appid = "YOUR_WECHAT_APP_ID";

        // registerApp is called with the same id right after creation and before sendReq on every
        // share, because each call builds a fresh IWXAPI.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid, false);
        // 将该app注册到微信
        msgApi.registerApp(appid);

        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.description = desc;
        msg.title = title;
        // bmpToByteArray recycles thumbBm here, so the caller's bitmap cannot be drawn after this
        // call.
        msg.thumbData = bmpToByteArray(thumbBm, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus current milliseconds gives an id such as wx_no123456; see
        // buildTransaction.
        req.transaction = buildTransaction("wx_no");
        req.message = msg;

        // type 1 maps to a chat with a friend and 2 to the timeline; any other value leaves
        // req.scene at whatever Req sets by default.
        switch (type) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        // 调用api接口，发送数据到微信
        msgApi.sendReq(req);
    }

    /**
     * 分享图片到微信
     *
     * @param bitmap 图片
     * @param type   1，分享给好友
     *               2，分享到朋友圈
     */
    public static void doShareToWXImg(Context context, Bitmap bitmap, int type) {

        // A null bitmap ends the call quietly, before any SDK object is created.
        if (null == bitmap) {
            return;
        }

        String appid = "YOUR_WECHAT_APP_ID"; // 微信appid
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid, false);
        // 将该app注册到微信
        msgApi.registerApp(appid);

        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        int endWidth = 150;
        // Scales to a fixed width of 150 and keeps the aspect ratio: a 600×400 bitmap gives
        // 150/600*400 = 100, so the thumbnail is 150×100.
        int endHeight = (int) ((float) endWidth / (float) bitmap.getWidth() * (float) bitmap.getHeight());
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, endWidth, endHeight, true);
        // The caller's bitmap is recycled here after scaling, so it must not be used once this
        // method returns.
        bitmap.recycle();

        // The scaled thumbnail is also recycled after PNG encoding.
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        switch (type) {
            case 1:
                //对话
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                //朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        msgApi.sendReq(req);
    }

    /**
     * 分享视频到微信会话
     *
     * @param url            视频地址
     * @param desc           description
     * @param title          title
     * @param videoCoverImg  视频封面图
     */
    public static void doShareToWXVideo(Context context, String url, String desc, String title, String videoCoverImg) {

        // Same fetch-and-fallback pipeline as the String overload of doShareToWXUrl, ending in the
        // Bitmap overload of this method.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) {

                Bitmap tbm;
                if (!TextUtils.isEmpty(videoCoverImg)) {
                    try {
                        tbm = FileUtil.getBitmap(FileUtil.downloadFile(videoCoverImg), 50);
                    } catch (Exception e1) {
                        tbm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    }
                } else {
                    tbm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                }
                e.onNext(WaterUtil.centerSquareScaleBitmap(tbm, 80));

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bitmap>(context) {
                    @Override
                    protected void fire(Bitmap bitmap) {
                        doShareToWXVideo(context, url, desc, title, bitmap);
                    }
                });
    }

    /**
     * 分享视频到微信会话
     *
     * @param url            视频地址
     * @param desc           description
     * @param title          title
     * @param videoCoverImg  视频封面图
     */
    public static void doShareToWXVideo(Context context, String url, String desc, String title, Bitmap videoCoverImg) {
        String appid = "YOUR_WECHAT_APP_ID";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid, false);
        // 将该app注册到微信
        msgApi.registerApp(appid);

        // The video is shared by URL only; no file bytes go into the message.
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = video;
        msg.description = desc;
        msg.title = title;
        msg.thumbData = bmpToByteArray(videoCoverImg, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        // The scene is fixed to a friend chat; this method takes no type parameter.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }


    /**
     * Appends the current time in milliseconds to the prefix, so "img" at 1234 ms gives "img1234",
     * and a null prefix gives just "1234". Two calls within the same millisecond with the same
     * prefix get the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ?
                String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has read the pixels; when needRecycle is true, the
        // caller must treat bmp as dead.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect, so
        // the catch only logs.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The image is referenced by a local path and no thumbData is set.
     */
    public static void shareWXImage(Context context, String imagePath, int type) {
        String appid = "YOUR_WECHAT_APP_ID";

        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid, false);
        // 将该app注册到微信
        msgApi.registerApp(appid);

        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imagePath;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // type goes straight into req.scene as an SDK scene value, unlike doShareToWXImg, which
        // maps 1 and 2 to the constants.
        req.scene = type;
        msgApi.sendReq(req);
    }

    public static void shareWXVideo(Context context, String videoThumbPath, String videoTitle, String videoUrl, int type) {
        String appid = "YOUR_WECHAT_APP_ID";
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, appid, false);
        // 将该app注册到微信
        msgApi.registerApp(appid);

        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = videoTitle;

        // decodeFile returns null when the path cannot be decoded, and that null is passed on to
        // createScaledBitmap.
        Bitmap bmp = BitmapFactory.decodeFile(videoThumbPath, new BitmapFactory.Options());
        // The thumbnail is forced to 120×120 whatever the source aspect ratio. It is encoded with
        // BitmapUtil.bitmap2Bytes, so neither bitmap is recycled in this method.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
        msg.thumbData = BitmapUtil.bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = type;
        msgApi.sendReq(req);
    }
    public static void shareSmallProgram(Context context, String webpageUrl, int miniprogramType, String userName, String path,
                                   String title,String description,Bitmap thumbUrl) {
        // The id literal is passed inline both here and to registerApp.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // userName and path are set from the caller as given; webpageUrl is set from the caller on
        // the same object.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl; // 网页链接
        miniProgramObj.miniprogramType = miniprogramType;
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc

        // thumbUrl is a Bitmap; it is PNG-encoded and recycled, so callers must not reuse it.
        msg.thumbData = bmpToByteArray(thumbUrl, true);  // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = 0;
        msgApi.sendReq(req);
    }
}
