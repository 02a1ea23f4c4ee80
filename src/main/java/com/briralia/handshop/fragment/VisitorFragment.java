/*
 * Shows a paged list of visitors in one of two modes, chosen by the host activity. Under
 * VisitorManagementActivity it uses VisitorListPresenter with a VisitorFilterData that it shares
 * with the presenter. That object carries both the filter choices and a single active sort column.
 * Otherwise it uses WXGroupVisitorListPresenter, scoped to the WXGroupInfo set beforehand. The
 * setters must run before initView or onResume read their values. Sorting, filtering and returns
 * from the detail or push screens all end in refreshLayout.autoRefresh(). Each loaded page
 * recomputes which visitors can be pushed, and the result enables the push button and feeds
 * openPushMessageAct().
 */
package com.briralia.handshop.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.PushMessageActivity;
import com.briralia.handshop.activity.SystemMessageDetailActivity;
import com.briralia.handshop.activity.VisitorDetailsActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.Res.WXGroupInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.mvp.contract.VisitorListContract;
import com.briralia.handshop.mvp.presenter.VisitorListPresenter;
import com.briralia.handshop.mvp.presenter.WXGroupVisitorListPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.VisitorFilterView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// 访客列表
public class VisitorFragment extends ListViewFragment implements VisitorListContract.View {
    public static final String VISITOR_GUIDE = "VISITOR_GUIDE";
    /**
     * Set only in management mode; the filter click handler uses it, together with its
     * drawerLayout and layoutMenu.
     */
    VisitorManagementActivity activity;
    @BindView(R.id.btnFilter)
    TextView btnFilter;
    @BindView(R.id.layoutFilter)
    View layoutFilter;
    @BindView(R.id.btnReleaseActivity)
    View btnReleaseActivity;
    @BindView(R.id.btnSortByVisitTime)
    ViewGroup btnSortByVisitTime;
    @BindView(R.id.btnSortByTransactionAmount)
    ViewGroup btnSortByTransactionAmount;
    @BindView(R.id.btnSortByPurchaseTimes)
    ViewGroup btnSortByPurchaseTimes;
    @BindView(R.id.tvPushCount)
    TextView tvPushCount;

