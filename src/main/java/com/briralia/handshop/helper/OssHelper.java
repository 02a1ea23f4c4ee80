/*
 * Resolves an image's width and height, first from the URL itself through
 * StringUtil.getImageSizes. Only when that returns null does it query the image-info endpoint.
 * Callers get an Observable of an Integer array either way.
 */
package com.briralia.handshop.helper;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class OssHelper {

    public static Observable<Integer[]> getOssImageInfo(String imageUrl) {
        Integer[] arr = StringUtil.getImageSizes(imageUrl);
        if (arr != null)
            return Observable.just(arr);
        else {
            return HttpApiService.api.getOssImageInfo(imageUrl + "?x-oss-process=image/info")
                    .compose(HttpApiService.schedulersTransformer())
                    .map(new Function<JsonNode, Integer[]>() {
                        @Override
                        public Integer[] apply(JsonNode jsonNode) throws Exception {
                            // The result is ordered width then height, read from each field's
                            // "value" node.
                            return new Integer[]{jsonNode.get("ImageWidth").get("value").asInt(),
                                    jsonNode.get("ImageHeight").get("value").asInt()};
                        }
                    })
                    .onErrorReturn(new Function<Throwable, Integer[]>() {
                        @Override
                        public Integer[] apply(Throwable throwable) throws Exception {
                            // Any request or parse failure becomes an empty array instead of an
                            // error, so callers must check its length before indexing.
                            return new Integer[]{};
                        }
                    });

        }
    }
}
