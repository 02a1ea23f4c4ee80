/*
 * Builds share content for a product or a dynamic post and hands it to WeChat session, timeline or
 * a community web page. startShare asks for storage permission and, unless shareDirectly is set,
 * resolves the Goods (held or fetched by id). It then requests the shop and goods QR codes
 * together, renders a poster to a local file and calls toShare on the main thread. The pipeline
 * writes goods, goodsSunCode, shareImages and desc into the shareInfo field, and the share paths
 * read them back afterwards. Static helpers map image URLs to files under
 * GoodsShareInfo.DOWNLOAD_PATH and download only missing ones.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.wxshare.WXShareMultiImageHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.SheQunUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.utils.WaterUtil;
import com.briralia.handshop.view.poster.DynamicShareView;
import com.briralia.handshop.view.poster.ShareView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareGoodsHelper {

    /**
     * Used for views, dialogs, broadcasts and lifecycle-bound disposal; stays null when the
     * no-argument constructor is used, so the share methods that read it need one of the other
     * constructors.
     */
    private FragmentActivity context;

    private static ShareGoodsHelper shareGoodsHelper;

    /**
     * Mutable state shared by every step of a share: later steps read the goods, codes, image
     * paths and text that earlier steps stored here.
     */
    private GoodsShareInfo shareInfo;

    /**
     * Kept so shareGoods and shareDynamic can skip opening a second dialog while one is still
     * showing.
     */
    ShareGoodsDialog shareGoodsDialog;


    public static ShareGoodsHelper newInstance(FragmentActivity context, GoodsShareInfo shareInfo) {
        return new ShareGoodsHelper(context, shareInfo);
    }

    public ShareGoodsHelper() {
    }

    public ShareGoodsHelper(Context context, GoodsShareInfo shareInfo) {
        // The cast means the caller must pass a FragmentActivity, otherwise construction throws
        // ClassCastException.
        this.context = (FragmentActivity) context;
        this.shareInfo = shareInfo;
    }

    //检查商品信息
    private Observable<Goods> getGoodsInfo() {

        // An already loaded Goods is reused, so no request is made.
        if (shareInfo.goods != null) {
            return Observable.just(shareInfo.goods);
        }

        if (shareInfo.goodsId != null) {
            // Without a Goods, it is fetched by id and unwrapped from the GoodsInfoData response.
            return HttpApiService.api.newGoodsInfo(shareInfo.goodsId).compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData())).flatMap(new Function<Data<GoodsInfoData>, ObservableSource<Goods>>() {
                @Override
                public ObservableSource<Goods> apply(Data<GoodsInfoData> dataData) throws Exception {
                    return Observable.just(dataData.getData().getGoods());
                }
            });
        }
        // With neither goods nor id the stream fails at once, and the subscriber receives the
        // AppException.
        return Observable.error(new AppException("商品信息不能为空"));

    }

    //获取小程序码
    private Observable<HttpResult<JsonNode>> goodsQrCode(Goods goods) {
        // Staff clients also send their own org id and the parent org id; other clients send only
        // goods id, type and coupon id.
        if (AccountHelper.isStaffClient()) {
            return HttpApiService.api.goodsQrCode(goods.getId(), goods.getType(),
                    shareInfo.couponId,
                    AccountHelper.getPersonnelInfo().getUserInfo().getOrgId(),
                    AccountHelper.getPersonnelInfo().getParentOrgInfo().getId());

        } else {
            return HttpApiService.api.goodsQrCode(goods.getId(), goods.getType(), shareInfo.couponId);
        }
    }

    /**
     * Resolves both QR codes, draws the poster, then either stops there or also gathers the goods
     * photos and watermark, depending on onlySharePoster.
     */
    private Observable<GoodsShareInfo> createShareImages(Goods goods, boolean onlySharePoster) {

        // zip emits once, after both QR requests answer; if either request fails the whole chain
        // fails and no poster is drawn.
        return Observable.zip(
                AccountHelper.isStaffClient() ?
                        HttpApiService.api.indexQrCode(AccountHelper.getPersonnelInfo().getParentOrgInfo().getId()) :
                        HttpApiService.api.indexQrCode(),
                goodsQrCode(goods),
                new BiFunction<HttpResult<JsonNode>, HttpResult<JsonNode>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResult<JsonNode> qrCode, HttpResult<JsonNode> goodsQrUrl) throws Exception {
                        // A JSON parse error is only logged and true is still returned, so the
                        // poster is drawn with whatever code values were already stored.
                        try {
                            if (qrCode.getData() != null) {
                                JSONObject jso = new JSONObject(qrCode.getData().toString());
                                String qrcode = jso.optString("qrcode");
                                if (!TextUtils.isEmpty(qrcode)) {
                                    // The shop QR code is saved on the user object, where
                                    // loadWaterImg later reads it to download the QR image.
                                    AccountHelper.getUser().setIndexQrCode(qrcode);
                                }
                            }

                            if (goodsQrUrl.getData() != null) {
                                JSONObject jso = new JSONObject(goodsQrUrl.getData().toString());
                                String qrcode = jso.optString("qrcode");
                                if (!TextUtils.isEmpty(qrcode)) {
                                    shareInfo.goodsSunCode = qrcode;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;

                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean aBoolean) throws Exception {
                        // Type 2 goods get a DynamicShareView poster from cover image, description
                        // and goods code; every other type gets a ShareView that also shows the
                        // coupon money.
                        if (goods.getType() == 2) {
                            DynamicShareView shareView = new DynamicShareView(context);
                            return shareView.createPoster(goods.getCoverImage(), goods.getGoodsDesc(), shareInfo.goodsSunCode);
                        } else {
                            ShareView shareView = new ShareView(context, goods, shareInfo.couponMoney, false);
                            shareView.setGoodsQrImgUrl(shareInfo.goodsSunCode);
                            return shareView.createPoster(context, goods, shareInfo.couponMoney);
                        }

                    }
                })
                .flatMap(new Function<String, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(String shareViewpath) throws Exception {
                        // Any earlier list is replaced, so the poster path is always at index 0;
                        // toShare and the community upload rely on that position.
                        shareInfo.shareImages = new ArrayList<String>();
                        shareInfo.shareImages.add(shareViewpath);

                        // startShare passes true, so by that path only the poster is shared and
                        // loadGoodsImages is skipped.
                        if (onlySharePoster) {
                            return Observable.just(shareInfo);
                        } else {
                            return loadGoodsImages();
                        }
                    }
                });

    }

    /**
     * Appends downloaded goods photos after the poster and makes sure the watermark image exists
     * on disk, running after loadWaterImg has prepared the logo and QR files.
     */
    private Observable<GoodsShareInfo> loadGoodsImages() {

        return loadWaterImg().flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
            @Override
            public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {

                try {
                    int size = goodsShareInfo.goods.getImgUrls().size();
                    // At most seven photos are taken, so with the poster the list holds at most
                    // eight entries.
                    if (size > 7) size = 7;

                    // Photos whose URL ends with this cover URL are skipped, because the cover
                    // already appears in the poster.
                    String shareViewpathRemote = ImageProxy.makeHttpUrl(goodsShareInfo.goods.getCoverImage());

                    for (int i = 0; i < size; i++) {
                        String url = goodsShareInfo.goods.getImgUrls().get(i).bigImageUrl;

                        //跳过封面图片
                        if (!url.endsWith(shareViewpathRemote)) {
                            // Downloads the photo or reuses the cached file; a null result is left
                            // out instead of failing the share.
                            File fileTmp = downloadMediaFile(url);
                            if (fileTmp != null) {
                                goodsShareInfo.shareImages.add(fileTmp.getAbsolutePath());
                            }
                        }

                    }

                    // The watermark bitmap is composed from the logo, shop QR, org name and
                    // address only when its file is missing, so later shares reuse the file.
                    File oldFile = new File(goodsShareInfo.benchImgPath);
                    if (!oldFile.exists()) {
                        Bitmap waterBitmap = WaterUtil.createBitmap(context, goodsShareInfo.logoImgPath, goodsShareInfo.shopqrImgPath, AccountHelper.getUser().getOrgName(), AccountHelper.getUser().getAddress());
                        WaterUtil.saveImgToDisk(waterBitmap, goodsShareInfo.benchImgPath);
                    }

                } catch (Exception e) {
                    // Any failure while downloading or drawing turns into an error for the whole
                    // stream, dropping the images gathered so far.
                    return Observable.error(new AppException("图片下载失败"));
                }
                return Observable.just(goodsShareInfo);
            }
        });
    }


    /**
     * Returns null when no file name can be taken from the URL, which makes downloadMediaFile
     * return null as well.
     */
    public static String getDownloadPath(String downloadUrl) {
        String shareImagespath = null;
        String fileName = getFileName(downloadUrl);
        if (!TextUtils.isEmpty(fileName)) {

            shareImagespath = GoodsShareInfo.DOWNLOAD_PATH + fileName;
        }
        return shareImagespath;
    }

    public static String getFileName(String downloadUrl) {
        String fileName = null;

        if (!TextUtils.isEmpty(downloadUrl)) {
            int lastIndex = downloadUrl.lastIndexOf("/");
            if (lastIndex > 0) {
                int endIndex = downloadUrl.indexOf("?");
                String tmp = downloadUrl;
                if (endIndex != -1) {
                    tmp = downloadUrl.replace(downloadUrl.substring(endIndex), "");
                }
                lastIndex = tmp.lastIndexOf("/");
                fileName = tmp.substring(lastIndex + 1);
            }
        }
        return fileName;
    }

    /**
     * Files already present at the derived path are returned without downloading, so the download
     * directory acts as a cache keyed by file name.
     */
    public static File downloadMediaFile(final String downloadUrl) {
        File file = null;
        String downloadPath = getDownloadPath(downloadUrl);
        if (TextUtils.isEmpty(downloadPath) || TextUtils.isEmpty(downloadUrl)) return file;
        file = new File(downloadPath);
        if (file.exists()) {
            return file;
        } else {
            return downloadMediaFile(downloadUrl, downloadPath);
        }

    }

    /**
     * Returns the target File once the download call finishes without throwing; an empty argument
     * or any exception gives null.
     */
    public static File downloadMediaFile(final String downloadUrl, String ImagePath) {
        File file = null;
        try {
            if (TextUtils.isEmpty(ImagePath) || TextUtils.isEmpty(downloadUrl)) return file;
            File imageFile = new File(ImagePath);
            if (!imageFile.exists()) {
                FileUtils.downLoadMediaFile(downloadUrl, ImagePath);
            }
            file = imageFile;
        } catch (Exception e) {
        }

        return file;

    }

    //编辑水印图片  头像或商铺logo  二维码    公司文字
    private Observable<GoodsShareInfo> loadWaterImg() {

        // Always emits shareInfo: the return in finally also discards any exception, so a failed
        // logo or QR download never stops the share.
        return Observable.just(shareInfo).observeOn(Schedulers.io()).flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
            @Override
            public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {
                try {
                    // The rounded logo is only downloaded when its file is missing, while the shop
                    // QR image is fetched again on every call.
                    if (!new File(goodsShareInfo.logoImgPath).exists()) {
                        Bitmap logoBitmap = ImageUtil.makeRoundCorner(WaterUtil.getBitmap(FileUtils.downloadFile(AccountHelper.getUser().getLogo())));
                        WaterUtil.saveImgToDisk(logoBitmap, goodsShareInfo.logoImgPath);
                    }

                    byte[] qrBytes = FileUtils.downloadFile(ImageProxy.makeHttpUrl(AccountHelper.getUser().getIndexQrCode()));
                    FileUtils.saveToSDCard(qrBytes, goodsShareInfo.shopqrImgPath);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    return Observable.just(goodsShareInfo);
                }

            }
        });

    }

    /**
     * Builds the text copied for sharing. Type 4 gets none, types 1 and 3 get a fixed lead-in plus
     * the goods name in brackets and the description, and any other type gets the bare
     * description. For type 1 and name "Tea" the result is the lead-in, "【Tea】", a newline, then
     * the description.
     */
    public String getDesc(int shareType) {

        if (shareType == 4) {
            return null;
        }
        StringBuilder sb = new StringBuilder("我在我的店铺中发布了");
        if (shareType == 1) {
            sb.append("一件商品，快来扫码看看吧：");
            sb.append("【");
            sb.append(shareInfo.goods.getName());
            sb.append("】\n");
        } else if (shareType == 3) {
            sb.append("一则预约服务，快来扫码看看吧：");
            sb.append("【");
            sb.append(shareInfo.goods.getName());
            sb.append("】\n");
        } else {
            // Other types skip the lead-in and return the description unchanged.
            return shareInfo.goods.getGoodsDesc();
        }
        sb.append(shareInfo.goods.getGoodsDesc());
        return sb.toString();
    }


    /**
     * 检测存储卡权限
     */

    public void startShare() {

        // Nothing is built until the storage permission request emits; its result value is ignored
        // and replaced by shareInfo.
        PermissionUtils.requestStoragePS(context).flatMap(isGranted -> Observable.just(shareInfo))
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {
                        // Direct shares skip the goods lookup and poster, so shareImages (and
                        // videoPath or videoUrl for video) must already be filled in.
                        if (shareInfo.shareDirectly) {
                            return Observable.just(shareInfo);
                        }
                        return getGoodsInfo().flatMap(new Function<Goods, ObservableSource<GoodsShareInfo>>() {
                            @Override
                            public ObservableSource<GoodsShareInfo> apply(Goods goods) throws Exception {
                                shareInfo.goods = goods;
                                // true limits the result to the poster image.
                                return createShareImages(goods, true);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(context.getLifecycle()))
                .subscribe(new BaseObserver<GoodsShareInfo>(context, "分享内容生成中...", 2) {
                    @Override
                    protected void fire(GoodsShareInfo o) {
                        // toShare gets true here, so a non-direct share sends only the poster.
                        toShare(true);
                    }
                });

    }


    /**
     * Chooses the share channel from shareTo (1 for session, 3 for the community page, any other
     * value for timeline) and mediaType (1 for images, otherwise video).
     */
    private void toShare(boolean isFirist) {
        if (shareInfo.shareDirectly) {
            //单图分享
            if (shareInfo.shareSingleIcon) {
                // A single-icon share sends only the first image as a bitmap.
                ShareUtils.doShareToWXImg(context, WaterUtil.getDiskBitmap(shareInfo.shareImages.get(0)), shareInfo.shareTo);
            } else {
                //分享到微信好友单独接口
                if (shareInfo.shareTo == 1) {
                    //图片分享
                    if (shareInfo.mediaType == 1) {
                        ShareUtils.shareToSession(context, shareInfo.shareImages);
                    } else {
                        ShareUtils.shareVideoToSession(context, new File(shareInfo.videoPath));
                    }
                } else if (shareInfo.shareTo == 3) {
                    startToSheQunShare();
                } else {
                    shareMultiImageToTimeline(shareInfo);
                }
            }
        } else {
            // The description is copied to the clipboard before sharing; only session shares show
            // the paste hint.
            shareInfo.desc = getDesc(shareInfo.shareType);

            if (!TextUtils.isEmpty(shareInfo.desc)) {
                StringUtil.copy(shareInfo.desc, context);
                if (shareInfo.shareTo == 1) {
                    ViewUtils.showToast("文字已复制到粘贴板，请粘贴后发送");
                }
            }
            // On the first pass only the poster at index 0 is sent; otherwise the whole image list
            // or the video is shared.
            if (isFirist) {
                if (shareInfo.shareTo == 3) {
                    startToSheQunShare();
                } else {
                    ShareUtils.doShareToWXImg(context, WaterUtil.getDiskBitmap(shareInfo.shareImages.get(0)), shareInfo.shareTo);
                }
            } else {
                if (shareInfo.shareTo == 3) {
                    startToSheQunShare();
                } else {
                    //分享到微信好友单独接口
                    if (shareInfo.shareTo == 1) {
                        //图片分享
                        if (shareInfo.mediaType == 1) {
                            ShareUtils.shareToSession(context, shareInfo.shareImages);
                        } else {
                            ShareUtils.shareVideoToSession(context, new File(shareInfo.videoPath));
                        }
                    } else {
                        shareMultiImageToTimeline(shareInfo);
                    }
                }
            }
        }
    }

    /**
     * Sends one image directly; several images are first copied into a fresh folder and then
     * shared together with desc.
     */
    private void shareMultiImageToTimeline(GoodsShareInfo shareInfo) {
        //分享商品 视频 封装了本地的视频和图片链接
        if (shareInfo.mediaType == 1) {
            if (shareInfo.shareImages.size() == 1) {
                ShareUtils.shareWXImage(context, shareInfo.shareImages.get(0), 1);
            } else {
                //先清空本地文件
                String shareImagespath = GoodsShareInfo.shareImagePath + "shareImages";
                File shareImagesFile = new File(shareImagespath);
                // Old files in the folder are deleted and each deletion is broadcast to the media
                // scanner so the gallery drops them.
                if (shareImagesFile.exists() && !DataUtil.arrayIsNull(shareImagesFile.listFiles())) {
     /* 清除旧文件 */
                    for (File element : shareImagesFile.listFiles()) {
                        FileUtils.deleteFileSafely(element);
                        context.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + element)));
                    }
                }
                if (!shareImagesFile.exists()) {
                    shareImagesFile.mkdirs();
                }
                ArrayList<String> newShareImages = new ArrayList<>();
                // The list is walked backwards, so the copies come out reversed: [poster, a, b]
                // becomes [b, a, poster]. Files with the same name overwrite each other, and
                // failed copies are skipped.
                for (int i = shareInfo.shareImages.size() - 1; i >= 0; i--) {
                    try {
                        //本地直接拷贝
                        String orginfile = shareInfo.shareImages.get(i);

                        String destFile = shareImagespath + File.separator + orginfile.substring(orginfile.lastIndexOf("/") + 1);
                        if (FileUtils.fileCopy(orginfile, destFile)) {
                            newShareImages.add(destFile);
                            //刷新图库
                            context.sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + new File(destFile))));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                WXShareMultiImageHelper.shareToTimeline(context, newShareImages, shareInfo.desc);
            }
        } else {
            // Video shares pass the first share image together with desc and videoUrl.
            ShareUtils.shareWXVideo(context, shareInfo.shareImages.get(0), shareInfo.desc, shareInfo.videoUrl, 1);
        }

    }

    private void startToSheQunShare() {

        // combineLatest waits for both the upload result and the org info, then builds the
        // community page URL from them.
        Observable.combineLatest(shequnShareUploadImg(), HttpApiService.api.orgInfo().map(new HttpResultFunc<User>()), new BiFunction<Data<JsonNode>, Data<User>, Data<String>>() {
            @Override
            public Data<String> apply(Data<JsonNode> data, Data<User> userData) throws Exception {

                // If the account JSON cannot be read, the defaults 0 and an empty string go into
                // the URL.
                int shUserId = 0;
                String systemValue = "";

                try {
                    JSONObject jso = new JSONObject(data.getData().toString());
                    shUserId = jso.getInt("communityId");
                    systemValue = jso.getString("communityUser");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                User user = userData.getData();
                boolean enableCommunity = DataUtil.isOpen(user.getEnableCommunity());
                boolean enableAssistant = DataUtil.isOpen(user.getEnableAssistant());
                // OpenAccType is 2 when both community and assistant are on, 1 when community is
                // off, and 0 when only community is on.
                int OpenAccType = 0;
                if (enableCommunity && enableAssistant) {
                    OpenAccType = 2;
                } else if (!enableCommunity) {
                    OpenAccType = 1;
                }
                Data<String> urlData = new Data<>();
                urlData.setData(Config.shequnUrl +
                        "#/shareGroup/index?shAccount=" + systemValue + "&shUserId=" + shUserId + "&OrgId="
                        + AccountHelper.getUser().getOrgId() + "&OpenAccType=" + OpenAccType);
                return urlData;
            }
        })
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(context.getLifecycle()))
                .subscribe(new RequestObserver<String>(context, "图片上传中...", 2) {
                    @Override
                    public void onSucceed(String o) {
                        // Opens the built URL in the in-app web page.
                        WebActivity.start(context, o);
                    }
                });
    }

    private Observable<Data<JsonNode>> shequnShareUploadImg() {
        // When the account is not bound, the bind page opens and the value is filtered out, so
        // nothing reaches combineLatest and the share page never opens.
        return SheQunUtil.isBind().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    WebActivity.start(context, Config.shequnUrl + "#/shApp/index");
                }
                return aBoolean;
            }
        }).flatMap(new Function<Boolean, ObservableSource<Data<JsonNode>>>() {
            @Override
            public ObservableSource<Data<JsonNode>> apply(Boolean aBoolean) throws Exception {
                return getWeiZhiShareData().flatMap(new Function<String, ObservableSource<Data<JsonNode>>>() {
                    @Override
                    public ObservableSource<Data<JsonNode>> apply(String s) throws Exception {
                        // The serialized share data is stored under the "shareInfo" preference key
                        // before the account query is sent.
                        PreferUtil.getInstance().putString("shareInfo", s);
                        return HttpApiService.createRequest(HttpApiService.api.queryWeizhiAccount());
                    }
                });
            }
        });

    }

    /**
     * Uploads every share image on an IO thread and replaces each local path in shareImages with
     * its remote URL in place, so later steps reading the list see URLs, not files. It then builds
     * the request body on the main thread and turns it into JSON.
     */
    private Observable<String> getWeiZhiShareData() {
        return Observable.just(new HashMap<String, Object>()).observeOn(Schedulers.io()).doOnNext(map -> {//上传图片
            for (int i = 0; i < shareInfo.shareImages.size(); i++) {
                String objKey = StringUtil.getOssObjectName(2);
                OssFileUpload.with(context, objKey, shareInfo.shareImages.get(i)).putObjectFromLocalFile();
                shareInfo.shareImages.set(i, ImageProxy.makeHttpUrl(objKey));
            }

        }).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<HashMap<String, Object>, ObservableSource<HashMap<String, Object>>>() {
            @Override
            public ObservableSource<HashMap<String, Object>> apply(HashMap<String, Object> stringObjectHashMap) throws Exception {
                stringObjectHashMap.put("shareType", shareInfo.shareType);
                //加入商城商品
                if (shareInfo.shareType == 1) {
                    return HttpApiService.createRequest(HttpApiService.api.getMMPInfo()).map(new Function<Data<JsonNode>, HashMap<String, Object>>() {
                        @Override
                        public HashMap<String, Object> apply(Data<JsonNode> jsonNodeData) throws Exception {
                            JsonNode data = jsonNodeData.getData();
                            if (data == null || TextUtils.isEmpty(data.toString())) {
                                throw new AppException("未开通小程序");
                            }
                            stringObjectHashMap.put("productId", shareInfo.goods.getId());
                            stringObjectHashMap.put("productName", shareInfo.goods.getName());
                            stringObjectHashMap.put("xcxName", data.get("xcxName"));
                            stringObjectHashMap.put("appId", data.get("appId"));
                            stringObjectHashMap.put("xcxIcon", data.get("xcxIcon"));
                            stringObjectHashMap.put("userName", data.get("userName"));
                            if (shareInfo.shareImages != null && shareInfo.shareImages.size() > 0) {
                                int index = shareInfo.shareImages.size() > 1 ? 1 : 0; //第一张是带二维码的海报图，有多张时用第二张
                                stringObjectHashMap.put("productImage", shareInfo.shareImages.get(index));
                            }
                            return stringObjectHashMap;
                        }
                    });
                } else {
                    // Other types send the full image list and the text, with an empty string when
                    // desc is empty.
                    stringObjectHashMap.put("images", shareInfo.shareImages);
                    stringObjectHashMap.put("text", TextUtils.isEmpty(shareInfo.desc) ? "" : shareInfo.desc);
                    return Observable.just(stringObjectHashMap);
                }
            }
        }).map(new Function<HashMap<String, Object>, String>() {
            @Override
            public String apply(HashMap<String, Object> stringObjectHashMap) throws Exception {
                // The finished map is turned into a JSON string by JacksonUtil.
                return JacksonUtil.getJsonData(stringObjectHashMap);
            }
        });
    }

    /**
     * Shows the timeline tip dialog; a true result opens WeChat, and the stream always maps to
     * true.
     */
    public static void showShareToFriendCircleDialog(FragmentActivity context) {

        SimpleDialog.buidDialog(R.layout.dialog_share_to_friend_circle_tips).rxShow(context)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean result) throws Exception {
                        if (result) {
                            ViewUtils.openWeChat(context, false);
                        }
                        return true;
                    }
                }).subscribe();

    }

    /**
     * Copies desc to the clipboard, then shows one share dialog at a time. Choice 1 is reported as
     * shareTo 2 and any other choice as 1, and the count is reported only when the moment id is
     * positive.
     */
    public void shareDynamic(Dynamic dynamicInfo, GoodsShareInfo shareInfo, Context context) {
        StringUtil.copy(shareInfo.desc, context);
        ViewUtils.showToast("文字已复制到粘贴板，请粘贴后发送");
        if (shareGoodsDialog == null || !shareGoodsDialog.isShow()) {
            shareGoodsDialog = new ShareGoodsDialog(context);
            shareGoodsDialog.rxShow(shareInfo).subscribe(new BaseObserver<Integer>() {
                @Override
                protected void fire(Integer integer) {
                    int shareTo;
                    if (integer == 1) {
                        //朋友圈
                        shareTo = 2;
                    } else {
                        //会话
                        shareTo = 1;
                    }
                    if (dynamicInfo.getMomentId() != null && dynamicInfo.getMomentId() > 0) {
                        // Staff clients report the count together with their own and their parent
                        // org ids.
                        Observable observable = AccountHelper.isStaffClient() ? HttpApiService.api.addDynamicMessagegShareCount(
                                dynamicInfo.getMomentId(),
                                1,
                                shareTo,
                                AccountHelper.getPersonnelInfo().getUserInfo().getOrgId(),
                                AccountHelper.getPersonnelInfo().getParentOrgInfo().getId()) : HttpApiService.api.addDynamicMessagegShareCount(
                                dynamicInfo.getMomentId(),
                                1,
                                shareTo);

                        HttpApiService.sendSimpleRequest(
                                observable
                        );

                    }
                }
            });
        }

    }

    /**
     * Builds a fresh non-direct product share (type 1) for the dialog and reports the choice with
     * the same 1→2, other→1 mapping used by shareDynamic.
     */
    public void shareGoods(Long goodsId, Context context) {
        GoodsShareInfo shareInfo = new GoodsShareInfo();
        shareInfo.shareDirectly = false;
        shareInfo.goodsId = goodsId;
        shareInfo.shareType = 1;
        if (shareGoodsDialog == null || !shareGoodsDialog.isShow()) {
            shareGoodsDialog = new ShareGoodsDialog(context);
            shareGoodsDialog.rxShow(shareInfo).subscribe(new BaseObserver<Integer>() {
                @Override
                protected void fire(Integer integer) throws Exception {
                    int shareTo;
                    if (integer == 1) {
                        //朋友圈
                        shareTo = 2;
                    } else {
                        //会话
                        shareTo = 1;
                    }
                    HttpApiService.sendSimpleRequest(HttpApiService.api.reportProductShare(goodsId, 1, shareTo));
                }
            });
        }

    }


    /**
     * Builds a direct share for a dynamic post: momentType 5 means images (mediaType 1), anything
     * else video (2). shareImages is not set here, so the caller must fill it before startShare.
     */
    public static GoodsShareInfo createShareInfo(DynamicInfo moJingInfo) {

        boolean isImage = moJingInfo.getMomentType() == 5;
        GoodsShareInfo shareInfo = new GoodsShareInfo();
        shareInfo.shareSingleIcon = false;
        shareInfo.shareDirectly = true;

        shareInfo.desc = moJingInfo.getContent();
        shareInfo.mediaType = isImage ? 1 : 2;//1图片 2视频

        return shareInfo;
    }


}
