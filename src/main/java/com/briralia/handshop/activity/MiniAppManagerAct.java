/*
 * Runs the screen where a shop manages its WeChat mini program: account and expiry info, audit
 * status, version comparison, a checklist of what must be done before submitting for review, and
 * renewal history. Each onResume asks MiniAppManagerPresenter to reload, and the presenter pushes
 * results back through the MiniAppManagerContract.View methods (setAuthorizeInfo, setAuditStatus,
 * showVersionInfo, showShopInfo, getRenewRecordSuc). Those callbacks cache values such as image
 * and goods counts, the authorization url and resultType, which the click handlers read later, so
 * the buttons act on the latest pushed data. Submitting for audit runs through local thresholds, a
 * server check, an optional risk dialog, and then either an H5 helper page or a category dialog.
 * Renewal either goes straight to payment or contacts an agent, with an optional direct phone
 * call.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.dialog.SelectCategoryDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.dialog.TishenRiskTipsDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.RenewRecordInfo;
import com.briralia.handshop.modle.Res.AuditStatusData;
import com.briralia.handshop.modle.Res.UpgradeResp;
import com.briralia.handshop.mvp.contract.MiniAppManagerContract;
import com.briralia.handshop.mvp.presenter.MiniAppManagerPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Acts both as the click listener for every button and as the presenter's View; the presenter and
 * layout are handed to BasicAct through the two overrides below.
 */
public class MiniAppManagerAct extends BasicAct<MiniAppManagerPresenter> implements View.OnClickListener, MiniAppManagerContract.View {

