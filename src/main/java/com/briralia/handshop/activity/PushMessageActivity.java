/*
 * Screen that sends an activity or an image-and-text message to a chosen set of recipients:
 * visitors identified by openid, or groups identified by id. Every launch goes through the private
 * start, which stops basic-edition accounts with an upgrade dialog and otherwise records the entry
 * point in the "from" extra; initView reads that extra to pre-fill the recipients. The shared
 * selectedData object holds both the targets and the message fields, and onVisitorSelected and
 * onWXGroupSelected each clear the other kind of target when they set their own. The tab fragments
 * build the message, updatePreViewBtnState recomputes the preview button after each change, and
 * submit posts through the endpoint chosen by pushTargetType.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dao.ConversationDao;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.PushActivityInfoFragment;
import com.briralia.handshop.fragment.PushMessageInfoFragment;
import com.briralia.handshop.fragment.VisitorFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.Res.WXGroupInfo;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.req.PushMessageInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PushMessageActivity extends BasicAct {

    /**
     * Values of the "from" extra that initView switches on; each one matches one public start
     * overload.
     */
    public static final String FROM_VISITOR_LIST = "from_visitor_list";
    public static final String FROM_CUSTOMER_DETAIL = "from_customer_detail";
    public static final String FROM_WX_GROUP = "from_wx_group";
    /**
     * Content types that match the SortItem types 1 and 2 built in initView; the tab selector
     * tests only for PUSH_TYPE_ACTIVITY, which picks tab 0.
     */
    public static final int PUSH_TYPE_ACTIVITY = 1;
    public static final int PUSH_TYPE_MESSAGE = 2;
    /**
     * Target types, held in pushTargetType and in the orderType extra returned by
     * ChoosePushTargetActivity; they share the values 1 and 2 with the content types but are only
     * compared with other target values.
     */
    public static final int PUSH_TYPE_VISITOR = 1;
    public static final int PUSH_TYPE_WX_GROUP = 2;

    /**
     * Extra keys: start uses them to put the launch data into the intent, and initView uses them
     * to read it back.
     */
    public static final String VISITOR_DATA = "";
    public static final String GROUP_DATA = "";
    public static final String FILTER_DATA = "filterData";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.ivSendingArrow)
    View ivSendingArrow;
    @BindView(R.id.tvSendingInfo)
    TextView tvSendingInfo;
    /**
     * Disabled when the screen is opened from a customer detail, because the single recipient is
     * fixed there.
     */
    @BindView(R.id.btnSelectSendingTarget)
    View btnSelectSendingTarget;
    @BindView(R.id.tvSelectedSendingTarget)
    TextView tvSelectedSendingTarget;
    @BindView(R.id.btnConfirm)
    View btnConfirm;
    @BindView(R.id.rvPushType)
    RecyclerView rvPushType;

    /**
     * Switches between the activity fragment (tab 0) and the message fragment (tab 1) inside
     * layoutTabContent; the preview, preview-button and submit logic all read its current tab.
     */
    FragmentTabHandler fragmentTabHandler;
    PushTypeAdapter   pushTypeAdapter;

    /**
     * The last visitor filter, passed to ChoosePushTargetActivity each time a target is picked and
     * replaced by whatever filter comes back.
     */
    VisitorFilterData visitorFilterData;
    WXGroupInfo       wxGroupInfo;

    /**
     * Shared request object: this activity writes openids or groupIds, and it only reads type,
     * activityName, imageUrl and remark.
     */
    public PushMessageInfo selectedData   = new PushMessageInfo();
    /**
     * Selects the visitor or group endpoint in submit and the list that is serialised for target
     * selection; it starts as visitors and changes after the group entry point or after each pick.
     */
    public int             pushTargetType = PUSH_TYPE_VISITOR;

    @Override
    protected int layoutId() {
        return R.layout.activity_create_group_activity;
    }

    @Override
    protected void initView() {
        txtTitle.setText("群发活动");
        btnRightTxt.setText("预览");
        btnRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Cleared here; it is filled later with the visitor name, the filter description or the
        // group names.
        tvSendingInfo.setText("");

        // 初始化活动/图文消息Fragment
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PushActivityInfoFragment.newInstance());
        fragments.add(PushMessageInfoFragment.newInstance());
        // Must be built before updatePreViewBtnState, which reads the current tab from this
        // handler.
        fragmentTabHandler = new FragmentTabHandler(this, fragments, R.id.layoutTabContent);

        // This first call runs with no targets, so the target label shows the placeholder.
        updatePreViewBtnState();

        // Set by the private start; each case pre-fills the targets for its own entry point.
        String from = getIntent().getStringExtra("from");
        switch (from) {
            // A single fixed recipient: the picker label and arrow are hidden, the picker button
            // is disabled, and the openid list holds only this visitor's openid.
            case FROM_CUSTOMER_DETAIL: {
                ViewUtils.setGone(tvSelectedSendingTarget);
                ViewUtils.setGone(ivSendingArrow);
                btnSelectSendingTarget.setEnabled(false);
                VisitorInfo visitorInfo = (VisitorInfo) getIntent().getSerializableExtra(VISITOR_DATA);
                tvSendingInfo.setText(StringUtil.getWXNickName(visitorInfo.getRemarkName()));
                List<String> openids = new ArrayList<>();
                openids.add(visitorInfo.getOpenId());
                selectedData.setOpenids(openids);

                updatePreViewBtnState();
                break;
            }
            // Openids arrive through the static VisitorFragment.selectedVisitorsData string rather
            // than the intent, and it is nulled after reading so a later launch cannot pick it up
            // again.
            case FROM_VISITOR_LIST: {
                visitorFilterData = (VisitorFilterData) getIntent().getSerializableExtra(FILTER_DATA);
                onVisitorSelected(VisitorFragment.selectedVisitorsData, visitorFilterData);
                VisitorFragment.selectedVisitorsData = null;
                break;
            }
            // The single group is wrapped in a list and serialised to JSON so it goes through the
            // same onWXGroupSelected path as picked groups; pushTargetType then switches to groups
            // so submit uses the group endpoint.
            case FROM_WX_GROUP: {
                wxGroupInfo = (WXGroupInfo) getIntent().getSerializableExtra(GROUP_DATA);
                List<WXGroupInfo> wxGroupInfos = new ArrayList<>();
                wxGroupInfos.add(wxGroupInfo);
                onWXGroupSelected(JacksonUtil.getJsonData(wxGroupInfos));
                pushTargetType = PUSH_TYPE_WX_GROUP;
                break;
            }
        }

        // Type selector with activity (type 1, initially selected) and message (type 2); the
        // listener maps type 1 to tab 0 and any other type to tab 1.
        List<SortItem> data = new ArrayList<>();
        data.add(new SortItem("活动", 1, true));
        data.add(new SortItem("图文消息", 2));
        pushTypeAdapter = new PushTypeAdapter(R.layout.item_push_message_type, data);
        pushTypeAdapter.setOnItemSelectListener(v -> {
            SortItem selectItem = (SortItem) v;
            int tabIndex = selectItem.getType() == PUSH_TYPE_ACTIVITY ? 0 : 1;
            fragmentTabHandler.showTab(tabIndex);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPushType.setLayoutManager(layoutManager);
        rvPushType.setAdapter(pushTypeAdapter);

    }

    private void showFunctionChangeDialog() {
        String key = "create_activity";
        boolean create_activity = PreferUtil.getInstance().getAppBooleanSetting(key);
        if (!create_activity) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_function_change, null);
            SimpleDialog dialog = SimpleDialog.buidDialog(rootView);
            TextView tvText = rootView.findViewById(R.id.tv_remember);
            tvText.setText("由于受到微信相关政策影响，可推送\n访客从每周最多推送2条，调整为每\n周最多可推送1条");
            rootView.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                dialog.dismiss();
            });
            dialog.setCancelable(false);
            dialog.setSize(DesityUtil.getDpValue(290), DesityUtil.getDpValue(320));
            dialog.show(this);
            PreferUtil.getInstance().setAppBooleanSetting(key, true);
        }
    }

    /**
     * canPush needs a non-empty openid or group list. On the activity tab the info is ready when
     * targets exist and type is neither -1 nor 8; on the message tab it needs both activityName
     * and imageUrl.
     */
    public void updatePreViewBtnState() {
        boolean canPush = !DataUtil.listIsNull(selectedData.getOpenids()) ||
                          !DataUtil.listIsNull(selectedData.getGroupIds());
        boolean isActivityTab = fragmentTabHandler.getCurrentTab() == 0;
        // Without targets the label is reset to the placeholder; otherwise the text set by the
        // selection handlers stays.
        if (!canPush) {
            tvSelectedSendingTarget.setText("请选择");
        }
        boolean infoReady;
        if (isActivityTab) {
            infoReady = canPush && selectedData.getType() != -1 && selectedData.getType() != 8;
        } else {
            infoReady = !TextUtils.isEmpty(selectedData.getActivityName()) &&
                        !TextUtils.isEmpty(selectedData.getImageUrl());
        }
        // The preview button shows only on the activity tab, so on the message tab it stays hidden
        // whatever infoReady is.
        ViewUtils.setVisible(btnRightTxt, canPush && infoReady && isActivityTab);
        tvSelectedSendingTarget.setSelected(canPush);
    }

    /**
     * Parses data as a JSON array of openids. A non-empty list replaces any group ids and sets the
     * label: three openids with no filter give the prefix text followed by "3人", and with a filter
     * just "3人". With an empty list the earlier targets remain, but the info text and the stored
     * filter are still replaced.
     */
    public void onVisitorSelected(String data, VisitorFilterData filterData) {
        List<String> openids = JacksonUtil.readCollectionValue(data, ArrayList.class, String.class);
        if (!DataUtil.listIsNull(openids)) {
            selectedData.setGroupIds(null);
            selectedData.setOpenids(openids);
            tvSelectedSendingTarget.setText(new StringBuffer(filterData == null ? "已选择" : "")
                    .append(openids.size() + "人").toString());
        }
        // With no filter the info line is cleared; otherwise it shows the filter's description.
        tvSendingInfo.setText(filterData == null ? "" : filterData.getFillterInfo());
        visitorFilterData = filterData;
        updatePreViewBtnState();
    }

    /**
     * Parses a JSON array of WXGroupInfo. For a non-empty list it joins the group names, sums
     * pushNum into count and collects the group ids, then clears openids so that only groups are
     * targeted.
     */
    public void onWXGroupSelected(String data) {
        List<WXGroupInfo> groups = JacksonUtil.readCollectionValue(data, ArrayList.class, WXGroupInfo.class);

        if (!DataUtil.listIsNull(groups)) {
            StringBuffer stringBuffer = new StringBuffer();
            List<Long> ids = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < groups.size(); i++) {
                // A comma follows every name except the last: groups A, B and C give "A,B,C".
                stringBuffer.append(i == (groups.size() - 1) ?
                                            groups.get(i).getGroupName() :
                                            groups.get(i).getGroupName() + ",");
                count += groups.get(i).getPushNum();
                ids.add(groups.get(i).getGroupId());
            }
            selectedData.setOpenids(null);
            selectedData.setGroupIds(ids);
            tvSendingInfo.setText(stringBuffer.toString());
            // The group-count prefix appears only for more than one group: two groups with pushNum
            // 10 and 5 give "2个群 15人", and a single group with 10 gives "10人".
            tvSelectedSendingTarget.setText(new StringBuffer(groups.size() > 1 ? groups.size() + "个群 " : "")
                    .append(count + "人").toString());
        }
        // Runs even for an empty list, in which case the earlier targets are left untouched.
        updatePreViewBtnState();
    }

    /**
     * The visible tab fragment must implement PushMessageTab because it is cast and asked to build
     * the PushMessageInfo. With no openids and no group ids the chain ends in an AppException and
     * no request is sent. Otherwise the built info goes to pushActivityToVisitors or
     * pushActivityToWXGroup according to pushTargetType.
     */
    public void submit() {
        Observable.just((PushMessageTab) fragmentTabHandler.getCurrentFragment())
                .flatMap(v -> {
                    if (!DataUtil.listIsNull(selectedData.getOpenids()) || !DataUtil.listIsNull(selectedData.getGroupIds())) {
                        return v.createPushMessageInfo()
                                .flatMap(pushMessageInfo ->
                                                 HttpApiService.createRequest(
                                                         pushTargetType == PUSH_TYPE_VISITOR ?
                                                                 HttpApiService.api.pushActivityToVisitors(pushMessageInfo) :
                                                                 HttpApiService.api.pushActivityToWXGroup(pushMessageInfo))
                                                .flatMap(new Function<Data<JsonNode>, ObservableSource<PushMessageInfo>>() {
                                                    @Override
                                                    public ObservableSource<PushMessageInfo> apply(Data<JsonNode> jsonNodeData) throws Exception {
                                                        return Observable.just(pushMessageInfo);
                                                    }
                                                }));
                    } else {
                        return Observable.error(new AppException("请选择发送对象"));
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<PushMessageInfo>(this, true, true) {
                    @Override
                    public void fire(PushMessageInfo data) {
                        ViewUtils.showToast("发送成功");
                        ConversationDao.savePushMessage(data);
                        PushMessageRecordActivity.start(PushMessageActivity.this);
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // Falls back to a generic failure text when msg is empty.
                        ViewUtils.showToast(TextUtils.isEmpty(msg) ? "发送失败" : msg);
                    }
                });
    }

    /**
     * Single handler for the three bound clicks.
     */
    @OnClick({R.id.btnSelectSendingTarget, R.id.btn_right_txt, R.id.btnConfirm})
    public void onViewClicked(View view) {
        int vid = view.getId();
        if (vid == R.id.btn_right_txt) {
            // On tab 0 the preview gets the chosen type and uses remark as the image url; on tab 1
            // it gets type 8 and an empty url.
            int type = fragmentTabHandler.getCurrentTab() == 0 ? selectedData.getType() : 8;
            String actName = selectedData.getActivityName();
            String imgUrl = fragmentTabHandler.getCurrentTab() == 0 ? selectedData.getRemark() : "";
            GroupActivityPreViewActivity.start(this, type, actName, imgUrl);
        } else if (vid == R.id.btnSelectSendingTarget) {
            // The current targets of the active kind are serialised to JSON and passed to the
            // picker together with the filter and the target type.
            List<?> targetData = pushTargetType == PUSH_TYPE_VISITOR ?
                    selectedData.getOpenids() : selectedData.getGroupIds();
            String targetStr = JacksonUtil.getJsonData(targetData);
            ChoosePushTargetActivity.start(PushMessageActivity.this, visitorFilterData, pushTargetType, targetStr)
                    .subscribe(data -> {
                        // A result without a data intent changes nothing. orderType says which
                        // kind was chosen, and the choice itself arrives in the static
                        // ChoosePushTargetActivity.selectedData string, which is nulled after use.
                        if (data.getData() != null) {
                            int orderType = data.getData().getIntExtra("orderType", -1);
                            switch (orderType) {
                                case PUSH_TYPE_VISITOR: {
                                    onVisitorSelected(
                                            ChoosePushTargetActivity.selectedData,
                                            (VisitorFilterData) data.getData().getSerializableExtra(FILTER_DATA));
                                    ChoosePushTargetActivity.selectedData = null;
                                    break;
                                }
                                case PUSH_TYPE_WX_GROUP: {
                                    // An empty group result is skipped, so the previous targets
                                    // remain.
                                    if (!TextUtils.isEmpty(ChoosePushTargetActivity.selectedData)) {
                                        onWXGroupSelected(ChoosePushTargetActivity.selectedData);
                                        ChoosePushTargetActivity.selectedData = null;
                                    }
                                    break;
                                }
                            }
                            // pushTargetType follows whichever list is now filled; openids take
                            // precedence, and if both lists are empty the type stays as it was.
                            if (!DataUtil.listIsNull(selectedData.getOpenids())) {
                                pushTargetType = PUSH_TYPE_VISITOR;
                            } else if (!DataUtil.listIsNull(selectedData.getGroupIds())) {
                                pushTargetType = PUSH_TYPE_WX_GROUP;
                            }
                        }
                    });
        } else if (vid == R.id.btnConfirm) {
            submit();
        }
    }

    /**
     * Opens the screen for one visitor taken from a customer detail.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, VisitorInfo visitorInfo) {
        return start(activity, null, visitorInfo, null, FROM_CUSTOMER_DETAIL);
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity activity, WXGroupInfo wxGroupInfo) {
        return start(activity, null, null, wxGroupInfo, FROM_WX_GROUP);
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity activity, VisitorFilterData visitorFilterData) {
        return start(activity, visitorFilterData, null, null, FROM_VISITOR_LIST);
    }


    /**
     * Basic-edition users get VipUpgradeDialog and an empty observable, so no result is ever
     * emitted. Otherwise only non-null data is put into the intent, and the result arrives through
     * ActivityResultUtil.
     */
    private static Observable<ActivityResultInfo> start(FragmentActivity activity,
                                                        VisitorFilterData visitorFilterData,
                                                        VisitorInfo visitorInfo,
                                                        WXGroupInfo wxGroupInfo,
                                                        String startFrom) {
        if (AccountHelper.getUser().isBasicEdition()) {
            VipUpgradeDialog dialog = new VipUpgradeDialog(activity);
            dialog.show();
            return Observable.empty();
        } else {
            Intent intent = new Intent(activity, PushMessageActivity.class);
            if (visitorFilterData != null) intent.putExtra(FILTER_DATA, visitorFilterData);
            if (visitorInfo != null) intent.putExtra(VISITOR_DATA, visitorInfo);
            if (wxGroupInfo != null) intent.putExtra(GROUP_DATA, wxGroupInfo);
            intent.putExtra("from", startFrom);
            return new ActivityResultUtil(activity).startForResult(intent);
        }
    }

    /**
     * Single-select adapter for the type selector; every item can be selected, and each row shows
     * the item's type name next to a check icon.
     */
    public static class PushTypeAdapter extends SingleSelectAdapter {

        public PushTypeAdapter(int res, List data) {
            super(res, data);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SelectItem item) {
            helper.setText(R.id.tvName, item.getTypeName());
        }

        @Override
        protected boolean canSelect(SelectItem item) {
            return true;
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            // The icon view id, followed by the unselected and selected drawables.
            return new int[]{R.id.ivSelectIcon, R.drawable.weixuan1, R.drawable.yixuan_red};
        }
    }

    /**
     * Implemented by the tab fragments that submit casts to; the returned observable supplies the
     * message to send.
     */
    public interface PushMessageTab {
        Observable<PushMessageInfo> createPushMessageInfo();
    }

}
