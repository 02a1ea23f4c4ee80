/*
 * Keeps a local history of system-message searches in the LitePal database, scoped to the
 * logged-in user's organization id. Reading and clearing run inside an Observable that goes
 * through the shared scheduler transformer and lifecycle auto-dispose, then report back to the
 * attached view. Saving runs synchronously on the caller's thread. takeView must be called before
 * the asynchronous methods, because they read view.getLifecycle() while building the chain.
 */
package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.SysMsgSearchHistoryModle;
import com.briralia.handshop.mvp.contract.SearchSysMsgContract;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import org.litepal.LitePal;

public class SearchSysMsgPresenter implements SearchSysMsgContract.Presenter {
   private SearchSysMsgContract.View view;

    @Override
    public void takeView(SearchSysMsgContract.View v) {
        view=v;
    }

    @Override
    public void dropView() {
        view=null;
    }

    @Override
    public void getAllSearchHistory() {
     //获取全部搜索记录
        Observable.create((ObservableOnSubscribe<List<SysMsgSearchHistoryModle>>) emitter -> {
            // Rows are filtered by orgId and ordered newest first by lastUpdateTime, so another
            // organization's history on the same device is not returned; the whole list, possibly
            // empty, is emitted once.
            emitter.onNext(
                    LitePal.order("lastUpdateTime desc")

                            .where("orgId = ?", String.valueOf(AccountHelper.getUser().getOrgId()))
                            .find(SysMsgSearchHistoryModle.class));
            emitter.onComplete();
        }).compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<List<SysMsgSearchHistoryModle>>() {
                    @Override
                    protected void fire(List<SysMsgSearchHistoryModle> result) throws Exception {
                        view.getAllSearchHistorySuc(result);
                    }
                });

    }

    @Override
    public void updateSearchHistory(SysMsgSearchHistoryModle sysMsgSearchHistoryModle) {
        //保存 更新  这条搜索记录；
        sysMsgSearchHistoryModle.setLastUpdateTime(Config.serverTime());
        // LitePal's saveOrUpdate updates the row matching this searchKey within the current orgId,
        // or inserts one if none matches, so repeating a search refreshes its timestamp instead of
        // adding a duplicate. The new timestamp moves it to the top of getAllSearchHistory's
        // ordering.
        sysMsgSearchHistoryModle.saveOrUpdate("searchKey = ? and orgId = ?", sysMsgSearchHistoryModle.getSearchKey(),String.valueOf(AccountHelper.getUser().getOrgId()));
    }

    @Override
    public void delAllSearchHistory() {
        //删除全部本地搜索记录
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Only rows of the current organization are deleted; other organizations' history
            // stays.
            LitePal.deleteAll(SysMsgSearchHistoryModle.class, "orgId = ?",String.valueOf(AccountHelper.getUser().getOrgId()));
            // The emitted value only signals completion; fire ignores it and just notifies the
            // view.
            emitter.onNext(true);
            emitter.onComplete();
        }).compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean result) throws Exception {
                        view.delAllSearchHistorySuc();
                    }
                });


    }
}
