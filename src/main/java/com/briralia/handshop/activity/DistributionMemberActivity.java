/*
 * Shows the team members of the signed-in user's organisation as one unpaged list and opens a
 * member's detail on tap. The screen adapts to AccountHelper.isStaffClient(). Staff see a total
 * count in the header and no per-row count, while others see each member's team count. The mode
 * value, 2 for staff and 1 otherwise, goes to both the add-member and detail screens. loadData
 * fetches everything in one request, so load-more is turned off.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

/**
 * 分销成员
 */
public class DistributionMemberActivity extends BaseListActivity {
    @BindView(R.id.tvTeamMemberNum)
    TextView tvTeamMemberNum;

    public static void start(FragmentActivity activity) {
        ViewUtils.startActivity(new Intent(activity, DistributionMemberActivity.class), activity);
    }

    @OnClick(R.id.btnAddMember)
    public void onClick(View v) {
        StaffAndDistributionCodeActivity.start(this,AccountHelper.isStaffClient()?2:1);
    }


    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.str_team_member));
        if(AccountHelper.isStaffClient()){
            // The header count is only shown, and later filled in, for staff clients.
            tvTeamMemberNum.setVisibility(View.VISIBLE);
        }
        // The request returns the whole list at once, so there is no further page to load.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DistributionMemberInfo item = (DistributionMemberInfo) adapter.getItem(position);
            DistributionMemberDetailActivity.start(this, item.getId(), item.getOrgId() ,AccountHelper.isStaffClient()?2:1);
        });
        // The first load is requested through autoRefresh, after the item listener is attached.
        autoRefresh();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_distribution_member;
    }

    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);
        // The list is keyed only by the current user's org id; pageIndex goes to the base class
        // but not to the API.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getTeamMemberList(AccountHelper.getUser().getOrgId()), getLifecycle()).subscribe(new BaseObserver<Data<List<DistributionMemberInfo>>>() {
            @Override
            protected void fire(Data<List<DistributionMemberInfo>> data) throws Exception {
                refreshing(data.getData());
                if (AccountHelper.isStaffClient()) {
                    // The count is the size of the returned list; for example, 7 members fill the
                    // format string with "7".
                    tvTeamMemberNum.setText(String.format(getString(R.string.format_team_member_count2), String.valueOf(data.getData().size())));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                refreshingFail();
            }
        });
    }

    @Override
    BaseQuickAdapter getAdapter() {
        return new MAdapter(null);
    }

    class MAdapter extends BaseQuickAdapter<DistributionMemberInfo, BaseViewHolder> {
        public MAdapter(List<DistributionMemberInfo> data) {
            super(R.layout.item_distribution_member, data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
            // The count is hidden once, when a holder is created. convert never changes
            // visibility, so recycled staff rows stay hidden while their text is still set.
            if (AccountHelper.isStaffClient()) {
                helper.setVisible(R.id.tvTeamMemberNum, false);
            }
            return helper;
        }

        @Override
        protected void convert(BaseViewHolder helper, DistributionMemberInfo item) {
            // Avatar and nickname are written only when userInfo is present; the team count is set
            // either way.
            if (item.getUserInfo() != null) {
                ImageProxy.loadAsCircleCrop(item.getUserInfo().getHeadimgurl(), ((ImageView) helper.getView(R.id.imgHead)), R.drawable.def_head_icon_round);
                helper.setText(R.id.tvNickName, item.getUserInfo().getNickName());
            }
            helper.setText(R.id.tvTeamMemberNum, String.format(mContext.getString(R.string.format_team_member_count), String.valueOf(item.getTeamCount())));
        }
    }
}
