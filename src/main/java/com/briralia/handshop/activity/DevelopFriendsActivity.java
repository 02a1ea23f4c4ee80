/*
 * Shows a member's friends in two pager tabs, invited (share) friends and bound friends, above
 * header totals for share count, bind count and accumulated gold. The activity owns
 * pull-to-refresh and the header. Each MFragment owns its own paged list with load-more and
 * fetches pages of 20 from developFriends, using its type, sort field and order. First pages
 * report back to the activity, which fills the header and ends the pull-to-refresh. The segment
 * tabs and the ViewPager select each other, so they stay in step.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MFragmentPagerAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.DevelopFriendsData;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DevelopFriendsActivity extends BasicAct {

    /**
     * These are the values sent as the orderby request field; resortData flips between them.
     */
    public static final int ORDERBY_ASC = 1;
    public static final int ORDERBY_DESC = 2;

    /**
     * These are the values sent as sortType. The same values 1 and 2 also act as each tab's friend
     * type: 1 for the share tab and 2 for the bind tab.
     */
    public static final int SORT_TYPE_TIME = 1;
    public static final int SORT_TYPE_CONTRIBUTION = 2;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvShareFriends)
    TextView tvShareFriends;
    @BindView(R.id.tvBindedFriends)
    TextView tvBindedFriends;
    @BindView(R.id.tvFriendContribution)
    TextView tvFriendContribution;
    @BindView(R.id.sTab)
    SegmentTabLayout sTab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;


    /**
     * Each index matches a pager page and tab position. Every entry is an MFragment, which
     * getCurrentFragment relies on when it casts.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public long memberId;

    @Override
    protected int layoutId() {
        return R.layout.activity_develop_friends;
    }

    @Override
    protected void initView() {
        txtTitle.setText("发展好友");
        // start() stores the member under "id". A launch without it leaves memberId at -1, which
        // is still passed to every request.
        memberId = getIntent().getLongExtra("id", -1L);
        // Paging lives in the fragments, so the activity layout only refreshes. A pull reloads
        // page 1 of the visible tab without the loading dialog.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCurrentFragment().loadData(1, false);
            }
        });
        // Tab taps move the pager and page changes move the tab, so the two stay in step whichever
        // one the user touches.
        sTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        String[] tabTitles = new String[]{
                "分享好友",
                "绑定好友"
        };
        sTab.setTabData(tabTitles);
        // Argument 1 builds the share tab and 2 the bind tab, in the same order as tabTitles.
        fragments.add(MFragment.newInstance(1));
        fragments.add(MFragment.newInstance(2));
        //设置适配器
        MFragmentPagerAdapter adapter = new MFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, tabTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    public MFragment getCurrentFragment() {
        return (MFragment) fragments.get(viewPager.getCurrentItem());
    }


    public void updateView(DevelopFriendsData data) {
        // Null data, as passed on a failed first page, leaves the header totals unchanged but
        // still ends the refresh so the spinner stops.
        if (data != null) {
            tvShareFriends.setText(String.valueOf(data.getStatisticsData().getShareFriend()));
            tvBindedFriends.setText(String.valueOf(data.getStatisticsData().getBindFriend()));
            tvFriendContribution.setText(String.valueOf(data.getStatisticsData().getAccGold()));
        }
        refreshLayout.finishRefresh();
    }

    public static void start(FragmentActivity activity, long memberId) {
        Intent intent = new Intent(activity, DevelopFriendsActivity.class);
        intent.putExtra("id", memberId);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * One tab's list. type comes from the "orderType" argument and fixes which friends are listed.
     * sortType and orderby change as the sort buttons are tapped, starting at time, descending.
     */
    public static class MFragment extends ListViewFragment {
        @BindView(R.id.btnSortByTime)
        TextView btnSortByTime;
        @BindView(R.id.btnSortByContribution)
        TextView btnSortByContribution;

        private int type;
        private int sortType = 1;
        private int orderby = 2;
        DevelopFriendsActivity activity;
        private boolean isShowLoadingDialog = false;

        public static MFragment newInstance(int orderType) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderType", orderType);
            MFragment fragment = new MFragment();
            fragment.setArguments(bundle);
            return fragment;
        }


        @Override
        protected void initView() {
            super.initView();
            // The fragment works only inside DevelopFriendsActivity, because it reads memberId and
            // updates the header through it.
            activity = (DevelopFriendsActivity) getActivity();
            type = getArguments().getInt("orderType");
            // Only the bind tab opens a detail screen; the tapped item is passed along as JSON
            // together with the member id.
            if (type == SORT_TYPE_CONTRIBUTION) {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        DevelopFriendsData.FriendInfo item = (DevelopFriendsData.FriendInfo) adapter.getItem(position);
                        FriendDetailsActivity.start(getActivity(), activity.memberId, JacksonUtil.getJsonData(item));
                    }
                });
            }
            ((FriendInfoAdapter) adapter).setFriendType(type);
            // On the share tab the sort field is fixed. The time button is labelled as invite
            // time, and the contribution button is disabled and half transparent, matching the
            // adapter, which leaves contribution blank on this tab.
            boolean isInvite = type == SORT_TYPE_TIME;
            btnSortByTime.setText(isInvite ? "按邀请时间" : "按绑定时间");
            btnSortByContribution.setEnabled(!isInvite);
            btnSortByContribution.setAlpha(isInvite ? 0.5f : 1);
            // Inside the tab only load-more is used; pull-to-refresh belongs to the activity's
            // layout.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
        }

        @Override
        public void onResume() {
            super.onResume();
            // A tab fetches its first page when it is shown with an empty list. Switching back to
            // a filled tab keeps its rows instead of refetching.
            if (DataUtil.listIsNull(adapter.getData())) {
                loadData(1, false);
            }
        }

        @Override
        protected int layoutId() {
            return R.layout.fragment_develop_friend_list;
        }

        @Override
        public void loadData(int pageIndex) {
            super.loadData(pageIndex);
            // 只有第一页加载的时候显示loading
            isShowLoadingDialog = pageIndex > 1 ? false : isShowLoadingDialog;

            // Page size is fixed at 20 and the request is tied to the fragment lifecycle. Success
            // and failure both reach updateView with the page index; failure passes null data.
            HttpApiService.createLifecycleRequest(HttpApiService.api.developFriends(pageIndex, 20, activity.memberId,
                    orderby, sortType, type), getLifecycle()).subscribe(new RequestObserver<DevelopFriendsData>(getActivity(), isShowLoadingDialog) {
                @Override
                public void onSucceed(DevelopFriendsData data) {
                    MFragment.this.updateView(data, pageIndex);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    MFragment.this.updateView(null, pageIndex);
                }
            });
        }

        public void loadData(int pageIndex, boolean isShowLoadingDialog) {
            // Re-marks the selected sort button before each requested load, so the buttons follow
            // sortType after a resort.
            updateSelectState(sortType);
            this.isShowLoadingDialog = isShowLoadingDialog;
            loadData(pageIndex);
        }

        /**
         * 修改排序tab选中状态
         */
        private void updateSelectState(int sortTypeToSelect) {
            boolean isTimeSort = sortTypeToSelect == SORT_TYPE_TIME;
            btnSortByTime.setSelected(isTimeSort);
            btnSortByContribution.setSelected(!isTimeSort);
        }

        /**
         * Tapping the active sort field flips the order, and tapping the other field switches to
         * it in descending order. For example, from time/desc: time gives time/asc, time again
         * gives time/desc, then contribution gives contribution/desc. The list then reloads from
         * page 1 with the loading dialog.
         */
        public void resortData(int sortType) {
            if (this.sortType == sortType) {
                orderby = orderby == ORDERBY_DESC ? ORDERBY_ASC : ORDERBY_DESC;
            } else {
                this.orderby = ORDERBY_DESC;
                this.sortType = sortType;
            }
            loadData(1, true);
        }

        private void updateView(DevelopFriendsData data, int pageIndex) {
            RefreshState state = refreshLayout.getState();
            // Header totals are refreshed only by the first page of the visible tab; a first page
            // of a tab that is no longer visible still stops the refresh spinner. Forcing
            // Refreshing makes refreshing() see that first page as a refresh rather than the state
            // of this layout, where refresh is disabled.
            if (pageIndex == 1) {
                if (activity.getCurrentFragment() == this) {
                    activity.updateView(data);
                } else {
                    activity.refreshLayout.finishRefresh();
                }
                state = RefreshState.Refreshing;
            }
            // Null data means the request failed, so the list is marked as failed instead of being
            // given rows.
            if (data != null) {
                refreshing(data.getFriends(), state);
            } else {
                refreshingFail();
            }
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // initView casts the adapter to FriendInfoAdapter, so this must keep returning that
            // type.
            return new FriendInfoAdapter(R.layout.item_develop_friend, null);
        }

        @Override
        protected View getEmptyView() {
            // The message checks type first, then sortType. Type 1 gives the no-share-friends
            // text; otherwise sortType 2 gives the no-contributing-friends text, and anything else
            // gives the no-bound-friends text.
            return ViewUtils.getDefaultView(R.drawable.empty_member, type == SORT_TYPE_TIME ? "暂无分享好友" : sortType == SORT_TYPE_CONTRIBUTION ? "暂无贡献好友" : "暂无绑定好友", Gravity.CENTER, 0);
        }

        @OnClick({R.id.btnSortByTime, R.id.btnSortByContribution})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btnSortByTime:
                    resortData(SORT_TYPE_TIME);
                    break;
                case R.id.btnSortByContribution:
                    resortData(SORT_TYPE_CONTRIBUTION);
                    break;
            }
        }

    }

    /**
     * Renders one friend row. The fragment must set friendType to choose between invite and bind
     * wording.
     */
    public static class FriendInfoAdapter extends BaseQuickAdapter<DevelopFriendsData.FriendInfo, BaseViewHolder> {

        private int friendType;

        public FriendInfoAdapter(int layoutResId, List<DevelopFriendsData.FriendInfo> data) {
            super(layoutResId, data);
        }

        public int getFriendType() {
            return friendType;
        }

        public void setFriendType(int friendType) {
            this.friendType = friendType;
        }

        @Override
        protected void convert(BaseViewHolder helper, DevelopFriendsData.FriendInfo item) {
            boolean isInvite = friendType == SORT_TYPE_TIME;
            ViewUtils.setWXHeadIcon((ImageView) helper.getView(R.id.ivHeadIcon), item.getHeadIcon());
            // Share rows label the date as invite time and leave contribution empty; bind rows
            // show bind time and gold earned. The divider shows on all rows but the last: with 3
            // rows, positions 0 and 1 show it and position 2 hides it.
            helper.setText(R.id.tvBindTime, (isInvite ? "邀请时间：" : "绑定时间：") + TimeUtil.formatTime("yyyy-MM-dd", Long.valueOf(item.getBindDateTime())))
                    .setText(R.id.tvContribution, isInvite ? "" : "贡献：" + item.getGold() + "金币")
                    .setText(R.id.tvName, StringUtil.getWXNickName(item.getNickName()))
                    .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1);

        }
    }


    /**
     * Builds the explainer dialog from its own layout. It fills three text views with HTML, for
     * share friends, bound friends and friend contribution, each with a heading in one color and
     * its definition in another.
     */
    private void showDevelopFriendDescDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_develop_friends_desc, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        ViewUtils.setHtmlText(tv1, new StringBuffer()
                .append("<font color='#222222'>分享好友：</font>")
                .append("<font color='#888888'>分享后打开过分享链接但尚未产生绑定关系的好友，这些好友在购买商品完成订单或成为超级会员后将变为绑定好友。同时也有可能被其他用户抢绑。</font>")
                .toString()
        );
        ViewUtils.setHtmlText(tv2, new StringBuffer()
                .append("<font color='#222222'>绑定好友：</font>")
                .append("<font color='#888888'>已绑定关系的下级好友，这些好友在你会员有效期内不会被抢绑。</font>")
                .toString()
        );
        ViewUtils.setHtmlText(tv3, new StringBuffer()
                .append("<font color='#222222'>好友贡献：</font>")
                .append("<font color='#888888'>已绑定关系的下级好友累计贡献的金币数量。</font>")
                .toString()
        );
        SimpleDialog.buidDialog(view).showDialog(this);
    }

    @OnClick(R.id.btnDevelopFriendTips)
    public void onViewClicked() {
        showDevelopFriendDescDialog();
    }
}
