/*
 * Backs a two-level goods category screen: it renumbers child categories before add and update
 * requests, sends reorder and delete requests, and loads the whole category tree, reporting each
 * outcome to the attached view. takeView must run before any request method, because every request
 * reads the view's lifecycle and context when it is built; dropView clears that reference. Each
 * call goes through HttpApiService.api, passes the shared scheduler transformer and is disposed
 * with the view's lifecycle. On a failed result, add, update and reorder show the server message
 * as a toast, while delete hands the code and message to the view.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.GoodCategoryInfo;
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodCategoryManagerPresenter implements GoodCategoryManagerContract.Presenter {
    /**
     * Set by takeView and cleared by dropView; every request method dereferences it when it builds
     * its call.
     */
    private GoodCategoryManagerContract.View view;

    /**
     * Writes 1-based positions in list order, so the order values sent mirror the current list
     * order; for example [A, B, C] becomes 1, 2, 3. A null list is skipped and an empty list
     * changes nothing.
     */
    private void orderBy(List<GoodCategoryInfo> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                GoodCategoryInfo info = list.get(i);
                info.setOrderBy(i + 1);
            }
        }
    }

    @Override
    public void addCategory(GoodCategoryInfo goodCategory) {
        // Children are renumbered in place, so the caller's object also carries the new order
        // values after this call.
        if (goodCategory != null) {
            orderBy(goodCategory.getChildCategoryList());
        }
        HttpApiService.api.addCategory(goodCategory)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        if (result.isSuccess()) {
                            view.addCategorySuccess();
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void updateCategory(GoodCategoryInfo goodCategory) {
        if (goodCategory != null) {
            orderBy(goodCategory.getChildCategoryList());
        }
        HttpApiService.api.updateCategory(goodCategory)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        if (result.isSuccess()) {
                            // The same object that was sent, with its renumbered children, is
                            // handed back to the view.
                            view.updateCategorySuccess(goodCategory);
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void updateOrderBy(List<GoodCategoryInfo> goodsCategoryList) {
        // A null or empty list returns before any request, so the view gets no callback at all.
        if (goodsCategoryList == null || goodsCategoryList.isEmpty()) return;
        orderBy(goodsCategoryList);
        Map<String, List<GoodCategoryInfo>> params = new HashMap<>();
        // The list is sent wrapped in a map under the key "categorys" rather than as a bare list.
        params.put("categorys", goodsCategoryList);
        HttpApiService.api.updateOrderBy(params)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        if (result.isSuccess()) {
                            view.updateOrderBySuc();
                        } else {
                            ViewUtils.showToast(result.getMsg());
                        }
                    }
                } );
    }

    @Override
    public void delCategory(long id, int position) {
        HttpApiService.api.delCategory(id)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(view.getContext(), true, true) {
                    @Override
                    protected void fire(HttpResult result) throws Exception {
                        if (result.isSuccess()) {
                            // position is the caller's row index, passed through unchanged so the
                            // view can remove that row.
                            view.delCategorySuccess(position);
                        } else {
                            // Unlike the other requests, a failed delete goes to the view with
                            // code and message instead of a toast.
                            view.delCategoryFailed(result.getCode(), result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        // The cast throws ClassCastException unless the view passed in is a
        // GoodCategoryManagerContract.View.
        this.view = (GoodCategoryManagerContract.View) view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void loadData(int page) {
        // page is not used: the whole tree comes back from one call.
        HttpApiService.api.getAllCategoryList()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(view.getLifecycle()))
                .subscribe(new BaseObserver<Data<JsonNode>>() {
                    @Override
                    protected void fire(Data<JsonNode> d) throws Exception {
                        // The data is read as an array of top-level categories, each with id and
                        // name, an optional bannerUrl and an optional childCategoryList array
                        // whose entries have id, name and an optional iconUrl.
                        JsonNode mData = d.getData();
                        List<GoodCategoryInfo> list = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            JsonNode item = mData.get(i);
                            // The constructor gets 1 for each top-level entry here and 2 for each
                            // child below.
                            GoodCategoryInfo group = new GoodCategoryInfo(1);
                            group.setId(item.get("id").asLong());
                            group.setName(item.get("name").asText());
                            if (item.has("bannerUrl")) {
                                group.setBannerUrl(item.get("bannerUrl").asText());
                            }
                            if (item.has("childCategoryList")) {
                                JsonNode children = item.get("childCategoryList");
                                for (int j = 0; j < children.size(); j++) {
                                    JsonNode child = children.get(j);
                                    GoodCategoryInfo ch = new GoodCategoryInfo(2);
                                    ch.setId(child.get("id").asLong());
                                    ch.setName(child.get("name").asText());
                                    if (child.has("iconUrl")) {
                                        ch.setIconUrl(child.get("iconUrl").asText());
                                    }
                                    // Children are appended to the group's own child list in the
                                    // order the array gives them.
                                    group.getChildCategoryList().add(ch);
                                }
                            }
                            list.add(group);
                        }

                        // The tree reaches the view in server order; no order values are assigned
                        // on load.
                        view.getCategoryList(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // super.onError runs first so the base observer's own error handling still
                        // happens before the view is told the refresh failed.
                        super.onError(code, msg);
                        view.refreshingFail();
                    }
                } );
    }
}
