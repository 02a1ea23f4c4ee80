package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.navigator.IconNavGroup;
import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.modle.req.IconCustomSort;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's own icon navigators: the server sends one group a screen with its icons, and each
 * group gets an add placeholder at its end.
 */
public class IconNavigatorPresenter implements ListViewContract.Presenter {

    ListViewContract.View view;

    /**
     * All icons come in one request, so every page loads the whole list.
     */
    @Override
    public void loadData(int pageIndex) {
        customIconList();
    }

    public void customIconList() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.iconCustomList(), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        List<IconNavGroup> groups = JacksonUtil.readCollectionValue(String.valueOf(data), ArrayList.class, IconNavGroup.class);
                        if (groups != null) {
                            for (IconNavGroup group : groups) {
                                IconNavigator add = new IconNavigator();
                                add.setType(IconNavigator.ADD_TYPE);
                                add.setScreenNumber(group.getScreenNumber());
                                group.addSubItem(add);
                            }
                        }
                        view.refreshing(groups);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.refreshingFail();
                    }
                });
    }

    /**
     * Saves the icons in the order and on the screen they stand in data; headers and add
     * placeholders are left out, so a deleted icon is gone once saved.
     */
    public void saveIconSort(List data, CallBack callBack) {
        List<IconNavigator> icons = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof IconNavigator && ((IconNavigator) item).getType() != IconNavigator.ADD_TYPE) {
                icons.add((IconNavigator) item);
            }
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.iconCustomSort(new IconCustomSort(icons)), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), true) {
                    @Override
                    public void onSucceed(JsonNode result) {
                        callBack.onCall();
                    }
                });
    }

    @Override
    public void takeView(ListViewContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
