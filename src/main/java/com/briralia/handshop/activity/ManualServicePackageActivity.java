/*
 * Shows the service packages as a list and lets the user either claim a package's coupon or go
 * straight to payment. initView sets up the inherited list, registers this activity for button
 * clicks in rows, and starts a refresh. loadData fetches the whole package list in one request and
 * passes it to the inherited refreshing, or calls refreshingFail on error. A row's buttons either
 * open ConfirmPayActivity with the package's buy type and type value, or call receiveCoupon, which
 * refreshes the list after a successful claim.
 */
package com.briralia.handshop.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.SpaceItemDecoration;

import java.util.List;

public class ManualServicePackageActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @Override
    BaseQuickAdapter getAdapter() {
        // The adapter starts with no rows; the list from loadData is handed to refreshing.
        return new MAdapter(null);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.str_manual_service_package));
        // Load-more is off because loadData ignores the page number and gets every package in one
        // call.
        refreshLayout.setEnableLoadMore(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_15), getResources().getDimensionPixelOffset(R.dimen.dp_15)));
        // Only the two buttons registered with addOnClickListener in convert (btnGetCoupon and
        // btnSelect) reach onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        autoRefresh();

    }

    @Override
    public void loadData(int page) {
        super.loadData(page);
        // The request is tied to this activity through getLifecycle().
        HttpApiService.createLifecycleRequest(HttpApiService.api.listXcxResigsterType(), getLifecycle()).subscribe(new BaseObserver<Data<List<XcxPackageInfo>>>() {
            @Override
            protected void fire(Data<List<XcxPackageInfo>> data) throws Exception {
                super.fire(data);
                ManualServicePackageActivity.this.refreshing(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ManualServicePackageActivity.this.refreshingFail();
            }
        });
    }

    /**
     * Claims one coupon by its id. The call is tied to this activity's lifecycle, like the list
     * request.
     */
    public void receiveCoupon(long couponId) {
        HttpApiService.api.receiveSingleCoupon(couponId)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<HttpResult>(this, true, true) {
                    @Override
                    protected void fire(HttpResult data) throws Exception {
                        super.fire(data);
                        // On a failed result the server's message is shown and the list is not
                        // reloaded.
                        if (data.isSuccess()) {
                            ViewUtils.showToast(ManualServicePackageActivity.this.getString(R.string.str_receive_coupon));
                            // Reloading redraws the row with the coupon's new status, so a status
                            // of 2 relabels the button with string_to_use.
                            ManualServicePackageActivity.this.autoRefresh();
                        } else {
                            ViewUtils.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null, for example when the position no longer matches the data, so
        // the click is ignored.
        XcxPackageInfo info = (XcxPackageInfo) adapter.getItem(position);
        if (info == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnGetCoupon:
                // Any other status claims the coupon instead; after a successful claim the list
                // reloads.
                if (info.getOrgCouponDto().getStatus() == 2) { //已经领取
                    ConfirmPayActivity.start(this, info.getBuyType(), info.getTypeValue());
                } else {
                    receiveCoupon(info.getOrgCouponDto().getId());
                }
                break;
            case R.id.btnSelect:
                ConfirmPayActivity.start(this, info.getBuyType(), info.getTypeValue());
                break;
        }
    }

    /**
     * An inner class, not static, because convert reads mContext for string resources.
     */
    class MAdapter extends BaseQuickAdapter<XcxPackageInfo, BaseViewHolder> {
        public MAdapter(List<XcxPackageInfo> data) {
            super(R.layout.item_manual_service_package, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, XcxPackageInfo info) {
            // The coupon area is visible only when a coupon exists with status 1 or 2. For
            // example, status 0 or a null coupon hides it. The label is hidden when recommend is
            // empty. The price is formatted by getPriceRmbAutoRemoveDecimal.
            holder.setVisible(R.id.layoutCoupon, holder.getLayoutPosition() == 0)
                    .setText(R.id.tvPackageName, info.getName())
                    .setVisible(R.id.layoutCoupon, info.getOrgCouponDto() != null && (info.getOrgCouponDto().getStatus() == 1 || info.getOrgCouponDto().getStatus() == 2))
                    .setVisible(R.id.btnLabel, !TextUtils.isEmpty(info.getRecommend()))
                    .setText(R.id.btnLabel, info.getRecommend())
                    .setText(R.id.layoutSellingPoint, info.getDescriptionA())
                    .setText(R.id.tvPrice, StringUtil.getPriceRmbAutoRemoveDecimal(info.getPrice()))
                    .addOnClickListener(R.id.btnGetCoupon)
                    .addOnClickListener(R.id.btnSelect);
            // The coupon name and button text are set only when a coupon exists. When it does not,
            // the coupon area was hidden above.
            if (info.getOrgCouponDto() != null) {
                holder.setText(R.id.tvCouponName, String.format(mContext.getString(R.string.format_coupon_name), StringUtil.getPriceRmbAutoRemoveDecimal(info.getOrgCouponDto().getCouponMoney())))
                        .setText(R.id.btnGetCoupon, mContext.getString(info.getOrgCouponDto().getStatus() == 2 ? R.string.string_to_use : R.string.string_receive));
            }
        }
    }
}
