/*
 * Feeds the staff home page with two requests. loadData fetches one page of dynamic entries,
 * filtered by the view's search text and by the parent organisation of the signed-in staff member.
 * getStaffInfo fetches that member's own record for the header. takeView accepts the generic list
 * view and casts it to StaffHomeContract.View, so any other view type throws ClassCastException.
 */
package com.briralia.handshop.mvp.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.modle.Res.AllDynamicInfo;
import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.mvp.contract.StaffHomeContract;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StaffHomePresenter implements StaffHomeContract.Presenter {

    StaffHomeContract.View view;


    @Override
    public void loadData(int pageIndex) {

        AllDynamicReqData reqData = new AllDynamicReqData();
        reqData.setInformationSource(3);
        reqData.setPageIndex(pageIndex);
        // The keyword is read from the view at request time, so each page request uses whatever
        // search content the view holds at that moment.
        reqData.setKeyword(view.getSearchContent());
        // Entries are scoped to the id of the member's parent organisation, not to the member's
        // own id.
        reqData.setOrgId(AccountHelper.getPersonnelInfo().getParentOrgInfo().getId());
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(reqData), view.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(view.getContext(), false, true) {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        // The data field is taken as a string and parsed into AllDynamicInfo
                        // entries. onSucceed declares throws Exception, so a parse error
                        // propagates out of this method instead of being caught here.
                        JSONObject jsonObject = new JSONObject(result.toString());
                        List<AllDynamicInfo> list = JacksonUtil.readCollectionValue(jsonObject.optString("data"), ArrayList.class, AllDynamicInfo.class);
                        view.refreshing(list);

                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        // Any request failure ends the refresh through refreshingFail.
                        view.refreshingFail();
                    }
                });

    }

    @Override
    public void takeView(ListViewContract.View iView) {
        this.view = (StaffHomeContract.View) iView;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void getStaffInfo() {
        // Looks up the signed-in member by personnel id and hands the record to the header.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffInfo(AccountHelper.getPersonnelInfo().getPersonnelId()), view.getLifecycle())
                .subscribe(new RequestObserver<DistributionMemberInfo>() {
                    @Override
                    public void onSucceed(DistributionMemberInfo result) throws Exception {
                        view.setHeaderStaffData(result);
                    }
                });
    }
}
