/*
 * Shows the shops the user follows as a paged list, with keyword search and an optional filter by
 * follow group. In initView the group list is fetched once and kept as the tag of btnFilter.
 * Choosing a group in the popup sets groupIds and reloads from page 1, and the search box and
 * clear button reload the same way. loadData builds each request from the current search text and
 * groupIds, then passes the result to the base list fragment's refreshing or refreshingFail. Each
 * resume fetches the follow count again, and opening a shop refreshes the list when that screen
 * returns data.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.FollowedGroupInfo;
import com.briralia.handshop.modle.Res.FollowedShopInfo;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.req.FollowListReqData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.popwindow.FollowedGroupsPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MyFollowFragment extends ListViewFragment {


    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.btnClear)
    ImageView btnClear;

    @BindView(R.id.btnFilter)
    TextView btnFilter;

    @BindView(R.id.tvFollowCount)
    TextView tvFollowCount;

    /**
     * Null means all groups. Otherwise it holds exactly one id, the group picked in the popup, and
     * loadData sends it with every page.
     */
    private Integer[] groupIds;

    private String selectedGroups;

    public static MyFollowFragment newInstance() {
        return new MyFollowFragment();
    }

    /**
     * The filter button stays hidden until getFollowedGroups gets back at least one group, and the
     * count label is blank until onResume's request succeeds.
     */
    @Override
    protected void initView() {
        super.initView();
        tvFollowCount.setText("");
        ViewUtils.setGone(btnFilter);
        getFollowedGroups();
        initFilterView();
        // Opens the tapped shop's personal page by its org id and waits for that activity's
        // result.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PersonalDynamicActivity.start(getActivity(), ((FollowedShopInfo) adapter.getItem(position)).getOrgId())
                    .subscribe(new BaseObserver<ActivityResultInfo>() {
                        @Override
                        protected void fire(ActivityResultInfo info) throws Exception {
                            // The list is refreshed only when the returned result carries data. A
                            // plain back press with no result leaves the list as it is.
                            if (info.getData() != null) {
                                ViewUtils.refreshDelayed(refreshLayout);
                            }
                        }
                    });
        });
    }

    protected void initFilterView() {
        // The emoji filter rejects emoji input and shows its message ("emoji input not
        // supported"). The second filter limits entered names with the value 120.
        EmojiFilter emojiFilter = new EmojiFilter("不支持输入emoji表情");
        etSearch.setFilters(new InputFilter[]{emojiFilter, new NameLengthFilter(120)});
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only when the text has non-space content, so "  " keeps
                // it hidden and " a" shows it.
                ViewUtils.setVisible(btnClear, s.toString().trim().length() > 0);
            }
        });

        // Setting the text after the watcher is added runs afterTextChanged once, which starts
        // btnClear in its hidden state.
        etSearch.setText("");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled, by hiding the keyboard and reloading
            // page 1. Any other action returns false so the system handles it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                startSearch();
                return true;
            }
            return false;
        });

        // Clearing the text lets the watcher hide the button, and then the list reloads with no
        // keyword filter.
        findViewById(R.id.btnClear)
                .setOnClickListener(v -> {
                    etSearch.getText().clear();
                    startSearch();
                });
    }

    /**
     * A search always restarts at page 1 and reads the keyword and groupIds at that moment.
     */
    public void startSearch() {
        loadData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and is tied to the lifecycle, so the follow count is fetched again
        // each time the fragment comes back into view.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getDynamicMessageStatistics(), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        //已关注（0）
                        tvFollowCount.setText("已关注（" + data.get("followCount").asText() + "）");
                    }
                });
    }

    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);

        // Page 1 sends no startId. Later pages send the number of items already loaded as the
        // start, so with 40 items shown the next request asks for 20 items starting at 40.
        Integer startId = (pageIndex == 1 ? null : adapter.getData().size());
        final String keyword = etSearch.getText().toString();
        FollowListReqData reqData = new FollowListReqData();
        reqData.setStartId(startId);
        reqData.setCount(20);
        // An empty keyword becomes null, so the request carries no name filter instead of an empty
        // one.
        reqData.setOrgName(!TextUtils.isEmpty(keyword) ? keyword : null);
        reqData.setGroupIds(groupIds);
        HttpApiService.createLifecycleRequest(HttpApiService.api.getFollowList(reqData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        List<FollowedShopInfo> list = JacksonUtil.readCollectionValue(data.toString(), ArrayList.class, FollowedShopInfo.class);
                        // Page 1 always reports Refreshing, whatever state the layout is actually
                        // in. Other pages report the layout's current state, which lets the base
                        // class tell a fresh first page from an appended one.
                        refreshing(list, pageIndex == 1 ? RefreshState.Refreshing : refreshLayout.getState());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Every error code is treated the same way, leaving the failure display to
                        // the base class.
                        refreshingFail();
                    }
                });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data. Rows come only from refreshing() in loadData.
        return new MAdapter(R.layout.item_my_follow_shop, null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无数据", Gravity.TOP, DesityUtil.getDpValue(80));
    }

    private void getFollowedGroups() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getFollowGroupList(), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // "全部" ("All") goes first with type -1 and is preselected; picking it
                        // later sets groupIds to null.
                        List<SortItem> alls = new ArrayList<>();
                        alls.add(new SortItem("全部", -1, true));
                        List<FollowedGroupInfo> list = JacksonUtil.readCollectionValue(data.toString(), ArrayList.class, FollowedGroupInfo.class);
                        // With a null or empty group list the button stays hidden and its tag
                        // stays null, so showFollowedGroups does nothing.
                        if (!DataUtil.listIsNull(list)) {
                            for (FollowedGroupInfo groupInfo : list) {
                                alls.add(new SortItem(groupInfo.getTitle(), groupInfo.getId()));
                            }
                            btnFilter.setText("全部");
                            btnFilter.setTag(alls);
                            ViewUtils.setVisible(btnFilter);
                        }
                    }
                });
    }

    private void showFollowedGroups() {
        // The tag is set only after a successful group fetch with at least one group, so a tap
        // before that is ignored.
        if (btnFilter.getTag() == null) {
            return;
        }
        // Reads the group list from the tag, builds and shows the popup on the main thread, and
        // then receives each item the popup emits for btnFilter.
        Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<List<SelectItem>>>() {
                    @Override
                    public ObservableSource<List<SelectItem>> apply(Boolean aBoolean) throws Exception {
                        return Observable.just((List<SelectItem>) btnFilter.getTag());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<SelectItem>, ObservableSource<SelectItem>>() {
                    @Override
                    public ObservableSource<SelectItem> apply(List<SelectItem> list) throws Exception {
                        FollowedGroupsPopup popup = new FollowedGroupsPopup(getActivity());
                        popup.updateData(list);
                        // The button stays in its selected state while the popup is open.
                        // onComplete below clears it when the popup stream ends.
                        btnFilter.setSelected(true);
                        return popup.show(btnFilter);
                    }
                }).subscribe(new BaseObserver<SelectItem>() {
            @Override
            protected void fire(SelectItem item) {
                SortItem sortItem = (SortItem) item;
                // The "All" entry (type -1) clears the filter. Any other entry filters by that
                // single group id, and the list then reloads from page 1.
                groupIds = sortItem.getType() == -1 ? null : new Integer[]{sortItem.getType()};
                btnFilter.setText(item.getTypeName());
                startSearch();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                btnFilter.setSelected(false);
            }
        });
    }


    @OnClick({R.id.btnFilter, R.id.btnMyFans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFilter:
                showFollowedGroups();

                break;
            case R.id.btnMyFans:
                // Opens the fans page in a web view titled "我的粉丝" ("My fans"). The URL is built
                // from Config.h5RootUrl and carries the device id and the logged-in user's token
                // as query parameters.
                WebActivity.start(getActivity(), Config.h5RootUrl + "nvzhuang/womencloth.html#/myFans?deviceID=" + ImeiUtil.getImei(getContext()) + "&authorization=" + AccountHelper.getUser().getToken(), "我的粉丝");

                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_my_follow;
    }

    public static class MAdapter extends BaseQuickAdapter<FollowedShopInfo, BaseViewHolder> {

        public MAdapter(int layoutResId, List<FollowedShopInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FollowedShopInfo item) {
            // The shop logo is loaded cropped to a circle, with the default drawable used as the
            // placeholder.
            ImageProxy.loadAsCircleCrop(item.getOrgLogo(), (ImageView) helper.getView(R.id.ivHeadIcon), R.drawable.ic_default_color);
            helper.setText(R.id.tvName, item.getOrgName())
                    .setText(R.id.tvDesc, "共" + item.getTotalCount() + "    近三天发布商品" + item.getProductNewCount() + " | 动态" + item.getMomentNewCount())

                    .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < getData().size() - 1);
        }
    }
}
