/*
 * Uploads a local file to OSS, either on the calling thread or as a background task that reports
 * progress and outcome. An instance is built by the constructor with callbacks, or by with() plus
 * the chained setters; request() works out the bucket and builds a new request on each call. The
 * background path can show a loading dialog and sends each progress percentage to both the
 * ParamCallBack and the listener. On completion it queues the dialog's dismissal on the main
 * thread and then calls the success or failure hooks. Both upload methods use
 * HandshopApplication.oss, which must be set up first.
 */
package com.briralia.handshop.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.briralia.handshop.Config;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.dialog.LoadingDialog;

/**
 * Uploads one local file to OSS as objectKey, through the client HandshopApplication.initOss
 * built. The object is then read back at Config.ossBaseUrl + objectKey.
 */
public class OssFileUpload {

    /**
     * An alternative to the three callbacks; when both are set, the callback fires first and then
     * the listener.
     */
    public interface UploadStateListener {
        void onSucceed();

        void onFail();

        /**
         * percent is a whole-number string, e.g. "42".
         */
        void progress(String percent);
    }

    private final String objectKey;
    private final String localPath;
    private CallBack succeed;
    private ParamCallBack progress;
    private CallBack fail;
    /**
     * Only with() sets this; the constructor leaves it null, and a null context keeps the dialog
     * from showing even when showLoading is true.
     */
    private Context context;
    private boolean showLoading;
    private UploadStateListener uploadStateListener;

    public OssFileUpload(String objectKey, String localPath, CallBack succeed, ParamCallBack progress, CallBack fail) {
        this.objectKey = objectKey;
        this.localPath = localPath;
        this.succeed = succeed;
        this.progress = progress;
        this.fail = fail;
    }

    /**
     * All three callbacks are null here, so the outcome is only heard through
     * setUploadStateListener.
     */
    public static OssFileUpload with(Context context, String objectKey, String localPath) {
        OssFileUpload upload = new OssFileUpload(objectKey, localPath, null, null, null);
        upload.context = context;
        return upload;
    }

    /**
     * A loading dialog stays up while an asynchronous upload runs.
     */
    public OssFileUpload setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public OssFileUpload setUploadStateListener(UploadStateListener listener) {
        this.uploadStateListener = listener;
        return this;
    }

    /**
     * The bucket is the path of Config.ossBaseUrl under the OSS endpoint.
     */
    private PutObjectRequest request() {
        // Cuts the endpoint prefix off the base URL, then drops every slash. For example, if
        // ossBaseUrl is oss_endpoint followed by "/bucket/", substring leaves "/bucket/" and
        // replace gives "bucket". A base URL shorter than the endpoint makes substring throw
        // StringIndexOutOfBoundsException.
        String bucket = Config.ossBaseUrl.substring(Config.oss_endpoint.length()).replace("/", "");
        return new PutObjectRequest(bucket, objectKey, localPath);
    }

    /**
     * Uploads on the calling thread, which must not be the main one.
     */
    public void putObjectFromLocalFile() throws ClientException, ServiceException {
        HandshopApplication.oss.putObject(request());
    }

    /**
     * Uploads in the background; the callbacks and the listener run on the upload's thread.
     */
    public OSSAsyncTask asyncPutObjectFromLocalFile() {
        // The dialog needs a Context, so only an instance made by with() can show it.
        final LoadingDialog dialog = showLoading && context != null ? new LoadingDialog(context) : null;
        if (dialog != null) {
            dialog.horizontalShow("上传中...");
        }
        PutObjectRequest request = request();
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Gives an integer percent, e.g. 300 of 1200 bytes gives 300*100/1200 = 25. The
                // multiplication is done in long, and a non-positive total reports "0" instead of
                // dividing by zero.
                String percent = totalSize <= 0 ? "0" : String.valueOf(currentSize * 100 / totalSize);
                if (progress != null) {
                    progress.onCall(percent);
                }
                if (uploadStateListener != null) {
                    uploadStateListener.progress(percent);
                }
            }
        });
        // The returned task is what the caller holds to cancel or follow the upload.
        return HandshopApplication.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Dismissal is queued before any user hook runs, in the failure branch as well.
                dismiss(dialog);
                if (succeed != null) {
                    succeed.onCall();
                }
                if (uploadStateListener != null) {
                    uploadStateListener.onSucceed();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dismiss(dialog);
                if (fail != null) {
                    fail.onCall();
                }
                if (uploadStateListener != null) {
                    uploadStateListener.onFail();
                }
            }
        });
    }

    /**
     * The completion callbacks run on the upload's thread, so the dismissal is posted to the main
     * looper; the isShowing check skips a dialog that is already closed.
     */
    private static void dismiss(final LoadingDialog dialog) {
        if (dialog != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
