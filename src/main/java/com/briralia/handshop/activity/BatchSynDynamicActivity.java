/*
 * Lets the user pick items from a searchable list and sync them in one request, capped by a daily
 * quota of ALL_SYN_COUNT. The activity owns the search box, select-all toggle, selection counter
 * and confirm button, and hosts MFragment, which loads pages from queryBatchSyncDynamicMessages,
 * tracks the remaining quota and total, and keeps the selection in DynamicAdapter. Each selection
 * change, page load or select-all calls back into updateSelectedCount, so the fragment's activity
 * field must be set in its initView before any of them run. Confirm sends the selected ids with
 * the org id, and success closes the screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.ImageInfo;
import com.briralia.handshop.view.ninegridview.NineGridView;
import com.briralia.handshop.view.ninegridview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批量同步
 */
public class BatchSynDynamicActivity extends BasicAct {
    /**
     * Used both as the page size of each list request and as the daily sync limit that
     * remainSynCount is counted from.
     */
    public static final int ALL_SYN_COUNT = 300;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layoutContent)
    View layoutContent;
    @BindView(R.id.btn_find)
    LinearLayout btnFind;
    /**
     * Holds the last search text handed to the fragment by refresh.
     */
    String keyword;
    @BindView(R.id.ivSelectIcon)
    ImageView ivSelectIcon;
    @BindView(R.id.btnSelectAll)
    LinearLayout btnSelectAll;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.btnConfirm)
    LinearLayout btnConfirm;

    MFragment mFragment;

    /**
     * orgId goes into the intent extras; initView reads it back with 0 as the default when it is
     * missing.
     */
    public static void start(Activity context, Long orgId) {
        Intent intent = new Intent(context, BatchSynDynamicActivity.class);
        intent.putExtra("orgId", orgId);
        ViewUtils.startActivity(intent, context);
    }

    public static class MFragment extends ListViewFragment {
        private String keyword;
        DynamicAdapter selectAdapter;
        private int todaySyncCount;
        BatchSynDynamicActivity activity;
        Long orgId;
        /**
         * Quota left for today, set to ALL_SYN_COUNT minus todaySyncCount; stays 0 until a
         * response carries that field, so selection is blocked before then.
         */
        int remainSynCount;
        /**
         * Total shown after the slash in the selection counter; only first-page responses set it.
         */
        int allRecord;

        public static MFragment newInstance(Long orgId) {
            MFragment fragment = new MFragment();
            fragment.setOrgId(orgId);
            return fragment;
        }

        public void setOrgId(Long orgId) {
            this.orgId = orgId;
        }

        /**
         * Stores the keyword, which later page requests reuse, and restarts from page 1; initView
         * passes null to load without a search term.
         */
        public void loadData(String keyword) {
            this.keyword = keyword;
            loadData(1);
        }

        @Override
        public void loadData(int pageIndex) {
            // The parent call runs first, then this fragment issues its own request for the same
            // page.
            super.loadData(pageIndex);
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryBatchSyncDynamicMessages(pageIndex, ALL_SYN_COUNT, orgId, keyword), getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
                @Override
                public void onSucceed(JsonNode data) {
                    List<DynamicInfo> dynamicInfos = null;
                    // A response without orgMoments passes null to refreshing.
                    if (data.has("orgMoments")) {
                        dynamicInfos = JacksonUtil.readCollectionValue(data.get("orgMoments").toString(), ArrayList.class, DynamicInfo.class);
                    }
                    // Only page 1 updates the total, so loading further pages keeps the count from
                    // the first one.
                    if (data.has("notSyncCount")&&pageIndex==1) {
                        allRecord = data.get("notSyncCount").asInt();
                    }

                    if (data.has("todaySyncCount")) {
                        // For example, todaySyncCount 120 gives 300 - 120 = 180 items still
                        // allowed today.
                        remainSynCount = ALL_SYN_COUNT - data.get("todaySyncCount").asInt();
                    }

                    MFragment.this.refreshing(dynamicInfos);
                }
            });
        }

        public void synSelectedItems() {
            // Sends only momentId values, in the order getSelectedList returns them.
            List<Object> ids = new ArrayList<>();
            for (DynamicInfo dynamicInfo : selectAdapter.getSelectedList()) {
                ids.add(dynamicInfo.getMomentId());
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("originalOrgId", orgId);
            params.put("momentIds", ids);

            HttpApiService.createLifecycleRequest(HttpApiService.api.synDynamicMessages(params), getLifecycle()).subscribe(new RequestObserver<JsonNode>(getActivity(), true) {
                @Override
                public void onSucceed(JsonNode data) {
                    // Lowers the local quota by the number of ids sent, then closes the host
                    // activity.
                    remainSynCount = remainSynCount - ids.size();
                    ViewUtils.showToast("同步成功");
                    MFragment.this.getActivity().finish();
                }
            });
        }

        @Override
        protected boolean loadDataOnResume() {
            return false;
        }

        @Override
        protected void initView() {
            super.initView();
            activity = (BatchSynDynamicActivity) getActivity();
            // Pull-to-refresh is off; only load-more fetches further pages.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
            isInit = true;
            // Starts with no data; selectAdapter is the same object cast to its concrete type so
            // the selection methods can be reached.
            adapter = new DynamicAdapter(R.layout.item_dynamic_info, null);
            recycleView.setAdapter(adapter);
            selectAdapter = (DynamicAdapter) adapter;
            selectAdapter.setOnCkeckChangeListener(new MultipleSelectAdapter.OnCkeckChangeListener() {
                @Override
                public void onCkeckChange(int position, boolean flag) {
                    // Every check change recounts the selection and updates the activity's
                    // counter, select-all icon and confirm button.
                    activity.updateSelectedCount(selectAdapter.getSelectedList().size(), allRecord, isAllSelected());
                }
            });

            loadData(null);
        }

        class DynamicAdapter extends MultipleSelectAdapter<DynamicInfo> {
            public DynamicAdapter(int layoutResId, List<DynamicInfo> data) {
                super(layoutResId, data);
            }

            @Override
            protected boolean canSelect(DynamicInfo dynamicInfo) {

                // Blocks only new selections when the quota is used up: remaining 2 with 2 already
                // selected gives 0, so a third item is refused and the limit dialog appears. An
                // item that is already selected goes to super, so unchecking is never blocked
                // here.
                if (!dynamicInfo.isSelected()&&remainSynCount - selectAdapter.getSelectedList().size() <= 0) {
                    showSelectLimitDialog(mContext);
                    return false;
                } else {
                    return super.canSelect(dynamicInfo);
                }
            }

            @Override
            protected void onConvert(BaseViewHolder helper, DynamicInfo item) {
                // moment type 6 shows only its first image
                boolean independentImg = item.getMomentType() == 6;
                helper.setText(R.id.tvTitle, item.getContent())
                        .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1);
                helper.getView(R.id.nineGrid).setVisibility(DataUtil.listIsNull(item.getImgUrls()) ? View.GONE : View.VISIBLE);

                if (!DataUtil.listIsNull(item.getImgUrls())) {

                    List<ImageInfo> extraImageInfo = new ArrayList<>();
                    List<String> imgUrls = item.getImgUrls();
                    List<String> shownImgUrls = null;
                    if (independentImg) {
                        shownImgUrls = imgUrls.subList(0, 1);
                    } else {
                        shownImgUrls = imgUrls;
                    }
                    for (String url : shownImgUrls) {
                        ImageInfo imageInfo = new ImageInfo();
                        // Each URL goes through ImageProxy.makeHttpUrl, and the same result serves
                        // as both thumbnail and full image.
                        String imageUrl = ImageProxy.makeHttpUrl(url);
                        imageInfo.setBigImageUrl(imageUrl);
                        imageInfo.setThumbnailUrl(imageUrl);
                        extraImageInfo.add(imageInfo);
                    }

                    NineGridView nineGridView = (NineGridView) helper.getView(R.id.nineGrid);
                    nineGridView.setCanPreView(false);
                    // Type-6 items use grid item type 2 and all others type 0; previews are off,
                    // so tapping an image opens nothing.
                    nineGridView.setItemType(independentImg ? 2 : 0);
                    nineGridView.setAdapter(new NineGridViewClickAdapter(nineGridView.getContext(), extraImageInfo));
                }
            }

            @Override
            public int[] getCkeckImageViewInfo() {
                // Gives MultipleSelectAdapter the check icon's view id and the two drawables it
                // uses for that icon.
                return new int[]{R.id.ivSelectIcon, R.drawable.weixuan1, R.drawable.yixuan_red};
            }
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            return null;
        }

        public boolean isAllSelected() {
            // && binds before ||, so this is true when the quota is filled (remaining above 0 and
            // selected at least the remaining count) or when every loaded item is selected. For
            // example, remaining 5 with 5 of 20 items selected gives true. An empty list also
            // gives true, since 0 equals 0.
            return remainSynCount > 0 && (remainSynCount - selectAdapter.getSelectedList().size() <= 0) || selectAdapter.getSelectedList().size() == adapter.getData().size();
        }

        public void selectAll(boolean select) {
            // Selects items in list order while quota is left; once remaining minus selected
            // reaches 0, the limit dialog appears and the loop stops. For example, remaining 3
            // with 10 unselected items selects items 0 to 2 and shows the dialog at item 3.
            if (select) {
                for (int i = 0; i < selectAdapter.getData().size(); i++) {
                    if (remainSynCount - selectAdapter.getSelectedList().size() > 0) {
                        ((DynamicInfo) selectAdapter.getData().get(i)).setSelect(select);
                    } else {
                        showSelectLimitDialog(getActivity());
                        break;
                    }
                }
            } else {
                // Deselecting ignores the quota and clears every loaded item.
                for (DynamicInfo dynamicInfo : (List<DynamicInfo>) selectAdapter.getData()) {
                    dynamicInfo.setSelect(select);
                }
            }

            adapter.notifyDataSetChanged();

            activity.updateSelectedCount(selectAdapter.getSelectedList().size(), allRecord, isAllSelected());
        }

        @Override
        public void refreshing(List data, RefreshState refreshState) {
            // For page 1, the Refreshing state is passed whatever the caller supplied; other pages
            // keep the state they were given.
            super.refreshing(data, pageIndex == 1 ? RefreshState.Refreshing : refreshState);
            // A new page can change the item count, so the select-all state is worked out again.
            activity.updateSelectedCount(selectAdapter.getSelectedList().size(), allRecord, isAllSelected());
        }

        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_search, "没有找到相关动态", Gravity.CENTER, 0);
        }

        @Override
        protected View getErrorView() {
            return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
        }
    }

    @Override
    protected void initView() {

        txtTitle.setText("批量同步动态");
        etSearchContent.setHint("");
        // The fragment is created with the org id from the intent and added into layoutContent.
        mFragment = MFragment.newInstance(getIntent().getLongExtra("orgId", 0L));
        addFragmentToActivity(getSupportFragmentManager(), mFragment, R.id.layoutContent);

        layoutContent.setBackgroundColor(getResources().getColor(R.color.back_ground));
        layoutContent.setPadding(0, DesityUtil.getDpValue(10), 0, 0);
        // The search box refuses emoji input and limits length through NameLengthFilter with 120.
        etSearchContent.setFilters(new InputFilter[]{new EmojiFilter("不支持输入emoji表情"), new NameLengthFilter(120)});

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which reloads the list with no
                // keyword.
                etSearchContent.getText().clear();
            }
        });

        btnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: when isAllSelected is already true this clears everything, otherwise it
                // selects up to the quota.
                mFragment.selectAll(!mFragment.isAllSelected());
            }
        });

        findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Can only be tapped when something is selected, because updateSelectedCount
                // disables the button at a count of 0.
                mFragment.synSelectedItems();
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                if (edit.length() > 0) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }

                // Typing does not search; only an emptied box reloads here, and a non-empty term
                // waits for the keyboard's search action.
                if (TextUtils.isEmpty(etSearchContent.getText())) {
                    refresh();
                }
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard, reloads with the current text and returns
                // true to consume the action; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearchContent.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    refresh();
                    return true;
                }
                return false;
            }
        });
    }

    public void updateSelectedCount(int count, int records, boolean selectedAll) {
        // The select-all icon shows as selected only when at least one item is chosen and
        // selectedAll is true, so an empty list never shows it as selected. The label shows count
        // over records, such as 3/45.
        boolean canConfirm = (count > 0);
        ivSelectIcon.setSelected(!canConfirm ? false : selectedAll);
        tvSelectCount.setText("选择 " + count + "/" + records);
        btnConfirm.setEnabled(canConfirm);
    }

    protected void refresh() {
        // An empty box sends an empty string, not null.
        keyword = etSearchContent.getText().toString();
        mFragment.loadData(keyword);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_syn_dynamic;
    }

    public static void showSelectLimitDialog(Context context) {
        // The context is cast to FragmentActivity, so callers must pass one; the message includes
        // ALL_SYN_COUNT.
        SimpleDialog.buildConfirmDialog("提示", "手动同步，每天最多" + ALL_SYN_COUNT + "条。", "确定", null, context, null).setCenterGravity().show(((FragmentActivity) context));
    }
}
