/*
 * Lists the WeChat groups of the logged-in user's organization in one unpaged list. loadData
 * fetches the groups by org id, parses the JSON into WXGroupInfo objects and hands them to the
 * inherited refreshing method, or calls refreshingFail on a request or parse error. WXGroupAdapter
 * draws each group with its name, its visitor count and a combined avatar built from member image
 * URLs. Selection icons can be switched off. Outside ChoosePushTargetActivity, tapping a group
 * opens its visitor list and reloads this list when that screen returns data.
 */
package com.briralia.handshop.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ChoosePushTargetActivity;
import com.briralia.handshop.activity.WXGroupVisitorListActivity;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.WXGroupInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WXGroupFragment extends ListViewFragment {

    public static WXGroupFragment newInstance() {
        return new WXGroupFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setEnableLoadMore(false);

        // Inside ChoosePushTargetActivity no item click handler is set here.
        if (!(getActivity() instanceof ChoosePushTargetActivity)) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WXGroupVisitorListActivity.start(getActivity(), (WXGroupInfo) adapter.getItem(position))
                            .subscribe(new Consumer<ActivityResultInfo>() {
                                @Override
                                public void accept(ActivityResultInfo activityResult) throws Exception {
                                    // Only a result that carries data triggers autoRefresh; a
                                    // result without data leaves the list unchanged.
                                    if (activityResult.getData() != null) refreshLayout.autoRefresh();
                                }
                            });
                }
            });
        }
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_nodata1, "暂无数据", Gravity.CENTER, 0);
    }

    @Override
    public void loadData(int page) {
        // The page argument is not used in the request; the whole list loads each time.
        super.loadData(page);

        HttpApiService.createLifecycleRequest(HttpApiService.api.getWXGroups(AccountHelper.getUser().getOrgId()), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(getContext(), false) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        try {
                            // Any parse exception is caught below and reported as a failed refresh
                            // rather than propagating.
                            List<WXGroupInfo> list = JacksonUtil.readCollectionValue(data.toString(), ArrayList.class, WXGroupInfo.class);
                            refreshing(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            refreshingFail();
                        }
                    }

                    @Override
                    public void onError(int resCode, String msg) {
                        refreshingFail();
                    }
                });
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        WXGroupAdapter adapter = new WXGroupAdapter(R.layout.item_group_info, null);
        // Turning selection off hides the select icon and makes getCkeckImageViewInfo return null.
        adapter.setSelectable(false);
        return adapter;
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    public static class WXGroupAdapter extends MultipleSelectAdapter<WXGroupInfo> {
        public static final int SEX_BOY = 1;
        public static final int SEX_GIRL = 2;
        /**
         * Defaults to true, so other users of this adapter get selection unless they call
         * setSelectable(false).
         */
        private boolean selectable = true;

        public WXGroupAdapter(int layoutResId, List<WXGroupInfo> data) {
            super(layoutResId, data);
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            // The array holds the icon view id, then the unselected and selected drawables; it is
            // null when selection is off.
            return selectable ? new int[]{R.id.ivSelectIcon, R.drawable.weixuan1, R.drawable.yixuan_red} : null;
        }

        @SuppressLint("CheckResult")
        @Override
        protected void onConvert(BaseViewHolder helper, WXGroupInfo item) {
            // The divider is hidden under the last row, and the visitor count is shown as "访客"
            // followed by the total and "人".
            helper.setVisible(R.id.ivSelectIcon, selectable)
                    .setText(R.id.tvName, item.getGroupName())
                    .setText(R.id.tvDesc, "访客" + item.getTotal() + "人")
                    .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1);
            CombineBitmap.init(helper.itemView.getContext())
                    .setLayoutManager(new WechatLayoutManager())
                    .setSize(20 * 2 + 3)
                    .setGap(2)
                    .setGapColor(Color.parseColor("#dbdbdb"))
                    .setUrls(getIconUrls(item.getGroupUrls()))
                    .setPlaceholder(R.drawable.icon_def_group)
                    .setImageView((ImageView) helper.getView(R.id.ivHeadIcon))
                    .build();
        }

        private String[] getIconUrls(List<String> urls) {
            List<String> netUrls = new ArrayList<>();
            String[] icon_urls = new String[1];
            if (!DataUtil.listIsNull(urls)) {
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url) && url.startsWith("http"))
                        netUrls.add(url);
                }
                if (netUrls.size() > 0) {
                    icon_urls = new String[netUrls.size()];
                    for (int i = 0; i < netUrls.size(); i++) {
                        icon_urls[i] = netUrls.get(i);
                    }
                }
            }

            // Tests netUrls rather than the input, so a list holding only non-http entries also
            // takes this fallback.
            if (DataUtil.listIsNull(netUrls))
                icon_urls[0] = "http://xxx";
            return icon_urls;
        }
    }
}
