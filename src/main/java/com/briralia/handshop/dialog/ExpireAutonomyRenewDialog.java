/*
 * Shows a renewal offer for an expired package. It fetches package details for the user's org and
 * renew type, then fills a UnifiedDialog with a head image, title, message, renew button and the
 * package's name and description. showDialog only shows the dialog within the activity's
 * lifecycle, while rxShowDialog returns an Observable of the clicked id. OK opens the renewal
 * payment screen before the id is reported and the dialog is dismissed; any dismissal completes
 * publishSubject.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.XcxPackageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ExpireAutonomyRenewDialog extends UnifiedDialog {

    @BindView(R.id.layoutName)
    View layoutName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPriceStr)
    TextView tvPriceStr;
    @BindView(R.id.tvName)
    TextView  tvName;
    @BindView(R.id.tvDes)
    TextView tvDes;
    /**
     * Must be set through setXcxPackageInfo before the view is built, because initView reads its
     * name and description; both static entry points do this.
     */
    private XcxPackageInfo packageInfo;

    @Override
    protected void initView() {
        setImgResId(R.drawable.ic_update_dialog_head);
        setTitle(getString(R.string.str_expire_autonomy_renew_title));
        setMessage(getString(R.string.str_expire_autonomy_renew_des));
        setBtnOkStr(getString(R.string.str_renew_now));
        // The price and its label are hidden, leaving only the package's name and description.
        tvPrice.setVisibility(View.GONE);
        tvPriceStr.setVisibility(View.GONE);
        super.initView();
        tvName.setText(packageInfo.getName());
        tvDes.setText(packageInfo.getDescriptionA());
        // The name row is disabled, so it is for display only.
        layoutName.setEnabled(false);
    }

    public ExpireAutonomyRenewDialog setXcxPackageInfo(XcxPackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public static void showDialog(FragmentActivity activity) {
        int renewBuyType = ConfirmPayActivity.getRenewBuyType();
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), renewBuyType, null),
                activity.getLifecycle())
                .subscribe(new RequestObserver<XcxPackageInfo>(activity, true, true) {
                    @Override
                    public void onSucceed(XcxPackageInfo data) throws Exception {
                        // A null body shows nothing.
                        if (data != null) {
                            new ExpireAutonomyRenewDialog()
                                    .setXcxPackageInfo(data)
                                    .show(activity);
                        }

                    }
                });

    }

    public static Observable<Integer> rxShowDialog(FragmentActivity activity) {
        int renewBuyType = ConfirmPayActivity.getRenewBuyType();
        return HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), renewBuyType, null)
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap((Function<Data<XcxPackageInfo>, ObservableSource<Integer>>) dataData -> {
                    // Without package data the stream emits 0 and no dialog is shown.
                    if (dataData == null || dataData.getData() == null) return Observable.just(0);

                    return new ExpireAutonomyRenewDialog().setXcxPackageInfo(dataData.getData()).rxShow(activity);
                });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Completing here ends the rxShow stream on any dismissal, not only after a button click.
        if (publishSubject != null) {
            publishSubject.onComplete();
        }
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnOk) {
            ConfirmPayActivity.startRenew(getActivity());
        }
        onObserverDataChange(view.getId());
        dismiss();

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_renew;
    }
}
