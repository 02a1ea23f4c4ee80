/*
 * Shows one distribution member's profile above a list of that member's share records, grouped
 * under pinned date headers. start packs the member id, the org id and a staff type into the
 * intent, and initView reads them back, sets up the list and asks the presenter for the member's
 * info. The list does not load at that point. When getMemberInfoSuc delivers the member, it stores
 * memberInfo, fills the header views, passes orgId to the presenter and only then loads page 1.
 * That order matters because every record row reads memberInfo to show the sharer's name and
 * avatar. The adapter renders type 1 items as date headers and type 2 items as share records.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.briralia.handshop.Config;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.modle.ShareRecordInfo;
import com.briralia.handshop.mvp.contract.DistributionMemberDetailContract;
import com.briralia.handshop.mvp.presenter.DistributionMemberDetailPresenter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

import java.util.Calendar;
import java.util.List;

public class DistributionMemberDetailActivity extends BaseListActivity<ShareRecordInfo, DistributionMemberDetailPresenter> implements DistributionMemberDetailContract.View {
    /**
     * Staff type values carried in EXTRA_TYPE; only TYPE_STAFF makes the team-count row visible.
     */
    public static final int TYPE_STAFF = 1;
    public static final int TYPE_DISTRIBUTION = 2;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvJoinTime)
    TextView tvJoinTime;
    @BindView(R.id.tvJoinDays)
    TextView tvJoinDays;
    @BindView(R.id.tvBrowseNum)
    TextView tvBrowseNum;
    @BindView(R.id.tvVisitorNum)
    TextView tvVisitorNum;
    @BindView(R.id.tvTeamMemberNum)
    TextView tvTeamMemberNum;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.layoutTeamMemberNum)
    View layoutTeamMemberNum;
    @BindView(R.id.tvMobileNum)
    TextView tvMobileNum;
    @BindView(R.id.btnCallPhone)
    YKButton btnCallPhone;
    private DistributionMemberInfo memberInfo;
    /**
     * id selects the member whose info is requested; orgId is handed to the presenter just before
     * the record list loads.
     */
    private long id, orgId;
    private int staffType;

    public static void start(FragmentActivity activity, long id, long orgId, int staffType) {
        ViewUtils.startActivity(new Intent(activity, DistributionMemberDetailActivity.class).putExtra(IntentExtraConstants.EXTRA_ID, id).
                putExtra(IntentExtraConstants.EXTRA_ORGID, orgId).
                putExtra(IntentExtraConstants.EXTRA_TYPE, staffType), activity);
    }

    /**
     * Callers that omit the type get TYPE_STAFF.
     */
    public static void start(FragmentActivity activity, long id, long orgId) {
        start(activity, id, orgId, TYPE_STAFF);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.theme_button_color);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_distribution_member_detail;
    }

    @Override
    protected DistributionMemberDetailPresenter initPresenter() {
        return new DistributionMemberDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra leaves id and orgId at 0 and staffType at TYPE_STAFF.
        id = getIntent().getLongExtra(IntentExtraConstants.EXTRA_ID, 0);
        orgId = getIntent().getLongExtra(IntentExtraConstants.EXTRA_ORGID, 0);
        staffType = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, TYPE_STAFF);
        titleBar.setTitle(getString(R.string.str_person_info)).setBackImageResource(R.drawable.icon_back_white).
                setTitleColor(Color.WHITE).setAppBarElevationEnable(false).setTitleBarColor(getResources().getColor(R.color.theme_button_color));
        // Pull-to-refresh is off; the list is loaded from getMemberInfoSuc instead.
        refreshLayout.setEnableRefresh(false);
        // Builder(1) pins items of type 1, the date header type registered in MAdapter, and clicks
        // on the header's tv view are reported.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1).setClickIds(R.id.tv)
                .disableHeaderClick(false).setHeaderClickListener(new OnHeaderClickAdapter() {
                    // The header click handler only defers to the default; no action is taken.
                    @Override
                    public void onHeaderClick(View view, int section, int position) {
                        super.onHeaderClick(view, section, position);
                    }
                }).create();
        // Only TYPE_STAFF turns the team-count row on; this code never hides it.
        if(staffType==TYPE_STAFF){
            layoutTeamMemberNum.setVisibility(View.VISIBLE);
        }
        recycleView.addItemDecoration(decoration);
        // The presenter fills this same adapter, so it is handed over before any data is
        // requested.
        mPresenter.setAdapter(adapter);
        mPresenter.getMemberInfo(id);
    }

    private void showMemberInfo() {
        // A null member leaves every header view unchanged; a null user info skips only the avatar
        // and nickname.
        if (memberInfo != null) {
            if(memberInfo.getUserInfo()!=null){
                ImageProxy.loadAsCircleCrop(memberInfo.getUserInfo().getHeadimgurl(), imgHead, R.drawable.def_head_icon_round);
                tvNickName.setText(memberInfo.getUserInfo().getNickName());
            }

            tvJoinTime.setText(String.format(getString(R.string.format_join_time), TimeUtil.formatTime("yyyy年MM月dd日", memberInfo.getCreateTime())));
            // last millisecond of the current server day
            Calendar t = Calendar.getInstance();
            t.setTimeInMillis(Config.serverTime());
            t.set(Calendar.HOUR_OF_DAY, 23);
            t.set(Calendar.MINUTE, 59);
            t.set(Calendar.SECOND, 59);
            t.set(Calendar.MILLISECOND, 999);
            // The +1 counts the current day as well, so when daysBetween returns 0 for a member
            // who joined today, 1 is shown; the end time is pushed to 23:59:59.999 of the server
            // day.
            tvJoinDays.setText(String.valueOf(TimeUtil.daysBetween(memberInfo.getCreateTime(), t.getTimeInMillis()) + 1));
            tvBrowseNum.setText(String.valueOf(memberInfo.getViewingCount()));
            tvVisitorNum.setText(String.valueOf(memberInfo.getVisitorsCount()));
            tvTeamMemberNum.setText(String.valueOf(memberInfo.getTeamCount()));
            // The phone row and call button are shown only for a non-empty phone; nothing here
            // hides them again.
            if(!TextUtils.isEmpty(memberInfo.getPhone())){
                tvMobileNum.setText( "联系电话:" + memberInfo.getPhone());
                tvMobileNum.setVisibility(View.VISIBLE);
                btnCallPhone.setVisibility(View.VISIBLE);
                btnCallPhone.setOnClickListener(view -> {
                    // The number is read from memberInfo at click time, not captured when the
                    // listener is set.
                    ViewUtils.callPhoneNO(memberInfo.getPhone(), this);
                });
            }
        }
    }

    @Override
    BaseQuickAdapter<ShareRecordInfo, BaseViewHolder> getAdapter() {
        // Starts with no data; records arrive through the presenter after loadData.
        return new MAdapter(null);
    }

    class MAdapter extends BaseMultiItemQuickAdapter<ShareRecordInfo, BaseViewHolder> {

        public MAdapter(List<ShareRecordInfo> data) {
            super(data);
            // These type numbers must match ShareRecordInfo.getItemType, the pinned decoration's
            // Builder(1) and the FullSpanUtil calls below.
            addItemType(1, R.layout.item_stick_header);
            addItemType(2, R.layout.item_share_history);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Makes type 1 headers span the full width when a grid or staggered layout manager is
            // used.
            FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Same full-span rule applied when a holder is attached, for staggered layouts.
            FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareRecordInfo item) {
            switch (item.getItemType()) {
                // For a header the item view itself is the TextView, and it shows only the
                // record's date.
                case 1:
                    ((TextView) helper.itemView).setText(TimeUtil.formatTime("yyyy-MM-dd", item.getCreateTime()));
                    break;
                case 2:
                    // A record gets a dp_10 bottom margin only when the next item is a header,
                    // which closes off its day group. For example, in [H, R, R, H, R] the record
                    // at 2 gets the margin, while the records at 1 and 4 get 0. The last item also
                    // hides its divider line.
                    boolean showBottomMargin = helper.getLayoutPosition() < getItemCount() - 1 ? (getItem(helper.getLayoutPosition() + 1).getItemType() == 1 ? true : false) : false;
                    ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).bottomMargin = showBottomMargin ? mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10) : 0;
                    // Type 1 is labelled as goods; any other type is labelled as a dynamic.
                    String contentType = mContext.getString(item.getType() == 1 ? R.string.str_type_good : R.string.str_type_dynamic);
                    // memberInfo must be set before record rows are bound; its user info may be null.
                    helper.setText(R.id.tvShareContent, String.format(getString(R.string.format_staff_share_content), memberInfo.getUserInfo() != null ? memberInfo.getUserInfo().getNickName() : "", contentType, item.getName()))
                            .setText(R.id.tvShareTime, TimeUtil.formatTime("HH:mm", item.getCreateTime()))
                            .setVisible(R.id.viewLine, helper.getLayoutPosition() == (getItemCount() - 1) ? false : true);
                    // With no user info, the default round head icon is set so that a recycled row
                    // does not keep an old avatar.
                    if (memberInfo.getUserInfo() != null) {
                        ImageProxy.loadAsCircleCrop(memberInfo.getUserInfo().getHeadimgurl(), helper.getView(R.id.imgHead), R.drawable.def_head_icon_round);
                    } else {
                        helper.setImageResource(R.id.imgHead, R.drawable.def_head_icon_round);
                    }
                    break;
            }
        }

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context the contract asks for.
        return this;
    }

    @Override
    public void getMemberInfoSuc(DistributionMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        showMemberInfo();
        // orgId is set right before the first page loads, so the presenter has it for the request;
        // loadData(1) starts from page 1.
        mPresenter.setOrgId(orgId);
        loadData(1);
    }
}
