/*
 * Shows a member-center summary for the signed-in user's organization and lets the user choose a
 * date range for it. initView builds the range list, selects the current-month entry and starts a
 * pull-to-refresh. The refresh listener asks the presenter to load data for currentSelectDate.
 * Picking another range replaces currentSelectDate and refreshes again, and updateView fills in
 * the figures and ends the refresh. onResume separately queries a count that decides whether the
 * new-item label is shown, and the exchange-cash click clears that count, while initVideoCourse
 * fetches course info whose parsed buttonName and status decide whether the guide-video button
 * appears.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.GoldCoinsTransactionActivity;
import com.briralia.handshop.activity.MembershipCardSettingActivity;
import com.briralia.handshop.activity.MyMembersActivity;
import com.briralia.handshop.activity.VideoActivity;
import com.briralia.handshop.activity.VipMemberSettingActivity;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.contract.MemberCenterContract;
import com.briralia.handshop.mvp.presenter.MemberCenterPresenter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberCenterFragment extends BaseFragment<MemberCenterPresenter> implements MemberCenterContract.View<MemberCenterData> {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tvRegisteredMemberCount)
    TextView tvRegisteredMemberCount;
    @BindView(R.id.tvAccumulativeRecharge)
    TextView tvAccumulativeRecharge;
    @BindView(R.id.tvAccumulativeReturn)
    TextView tvAccumulativeReturn;
    @BindView(R.id.dropViewdateSelect)
    DropDownListView<SortItem> dropViewdateSelect;
    @BindView(R.id.tvVipMemberCount)
    TextView tvVipMemberCount;
    @BindView(R.id.tvAccumulativeInviteMember)
    TextView tvAccumulativeInviteMember;
    @BindView(R.id.tvAccumulativeReturnGoldCoins)
    TextView tvAccumulativeReturnGoldCoins;
    @BindView(R.id.btnGuideVideo)
    TextView btnGuideVideo;

    @BindView(R.id.viewLabelNew)
    View viewLabelNew;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Range the refresh listener passes to the presenter. initView sets it to the list's index-5
     * entry before the first refresh, and each drop-down selection replaces it after that.
     */
    private SortItem currentSelectDate;
    /**
     * These two fields are filled by the parser in initVideoCourse and read in the same request's
     * onSucceed, so they hold meaningful values only after that request parses successfully.
     */
    String videoCourseName;
    int status;

    public static MemberCenterFragment newInstance() {
        MemberCenterFragment fragmen = new MemberCenterFragment();
        return fragmen;
    }

    @Override
    protected void initView() {
        txtTitle.setText("会员中心");
        ViewUtils.setGone(viewLabelNew);
        // Selecting a range stores it and then calls autoRefresh, which runs the refresh listener
        // below, so each load uses the most recently selected range.
        dropViewdateSelect.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem selectedItem) {
                currentSelectDate = (SortItem) selectedItem;
                refreshLayout.autoRefresh();
            }
        });
        List<SortItem> datas = createDateSelectItems();
        // Index 5 is the entry running from midnight on the first day of the current month to
        // 23:59:00 today, as built in createDateSelectItems. It is marked selected so the
        // drop-down shows it as the default.
        currentSelectDate = datas.get(5);
        currentSelectDate.setSelect(true);
        dropViewdateSelect.addData(datas);

        // Content is blocked while a load runs, and load-more is off because the summary is a
        // single result, not a paged list.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // The organization id is read from AccountHelper on every refresh. For the index-0 entry,
        // both start and end are null and are passed through as null.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPresenter.loadData(currentSelectDate.getStartTime(), currentSelectDate.getEndTime(), AccountHelper.getUser().getOrgId());

        });
        // Must come after currentSelectDate is assigned, because the refresh listener dereferences
        // it.
        refreshLayout.autoRefresh();
        initVideoCourse();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on each resume. Errors are ignored and leave the label's visibility as it
        // was.
        mPresenter.getNewGoldCoinsTransactionAmount().subscribe(new RequestObserver<JsonNode>(getContext(), false, false) {
            @Override
            public void onSucceed(JsonNode response) {
                // The response text is parsed as an integer, so a count of 3 shows the label and 0
                // hides it.
                if (!TextUtils.isEmpty(response.toString())) {
                    ViewUtils.setVisible(viewLabelNew, Integer.valueOf(response.toString()) > 0);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    public void updateView(MemberCenterData data) {
        // A null result resets every figure to zero through setDefaultData.
        if (data != null) {
            tvRegisteredMemberCount.setText(data.getRegistCount() + "");
            // Transaction type 1 fills the recharge total and type 2 fills the return total, and
            // any other type is skipped. A type absent from the list leaves its label showing the
            // previous value. The amount string is parsed as an Integer before
            // StringUtil.getPriceRMB formats it.
            for (MemberCenterData.AmountCountBean amountCount : data.getAmountCount()) {
                switch (amountCount.getTransactionType()) {
                    case 1:
                        tvAccumulativeRecharge.setText(StringUtil.getPriceRMB(Integer.valueOf(amountCount.getAmount())));
                        break;
                    case 2:
                        tvAccumulativeReturn.setText(StringUtil.getPriceRMB(Integer.valueOf(amountCount.getAmount())));
                        break;
                }
            }
            tvVipMemberCount.setText(data.getSuperMemberCount() + "");
            tvAccumulativeInviteMember.setText(data.getShareBindCount() + "");
            tvAccumulativeReturnGoldCoins.setText(data.getGetGoldSum() + "");
        } else {
            setDefaultData();
        }
        // Reached on both branches, so the refresh indicator always stops and content is
        // re-enabled.
        refreshLayout.finishRefresh();
    }

    @Override
    public void setDefaultData() {
        tvRegisteredMemberCount.setText("0");
        tvAccumulativeRecharge.setText("0.00");
        tvAccumulativeReturn.setText("0.00");
        tvVipMemberCount.setText("0");
        tvAccumulativeInviteMember.setText("0");
        tvAccumulativeReturnGoldCoins.setText("0");
    }

    /**
     * Builds the drop-down entries in a fixed order. Index 0 has null bounds, indexes 1 to 5 are
     * ranges anchored to today, and every later entry covers one whole past month, newest first.
     */
    public static List<SortItem> createDateSelectItems() {
        List<SortItem> datas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        // This is midnight at the start of today. The same calendar is then moved to 23:59:00
        // today, the end bound shared by indexes 1, 3, 4 and 5.
        long today = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        long tomorrowEnd = calendar.getTimeInMillis();
        datas.add(new SortItem("全部时间", null, null));
        datas.add(new SortItem("今天", today, tomorrowEnd));
        datas.add(new SortItem("昨天", TimeUtil.getBeforeDate(today, 1), today));
        // 6 and 29 are passed for seven and thirty days because the end bound already counts today
        // as one of the days.
        datas.add(new SortItem("近7天", TimeUtil.getBeforeDate(tomorrowEnd, 6), tomorrowEnd));
        datas.add(new SortItem("近30天", TimeUtil.getBeforeDate(tomorrowEnd, 29), tomorrowEnd));
        // The calendar still holds today at 23:59, so resetting the day of month and the time
        // yields midnight on the first of the current month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        datas.add(new SortItem("本月", calendar.getTimeInMillis(), tomorrowEnd));
        // Fixed lower limit for the per-month entries. Its year and month are kept so the loop can
        // stop at that month.
        long baseTime = TimeUtil.getLongTime("201807010000", "yyyyMMddHHmm");
        calendar.setTimeInMillis(baseTime);
        int baseTimeYear = calendar.get(Calendar.YEAR);
        int baseTimeMonth = calendar.get(Calendar.MONTH);

        // one entry per past month, back to the base month
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Starts from midnight on the first of the current month, which becomes the end bound of
        // the first monthly entry.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long endTime = calendar.getTimeInMillis();
        // Each pass takes the start from TimeUtil.getLastMonth, labels the entry with that start's
        // year and month, and uses the previous start as its end. Consecutive monthly ranges
        // therefore share a boundary with no gap. The loop ends once a start lands in the base
        // year and month, or once the calendar is no longer after baseTime.
        while (calendar.getTimeInMillis() > baseTime) {
            long startTime = TimeUtil.getLastMonth(calendar.getTimeInMillis());

            datas.add(new SortItem(TimeUtil.formatTime("yyyy年M月", startTime), startTime, endTime));
            endTime = startTime;
            calendar.setTimeInMillis(startTime);
            if (baseTimeYear == calendar.get(Calendar.YEAR) && baseTimeMonth == calendar.get(Calendar.MONTH)) {
                break;
            }
        }
        return datas;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public MemberCenterPresenter getPresenter() {
        // Returns a new presenter instance on each call.
        return new MemberCenterPresenter();
    }

    /**
     * Confirm-only dialog with a single acknowledge button, used for the explanatory tips below.
     */
    private SimpleDialog buidVipTipsDialog(String content) {
       return SimpleDialog.buildConfirmDialog("提示", content, "我知道了", null, getContext(), null);
    }

    @OnClick({R.id.btnAccumulativeInviteMember,
            R.id.btnAccumulativeReturnGoldCoins,
            R.id.btnVipMemberSettings,
            R.id.btnMyMembers,
            R.id.btnVipMemberCount,
            R.id.btnExchangeCash,
            R.id.btnMembershipCardSettings,
            R.id.btnGuideVideo})
    public void onViewClicked(View view) {
        // Three of the eight ids show an explanatory dialog, and the other five open another
        // screen.
        switch (view.getId()) {
            case R.id.btnAccumulativeInviteMember: {
                buidVipTipsDialog("统计所有超级会员(包括已过期的)累计邀请的人数，绑定关系后才会统计。")
                        .setCenterGravity().show(getActivity());
            }
            break;
            case R.id.btnAccumulativeReturnGoldCoins: {
                buidVipTipsDialog("统计所有超级会员(包括已过期的)分销累计获得的金币数。")
                        .setCenterGravity().show(getActivity());
            }
            break;
            case R.id.btnVipMemberSettings: {
                VipMemberSettingActivity.start(getActivity());
            }
            break;
            case R.id.btnMyMembers: {
                ViewUtils.startActivity(new Intent(getActivity(), MyMembersActivity.class), getActivity());
            }

            break;
            case R.id.btnVipMemberCount: {
                buidVipTipsDialog("统计当前在有效期内的超级会员数量，已过期的会员不会计算在内。")
                        .setCenterGravity().show(getActivity());
            }
            break;
            case R.id.btnExchangeCash: {
                ViewUtils.startActivity(new Intent(getActivity(), GoldCoinsTransactionActivity.class), getActivity());
                // The clear request is sent only while the label is visible, and the label is
                // hidden only after the request succeeds. On error it stays visible until onResume
                // queries the count again.
                if (viewLabelNew.getVisibility() == View.VISIBLE) {
                    mPresenter.clearUnReadGoldCoinTransactionAmount().subscribe(new RequestObserver<JsonNode>(view.getContext(), false, false) {
                        @Override
                        public void onSucceed(JsonNode response) {
                            ViewUtils.setGone(viewLabelNew);
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }
            break;
            case R.id.btnMembershipCardSettings: {
                MembershipCardSettingActivity.start(getActivity());
            }
            break;
            case R.id.btnGuideVideo: {
                VideoActivity.startMemberCenterCourse(getActivity());
            }
            break;

        }
    }

    private void initVideoCourse() {
        // The parser runs inside the transformer and writes videoCourseName and status before
        // onSucceed reads them, and a JSON syntax error is rethrown as AppException. AutoDispose
        // ties the subscription to this fragment's lifecycle, so the callback is not delivered
        // after disposal.
        HttpApiService.api.courseInfo(2, 5, 1)
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(
                        new ParseData() {
                            @Override
                            public void parseData(String data) throws AppException {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    videoCourseName = jsonObject.optString("buttonName");
                                    status = jsonObject.optInt("status");
                                } catch (JSONException e) {
                                    throw new AppException("数据解析异常");
                                }
                            }
                        }))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new RequestObserver<ParseData>(getContext(), false) {
                    @Override
                    public void onSucceed(ParseData data) {
                        // Only status 2 shows the button, with a leading space before the course
                        // name. Any other value hides it, including 0, which optInt returns for a
                        // missing key.
                        if (status == 2) {
                            btnGuideVideo.setVisibility(View.VISIBLE);
                            btnGuideVideo.setText(" " + videoCourseName);
                        } else {
                            btnGuideVideo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                });
    }
}
