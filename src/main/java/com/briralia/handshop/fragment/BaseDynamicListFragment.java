/*
 * Base for dynamic-message list screens built on ListViewFragment. loadData sends reqData with
 * momentType and the page index set, then hands the parsed DynamicInfo list to refreshing, or
 * calls refreshingFail on error. When the parent is a DynamicFilterFragment, its request data
 * replaces reqData before each load; otherwise setReqData must be called first. initView routes
 * item clicks to the detail screen and child clicks to DynamicListHelper, and two static helpers
 * build a row's sync-status and date labels.
 */
package com.briralia.handshop.fragment;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.DynamicMessageDetailsActivity;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.DynamicReqData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 动态基类
 */
public abstract class BaseDynamicListFragment extends ListViewFragment {

    /**
     * Created in initView only when the adapter exists; it handles child clicks and refreshes the
     * list after the detail screen returns data.
     */
    public DynamicListHelper helper;
    /**
     * Copied into the request on every load, including when it is null.
     */
    Integer momentType;
    private DynamicReqData reqData;

    public void setMomentType(Integer momentType) {
        this.momentType = momentType;

    }

    public DynamicReqData getReqData() {
        return reqData;
    }

    public void setReqData(DynamicReqData reqData) {
        this.reqData = reqData;
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    protected View getEmptyView() {
        // Empty view with top gravity, offset by 60dp converted to pixels.
        return ViewUtils.getDefaultView(R.drawable.empty_data, "\u6682\u65e0\u52a8\u6001", Gravity.TOP, DesityUtil.dp2px(getContext(), 60.0F));
    }

    @Override
    protected View getErrorView() {
        return ViewUtils.getDefaultView(R.drawable.empty_no_network, "\u6682\u65e0\u7f51\u7edc", Gravity.TOP, DesityUtil.dp2px(getContext(), 60.0F));
    }

    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);
        // The filter parent's request object is fetched on every load, so filter changes apply to
        // the next page requested.
        if(getParentFragment() != null && getParentFragment() instanceof DynamicFilterFragment){
            reqData = ((DynamicFilterFragment) getParentFragment()).getReqData();
        }
        // reqData must be non-null here, set either from the filter parent or through setReqData.
        reqData.setMomentType(momentType);
        reqData.setPageIndex(pageIndex);

        HttpApiService.createLifecycleRequest(HttpApiService.api.queryDynamicMessages(reqData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        List<DynamicInfo> infos = null;
                        // A response without a data field passes null to refreshing.
                        if (data.has("data")) {
                            infos = JacksonUtil.readCollectionValue(data.get("data").toString(), ArrayList.class, DynamicInfo.class);
                        }
                        // Page 1 is always reported as a refresh, whatever the layout state, so it
                        // replaces the list instead of extending it.
                        refreshing(infos, pageIndex == 1 ? RefreshState.Refreshing : refreshLayout.getState());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        refreshingFail();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        if (adapter != null) {
            helper = new DynamicListHelper(adapter, getActivity(), refreshLayout);
            // Only items with a moment id open the detail screen; if that screen returns result
            // data, the helper updates the list.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                if (((DynamicInfo) adapter.getItem(position)).getMomentId() != null) {
                    DynamicMessageDetailsActivity.start(getActivity(), ((DynamicInfo) adapter.getItem(position)).getMomentId())
                            .subscribe(new BaseObserver<ActivityResultInfo>() {
                                @Override
                                protected void fire(ActivityResultInfo result) {
                                    if (result.getData() != null) {
                                        helper.doUpdateDynamicInfo();
                                    }
                                }
                            });
                }
            });
            adapter.setOnItemChildClickListener((adapter, view, position) ->
                    helper.onItemChildClick(adapter, view, position, (DynamicInfo) adapter.getItem(position)));
        }
    }

    /**
     * 同步状态
     */
    public static SpannableString getSynStatus(DynamicInfo dynamicInfo) {
        // Gives an empty string for moments from the current user's own org; for other orgs it
        // gives one of two texts, depending on DataUtil.isOpen of the sync flag.
        String synStatus = dynamicInfo.getOrgId().longValue() != AccountHelper.getUser().getOrgId() ? DataUtil.isOpen(dynamicInfo.getIsSynchro()) ? "\u5df2\u540c\u6b65" : "\u540c\u6b65" : "";
        return new SpannableString(synStatus);
    }

    public static SpannableString getDate(DynamicInfo dynamicInfo) {
        String dateText = null, day = null;
        // A date equal to today formatted as M-dd gets a fixed text without a span. Any other date
        // is split on '-', and the label is built as split[1], then split[0], then a suffix. For
        // 3-05 that gives 05, 3 and the suffix, and a 12dp size span covers everything after the
        // first two characters.
        if (dynamicInfo.getDate().equals(TimeUtil.formatTime("M-dd", System.currentTimeMillis()))) {
            dateText = "\u4eca\u5929";
        } else {
            String split[] = dynamicInfo.getDate().split("-");
            dateText = split[1] +split[0]+ "\u6708";
            day = split[1];
        }
        SpannableString spannableStrings = new SpannableString(dateText);
        if (!TextUtils.isEmpty(day)) {
            spannableStrings.setSpan(new AbsoluteSizeSpan(12,true), day.length(),dateText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStrings;
    }
}
