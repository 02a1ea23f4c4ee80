/*
 * Lets a user edit a member annual-fee setting, then validates it and saves it, returning the new
 * fee and commission percent to the caller. initView hides the form and the save button and asks
 * the presenter to load the setting. updateView fills the fields, builds the three option lists
 * and wires their listeners. The annual-fee commission percent lives as the tag of
 * tvAnnualFeeCommission, which the text watcher, the percent dialog and getSettingData all read.
 * Saving runs checkAndCommitSettingData, which validates, may ask for up to two confirmations, and
 * then startSubmit. getSettingData needs the adapters that only updateView creates.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.modle.Res.VipMemberSettingData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.contract.VipMemberSettingContrtact;
import com.briralia.handshop.mvp.presenter.VipMemberSettingPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class VipAnnualFeeSettingActivity extends BasicAct<VipMemberSettingPresenter> implements VipMemberSettingContrtact.View<VipMemberSettingData> {
    /**
     * Row kinds passed as the third SortItem constructor argument; MSelectAdapter compares
     * getItemType() with these to choose how a row is drawn and whether it may be selected.
     */
    public final static int ITEM_TYPE_COMMISSION_SETTING = 1;
    public final static int ITEM_TYPE_CHANNEL_AWARD_TYPE = 2;
    public final static int ITEM_TYPE_CHANNEL_AWARD_SETTING = 3;

    @BindView(R.id.layoutContent)
    View layoutContent;

    @BindView(R.id.etPriceFirstYear)
    EditText etPriceFirstYear;

    @BindView(R.id.switchRenewal)
    SwitchButton switchRenewal;

    @BindView(R.id.layoutRenewal)
    LinearLayout layoutRenewal;

    @BindView(R.id.etRenewalPrice)
    EditText etRenewalPrice;

    @BindView(R.id.rvAnnualFeeCommission)
    RecyclerView rvAnnualFeeCommission;

    /**
     * Created only in updateView, so it is null until loaded data arrives; getSettingData and the
     * save path read its current selection.
     */
    MSelectAdapter commissionTypeAdapter;

    @BindView(R.id.layoutCommissionInfo)
    LinearLayout layoutCommissionInfo;

    @BindView(R.id.tvAnnualFeeCommission)
    TextView tvAnnualFeeCommission;

    @BindView(R.id.tvAnnualFee)
    TextView tvAnnualFee;

    @BindView(R.id.tvCommission)
    TextView tvCommission;

    @BindView(R.id.tvRmbCommission)
    TextView tvRmbCommission;

    @BindView(R.id.tvGoldCoinCommission)
    TextView tvGoldCoinCommission;

    @BindView(R.id.layoutChannelAwardSetting)
    View layoutChannelAwardSetting;

    @BindView(R.id.rvChannelAwardType)
    RecyclerView rvChannelAwardType;
    /**
     * Holds the two channel award choices (types 1 and 2); its selected type decides whether the
     * per-level percentages are checked on save.
     */
    MSelectAdapter channelAwardTypeAdapter;

    @BindView(R.id.rvChannelAwardSetting)
    RecyclerView rvChannelAwardSetting;
    /**
     * Always holds exactly two ChannelAwardItem rows, level one at index 0 and level two at index
     * 1; validation and getSettingData read them by those indexes.
     */
    MSelectAdapter channelAwardSettingAdapter;


    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;

    @Override
    protected int layoutId() {
        return R.layout.activity_vip_member_annualfee_setting;
    }

    @Override
    protected void initView() {
        txtTitle.setText("\u5e74\u8d39\u8bbe\u7f6e");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setText("\u4fdd\u5b58");
        // The form and save button stay hidden until updateView receives data, so save cannot run
        // before the adapters exist.
        ViewUtils.setGone(btnRightTxt, layoutContent);
        // The channel award section is shown only for isYAMAccount users; the same check gates its
        // validation and its fields in the saved data.
        ViewUtils.setVisible(layoutChannelAwardSetting, AccountHelper.getUser().isYAMAccount());
        etPriceFirstYear.setFilters(new InputFilter[]{new CashierInputFilter("9999", "0")});
        // TYPE_CLASS_NUMBER without a decimal flag gives a digits-only keypad, which matches the
        // Integer.valueOf parsing used on these fields.
        etRenewalPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        etRenewalPrice.setFilters(new InputFilter[]{new CashierInputFilter("9999", "0")});
        etRenewalPrice.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Filling the form happens in updateView, the contract callback that takes the loaded
        // VipMemberSettingData.
        mPresenter.loadSettingData();
    }

    /**
     * Returns null for an empty field, otherwise the whole-number fee typed in the first-year
     * field. The commission-type listener and the percent dialog pass it to
     * updateAnnualFeeCommissionInfo, which treats null as 0.
     */
    @Nullable
    private Integer getCurrentAnnualFee() {
        Integer currentAnnualFee = null;
        String strAnnualFee = etPriceFirstYear.getText().toString();
        if (!TextUtils.isEmpty(strAnnualFee)) {
            currentAnnualFee = Integer.valueOf(strAnnualFee);
        }
        return currentAnnualFee;
    }


    /**
     * Builds the two commission choices, types 1 and 2, and marks the one whose type equals
     * annualFeeDivide, using 1 when it is null. For example, 2 selects the second choice, while a
     * value such as 3 matches neither and leaves both unselected.
     */
    private List<SortItem> createCommissionTypes(Integer annualFeeDivide) {
        List<SortItem> commissionTypes = new ArrayList<>();
        commissionTypes.add(new SortItem("\u4e0d\u5206\u6210", 1, ITEM_TYPE_COMMISSION_SETTING));
        commissionTypes.add(new SortItem("\u9996\u6b21\u5f00\u901a\u65f6\u8d39\u7528\u53ef\u5206\u6210", 2, ITEM_TYPE_COMMISSION_SETTING));

        // This temporary item only carries the type to compare; it is never added to the list.
        SortItem currentItem = new SortItem("", annualFeeDivide == null ? 1 : annualFeeDivide);
        for (SortItem item : commissionTypes) {
            if (item.getType() == currentItem.getType()) {
                item.setSelect(true);
            }
        }
        return commissionTypes;
    }

    /**
     * Same selection rule as createCommissionTypes, applied to isChannelLevel: null selects type
     * 1, and an unknown value selects nothing.
     */
    private List<SortItem> createChannelAwardTypes(Integer isChannelLevel) {
        List<SortItem> awardTypes = new ArrayList<>();
        awardTypes.add(new SortItem("\u4e0d\u5206\u6210", 1, ITEM_TYPE_CHANNEL_AWARD_TYPE));
        awardTypes.add(new SortItem("\u8bbe\u7f6e\u5206\u6210", 2, ITEM_TYPE_CHANNEL_AWARD_TYPE));
        SortItem currentItem = new SortItem("", isChannelLevel == null ? 1 : isChannelLevel);

        for (SortItem item : awardTypes) {
            if (item.getType() == currentItem.getType()) {
                item.setSelect(true);
            }
        }
        return awardTypes;
    }

    /**
     * The order matters because validation and getSettingData take level one from index 0 and
     * level two from index 1; a null percent shows as unset.
     */
    private List<SortItem> createChannelAwardSettingItems(Integer channelLevelRebate, Integer channelLevelTowRebate) {
        List<SortItem> items = new ArrayList<>();
        items.add(new ChannelAwardItem("\u4e00\u7ea7\u5206\u6210\u6bd4\u4f8b", 1, ITEM_TYPE_CHANNEL_AWARD_SETTING, channelLevelRebate));
        items.add(new ChannelAwardItem("\u4e8c\u7ea7\u5206\u6210\u6bd4\u4f8b", 2, ITEM_TYPE_CHANNEL_AWARD_SETTING, channelLevelTowRebate));
        return items;
    }

    /**
     * Offers the labels from start to end inclusive with a "%" suffix. For 1 and 100 that is "1%"
     * to "100%". A null default falls back to the first label. The chosen label is turned back
     * into a number by stripping "%" and parsing, so "25%" gives 25.
     */
    public Observable<Integer> showPercentSelectDialog(Integer defaultValue, int start, int end) {
        ArrayList<String> percentList = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            percentList.add(i + "%");
        }
        String defaultSelectItem = null;
        if (defaultValue == null) {
            defaultSelectItem = percentList.get(0);
        } else {
            defaultSelectItem = defaultValue + "%";
        }
        BottomPickviewDialog dialog = new BottomPickviewDialog(percentList, "\u8bf7\u9009\u62e9\u5206\u6210\u6bd4\u4f8b", defaultSelectItem);
        // The observable emits only when the dialog emits a selection; callers act in their
        // subscriber.
        return dialog.rxShow().flatMap(new Function<String, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(String selectItem) throws Exception {
                return Observable.just(Integer.valueOf(selectItem.replace("%", "")));
            }
        });
    }

    @Override
    protected VipMemberSettingPresenter initPresenter() {
        return new VipMemberSettingPresenter();
    }


    @Override
    public void updateView(VipMemberSettingData mInfo) {
        // Null data means loading failed, and the activity is closed through
        // finishActivityByLoadDataError.
        if (mInfo != null) {
            ViewUtils.setVisible(btnRightTxt, layoutContent);

            // Loaded amounts pass through StringUtil.changeF2Y and intValue, so any fraction is
            // dropped; getSettingData applies changeY2F on the way back.
            etPriceFirstYear.setText(mInfo.getAnnualFee() == null ? null : StringUtil.changeF2Y(mInfo.getAnnualFee() + "").intValue() + "");
            // The watcher is attached after setText, so the initial fill does not fire it; the
            // call at the end of updateView computes the first summary instead. Each edit
            // recomputes the summary with the percent kept in the tag, and an empty field counts
            // as 0.
            etPriceFirstYear.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateAnnualFeeCommissionInfo(TextUtils.isEmpty(s) ? null : Integer.valueOf(s.toString()), (Integer) tvAnnualFeeCommission.getTag());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // A renew value of 2 means renewal is on. The renewal price is filled only in that
            // case, so the field is empty when renewal starts off.
            boolean isRenewalOpen = mInfo.getRenew().intValue() == 2;
            // Sets the switch without firing a change listener; the visibility of the renewal row
            // is set just below.
            switchRenewal.setCheckedNoEvent(isRenewalOpen);
            etRenewalPrice.setText(isRenewalOpen ? StringUtil.changeF2Y(mInfo.getNextAnnualFee() + "").intValue() + "" : null);
            ViewUtils.setVisible(layoutRenewal, isRenewalOpen);


            ViewUtils.initListRecycleView(rvAnnualFeeCommission, 1, R.drawable.shape_line_type2);
            commissionTypeAdapter = new MSelectAdapter(R.layout.item_annualfee_commission_type, createCommissionTypes(mInfo.getAnnualFeeDivide()));
            rvAnnualFeeCommission.setAdapter(commissionTypeAdapter);


            ViewUtils.initListRecycleView(rvChannelAwardType, 1, R.drawable.shape_line_type2);
            channelAwardTypeAdapter = new MSelectAdapter(R.layout.item_annualfee_commission_type, createChannelAwardTypes(mInfo.getIsChannelLevel()));
            rvChannelAwardType.setAdapter(channelAwardTypeAdapter);

            ViewUtils.initListRecycleView(rvChannelAwardSetting, 1, R.drawable.shape_line_type2);
            channelAwardSettingAdapter = new MSelectAdapter(R.layout.item_channel_award_setting, createChannelAwardSettingItems(mInfo.getChannelLevelRebate(), mInfo.getChannelLevelTwoRebate()));
            rvChannelAwardSetting.setAdapter(channelAwardSettingAdapter);
            // A tap on a row's layoutContent (registered in convert) opens the percent picker.
            // Level one offers 1..100 and level two offers 0..99. Picking 30 on level one stores
            // 30 in the item and redraws the list, which then shows "30%".
            channelAwardSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ChannelAwardItem item = (ChannelAwardItem) adapter.getItem(position);
                    Integer currentCommissionItem = item.getCommissionPercent();
                    int type = item.getType();
                    int start = 1;
                    int end = 100;
                    if (type == 1) {
                        end = 100;
                    } else {
                        start = 0;
                        end = 99;
                    }
                    showPercentSelectDialog(currentCommissionItem, start, end).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            item.setCommissionPercent(integer);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });


            // Choosing type 2 shows the commission summary and recomputes it from the current fee
            // and tagged percent; type 1 hides it. canSelect refuses type 2 while the first-year
            // fee is empty.
            commissionTypeAdapter.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItem item) {
                    SortItem it = (SortItem) item;
                    boolean isOpen = it.getType() == 2;
                    ViewUtils.setVisible(layoutCommissionInfo, isOpen);
                    if (isOpen) {
                        updateAnnualFeeCommissionInfo(getCurrentAnnualFee(), (Integer) tvAnnualFeeCommission.getTag());
                    }
                }
            });

            // Only the choice of type 2 shows the per-level list. Type 1 hides it, and the
            // validation on save skips the level checks.
            channelAwardTypeAdapter.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(SelectItem item) {
                    SortItem it = (SortItem) item;
                    boolean isOpen = it.getType() == 2;
                    ViewUtils.setVisible(rvChannelAwardSetting, isOpen);
                }
            });


            // Toggling only shows or hides the renewal row. A typed price is kept, but
            // getSettingData sends -1 when the switch is off.
            switchRenewal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    boolean visb = isChecked;
                    ViewUtils.setVisible(layoutRenewal, visb);
                }
            });

            // Computes the first summary from the loaded fee and proportion. This also sets the
            // tag that the watcher, the dialog and getSettingData read later.
            updateAnnualFeeCommissionInfo(BigDecimalUtil.toBigDecimal(etPriceFirstYear.getText().toString()).intValue(), mInfo.getAnnualFeeDivideProportion());

        } else {
            ViewUtils.finishActivityByLoadDataError(this);
        }
    }

    /**
     * A SortItem with a mutable percent for one award level. Null means not set yet; it is shown
     * as unset and rejected on save while channel awards are on.
     */
    static class ChannelAwardItem extends SortItem {
        private Integer commissionPercent;

        public ChannelAwardItem(String typeName, int type, int slideDir, Integer commissionPercent) {
            super(typeName, type, slideDir);
            this.commissionPercent = commissionPercent;
        }

        public Integer getCommissionPercent() {
            return commissionPercent;
        }

        public void setCommissionPercent(Integer commissionPercent) {
            this.commissionPercent = commissionPercent;
        }
    }

    private void updateAnnualFeeCommissionInfo(Integer annualFee, Integer proportion) {

        // Fall back to 1% when no positive proportion is given
        int percent = 1;
        if (proportion != null && proportion > 0) {
            percent = proportion;
        }
        tvAnnualFeeCommission.setText(percent + "%");
        // The tag stores the effective percent (after the fallback), so later reads never see a
        // missing or non-positive value once this has run.
        tvAnnualFeeCommission.setTag(percent);


        // Null, zero or negative fees all give a zero summary rather than failing.
        if (annualFee == null || annualFee <= 0) {
            annualFee = 0;
        }
        BigDecimal bAnnualFee = new BigDecimal(annualFee);

        tvAnnualFee.setText(StringUtil.getPriceRMB(bAnnualFee));
        tvCommission.setText(percent + "%");

        // The commission is cut to two decimals with ROUND_DOWN, never rounded up. A result of
        // 29.855 would show as 29.85.
        BigDecimal commission = BigDecimalUtil.getPercentValue(bAnnualFee, percent);
        final String sCommission = commission.setScale(2, BigDecimal.ROUND_DOWN).toString();
        tvRmbCommission.setText(sCommission);
        // The gold-coin figure is converted from the truncated string, so it matches the amount
        // shown just above it.
        tvGoldCoinCommission.setText(GoldCoinTransactionData.changeGoldCoin(new BigDecimal(sCommission)) + "");
    }


    /**
     * Builds the request from the current form. Annual fee goes through changeY2F. The renewal
     * price is -1 when renewal is off or its field is empty. The divide proportion is the tagged
     * percent only when DataUtil.isOpen accepts the chosen commission type, else -1. Channel
     * fields are filled only for isYAMAccount users, level one from row 0 and level two from row
     * 1.
     */
    private VipMemberSettingData getSettingData() {
        VipMemberSettingData data = new VipMemberSettingData();
        data.setSuperVip(2);
        data.setAnnualFee(Integer.valueOf(StringUtil.changeY2F(etPriceFirstYear.getText().toString())));
        data.setRenew(DataUtil.getSwitchState(switchRenewal.isChecked()));
        String sRenewalPrice = etRenewalPrice.getText().toString();
        data.setNextAnnualFee(switchRenewal.isChecked() && !TextUtils.isEmpty(sRenewalPrice) ? Integer.valueOf(StringUtil.changeY2F(sRenewalPrice)) : -1);

        int annualFeeDivide = commissionTypeAdapter.getCurrentSelectItem().getType();
        data.setAnnualFeeDivide(annualFeeDivide);
        data.setAnnualFeeDivideProportion(DataUtil.isOpen(annualFeeDivide) ? ((Integer) tvAnnualFeeCommission.getTag()) : -1);

        if (AccountHelper.getUser().isYAMAccount()) {
            data.setIsChannelLevel(channelAwardTypeAdapter.getCurrentSelectItem().getType());
            data.setChannelLevelRebate(((ChannelAwardItem) channelAwardSettingAdapter.getData().get(0)).getCommissionPercent());
            data.setChannelLevelTwoRebate(((ChannelAwardItem) channelAwardSettingAdapter.getData().get(1)).getCommissionPercent());
        }
        return data;
    }

    /**
     * Routes the three bound buttons: the rules button opens a fixed page in WebActivity, the
     * commission button opens the picker, and the title bar text button saves.
     */
    @OnClick({R.id.btnAnnualFeeCommission, R.id.btn_right_txt, R.id.btnCommissionRules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCommissionRules:
                WebActivity.start(this, "http://product.example/home1.html#hi=1&g=&c=1", "\u5206\u9500\u5173\u7cfb\u53ca\u91d1\u5e01\u8fd4\u8d60\u89c4\u5219");
                break;
            case R.id.btnAnnualFeeCommission:
                // The picker offers 1..100, preselects the tagged percent, and recomputes the
                // summary with the chosen value, which also updates the tag.
                showPercentSelectDialog((Integer) tvAnnualFeeCommission.getTag(), 1, 100).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        updateAnnualFeeCommissionInfo(getCurrentAnnualFee(), integer);
                    }
                });
                break;
            case R.id.btn_right_txt:
                checkAndCommitSettingData();
                break;
        }
    }

    /**
     * Runs three chained steps on the calling thread, since Observable.just uses no scheduler.
     * First, the fields are checked in order and the first failure ends the chain with an
     * AppException. Second, a zero first-year price asks for confirmation. Third, a zero renewal
     * price asks for confirmation when renewal is on. Submission happens only if the last value
     * reaching fire is true.
     */
    private void checkAndCommitSettingData() {
        Observable.just(true).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean unused) throws Exception {
                final String sFirstYearPrice = etPriceFirstYear.getText().toString();
                final String sRenewPrice = etRenewalPrice.getText().toString();
                if (TextUtils.isEmpty(sFirstYearPrice)) {
                    return Observable.error(new AppException("\u8bf7\u8bbe\u7f6e\u9996\u5e74\u4f1a\u5458\u5e74\u8d39"));
                }
                if (switchRenewal.isChecked() && TextUtils.isEmpty(sRenewPrice)) {
                    return Observable.error(new AppException("\u8bf7\u8bbe\u7f6e\u7b2c\u4e8c\u5e74\u7eed\u8d39\u4f1a\u5458\u5e74\u8d39"));
                }
                // For example, level one 30 and level two 40 fails the level-two check, while 60
                // and 50 pass it but fail the sum check, since 110 exceeds 100.
                if (AccountHelper.getUser().isYAMAccount() && DataUtil.isOpen(channelAwardTypeAdapter.getCurrentSelectItem().getType())) {
                    Integer level1 = ((ChannelAwardItem) channelAwardSettingAdapter.getData().get(0)).getCommissionPercent();
                    Integer level2 = ((ChannelAwardItem) channelAwardSettingAdapter.getData().get(1)).getCommissionPercent();
                    if (level1 == null) {
                        return Observable.error(new AppException("\u8bf7\u8bbe\u7f6e\u4e00\u7ea7\u63d0\u6210"));
                    }
                    if (level2 == null) {
                        return Observable.error(new AppException("\u8bf7\u8bbe\u7f6e\u4e8c\u7ea7\u63d0\u6210"));
                    }
                    if (level2 > level1) {
                        return Observable.error(new AppException("\u4e8c\u7ea7\u63d0\u6210\u4e0d\u80fd\u9ad8\u4e8e\u4e00\u7ea7"));
                    }
                    if (level1 + level2 > 100) {
                        return Observable.error(new AppException("\u4e00\u7ea7+\u4e8c\u7ea7\u6bd4\u4f8b\u4e0d\u80fd\u8d85\u8fc7100"));
                    }
                }
                return Observable.just(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean unused) throws Exception {
                final String sFirstYearPrice = etPriceFirstYear.getText().toString();
                // The confirmation dialog's Boolean replaces the pass value and flows to the next
                // step.
                if (DataUtil.isZero(sFirstYearPrice)) {
                    return SimpleDialog.buildConfirmDialog("\u63d0\u793a", "\u8bbe\u5b9a\u4e3a0\u5143\u5373\u4e3a\u7528\u6237\u53ef\u514d\u8d39\u5347\u7ea7\u4e3a\u8d85\u7ea7\u4f1a\u5458\u3002\u8bf7\u614e\u91cd\u8003\u8651\u662f\u5426\u8bbe\u5b9a\u4e3a0\u5143\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", VipAnnualFeeSettingActivity.this, null).showDialog(VipAnnualFeeSettingActivity.this);
                }
                return Observable.just(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    final String sRenewPrice = etRenewalPrice.getText().toString();
                    if (switchRenewal.isChecked() && DataUtil.isZero(sRenewPrice)) {
                        return SimpleDialog.buildConfirmDialog("\u63d0\u793a", "\u8bbe\u5b9a\u4e3a0\u5143\u5373\u4e3a\u7528\u6237\u53ef\u514d\u8d39\u7eed\u8d39\u8d85\u7ea7\u4f1a\u5458\u3002\u8bf7\u614e\u91cd\u8003\u8651\u662f\u5426\u8bbe\u5b9a\u4e3a0\u5143\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", VipAnnualFeeSettingActivity.this, null).showDialog(VipAnnualFeeSettingActivity.this);
                    }
                    return Observable.just(true);
                } else {
                    // A declined first confirmation completes the chain without emitting, so fire
                    // never runs and the second dialog never appears.
                    return Observable.empty();
                }
            }
        }).subscribe(new BaseObserver<Boolean>(this) {
            @Override
            protected void fire(Boolean isPass) {
                if (isPass) {
                    startSubmit();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Sends the built data through the presenter. Error code 900000 shows the server message in a
     * dialog, and any other error shows a generic toast. On success the fee and proportion are
     * returned with RESULT_OK; the proportion is -1 when commission is off.
     */
    private void startSubmit() {
        final VipMemberSettingData data = getSettingData();
        mPresenter.updateSettingData(data)
                .subscribe(new RequestObserver<JsonNode>(getContext(), true, false) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (errorCode == 900000) {
                            showVipSettingFailedDialog(errorMsg);
                        } else {
                            ViewUtils.showToast("\u4fdd\u5b58\u5931\u8d25");
                        }
                    }

                    @Override
                    public void onSucceed(JsonNode node) {
                        ViewUtils.showToast("\u4fdd\u5b58\u6210\u529f");
                        Intent intent = new Intent();
                        intent.putExtra("annualFee", data.getAnnualFee());
                        intent.putExtra("percent", data.getAnnualFeeDivideProportion());
                        VipAnnualFeeSettingActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    private void showVipSettingFailedDialog(String errorMsg) {
        // A single-button dialog, since the cancel text is null, that shows the server's message
        // unchanged.
        SimpleDialog.buildConfirmDialog("\u4fdd\u5b58\u5931\u8d25", errorMsg, "\u6211\u77e5\u9053\u4e86", null, this, null).show(this);
    }


    /**
     * Launches the screen through ActivityResultUtil. The returned observable delivers the result,
     * which carries the annualFee and percent extras on success.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context) {
        Intent intent = new Intent(context, VipAnnualFeeSettingActivity.class);
        return new ActivityResultUtil(context).startForResult(intent);
    }

    /**
     * Returns the activity itself; startSubmit passes it to RequestObserver.
     */
    @Override
    public Context getContext() {
        return this;
    }

    class Image implements MultiItemEntity {
        String url;
        int itemType;

        @Override
        public int getItemType() {
            return 0;
        }
    }


    /**
     * Used by all three lists. Choice rows show their name and a check icon while selected. Award
     * rows show their name and percent, or an unset label, and forward taps on layoutContent to
     * the child click listener set in updateView.
     */
    class MSelectAdapter extends SingleSelectAdapter<SortItem> {
        public MSelectAdapter(int layoutResId, List<SortItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SortItem item) {
            super.convert(helper, item);
            int itemType = item.getItemType();
            if (itemType != ITEM_TYPE_CHANNEL_AWARD_SETTING) {
                helper.setText(R.id.tvTypeName, item.getTypeName())
                        .setImageDrawable(R.id.ivSelectIcon, item.isSelected() ? mContext.getResources().getDrawable(R.drawable.check_red) : null);
            } else {
                ChannelAwardItem awardItem = (ChannelAwardItem) item;
                // A loaded level-one value of 0 is outside the level-one picker range of 1..100,
                // so it is cleared and shown as unset. The refresh is posted, as the list may not
                // be refreshed while it binds this row.
                if (awardItem.getType() == 1 && awardItem.getCommissionPercent() != null && awardItem.getCommissionPercent() == 0) {
                    awardItem.setCommissionPercent(null);
                    helper.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
                // addOnClickListener is what lets taps on this row reach the
                // OnItemChildClickListener in updateView.
                helper.setText(R.id.tvName, item.getTypeName())
                        .setText(R.id.tvCommission, awardItem.getCommissionPercent() == null ? "\u672a\u8bbe\u7f6e" : awardItem.getCommissionPercent() + "%")
                        .addOnClickListener(R.id.layoutContent);
            }


        }

        /**
         * Refuses only the commission choice of type 2 while the first-year fee field is empty,
         * with a toast; every other row can be selected.
         */
        @Override
        protected boolean canSelect(SortItem item) {
            boolean canSelect = true;
            if (item.getItemType() == ITEM_TYPE_COMMISSION_SETTING && item.getType() == 2) {
                String sFirstYearPrice = etPriceFirstYear.getText().toString();
                if (TextUtils.isEmpty(sFirstYearPrice)) {
                    ViewUtils.showToast("\u8bf7\u5148\u8bbe\u7f6e\u9996\u5e74\u4f1a\u5458\u5e74\u8d39");
                    canSelect = false;
                }
            }
            return canSelect;
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            return null;
        }
    }
}
