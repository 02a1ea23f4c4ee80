/*
 * Shows one tab's worth of the shop's coupons as a list, with edit, delete and share buttons on
 * each row. newInstance stores the tab's CouponType ordinal in the arguments, and getPresenter
 * reads it back into couponType and builds the list presenter from it. The inner adapter reads
 * that same field to decide whether the edit area is shown. Edit and share go straight to the
 * presenter. Delete first asks for confirmation, then sends the delete request and removes the row
 * locally only when the request succeeds.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Coupon;
import com.briralia.handshop.mvp.presenter.CouponOnLineListPresenter;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

public class CouponFragment extends ListViewFragment<Coupon, CouponOnLineListPresenter> {
    /**
     * Only the ordinal is stored, and getPresenter turns it back into a constant through values(),
     * so the order of the CouponType constants must not change.
     */
    public static CouponFragment newInstance(CouponType type) {
        Bundle bundle = new Bundle();
        bundle.putInt("couponType", type.ordinal());
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays null until getPresenter runs, and the adapter's convert reads it on every bind.
     */
    CouponType couponType;

    @Override
    protected void initView() {
        super.initView();
        recycleView.setBackgroundColor(Color.parseColor("#f8f9f9"));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter can return null for a position it no longer holds, for example after
                // a row was removed, so such clicks are ignored.
                final Coupon coupon =  (Coupon) adapter.getItem(position);
                if (coupon == null) {
                    return;
                }
                switch (view.getId()) {//编辑、删除、分享
                    case R.id.btnEdit:
                        mPresenter.editCoupon(coupon);
                        break;
                    case R.id.btnDel:
                        // The position is passed along so that the row can be removed without
                        // reloading the list once the server confirms the delete.
                        delectConfirm(coupon.getCouponId(), position);
                        break;
                    case R.id.btnShare:

                        mPresenter.share(coupon.getCouponId(), coupon.getProductId(), coupon.getDiscountMoney());
                        break;
                }
            }
        });
    }

    // 删除
    private void delectConfirm(final String id, final int position) {
        // rxShow emits the user's choice as a Boolean, and only true leads to the delete request.
        CommonConfirmDialog.build(getContext(), true)
                .setAlertStr("删除后用户将无法继续领取，但用户已领取的优惠券依然有效，确定删除？")
                .visibleOKbtn()
                .rxShow()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            deleteCoupon(id, position);

                        }
                    }
                });
    }


    /**
     * The request is tied to the fragment's lifecycle. The position captured at click time is the
     * one that gets removed.
     */
    private void deleteCoupon(final String couponId, final int position) {
       HttpApiService.createLifecycleRequest(HttpApiService.api.deleteCoupon(couponId), getLifecycle())
               .subscribe(new RequestObserver<Boolean>(getContext(),true) {
                   @Override
                   public void onSucceed(Boolean t) {
                       adapter.remove(position);
                       if (adapter.getData().isEmpty()){
                           // When the last coupon has been removed, the fragment switches its
                           // display state in the same way it does for an empty list.
                           setCurrentState(2);
                       }

                   }

                   @Override
                   public void onError(int errorCode, String errorTips) {

                   }
               });


    }

    @Override
    protected CouponOnLineListPresenter getPresenter() {
        // Requires arguments created by newInstance, because the key is read without a fallback
        // value.
        int arg = getArguments().getInt("couponType");
        couponType = CouponType.values()[arg];
        // Maps undergoing to 1, notStarted to 2 and expire to 3. For example, ordinal 2 becomes
        // expire, so the presenter receives 3.
        return new CouponOnLineListPresenter(couponType == CouponType.undergoing ? 1 : couponType == CouponType.notStarted ? 2 : 3);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_coupon, "当前没有优惠券~", Gravity.CENTER, 0);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new CouponAdapter();
    }

    /**
     * Each tab's position comes from these ordinals, so adding or reordering constants shifts
     * every stored value.
     */
    public enum CouponType {

        undergoing,
        /**
         * 未开启
         */
        notStarted,
        /**
         * 已过期
         */
        expire
    }


    /**
     * Defined as an inner class so that it can read the fragment's couponType while binding rows.
     */
    class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

        public CouponAdapter() {
            super(R.layout.item_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, Coupon item) {
            ImageView ivCouponType = (ImageView) helper.getView(R.id.ivCouponType);
            TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
            TextView tvCouponDesc = (TextView) helper.getView(R.id.tvCouponDesc);
            TextView tvValidity = (TextView) helper.getView(R.id.tvValidity);
            TextView tvUseWay = (TextView) helper.getView(R.id.tvUseWay);

            View viewEdit = helper.getView(R.id.viewEdit);
            // The stored amount is divided by 100, so 1250 is shown as 12.5元. BigDecimal avoids
            // the rounding artefacts that floating-point division would produce.
            tvCouponDesc.setText(BigDecimal.valueOf(item.getDiscountMoney()).divide(new BigDecimal(100)).toString() + "元");
            // Only type 1 is shown as usable online. Every other value is shown as usable in the
            // store.
            tvUseWay.setText(item.getCouponType() == 1 ? "在线使用" : "到店使用");
            tvValidity.setText(TimeUtil.formatTime("yyyy.MM.dd", item.getStartTime()) + " - " + TimeUtil.formatTime("yyyy.MM.dd", item.getEndTime()));

            if (couponType == CouponType.expire) {
                viewEdit.setVisibility(View.GONE);
            }
            // Visibility is set in both directions because recycled rows keep whatever state their
            // last bind left behind.
            viewEdit.setVisibility(couponType != CouponType.expire ? View.VISIBLE : View.GONE);
            // The title and icon the row was inflated with are kept so other coupon types can show them again.
            if (tvTitle.getTag(R.id.tvTitle) == null) {
                tvTitle.setTag(R.id.tvTitle, tvTitle.getText());
                ivCouponType.setTag(R.id.ivCouponType, ivCouponType.getDrawable());
            }
            // Type 1 gets a product-specific title and icon. Other types restore the values cached
            // above, so a recycled row does not keep a product title.
            if (item.getCouponType() == 1) {
                tvTitle.setText("限定购买" + item.getProductName() + "使用");
                ivCouponType.setImageResource(R.drawable.coupon_dai);
            } else {
                tvTitle.setText((CharSequence) tvTitle.getTag(R.id.tvTitle));
                ivCouponType.setImageDrawable((Drawable) ivCouponType.getTag(R.id.ivCouponType));
            }
            // These child ids are the ones that reach the listener set in initView.
            helper.addOnClickListener(R.id.btnEdit);
            helper.addOnClickListener(R.id.btnDel);
            helper.addOnClickListener(R.id.btnShare);
        }
    }
}
