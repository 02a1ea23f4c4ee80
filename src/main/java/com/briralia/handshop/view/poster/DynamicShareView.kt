/*
 * Builds a share poster for a goods item by filling an inflated layout and saving a snapshot of it
 * to a file. Construction inflates the layout into this view and shows the user's organisation
 * name. createPoster then runs one RxJava chain that switches threads at each step: Glide loads
 * run on io threads and view updates run on the main thread. The steps go in order: cover image,
 * QR code, shop logo, a 375×562 dp snapshot of the whole view, then a save to disk that emits the
 * file path. An empty QR URL or an empty derived file name ends the chain with an AppException.
 */
package com.briralia.handshop.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Constants
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.ShareGoodsHelper
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ImageUtil
import com.briralia.handshop.utils.WaterUtil
import com.briralia.handshop.view.RoundImageView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

class DynamicShareView : LinearLayout {
    /**
     * Ends with a separator, so a file name can be appended directly when the poster path is
     * built.
     */
    private val savePath = "${Constants.shareImagePaht}temp${File.separator}"

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }


    /**
     * Every constructor calls this; attachToRoot is true, so the inflated children become children
     * of this view and the later findViewById calls find them.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_share_poster_dynamic, this, true)
        val shopNameView: TextView = findViewById(R.id.tvShopName)
        val user = AccountHelper.getUser()

        shopNameView.text = user.orgName
    }

    /**
     * 创建动态分享的图
     *
     */
    fun createPoster(coverImage: String, title: String, goodsQrImgUrl: String): Observable<String> {
        val goodsNameView: TextView = findViewById(R.id.tvGoodsName)
        goodsNameView.text = title

        // Each observeOn sets the thread for the steps after it. The blocking Glide futures must
        // stay off the main thread, while setImageBitmap and the snapshot must run on it.
        return Observable
            .fromFuture(
                Glide.with(context)
                    .asBitmap()
                    .load(ImageProxy.makeHttpUrl(coverImage))
                    .submit()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(object : Function<Bitmap, ObservableSource<String>> {
                override fun apply(bitmap: Bitmap): ObservableSource<String> {
                    val iv_goods_img: ImageView = findViewById(R.id.ivGoodsImg)
                    iv_goods_img.setImageBitmap(bitmap)
                    // An empty QR URL emits an error instead, so no QR or logo load, snapshot or
                    // save happens after the cover is shown.
                    if (!TextUtils.isEmpty(goodsQrImgUrl)) {
                        return Observable.just(goodsQrImgUrl)
                    } else {
                        return Observable.error(AppException("加载商品主图失败"))
                    }
                }
            })
            .observeOn(Schedulers.io())
            .flatMap(object : Function<String, ObservableSource<Bitmap>> {
                // fromFuture blocks the io thread until Glide finishes the QR download.
                override fun apply(goodsQrImgPath: String): ObservableSource<Bitmap> {
                    return Observable
                        .fromFuture(
                            Glide.with(context)
                                .asBitmap()
                                .load(ImageProxy.makeHttpUrl(goodsQrImgPath))
                                .submit()
                        )
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(object : Consumer<Bitmap> {
                override fun accept(bitmap: Bitmap) {
                    val iv_WeChaQrCode: ImageView = findViewById(R.id.ivWeChaQrCode)

                    // Converts 90 dp to pixels; at density 3 this gives 270, and the QR is scaled
                    // to a 270×270 square.
                    val qrWith = DesityUtil.dp2px(context, 90f)
                    iv_WeChaQrCode.setImageBitmap(ImageUtil.scaleWithWH(bitmap, qrWith.toDouble(), qrWith.toDouble()))
                }
            })
            .observeOn(Schedulers.io())
            .map(object : Function<Bitmap, Bitmap> {
                // The incoming QR bitmap is not used here; from this step on the stream carries
                // the shop logo, which is loaded by blocking on get().
                override fun apply(bitmap: Bitmap): Bitmap {
                    return Glide.with(context)
                        .asBitmap()
                        .load(ImageProxy.makeHttpUrl(AccountHelper.getUser().logo))
                        .submit()
                        .get()
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .map(object : Function<Bitmap, Bitmap> {
                override fun apply(logoBitmap: Bitmap): Bitmap {
                    val iv_shopHeadIcon: RoundImageView = findViewById(R.id.ivShopHeadIcon)
                    iv_shopHeadIcon.setImageBitmap(logoBitmap)
                    // Runs only after the cover, QR and logo views are set, so the snapshot
                    // contains all three. At density 2 the output is 750×1124 px.
                    return WaterUtil.getBitmapFromView(
                        this@DynamicShareView,
                        DesityUtil.dp2px(context, 375f),
                        DesityUtil.dp2px(context, 562f)
                    )
                }
            })
            .observeOn(Schedulers.io())
            .flatMap(object : Function<Bitmap, ObservableSource<String>> {
                override fun apply(bitmap: Bitmap): ObservableSource<String> {
                    // An empty name makes the chain error before anything is written.
                    val fileName = ShareGoodsHelper.getFileName(coverImage)
                    if (!TextUtils.isEmpty(fileName)) {
                        // The full path is savePath, then "poster_", then the name derived from
                        // the cover image.
                        val shareImagePath = "${savePath}poster_${fileName}"
                        WaterUtil.saveImgToDisk(bitmap, shareImagePath)
                        return Observable.just(shareImagePath)
                    } else {
                        return Observable.error(AppException("加载商品主图失败"))
                    }

                }
            })
    }

}
