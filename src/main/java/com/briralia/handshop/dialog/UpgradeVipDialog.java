/*
 * A renewal prompt built on UnifiedDialog. It shows a package price fetched from the server and
 * passes on which button the user pressed. showDialog and rxShowDialog both request package info
 * with type 6 for the current user's org, then hand the result to setPackageInfo before the dialog
 * is shown. The price line in initView reads that info. rxShowDialog wraps the request and the
 * dialog's rxShow in one stream, and onDismiss completes publishSubject so whatever observes it
 * finishes.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

//续费提示框
public class UpgradeVipDialog extends UnifiedDialog {
    @BindView(R.id.layoutName)
    View layoutName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDes)
    TextView tvDes;

    /**
     * Must be set through setPackageInfo before initView runs; if it is null there, the price line
     * throws a NullPointerException.
     */
    private XcxPackageInfo packageInfo;

    @Override
    protected void initView() {
        setImgResId(R.drawable.ic_vip_update_dialog_head);
        // Channel version 5 gets its own title, name and description text. Any other version only
        // changes the title, so tvName and tvDes keep whatever the layout already holds.
        if(AccountHelper.getUser().getChannelVersion() == 5){
            setTitle(getString(R.string.str_upgrade_advanced_contrast_unlock_all_functions));
            tvName.setText(getString(R.string.str_upgrade_advanced_contrast_title));
            tvDes.setText(getString(R.string.str_upgrade_advanced_contrast_des));
        } else {
            setTitle(getString(R.string.str_upgrade_vip_unlock_all_functions));
        }

        setMessage(getString(R.string.str_15_day_experience_expire_message));
        setBtnOkStr(getString(R.string.str_upgrade_now));
        // Prints a yuan sign followed by whatever StringUtil.getPriceRMB returns for the package
        // price.
        tvPrice.setText(String.format("¥%s", StringUtil.getPriceRMB(packageInfo.getPrice())));

        btnOk.setBackgroundResource(R.drawable.selector_vip_orange_btn_radius);
        btnOk.setTextColor(getResources().getColor(R.color.vip_text_color2));
        slLogin.setmShadowColor(getResources().getColor(R.color.vip_btn_shadow_color));
        super.initView();

        // layoutName is disabled after the base initView has run, not before it.
        layoutName.setEnabled(false);
    }

    public UpgradeVipDialog setPackageInfo(XcxPackageInfo pack) {
        this.packageInfo = pack;
        return this;
    }


    /**
     * Returns nothing to the caller. The request is bound to the activity's lifecycle, and a
     * dialog appears only when the response carries non-null package info; otherwise nothing is
     * shown.
     */
    public static void showDialog(FragmentActivity context) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), 6, null), context.getLifecycle())
                .subscribe(new RequestObserver<XcxPackageInfo>(context, true, true) {

            @Override
            public void onSucceed(XcxPackageInfo packageInfo) throws Exception {
                if (packageInfo != null) {
                    new UpgradeVipDialog().setPackageInfo(packageInfo).show(context);
                }
            }
        });
    }

    /**
     * Applies the scheduler transformer, then flatMaps the response into the dialog's rxShow
     * stream. The result is bound to the activity lifecycle through autoDisposable. A null
     * response or null data makes the stream emit 0 instead of showing a dialog, so a subscriber
     * still receives a value.
     */
    public static ObservableSubscribeProxy<Integer> rxShowDialog(FragmentActivity context) {
        return HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), 6, null).compose(HttpApiService.schedulersDataTransformer())
                .flatMap(new Function<Data<XcxPackageInfo>, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(@NonNull Data<XcxPackageInfo> packageInfoData) throws Exception {
                        if (packageInfoData != null && packageInfoData.getData() != null) {
                            return new UpgradeVipDialog().setPackageInfo(packageInfoData.getData()).rxShow(context);
                        } else {
                            return Observable.just(0);
                        }
                    }
                }).as(HttpApiService.autoDisposable(context.getLifecycle()));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Completing here ends the stream for rxShowDialog subscribers however the dialog closes,
        // whether by a button or some other dismissal.
        if (publishSubject != null) {
            publishSubject.onComplete();
        }
    }

    /**
     * btnOk opens ConfirmPayActivity with 6 and logs "popup_h_buy"; any other clicked view logs
     * "popup_h_cancle". In both cases the view id is passed to onObserverDataChange before
     * dismiss. That order matters because dismiss triggers onDismiss, which completes
     * publishSubject, and a value sent after completion would not reach subscribers.
     */
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnOk) {
            ConfirmPayActivity.start(getActivity(), 6);
            ClickEventStatisticsUtil.eventStatisticsUtil("popup_h_buy");
        } else {
            ClickEventStatisticsUtil.eventStatisticsUtil("popup_h_cancle");
        }
        onObserverDataChange(view.getId());
        dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_renew;
    }
}
