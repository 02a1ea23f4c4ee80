/*
 * Fetches a class's course info and posts a rating for it through the course endpoint on
 * Config.phpServer, and hands each result to the attached view. takeView must run before either
 * request, since both read the view for its lifecycle and context; dropView clears it. Each
 * request is tied to the view's lifecycle, and its RequestObserver is built with true as the
 * second argument.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.CourseInfoData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.YamCourseContract;
import com.briralia.handshop.utils.JacksonUtil;

/**
 * The course of the shop's class and its rating, on the course server.
 */
public class YamCoursePresenter implements IPresenter<YamCourseContract.View> {

    /**
     * Set by takeView and cleared by dropView; the request methods read it both when a request is
     * made and when it succeeds.
     */
    YamCourseContract.View view;

    public void getClassInfo(String classCode) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getClassInfo(Config.phpServer + "api/common/course.php?m=getClassInfo", classCode), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The JsonNode is turned back into its JSON text with String.valueOf, then
                        // JacksonUtil parses that text again as CourseInfoData.
                        view.initContent(JacksonUtil.readValue(String.valueOf(data), CourseInfoData.class));
                    }
                });
    }

    public void classEvaluate(String classCode, String content, int score) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.classEvaluate(Config.phpServer + "api/common/course.php?m=classEvaluate", classCode, content, score), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The response body is ignored; reaching onSucceed is the only signal
                        // passed on.
                        view.classEvaluateSuccess();
                    }
                });
    }

    @Override
    public void takeView(YamCourseContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
