/*
 * Lets a shop edit its recharge-bonus settings: the presenter loads them, a form of switches and a
 * three-column grid of recharge amounts shows them, and save posts them back. The loaded
 * RechargeInfo in rechargeInfo is the shared state, and the switch listeners, dialogs and grid
 * adapter all change it before save() reads it back into a request. initView wires the listeners
 * and the adapter before asking the presenter for data, and initData or refreshFail later fill
 * rechargeInfo, which most handlers read without a null check. Two bonus modes exist, by ratio
 * (type 1) and custom amount (type 2), and switching between them swaps the adapter's list while
 * rechargeInfo keeps the other mode's list.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.RechargeReturnSettingAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ListSelectDialog;
import com.briralia.handshop.dialog.ReturnGiveDialog;
import com.briralia.handshop.dialog.ReturnGiveRatioDialog;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.mvp.contract.RechargeReturnSettingContract;
import com.briralia.handshop.mvp.presenter.RechargeReturnSettingPresenter;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the contract's View: the presenter calls initData with loaded settings or refreshFail
 * with a fallback object.
 */
public class RechargeReturnSettingActivity extends BasicAct<RechargeReturnSettingPresenter> implements RechargeReturnSettingContract.View {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.tvReturnRatio)
    TextView tvReturnRatio;
    @BindView(R.id.tvRechargeLowerLimit)
    EditText tvRechargeLowerLimit;
    @BindView(R.id.switchRechargeReturn)
    SwitchButton switchRechargeReturn;
    @BindView(R.id.switchOtherAmount)
    SwitchButton switchOtherAmount;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.tvReturnType)
    TextView tvReturnType;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvDesc1)
    TextView tvDesc1;
    @BindView(R.id.btnRechargeSetting)
    RelativeLayout btnRechargeSetting;
    @BindView(R.id.layoutScale)
    LinearLayout layoutScale;
    @BindView(R.id.labelRechargeSetting)
    TextView labelRechargeSetting;
    /**
     * Text shown when no ratio is set; when opening the ratio dialog this text is passed as an
     * empty string so the dialog starts blank.
     */
    public static final String DEFAULT_RETURN_RATIO = "0.00";
    /**
     * Grid items include real amounts plus the addBtn and costom marker items, told apart by
     * getDataType().
     */
    RechargeReturnSettingAdapter adapter;
    /**
     * Stays null until the presenter answers; save() and finish() check for that, the listeners do
     * not.
     */
    RechargeInfo rechargeInfo;

    @Override
    protected int layoutId() {
        return R.layout.activity_recharge_return_setting;
    }

    @Override
    protected void initView() {
        txtTitle.setText("充值返赠设置");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
        btnRightTxt.setText("保存");
        // Limits what can be typed into the minimum recharge field through CashierInputFilter.
        tvRechargeLowerLimit.setFilters(new InputFilter[]{new CashierInputFilter("99999", "1")});
        switchRechargeReturn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // switchRechargeReturn sets the switch with setCheckedNoEvent, so calling it from
                // inside this listener does not fire the listener again.
                switchRechargeReturn(isChecked);
                // 2 = enabled, 1 = disabled
                rechargeInfo.setEnableReturnGive(isChecked ? 2 : 1);
                // Turning off hides layoutScale, so turning back on must redraw the mode panel
                // through setReturnGiftType.
                if (isChecked) {
                    setReturnGiftType(rechargeInfo.getReturnGiftType() == 1);
                }
            }
        });

        findViewById(R.id.layoutReturnRatio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReturnGiveRatioDialog(getContext(), new ParamCallBack<String>() {
                    @Override
                    public void onCall(String s) {
                        // An empty result from the dialog means nothing was entered, and the
                        // current ratio is kept.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        // The ratio is parsed once for the label, once for rechargeInfo and is
                        // then handed to the adapter, so all three agree.
                        setReturnRatio(Integer.valueOf(s));
                        rechargeInfo.setReturnProportion(Integer.valueOf(s));
                        adapter.setRatio(rechargeInfo.getReturnProportion());
                    }
                }).show(DEFAULT_RETURN_RATIO.equals(tvReturnRatio.getText().toString().trim()) ? "" : tvReturnRatio.getText().toString().trim());
            }
        });
        switchOtherAmount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabling other amounts inserts the costom grid item unless the adapter reports
                // it is full; the toast states the cap of 9 amounts.
                if (isChecked){
                    if (!adapter.isReachMax()){
                        rechargeInfo.setEnableOtherAmount(2);
                        adapter.insertionCustom();
                    }else{
                        // setCheckedNoEvent flips the switch back without re-entering this
                        // listener, so the item state and the flag stay unchanged.
                        switchOtherAmount.setCheckedNoEvent(false);
                        ViewUtils.showToast("充值金额最多9个，请删除一个已设置的金额");
                    }
                }else {
                    // Disabling removes the costom item and calls insertionAddBtn so the add
                    // button can come back.
                    rechargeInfo.setEnableOtherAmount(1);
                    adapter.deleteItem(RechargeInfo.Recharge.DataType.costom);
                    adapter.insertionAddBtn();
                }
            }
        });
        initiecycleView();
        initExplain();
        // The load is started last so the adapter already exists when initData or refreshFail
        // runs.
        mPresenter.memberRechargeInfo(AccountHelper.getUser().getOrgId());
    }

    /**
     * Zero or below shows the default text in a dimmer colour; a positive ratio is shown as its
     * integer, e.g. 15 becomes "15".
     */
    private void setReturnRatio(int size) {
        if (size <= 0) {
            tvReturnRatio.setTextColor(0xff999999);
            tvReturnRatio.setText("0.00");
        } else {
            tvReturnRatio.setTextColor(0xff222222);
            tvReturnRatio.setText(String.valueOf(size));
        }
    }


    private void initExplain() {
        // The lines are joined with <br> because ViewUtils.setHtmlText renders the text as HTML.
        StringBuilder sb = new StringBuilder();
        sb.append("返赠比例：将会按此设定的比例自动计算返赠金额。<br>");
        sb.append("最小充值金额：达到此设定的金额时才会返赠。<br>");
        sb.append("可充值其他金额：用户可自定义输入要充值的金额。");
        ViewUtils.setHtmlText(tvExplain, sb.toString());
    }

    @Override
    protected RechargeReturnSettingPresenter initPresenter() {
        return new RechargeReturnSettingPresenter();
    }

    @Override
    protected void initCommonEvent() {
        // The back button goes through finish(true), so leaving with the bonus enabled asks for
        // confirmation first.
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish(true);
                }
            });
        }
    }

    private void initiecycleView() {
        // Three columns; the adapter starts with no data and is filled by initData or refreshFail.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeReturnSettingAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RechargeInfo.Recharge recharge = (RechargeInfo.Recharge) adapter.getItem(position);
                // The add button opens an empty dialog; in ratio mode a positive ratio and a
                // non-empty minimum must be set first, and the ratio is passed so the dialog can
                // use it, while custom mode passes 0.
                if (recharge.getDataType() == RechargeInfo.Recharge.DataType.addBtn) {
                    if (rechargeInfo.getReturnGiftType() == 1) {
                        if (rechargeInfo.getReturnProportion() <= 0) {
                            ViewUtils.showToast("请先设置返赠比例");
                            return;
                        }
                        if (TextUtils.isEmpty(tvRechargeLowerLimit.getText().toString().trim())) {
                            ViewUtils.showToast("请设置返赠最小充值金额");
                            return;
                        }
                        returnGiveDialog(null, rechargeInfo.getReturnProportion()).show();
                    } else {
                        returnGiveDialog(null, 0).show();
                    }
                } else if (recharge.getDataType() != RechargeInfo.Recharge.DataType.costom) {
                    String returnAmount = StringUtil.changeF2Y(recharge.getReturnAmount() + "").toString();
                    String rechargeAmount = StringUtil.changeF2Y(recharge.getRechargeAmount() + "").toString();
                    if (rechargeInfo.getReturnGiftType() == 1) {
                        returnGiveDialog(recharge, rechargeInfo.getReturnProportion()).show(rechargeAmount, returnAmount);
                    } else {
                        returnGiveDialog(recharge, 0).show(rechargeAmount, returnAmount);
                    }
                }
            }
        });
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new GridDividerItemDecoration(DesityUtil.dp2px(this, 9), ContextCompat.getColor(this, R.color.white)));
    }

    /**
     * Builds the add or edit dialog, where a null recharge means add. Dialog amounts go through
     * changeY2F before they are compared or stored, so the duplicate check runs on the stored
     * form.
     */
    private ReturnGiveDialog returnGiveDialog(RechargeInfo.Recharge recharge, int ratio) {
        ReturnGiveDialog returnGiveDialog = new ReturnGiveDialog(this);
        returnGiveDialog.setGiveRatio(ratio);
        returnGiveDialog.setEnterListener(new ReturnGiveDialog.EnterListener() {
            @Override
            public void enter(String rechargeAmount, String returnAmount) {
                returnAmount = StringUtil.changeY2F(returnAmount);
                rechargeAmount = StringUtil.changeY2F(rechargeAmount);
                // On a duplicate the method returns before dismiss, so the dialog stays open for a
                // new entry.
                if (recharge == null) {
                    if (adapter.isExistRechargePrice(rechargeAmount)) {
                        ViewUtils.showToast("该充值金额已存在，请重新输入");
                        return;
                    }
                    RechargeInfo.Recharge newRecharge = new RechargeInfo.Recharge(rechargeAmount, returnAmount);
                    adapter.insertionData(newRecharge);
                } else {
                    // The duplicate check runs only when the recharge amount changed; editing just
                    // the return amount would otherwise match the item itself.
                    if (!recharge.getRechargeAmount().equals(rechargeAmount)){
                        //如果修改了单价
                        if (adapter.isExistRechargePrice(rechargeAmount)) {
                            ViewUtils.showToast("该充值金额已存在，请重新输入");
                            return;
                        }
                    }
                    // The item is changed in place inside the adapter's list, so only a redraw is
                    // needed.
                    recharge.setRechargeAmount(rechargeAmount);
                    recharge.setReturnAmount(returnAmount);
                    adapter.notifyDataSetChanged();
                }
                returnGiveDialog.dismiss();
            }

            @Override
            public void delete() {
                returnGiveDialog.dismiss();
                // Removes the item straight from the adapter's backing list, then insertionAddBtn
                // restores the add button (for example when the grid had been full) before a full
                // redraw.
                adapter.getData().remove(recharge);
                adapter.insertionAddBtn();
                adapter.notifyDataSetChanged();
            }
        });
        return returnGiveDialog;
    }

    @OnClick({R.id.btn_right_txt, R.id.btnRechargeSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right_txt:
                save();
                break;
            case R.id.btnRechargeSetting:
                seleReturnGiveType();
                break;
        }
    }

    private void seleReturnGiveType() {
        ArrayList<KeyValue> keyValues = new ArrayList<>();
        // Two options with the current mode preselected; the keys are "1" and "2", the same as the
        // type codes.
        if (rechargeInfo.getReturnGiftType() == 1) {
            keyValues.add(new KeyValue("1", "按比例返赠", true));
            keyValues.add(new KeyValue("2", "自定义返赠金额", false));
        } else {
            keyValues.add(new KeyValue("1", "按比例返赠", false));
            keyValues.add(new KeyValue("2", "自定义返赠金额", true));
        }

        new ListSelectDialog(this, keyValues).show(new ParamCallBack<KeyValue>() {
            @Override
            public void onCall(KeyValue keyValue) {
                // The choice is matched on its label text, not its key.
                if (keyValue.value.equals("自定义返赠金额")) {
                    //如果旧的返赠类型为按比例返赠，更新数据为旧的按比例返赠数据
                    if (rechargeInfo.getReturnGiftType() != 2) {
                        rechargeInfo.setRatioRechargeList(adapter.getData());
                    }
                    rechargeInfo.setReturnGiftType(2);
                    setReturnGiftType(false);
                    // The custom list is shown with the add button appended at the end.
                    adapter.setNewData(rechargeInfo.getCostomRechargeList());
                    adapter.insertionAddBtn();
                } else {
                    //需要删除自定义金额，并更新数据
                    if (rechargeInfo.getReturnGiftType() != 1) {
                        // Leaving custom mode saves the grid as the custom list after dropping any
                        // costom item.
                        adapter.deleteItem(RechargeInfo.Recharge.DataType.costom);
                        rechargeInfo.setCostomRechargeList(adapter.getData());
                    }
                    rechargeInfo.setReturnGiftType(1);
                    setReturnGiftType(true);
                    adapter.setNewData(rechargeInfo.getRatioRechargeList());
                    //如果有设置其他充值金额，需要添加自定义按钮
                    if (switchOtherAmount.isChecked()) {
                        adapter.insertionCustom();
                        rechargeInfo.setEnableOtherAmount(2);
                    } else {
                        rechargeInfo.setEnableOtherAmount(1);
                    }
                    adapter.insertionAddBtn();
                }
            }
        });
    }

    /**
     * Does nothing until settings have loaded. With the bonus enabled it checks the inputs, fills
     * rechargeInfo from the form and adapter, and sends the copy for the current mode; with it
     * disabled it sends only the org id and the disabled flag.
     */
    private void save() {

        if (rechargeInfo == null) {
            return;
        }
        RechargeInfo requestInfo;
        if (rechargeInfo.getEnableReturnGive() == 2) {
            if (rechargeInfo.getReturnGiftType() == 1) {
                if (rechargeInfo.getReturnProportion() <= 0) {
                    ViewUtils.showToast("请先设置返赠比例");
                    return;
                }
                String lowerLimit = tvRechargeLowerLimit.getText().toString().trim();
                if (TextUtils.isEmpty(lowerLimit)) {
                    ViewUtils.showToast("请设置返赠最小充值金额");
                    return;
                }
                // The minimum is stored in changeY2F form, just as the dialog amounts are.
                rechargeInfo.setMinRechargeAmount(StringUtil.changeY2F(lowerLimit));
            }
            rechargeInfo.setRechargeList(adapter.officialData());
            // copyScaleReq or copyCustomReq builds the request for the current mode from
            // rechargeInfo, which now holds adapter.officialData() as its list.
            requestInfo = rechargeInfo.getReturnGiftType() == 1 ? rechargeInfo.copyScaleReq() : rechargeInfo.copyCustomReq();
            // An empty list is allowed only while other amounts are enabled (flag 2); with flag 1
            // and no amounts the save is blocked.
            if (DataUtil.listIsNull(requestInfo.getRechargeList())&&rechargeInfo.getEnableOtherAmount()==1){
                ViewUtils.showToast("请至少设置一个可充金额");
                return;
            }
        }else{
            //不开启充值返赠设置的时候传最少的数据
            requestInfo=new RechargeInfo();
            requestInfo.setOrgId(rechargeInfo.getOrgId());
            requestInfo.setEnableReturnGive(1);
        }
        HttpApiService.api.setRechargeReturnSettingData(requestInfo)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BenObserver<Data<String>, String>(this) {
                    @Override
                    public void onSucceed(String s) {
                        ViewUtils.showToast("保存成功");
                        // finish(false) skips the confirmation dialog because the edits were just
                        // saved.
                        finish(false);
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
    }

    @Override
    public void initData(RechargeInfo rechargeInfo) {
        // Stored before the views are updated because setReturnGiftType and later handlers read
        // it.
        this.rechargeInfo = rechargeInfo;

        if (!DataUtil.listIsNull(rechargeInfo.getRechargeList())) {
            // The adapter gets a new list, so adding or removing grid items does not change the
            // list object held by rechargeInfo.
            List<RechargeInfo.Recharge> rechargeList = new ArrayList<>();
            rechargeList.addAll(rechargeInfo.getRechargeList());
            adapter.setNewData(rechargeList);
        }
        // The add button is appended even when no amounts were loaded, so the grid is never left
        // with nothing to tap.
        adapter.insertionAddBtn();
        switchRechargeReturn(rechargeInfo.getEnableReturnGive() == 2);
        // The mode panel is drawn only when the bonus is enabled; otherwise
        // switchRechargeReturn(false) keeps it hidden.
        if (rechargeInfo.getEnableReturnGive() == 2) {
            setReturnGiftType(rechargeInfo.getReturnGiftType() == 1);
        }
    }


    @Override
    public void refreshFail(RechargeInfo rechargeInfo) {
        // Keeps the fallback object so the handlers and save() have something to read, and shows
        // only the add button.
        this.rechargeInfo = rechargeInfo;
        adapter.insertionAddBtn();

    }

    private void setReturnGiftType(boolean isScale) {
        if (isScale) {
            tvReturnType.setText("按比例返赠");
            layoutScale.setVisibility(View.VISIBLE);
            // The ratio and the minimum are written only when set, so an unset ratio keeps the
            // label's current text.
            if (rechargeInfo.getReturnProportion() > 0) {
                setReturnRatio(rechargeInfo.getReturnProportion());
            }
            if (!TextUtils.isEmpty(rechargeInfo.getMinRechargeAmount())) {
                tvRechargeLowerLimit.setText(StringUtil.changeF2Y(rechargeInfo.getMinRechargeAmount()).toString());
            }
            // Plain setChecked fires the other-amount listener when the state changes, which
            // inserts or removes the costom item; any flag other than 1 counts as on.
            switchOtherAmount.setChecked(rechargeInfo.getEnableOtherAmount() != 1);
        } else {
            tvReturnType.setText("自定义返赠金额");
            layoutScale.setVisibility(View.GONE);
        }
    }

    private void switchRechargeReturn(boolean isChecked) {
        // No-event setter, so calls from initData or from the switch's own listener do not loop.
        switchRechargeReturn.setCheckedNoEvent(isChecked);
        if (isChecked) {
            tvDesc.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.VISIBLE);
            btnRechargeSetting.setVisibility(View.VISIBLE);
            tvDesc1.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.GONE);
            tvDesc1.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            btnRechargeSetting.setVisibility(View.GONE);
            // Hiding also hides layoutScale, but showing leaves it to setReturnGiftType, which
            // picks by mode.
            layoutScale.setVisibility(View.GONE);
        }
    }


    public void finish(boolean isConfirm) {
        // Confirmation is asked only when requested and the bonus is enabled; its OK button calls
        // super.finish() to skip this overload.
        if (isConfirm && rechargeInfo != null && rechargeInfo.getEnableReturnGive() == 2) {
            CommonConfirmDialog.build(this, false).setAlertStr("确定退出此次编辑?").visibleOKbtn().setOKCallBack(new CallBack() {
                @Override
                public void onCall() {
                    RechargeReturnSettingActivity.super.finish();
                }
            }).show();
        } else {
            super.finish();
        }
    }


    @Override
    public Context getContext() {
        // Returns the activity itself, which dialogs such as ReturnGiveRatioDialog take as their
        // context.
        return this;
    }



}
