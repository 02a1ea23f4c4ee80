/*
 * Loads the visitors of the group set through setWxGroupInfo, within the logged-in user's
 * organisation, and hands them to a VisitorFragment together with their count. setWxGroupInfo must
 * be called before loadData, because loadData reads the group id from that object. Parse errors
 * and request errors both end in refreshingFail.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.fragment.VisitorFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.Res.WXGroupInfo;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取群组粉丝列表
 */
public class WXGroupVisitorListPresenter implements ListViewContract.Presenter {

    /**
     * Held as the concrete fragment so that loadData can pass getActivity() as the observer's
     * context. takeView casts to this type, so only a VisitorFragment can be attached.
     */
    VisitorFragment view;

    WXGroupInfo wxGroupInfo;

    public void setWxGroupInfo(WXGroupInfo wxGroupInfo) {
        this.wxGroupInfo = wxGroupInfo;
    }

    @Override
    public void loadData(int pageIndex) {
        // The request is filtered by the group's id and the logged-in user's organisation id.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getGroupVisitors(wxGroupInfo.getGroupId(), AccountHelper.getUser().getOrgId()),
                view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getActivity(),false) {
                    @Override
                    public void onSucceed(JsonNode result) {
                        try {

                            // The whole response body is read as the visitor array.
                            List<VisitorInfo> list = JacksonUtil.readCollectionValue(result.toString(), ArrayList.class, VisitorInfo.class);

                            // The count is the list size, or 0 when DataUtil.listIsNull(list) is
                            // true. For example, three visitors give refreshing(list, 3).
                            view.refreshing(list, !DataUtil.listIsNull(list) ? list.size() : 0);
                        }catch (Exception e){
                            // A parse error is logged and the refresh is marked as failed.
                            e.printStackTrace();
                            view.refreshingFail();
                        }
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        // A request failure ends the refresh the same way a parse error does in
                        // the catch above.
                        view.refreshingFail();
                    }
                });
    }


    @Override
    public void takeView(ListViewContract.View iView) {
        view = (VisitorFragment) iView;
    }

    @Override
    public void dropView() {
        view = null;
    }




}
