/*
 * Shows and saves the super-member settings screen: two switches, an annual-fee summary, and links
 * to a rights page and a fee-setting screen. initView hides the content and asks the presenter to
 * load data. The result comes back through updateView, which fills the switches, caches the data
 * in settingData and reveals the content. The banner switch is sent to the server as soon as it
 * changes, while the member switch is only sent when the right-hand save button is pressed. Every
 * request is tied to the activity lifecycle through autoDisposable.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VipMemberSettingData;
import com.briralia.handshop.mvp.contract.VipMemberSettingContrtact;
import com.briralia.handshop.mvp.presenter.VipMemberSettingPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * @描述 超级会员设置
 */
public class VipMemberSettingActivity extends BasicAct<VipMemberSettingPresenter> implements VipMemberSettingContrtact.View<VipMemberSettingData> {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.switchVipMemberShipCard)
    SwitchButton switchVipMemberShipCard;
    @BindView(R.id.switchHomePageBanner)
    SwitchButton switchHomePageBanner;
    @BindView(R.id.tvAnnualFeeCommission)
    TextView tvAnnualFeeCommission;
    @BindView(R.id.layoutAnnualFeeSetting)
    LinearLayout layoutAnnualFeeSetting;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    /**
     * Last data passed to updateView. It is null until the first load succeeds, and save does
     * nothing while it is null; the banner error path uses it to put the switches back.
     */
    private VipMemberSettingData settingData;


    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, VipMemberSettingActivity.class), activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_vip_member_setting;
    }

    @Override
    protected void initView() {
        txtTitle.setText("超级会员设置");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setText("保存");
        // Content stays hidden until updateView receives non-null data, so the switches are not
        // shown with default states before the first load.
        ViewUtils.setGone(layoutContent);
        // Only shows or hides the fee section on screen; the member state is not sent until save
        // is pressed.
        switchVipMemberShipCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewUtils.setVisible(layoutAnnualFeeSetting, isChecked);
        });
        switchHomePageBanner.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The banner change is saved at once, with only the banner flag set in the request.
            // Success reloads the data so the screen follows the server; failure re-applies
            // settingData, which turns the switch back to its last loaded position.
            updateBannerState(DataUtil.getSwitchState(isChecked))
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new RequestObserver<JsonNode>() {
                        @Override
                        public void onSucceed(JsonNode data) {
                            mPresenter.loadSettingData();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ViewUtils.showToast("设置失败");
                            updateView(settingData);
                        }
                    });
        });
        // First load; its result arrives in updateView.
        mPresenter.loadSettingData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected VipMemberSettingPresenter initPresenter() {
        return new VipMemberSettingPresenter();
    }

    @Override
    public void updateView(VipMemberSettingData data) {
        if (data != null) {
            ViewUtils.setVisible(layoutContent);
            // setCheckedNoEvent changes the switch without calling its listener, so loading data
            // never sends a banner request. That is also why the fee section's visibility is set
            // by hand on the next line.
            switchVipMemberShipCard.setCheckedNoEvent(DataUtil.isOpen(data.getSuperVip()));
            ViewUtils.setVisible(layoutAnnualFeeSetting, switchVipMemberShipCard.isChecked());
            switchHomePageBanner.setCheckedNoEvent(DataUtil.isOpen(data.getBanner()));
            updateAnnualFeeInfo(data.getAnnualFee(), data.getAnnualFeeDivideProportion());
            this.settingData = data;
        } else {
            // Null data is handled as a load error by the helper rather than shown.
            ViewUtils.finishActivityByLoadDataError(this);
        }
    }

    /**
     * 更改是否开启超级会员状态
     */
    private Observable<Data<JsonNode>> updateVipState(Integer openFlag) {
        // Builds a request whose banner field is null, so only the member flag is set;
        // updateBannerState does the same with the two fields swapped.
        VipMemberSettingData params = new VipMemberSettingData(openFlag, null);
        return mPresenter.updateSettingData(params);
    }

    /**
     * 更改是否开启首页banner
     */
    private Observable<Data<JsonNode>> updateBannerState(Integer openFlag) {
        VipMemberSettingData params = new VipMemberSettingData(null, openFlag);
        return mPresenter.updateSettingData(params);
    }

    /**
     * 更新年费和佣金信息
     *
     * @param annualFee            首年会员年费
     * @param annualFeeProportion  年费佣金比例
     */
    private void updateAnnualFeeInfo(Integer annualFee, Integer annualFeeProportion) {
        StringBuffer sbInfo = new StringBuffer();
        // Each part is dropped when its value is missing: a null or negative fee, or a null, zero
        // or negative proportion. intValue drops any fractional part. For example, a proportion of
        // 15 appends "&nbsp;(15%)" in grey after the fee.
        sbInfo.append(annualFee == null || annualFee < 0 ? ""
                : ("<font color='#222222'>\u00a5"
                + StringUtil.changeF2Y("" + annualFee).intValue()
                + "</font>"))
                .append(annualFeeProportion == null || annualFeeProportion <= 0 ? "" :
                        "<font color='#888888'>"
                                + "&nbsp;("
                                + annualFeeProportion
                                + "%)</font>");
        ViewUtils.setHtmlText(tvAnnualFeeCommission, sbInfo.toString());
    }

    @OnClick({R.id.btn_right_txt, R.id.btnVipMemberRights, R.id.btnAnnualFeeSettings})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_right_txt) {
            if (settingData == null) {
                return;
            }
            // Doing the check inside flatMap sends a missing fee to the same observer as a failed
            // request, and nothing is sent to the server. For example, with the member switch on
            // and a loaded fee of null, no update is made and an AppException carries the prompt.
            // With the switch off, the fee is not checked at all.
            Observable.just(true)
                    //是否开启超级会员
                    .flatMap((Function<Boolean, ObservableSource<Data<JsonNode>>>) aBoolean -> {
                        if (switchVipMemberShipCard.isChecked()
                                && (settingData.getAnnualFee() == null || settingData.getAnnualFee() < 0)) {
                            return Observable.error(new AppException("请设置首年会员年费"));
                        }
                        return updateVipState(DataUtil.getSwitchState(switchVipMemberShipCard.isChecked()));
                    })
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new RequestObserver<JsonNode>() {
                        @Override
                        public void onSucceed(JsonNode data) {
                            ViewUtils.showToast("保存成功");
                            // The screen closes only after the server accepts the member state.
                            finish();
                        }
                    });
        } else if (id == R.id.btnVipMemberRights) {
            WebActivity.start(this, "http://product.vendor.example/#p=home&hi=1&g=1&c=1", "超级会员权益");
        } else if (id == R.id.btnAnnualFeeSettings) {
            // When the fee screen returns a result with data, the data is reloaded so the fee
            // summary and settingData pick up the new fee. A result without data changes nothing.
            VipAnnualFeeSettingActivity.start(this)
                    .subscribe(new Consumer<ActivityResultInfo>() {
                        @Override
                        public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                            if (activityResultInfo.getData() != null) {
                                mPresenter.loadSettingData();
                            }
                        }
                    });
        }
    }
}
