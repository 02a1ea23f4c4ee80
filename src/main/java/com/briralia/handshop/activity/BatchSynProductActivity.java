/*
 * Shows a searchable list of one organization's online products, lets the user tick some or all of
 * them, and sends the ticked ids in one sync request. The activity owns the search box, the
 * select-all toggle, the counter and the confirm button, and hosts an MFragment built from the
 * "orgId" extra. Searches and button taps are passed to the fragment, which pages results from
 * queryOnlineProducts into a multi-select list. After each page load or selection change the
 * fragment calls updateSelectedCount, so the bottom bar shows "selected/total". Confirming opens a
 * dialog, and on acceptance posts the ids, closing the screen on success.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BatchSynProductActivity extends BasicAct {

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
    @BindView(R.id.ivSelectIcon)
    ImageView ivSelectIcon;
    @BindView(R.id.btnSelectAll)
    LinearLayout btnSelectAll;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.btnConfirm)
    LinearLayout btnConfirm;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.viewBotLine)
    View viewBotLine;

    MFragment mFragment;
    String keyword;
    public static final int ALL_SYN_COUNT = 100;

    @Override
    protected int layoutId() {
        return R.layout.activity_syn_dynamic;
    }

    @Override
    protected void initView() {
        txtTitle.setText("批量同步商品");
        tvSubmit.setText("同步商品");
        ViewUtils.setVisible(viewBotLine);
        etSearchContent.setHint("");
        // The fragment keeps its own copy of orgId. With no "orgId" extra, getLongExtra falls back
        // to 0.
        mFragment = MFragment.newInstance(getIntent().getLongExtra("orgId", 0));
        this.addFragmentToActivity(getSupportFragmentManager(), mFragment, R.id.layoutContent);
        layoutContent.setBackgroundColor(getResources().getColor(R.color.back_ground));
        etSearchContent.setFilters(
                new InputFilter[]{new EmojiFilter("不支持输入emoji表情"),
                        new NameLengthFilter(120)});
        btnCancel.setOnClickListener(v -> finish());
        btnDelete.setOnClickListener(v -> etSearchContent.getText().clear());
        // This is a toggle. If every loaded row is already ticked, all are cleared; otherwise all
        // are ticked.
        btnSelectAll.setOnClickListener(v -> mFragment.selectAll(!mFragment.isAllSelected()));
        // updateSelectedCount disables this button while nothing is ticked.
        findViewById(R.id.btnConfirm).setOnClickListener(v -> mFragment.synSelectedItems());

        // Only shows or hides the clear button. Typing alone never starts a search; that happens
        // only on the keyboard's search action below.
        etSearchContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    btnDelete.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }
        });
        // Returns true to consume the search action. Any other action returns false, so it keeps
        // its default handling.
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                ((InputMethodManager) etSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                refresh();
                return true;
            }
            return false;
        });

    }

    /**
     * Every search restarts at page 1 with the box's current text, which may be empty.
     */
    protected void refresh() {
        keyword = etSearchContent.getText().toString();
        mFragment.loadData(keyword);
    }


    public static void start(Activity activity, Long orgId) {
        Intent intent = new Intent(activity, BatchSynProductActivity.class);
        intent.putExtra("orgId", orgId);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * A paged list of products with multi-select. getAdapter returns null because the real adapter
     * is built in initView.
     */
    public static class MFragment extends ListViewFragment {
        private String keyword;

        @Override
        public BaseQuickAdapter getAdapter() { return null; }

        //总记录数
        int allRecord;
        Long orgId;
        /**
         * Created once in initView and reused for every page. Only pageIndex and name change
         * between requests.
         */
        OnlineProductReqData reqData;
        BatchSynProductActivity activity;
        ProductAdapter selectAdapter;
        public static MFragment newInstance(Long orgId) {
            MFragment mFragment = new MFragment();
            mFragment.setOrgId(orgId);
            return mFragment;
        }

        public void setOrgId(Long orgId) {
            this.orgId = orgId;
        }

        /**
         * With reload-on-resume turned off, the only automatic load is the loadData(null) call at
         * the end of initView.
         */
        @Override
        protected boolean loadDataOnResume() {
            return false;
        }

        /**
         * A new keyword always starts again from the first page.
         */
        public void loadData(String keyword) {
            this.keyword = keyword;
            loadData(1);
        }
        @Override
        public void loadData(int pageIndex) {
            super.loadData(pageIndex);
            reqData.setPageIndex(pageIndex);
            //判断是否是空
            reqData.setName(TextUtils.isEmpty(keyword) ? null : keyword);
            HttpApiService.createLifecycleRequest(HttpApiService.api.queryOnlineProducts(reqData), getLifecycle()).subscribe(new RequestObserver<JsonNode>(getContext(), false) {
                @Override
                public void onSucceed(JsonNode data) {
                    try {
                        // Reparses the JsonNode text with org.json. "data" is read as a list of
                        // OnlineProductInfo, and a missing "allRecord" makes optInt return 0. Any
                        // exception in this block is reported through refreshingFail, the same as
                        // a request error.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        List<OnlineProductInfo> list = JacksonUtil.readCollectionValue(jsonObject.optString("data"), ArrayList.class, OnlineProductInfo.class);
                        allRecord = jsonObject.optInt("allRecord");
                        // Page 1 is passed as Refreshing; later pages pass the layout's current
                        // state instead.
                        refreshing(list, pageIndex == 1 ? RefreshState.Refreshing : refreshLayout.getState());
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshingFail();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    refreshingFail();
                }
            });
        }

        //同步已选中商品
        public void synSelectedItems() {
            // The dialog emits the user's choice, and the work then moves to an io thread.
            // Declining returns Observable.empty, so no request is made and onSucceed never runs.
            SimpleDialog.buildConfirmDialog("确认批量同步商品？", "确认", "取消", activity)
                    .setCenterGravity()
                    .setCanCancel(false)
                    .showDialog(activity)
                    .observeOn(Schedulers.io())
                    .flatMap(x -> {
                        if (x) {

                            List<Long> ids = new ArrayList<>();
                            // The ids follow the adapter's selected list, and only rows that have
                            // been loaded can be ticked.
                            for (OnlineProductInfo onlineProductInfo : selectAdapter.getSelectedList()) {
                                ids.add(onlineProductInfo.getId());
                            }
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("originalOrgId", orgId);
                            param.put("orgProductIds", ids);

                            return HttpApiService.createRequest(HttpApiService.api.synProducts(param));
                        }
                        return Observable.empty();
                    })
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new RequestObserver<JsonNode>(activity, true) {

                        @Override
                        public void onSucceed(JsonNode data) {
                            ViewUtils.showToast("同步成功");
                            // Closes the host activity after a successful sync.
                            getActivity().finish();
                        }
                    });
        }

        @Override
        protected void initView() {
            super.initView();
            // The cast means this fragment works only inside BatchSynProductActivity.
            // synSelectedItems and the counter callbacks depend on this field.
            activity = (BatchSynProductActivity) getActivity();
            // Pull-to-refresh is off; new results come only from load-more or from a new search
            // through loadData(String).
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);
            isInit = true;
            adapter = new ProductAdapter(R.layout.item_syn_product_info, null);
            recycleView.setAdapter(adapter);
            selectAdapter = (ProductAdapter) adapter;
            // Every checkbox change refreshes the counter and the select-all icon.
            selectAdapter.setOnCkeckChangeListener((position, isChecked) -> activity.updateSelectedCount(selectAdapter.getSelectedList().size(), allRecord, isAllSelected()));
            //请求参数
            reqData = new OnlineProductReqData();
            reqData.setOrgId(orgId);
            reqData.setSearchRole(2);
            reqData.setSync(1);
            loadData(null);
        }

        /**
         * Compares against loaded rows, not allRecord. With an empty list, 0 == 0 returns true,
         * but updateSelectedCount still leaves the icon unlit because count is 0.
         */
        public boolean isAllSelected() {
            return selectAdapter.getSelectedList().size() == adapter.getData().size();
        }

        /**
         * Sets the flag on every loaded item and then redraws. For example, 20 rows loaded out of
         * allRecord 57 makes the counter read "选择 20/57".
         */
        public void selectAll(boolean isAll) {
            if (isAll) {
                for (int i = 0; i < selectAdapter.getData().size(); i++) {
                    selectAdapter.getData().get(i).setSelect(true);
                }
            } else {
                for (OnlineProductInfo onlineProductInfo : selectAdapter.getData()) {
                    onlineProductInfo.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            activity.updateSelectedCount(selectAdapter.getSelectedList().size(), allRecord, isAllSelected());
        }


        @Override
        public void refreshing(List data, RefreshState refreshType) {
            // Page 1 is always forced to Refreshing, whatever state the caller passed.
            super.refreshing(data, pageIndex == 1 ? RefreshState.Refreshing : refreshType);
            activity.updateSelectedCount(selectAdapter.getSelectedList().size(), allRecord, isAllSelected());
        }

        class ProductAdapter extends MultipleSelectAdapter<OnlineProductInfo> {

            public ProductAdapter(int layoutResId, List<OnlineProductInfo> data) {
                super(layoutResId, data);
            }

            @Override
            public int[] getCkeckImageViewInfo() {
                // Gives the check icon's view id, followed by the drawables for the unticked and
                // ticked states.
                return new int[]{R.id.ivSelectIcon, R.drawable.weixuan1, R.drawable.yixuan_red};
            }

            @Override
            protected boolean canSelect(OnlineProductInfo item) {
                // Every product can be ticked.
                return true;
            }

            @Override
            protected void onConvert(BaseViewHolder helper, OnlineProductInfo item) {
                ImageProxy.load(ImageProxy.makeHttpUrl(item.getCoverImage()), (ImageView) helper.getView(R.id.ivProductIcon),
                        R.drawable.default_image, 0.0F);


                StringBuffer stringBuffer = new StringBuffer();

                int picBackResId = 0;
                int tvTextColor = 0;
                String tag = null;
                // Products with no attributes show one price. An isSpecial value of 2 with a
                // positive price is divided by 100 with the scale argument 2, so a price of 12345
                // becomes 123.45 with the suffix "万" and a red tag. An isSpecial value of 2 with a
                // price of 0 or less shows "咨询商家" and no tag.
                if (DataUtil.listIsNull(item.getProductAttrs())) {
                    if (item.getIsSpecial() == 2) {
                        if (item.getPrice() > 0) {
                            stringBuffer.append(BigDecimalUtil.divide(new BigDecimal(item.getPrice()), new BigDecimal(100), 2).toString() + "万");
                            tag = "超大金额";
                            picBackResId = R.drawable.shape_rectangle_8_ffa1a1;
                            tvTextColor = 0xFFF93D3D;
                        } else {
                            stringBuffer.append("咨询商家");
                        }
                    } else {
                        stringBuffer.append(StringUtil.getRMBPrice(item.getPrice()));
                    }
                } else {
                    // Products with attributes show a min ~ max range and an orange tag.
                    stringBuffer.append(StringUtil.getRMBPrice(item.getMinPrice()));
                    stringBuffer.append(" ~ ");
                    stringBuffer.append(StringUtil.getRMBPrice(item.getMaxPrice()));
                    tag = "多规格商品";
                    picBackResId = R.drawable.shape_rectangle_8_ffaf68;
                    tvTextColor = 0xFFFF7800;
                }


                helper.setText(R.id.tvTitle, item.getName())
                        .setText(R.id.tvPrice, stringBuffer.toString());
                TextView tvTag = helper.getView(R.id.tvTag);
                // Rows are recycled, so the tag is hidden again whenever it is null. Its text,
                // color and background are set only while it is visible.
                ViewUtils.setVisible(tvTag, !TextUtils.isEmpty(tag));
                if (ViewUtils.isVisible(tvTag)) {
                    tvTag.setText(tag);
                    tvTag.setTextColor(tvTextColor);
                    tvTag.setBackgroundResource(picBackResId);
                }
            }
        }


        /**
         * Shown when a search returns no products.
         */
        @Override
        protected View getEmptyView() {
            return ViewUtils.getDefaultView(R.drawable.empty_search, "没有找到相关商品", Gravity.CENTER, 0);
        }

        /**
         * Shown when a load fails.
         */
        @Override
        protected View getErrorView() {
            return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络", Gravity.CENTER, 0);
        }
    }

    /**
     * The icon is lit only when at least one row is ticked and every loaded row is ticked. The
     * counter reads "选择 count/allCount", and confirm is enabled only when count > 0.
     */
    public void updateSelectedCount(int count, int allCount, boolean isAll) {
        ivSelectIcon.setSelected(count > 0 && isAll);
        tvSelectCount.setText("选择 " + count + "/" + allCount);
        btnConfirm.setEnabled(count > 0);

    }
}
