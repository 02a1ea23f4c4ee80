/*
 * Lets the user pick push recipients either as visitors or as groups, and hands the pick back to
 * the caller. The static start method saves the previous selection as JSON in the static
 * selectedData, then launches with a filter and an orderType extra. initView parses that JSON into
 * the pending selection of the fragment that matches orderType. Each nested fragment reports its
 * selection size and recipient total back through updateSelectedCount and updateTips. Confirm
 * writes the shown tab's selection into selectedData and returns orderType (plus the filter for
 * visitors) as the result. Because initView reads selectedData, start must set it before the
 * activity is created.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.fragment.VisitorFragment;
import com.briralia.handshop.fragment.WXGroupFragment;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.Res.WXGroupInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.mvp.contract.VisitorListContract;
import com.briralia.handshop.mvp.presenter.VisitorListPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.VisitorFilterView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择推送目标
 *
 */
public class ChoosePushTargetActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ivSelectIcon)
    ImageView ivAllSelectIcon;
    @BindView(R.id.btnSelectAll)
    LinearLayout btnSelectAll;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.btnConfirm)
    LinearLayout btnConfirm;
    @BindView(R.id.sTab)
    SegmentTabLayout sTab;
    /**
     * Holds both fragments at the indices of TAB_VISITOR and TAB_WX_GROUP; the fragments read
     * getCurrentTab from it so a hidden tab's callbacks do not change the shared bottom bar.
     */
    FragmentTabHandler fragmentTabHandler;
    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.layoutMenu)
    public FrameLayout layoutMenu;

    @BindView(R.id.btnFilter)
    public TextView btnFilter;
    @BindView(R.id.tvTips)
    public TextView tvTips;

    /**
     * These indices must match the order of both the tab titles and the fragments list.
     */
    public static final int TAB_VISITOR = 0;
    public static final int TAB_WX_GROUP = 1;
    MVisitorFragment visitorFragment;
    MWXGroupFragment wxGroupFragment;

    /**
     * Recipient cap used by the tip: a total of 501 shows the tip, while 500 keeps it hidden.
     */
    public static final int MAX_PUSH_COUNT = 500;

    @Override
    protected void initView() {
        txtTitle.setText("选择客户");

        String[] tabTitles = new String[]{"选择访客", "选择群"};
        sTab.setTabData(tabTitles);
        ViewUtils.initDrawerLayout(drawerLayout);

        // The visitor fragment is added first and the group fragment second, so list index equals
        // the TAB_ constant.
        List fragments = new ArrayList<>();
        visitorFragment = MVisitorFragment.newInstance();
        wxGroupFragment = MWXGroupFragment.newInstance();
        fragments.add(visitorFragment);
        fragments.add(wxGroupFragment);
        // start only puts this extra when a filter was given, so the fragment may receive null
        // here.
        visitorFragment.setVisitorFilterData((VisitorFilterData) getIntent().getSerializableExtra("filterData"));
        // orderType: 1 = visitors, 2 = groups
        int orderType = getIntent().getIntExtra("orderType", 1);
        switch (orderType) {
            case 1:
                // For visitors, selectedData is a JSON array of open id strings; for groups (case
                // 2) it is an array of group ids. Only the fragment matching orderType gets a
                // pending selection, and any other orderType parses nothing.
                List<String> select = JacksonUtil.readCollectionValue(selectedData, ArrayList.class, String.class);
                visitorFragment.setSelectedList(select);
                break;
            case 2:
                List<Long> selectGroup = JacksonUtil.readCollectionValue(selectedData, ArrayList.class, Long.class);
                wxGroupFragment.setSelectedList(selectGroup);
                break;
        }
        // Must be built before setCurrentTab runs, since that method calls showTab on it.
        fragmentTabHandler = new FragmentTabHandler<>(this, fragments, R.id.layoutContent);
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // orderType 1 opens the visitor tab. Every other value opens the group tab.
        setCurrentTab(orderType == 1 ? TAB_VISITOR : TAB_WX_GROUP);
    }

    /**
     * Skips the update unless the reporting tab is the one on screen, so one tab's total never
     * replaces the other's tip; e.g. 620 visitors on the visitor tab shows the tip with 620 and
     * the cap 500.
     */
    private void updateTips(int count, int tab) {
        if (fragmentTabHandler.getCurrentTab() == tab) {
            ViewUtils.setVisible(tvTips, count > MAX_PUSH_COUNT);
            if (tab == TAB_VISITOR) {
                tvTips.setText("当前塞选条件下访客" + count + "人，本次可推送访客最多" + MAX_PUSH_COUNT + "人");
            } else {
                tvTips.setText("当前勾选群的访客" + count + "人，本次可推送访客最多" + MAX_PUSH_COUNT + "人");
            }
        }
    }

    /**
     * Keeps the segment bar and the shown fragment in step; the filter button is visible only on
     * the visitor tab because the filter applies only to visitors.
     */
    private void setCurrentTab(int position) {
        sTab.setCurrentTab(position);
        fragmentTabHandler.showTab(position);
        ViewUtils.setVisible(btnFilter, position == TAB_VISITOR);
    }

    /**
     * count > 0 is required for the select-all icon because isAllSelected is true on an empty list
     * (0 == 0); confirm stays disabled while nothing is picked.
     */
    private void updateSelectedCount(int count, int tab, boolean selectAll) {
        boolean hasSelected = count > 0;
        ivAllSelectIcon.setSelected(hasSelected && selectAll);
        tvSelectCount.setText(hasSelected ? ("（已选" + count + "）") : "");
        btnConfirm.setEnabled(hasSelected);
    }

    /**
     * Both tab fragments implement SelectTab, so the first two cases work on either tab; the
     * filter cast relies on btnFilter being visible only on the visitor tab.
     */
    @OnClick({R.id.btnSelectAll, R.id.btnConfirm, R.id.btnFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelectAll:
                ((SelectTab) fragmentTabHandler.getCurrentFragment()).selectAll();
                break;
            case R.id.btnConfirm:
                // The selection goes back through the static selectedData, not through the result
                // intent, which carries only orderType and the visitor filter.
                selectedData = ((SelectTab) fragmentTabHandler.getCurrentFragment()).getSelectData();
                Intent intent = new Intent();
                int orderType;
                if (fragmentTabHandler.getCurrentFragment() instanceof MVisitorFragment) {
                    intent.putExtra("filterData", ((MVisitorFragment) fragmentTabHandler.getCurrentFragment()).getVisitorFilterData());
                    orderType = 1;
                } else {
                    orderType = 2;
                }
                intent.putExtra("orderType", orderType);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btnFilter:
                ((MVisitorFragment) fragmentTabHandler.getCurrentFragment()).openLeftMenu();
                break;
        }
    }

    /**
     * Lets the activity's select-all and confirm buttons act on whichever fragment is shown;
     * getSelectData returns the selection as a JSON array.
     */
    interface SelectTab {
        void selectAll();

        String getSelectData();
    }
    /**
     * Shared by start, initView and confirm: it holds the incoming selection JSON before launch
     * and the chosen selection JSON after confirm.
     */
    public static String selectedData;
    /**
     * @param activity      :上下文
     * @param userInfo      :筛选条件
     * @param orderType     :选择类型1客户，2群
     * @param selectedLists :id/OpenId
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, VisitorFilterData userInfo, int orderType, String selectedLists) {
        selectedData = selectedLists;
        Intent intent = new Intent(activity, ChoosePushTargetActivity.class);
        if (userInfo != null) {
            intent.putExtra("filterData", userInfo);
        }
        intent.putExtra("orderType", orderType);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * Group tab: keeps only groups whose pushNum is above zero, applies the pending id selection,
     * and reports the summed pushNum of checked groups as the recipient total.
     */
    public static class MWXGroupFragment extends WXGroupFragment implements SelectTab {
        WXGroupAdapter wxGroupAdapter;

        public static MWXGroupFragment newInstance() {
            return new MWXGroupFragment();
        }

        /**
         * Pending preselected group ids, applied by the next refreshing and then cleared.
         */
        List<Long> selectedList;

        public void setSelectedList(List<Long> selectedList) {
            this.selectedList = selectedList;
        }

        ChoosePushTargetActivity activity;
        /**
         * Last summed recipient total, replayed to the tip in onResume.
         */
        private int allCount;

        @Override
        protected void initView() {
            super.initView();
            activity = (ChoosePushTargetActivity) getActivity();
            wxGroupAdapter = (WXGroupAdapter) adapter;
            wxGroupAdapter.setSelectable(true);
            // Sums pushNum over the checked groups; e.g. checked groups of 300 and 250 give 550,
            // which is above 500, so the tip appears.
            wxGroupAdapter.setOnCkeckChangeListener((position, check) -> {
                if (activity.fragmentTabHandler.getCurrentTab() == TAB_WX_GROUP) {
                    activity.updateSelectedCount(wxGroupAdapter.getSelectedList().size(), 1, isAllSelected());
                    if (!DataUtil.listIsNull(wxGroupAdapter.getSelectedList())) {
                        List<WXGroupInfo> list=wxGroupAdapter.getSelectedList();
                        int count = 0;
                        for (WXGroupInfo info : list) {
                            count += info.getPushNum();
                        }
                        allCount = count;
                        activity.updateTips(count, TAB_WX_GROUP);
                    } else {
                        allCount = 0;
                        activity.updateTips(0, TAB_WX_GROUP);
                    }
                }
            });
        }

        /**
         * Pushes this tab's count and tip back into the shared bar, which the other tab may have
         * changed.
         */
        @Override
        public void onResume() {
            super.onResume();
            activity.updateSelectedCount(wxGroupAdapter.getSelectedList().size(), 1, isAllSelected());
            activity.updateTips(allCount, TAB_WX_GROUP);
        }

        /**
         * The id matching runs over every loaded group, including ones left out for having no
         * pushable recipients.
         */
        @Override
        public void refreshing(List list) {
            List<WXGroupInfo> pushableGroups = new ArrayList<>();
            if (!DataUtil.listIsNull(list)) {
                for (WXGroupInfo res : (List<WXGroupInfo>) list) {
                    if (res.getPushNum() > 0) {
                        pushableGroups.add(res);
                    }

                    if (!DataUtil.listIsNull(selectedList)) {
                        for (Long id : selectedList) {
                            if (id == res.getGroupId()) {
                                res.setSelect(true);
                            }
                        }
                    }
                }
            }
            super.refreshing(pushableGroups);
            selectedList = null;
        }

        /**
         * Compares counts only, so an empty list counts as all selected.
         */
        private boolean isAllSelected() {
            return wxGroupAdapter.getSelectedList().size() == adapter.getData().size();
        }

        /**
         * Clears the pending ids so a later refresh will not apply the old preselection again.
         */
        private void selectAll(boolean pass) {
            selectedList = null;
            for (WXGroupInfo res : wxGroupAdapter.getData()) {
                res.setSelect(pass);
            }
            adapter.notifyDataSetChanged();
            activity.updateSelectedCount(wxGroupAdapter.getSelectedList().size(), 1, isAllSelected());
        }

        /**
         * Toggles the whole list: it clears everything when all items are checked, and otherwise
         * checks every item.
         */
        @Override
        public void selectAll() {
            selectAll(!isAllSelected());
        }


        @Override
        public String getSelectData() {
            return JacksonUtil.getJsonData(((MultipleSelectAdapter) adapter).getSelectedList());
        }

        @Override
        protected boolean loadDataOnResume() {
            return false;
        }
    }

    /**
     * Visitor tab: loads one page of up to 500 visitors for the current filter with push status 1,
     * marks a preselection, and opens the filter drawer.
     */
    public static class MVisitorFragment extends ListViewFragment<VisitorInfo, VisitorListPresenter> implements SelectTab, VisitorListContract.View<VisitorInfo> {
        VisitorFragment.VisitorInfoAdapter visitorInfoAdapter;

        public static MVisitorFragment newInstance() {
            return new MVisitorFragment();
        }

        @Override
        protected VisitorListPresenter getPresenter() {
            return new VisitorListPresenter();
        }

        @Override
        protected void initView() {
            super.initView();
            // With load-more off and a page size of 500, only the first page is ever listed.
            refreshLayout.setEnableLoadMore(false);
            activity = (ChoosePushTargetActivity) getActivity();
            visitorInfoAdapter = (VisitorFragment.VisitorInfoAdapter) adapter;
            visitorInfoAdapter.setOnCkeckChangeListener((position, check) -> {
                if (activity.fragmentTabHandler.getCurrentTab() == TAB_VISITOR) {
                    activity.updateSelectedCount(visitorInfoAdapter.getSelectedList().size(), 0, isAllSelected());
                }
            });
            activity.btnFilter.setSelected(!VisitorFilterData.isDefaultData(visitorFilterData));
            // The select-all icon lights whenever a pending selection exists; refreshing then
            // checks every loaded visitor, not only the listed ids.
            activity.ivAllSelectIcon.setSelected(!DataUtil.listIsNull(selectedList));
            visitorFilterView = new VisitorFilterView(getContext());
            visitorFilterView.setNewData(visitorFilterData);
        }

        private int allCount;

        @Override
        public void onResume() {
            super.onResume();
            activity.updateSelectedCount(visitorInfoAdapter.getSelectedList().size(), 0, isAllSelected());
            activity.updateTips(allCount, TAB_VISITOR);
        }

        @Override
        public void loadData(int pageIndex) {
            // Works on a clone so the forced push status and page size never reach the filter kept
            // for the drawer and the result.
            VisitorFilterData filterData = (VisitorFilterData) visitorFilterData.clone();
            filterData.setPushStatus(1);
            filterData.setPageSize(500);
            mPresenter.setDataFilter(filterData);
            super.loadData(pageIndex);
        }

        /**
         * count is the total the query reported, which may exceed the rows listed; it drives the
         * tip and is kept for onResume.
         */
        @Override
        public void refreshing(List<VisitorInfo> list, int count) {
            refreshing(list);
            allCount=count;
            activity.updateTips(count, TAB_VISITOR);
        }

        /**
         * A lit select-all icon takes priority and checks every row; otherwise rows whose open id
         * appears in the pending list are checked.
         */
        @Override
        public void refreshing(List<VisitorInfo> list) {
            if (activity.ivAllSelectIcon.isSelected()) {
                if (!DataUtil.listIsNull(list)) {
                    for (VisitorInfo res : list) {
                        res.setSelect(true);
                    }
                }
            } else if (!DataUtil.listIsNull(selectedList)) {
                if (!DataUtil.listIsNull(list)) {
                    for (VisitorInfo res : list) {
                        for (String id : selectedList) {
                            if (id.equals(res.getOpenId())) {
                                res.setSelect(true);
                            }
                        }
                    }
                }
            }
            super.refreshing(list);
            // Runs after the adapter has received the new rows, so the count reflects them.
            activity.updateSelectedCount(visitorInfoAdapter.getSelectedList().size(), 0, isAllSelected());
            selectedList = null;
        }

        VisitorFilterView visitorFilterView;

        VisitorFilterData visitorFilterData;

        public void setVisitorFilterData(VisitorFilterData visitorFilterData) {
            this.visitorFilterData = visitorFilterData;
        }

        /**
         * Returns the drawer view's current settings rather than the visitorFilterData field.
         */
        public VisitorFilterData getVisitorFilterData() {
            return visitorFilterView.getSettings();
        }

        List<String> selectedList;

        public void setSelectedList(List<String> selectedLists) {
            this.selectedList = selectedLists;
        }

        /**
         * Adds the filter view to the menu container only once; when a filter is emitted it is
         * stored, the button highlight is updated, and autoRefresh triggers loadData with that
         * filter.
         */
        public void openLeftMenu() {
            if (activity.layoutMenu.indexOfChild(visitorFilterView) == -1) {
                activity.layoutMenu.addView(visitorFilterView);
            }
            visitorFilterView.open(activity.drawerLayout, visitorFilterData, false)
                    .subscribe(new Consumer<VisitorFilterData>() {
                        @Override
                        public void accept(VisitorFilterData visitorFilterData) throws Exception {
                            activity.btnFilter.setSelected(!VisitorFilterData.isDefaultData(visitorFilterData));
                            MVisitorFragment.this.visitorFilterData = visitorFilterData;
                            refreshLayout.autoRefresh();
                        }
                    });
        }

        ChoosePushTargetActivity activity;

        private boolean isAllSelected() {
            return visitorInfoAdapter.getSelectedList().size() == adapter.getData().size();
        }

        private void selectAll(boolean pass) {
            for (VisitorInfo res : visitorInfoAdapter.getData()) {
                res.setSelect(pass);
            }
            adapter.notifyDataSetChanged();
            activity.updateSelectedCount(visitorInfoAdapter.getSelectedList().size(), 0, isAllSelected());
        }

        @Override
        public void selectAll() {
            selectAll(!isAllSelected());
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // Created with no data and made selectable so each row shows a check state.
            VisitorFragment.VisitorInfoAdapter adapter = new VisitorFragment.VisitorInfoAdapter(R.layout.item_visitor_info, null);
            adapter.setSelectable(true);
            return adapter;
        }

        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_member, "暂无访客", Gravity.CENTER, 0);
        }

        @Override
        protected boolean loadDataOnResume() {
            return false;
        }

        /**
         * Produces the JSON array of open ids, in the same shape initView parses for orderType 1.
         */
        @Override
        public String getSelectData() {
            List<VisitorInfo> res = ((VisitorFragment.VisitorInfoAdapter) adapter).getSelectedList();
            List<String> ids = new ArrayList<>();
            if (!DataUtil.listIsNull(res)) {
                for (VisitorInfo r : res) {
                    ids.add(r.getOpenId());
                }
            }
            return JacksonUtil.getJsonData(ids);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_push_target;
    }
}
