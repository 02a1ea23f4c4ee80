/*
 * Opens a media picker for images, videos or both from a FragmentActivity and returns an
 * Observable meant to carry the picker's result. The four short pickImage overloads only fill in
 * defaults and forward to the full one. The full overload can first ask for camera and storage
 * permissions. It then builds the picker from the image and video limits and launches it from a
 * result-holding fragment. The result is routed through a PublishSubject that is handed to that
 * fragment when the returned Observable is subscribed.
 */
package com.briralia.handshop.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Constants
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.HandshopApplication
import com.briralia.handshop.R
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 选择图片和视频辅助类
 */
object ImagePickHelper {

    /**
     * The argument order differs from the target overload: maxSelect becomes the image limit and
     * videos are disabled with 0.
     */
    @JvmStatic
    fun pickImage(activity: FragmentActivity, maxSelect: Int, allowGif: Boolean): Observable<ActivityResultInfo> =
        pickImage(activity, allowGif, maxSelect, 0)


    /**
     * GIFs are allowed and videos are disabled.
     */
    @JvmStatic
    fun pickImage(activity: FragmentActivity, maxImageSelectable: Int) =
        pickImage(activity, true, maxImageSelectable, 0)


    /**
     * GIFs are allowed; when both limits are above zero, the picker offers images and videos
     * together.
     */
    @JvmStatic
    fun pickImage(activity: FragmentActivity, maxImageSelectable: Int, maxVideoSelectable: Int) =
        pickImage(activity, true, maxImageSelectable, maxVideoSelectable)


    /**
     * The permission check is always run before the picker opens.
     */
    @JvmStatic
    fun pickImage(activity: FragmentActivity, allowGif: Boolean, maxImageSelectable: Int, maxVideoSelectable: Int): Observable<ActivityResultInfo> =
        pickImage(activity, allowGif, maxImageSelectable, maxVideoSelectable, true)

    /**
     * 多少图片 多少视频
     * allowGif 是否允许gif
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun pickImage(activity: FragmentActivity, allowGif: Boolean, maxImageSelectable: Int, maxVideoSelectable: Int = 0, isCheckPre: Boolean = true, filterCause: ((item: Item) -> IncapableCause?)? = null): Observable<ActivityResultInfo> {

        // The picker is launched from this fragment, so its result arrives there rather than at
        // the activity; the same fragment later receives the subject.
        val avoidOnResultFragment = ActivityResultUtil(activity).getAvoidOnResultFragment(activity)

        // This is deferred so that, when checking is on, the picker only starts after permissions
        // are granted. Invoking it launches the picker at once, but the fragment only gets the
        // subject when the returned Observable is subscribed.
        val openMediaFun: () -> Observable<ActivityResultInfo> = {

            val hasImage = maxImageSelectable > 0
            val hasVideo = maxVideoSelectable > 0

            val mimeTypes: Set<MimeType> = when {
                // Both limits above zero give all types. An image limit alone gives images without
                // GIF unless allowGif is set. Anything else, including both limits zero, gives
                // videos only. Limits below 1 are still passed to the picker as 1; for example,
                // limits 9 and 0 become 9 and 1.
                hasImage && hasVideo -> {
                    MimeType.ofAll()
                }
                hasImage -> {
                    val types = MimeType.ofImage()
                    types.remove(MimeType.GIF)
                    // A fresh ofImage() set is needed here because types already had GIF removed.
                    if (allowGif) {
                        MimeType.ofImage()
                    } else {
                        types
                    }
                }
                else -> MimeType.ofVideo()
            }

            Matisse.from(avoidOnResultFragment)
                .choose(mimeTypes, true)
                .countable(true)
                .capture(hasImage)
                .showSingleMediaType(!hasImage || !hasVideo)
                .captureStrategy(CaptureStrategy(true, Constants.FILEPROVIDER))
                .maxSelectablePerMediaType(if (maxImageSelectable < 1) 1 else maxImageSelectable, if (maxVideoSelectable < 1) 1 else maxVideoSelectable)
                .addFilter(object : Filter() {
                    // This limits the filter to video MIME types, so filterCause is consulted for
                    // video items only.
                    override fun constraintTypes(): MutableSet<MimeType> {
                        return MimeType.ofVideo()
                    }

                    // With no filterCause this returns null, so no item is rejected.
                    override fun filter(context: Context, item: Item): IncapableCause? {
                        return filterCause?.invoke(item)
                    }
                })

                .gridExpectedSize(HandshopApplication.getInstance().resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .theme(R.style.YK_Matisse_Zhihu)
                .forResult(100)

            val subject = PublishSubject.create<ActivityResultInfo>()

            subject.doOnSubscribe {
                //订阅时
                avoidOnResultFragment.subject = subject
            }
        }

        // With isCheckPre false, the caller must already hold the camera and storage permissions,
        // because the picker opens without asking.
        val observable = if (isCheckPre) {
            AppPermissionHelper.getInstance().checkPermission(activity, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).flatMap { havePermission ->

                if (havePermission) {
                    Observable.just(true)
                } else {
                    // A denied permission ends the stream with AppException, so openMediaFun is
                    // never invoked.
                    Observable.error(AppException("获取权限失败"))
                }
            }.flatMap { openMediaFun() }
        } else {
            openMediaFun()
        }


        return observable
    }

}
