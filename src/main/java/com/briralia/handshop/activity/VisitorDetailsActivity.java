/*
 * Shows one visitor's profile header, statistics and two tabs (a timeline and that visitor's
 * orders), with actions to call, text, chat with, collect, annotate and edit the visitor. start
 * gates entry on the account edition and a non-null visitor, then passes the VisitorInfo as an
 * intent extra that initView reads back. initView fills the header from that info, builds the
 * tabs, then fires two lifecycle-bound requests. The statistics request reveals the main content,
 * and the details request fills the phone, collect state and remark and reveals the bottom bar.
 * The call and SMS buttons read visitorDetails only when their selected flag is set, and only
 * updateVisitorDetails sets that flag.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.dialog.VisitorDetailsUserGuideDialog;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.OrderListFragment;
import com.briralia.handshop.fragment.VisitorTimeLineFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Conversation;
import com.briralia.handshop.modle.Res.VisitorDetails;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.NetworkImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VisitorDetailsActivity extends BasicAct {
    /**
     * Preference key checked in initView: while the setting is false, the guide dialog is shown on
     * every open, and nothing in this class sets it.
     */
    public static final String VISITOR_DETAIL_GUIDE ="VISITOR_DETAIL_GUIDE";
    @BindView(R.id.ctb)
    CommonTabLayout ctb;
    @BindView(R.id.layoutTabContent)
    FrameLayout layoutTabContent;
    @BindView(R.id.layoutContent)
    CoordinatorLayout layoutContent;
    @BindView(R.id.layoutBot)
    LinearLayout layoutBot;
    @BindView(R.id.btnCustomerInfo)
    View btnCustomerInfo;
    @BindView(R.id.btnSendMessage)
    View btnSendMessage;
    @BindView(R.id.btnSendChatMessage)
    View btnSendChatMessage;
    @BindView(R.id.btnCall)
    View btnCall;
    @BindView(R.id.btnCollect)
    View btnCollect;
    @BindView(R.id.ivHeadIcon)
    NetworkImageView ivHeadIcon;
    @BindView(R.id.ivMemberType)
    ImageView ivMemberType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhoneNO)
    TextView tvPhoneNO;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvActivityJionCount)
    TextView tvActivityJionCount;
    @BindView(R.id.tvVisitCount)
    TextView tvVisitCount;
    @BindView(R.id.tvAccumulatedPurchaseTimes)
    TextView tvAccumulatedPurchaseTimes;
    @BindView(R.id.tvAccumulatedTransactionAmoun)
    TextView tvAccumulatedTransactionAmoun;
    @BindView(R.id.ivCollectStatus)
    ImageView ivCollectStatus;
    @BindView(R.id.tvCollectStatus)
    TextView tvCollectStatus;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    /**
     * Read from the intent in initView. updateVisitorDetails overwrites its remark name so that
     * later reads see the server value.
     */
    public VisitorInfo visitorInfo;
    /**
     * Holds the timeline at index 0 and the orders at index 1. onViewClicked casts index 0 to
     * VisitorTimeLineFragment.
     */
    FragmentTabHandler fragmentTabHandler;

    /**
     * Nothing runs until the returned Observable is subscribed. It completes empty when the
     * account is basic edition (after showing the upgrade dialog) or the visitor is null, and
     * otherwise emits the screen's result.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context, VisitorInfo visitorInfo) {
        Intent intent = new Intent(context, VisitorDetailsActivity.class);
        intent.putExtra("visitorInfo", visitorInfo);
        return Observable.just(true)
                .flatMap(__ -> {
                    // The edition check comes first, so a basic-edition user sees the upgrade
                    // dialog even when visitorInfo is null.
                    if (AccountHelper.getUser().isBasicEdition()) {
                        new VipUpgradeDialog(context).show();
                        return Observable.empty();
                    }
                    if (visitorInfo == null) {
                        return Observable.empty();
                    }
                    return new ActivityResultUtil(context).startForResult(intent);
                });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_visitor_details;
    }

    @Override
    protected int getStatusBarColor() {
        return ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color);
    }

    /**
     * Stays null until the details request succeeds or the edit screen returns data.
     */
    public VisitorDetails visitorDetails;

    @Override
    protected void initView() {
        visitorInfo = (VisitorInfo) getIntent().getSerializableExtra("visitorInfo");
        // Assist accounts never see the chat button.
        ViewUtils.setVisible(btnSendChatMessage, !PreferUtil.getInstance().isAssistAccount());
        ViewUtils.setGone(layoutContent, layoutBot, tvPhoneNO);//加载完成再显示
        tvPhoneNO.setText("");
        ViewUtils.setWXNickName(tvName, visitorInfo.getRemarkName());
        ViewUtils.setRoundImageURI(ivHeadIcon, visitorInfo.getAvatarUrl(), R.drawable.def_head_icon_round);
        // Gender 1 shows the boy icon and 2 shows the girl icon. Any other value hides the icon;
        // the girl image is still set, but it is not visible.
        boolean showSex = visitorInfo.getGender() == 1 || visitorInfo.getGender() == 2;
        ViewUtils.setVisible(ivSex, showSex);
        ivSex.setImageResource(visitorInfo.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
        tvDistance.setText(visitorInfo.getDistanceStr());
        // The badge appears only for member type above 1. Type 3 gets the cjhy drawable, and type
        // 2 or higher values get ordinary_member.
        ViewUtils.setVisible(ivMemberType, visitorInfo.getMemberType() > 1);
        ivMemberType.setImageResource(visitorInfo.getMemberType() == 3
                ? R.drawable.cjhy
                : R.drawable.ordinary_member);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VisitorTimeLineFragment.newInstance());
        // Passes -1 for both type and status into the fragment arguments, together with this
        // visitor's openId.
        fragmentList.add(MOrderListFragment.newInstance(-1, -1, visitorInfo.getOpenId()));
        fragmentTabHandler = new FragmentTabHandler(this, fragmentList, R.id.layoutTabContent);
        // Title order must match fragmentList order, because the tab position is passed straight
        // to showTab.
        String[] titles = {"客户轨迹", "订单记录"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        // Each anonymous entry captures its own title. The icon ids are 0 because the tabs show
        // text only.
        for (String title : titles) {
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        if(!PreferUtil.getInstance().getAppBooleanSetting(VISITOR_DETAIL_GUIDE)){
            new VisitorDetailsUserGuideDialog().show(this,visitorInfo);
        }
        ctb.setTabData(tabEntities);
        ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                fragmentTabHandler.showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Shows the first fragment directly, in line with the tab layout's initial position 0.
        fragmentTabHandler.showTab(0);

        // The two requests run independently, so either may finish first.
        loadData();
        getVisirotDetails();
    }

    /**
     * The selected flag doubles as the "usable" flag checked in onViewClicked. Inactive buttons
     * are dimmed to 60% alpha but still receive clicks.
     */
    private void setButtonState(View button, boolean actived) {
        button.setAlpha(actived ? 1f : .6f);
        button.setSelected(actived);
    }

    /**
     * Static nested subclass whose settings travel in the arguments bundle. It returns false from
     * loadDataOnResume and supplies an order-specific empty view placed at the top with a 40dp
     * offset.
     */
    public static class MOrderListFragment extends OrderListFragment {

        public static MOrderListFragment newInstance(int type, int status, String openId) {
            MOrderListFragment orderListFragment = new MOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("status", status);
            bundle.putString("openId", openId);
            orderListFragment.setArguments(bundle);
            return orderListFragment;
        }

        @Override
        protected boolean loadDataOnResume() {
            return false;
        }

        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_order, "暂时没有订单哦", Gravity.TOP, DesityUtil.dp2px(getContext(), 40));
        }
    }

    /**
     * The counts become plain strings, for example 5 gives "5". Only the amount goes through
     * StringUtil.getPriceRMB.
     */
    private void updateView(int activityJoinCount, int visitCount, int accumulatedPurchaseTimes, int accumulatedTransactionAmoun) {
        tvActivityJionCount.setText(activityJoinCount + "");
        tvVisitCount.setText(visitCount + "");
        tvAccumulatedPurchaseTimes.setText(accumulatedPurchaseTimes + "");
        tvAccumulatedTransactionAmoun.setText(StringUtil.getPriceRMB(accumulatedTransactionAmoun));
    }

    private void loadData() {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.getVisitorStatisticData(visitorInfo.getOpenId()),getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, true) {

                    @Override
                    public void onSucceed(JsonNode node) {
                        // Content is revealed before parsing, so a parse failure leaves the
                        // counters showing their layout defaults.
                        ViewUtils.setVisible(layoutContent);
                        try {

                            // Re-parses the Jackson node as org.json so that optInt can be used. A
                            // missing key yields 0, for example no "payCnt" shows "0".
                            JSONObject jsonObject = new JSONObject(node.toString());
                            int activityCnt = jsonObject.optInt("activityCnt");
                            int come2VisitCnt = jsonObject.optInt("come2VisitCnt");
                            int payCnt = jsonObject.optInt("payCnt");
                            int paySum = jsonObject.optInt("paySum");
                            updateView(activityCnt, come2VisitCnt, payCnt, paySum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Any statistics failure is handed to this ViewUtils routine with the
                        // activity.
                        ViewUtils.finishActivityByLoadDataError(VisitorDetailsActivity.this);
                    }
                });

    }

    private void updateVisitorDetails(VisitorDetails details) {
        visitorDetails = details;
        // The collect flag is boxed: null and every value except 1 count as not collected.
        setIvCollectStatus(visitorDetails.getCollect() != null && 1 ==visitorDetails.getCollect());
        boolean hasPhone = !TextUtils.isEmpty(details.getPhoneNo());
        ViewUtils.setVisible(tvPhoneNO, hasPhone);
        if(hasPhone){
            tvPhoneNO.setText(details.getPhoneNo());
        }
        // These selected states are what the call and SMS clicks check before they use
        // visitorDetails.
        setButtonState(btnCall, hasPhone);
        setButtonState(btnSendMessage, hasPhone);
        // The chat button's look follows the professional edition, while its click handler tests
        // the basic edition separately.
        setButtonState(btnSendChatMessage, AccountHelper.getUser().isProfessionalEdition());

        // Copies the remark back into visitorInfo so that the name and any later reads match the
        // server.
        visitorInfo.setRemarkName(details.getRemark());
        tvName.setText(visitorInfo.getRemarkName());

        ViewUtils.setVisible(layoutBot);
    }

    public void setIvCollectStatus(boolean collectStatus){
        ivCollectStatus.setSelected(collectStatus);

        if(collectStatus){
            tvCollectStatus.setText("已收藏");
        }else{
            tvCollectStatus.setText("收藏客户");
        }
    }
    /**
     * Errors are ignored, so on failure the bottom bar stays hidden and the phone buttons stay
     * unselected.
     */
    private void getVisirotDetails() {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.getVisitorDetails(visitorInfo.getOpenId()),getLifecycle())
                .subscribe(new RequestObserver<VisitorDetails>(this, true) {
                    @Override
                    public void onSucceed(VisitorDetails details) {
                        updateVisitorDetails(details);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @OnClick({R.id.btnAddRecord, R.id.btnCall, R.id.btnCollect, R.id.btnCustomerInfo, R.id.btnSendChatMessage, R.id.btnSendMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCall:
                // Selected only when the loaded details carried a non-empty phone number.
                if (btnCall.isSelected()) {
                    ViewUtils.callPhoneNO(visitorDetails.getPhoneNo(), this);
                } else {
                    showNoPhoneDialog();
                }
                break;
            case R.id.btnAddRecord:
                // When the remark screen returns data, the timeline tab at index 0 is refreshed.
                AddVisitorRemarkActivity.start(visitorInfo.getOpenId(), this).subscribe(info->{
                    if(info.getData() != null){
                        ViewUtils.refreshDelayed(((VisitorTimeLineFragment)fragmentTabHandler.getFragment(0)).refreshLayout);
                    }
                });
                break;

            case R.id.btnCollect:
                // Sends the opposite of the state currently shown, so each tap toggles.
                collect(!ivCollectStatus.isSelected());
                break;
            case R.id.btnCustomerInfo:
                gotoEditVisitorInfo();
                break;
            case R.id.btnSendChatMessage:
                if(!AccountHelper.getUser().isBasicEdition()){
                    HttpApiService
                            .createLifecycleRequest(HttpApiService.api.getMMPInfo(),getLifecycle())
                            .subscribe(new RequestObserver<JsonNode>(this, true) {
                                @Override
                                public void onSucceed(JsonNode node) {
                                    // Builds a conversation keyed by the visitor's openId, using
                                    // the mini-program appId from the response.
                                    final String appIdStr = node.get("appId").asText();
                                    Conversation conversation = new Conversation(visitorInfo.getOpenId());
                                    conversation.setNickname(visitorInfo.getNickName());
                                    conversation.setAppId(appIdStr);
                                    conversation.setHeadUrl(visitorInfo.getAvatarUrl());
                                    ChatAct.start(VisitorDetailsActivity.this, conversation, 100, 3);
                                }
                            });
                }else {
                    new VipUpgradeDialog(this).show();
                }
                break;

            case R.id.btnSendMessage:
                if (btnSendMessage.isSelected()) {
                    ViewUtils.sendSMS(visitorDetails.getPhoneNo(),"",this);
                } else {
                    showNoPhoneDialog();
                }
                break;
        }
    }

    private void collect(boolean collect) {
        HttpApiService.createLifecycleRequest(getCollectRequest(collect),getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(this, true) {

                    @Override
                    public void onSucceed(JsonNode data) {
                        // The icon and text change only after the server confirms. On error
                        // nothing changes, so the displayed state stays as it was.
                        ViewUtils.showToast(collect?"收藏成功":"已取消收藏");
                        setIvCollectStatus(collect);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Picks the collect or the cancel-collect endpoint for the same openId.
     */
    private Observable<HttpResult<JsonNode>> getCollectRequest(boolean collect) {
        if (collect) {
            return HttpApiService.api.collectVisitor(visitorInfo.getOpenId());
        }
        return HttpApiService.api.cancelCollectVisitor(visitorInfo.getOpenId());
    }

    private void showNoPhoneDialog(){
        // The dialog emits true for the confirm choice, which opens the edit screen so the phone
        // number can be added by hand.
        SimpleDialog.buildConfirmDialog("提示", "该用户未授权手机号码，你可前往手动备注。", "前往", "取消", this, null)
                .setCenterGravity()
                .showDialog(this)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean bool) {
                        if(bool){
                            gotoEditVisitorInfo();
                        }
                    }
                });
    }

    private void gotoEditVisitorInfo(){
        EditVisitorInfoActivity.start(VisitorDetailsActivity.this,visitorInfo.getOpenId())
                .subscribe(new BaseObserver<ActivityResultInfo>() {

                    @Override
                    protected void fire(ActivityResultInfo info) {
                        // Data is null when the edit screen closes without a result, and then
                        // nothing is updated.
                        Intent intent = info.getData();
                        if(intent !=null){
                            VisitorDetails visitorDetails = (VisitorDetails) intent.getSerializableExtra("data");
                            // Reuses the same path as the network result, so the phone, button
                            // states, collect state and name all refresh together.
                            updateVisitorDetails(visitorDetails);
                            //告知上级页面数据有更新
                            setResult(RESULT_OK,new Intent());
                        }
                    }
                });
    }
}
