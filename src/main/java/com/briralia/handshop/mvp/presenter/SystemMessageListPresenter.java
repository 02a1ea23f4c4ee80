/*
 * Pages through system notices for a list view. setArticleId and setSearchKey store optional
 * filters that loadData sends with every page request, so they must be set before loadData to take
 * effect, and either may be left null. Each page request is scoped to the view's ON_DESTROY, after
 * which responses are discarded.
 */
package com.briralia.handshop.mvp.presenter;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.SystemMessages;
import com.briralia.handshop.mvp.contract.ListViewContract;

public class SystemMessageListPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;
    /**
     * Stays null unless setArticleId is called, and is passed to the request as it stands.
     */
    Integer articleId;
    private String searchKey;

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void takeView(ListViewContract.View iView) {
        view = iView;
    }

    @Override
    public void dropView() {
        view = null;
    }

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    @Override
    public void loadData(int pageIndex) {

        // The page size is fixed at 20, and pageIndex comes from the list view's paging.
        HttpApiService.api.sysNoticeList(pageIndex, 20,articleId,searchKey)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<SystemMessages>(view.getContext(), false) {
                    @Override
                    public void onSucceed(SystemMessages data) {
                        // Only the inner list carried by SystemMessages is passed to the view.
                        view.refreshing(data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        // A failed page ends the refresh through refreshingFail instead of
                        // delivering data.
                        view.refreshingFail();
                    }
                });

    }
}
