/*
 * Shows a paged list of gold-coin exchange requests, filtered by a state given at creation, and
 * lets the user finish or refuse pending requests, copy a requester's WX number or open their
 * member detail. The inner adapter draws each row and registers its clickable child views. The
 * single child-click listener in initView maps each of those view ids to an action. Finish and
 * refuse go through confirmation dialogs whose callbacks pass the request id to the presenter.
 * Loading does not start on resume; it starts with an auto-refresh each time the fragment becomes
 * visible.
 */
package com.briralia.handshop.fragment;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MemberDetailActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.mvp.presenter.GoldCoinTransactionPresenter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.NetworkImageView;
import com.briralia.handshop.view.SpaceItemDecoration;

import java.util.List;

public class GoldCoinTransactionFragment extends ListViewFragment<GoldCoinTransactionData.DataBean, GoldCoinTransactionPresenter> {
    /**
     * Filter value read from the "state" argument in initView and handed to the presenter there;
     * nothing else in this class reads it afterwards.
     */
    private int state;

    /**
     * The value is stored under the "state" key, which initView reads back through getArguments,
     * so both keys must stay the same and initView expects these arguments to exist.
     */
    public static GoldCoinTransactionFragment newInstance(int type) {
        GoldCoinTransactionFragment fragment = new GoldCoinTransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_member, "暂无数据", Gravity.CENTER, 0);
    }

    @Override
    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds a 10dp gap between rows through the item decoration.
        int itemSpace = DesityUtil.getDpValue(10);
        recycleView.addItemDecoration(new SpaceItemDecoration(0, itemSpace));

        // One listener serves every row and reacts only to child views the adapter registered with
        // addOnClickListener; the row's bean is looked up by adapter position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final GoldCoinTransactionData.DataBean dataBean = (GoldCoinTransactionData.DataBean) adapter.getItem
                        (position);
                switch (view.getId()) {
                    case R.id.layoutMemberInfo:
                        MemberDetailActivity.start(getActivity(), dataBean.getMemberId());
                        break;
                    case R.id.btnCopyWXNO:
                        String wechat = dataBean.getWechat();
                        // The dialog appears only when copyData reports success; otherwise the
                        // click ends here with nothing shown.
                        if (ViewUtils.copyData(wechat, getContext())) {
                            buidCpoyWxNoFinishDialog(wechat).show(getActivity());
                        }
                        break;
                    case R.id.btnFinish://完成兑换
                        // Type 1 marks a cash exchange, so the dialog asks about a finished
                        // transfer; any other type gets the offline-exchange question.
                        buidFinishExchangeTipsDialog(dataBean.getType() == 1,dataBean.getId()).show(getActivity());
                        break;
                    case R.id.btnRefuse:
                        showRefuseExchangeTipsDialog(dataBean.getId());
                        break;
                }
            }
        });
        // The filter comes from the creation argument and is given to the presenter once, here in
        // initView.
        state = getArguments().getInt("state");
        mPresenter.setRequestFilter(state);
    }

    /**
     * fragment是否加载数据
     */
    @Override
    protected boolean loadDataOnResume() {
        // Returning false keeps loading out of the resume path; onVisible starts it instead.
        return false;
    }

    @Override
    protected void onVisible() {
        // When the refresh layout is not yet assigned, becoming visible triggers no load.
        if (refreshLayout != null) {
            // Runs on every return to visibility, so the list is refetched each time the page is
            // shown.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Starts the launcher activity of the package named in the ComponentName as a new task; when
     * no such activity exists, the ActivityNotFoundException is caught and a toast asks the user
     * to install the app.
     */
    private void toWechat() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ViewUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 复制微信号成功提示框
     */
    private SimpleDialog buidCpoyWxNoFinishDialog(String WXNumber) {
        View viewDialog = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_copy_wx_number_success, null);
        final EditText etInput = viewDialog.findViewById(R.id.etInput);
        // Puts the number that was just copied into the dialog's field so the user can see it.
        etInput.setText(WXNumber);
        SimpleDialog simpleDialog = SimpleDialog.buidDialog(viewDialog);
        // Confirming this dialog opens the app through toWechat.
        simpleDialog.setCallBack(new CallBack() {
            @Override
            public void onCall() {
                toWechat();
            }
        });
        return simpleDialog;
    }


    /**
     * 完成交换提示框
     */
    private SimpleDialog buidFinishExchangeTipsDialog(boolean isNetExchange, final long id) {
        // The prompt text depends on isNetExchange; id is final so the callback can capture it and
        // complete that exact request.
        String message = "";
        if (isNetExchange) {//是线上交换才提示
            message = "是否已加对方为好友并完成转账？";
        } else {
            message = "是否已与该用户完成线下兑换？";
        }
        return SimpleDialog.buildConfirmDialog("完成兑换",
                message,"完成", "取消", getActivity(), new CallBack() {
                    @Override
                    public void onCall() {
                        // Runs only when the user confirms; cancelling sends nothing to the
                        // presenter.
                        mPresenter.completeTransaction(id);
                    }
                });
    }

    /**
     * 拒绝兑换提示框
     */
    private void showRefuseExchangeTipsDialog(final long id) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_common_input, null);
        final EditText editText = view.findViewById(R.id.etInput);
        // Single-line plain text, and the LengthFilter caps the reason at 200 characters.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(200)});
        TextView title = view.findViewById(R.id.tvTitle);
        TextView ok = view.findViewById(R.id.btnOk);
        TextView cancel = view.findViewById(R.id.btnCancel);
        title.setText("拒绝兑换");
        editText.setHint("请填写拒绝原因");
        cancel.setText("取消");
        ok.setText("确定");
        final SimpleDialog simpleDialog = SimpleDialog.buidDialog(view);
        // The callback dismisses the dialog itself only after a valid reason is entered, so an
        // empty entry shows a toast and leaves the dialog open for correction.
        simpleDialog.setCallBack(new CallBack() {
            @Override
            public void onCall() {
                // Trimmed first, so an entry of only spaces counts as empty.
                String toString = editText.getText().toString().trim();
                if (TextUtils.isEmpty(toString)) {
                    ViewUtils.showToast("拒绝原因不能为空！");
                } else {
                    mPresenter.refuseTransaction(id,toString);
                    simpleDialog.dismiss();
                }
            }
        });
        simpleDialog.showAsInputDialog(editText, getActivity());
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created with no data; rows are supplied to it later.
        return new GoldCoinTransactionAdapter(R.layout.item_gold_corns_transaction, null);
    }

    @Override
    protected GoldCoinTransactionPresenter getPresenter() {
        return new GoldCoinTransactionPresenter();
    }

    /**
     * Non-static inner class because convert calls the fragment's getResources.
     */
    public class GoldCoinTransactionAdapter extends BaseQuickAdapter<GoldCoinTransactionData.DataBean, BaseViewHolder> {

        public GoldCoinTransactionAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoldCoinTransactionData.DataBean item) {
            ViewUtils.setRoundImageURI((NetworkImageView) helper.getView(R.id.ivHeadIcon),
                    item.getAvatarUrl(), R.drawable.icon_default_head_corner);
            helper.setText(R.id.tvUserName, item.getNickName());
            // Type 1 rows are labelled as cash exchanges and every other type as offline
            // exchanges.
            helper.setText(R.id.tvApplyType, item.getType() == 1 ? "兑换现金" : "线下兑换");
            helper.setText(R.id.tvApplyTime, "申请时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", item
                    .getCreateTime()));

            helper.addOnClickListener(R.id.layoutMemberInfo);
            boolean pendingApproval = item.getVerify() == 0;//0待审批 1通过 2拒绝
            // Finish and Refuse are visible only while verify is 0; their clicks are registered on
            // every row, but hidden buttons cannot be tapped.
            helper.setVisible(R.id.btnFinish, pendingApproval).addOnClickListener(R.id.btnFinish);
            helper.setVisible(R.id.btnRefuse, pendingApproval).addOnClickListener(R.id.btnRefuse);
            // The finish time shows for approved or refused rows, and its source follows the
            // verify code: verify 1 prints completeTime, verify 2 prints updateTime. The text is
            // written even when the view is hidden.
            helper.setVisible(R.id.tvFinishTime, item.getVerify() == 1 || item.getVerify() == 2);
            helper.setText(R.id.tvFinishTime, "完成时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", item
                    .getVerify() == 1 ? item.getCompleteTime() : item.getUpdateTime()));
            helper.setVisible(R.id.tvRefuseReason, item.getVerify() == 2);
            // The reason is written on every bind but is visible only when verify is 2.
            helper.setText(R.id.tvRefuseReason, "拒绝原因：" + item.getRemark());


            // The WX number and its copy button show only for type 1 rows.
            boolean toWX = item.getType() == 1;
            //兑换微信
            helper.setVisible(R.id.tvWXNo, toWX).setText(R.id.tvWXNo,
                    "微信号：" + item.getWechat())
                    .setVisible(R.id.btnCopyWXNO, toWX).addOnClickListener(R.id.btnCopyWXNO);

            // Stays null for cash rows, so setCompoundDrawables below clears any coin icon that a
            // recycled view kept from an offline row.
            Drawable drawable = null;
            TextView tvAmount = helper.getView(R.id.tvAmount);
            if (toWX) {
                // Cash rows show the gold converted to an RMB price by changeRMB, plus the raw
                // number of coins used.
                tvAmount.setText(StringUtil.getRMBPrice(GoldCoinTransactionData.changeRMB(item.getGlod())));
                helper.setText(R.id.tvConsumeGoldcoin, "消耗金币：" + item.getGlod());
            } else {
                drawable = getResources().getDrawable(R.drawable.jinbi);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size; without this the bounds stay empty and the icon does not
                // appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAmount.setText(item.getGlod() + "");
                helper.setText(R.id.tvConsumeGoldcoin, "兑换金币");
            }
            // Padding is set on both branches, which is harmless when the drawable is null.
            tvAmount.setCompoundDrawablePadding(DesityUtil.getDpValue(5));
            tvAmount.setCompoundDrawables(drawable, null, null, null);
        }
    }
}
