/*
 * Opens the Matisse picker from a Fragment after requesting camera permission through
 * PermissionUtils, with the subscription disposed along the fragment's lifecycle. Both pickers
 * allow in-app capture, lock portrait orientation, use Picasso for thumbnails and the app's
 * Matisse theme, and return the selection to the fragment under the given request code. Photo
 * picking takes a cap on selections and whether GIFs are offered; video picking allows exactly one
 * item.
 */
package com.briralia.handshop.utils;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.EnumSet;

public class PhoteUtil {
    
    /**
     * Photo picker: JPEG, PNG and BMP, plus GIF when gif is true; selections are numbered in order
     * up to maxSelect.
     */
    public static void openPhote(Fragment fragment, int reqestCode, int maxSelect, boolean gif){
        PermissionUtils.requestCameraPS(fragment.getActivity())
                .as(HttpApiService.autoDisposable(fragment.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        super.fire(aBoolean);
                        // A maxSelect of zero or less opens nothing once the permission step
                        // finishes.
                        if (maxSelect > 0)
                            Matisse.from(fragment)
                                    .choose(gif? EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.GIF):EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), false)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.briralia.matisse.fileprovider"))
                                    .maxSelectable(maxSelect)
                                    .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new PicassoEngine())
                                    .theme(R.style.YK_Matisse_Zhihu)
                                    .forResult(reqestCode);
                    }
                });
    }

    public static void openVideo(Fragment fragment, int reqestCode){
        PermissionUtils.requestCameraPS(fragment.getActivity())
                .as(HttpApiService.autoDisposable(fragment.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        // Video picker: every video MIME type Matisse defines, one item only.
                        Matisse.from(fragment)
                                .choose(MimeType.ofVideo(), false)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.briralia.matisse.fileprovider"))
                                .maxSelectable(1)
                                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new PicassoEngine())
                                .theme(R.style.YK_Matisse_Zhihu)
                                .forResult(reqestCode);
                    }
                });
    }
    /**
     * Shorthand that leaves GIFs out.
     */
    public static void openPhote(Fragment fragment, int reqestCode, int maxSelect){
        openPhote(fragment, reqestCode, maxSelect, false);
    }
}
