/*
 * Shows visitor statistics for a chosen date range, split into five sections: visit source, phone
 * info, member level, consumption and gender. A date chip or a pull-to-refresh runs loadData,
 * which fetches one VisitorSourceData and passes it, or null on error, to updateView. updateView
 * fills the four counters and rebuilds each section's list with its own adapter. Tapping a row
 * with visitors builds a VisitorFilterData from the section title, the row's type code and the
 * current date type, then hands it to the host activity's visitor list tab. Tapping an empty row's
 * prompt shows a poster dialog that can open a video.
 */
package com.briralia.handshop.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.VideoActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.VisitorInfo;
import com.briralia.handshop.modle.Res.VisitorSourceData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.VideoInfo;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.PileLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @ClassName VisitorSourceFragment
 * @Description 访客来源分布
 */
public class VisitorSourceFragment extends BaseFragment {

    @BindView(R.id.tvVisitorCount)
    TextView tvVisitorCount;
    @BindView(R.id.tvPushVisitorCount)
    TextView tvPushVisitorCount;
    @BindView(R.id.tvOrdinaryMemberCount)
    TextView tvOrdinaryMemberCount;
    @BindView(R.id.tvSVIPcount)
    TextView tvSVIPcount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvDate)
    RecyclerView rvDate;

    /**
     * The five included section layouts, in on-screen order; each has a tvTitle and a recyclerView
     * that updateItemsLayout fills.
     */
    @BindView(R.id.layoutItems1)
    View itemsLayout1;
    @BindView(R.id.layoutItems2)
    View itemsLayout2;
    @BindView(R.id.layoutItems3)
    View itemsLayout3;
    @BindView(R.id.layoutItems4)
    View itemsLayout4;
    @BindView(R.id.layoutItems5)
    View itemsLayout5;

    /**
     * Set in initView by casting getActivity(), so this fragment only works when hosted by
     * VisitorManagementActivity.
     */
    VisitorManagementActivity activity;
    DateSelectAdapter dateSelectAdapter;

    /**
     * The five titles are shown as section headers and are also the case labels in showNextTab, so
     * changing one changes which filter field a tap sets.
     */
    final String visitSource = "访问来源分布";
    final String phoneTypes = "用户信息";
    final String memberTypes = "会员等级";
    final String consumptionTypes = "消费行为";
    final String genderTypes = "用户性别";


    public static VisitorSourceFragment newInstance() {
        VisitorSourceFragment fragment = new VisitorSourceFragment();
        return fragment;
    }

    /**
     * Builds the four date chips; the int is the date type sent to the statistics request and
     * placed in the filter as dateRange.
     */
    public static List<SortItem> createDateSelectItems() {
        List<SortItem> list = new ArrayList<SortItem>();
        list.add(new SortItem("昨天", 1));
        list.add(new SortItem("近7天", 2));
        list.add(new SortItem("近30天", 3));
        list.add(new SortItem("全部时间", 0));
        // Index 1 is the chip with type 2, so the first request and any filter built before a tap
        // use that range.
        list.get(1).setSelect(true);
        return list;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_visitor_source;
    }


    @Override
    protected void initView() {
        activity = (VisitorManagementActivity) getActivity();
        // Load-more is off because one response fills the whole page; content input is disabled
        // while a refresh is running.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        rvDate.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvDate.addItemDecoration(new MGridDividerItemDecoration((DesityUtil.getDpValue(6.0F)), 0));
        dateSelectAdapter = new DateSelectAdapter(R.layout.item_date, createDateSelectItems());
        // Picking a chip only starts the refresh animation; the refresh listener then calls
        // loadData, which reads the newly selected chip.
        dateSelectAdapter.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem item) {
                refreshLayout.autoRefresh();
            }
        });
        rvDate.setAdapter(dateSelectAdapter);
        // Paints the sections from a default VisitorSourceData before any request, and ends the
        // refresh as failed.
        updateView(null);
    }

    private void loadData() {
        // The request is bound to the fragment lifecycle, and the date type is read when the call
        // is made, not when the chip was tapped.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getVisitorStatisticsData(dateSelectAdapter.getCurrentSelectItem().getType()), getLifecycle())
                .subscribe(new RequestObserver<VisitorSourceData>(getContext(), false) {
                    @Override
                    public void onSucceed(VisitorSourceData data) {
                        updateView(data);
                    }

                    @Override
                    public void onError(int code, String error) {
                        updateView(null);
                    }
                });
    }

    /**
     * Null means a failed or not yet loaded request; the refresh is marked failed, but every
     * section is still redrawn from an empty data object so stale numbers are cleared.
     */
    private void updateView(VisitorSourceData data) {
        refreshLayout.finishRefresh(data != null);
        // Replacing null with a new object lets every getter below run without null checks.
        if (data == null) data = new VisitorSourceData();
        tvVisitorCount.setText("" + data.getVisitors());
        tvPushVisitorCount.setText("" + data.getPushVisitors());
        tvOrdinaryMemberCount.setText("" + data.getMember());
        tvSVIPcount.setText("" + data.getSuperMembers());

        // Visit source rows use the long constructor, so they get a tips button and an empty-state
        // layout; a row with a poster URL also offers the promotion prompt, and an empty video URL
        // means confirming the poster opens nothing.
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem("朋友圈海报", data.getQrCodeUrls(), data.getQrCode(), 1,
                true, true, "通过小程序识别码（线上扫码、线下扫码）来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/pyqhb.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/pyqhb.mp4"));

        items.add(new MenuItem("朋友圈广告", data.getCircleFriendsAdvertising(), data.getCircleFriends(), 13,
                true, true, "通过付费的朋友圈广告/详情页广告、公众号文章广告、小程序广告组件等来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/pyqgg.jpg",
                ""));

        items.add(new MenuItem("微信好友分享", data.getFriendShareUrls(), data.getFriendShare(), 2,
                true, true, "通过单人聊天会话、聊天记录中的小程序消息卡片来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/wxhyfx.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/wxhyqfx.mp4"));

        items.add(new MenuItem("微信群分享", data.getGroupShareUrls(), data.getGroupShare(), 3,
                true, true, "通过群聊会话中的小程序消息卡片来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/wxqfz.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/wxhyqfx.mp4"));

        items.add(new MenuItem("收款码买单支付", data.getPayUrls(), data.getPay(), 4,
                true, true, "通过微信支付完成页、二维码收款页面来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/slmzf.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/skmmd.mp4"));

        items.add(new MenuItem("附近的小程序", data.getWxFreeUrls(), data.getWxFree(), 6,
                true, true, "通过附近小程序列表来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/fjdxcx.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/fjxcx.mp4"));

        items.add(new MenuItem("微信搜索", data.getWeChatSearch(), data.getWeChat(), 14,
                true, true, "通过顶部搜索框的搜索结果页、添加好友搜索框的搜索结果页、搜一搜等来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/wxss.jpg",
                ""));

        items.add(new MenuItem("微信公众号", data.getWeChatOfficialAccount(), data.getWeChatOfficial(), 15,
                true, true, "通过公众号自定义菜单、公众号文章、公众号会话下发的小程序消息卡片等来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/gzh.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/gzhhk.mp4"));

        items.add(new MenuItem("小程序互跳", data.getSmallProgramsJumpEach(), data.getSmallPrograms(), 16,
                true, true, "通过小程序打开小程序、从另一个小程序返回来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/ht.jpg",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/video/ht.mp4"));
        items.add(new MenuItem("模板消息推送", data.getTemplateMsgUrls(), data.getTemplateMsg(), 5,
                true, true, "通过小程序模板消息、公众号模板消息来访的客户",
                "http://kotdev.oss-cn-shenzhen.aliyuncs.com/minjie/mbxx.jpg",
                ""));

        // The last three source rows have no poster, so their empty state shows plain text and has
        // no arrow or tap action.
        items.add(new MenuItem("发现栏-小程序", data.getTaskRecentlyUseUrls(), data.getTaskRecentlyUse(), 7,
                true, true, "通过发现栏小程序主入口、我的小程序列表来访的客户"));

        items.add(new MenuItem("聊天主界面下拉", data.getTaskMyXcxUrls(), data.getTaskMyXcx(), 8,
                true, true, "通过微信聊天主界面下拉的列表来访的客户"));

        items.add(new MenuItem("其他", data.getOtherUrls(), data.getOther(), 9,
                true, true, "包含通过微信钱包，我的卡包/卡券等来访的客户"));

        // The section is hidden only when the list is empty; the sort and fill run only when it is
        // visible.
        ViewUtils.setVisible(itemsLayout1, !DataUtil.listIsNull(items));
        if (ViewUtils.isVisible(itemsLayout1)) {
            // Sorts by amount, highest first, using MenuItem.compareTo; the sort is stable, so
            // rows with equal counts keep the order they were added in.
            Collections.sort(items);
            updateItemsLayout(itemsLayout1, visitSource, items);
        }

        // The other four sections use the short constructor, so their rows never show an
        // empty-state layout or tips button and are always tappable, even at zero.
        items = new ArrayList<>();
        items.add(new MenuItem("有电话号", data.getHasPhoneUrls(), data.getHasPhone(), 1));
        items.add(new MenuItem("无电话号", data.getNoPhoneUrls(), data.getNoPhone(), 2));
        updateItemsLayout(itemsLayout2, phoneTypes, items);

        items = new ArrayList<>();
        items.add(new MenuItem("非会员", data.getNoMemberUrls(), data.getNoMember(), 1));
        items.add(new MenuItem("普通会员", data.getMemberUrls(), data.getMember(), 2));
        items.add(new MenuItem("超级会员", data.getSuperMembersUrls(), data.getSuperMembers(), 3));
        updateItemsLayout(itemsLayout3, memberTypes, items);

        items = new ArrayList<>();
        items.add(new MenuItem("无消费", data.getNoConsumeUrls(), data.getNoConsume(), 1));
        items.add(new MenuItem("加入购物车", data.getAdShopCarUrls(), data.getAdShopCar(), 2));
        items.add(new MenuItem("领取优惠券", data.getAdCouponsUrls(), data.getAdCoupons(), 3));
        items.add(new MenuItem("一次消费", data.getOneConsumeUrls(), data.getOneConsume(), 4));
        items.add(new MenuItem("多次消费", data.getManyConsumeUrls(), data.getManyConsume(), 5));
        updateItemsLayout(itemsLayout4, consumptionTypes, items);

        items = new ArrayList<>();
        items.add(new MenuItem("男性", data.getSexManUrls(), data.getSexMan(), 1));
        items.add(new MenuItem("女性", data.getSexWomanUrls(), data.getSexWoman(), 2));
        items.add(new MenuItem("其他", data.getSexOtherUrls(), data.getSexOther(), 3));
        updateItemsLayout(itemsLayout5, genderTypes, items);
    }

    /**
     * Inflates the poster view, loads the image into it, and shows it in a dialog that is disposed
     * with the lifecycle.
     */
    private void showPromotionPosterDialog(MenuItem menuItem) {
        final View posterView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_promotion_poster, null);
        ImageView ivPoster = posterView.findViewById(R.id.ivPoster);
        ImageProxy.load(menuItem.posterImageUrl, ivPoster, R.drawable.loading_white_bg, 6.0F);
        SimpleDialog.buidDialog(posterView).showDialog(getActivity())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean isConfirm) {
                        // Only a confirmed dialog on an item with a video URL starts
                        // VideoActivity; cancel or a missing video does nothing.
                        if (isConfirm && !TextUtils.isEmpty(menuItem.videoUrl)) {
                            VideoInfo videoInfo = new VideoInfo();
                            videoInfo.setVideoName("");
                            videoInfo.setVideoUrl(menuItem.videoUrl);
                            VideoActivity.start(getActivity(), videoInfo);
                        }
                    }
                });
    }

    /**
     * A new LinearLayoutManager and adapter are set on every call, so each refresh fully replaces
     * the section's rows and their click handling.
     */
    private void updateItemsLayout(View layout, String title, List<MenuItem> data) {
        TextView tvTitle = layout.findViewById(R.id.tvTitle);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        VisitorSourceAdapter adapter = new VisitorSourceAdapter(R.layout.item_visitor_source, data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem) adapter.getItem(position);
                switch (view.getId()) {
                    // The info icon shows the row's name and description in a one-button centred
                    // dialog.
                    case R.id.ivTips:
                        SimpleDialog.buildConfirmDialog(item.name, item.tipsDesc,
                                "我知道了", null, activity, null)
                                .setCenterGravity().show(activity);
                        break;
                    // The empty-state area is only visible for items with haveNoContentLayout and
                    // no visitors; it reacts only if a poster exists.
                    case R.id.layoutEmptyData:
                        if (!TextUtils.isEmpty(item.posterImageUrl)) {
                            showPromotionPosterDialog(item);
                        }
                        break;
                    case R.id.contentView:
                        // Rows without an empty-state layout always navigate; rows with one
                        // navigate only when amount is above zero, e.g. a source with 0 visitors
                        // stays on this page.
                        if (!item.haveNoContentLayout || item.amount > 0) {
                            showNextTab(title, item, dateSelectAdapter.getCurrentSelectItem().getType());
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        tvTitle.setText(title);
    }

    /**
     * The title picks which one filter field gets the row's type; a title matching no case still
     * sends a filter with only the date range set.
     */
    private void showNextTab(String title, MenuItem item, int dateRange) {
        VisitorFilterData filterData = new VisitorFilterData();
        filterData.setDateRange(dateRange);
        switch (title) {
            case visitSource:
                filterData.setUserSouce(item.type);
                break;
            case phoneTypes:
                filterData.setUserPhone(item.type);
                break;
            case memberTypes:
                filterData.setMemberLevel(item.type);
                break;
            case consumptionTypes:
                filterData.setConsumerLevel(item.type);
                break;
            case genderTypes:
                filterData.setGender(item.type);
                break;
        }
        // Navigation is delegated to the host activity, which receives the filled filter.
        activity.turnToVisitorListTab(filterData);
    }

    /**
     * Binds MenuItem rows; clicks on ivTips, contentView and layoutEmptyData are reported back to
     * the listener set in updateItemsLayout.
     */
    static class VisitorSourceAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
        public VisitorSourceAdapter(int layoutResId, List<MenuItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            // The empty state replaces the count only for items built with haveNoContentLayout;
            // other sections show "0人" instead.
            boolean isShowEmpty = item.haveNoContentLayout && item.amount <= 0;
            // The bottom divider is hidden on the last row: with 3 rows, positions 0 and 1 show it
            // and 2 does not; the arrow appears only when the empty prompt can open a poster.
            helper.setText(R.id.tvName, item.name)
                    .setVisible(R.id.tvVisitorCount, !isShowEmpty)
                    .setText(R.id.tvVisitorCount, item.amount + "人")
                    .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < (getData().size() - 1))
                    .setVisible(R.id.ivTips, item.isShowTipsBtn)
                    .addOnClickListener(R.id.ivTips)
                    .addOnClickListener(R.id.contentView)
                    .setVisible(R.id.layoutEmptyData, isShowEmpty)
                    .setText(R.id.tvNoContentTips, getEmptyText(item))
                    .setVisible(R.id.ivRight, isShowEmpty && !TextUtils.isEmpty(item.posterImageUrl))
                    .addOnClickListener(R.id.layoutEmptyData);
            // At most three avatar URLs from the item are passed to the pile view.
            PileLayout pileLayout = helper.getView(R.id.pileLayout);
            pileLayout.setNewData(VisitorInfo.getValidIconUrls(item.imageUrls, 3));
        }

        /**
         * Adds the " 去推广" suffix only when a poster exists, so the span below never runs on the
         * shorter string.
         */
        private SpannableString getEmptyText(MenuItem item) {
            String data = new StringBuffer()
                    .append("暂无访客")
                    .append(TextUtils.isEmpty(item.posterImageUrl) ? "" : " 去推广").toString();
            SpannableString content = new SpannableString(data);

            // The prefix has 4 characters and index 4 is the space, so the colour span starts at 5
            // and covers the 3 characters of the action text.
            if (!TextUtils.isEmpty(item.posterImageUrl)) {
                content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme_button_color)),
                        5, data.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return content;
        }
    }

    /**
     * One row of a section: display name, avatar URLs, visitor count, and a type code that
     * showNextTab copies into the filter.
     */
    static class MenuItem implements Comparable<MenuItem> {
        public boolean haveTips;
        public String name;
        public List<String> imageUrls;
        public int amount;//人数
        /**
         * Type code for the filter; source rows use the codes that getVisitSource maps back to
         * labels.
         */
        public int type;
        private boolean isShowTipsBtn;
        public String tipsDesc;
        public boolean haveNoContentLayout; //是否有无访客的内容布局
        public String posterImageUrl;
        public String videoUrl;

        /**
         * Leaves haveNoContentLayout and isShowTipsBtn false and the poster and video null, so
         * rows built this way show only name, count and avatars.
         */
        public MenuItem(String name, List<String> imageUrls, int amount, int type) {
            this.name = name;
            this.imageUrls = imageUrls;
            this.amount = amount;
            this.type = type;
        }

        public MenuItem(String name, List<String> imageUrls, int amount, int type, boolean haveNoContentLayout,
                        boolean isShowTipsBtn, String tipsDesc, String posterImageUrl, String videoUrl) {
            // Delegates the shared fields to the seven-argument constructor, then adds the poster
            // and video used by the empty-state prompt.
            this(name, imageUrls, amount, type, haveNoContentLayout, isShowTipsBtn, tipsDesc);
            this.posterImageUrl = posterImageUrl;
            this.videoUrl = videoUrl;
        }

        public MenuItem(String name, List<String> imageUrls, int amount, int type, boolean haveNoContentLayout,
                        boolean isShowTipsBtn, String tipsDesc) {
            this.name = name;
            this.imageUrls = imageUrls;
            this.amount = amount;
            this.type = type;
            this.isShowTipsBtn = isShowTipsBtn;
            this.tipsDesc = tipsDesc;
            this.haveNoContentLayout = haveNoContentLayout;
        }

        /**
         * Orders by descending amount: an item with 10 sorts before one with 3, and equal amounts
         * compare as 0.
         */
        @Override
        public int compareTo(MenuItem o) {
            if (o.amount > this.amount) return 1;
            if (o.amount == this.amount) return 0;
            return -1;
        }
    }

    /**
     * Date chip adapter; selection state and getCurrentSelectItem come from SingleSelectAdapter.
     */
    static class DateSelectAdapter extends SingleSelectAdapter<SortItem> {
        public DateSelectAdapter(int layoutResId, List<SortItem> list) {
            super(layoutResId, list);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SortItem item) {
            // The selected flag drives the chip's selected-state styling.
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.setText(R.id.tvName, item.getTypeName());
        }
    }


    /**
     * Maps a visit source type code back to a label; the codes match the ones given to the source
     * rows in updateView.
     */
    public static String getVisitSource(int type) {
        switch (type) {
            case 1:
                return "朋友圈海报";
            case 13:
                return "朋友圈广告";
            case 2:
                return "微信好友分享";
            case 3:
                return "微信群分享";
            case 4:
                return "买单支付";
            case 5:
                return "模板消息推送";
            case 6:
                return "附近的小程序";
            case 7:
                return "发现栏-小程序";
            case 8:
                return "聊天主界面下拉";
            case 9:
                return "其他";
            case 14:
                return "微信搜索";
            case 15:
                return "微信公众号";
            case 16:
                return "小程序互跳";
        }
        // Any code not listed yields an empty string rather than null.
        return "";
    }
}
