/*
 * Shows the current account's own page: name, avatar, current shop, order, browse and visitor
 * counts, and team size. Account data is read from AccountHelper in initView and onResume. Each
 * onResume also asks StaffMinePresenter for the team member list and the personal counts, and the
 * results come back through getTeamMemberListSuc and getPersonalInfoSuc. The staff-only sections
 * are hidden for distributors and rechecked when an EventBus message with code 1002 arrives.
 * EventBus registration starts in initView and ends in onDestroy, and taps on the eight clickable
 * rows all arrive at onViewClicked.
 */
package com.briralia.handshop;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.activity.DistributionMemberActivity;
import com.briralia.handshop.activity.OrderManagerAct;
import com.briralia.handshop.activity.StaffAndDistributionCodeActivity;
import com.briralia.handshop.activity.StaffSettingActivity;
import com.briralia.handshop.activity.SwitchShopActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.eventbus.EventMessage;
import com.briralia.handshop.fragment.BaseFragment;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.StaffMineContract;
import com.briralia.handshop.mvp.presenter.StaffMinePresenter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffMineFragment extends BaseFragment<StaffMinePresenter> implements StaffMineContract.View {


    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvBrowseNum)
    TextView tvBrowseNum;
    @BindView(R.id.tvVisitorNum)
    TextView tvVisitorNum;
    @BindView(R.id.tvTeamOrderCount)
    TextView tvTeamOrderCount;
    @BindView(R.id.layoutOrder)
    LinearLayout layoutOrder;
    @BindView(R.id.line01)
    View line01;
    @BindView(R.id.layoutMyTeam)
    RelativeLayout layoutMyTeam;
    @BindView(R.id.layoutAddMember)
    RelativeLayout layoutAddMember;
    @BindView(R.id.layoutStaffFun)
    LinearLayout layoutStaffFun;
    @BindView(R.id.imgShopLogo)
    ImageView imgShopLogo;
    @BindView(R.id.tvTeamCount)
    TextView tvTeamCount;

    @Override
    protected int layoutId() {
        return R.layout.fragment_staff_mine;
    }

    @Override
    protected IPresenter getPresenter() {
        return new StaffMinePresenter();
    }

    @Override
    protected void initView() {
        // Grows the title bar by the status bar height by changing its existing layout params in
        // place, so running this twice on the same view would add the height twice.
        titleBar.getLayoutParams().height += StatusBarUtil.getStatusBarHeight(getContext().getApplicationContext()) ;

        tvNickName.setText(AccountHelper.getPersonnelInfo().getUserInfo().getNickName());
        ImageProxy.loadAsCircleCrop(AccountHelper.getPersonnelInfo().getUserInfo().getHeadimgurl(), imgHead, R.drawable.def_head_icon_round);
        // Distributors see neither the staff functions block nor the add-member row; every other
        // account sees both.
        layoutStaffFun.setVisibility(AccountHelper.isDistributor() ? View.GONE : View.VISIBLE);
        layoutAddMember.setVisibility(AccountHelper.isDistributor() ? View.GONE : View.VISIBLE);

        // Paired with unregister in onDestroy; EventBus throws if this instance registers again
        // before that.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Code 1002 only re-evaluates distributor visibility; the shop name and logo are refreshed
        // on the next onResume.
        if (message.getCode() == 1002) {
            layoutStaffFun.setVisibility(AccountHelper.isDistributor() ? View.GONE : View.VISIBLE);
            layoutAddMember.setVisibility(AccountHelper.isDistributor() ? View.GONE : View.VISIBLE);
            Log.i("wasd", "已选择：" + AccountHelper.getPersonnelInfo().getParentOrgInfo().getOrgName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shop name and logo are set only when personnel info and its parent org both exist;
        // otherwise the views keep what they showed before.
        if (AccountHelper.getPersonnelInfo() != null && AccountHelper.getPersonnelInfo().getParentOrgInfo() != null) {
            tvShopName.setText(AccountHelper.getPersonnelInfo().getParentOrgInfo().getOrgName());
            ImageProxy.loadAsCircleCrop(AccountHelper.getPersonnelInfo().getParentOrgInfo().getLogo(), imgShopLogo,R.drawable.shape_type5);
        }


        // Both requests are sent on every resume, so returning to this page reloads the team count
        // and the personal counts.
        mPresenter.getTeamMemberList(AccountHelper.getUser().getOrgId());
        mPresenter.getPersonalInfo(AccountHelper.getPersonnelInfo().getPersonnelId());
    }


    @OnClick({R.id.layoutOrder, R.id.layoutSetting, R.id.layoutMyTeam, R.id.layoutSwitchShop,
            R.id.layoutAddMember, R.id.layoutBrowseNum, R.id.layoutVisitorNum, R.id.layoutMyTeamOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutOrder:
                // Without personnel or user info the tap is ignored instead of opening the order
                // screen; the team order case below does the same.
                if (AccountHelper.getPersonnelInfo() == null || AccountHelper.getPersonnelInfo().getUserInfo() == null) {
                    return;
                }
                OrderManagerAct.startMyself(getActivity(),
                        AccountHelper.getPersonnelInfo().getUserInfo().getOrgId());
                break;
            case R.id.layoutMyTeam:
                DistributionMemberActivity.start(getActivity());
                break;
            case R.id.layoutMyTeamOrder:
                if (AccountHelper.getPersonnelInfo() == null || AccountHelper.getPersonnelInfo().getUserInfo() == null) {
                    return;
                }
                OrderManagerAct.startPersonnelRanking(getActivity(),
                        AccountHelper.getPersonnelInfo().getUserInfo().getOrgId(),
                        AccountHelper.getPersonnelInfo().getUserInfo().getNickName());
                break;
            case R.id.layoutAddMember:
                StaffAndDistributionCodeActivity.start(getActivity(), 2);
                break;
            case R.id.layoutBrowseNum:
                // Tapping the browse count does nothing.
                break;
            case R.id.layoutVisitorNum:
                VisitorManagementActivity.startStaff(getActivity(), 2);
                break;
            case R.id.layoutSwitchShop:
                ViewUtils.startActivity(new Intent(getActivity(), SwitchShopActivity.class), getActivity());
                break;
            case R.id.layoutSetting:
                ViewUtils.startActivity(new Intent(getActivity(), StaffSettingActivity.class), getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void getTeamMemberListSuc(List<DistributionMemberInfo> memberInfos) {
        // A null or empty list clears the text instead of showing zero; for 4 members the text
        // comes from R.string.format_member_count filled with the string "4".
        if (memberInfos != null && !memberInfos.isEmpty()) {
            tvTeamCount.setText(String.format(getString(R.string.format_member_count), String.valueOf(memberInfos.size())));
        } else {
            tvTeamCount.setText("");
        }
    }

    @Override
    public void getPersonalInfoSuc(DistributionMemberInfo memberInfos) {
        // Each count is shown as its decimal string; the team order count also goes through
        // R.string.format_order_count.
        tvOrderNum.setText(String.valueOf(memberInfos.getOrderCount()));
        tvBrowseNum.setText(String.valueOf(memberInfos.getViewingCount()));
        tvVisitorNum.setText(String.valueOf(memberInfos.getVisitorsCount()));
        tvTeamOrderCount.setText(String.format(getString(R.string.format_order_count), String.valueOf(memberInfos.getTeamOrderCount())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
