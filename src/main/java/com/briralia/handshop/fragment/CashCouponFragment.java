/*
 * Shows one status tab of cash coupons as a list and routes each row's buttons to web pages,
 * confirm dialogs and server requests. newInstance stores the CouponType index in the arguments.
 * getPresenter reads it back, sets couponType and builds the presenter with the type's server
 * value. CouponAdapter switches on couponType, so getPresenter must run before rows are created or
 * bound; otherwise the switch on a null enum throws NullPointerException. Activate and pause ask
 * for confirmation before calling the server. Share combines two requests into a poster view and
 * hands its screenshot to ShareUtils.
 */
package com.briralia.handshop.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.CashCoupon;
import com.briralia.handshop.modle.CashCouponShareSunCode;
import com.briralia.handshop.mvp.presenter.CashCouponListPresenter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.poster.CashCouponShareView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import org.json.JSONObject;

public class CashCouponFragment extends ListViewFragment<CashCoupon, CashCouponListPresenter> {

    /**
     * Argument key for the CouponType index, not the enum itself.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * Filled in getPresenter and read by CouponAdapter to pick which row buttons are shown.
     */
    CouponType couponType;

    /**
     * The index stored here is mapped back through CouponType.values() in getPresenter, which
     * works because each constant's index equals its ordinal (0, 1, 2).
     */
    public static CashCouponFragment newInstance(CouponType type) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type.getIndex());
        CashCouponFragment fragment = new CashCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        recycleView.setBackgroundColor(Color.parseColor("#f8f9f9"));

        // A tap on the whole row opens the H5 detail page, with the id appended to the hash route;
        // for example, id 42 gives "...dePC.html#/couponDetail/42".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CashCoupon cashCoupon = (CashCoupon) adapter.getItem(position);
            WebActivity.start(getActivity(), Config.h5RootUrl + "clonePC/dePC.html#/couponDetail/" + cashCoupon.getId(), true);
        });
        // Fires only for the child views registered with addOnClickListener in convert.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CashCoupon cashCoupon = (CashCoupon) adapter.getItem(position);
            if (cashCoupon == null) return;

            switch (view.getId()) {
                case R.id.tvLookData:

                    WebActivity.start(getActivity(), Config.h5RootUrl + "clonePC/dePC.html#/couponData/" + cashCoupon.getId(), true);
                    break;
                case R.id.tvActivation:
                    // rxShow emits the user's choice, and the subscription is tied to the fragment
                    // lifecycle through autoDisposable.
                    CommonConfirmDialog.build(getContext(), true).setAlertStr(getString(R.string.str_confirm_activation_cash_coupon)).visibleOKbtn()
                            .rxShow()
                            .as(HttpApiService.autoDisposable(getLifecycle())).subscribe(aBoolean -> {
                        if (aBoolean) {

                            // The request is sent only on confirm; a false emission does nothing.
                            activationCoupon(cashCoupon.getId(), position);
                        }
                    });
                    break;
                case R.id.tvShare:
                    // The value ShareDialog emits is passed straight to doShare as its int type,
                    // which ends up in ShareUtils.doShareToWXImg.
                    ShareDialog.build(getActivity()).rxShow().as(HttpApiService.autoDisposable(getLifecycle())).subscribe(aBoolean -> {
                        doShare(aBoolean, cashCoupon);
                        Log.i("yam", "-------------->" + String.valueOf(aBoolean));

                    });

                    break;
                case R.id.tvPause:
                    // Same confirm-then-request pattern as activation, but success removes the row
                    // instead of reloading.
                    CommonConfirmDialog.build(getContext(), true).setAlertStr(getString(R.string.str_confirm_pause_cash_coupon)).visibleOKbtn()
                            .rxShow()
                            .as(HttpApiService.autoDisposable(getLifecycle())).subscribe(aBoolean -> {
                        if (aBoolean) {

                            pauseCoupon(cashCoupon.getId(), position);
                        }
                    });

                    break;
            }

        });

    }

    @Override
    protected CashCouponListPresenter getPresenter() {
        // Arguments exist only when the fragment was created through newInstance.
        int index = getArguments().getInt(EXTRA_TYPE);
        // An index outside 0..2 throws ArrayIndexOutOfBoundsException here.
        couponType = CouponType.values()[index];
        // The presenter receives the server value, not the index; for example, NOT_STARTED has
        // index 1 and sends 2.
        return new CashCouponListPresenter(couponType.getValue());
    }


    /**
     * This is an inner, non-static class so that it can read the fragment's couponType.
     */
    class CouponAdapter extends BaseQuickAdapter<CashCoupon, BaseViewHolder> {

        public CouponAdapter() {
            super(R.layout.item_cash_coupon);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            switch (couponType) {
                case UNDERGOING:
                    holder.setVisible(R.id.tvLookData, true)
                          .setVisible(R.id.tvShare, true)
                          .setVisible(R.id.tvActivation, false);
                    break;
                case NOT_STARTED:
                    holder.setVisible(R.id.tvLookData, false)
                          .setVisible(R.id.tvShare, false)
                          .setVisible(R.id.tvActivation, true);
                    break;
                // Expired rows also swap the full-court badge to its gray drawable.
                case EXPIRE:
                    holder.setVisible(R.id.tvLookData, true)
                          .setVisible(R.id.tvShare, false)
                          .setVisible(R.id.tvActivation, false)
                          .setImageResource(R.id.imgFullCourt, R.drawable.ic_full_court_gray);
                    break;
            }
            return holder;
        }

        @Override
        protected void convert(BaseViewHolder helper, CashCoupon item) {
            // Stored amounts are divided by 100, so a denomination of 1050 shows as 10.5. divide
            // without a rounding mode is safe here because division by 100 always terminates.
            String couponFaceValue =
                    BigDecimal.valueOf(item.getDenomination()).divide(new BigDecimal(100))
                              .toString();
            String useThreshold =
                    BigDecimal.valueOf(item.getUseThreshold()).divide(new BigDecimal(100))
                              .toString();
            helper.setText(R.id.tvCouponFaceValue, couponFaceValue)
                  .setText(R.id.tvTitle, item.getCouponName())
                  .setText(R.id.tvInventory,
                          String.format(mContext.getString(R.string.format_coupon_inventory),
                                  String.valueOf(item.getInventoryNum())))
                  .setText(R.id.tvWriteOffNum,
                          String.format(mContext.getString(R.string.format_coupon_write_off_num),
                                  String.valueOf(item.getVerificationNum())))
                  .setText(R.id.tvCouponCondition,
                          String.format(mContext.getString(R.string.format_cash_coupon_condition),
                                  useThreshold))
                  .setText(R.id.tvUseTime, String.format(
                          mContext.getString(R.string.format_cash_coupon_use_time),
                          item.getStartAvailableDate(), item.getEndAvailableDate()));

            // Without these registrations, the child click listener in initView never receives
            // taps on these buttons.
            helper.addOnClickListener(R.id.tvActivation);
            helper.addOnClickListener(R.id.tvLookData);
            helper.addOnClickListener(R.id.tvShare);
            helper.addOnClickListener(R.id.tvPause);
            // Activation depends on each item's status, so it is decided per bind rather than per
            // holder. The else branch is needed because recycled holders keep the previous row's
            // visibility.
            if (couponType == CouponType.NOT_STARTED) {
                if (item.getStatus() == 0) {
                    helper.setVisible(R.id.tvActivation, true)
                          .setVisible(R.id.line, true);
                } else {
                    helper.setVisible(R.id.tvActivation, false)
                          .setVisible(R.id.line, false);
                }
            }

        }
    }

    /**
     * zip waits for both refreshXcxInfo and indexQrCode. It builds a CashCouponShareSunCode from
     * the QR code URL and the authorization data. fillData then renders the poster, and once that
     * emits, the view's screenshot is shared.
     */
    private void doShare(int type, CashCoupon coupon) {

        CashCouponShareView cashCouponShareView = new CashCouponShareView(getContext());
        Observable.zip(HttpApiService.api.refreshXcxInfo(),
                HttpApiService.api.indexQrCode(), (resp, resp1) -> {
                    // The QR response data is re-parsed as JSON; optString yields an empty string
                    // if "qrcode" is absent. A JSONException thrown here travels down the error
                    // path to the observer.
                    JSONObject object = new JSONObject(resp1.getData().toString());
                    String urlCode = object.optString("qrcode");

                    CashCouponShareSunCode sunCode = new CashCouponShareSunCode();
                    urlCode = ImageProxy.makeHttpUrl(urlCode);
                    sunCode.setQrcode(urlCode);
                    sunCode.setAuthorizeData(resp.getData());
                    return sunCode;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(shareSunCode -> {
                    return cashCouponShareView.fillData(coupon, shareSunCode);
                })
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(getActivity(),true,true) {
                    @Override
                    protected void fire(Boolean o) {
                        // The screenshot is taken only after fillData has emitted, so the poster
                        // already holds the coupon and QR data.
                        Bitmap bitmap = cashCouponShareView.getScreenshotBitmap();
                        ShareUtils.doShareToWXImg(CashCouponFragment.this.getContext(),bitmap, type);
                    }
                });

    }

    /**
     * On success, the row at the position captured when it was clicked is removed. If that leaves
     * the adapter empty, the fragment switches to state 2.
     */
    private void pauseCoupon(long cashCouponId, int position) {
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.pauseCashCoupon(cashCouponId), getLifecycle())
                      .subscribe(new RequestObserver<Boolean>(getContext(), true) {
                          @Override
                          public void onSucceed(Boolean data) {
                              adapter.remove(position);
                              if (adapter.getData().isEmpty()) {
                                  //设置无数据
                                  setCurrentState(2);
                              }
                          }

                          @Override
                          public void onError(int code, String msg) {

                          }

                      });
    }

    /**
     * On success, the whole list is reloaded through autoRefresh; position is not used.
     */
    private void activationCoupon(long cashCouponId, int position) {
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.restartCashCoupon(cashCouponId), getLifecycle())
                      .subscribe(new RequestObserver<Boolean>(getContext(), true) {
                          @Override
                          public void onSucceed(Boolean data) {
                              autoRefresh();
                          }

                          @Override
                          public void onError(int code, String msg) {

                          }

                      });
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // A fresh CouponAdapter is created on every call.
        return new CouponAdapter();
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_coupon, "暂无数据", Gravity.CENTER, 0);
    }

    /**
     * 已进行中 0  未开始1 已过期2
     * 1.已开始
     * 2.未开始
     * 3.已过期
     */
    public enum CouponType {
        UNDERGOING(0, 1),
        NOT_STARTED(1, 2),
        EXPIRE(2, 3);

        /**
         * This equals the ordinal and is the value stored in the arguments by newInstance.
         */
        private int index;
        /**
         * This is the status code passed to CashCouponListPresenter.
         */
        private int value;

        CouponType(int index, int value) {
            this.index = index;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public int getValue() {
            return value;
        }

    }
}
