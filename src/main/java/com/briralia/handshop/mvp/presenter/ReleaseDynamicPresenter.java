/*
 * Publishes a post built from a Dynamic request, adding a new one or updating an existing one.
 * releaseDynamic first takes the view's image list and uploads every item not yet on the network
 * to OSS, with each upload running on the io scheduler. Only if all uploads succeed does it read
 * the request from the view, optionally append the first image's size data to its URL, and call
 * addMoment or updateMoment. Uploads change the shared ImageItem objects in place by setting
 * isNetImage and the object-name path, so a later attempt skips items that already succeeded. The
 * view must be attached from takeView until the stream ends.
 */
package com.briralia.handshop.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.helper.OssHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.mvp.contract.ReleaseDynamicContract;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicPresenter implements ReleaseDynamicContract.Presenter  {
    ReleaseDynamicContract.View view;
     /**
      * Holds the image list captured at the start of releaseDynamic, for the upload stage that
      * follows.
      */
     List<ImageItem> imageUrls;


    @Override
    public void takeView(ReleaseDynamicContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void releaseDynamic(final boolean isEdit, String content) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The list is read inside subscribe, so it reflects the view when the stream is
                // subscribed.
                imageUrls = view.getImageItem();
                emitter.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (!aBoolean) return Observable.error(new AppException(""));
                // Emits one boolean for the whole batch; see mergeUploadImages.
                return mergeUploadImages(imageUrls);
            }
        }).flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
            @Override
            public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                // The value here is true only when every upload succeeded. When nothing needed
                // uploading, it is true.
                if (aBoolean) {
                    // The request is taken from the view only after the upload stage has finished.
                    Dynamic dynamic = view.getReqDynamic();
                    // This local imageUrls is the request's own URL list and hides the field of
                    // the same name.
                    List<String> imageUrls = dynamic.getImgUrls();
                    String singleImageUrl = null;
                    // A size lookup runs for the first URL when there is exactly one image or when
                    // the moment type is 6.
                    if (imageUrls.size() == 1 || dynamic.getMomentType().intValue() == 6)
                        singleImageUrl = imageUrls.get(0);
                    // A final copy is needed so the anonymous Function below can capture it.
                    final String finalSingleImageUrl = singleImageUrl;
                    return Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Dynamic>>() {
                        @Override
                        public ObservableSource<Dynamic> apply(Boolean aBoolean) {
                            if (!TextUtils.isEmpty(finalSingleImageUrl)) {
                                // The URL is made into an http form for the OSS info lookup, and
                                // the result is then mapped back to the same Dynamic.
                                return OssHelper.getOssImageInfo(ImageProxy.makeHttpUrl(finalSingleImageUrl))
                                        .map(new Function<Integer[], Dynamic>() {
                                            @Override
                                            public Dynamic apply(Integer[] integers) {
                                                // Only a result of exactly two values rewrites the
                                                // URL; any other length leaves it unchanged.
                                                if (integers.length == 2) {
                                                    // This replaces element 0 in place in the request's
                                                    // URL list, which is the same list as the local
                                                    // imageUrls.
                                                    dynamic.getImgUrls().set(0, StringUtil.appendImageSizes(imageUrls.get(0), integers));
                                                }

                                                return dynamic;
                                            }
                                        });
                            } else {
                                return Observable.just(dynamic);
                            }
                        }
                    }).flatMap(new Function<Dynamic, ObservableSource<HttpResult<JsonNode>>>() {
                        @Override
                        public ObservableSource<HttpResult<JsonNode>> apply(Dynamic dynamic) {
                            // isEdit selects update or add. Both run on the io scheduler before
                            // the shared transformer applies.
                            if (isEdit) {
                                return HttpApiService.api.updateMoment( dynamic).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                            } else {
                                return HttpApiService.api.addMoment( dynamic).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                            }
                        }
                    });
                }
                // Reached when at least one upload failed; the empty-message AppException goes to
                // the observer's error path.
                return Observable.error(new AppException(""));
            }
        }).compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), "发布中...",2) {
                    @Override
                    public void onSucceed(JsonNode value) {
                        if (isEdit) {
                            view.releaseSuccess();
                        } else {
                            view.releaseSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });

    }


    /**
     * Merges one upload per local image and turns the per-upload results into a single emission.
     * The filter counts each result and lets through only the last one, and the map then replaces
     * it with the AND of all results. Example with three uploads finishing true, false, true: the
     * count reaches 1, 2, 3, only the third passes, and false is emitted. One-element arrays hold
     * this mutable state because the lambdas can capture only effectively final variables, and the
     * state is new on each call. With no uploads, true is emitted at once.
     */
    public Observable<Boolean> mergeUploadImages(List<ImageItem> imageUrls) {

        final List<Observable<Boolean>> observableList = uploadImageObservable(imageUrls);
        final int[] uploadResult = {0};
        final boolean[] allSucceeded = {true};
        return observableList.size() > 0 ? Observable.merge(observableList)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        uploadResult[0] += 1;
                        allSucceeded[0] &= aBoolean;
                        return uploadResult[0] == observableList.size();
                    }
                }).map(aBoolean -> allSucceeded[0]) : Observable.just(true);
    }

    /**
     * Keeps only items whose isNetImage is false. A list that DataUtil.listIsNull treats as null
     * or empty gives an empty result.
     */
    private List<Observable<Boolean>> uploadImageObservable(List<ImageItem> imageUrls) {

        List<Observable<Boolean>> observableList = new ArrayList<>();
        if (!DataUtil.listIsNull(imageUrls)) {
            int size = imageUrls.size();
            for (int i = 0; i < size; i++) {
                ImageItem image = imageUrls.get(i);
                if (!image.isNetImage) {
                    observableList.add(createUploadImageObservable(image));
                }
            }
        }
        return observableList;
    }

    private Observable<Boolean> createUploadImageObservable(final ImageItem image) {
        // subscribeOn(io) runs each upload on its own io worker, so merged uploads proceed
        // concurrently. The blocking upload happens inside the flatMap on that worker.
        return Observable.just(image.path).flatMap(
                new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String path) {
                        image.path = path;
                        return Observable.just(uploadImages(image));
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Returns false when the local file is missing or when the OSS put throws a ClientException or
     * ServiceException. On success it marks the item as a network image and swaps its path for the
     * OSS object name, so later runs skip it.
     */
    private boolean uploadImages(ImageItem item) {
        String path = item.path;
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        // The object-name category passed to getOssObjectName depends on whether mimeType is
        // "video".
        String objectName = StringUtil.getOssObjectName(item.mimeType.equals("video") ? 3 : 2);
        try {
            OssFileUpload.with(view.getContext(), objectName, path).putObjectFromLocalFile();
            item.isNetImage = true;
            item.path = objectName;
            return true;
        } catch (ClientException | ServiceException e) {
            return false;
        }
    }







}
