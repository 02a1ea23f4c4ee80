/*
 * Lists the entries behind the return quota in a pull-to-refresh list. Each refresh calls the same
 * returnQuota endpoint as FullReturnQuotaActivity and hands resp.getList() to refreshing(). A
 * failed request ends the refresh through refreshingFail(). Load-more is switched off and the page
 * number is never sent, so every load fetches the whole list at once. MAdater turns each ListBean
 * into a row with an avatar, name and mobile, purchase title, time and a signed, colored amount.
 */
package com.briralia.handshop.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.ReturnQuotaResp;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.view.SpaceItemDecoration;

import java.util.List;

public class FullReturnQuotaDataActivity extends BaseListActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitle(getString(R.string.str_full_return_quota_detail));
        autoRefresh();
        // Load-more stays off because loadData sends no page to the server, so a second page would
        // only fetch the same list again.
        refreshLayout.setEnableLoadMore(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0));
    }

    @Override
    BaseQuickAdapter getAdapter() {
        return new MAdater(null);
    }

    @Override
    public void loadData(int page) {
        super.loadData(page);

        HttpApiService
                .createLifecycleRequest(HttpApiService.api.returnQuota(Config.push_hand + "/PushHand/Index/returnQuota"), getLifecycle())
                .subscribe(new BaseObserver<Data<ReturnQuotaResp>>(this, false, true) {
                    @Override
                    protected void fire(Data<ReturnQuotaResp> data) throws Exception {
                        ReturnQuotaResp resp = data.getData();
                        refreshing(resp.getList());
                    }

                    @Override
                    public void onError(int code, String message) {
                        // refreshingFail() is called after the base error handling so the list
                        // leaves its refreshing state when the request fails.
                        super.onError(code, message);
                        refreshingFail();
                    }
                });
    }


    class MAdater extends BaseQuickAdapter<ReturnQuotaResp.ListBean, BaseViewHolder> {

        public MAdater(List<ReturnQuotaResp.ListBean> data) {
            super(R.layout.item_full_return_quota, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnQuotaResp.ListBean item) {
            ImageProxy.loadAsCircleCrop(item.getHeadimgurl(), (ImageView) helper.getView(R.id.imgHead), R.drawable.def_head_icon_round);
            // StringUtil.ellipsizeEnd with a limit of 8 shortens long nicknames before they are
            // combined with the mobile number.
            String name = StringUtil.ellipsizeEnd(item.getNickname(), 8);
            // TextUtils.isEmpty treats both null and empty mobile values as missing, and then only
            // the name is shown; otherwise the name and mobile fill the format string. Only counts
            // above zero get a plus sign and #ff7800, so 5 shows as "+5", while 0 and -3 show as
            // "0" and "-3" in #222222.
            helper.setText(R.id.tvNameAndMobileNum, !TextUtils.isEmpty(item.getMobile()) ? String.format(getString(R.string.format_full_return_quota_name_mobile), name, item.getMobile()) : name)
                    .setText(R.id.tvBuyTypeName, item.getPtitle())
                    .setText(R.id.tvTime, item.getCtime_txt())
                    .setText(R.id.tvNum, item.getNum() > 0 ? "+" + item.getNum() : String.valueOf(item.getNum()))
                    .setTextColor(R.id.tvNum, Color.parseColor(item.getNum() > 0 ? "#ff7800" : "#222222"));
        }
    }


}
