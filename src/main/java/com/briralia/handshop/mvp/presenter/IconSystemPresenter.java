/*
 * Loads the list shown on one of five selection pages and hands it to the attached view's
 * refreshing method. loadData chooses the source by pageType: icons, categories and activities
 * come from the server, and custom pages also come from the server but are tagged as type 5 on
 * arrival. Labels are built locally with no request. pageEnter is not read. takeView must precede
 * loadData because each network branch reads the view's lifecycle.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.IconSystem;
import com.briralia.handshop.modle.Res.ActivityIconData;
import com.briralia.handshop.mvp.contract.AssignWxAppContract;
import com.briralia.handshop.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class IconSystemPresenter implements AssignWxAppContract.Presenter {
    AssignWxAppContract.View view;

    @Override
    public void loadData(int pageEnter, int pageType) {
        // Types 1 to 5 map to icons, categories, labels, activities and custom pages; any other
        // value does nothing, so the view is never refreshed.
        switch (pageType) {
            case 5:
                customPage();
                break;
            case 4:
                activityPage();
                break;
            case 3:
                lablePage();
                break;
            case 2:
                categoryList();
                break;
            case 1:
                iconSystemList();
                break;
        }
    }

    /**
     * The empty onError overrides in this class mean a failed load leaves the view's previous
     * content unchanged.
     */
    private void iconSystemList() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.iconSystemList(), view.getLifecycle())
                .subscribe(new RequestObserver<List<IconSystem>>() {
                    @Override
                    public void onSucceed(List<IconSystem> list) {
                        view.refreshing(list);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void categoryList() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.categoryList(), view.getLifecycle())
                .subscribe(new RequestObserver<ArrayList<Classification>>() {
                    @Override
                    public void onSucceed(ArrayList<Classification> data) {
                        view.refreshing(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }



    private void customPage() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.appDivPageList(), view.getLifecycle())
                .subscribe(new RequestObserver<ArrayList<Classification>>() {
                    @Override
                    public void onSucceed(ArrayList<Classification> data) {
                        // Every returned item is tagged type 5, as lablePage tags its items type
                        // 3; a null list is still passed to the view.
                        if (!DataUtil.listIsNull(data)) {
                            for (Classification classification : data) {
                                classification.setType(5);
                            }
                        }
                        view.refreshing(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void lablePage() {
        // Fixed list with no network call; ids are not in display order, for example the first
        // item shown has id 2.
        List<Classification> classifications = new ArrayList<>();
        classifications.add(new Classification(2L, "爆款", 3));
        classifications.add(new Classification(1L, "新品", 3));
        classifications.add(new Classification(4L, "预售", 3));
        classifications.add(new Classification(3L, "清仓", 3));
        classifications.add(new Classification(5L, "促销", 3));
        classifications.add(new Classification(6L, "店长推荐", 3));
        view.refreshing(classifications);
    }

    private void activityPage() {
        // Parses the response through schedulersParseDataTransformer into a fresh
        // ActivityIconData, then passes on its classification list; the subscription is disposed
        // on ON_DESTROY.
        HttpApiService.api.getActivityList()
                .compose(HttpApiService.schedulersParseDataTransformer(new ActivityIconData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(),
                        Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<ActivityIconData>() {
                    @Override
                    public void onSucceed(ActivityIconData data) {
                        view.refreshing(data.getClassificationList());
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Unlike the loaders, which call the one-argument overload, this forwards the list together
     * with RefreshState.Refreshing.
     */
    public void refreshing(List<Classification> list) {
        view.refreshing(list, RefreshState.Refreshing);
    }

    @Override
    public void takeView(AssignWxAppContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }


}
