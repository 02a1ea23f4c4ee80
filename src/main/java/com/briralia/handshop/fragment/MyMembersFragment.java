/*
 * Shows a refreshable list of members with a member-type filter, a sort menu and a footer holding
 * the member count. initView wires the list, the drop-down and the popup, picks the first member
 * type from the fragment arguments and the first sort choice, then calls loadData. loadData hands
 * both choices to MyMembersPresenter as a request filter and starts a refresh of refreshLayout.
 * Each later pick in the drop-down or the popup updates currentMemberType or currentSortType and
 * calls loadData again. onLoadComplete rewrites the footer from the loaded item count, and
 * MemberInfoAdapter draws each row.
 */
package com.briralia.handshop.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MemberDetailActivity;
import com.briralia.handshop.activity.SearchMemberActivity;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.modle.Res.MyMembersData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.presenter.MyMembersPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;
import com.briralia.handshop.view.NetworkImageView;
import com.briralia.handshop.view.popwindow.MenuPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyMembersFragment extends ListViewFragment<MyMembersData.MembersBean, MyMembersPresenter> {
    @BindView(R.id.tvSortTypeName)
    TextView tvSortTypeName;

    /**
     * Popup holding the sort choices; built in initView and shown under tvSortTypeName by
     * onViewClicked.
     */
    MenuPopup sortTypeMenu;
    @BindView(R.id.dropViewMemberTypeSelect)
    DropDownListView dropViewMemberTypeSelect;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    /**
     * Selected sort choice, whose string type is sent as the sort key; set in initView before the
     * first loadData, so loadData can read it without a null check.
     */
    private SortItem currentSortType;
    /**
     * Selected member-type choice; type 0 means all members and is sent as no filter.
     */
    private SortItem currentMemberType;

    private TextView footerView;

    /**
     * Read from the EXTRA_TYPE argument; 1 or 2 preselect that member type, and any other value,
     * including 0 when there are no arguments, selects all members.
     */
    private int defaultMemberType;

    public static MyMembersFragment newInstance() {
        MyMembersFragment fragment = new MyMembersFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("我的会员");
        if (getArguments() != null) {
            defaultMemberType = getArguments().getInt(IntentExtraConstants.EXTRA_TYPE, 0);
        }
        // Content is disabled while a refresh or load runs, so the list can't be touched
        // mid-request.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMembersData.MembersBean item = (MyMembersData.MembersBean) adapter.getItem(position);
                // Opens the member detail screen; only a RESULT_OK on return reloads the list
                // through autoRefresh, and any other result leaves it as it is.
                MemberDetailActivity.start(item.getId(), getActivity())
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo resultInfo) throws Exception {
                                if (resultInfo.getResultCode() == Activity.RESULT_OK) {
                                    refreshLayout.autoRefresh();
                                }
                            }
                        });
            }
        });

        recycleView.setAdapter(adapter);

        dropViewMemberTypeSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem item) {
                // The cast holds because the drop-down is filled only with SortItem objects from
                // createMemberTypeSelectItems.
                currentMemberType = (SortItem) item;
                loadData();
            }
        });


        sortTypeMenu = new MenuPopup(getActivity());
        sortTypeMenu.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem item) {
                currentSortType = (SortItem) item;
                tvSortTypeName.setText(currentSortType.getTypeName());
                loadData();
            }
        });

        footerView = getFooterView();
        // Pull-to-refresh stays on while load-more, automatic and manual, is turned off.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);

        List<SortItem> memberTypeList = createMemberTypeSelectItems();
        // The indices follow the order in createMemberTypeSelectItems, so defaultMemberType 2
        // picks the item whose type is 2; any value other than 1 or 2 falls back to index 0.
        if (defaultMemberType == 1) {
            currentMemberType = memberTypeList.get(1);
        } else if (defaultMemberType == 2) {
            currentMemberType = memberTypeList.get(2);
        } else {
            currentMemberType = memberTypeList.get(0);

        }
        // Marked before the list goes to the drop-down so the current choice shows as selected.
        currentMemberType.setSelect(true);
        dropViewMemberTypeSelect.addData(memberTypeList);
        List<SortItem> sortTypeList = createSortTypeSelectItems();
        currentSortType = sortTypeList.get(0);
        currentSortType.setSelect(true);
        sortTypeMenu.addData(sortTypeList);
        tvSortTypeName.setText(currentSortType.getTypeName());
        isInit = true;
        loadData();
    }


    @Override
    protected MyMembersPresenter getPresenter() {
        return new MyMembersPresenter();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MemberInfoAdapter(R.layout.item_member_info, null);
    }

    private void loadData() {
        // Type 0 becomes null so the presenter gets no member-type filter: sorting by balance with
        // all members sends "a.balance" and null, while type 2 sends "a.balance" and 2.
        mPresenter.setRequestFilter(currentSortType.getStrType(), currentMemberType.getType() == 0 ? null : currentMemberType.getType());
        // The refresh started here is what runs the request with the filter just set.
        refreshLayout.autoRefresh();
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_member, "暂无会员", Gravity.CENTER, 0);
    }

    @Override
    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_members;
    }

    /**
     * Returns false so coming back to this fragment does not reload; reloads here come from the
     * selectors, pull-to-refresh or a RESULT_OK from the detail screen.
     */
    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    /**
     * Order matters: initView picks by index to match defaultMemberType, so each item's index
     * equals its type.
     */
    private List<SortItem> createMemberTypeSelectItems() {
        List<SortItem> items = new ArrayList<>();
        items.add(new SortItem("全部会员", 0));
        items.add(new SortItem("普通会员", 1));
        items.add(new SortItem("超级会员", 2));
        return items;
    }

    /**
     * The string values go to the presenter as the sort key; the first one, by balance, is the
     * initial sort.
     */
    private List<SortItem> createSortTypeSelectItems() {
        List<SortItem> items = new ArrayList<>();
        items.add(new SortItem("按余额", "a.balance"));
        items.add(new SortItem("按注册时间", "m.create_time"));
        items.add(new SortItem("按名称", "m.nick_name"));
        return items;
    }

    private TextView getFooterView() {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DesityUtil.getDpValue(20), 0, DesityUtil.getDpValue(20));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    @Override
    public void onLoadComplete() {
        // Counts only items now in the adapter; for example 5 loaded members with type 2 selected
        // give "共5位超级会员", and every other type uses the registered-member wording.
        String text = String.format("共%s%s", adapter.getData().size(), currentMemberType.getType() == 2 ? "位超级会员" : "位注册会员");
        footerView.setText(text);
        // The same footer view is set again after each load with its new text.
        adapter.setFooterView(footerView);
    }

    public static class MemberInfoAdapter extends BaseQuickAdapter<MyMembersData.MembersBean, BaseViewHolder> {
        private boolean isSortByTime = false;

        public MemberInfoAdapter(int layoutResId, List<MyMembersData.MembersBean> data) {
            super(layoutResId, data);
        }

        public boolean isSortByTime() {
            return isSortByTime;
        }

        public void setSortByTime(boolean sortByTime) {
            isSortByTime = sortByTime;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMembersData.MembersBean item) {
            NetworkImageView ivHead = helper.getView(R.id.ivMemberHeadIcon);
            ViewUtils.setRoundImageURI(ivHead, item.getAvatarUrl(), R.drawable.def_head_icon_round);
            helper.setText(R.id.tvMemberName, item.getNickName());
            // A vip value above 1 shows the VIP label, and 3 also shows the test label, so vip 3
            // shows both and vip 2 only the first.
            helper.setVisible(R.id.ivVipLabel, item.getVip() > 1);
            helper.setVisible(R.id.labelTestVip, item.getVip() == 3);
            helper.setText(R.id.tvMemberPhoneNO, item.getPhone());
            helper.setText(R.id.tvBalance, StringUtil.getRMBPrice(item.getBalance()));
            // A createTime of 0 shows "--" instead of a formatted date.
            helper.setText(R.id.tvRegistrationTime,
                    "注册时间：" + (item.getCreateTime() == 0 ? "--" : TimeUtil.formatTime("yyyy-MM-dd", item.getCreateTime())));
            // Hides the divider on the last row: with 3 items, positions 0 and 1 show it and
            // position 2 does not.
            helper.setVisible(R.id.viewBotLine, helper.getAdapterPosition() < (getData().size() - 1));


        }
    }

    /**
     * btnFind opens member search; tvSortTypeName opens the sort popup anchored to itself.
     */
    @OnClick({R.id.btnFind, R.id.tvSortTypeName,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFind:
                SearchMemberActivity.start(getActivity());
                break;
            case R.id.tvSortTypeName:
                sortTypeMenu.showPopupWindow(tvSortTypeName);
                break;
        }
    }
}