    /**
     * Opens this screen from any activity with an explicit intent, going through ViewUtils rather
     * than calling startActivity directly.
     */
    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, MiniAppManagerAct.class), activity);
    }

    private View btnBack;
    private View viewExplain, viewSubmitTime, viewSubmitWay, viewAditId, viewAuditState;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView txtShopname, txtVersionName, txtUsefulLife, btnRefresh;
    private TextView btnUpgrade;
    private View viewBottomBtn;
    private TextView txtSubmitTime;
    private TextView txtSubmitWay;
    private TextView txtAuditId;
    private TextView txtAuditStatus;
    private TextView txtExplain;
    private View viewBottom;
    private TextView btnResetSubmit;
    private TextView btnModifier;
    private View graybg;
    private TextView txtChangeTime;
    private View viewChangeTime;
    private View viewVersion;
    private TextView tvMiniAppVersionName;
    private TextView tvMiniAppNewVersion;
    private View layouAuthorize, layouShopInfo;
    private View layoutStoreRenew;
    private TextView tvExpireRemindTips;

    /**
     * Request code passed when opening the goods release screen; fresh counts arrive through the
     * onResume reload.
     */
    private final int REQUEST_CODE = 111;
    private TextView tvShopInfoStatus, tvShopImageStatus, tvShopReleaseGoodsStatus;
    private TextView btnRelease;
    private TextView btnSubmit;
    private View btnToAuthorize;
    private LinearLayout layoutRenewHistory;
    private TextView tvRenewHistory;
    private Button btnRenewNow;

    @Override
    protected MiniAppManagerPresenter initPresenter() {
        // Creates a new presenter each time the base class asks for one.
        return new MiniAppManagerPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.win_mini_app_manager;
    }

    /**
     * Binds every view and registers this activity as the click listener for nine buttons;
     * sections that the presenter callbacks later show or hide start in whatever state the layout
     * declares.
     */
    @Override
    protected void initView() {
        btnBack = findViewById(R.id.btn_back);
        viewExplain = findViewById(R.id.view_explain);
        viewSubmitTime = findViewById(R.id.view_submit_time);
        viewSubmitWay = findViewById(R.id.view_submit_way);
        viewAditId = findViewById(R.id.view_audit_id);
        viewAuditState = findViewById(R.id.view_audit_state);
        mSimpleDraweeView = findViewById(R.id.img_head);
        txtShopname = findViewById(R.id.txt_shopname);
        txtVersionName = findViewById(R.id.txt_version_name);
        txtUsefulLife = findViewById(R.id.txt_useful_life);
        btnRefresh = findViewById(R.id.btn_refresh);
        btnUpgrade = findViewById(R.id.btn_upgrade);
        viewBottomBtn = findViewById(R.id.view_bottom_btn);
        txtSubmitTime = findViewById(R.id.txt_submit_time);
        txtSubmitWay = findViewById(R.id.txt_submit_way);
        txtAuditId = findViewById(R.id.txt_audit_id);
        txtAuditStatus = findViewById(R.id.txt_audit_status);
        txtExplain = findViewById(R.id.txt_explain);
        viewBottom = findViewById(R.id.view_bottom);
        btnResetSubmit = findViewById(R.id.btn_reset_submit);
        btnModifier = findViewById(R.id.btn_modifier);
        graybg = findViewById(R.id.graybg);
        txtChangeTime = findViewById(R.id.txt_change_time);
        viewChangeTime = findViewById(R.id.view_change_time);
        viewVersion = findViewById(R.id.viewVersion);
        tvMiniAppVersionName = findViewById(R.id.tvMiniAppVersionName);
        tvMiniAppNewVersion = findViewById(R.id.tvMiniAppNewVersion);
        layouAuthorize = findViewById(R.id.layouAuthorize);
        layouShopInfo = findViewById(R.id.layouShopInfo);

        layoutStoreRenew = findViewById(R.id.layoutStoreRenew);
        tvExpireRemindTips = findViewById(R.id.tvExpireRemindTips);
        tvShopInfoStatus = findViewById(R.id.tvShopInfoStatus);
        tvShopImageStatus = findViewById(R.id.tvShopImageStatus);
        tvShopReleaseGoodsStatus = findViewById(R.id.tvShopReleaseGoodsStatus);
        btnToAuthorize = findViewById(R.id.btnToAuthorize);
        btnRelease = findViewById(R.id.btnRelease);
        btnSubmit = findViewById(R.id.btnSubmit);
        layoutRenewHistory = findViewById(R.id.layoutRenewHistory);
        tvRenewHistory = findViewById(R.id.tvRenewHistory);

        btnBack.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        btnResetSubmit.setOnClickListener(this);
        btnModifier.setOnClickListener(this);
        btnToAuthorize.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnRenewNow = findViewById(R.id.btnRenewNow);
        btnRenewNow.setOnClickListener(this);

        // Basic-edition accounts get the upgrade entry at once; setAuthorizeInfo can also reveal
        // it later, and nothing on this screen hides it again.
        if (AccountHelper.getUser().isBasicEdition()) {
            btnUpgrade.setVisibility(View.VISIBLE);
        }

    }







    /**
     * Set by setAuthorizeInfo and read by the renew button: 2 opens payment directly, 3 opens the
     * agent-contact flow, and any other value (including the default 0 before data arrives) only
     * logs the click.
     */
    private int resultType;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the goods count, audit state and expiry current after
        // returning from goods release, payment or web pages.
        mPresenter.initData();

    }


    /**
     * Cached by showShopInfo and read by the submit and authorize buttons; until the presenter
     * calls it they stay 0, 0 and null, so tapping submit early shows the "info incomplete"
     * dialog.
     */
    int uploadImgNum;
    int publishGoodsNum;
    String url;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_refresh:
                mPresenter.refreshXcxInfo();
                break;
            case R.id.btn_upgrade:
                VipUpgradeAct.start(this);
                break;
            case R.id.btn_modifier:
            case R.id.btn_reset_submit:
                // Modify and resubmit share one path: the expiry check emits a Boolean, and only
                // false (shop not expired) continues to the pre-submit server check.
                PackageUpgradeHelper.checkShopIsExpire(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(this, true, true) {
                            @Override
                            protected void fire(Boolean aBoolean) {
                                if (!aBoolean) {
                                    checkSubmitAudit();
                                }
                            }

                        });
                break;
            case R.id.btnRelease:
                toReleaseGoods();
                break;
            case R.id.btnToAuthorize:
                // Opens the authorization page cached from showShopInfo with an empty title.
                WebActivity.start(this, url, "");
                break;

            case R.id.btnRenewNow://立即续费
                // The statistics event is sent before the branch, so it is recorded whatever
                // resultType holds.
                ClickEventStatisticsUtil.eventStatisticsUtil("my_mpm_renewnow");

                if (resultType == 2) {
                    //直接续费
                    ConfirmPayActivity.startRenew(this);
                } else if (resultType == 3) {
                    //显示联系客户经理
                    showRenewDialog();
                }


                break;
            case R.id.btnSubmit:
                // Two local gates are checked in order, matching the checklist shown in
                // showShopInfo. With fewer than 2 images an info-only dialog appears and nothing
                // else happens. With enough images but fewer than 4 goods, for example 3 images
                // and 3 goods, a dialog offers a "publish goods" button. Only at 2 or more images
                // and 4 or more goods does the server check run.
                if (uploadImgNum < 2) {
                    CommonConfirmDialog.buildKnow(this, true)
                            .setAlertStr("提交微信审核")
                            .setRemark("你的小程序信息未完善，请登录商户后台s.merchant.example " +
                                    "首页-根据提审引导完善基本信息后再提审小程序。")
                            .show();
                    return;
                }
                if (publishGoodsNum < 4) {
                    CommonConfirmDialog.build(this, true)
                            .setAlertStr("提交微信审核")
                            .visibleOKbtn()
                            .setRightBtnText("发布商品")
                            .setRemark("为了保证小程序审核通过，请至少发布4个商品")
                            .rxShow()
                            .as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // True means the user pressed the publish button; cancelling
                                    // emits false and the flow just ends.
                                    if (aBoolean)
                                        toReleaseGoods();
                                }
                            });
                    return;
                }
                checkSubmitAudit();
                break;
        }
    }

    /**
     * 点击立即续费
     */
    private void showRenewDialog() {
        // An empty holder created outside the chain so later steps can share the agent info; it is
        // filled only when the renew request returns agent data.
        final UpgradeResp upgradeResp = new UpgradeResp();
        // The chain works like this: the first confirm dialog emits the user's choice. On yes, the
        // renew request runs under a loading dialog and, if it returns agent info, a second dialog
        // shows the agent's name and mobile and emits the user's choice to call. A no from the
        // first dialog becomes false, which skips the permission step and the call.
        SimpleDialog.buildConfirmDialog(getString(R.string.str_renew_explain),
                getString(R.string.str_renew_explain_content),
                getString(R.string.str_sure_renew),
                getString(R.string.ysf_cancel), MiniAppManagerAct.this)
                .rxShow(MiniAppManagerAct.this)
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        LoadingDialog dialog = new LoadingDialog(MiniAppManagerAct.this);
                        dialog.verticalShow("请稍候...");
                        // The loading dialog is dismissed on success, on error and on dispose, so
                        // it cannot outlive the request when the activity's lifecycle ends the
                        // subscription.
                        return HttpApiService.api.reNew()
                                .doOnDispose(() -> dialog.dismiss())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(baseRes -> {
                                    dialog.dismiss();
                                    if (baseRes != null && baseRes.getData() != null && baseRes.getData().getAgent_info() != null) {
                                        upgradeResp.setAgent_info(baseRes.getData().getAgent_info());
                                        return SimpleDialog.buildConfirmDialog(String.format(getString(R.string.format_renew_apply_tips),
                                                upgradeResp.getAgent_info().getTruename(),
                                                upgradeResp.getAgent_info().getMobile()),
                                                getString(R.string.str_call),
                                                getString(R.string.ysf_cancel), MiniAppManagerAct.this)
                                                .rxShow(MiniAppManagerAct.this);
                                    }
                                    // Completing without emitting ends the flow silently when the
                                    // response has no agent data, so the subscriber never reads
                                    // the unset agent info.
                                    return Observable.empty();
                                })
                                .onErrorResumeNext(throwable -> {
                                    dialog.dismiss();
                                    return Observable.empty();
                                });
                    }
                    return Observable.just(false);
                })
                // only ask for the phone permission when the user chose to call
                .flatMap(aBoolean -> aBoolean
                        ? PermissionUtils.requestPhonePS(MiniAppManagerAct.this)
                        : Observable.just(false))
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(aBoolean -> {
                            // A true value can only come after the agent dialog was shown, which
                            // happens only once agent info was stored, so getAgent_info() is set
                            // here. ACTION_CALL dials directly rather than opening the dialer,
                            // which is why the phone permission is requested first.
                            if (aBoolean && !TextUtils.isEmpty(upgradeResp.getAgent_info().getMobile())) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + upgradeResp.getAgent_info().getMobile()));
                                startActivity(intent);
                            }
                        }
                        , Throwable::printStackTrace);
    }


    /**
     * 提交前的检查
     */
    private void checkSubmitAudit() {
        // The server decides whether submission may go ahead. issueNum is read from every
        // response. If limitType is present, limitTime and preFailReason are read too and shown in
        // the risk dialog. Only limitType 1 followed by a positive answer continues; any other
        // limitType stops after the dialog. Without limitType the flow continues straight away.
        HttpApiService.createLifecycleRequest(HttpApiService.api.checkSubmitAudit(), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, true) {
                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        int issueNum = jsonNode.get("issueNum").asInt();
                        if (jsonNode.has("limitType")) {
                            int limitType = jsonNode.get("limitType").asInt();
                            long limitTime = jsonNode.get("limitTime").asLong();
                            String preFailReason = jsonNode.get("preFailReason").asText();
                            TishenRiskTipsDialog.build(MiniAppManagerAct.this)
                                    .limitType(limitType, limitTime)
                                    .failReason(preFailReason)
                                    .rxShow()
                                    .subscribe(new BaseObserver<Boolean>() {
                                        @Override
                                        protected void fire(Boolean aBoolean) {
                                            if (limitType == 1 && aBoolean) {
                                                handerIssueNum(issueNum);
                                            }
                                        }
                                    });
                        } else {
                            handerIssueNum(issueNum);
                        }
                    }
                });
    }

    /**
     * 处理先提类目
     */
    private void handerIssueNum(int issueNum) {
        //需要先提类目

        if (issueNum > 0) {
            //需要先完成提类目
            WebActivity.start(this, Config.h5RootUrl + "/tishenyouhua/tishen.html", "提审助手");
        } else {
            //不需要先提类目直接提审
            SelectCategoryDialog.builder(this, new ParamCallBack<Boolean>() {
                @Override
                public void onCall(Boolean aBoolean) {
                    // Switches the display to "under review" locally without a reload, hiding the
                    // modify and resubmit buttons so the same submission cannot be started again
                    // from this screen.
                    setAuditStatus(2, "");
                }
            });
        }
    }

    /**
     * 跳转发布商品
     */
    private void toReleaseGoods() {
        // Passes REQUEST_CODE so the release screen is started for a result.
        NewGoodsReleaseAct.start(this, NewGoodsReleaseAct.class, REQUEST_CODE);
    }

    /**
     * Fills the account header. An empty logo hides the image and an empty name shows "-". The
     * edition label is the edition name plus a suffix, replaced by a fixed label when
     * getOrgXcxType() is 15; non-basic editions show it in orange through HTML rendering. The
     * change-time row is only revealed, never hidden, so an empty expireTime leaves it as it was.
     * expireMessage and resultType are kept for the renew button.
     */
    @Override
    public void setAuthorizeInfo(String expireRemindTips, String expireTime, String logo, String name,
                                 int type, long shopEndTime, String expireMessage, int resultType) {

        if (TextUtils.isEmpty(logo))
            mSimpleDraweeView.setVisibility(View.GONE);
        else
            mSimpleDraweeView.setImageURI(Uri.parse(logo));

        if (!TextUtils.isEmpty(name))
            txtShopname.setText(name);
        else
            txtShopname.setText("-");

        String noteStatusInfo = AccountHelper.getUser().getEditionName() + "小程序";
        if (AccountHelper.getUser().getOrgXcxType() == 15) {
            noteStatusInfo = "有客商盟版";
        }

        if (!AccountHelper.getUser().isBasicEdition()) {
            txtVersionName.setTextColor(Color.parseColor("#ff7800"));
            ViewUtils.setHtmlText(txtVersionName, noteStatusInfo);
        } else {
            txtVersionName.setText(noteStatusInfo);
        }
        if (!TextUtils.isEmpty(expireTime)) {
            viewChangeTime.setVisibility(View.VISIBLE);
            txtChangeTime.setText(expireTime);
        }
        txtUsefulLife.setText(expireRemindTips);

        this.expireMessage = expireMessage;
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(Config.serverTime());

        this.resultType = resultType;

        // The upgrade button is revealed only for basic editions whose type is not 2; this method
        // never hides it.
        if (type != 2 && AccountHelper.getUser().isBasicEdition()) {
            btnUpgrade.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setAuditStatus(AuditStatusData data) {
        findViewById(R.id.txt2).setVisibility(View.VISIBLE);
        viewAditId.setVisibility(View.VISIBLE);
        viewAuditState.setVisibility(View.VISIBLE);
        viewBottomBtn.setVisibility(View.VISIBLE);
        viewExplain.setVisibility(View.VISIBLE);
        viewSubmitTime.setVisibility(View.VISIBLE);
        viewSubmitWay.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);

        txtSubmitTime.setText(TimeUtil.formatTimeYMDHMS(data.getAuditTime()));
        txtSubmitWay.setText(data.getAuditType() == 1 ? "系统自动提审" : "手动提审");
        txtAuditId.setText(data.getAuditId());
        setAuditStatus(data.getStatus(), data.getFailReason());
    }

    @Override
    public void refreshEnabled(boolean enabled) {
        btnRefresh.setEnabled(enabled);
    }

    @Override
    public void showVersionInfo(int localXcxVersion, String localVersionName, int upLoadXcxVersion, String upLoadVersionNname) {
        viewVersion.setVisibility(View.VISIBLE);
        tvMiniAppVersionName.setText(localVersionName);
        // 2、判断小程序版本，若upLoadVersion大于localVersion，则提示"（发现新版本你的版本 建议立即提审）"；
        if (upLoadXcxVersion > localXcxVersion) {
            tvMiniAppNewVersion.setTextColor(Color.parseColor("#ff7800"));
            tvMiniAppNewVersion.setText("（发现新版本" + upLoadVersionNname + "，建议立即提审）");

        } else {// 3、判断小程序版本，若upLoadVersion小于等于localVersion，则提示"（已是最新版）"。
            tvMiniAppNewVersion.setTextColor(Color.parseColor("#333333"));
            tvMiniAppNewVersion.setText("（已是最新版）");
        }
    }

    @Override
    public void showShopInfo(int infoStatus, int imgNum, int goodsNum, int isUpLoad, boolean isAuthorize, String authorizationUrl, boolean isShow) {
        uploadImgNum = imgNum;
        url = authorizationUrl;
        publishGoodsNum = goodsNum;
        if (isAuthorize) {
            layouAuthorize.setVisibility(View.VISIBLE);
//显示提审
        } else if (isShow) {
            layouShopInfo.setVisibility(View.VISIBLE);

            if (infoStatus == 2) {
                tvShopInfoStatus.setTextColor(Color.parseColor("#333333"));
                tvShopInfoStatus.setText("已完成");

            } else {
                tvShopInfoStatus.setTextColor(Color.parseColor("#f05a4f"));
                tvShopInfoStatus.setText("未完成");
            }

            if (imgNum >= 2) {
                tvShopImageStatus.setTextColor(Color.parseColor("#333333"));
                tvShopImageStatus.setText("已完成");
            } else {
                tvShopImageStatus.setTextColor(Color.parseColor("#f05a4f"));
                tvShopImageStatus.setText("未完成");
            }

            if (goodsNum >= 4) {
                tvShopReleaseGoodsStatus.setText("已完成");
                // Once enough goods exist, the release shortcut is hidden; this method never shows
                // it again.
                btnRelease.setVisibility(View.GONE);

                tvShopReleaseGoodsStatus.setTextColor(Color.parseColor("#333333"));
            } else {
                tvShopReleaseGoodsStatus.setTextColor(Color.parseColor("#f05a4f"));
                tvShopReleaseGoodsStatus.setText("未完成(" + goodsNum + "/4)");
            }
        } else {//隐藏
            layouShopInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRenewRecordSuc(List<RenewRecordInfo> list) {
        if (list != null && !list.isEmpty()) {
            layoutRenewHistory.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (RenewRecordInfo info : list) {
                // The builder is empty only before the first record, so the blank-line separator
                // goes between entries and never before the first or after the last.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append("\n\n");
                }
                sb.append(TimeUtil.formatTime("yyyy-MM-dd", info.getUpdateTime()));
                sb.append("  ");
                sb.append("已续费专业版");
                sb.append(info.getAttrValue());
                switch (info.getMultiAttr()) {
                    case 3:
                        sb.append("年");
                        break;
                    case 2:
                        sb.append("个月");
                        break;
                    default:
                        break;
                }
            }
            tvRenewHistory.setText(sb.toString());
        }
    }

    /**
     * Status codes: 0 means success and shows the modify button; 1 means failure and shows
     * resubmit, both rendering failReason as HTML; 2 means under review, hides both buttons and
     * shows a fixed waiting message. 3 and unknown values change nothing. Cases 0 and 1 do not
     * hide the other case's button.
     */
    private void setAuditStatus(int type, String failReason) {
        switch (type) {
            case 0:
                txtAuditStatus.setText("审核成功");
                btnModifier.setVisibility(View.VISIBLE);
                ViewUtils.setHtmlText(txtExplain, failReason);
                break;
            case 1:
                txtAuditStatus.setText("审核失败");
                btnResetSubmit.setVisibility(View.VISIBLE);
                ViewUtils.setHtmlText(txtExplain, failReason);
                break;
            case 2:
                txtAuditStatus.setText("审核中");
                btnModifier.setVisibility(View.GONE);
                btnResetSubmit.setVisibility(View.GONE);
                ViewUtils.setHtmlText(txtExplain, "微信审核中，请耐心等待。一般审核周期为 1-7 个工作日。");
                break;
            case 3:
                break;
        }
    }

    /**
     * Set from setAuthorizeInfo on each data push.
     */
    private String expireMessage;

    @Override
    public Context getContext() {
        return this;
    }
}
