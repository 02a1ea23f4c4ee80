/*
 * Carries the inputs for one share action: the target, image or video media, the goods or goods
 * id, and the text and images to send. Each constructor sets only the goods, the goods with images
 * and text, or the id, and leaves the rest at field defaults. Files live under external storage's
 * handshop/share folder, and per-account names carry an AccountHelper.getToken() prefix.
 */
package com.briralia.handshop.modle;

import android.os.Environment;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Constants;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 分享商品信息
 */
public class GoodsShareInfo {
    public static final int SHARE_CANCEL = -1;//取消分享
    public static final int SHARE_TO_FRIEND = 1;//分享给朋友
    public static final int SHARE_TO_TIMELINE = 2;//分享到朋友圈
    public static final int SHARE_HANDSHOP_SHEQUN = 3;

    /**
     * Computed once at class load and ending in a separator, so file names append directly.
     */
    public static final String shareImagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "handshop/share" + File.separator;

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * 分享内容的媒体类型
     */
    public int mediaType = MEDIA_TYPE_IMAGE;//1、图片  2、视频
    public String videoPath;//视频本地路径
    public String videoUrl;//视频网络地址


    public int shareTo;

    /**
     * 商品ID
     */
    public Long goodsId;

    /**
     * 优惠券id
     */
    public String couponId;

    public String goodsSunCode;

    /**
     * 分享类型
     */
    public int shareType;
    /**
     * 要分享商品
     */
    public Goods goods;

    public String desc;
    public ArrayList<String> shareImages;

    /**
     * Token-prefixed paths like this are evaluated per instance, so an instance created after the
     * token changes points at a different file.
     */
    public final String shopqrImgPath = shareImagePath + AccountHelper.getToken() + "shopqr.jpg";
    /**
     * 是否直接调起分享
     */
    public boolean shareDirectly;

    /**
     * 是否只分享原海报
     */
    public boolean shareSourceImage;

    /**
     * 是否支持社群分享
     */
    public boolean isSupportSheQunShare = true;

    /**
     * 下载
     */
    public static final String DOWNLOAD_PATH = Constants.STORAGE_ROOT_PATH + "downloads" + File.separator;
    public String logoImgPath = shareImagePath + AccountHelper.getToken() + "logo.jpg";

    public BigDecimal couponMoney = BigDecimal.ZERO;

    /**
     * 只有单个sku，是否展示sku的预览图
     */
    public boolean shareSingleIcon = true;

    public String benchImgPath = shareImagePath + AccountHelper.getToken() + "bench.jpg";

    public GoodsShareInfo(){
    }

    public GoodsShareInfo(Goods goods) {
        this.goods = goods;
    }

    public GoodsShareInfo(Goods goods, ArrayList<String> shareImages, String desc) {
        this.goods = goods;
        this.shareImages = shareImages;
        this.desc = desc;
    }

    public GoodsShareInfo(Long goodsId) {
        this.goodsId = goodsId;
    }

}
