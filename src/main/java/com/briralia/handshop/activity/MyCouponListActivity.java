/*
 * Lists the user's coupons and lets a usable coupon start a payment. initView adds a tip banner,
 * spacing between items, and a handler for the "use" button that opens ConfirmPayActivity with the
 * coupon's type and value. On every resume, getCoupon either claims coupons first, when the intent
 * asked for that, or refreshes straight away. The base list then calls loadData, which fetches the
 * whole list in one go. CouponListAdapter picks a layout for each item type and sets the button's
 * text and enabled state from the coupon's status.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.coupon.DedcutCoupon;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.SpaceItemDecoration;
import com.briralia.handshop.view.YKButton;

import java.util.List;

public class MyCouponListActivity extends BaseListActivity {
    @BindView(R.id.layoutRoot)
    LinearLayout layoutRoot;
    /**
     * Starts from the "getCoupon" intent extra. It is cleared after one successful claim, so later
     * resumes only refresh.
     */
    boolean getCoupon;

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitle(getString(R.string.str_coupon_title));
        getCoupon = getIntent().getBooleanExtra("getCoupon", false);
        addTipsView();
        // Adds a 10dp bottom gap under each item, with no spacing on the other sides.
        recycleView.addItemDecoration(new SpaceItemDecoration(0, 0, 0,  getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only btnToUse is registered as a clickable child in convert, so position always
                // refers to the coupon whose button was tapped.
                DedcutCoupon coupon = (DedcutCoupon) adapter.getItem(position);
                ConfirmPayActivity.start(MyCouponListActivity.this, coupon.getType(), coupon.getTypeValue());
            }
        });

    }

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, MyCouponListActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, for example after returning from
        // ConfirmPayActivity.
        getCoupon();
    }

    private void getCoupon() {
        // The claim must finish first so the refreshed list includes the new coupons. The refresh
        // is called only from onSucceed.
        if (getCoupon) {
            HttpApiService.createLifecycleRequest(HttpApiService.api.couponReceive(null), getLifecycle())
                    .subscribe(new RequestObserver<List<DedcutCoupon>>() {
                        @Override
                        public void onSucceed(List<DedcutCoupon> response) throws Exception {
                            getCoupon = false;
                            autoRefresh();
                        }
                    });
        } else {
            autoRefresh();
        }
    }

    private void addTipsView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);

        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(getResources().getColor(R.color.tips_bg_color));
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.tips_text_color));
        textView.setText(getString(R.string.str_coupon_desc));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DesityUtil.dip2px(10);
        textView.setLayoutParams(layoutParams);
        // Index 1 puts the banner just after layoutRoot's first child, not at the top.
        layoutRoot.addView(textView, 1);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_coupon, "还没有领到优惠券哦", Gravity.CENTER, 0);
    }

    @Override
    public void loadData(int page) {
        // The page argument is ignored. The whole list comes back in one response, and load-more
        // is turned off so no second page is asked for.
        HttpApiService.createLifecycleRequest(HttpApiService.api.couponList(), getLifecycle())
                .subscribe(new RequestObserver<List<DedcutCoupon>>() {
                    @Override
                    public void onSucceed(List<DedcutCoupon> response) throws Exception {
                        refreshing(response);
                        refreshLayout.setEnableLoadMore(false);
                    }
                });
    }

    @Override
    BaseQuickAdapter getAdapter() {
        // Starts with no data. Items arrive later through refreshing in loadData.
        return new CouponListAdapter(null);
    }

    class CouponListAdapter extends BaseMultiItemQuickAdapter<DedcutCoupon, BaseViewHolder> {

        /**
         * @param data the data set
         */
        public CouponListAdapter(List<DedcutCoupon> data) {
            super(data);
            // Each item type from 2 to 4 gets its own layout. Any other type has no layout
            // registered here.
            addItemType(2, R.layout.item_my_coupon);
            addItemType(3, R.layout.item_my_coupon_enabled);
            addItemType(4, R.layout.item_my_coupon_disable);
        }

        @Override
        protected void convert(BaseViewHolder helper, DedcutCoupon item) {
            TextView tvRmb = helper.getView(R.id.tvRmb);
            TextView tvPrice = helper.getView(R.id.tvPrice);
            TextView tvTopDesc = helper.getView(R.id.tvTopDesc);
            TextView tvCouponName = helper.getView(R.id.tvCouponName);
            TextView tvEffectiveTime = helper.getView(R.id.tvEffectiveTime);
            YKButton btnToUse = helper.getView(R.id.btnToUse);
            tvPrice.setText(StringUtil.getPriceRmbAutoRemoveDecimal(item.getCouponMoney()));
            tvCouponName.setText(item.getCouponName());
            tvEffectiveTime.setText("有效期至：" + item.getReceiveEndTimeStr());

            helper.addOnClickListener(R.id.btnToUse);
            // Status 2 keeps the button enabled as "去使用". Status 3 disables it as "已使用", and
            // status 4 disables it as "已过期". Any other status leaves the button unchanged.
            switch (item.getStatus()) {
                case 2:
                    btnToUse.setText("去使用");
                    btnToUse.setEnabled(true);
                    break;
                case 3:
                    btnToUse.setText("已使用");
                    btnToUse.setEnabled(false);
                    break;
                case 4:
                    btnToUse.setEnabled(false);
                    btnToUse.setText("已过期");
                    break;
            }
        }

    }
}
