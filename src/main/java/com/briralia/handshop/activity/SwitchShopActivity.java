/*
 * Lists the shops the staff member can switch to, marks the selected one, and asks the server to
 * switch when the user confirms. initView turns off paging, wires the confirm action, seeds the
 * selection with the current parent org from AccountHelper, and starts a refresh. loadData fetches
 * the whole list for the user's org, and the adapter draws the check mark by comparing each item
 * with curShopInfo. switchShop sends a request only when the selection differs from the current
 * shop; on success it updates AccountHelper, notifies other screens and closes.
 */
package com.briralia.handshop.activity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.staff.PersonnelInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换门店
 */
public class SwitchShopActivity extends BaseListActivity {

    /**
     * Shared by the click handler, the adapter and switchShop; starts as the shop currently in
     * use.
     */
    private PersonnelInfo.ParentOrgInfoBean curShopInfo;

    @Override
    protected void initView() {
        super.initView();
        // The whole list comes back in one request, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        titleBar.setTitle(getString(R.string.str_switch_shop))
                .setTvOperation(getString(R.string.str_sure), getResources().getColor(R.color.theme_button_color), view -> {
                    switchShop();
                });
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            // A tap only changes the local selection; nothing is sent until the user confirms. The
            // whole list is redrawn so the old check mark disappears.
            curShopInfo = (PersonnelInfo.ParentOrgInfoBean) clickedAdapter.getItem(position);
            clickedAdapter.notifyDataSetChanged();
        });

        curShopInfo = AccountHelper.getPersonnelInfo().getParentOrgInfo();
        adapter.notifyDataSetChanged();
        autoRefresh();
    }

    @Override
    BaseQuickAdapter getAdapter() {
        return new MAdapter(null);
    }


    class MAdapter extends BaseQuickAdapter<PersonnelInfo.ParentOrgInfoBean, BaseViewHolder> {

        public MAdapter(List<PersonnelInfo.ParentOrgInfoBean> list) {
            super(R.layout.item_switch_shop, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, PersonnelInfo.ParentOrgInfoBean item) {

            // Whether the check mark shows depends on equals against curShopInfo, so it rests on
            // how ParentOrgInfoBean defines equality.
            holder.setText(R.id.txtOrgName, item.getOrgName())
                    .setVisible(R.id.imgSelect, item.equals(curShopInfo))
                    .setVisible(R.id.imgSelect, curShopInfo != null && curShopInfo.equals(item));


            ImageView imageView = holder.getView(R.id.imgLogo);
            ImageProxy.loadAsCircleCrop(item.getLogo(), imageView, R.drawable.def_head_icon_round);

        }
    }


    @Override
    public void loadData(int page) {
        super.loadData(page);
        // The request is tied to the lifecycle; the result list fills the adapter through
        // refreshing, and any error ends the refresh through refreshingFail.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffShopList(AccountHelper.getUser().getOrgId()), getLifecycle())
                .subscribe(new BaseObserver<Data<List<PersonnelInfo.ParentOrgInfoBean>>>() {
                    @Override
                    protected void fire(Data<List<PersonnelInfo.ParentOrgInfoBean>> data) throws Exception {
                        refreshing(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        refreshingFail();
                    }
                });
    }


    private void switchShop() {
        // With no selection, or with the current shop selected, the screen just closes and sends
        // no request.
        if (curShopInfo != null && !curShopInfo.equals(AccountHelper.getPersonnelInfo().getParentOrgInfo())) {
            HttpApiService.api.switchShop(curShopInfo.getId(), AccountHelper.getUser().getOrgId())
                    .compose(HttpApiService.schedulersDataTransformer())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new RequestObserver<PersonnelInfo>(this, true, true) {
                        @Override
                        public void onSucceed(PersonnelInfo data) throws Exception {
                            // Only the grade is taken from the response; the stored shop comes
                            // from the local selection.
                            AccountHelper.getPersonnelInfo().setGrade(data.getGrade());
                            AccountHelper.updateSelectShop(curShopInfo);
                            // Code 1002 is posted on the default EventBus so that subscribers can
                            // react to the switch.
                            EventBus.getDefault().post(new EventMessage<>(1002));
                            ViewUtils.showToast(String.format(getString(R.string.format_switch_shop), curShopInfo.getOrgName()));
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }
}
