/*
 * Shows one member's profile, super-member status, friend and gold-coin counts and money totals,
 * and lets the shop act on that member. initView hides the content, fills the money fields with
 * default prices and reads the member id from the "id" extra. onResume asks the presenter for the
 * data every time the screen comes back, so changes made in the notes or VIP-days screens appear
 * on return. updateView either fills every field from the result or ends the screen when the
 * result is null. The phone and remark from the last load are kept in fields for the click
 * handlers, and the VIP-days dialog sends the entered number back through the presenter.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.modle.Res.MemberDetailData;
import com.briralia.handshop.mvp.contract.MemberDetailContract;
import com.briralia.handshop.mvp.presenter.MemberDetailPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.NetworkImageView;

import io.reactivex.Observable;

public class MemberDetailActivity extends BasicAct<MemberDetailContract.Presenter> implements MemberDetailContract.View<MemberDetailData> {
    /**
     * Remark from the latest updateView, handed to the notes screen; it stays null until data has
     * loaded.
     */
    String remark;
    /**
     * Phone number from the latest updateView, used by the call and copy buttons; it stays null
     * until data has loaded.
     */
    String phoneNO;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvMemberID)
    TextView tvMemberID;
    @BindView(R.id.tvMemberPhoneNO)
    TextView tvMemberPhoneNO;
    @BindView(R.id.tvRegistrationTime)
    TextView tvRegistrationTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSuperMemberType)
    TextView tvSuperMemberType;
    @BindView(R.id.ivVipMemberLabel)
    View ivVipMemberLabel;
    @BindView(R.id.ivMemberHeadIcon)
    NetworkImageView ivMemberHeadIcon;
    @BindView(R.id.layoutVipInfo)
    View layoutVipInfo;
    @BindView(R.id.tvRenewState)
    TextView tvRenewState;
    @BindView(R.id.tvDaysRemaining)
    TextView tvDaysRemaining;
    @BindView(R.id.tvAnnualFees)
    TextView tvAnnualFees;
    @BindView(R.id.tvEffectTime)
    TextView tvEffectTime;
    @BindView(R.id.tvAccumulativeInviteFriends)
    TextView tvAccumulativeInviteFriends;
    @BindView(R.id.tvBindedFriends)
    TextView tvBindedFriends;
    @BindView(R.id.tvAccumulativeGoldCoins)
    TextView tvAccumulativeGoldCoins;
    @BindView(R.id.tvRemainGoldCoins)
    TextView tvRemainGoldCoins;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvAccumulativeConsumption)
    TextView tvAccumulativeConsumption;
    @BindView(R.id.tvAccumulativeRecharge)
    TextView tvAccumulativeRecharge;
    @BindView(R.id.tvAccumulativeReturn)
    TextView tvAccumulativeReturn;
    @BindView(R.id.tvRecentConsumptionAmount)
    TextView tvRecentConsumptionAmount;
    @BindView(R.id.tvRecentRechargeAmount)
    TextView tvRecentRechargeAmount;
    @BindView(R.id.tvRecentRechargeTime)
    TextView tvRecentRechargeTime;

    @BindView(R.id.txt_title)
    TextView txtTitle;


    @BindView(R.id.btnAddNotes)
    TextView btnAddNotes;
    @BindView(R.id.btnTransactionRecord)
    TextView btnTransactionRecord;

    @BindView(R.id.btnCopyPhoneNO)
    TextView btnCopyPhoneNO;
    @BindView(R.id.btnPhoneUp)
    TextView btnPhoneUp;
    @BindView(R.id.tvRecentLoginTime)
    TextView tvRecentLoginTime;

    @BindView(R.id.btnUpdateSuperMemberEffectTime)
    TextView btnUpdateSuperMemberEffectTime;

    @BindView(R.id.labelTestVip)
    View labelTestVip;

    @BindView(R.id.btnExperienceVip)
    View btnExperienceVip;

    @BindView(R.id.btnPromoteFriendsDetail)
    View btnPromoteFriendsDetail;
    /**
     * Member id taken from the "id" intent extra; it is -1 when the extra is missing and is still
     * passed to the presenter unchanged.
     */
    long memberId;

    @Override
    protected void initView() {
        // The content stays hidden until updateView receives non-null data, so empty fields never
        // show.
        ViewUtils.setGone(layoutContent);
        // These defaults remain whenever the amount list has no entry for a transaction type; the
        // two recent amounts below use the getDefaultRMBPrice form instead, which matches the
        // getRMBPrice form used when they are filled in.
        ViewUtils.setText(tvBalance, StringUtil.getDefaultPriceRMB());
        ViewUtils.setText(tvAccumulativeConsumption, StringUtil.getDefaultPriceRMB());
        ViewUtils.setText(tvAccumulativeRecharge, StringUtil.getDefaultPriceRMB());
        ViewUtils.setText(tvAccumulativeReturn, StringUtil.getDefaultPriceRMB());

        ViewUtils.setText(tvRecentConsumptionAmount, StringUtil.getDefaultRMBPrice());
        ViewUtils.setText(tvRecentRechargeAmount, StringUtil.getDefaultRMBPrice());
        txtTitle.setText("会员详情");
        // The key "id" must match the key written by both start methods.
        memberId = getIntent().getLongExtra("id", -1L);
    }

    @Override
    protected MemberDetailContract.Presenter initPresenter() {
        return new MemberDetailPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on every return, using the org id of the logged-in
        // user.
        mPresenter.loadMemberDetailData(memberId, AccountHelper.getUser().getOrgId());
    }

    @Override
    public void updateView(MemberDetailData memberDetailData) {
        // A null result means loading failed, and the else branch closes the screen.
        if (memberDetailData != null) {
            ViewUtils.setVisible(layoutContent);
            tvMemberName.setText(StringUtil.getWXNickName(memberDetailData.getMemberInfo().getNickName()));
            tvMemberID.setText("ID: " + memberDetailData.getMemberInfo().getCardNo());
            tvMemberPhoneNO.setText("手机号：" + memberDetailData.getMemberInfo().getPhone());
            tvRegistrationTime.setText("注册时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", memberDetailData.getMemberInfo().getCreateTime()));
            tvRemark.setText(TextUtils.isEmpty(memberDetailData.getMemberInfo().getRemark()) ? "无" : memberDetailData.getMemberInfo().getRemark());
            ViewUtils.setRoundImageURI(ivMemberHeadIcon, memberDetailData.getMemberInfo().getAvatarUrl(), R.drawable.def_head_icon_round);
            // Any vip value above 1 shows the super-member parts; 3 also marks the trial label. So
            // vip 2 shows a paid super member, vip 3 a trial one, and 0 or 1 shows neither and
            // offers the experience button instead.
            boolean isShowSuperMemberUI = memberDetailData.getMemberInfo().getVip() > 1;
            boolean isTestVip = memberDetailData.getMemberInfo().getVip() == 3;
            ViewUtils.setVisible(labelTestVip, isTestVip);
            ViewUtils.setVisible(ivVipMemberLabel, isShowSuperMemberUI);
            ViewUtils.setVisible(layoutVipInfo, isShowSuperMemberUI);
            // The type text is set even when layoutVipInfo is hidden, so it is always current when
            // the layout next shows.
            tvSuperMemberType.setText(isTestVip ? "体验超级会员" : "付费超级会员");
            // getRenewInfo is read only when the renew count is above 0; with a count of 0 the
            // text reads "未续费".
            tvRenewState.setText(memberDetailData.getMemberInfo().getVipRenewCount() > 0 ?
                    TimeUtil.formatTime("yyyy-MM-dd", memberDetailData.getRenewInfo().getRenewDate()) +
                            "续费，支付" +
                            StringUtil.getRMBPrice(memberDetailData.getRenewInfo().getRenewAmount())
                    : "未续费");
            tvDaysRemaining.setText("剩余" + memberDetailData.getMemberInfo().getSuperVipResidueDay() + "天");
            // Uses the same vip == 3 test as isTestVip. The member info is stored as the button's
            // tag so the click handler can prefill the current days and end date.
            boolean isShowUpdateSuperMemberEffectTimeBtn = memberDetailData.getMemberInfo().getVip() == 3;
            btnUpdateSuperMemberEffectTime.setTag(memberDetailData.getMemberInfo());
            ViewUtils.setVisible(btnUpdateSuperMemberEffectTime, isShowUpdateSuperMemberEffectTimeBtn);
            // Trial members show the default price instead of an annual fee.
            tvAnnualFees.setText(isTestVip ? StringUtil.getDefaultRMBPrice() : StringUtil.getRMBPrice(memberDetailData.getMemberInfo().getAnnualFee()));
            tvEffectTime.setText(TimeUtil.formatTime("yyyy-MM-dd", memberDetailData.getMemberInfo().getStartTime())
                    + " 至 " + TimeUtil.formatTime("yyyy-MM-dd", memberDetailData.getMemberInfo().getEndTime()));

            // Exactly one of these two buttons is visible: promote details for super members, and
            // the experience button for everyone else.
            ViewUtils.setVisible(btnPromoteFriendsDetail, isShowSuperMemberUI);
            ViewUtils.setVisible(btnExperienceVip, !isShowSuperMemberUI);

            tvAccumulativeInviteFriends.setText(memberDetailData.getSuperMemberData().getShareFriend() + "");
            tvBindedFriends.setText(memberDetailData.getSuperMemberData().getBindFriend() + "");

            tvAccumulativeGoldCoins.setText(memberDetailData.getGetGoldSum() + "");
            tvRemainGoldCoins.setText(memberDetailData.getSurplusGoldSum() + "");

            ViewUtils.setPriceRMB(tvBalance, memberDetailData.getMemberInfo().getBalance());

            // transaction type: 1 = recharge, 2 = return, 3 = consumption
            for (MemberDetailData.AmountBean amountBean : memberDetailData.getAmount()) {
                // Each matching entry overwrites its field, so when two entries share a type the
                // last one wins. Amounts pass through changeF2Y as strings before formatting.
                switch (amountBean.getTransactionType()) {
                    case 1:
                        tvAccumulativeRecharge.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(amountBean.getAmount() + "")));
                        break;
                    case 3:
                        tvAccumulativeConsumption.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(amountBean.getAmount() + "")));
                        break;
                    case 2:
                        tvAccumulativeReturn.setText(StringUtil.getPriceRMB(StringUtil.changeF2Y(amountBean.getAmount() + "")));
                        break;
                }
            }
            // Only types 1 and 3 are shown. The recent recharge time changes only for a type 1
            // entry, so it keeps its layout text when there is none.
            for (MemberDetailData.MemberLateBean memberLateBean : memberDetailData.getMemberLate()) {
                switch (memberLateBean.getTransactionType()) {
                    case 1:
                        tvRecentRechargeAmount.setText(StringUtil.getRMBPrice(StringUtil.changeF2Y(memberLateBean.getAmount() + "")));
                        tvRecentRechargeTime.setText(TimeUtil.formatTime("yyyy-MM-dd HH:mm", memberLateBean.getTransactionTime()));
                        break;
                    case 3:
                        tvRecentConsumptionAmount.setText(StringUtil.getRMBPrice(StringUtil.changeF2Y(memberLateBean.getAmount() + "")));
                        break;
                }
            }
            tvRecentLoginTime.setText(TimeUtil.formatTime("yyyy-MM-dd HH:mm", (memberDetailData.getMemberInfo().getLoginTime())));
            // Cached for the call, copy and notes actions, which run outside updateView.
            phoneNO = memberDetailData.getMemberInfo().getPhone();
            remark = memberDetailData.getMemberInfo().getRemark();
        } else {
            // Called when the presenter delivers null.
            ViewUtils.finishActivityByLoadDataError(this);
        }
    }

    /**
     * Starts the screen for a result; the returned Observable comes from ActivityResultUtil and
     * carries whatever the screen reports back.
     */
    public static Observable<ActivityResultInfo> start(long id, FragmentActivity activity) {
        Intent intent = new Intent(activity, MemberDetailActivity.class);
        intent.putExtra("id", id);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * Plain start with no result, for callers that do not need one.
     */
    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, MemberDetailActivity.class);
        intent.putExtra("id", id);
        ViewUtils.startActivity(intent, activity);
    }


    /**
     * Some of these ids, such as btnSuperMemberInfo, btnMemberCardInfo and btnGoldCoinDetail, have
     * no bound field and are handled only here.
     */
    @OnClick({R.id.btnTransactionRecord,
            R.id.btnAddNotes, R.id.btnCopyPhoneNO, R.id.btnPhoneUp,
            R.id.btnSuperMemberInfo, R.id.btnMemberCardInfo,
            R.id.btnUpdateSuperMemberEffectTime,
            R.id.btnExperienceVip,R.id.btnPromoteFriendsDetail,
            R.id.btnGoldCoinDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddNotes:
                // Passes the cached remark, which may be null or empty; the notes screen receives
                // it as is.
                MemberNotesActivity.start(memberId, remark, this);
                break;
            case R.id.btnUpdateSuperMemberEffectTime:
                // The tag was set in updateView, and its MemberInfoBean supplies the current days
                // and end date for the edit dialog.
                showExperienceVipDaysInputDialog(false, (MemberDetailData.MemberInfoBean) view.getTag());
                break;
            case R.id.btnExperienceVip:
                // A null member info is allowed here because the first-setting branch never reads
                // it.
                showExperienceVipDaysInputDialog(true, null);
                break;
            case R.id.btnSuperMemberInfo:
                // Info-only dialog with a single acknowledge button and no action attached.
                SimpleDialog.buildConfirmDialog("超级会员概况",
                        "统计该超级会员的分销情况和金币收支明细。已过期的超级会员仍会保留部分数据，如累计获得和未消耗的金币等。",
                        "我知道了",
                        null,
                        MemberDetailActivity.this, null).show(this);
                break;
            case R.id.btnMemberCardInfo:
                SimpleDialog.buildConfirmDialog("会员卡概况",
                        "统计该用户使用此手机号绑定的会员卡的充值和消费明细。若此会员卡在多个微信中登录，会统计多个微信共同使用此会员卡的数据。",
                        "我知道了",
                        null,
                        this, null).show(this);
                break;
            case R.id.btnPhoneUp:
                ViewUtils.callPhoneNO(phoneNO, this);
                break;
            case R.id.btnPromoteFriendsDetail:
               DevelopFriendsActivity.start(this,memberId);
                break;
            case R.id.btnCopyPhoneNO:
                // The toast shows only when copyData reports success.
                if (ViewUtils.copyData(phoneNO, this)) {
                    ViewUtils.showToast("复制电话号码成功！");
                }
                break;
            case R.id.btnTransactionRecord:
                MemberTransactionRecordActivity.start(memberId, this);
                break;
            case R.id.btnGoldCoinDetail:
                GoldCoinTransactionRecordActivity.start(memberId,MemberDetailActivity.this);
                break;
        }
    }

    /**
     * Builds the trial-days dialog in one of two modes. With the flag true it sets days for the
     * first time, starts empty and allows 1 to 999. With the flag false it edits existing days, is
     * prefilled from memberInfo and allows 0 to 999. In edit mode memberInfo must not be null,
     * because it is read several times.
     */
    private void showExperienceVipDaysInputDialog(boolean isInputVipDaysForFirstSetting, MemberDetailData.MemberInfoBean memberInfo) {
        View inputView = LayoutInflater.from(this).inflate(R.layout.dialog_input_exp_super_member_day, null);
        EditText etInput = inputView.findViewById(R.id.etInput);
        // Numeric input only, so whatever passes the filter can be parsed by Integer.valueOf.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter receives "999" as the upper bound and "1" or "0" as the lower bound, matching
        // the range given in the tips text for each mode.
        etInput.setFilters(new InputFilter[]{new CashierInputFilter("999", isInputVipDaysForFirstSetting ? "1" : "0")});

        TextView tvTitle = inputView.findViewById(R.id.tvTitle);
        TextView tvEffectTime = inputView.findViewById(R.id.tvEffectTime);
        TextView tvTips = inputView.findViewById(R.id.tvTips);
        tvTitle.setText(isInputVipDaysForFirstSetting ? "设置体验超级会员" : "修改可体验天数");
        tvTips.setText(isInputVipDaysForFirstSetting ? "设置范围：1-999天，后续可修改。" : "最长999天，修改为0天即为今天\n23:59:59后体验资格失效。");
        // Edit mode prefills the member's current day count, for example "30"; first setting
        // leaves the field empty so the hint shows.
        ViewUtils.setText(etInput, isInputVipDaysForFirstSetting ? null : memberInfo.getVipDay() + "");
        // The current-days line appears only when editing, since first setting has no end date
        // yet.
        ViewUtils.setVisible(tvEffectTime, !isInputVipDaysForFirstSetting);
        if (!isInputVipDaysForFirstSetting) {
            tvEffectTime.setText("当前天数：" + memberInfo.getVipDay() + "天，即"
                    + TimeUtil.formatTime("yyyy-M-d", memberInfo.getEndTime())
                    + "到期");
        }
        etInput.setHint("请输入体验天数");
        TextView btnCancel = inputView.findViewById(R.id.btnCancel);
        TextView btnOk = inputView.findViewById(R.id.btnOk);
        btnCancel.setText("取消");
        btnOk.setText("确定");
        SimpleDialog simpleDialog = SimpleDialog.buidDialog(inputView);
        simpleDialog.setCallBack(new CallBack() {
            @Override
            public void onCall() {
                String inputStr = etInput.getText().toString();
                // Rejecting empty text keeps Integer.valueOf from throwing on "" and leaves the
                // dialog open for another try.
                if (TextUtils.isEmpty(inputStr)) {
                    ViewUtils.showToast("天数不能为空！");
                    return;
                }
                // The dialog closes only after the request has been handed to the presenter; an
                // empty input returns early and never reaches this line.
                mPresenter.setExperienceVipMember(memberId, Integer.valueOf(inputStr));
                simpleDialog.dismiss();
            }
        });
        // Shown as an input dialog bound to etInput.
        simpleDialog.showAsInputDialog(etInput, this);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the contract's context.
        return this;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_member_detail;
    }
}