    @BindView(R.id.tvPushFuncOfflineTips)
    TextView tvPushFuncOfflineTips;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.layoutFilterContainer)
    View layoutFilterContainer;
    @BindView(R.id.lineFilter)
    View lineFilter;


    /**
     * Created only in management mode; it holds the drawer filter form and supplies getSettings()
     * to the push screen.
     */
    VisitorFilterView visitorFilterView;
    /**
     * This one object is shared with VisitorListPresenter. onResume compares it by identity, so
     * replacing it through setCurrentDataFilter makes the presenter adopt the new object and
     * re-sort.
     */
    VisitorFilterData currentFilterData = new VisitorFilterData();
    /**
     * resortData matches these groups by identity, so their order does not matter. In each group,
     * child 0 must be the label view and child 1 an ImageView.
     */
    ViewGroup[] sortViews;
    WXGroupInfo wxGroupInfo;
    private boolean isFromVisitorSource;
    /// <summary>
    /// 是否从今日新访客过来
    /// </summary>
    private int tody;


    View footerView;
    private int allCount = 0;

    /**
     * Only stored here; onResume copies it into currentFilterData.setToday before the presenter's
     * filter is checked.
     */
    public void setTody(int tody) {
        this.tody = tody;
    }

    public static VisitorFragment newInstance() {
        VisitorFragment fragment = new VisitorFragment();
        return fragment;
    }

    public void setCurrentDataFilter(VisitorFilterData currentFilterData) {
        this.currentFilterData = currentFilterData;
    }

    public boolean isFromVisitorSource() {
        return isFromVisitorSource;
    }

    public void setFromVisitorSource(boolean fromVisitorSource) {
        isFromVisitorSource = fromVisitorSource;
    }

    public void setWxGroupInfo(WXGroupInfo wxGroupInfo) {
        this.wxGroupInfo = wxGroupInfo;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_visitor;
    }

    /**
     * The first load comes instead from the autoRefresh inside resortData, called from initView
     * and onResume, and later from user actions.
     */
    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    public void onResume() {

        // Runs before super.onResume so the filter form and presenter are in sync first. It
        // re-sorts only when a different filter object has been supplied.
        // resortData(btnSortByVisitTime) flips the visit-time order on each call, e.g. desc
        // becomes asc.
        if (getActivity() instanceof VisitorManagementActivity) {
            currentFilterData.setToday(tody);
            visitorFilterView.setNewData(currentFilterData);
            btnFilter.setSelected(!VisitorFilterData.isDefaultData(currentFilterData));
            VisitorListPresenter mPresenter = (VisitorListPresenter) this.mPresenter;
            if (mPresenter.getDataFilter() != currentFilterData) {
                mPresenter.setDataFilter(currentFilterData);
                resortData(btnSortByVisitTime);
            }
        }

        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setEnableLoadMore(true);
        btnReleaseActivity.setEnabled(false);
        footerView = getFooterView();


        if (getActivity() instanceof VisitorManagementActivity) {
            visitorFilterView = new VisitorFilterView(getContext());

            ViewUtils.setVisible(layoutFilter);

            activity = (VisitorManagementActivity) getActivity();
            mPresenter = new VisitorListPresenter();
            ((VisitorListPresenter) mPresenter).setDataFilter(currentFilterData);

            sortViews = new ViewGroup[]{btnSortByPurchaseTimes, btnSortByVisitTime, btnSortByTransactionAmount};
            isInit = true;

            // The first sort is by visit time: an empty or asc lastTime becomes desc, and the
            // autoRefresh inside resortData starts the first load.
            resortData(btnSortByVisitTime);

            // Staff clients lose the push tip, the filter bar and the push button; the item click
            // below also does nothing for them.
            if (AccountHelper.isStaffClient()) {
                tvPushFuncOfflineTips.setVisibility(View.GONE);
                layoutFilterContainer.setVisibility(View.GONE);
                btnReleaseActivity.setVisibility(View.GONE);

            }
        } else {
            ViewUtils.setGone(layoutFilter);
            // Group mode: wxGroupInfo must already be set through setWxGroupInfo, because the
            // presenter receives it here.
            mPresenter = new WXGroupVisitorListPresenter();
            ((WXGroupVisitorListPresenter) mPresenter).setWxGroupInfo(wxGroupInfo);
        }

        // Placed after the mode branch so the presenter is attached in either mode.
        mPresenter.takeView(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AccountHelper.isStaffClient()) {
                    VisitorInfo visitorInfo = (VisitorInfo) adapter.getItem(position);
                    VisitorDetailsActivity.start(getActivity(), visitorInfo).as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new Consumer<ActivityResultInfo>() {
                                @Override
                                public void accept(ActivityResultInfo info) throws Exception {
                                    // Non-null result data from the detail screen is taken as a
                                    // change, and the list reloads.
                                    if (info.getData() != null) {
                                        refreshLayout.autoRefresh();
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void refreshing(List list, int allCount) {
        // Stores the server's total before the usual page handling.
        this.allCount = allCount;
        refreshing(list);
    }

    @Override
    public void refreshing(List list, RefreshState state) {


        // For a first page that arrives outside the pull-refresh state, e.g. after the footer
        // calls loadData(1), old rows and footers are dropped so the page replaces the list
        // instead of being appended.
        if (pageIndex == 1 && state != RefreshState.Refreshing && !DataUtil.listIsNull(list)) {
            adapter.getData().clear();
            adapter.removeAllFooterView();
            refreshLayout.setEnableLoadMore(true);
        }
        super.refreshing(list, state);
        // pushCount and pushVisitors describe only this call's list, so a load-more page replaces
        // them rather than adding to them. An empty list leaves pushVisitors as it was but still
        // sets the count to 0 and disables the button.
        int pushCount = 0;
        if (!DataUtil.listIsNull(list)) {
            pushVisitors = new ArrayList<>();
            for (VisitorInfo visitorInfo : (List<VisitorInfo>) list) {
                if (visitorInfo.getPushStatus() == 1) {
                    pushVisitors.add(visitorInfo);
                    pushCount++;
                }
            }
        }
        btnReleaseActivity.setEnabled(pushCount > 0);
        // The label is the count, 人, a line break, then 可推送.
        String strCount = getVisirotCount(pushCount) + "人";

        tvPushCount.setText(strCount + "\n可推送");
    }

    /**
     * Shortens large counts: above 10000 the count is divided by 10000 and given a w suffix, and
     * above 1000 it is divided by 1000 and given a k suffix, both through BigDecimalUtil.divide
     * with 2 as its third argument. The tests are strict, so 1000 prints as 1000, while 10000
     * falls in the k branch.
     */
    private String getVisirotCount(int pushCount) {
        String strCount = pushCount + "";

        BigDecimal count = new BigDecimal(pushCount);
        if (pushCount > 10000) {
            BigDecimal kCount = BigDecimalUtil.divide(count, new BigDecimal(10000), 2);
            strCount = kCount.toString() + "w";

        } else if (pushCount > 1000) {
            BigDecimal kCount = BigDecimalUtil.divide(count, new BigDecimal(1000), 2);
            strCount = kCount.toString() + "k";
        }

        return strCount;
    }

    List<VisitorInfo> pushVisitors;

    @Override
    protected View getEmptyView() {
        // The empty state offers a how-to-promote link. It is shown only to non-staff clients,
        // although the listener is attached either way.
        View view = ViewUtils.getDefaultView(R.drawable.empty_member, "暂无访客", Gravity.CENTER, 0);
        TextView btnGo = (TextView) view.findViewById(R.id.btn_go);
        btnGo.setText("如何推广");

        if (!AccountHelper.isStaffClient()) {
            ViewUtils.setVisible(btnGo);
        }
        btnGo.setOnClickListener(v -> {
            // Fetches the promotion notice and opens it as a system-message detail. onError is
            // empty, so this handler adds no reaction to a failed request.
            HttpApiService.createLifecycleRequest(HttpApiService.api.howToPromotionMiniptogram(), getLifecycle()).subscribe(new RequestObserver<NoticeData>(getActivity(), false) {
                @Override
                public void onSucceed(NoticeData data) {
                    SystemMessageDetailActivity.start(getActivity(), data);
                }

                @Override
                public void onError(int errCode, String errMsg) {

                }
            });


        });

        return view;
    }

    private View getFooterView() {
        // Inflated without a parent; tapping it asks the presenter for page 1.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_visitor_list_footer, null);
        view.setOnClickListener(v -> ((ListViewContract.Presenter) mPresenter).loadData(1));
        return view;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Selection is switched off, so rows show no check icon.
        VisitorInfoAdapter adapter = new VisitorInfoAdapter(R.layout.item_visitor_info, null);
        adapter.setSelectable(false);
        return adapter;
    }

    /**
     * Keeps exactly one sort key set in currentFilterData. The tapped column's order flips through
     * getOrderBy, and the other two keys become null. The arrow icons are then updated, and a
     * refresh reloads the list in the new order.
     */
    private void resortData(View v) {
        if (v == btnSortByVisitTime) {
            currentFilterData.setLastTime(getOrderBy(currentFilterData.getLastTime()));
            currentFilterData.setPaySum(null);
            currentFilterData.setPayNum(null);
        } else if (v == btnSortByPurchaseTimes) {
            currentFilterData.setLastTime(null);
            currentFilterData.setPaySum(null);
            currentFilterData.setPayNum(getOrderBy(currentFilterData.getPayNum()));
        } else {
            currentFilterData.setLastTime(null);
            currentFilterData.setPaySum(getOrderBy(currentFilterData.getPaySum()));
            currentFilterData.setPayNum(null);
        }

        for (ViewGroup group : sortViews) {
            View btn = group.getChildAt(0);
            final ImageView img = (ImageView) group.getChildAt(1);
            if (v == group) {
                // The arrow state lives in the icon's tag. A tap on a column whose label is not
                // yet selected gives up=true and the down arrow, matching the desc order that
                // getOrderBy gives a cleared key. Each further tap flips the tag and the arrow,
                // just as the order flips between asc and desc.
                final boolean up = !btn.isSelected() || !(Boolean) img.getTag();
                img.setImageResource(up ? R.drawable.sort_down : R.drawable.sort_up);
                img.setTag(up);
            } else {
                // Other columns lose their arrow and their tag, so their next tap starts again at
                // the down arrow.
                img.setImageResource(R.color.transparent);
                img.setTag(null);
            }
            btn.setSelected(v == group);
        }

        btnSortByVisitTime.setSelected(v == btnSortByVisitTime);
        btnSortByTransactionAmount.setSelected(v == btnSortByTransactionAmount);
        btnSortByPurchaseTimes.setSelected(v == btnSortByPurchaseTimes);

        refreshLayout.autoRefresh();
    }

    private String getOrderBy(String order) {
        // An empty value or asc gives desc; anything else, including desc, gives asc.
        return TextUtils.isEmpty(order) || "asc".equals(order) ? "desc" : "asc";
    }

    @OnClick({R.id.btnFilter, R.id.btnSortByVisitTime, R.id.btnSortByTransactionAmount,
            R.id.btnSortByPurchaseTimes, R.id.btnReleaseActivity})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnFilter:
                // The filter view is added to the drawer menu only once, because adding a view
                // that already has a parent throws.
                if (activity.layoutMenu.indexOfChild(visitorFilterView) == -1) {
                    activity.layoutMenu.addView(visitorFilterView);
                }
                visitorFilterView.open(activity.drawerLayout, currentFilterData, true).subscribe(filterData -> {

                    ViewUtils.setGone(tvTips);
                    btnFilter.setSelected(!VisitorFilterData.isDefaultData(filterData));
                    // Only the filter fields are copied over. The sort keys and the today value
                    // already in currentFilterData stay, so the current sort survives a change of
                    // filter.
                    currentFilterData.setDateRange(filterData.getDateRange());
                    currentFilterData.setUserSouce(filterData.getUserSouce());
                    currentFilterData.setConsumerLevel(filterData.getConsumerLevel());
                    currentFilterData.setMemberLevel(filterData.getMemberLevel());
                    currentFilterData.setGender(filterData.getGender());
                    currentFilterData.setUserPhone(filterData.getUserPhone());
                    currentFilterData.setPushStatus(filterData.getPushStatus());
                    refreshLayout.autoRefresh();
                });
                break;
            case R.id.btnReleaseActivity:
                // Goes on only when the emitted Boolean is false; for true, the tap has no further
                // effect.
                PackageUpgradeHelper.checkShopIsExpire(getActivity()).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) {
                        if (!aBoolean) {
                            if (PreferUtil.getInstance().isNeedShowPushOfflineNotif()) {  //查看机构开关 是否需要推送下线通知提示
                                // The dialog's result value is ignored: any emission opens the
                                // push screen.
                                CommonConfirmDialog
                                        .buildKnow(getActivity(), true)
                                        .setAlertStr(getString(R.string.str_func_offline_notif))
                                        .setRemark(getString(R.string.str_push_func_offline_reason))
                                        .setLeftBtnText(getString(R.string.str_understand_use_continue))
                                        .rxShow().as(HttpApiService.autoDisposable(getLifecycle()))
                                        .subscribe(aBoolean1 -> openPushMessageAct());
                            } else {
                                openPushMessageAct();
                            }
                        }
                    }
                });
                break;
            case R.id.btnSortByVisitTime:
            case R.id.btnSortByTransactionAmount:
            case R.id.btnSortByPurchaseTimes:
                // Sort taps are ignored unless the refresh layout is idle, so a new order cannot
                // overlap a request that is still running.
                if (refreshLayout.getState() == RefreshState.None) {
                    resortData(view);
                }
                break;
        }
    }

    private void openPushMessageAct() {
        // The Observable.just(...).flatMap wrapper lets both branches return their start
        // observable and share one subscription tied to the lifecycle.
        Observable.just(true).flatMap(aBoolean -> {
            if (getActivity() instanceof VisitorManagementActivity) {
                // Collects the openIds of visitors with pushStatus 1 from the last loaded page.
                // The size test runs before each add, so collection stops once the list holds more
                // than 500 ids, at 501.
                List<String> pushOpenIds = new ArrayList<>();
                int address_list = 500;
                for (VisitorInfo pushVisitor : pushVisitors) {
                    if (pushOpenIds.size() > address_list) {
                        break;
                    }
                    if (pushVisitor.getPushStatus() == 1) {
                        pushOpenIds.add(pushVisitor.getOpenId());
                    }
                }
                // The JSON is stored before the push screen is started.
                selectedVisitorsData = JacksonUtil.getJsonData(pushOpenIds);
                return PushMessageActivity.start(getActivity(), visitorFilterView.getSettings());
            } else {
                return PushMessageActivity.start(getActivity(), wxGroupInfo);
            }
        }).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new Consumer<ActivityResultInfo>() {
            @Override
            public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                if (activityResultInfo.getData() != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }

    private void updateFooter(final int size) {
    }

    /**
     * Static, so the value is shared by all instances and outlives any one fragment.
     */
    public static String selectedVisitorsData;

    /**
     * selectable controls both the check-icon data given to MultipleSelectAdapter and whether each
     * row shows that icon.
     */
    public static class VisitorInfoAdapter extends MultipleSelectAdapter<VisitorInfo> {

        private boolean selectable = true;

        public VisitorInfoAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            // The array holds the icon's view id, then the unselected and selected drawables; it
            // is null when selection is off.
            return selectable ? new int[]{R.id.ivSelectIcon, R.drawable.weixuan1, R.drawable.yixuan_red} : null;
        }

        @Override
        protected void onConvert(BaseViewHolder helper, VisitorInfo item) {
            // The member badge shows for types above 1, with the cjhy image only for type 3. The
            // gender icon shows only for 1 or 2, using boy for 1 and girl otherwise. The divider
            // is hidden on the last row, e.g. with 5 items, position 4 has none.
            helper.setVisible(R.id.ivSelectIcon, selectable)
                    .setText(R.id.tvName, item.getRemarkName())
                    .setVisible(R.id.viewReddot, item.getPushStatus() == 1)
                    .setText(R.id.tvDistance, item.getDistanceStr())
                    .setVisible(R.id.ivMemberType, item.getMemberType() > 1)
                    .setImageResource(R.id.ivMemberType, item.getMemberType() == 3 ? R.drawable.cjhy : R.drawable.ordinary_member)
                    .setVisible(R.id.ivSex, item.getGender() == 1 || item.getGender() == 2)
                    .setImageResource(R.id.ivSex, item.getGender() == 1 ? R.drawable.boy : R.drawable.girl)
                    .setText(R.id.tvVisitTime, item.getVisitInfo())
                    .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1);
            ImageView userImg = helper.getView(R.id.ivHeadIcon);
            ViewUtils.setRoundImageURI(userImg, item.getAvatarUrl(), R.drawable.def_head_icon_round);
        }
    }
}
