/*
 * Upgrade choice dialog that shows the prices of the type-15 and type-35 packages. It passes on
 * the chosen type as an Integer through onObserverDataChange. New users see only the type-15
 * option, marked "起", and confirm with a next-step button. Basic-edition users see both prices
 * with slLogin hidden, and choose by tapping a layout. For other users, initView only sets up the
 * title and hides the message.
 */
package com.briralia.handshop.dialog;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.utils.StringUtil;

public class VipUpgradeSelectDialog extends UnifiedDialog {

    @BindView(R.id.layoutRenewaliances)
    RelativeLayout layoutRenewaliances;
    @BindView(R.id.labelAliances)
    ImageView labelAliances;
    @BindView(R.id.tvAliancesPrice)
    TextView tvAliancesPrice;
    @BindView(R.id.tvAliancesPriceStr)
    TextView tvAliancesPriceStr;
    @BindView(R.id.tvAdvancedPrice)
    TextView tvAdvancedPrice;
    @BindView(R.id.layoutRenewSenior)
    RelativeLayout layoutRenewSenior;


    @Override
    protected void initView() {
        // The title format takes the user's edition name. The title is shrunk to 15sp and the
        // message line is hidden.
        setTitle(String.format(getString(R.string.str_vip_uprade_title),AccountHelper.getUser().getEditionName()));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setVisibility(View.GONE);

        // The new-user check comes first, so a user who is also basic edition still gets the
        // new-user layout.
        if (AccountHelper.getUser().isNewUser()){
            labelAliances.setVisibility(View.GONE);
            layoutRenewSenior.setVisibility(View.GONE);
            tvAliancesPriceStr.setText("起");
            // Disabling this layout keeps it from receiving clicks, so new users choose through
            // btnOk, which also reports 15.
            layoutRenewaliances.setEnabled(false);
            setAliancesPrice();
            setBtnOkStr(getString(R.string.str_next_step));
        }else if (AccountHelper.getUser().isBasicEdition()){
            setAliancesPrice();
            setAdvancedPrice();
            slLogin.setVisibility(View.GONE);
        }
    }

    /**
     * The request is bound to the dialog's lifecycle. A null package leaves the price text as it
     * was.
     */
    private void setAliancesPrice(){
        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), 15, null), getLifecycle())
                .subscribe(new RequestObserver<XcxPackageInfo>(getContext(), true, true) {

            @Override
            public void onSucceed(XcxPackageInfo packageInfo) throws Exception {
                if (packageInfo != null){
                    tvAliancesPrice.setText(String.format("¥%s", StringUtil.getPriceRMB(packageInfo.getPrice())));
                }
            }
        });
    }

    /**
     * Same as setAliancesPrice but for package type 35, writing to tvAdvancedPrice.
     */
    private void setAdvancedPrice(){
        HttpApiService.createLifecycleRequest(HttpApiService.api.getXcxPackageInfo(AccountHelper.getUser().getOrgId(), 35, null), getLifecycle())
                .subscribe(new RequestObserver<XcxPackageInfo>(getContext(), true, true) {

            @Override
            public void onSucceed(XcxPackageInfo packageInfo) throws Exception {
                if (packageInfo != null){
                    tvAdvancedPrice.setText(String.format("¥%s", StringUtil.getPriceRMB(packageInfo.getPrice())));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.layoutRenewSenior, R.id.layoutRenewaliances})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnOk) {
            onObserverDataChange(15);
        } else if (id == R.id.layoutRenewSenior) {
            onObserverDataChange(35);
        } else if (id == R.id.layoutRenewaliances) {
            onObserverDataChange(15);
        }
        dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_vip_upgrade_select;
    }

}
