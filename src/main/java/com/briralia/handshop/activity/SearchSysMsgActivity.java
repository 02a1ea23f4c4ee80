/*
 * Searches system messages and keeps a search history. The activity's own list shows history
 * entries from SearchSysMsgPresenter, while SearchSystemMessageListFragment in layoutContent shows
 * results. Focusing the search box switches to the history panel and reloads the history. A
 * search, started by the enter or search key or by tapping a history row, hides the keyboard,
 * records the entry with updateSearchHistory, passes the key to the fragment, switches to the
 * results panel and moves focus to rootView. The presenter replies through getAllSearchHistorySuc,
 * and through delAllSearchHistorySuc, which reloads the list after the history is cleared.
 */
package com.briralia.handshop.activity;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.SearchSystemMessageListFragment;
import com.briralia.handshop.modle.SysMsgSearchHistoryModle;
import com.briralia.handshop.mvp.contract.SearchSysMsgContract;
import com.briralia.handshop.mvp.presenter.SearchSysMsgPresenter;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgLinearLayout;
import com.briralia.handshop.view.EditTextWithDelete;

import java.util.List;

public class SearchSysMsgActivity extends BaseListActivity<SysMsgSearchHistoryModle, SearchSysMsgPresenter> implements SearchSysMsgContract.View<SysMsgSearchHistoryModle> {
    @BindView(R.id.rootView)
    RelativeLayout                     rootView;
    @BindView(R.id.etSearch)
    EditTextWithDelete                 etSearch;
    @BindView(R.id.layoutSearchHistoryContainer)
    LinearLayout                       layoutSearchHistoryContainer;
    @BindView(R.id.layoutSearchContainer)
    CustomBgLinearLayout               layoutSearchContainer;
    @BindView(R.id.layoutContent)
    FrameLayout                        layoutContent;
    /**
     * Created once in initView; search passes each key to it.
     */
    private SearchSystemMessageListFragment searchSystemMessageListFragment;

    @Override
    BaseQuickAdapter<SysMsgSearchHistoryModle, BaseViewHolder> getAdapter() {
        return new MAdapter(null);
    }

    @Override
    protected SearchSysMsgPresenter initPresenter() {
        return new SearchSysMsgPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setAppBarElevationEnable(true);
        // StringFilter runs before the 50-character cap; what it removes is decided in
        // StringFilter.
        etSearch.setFilters(new InputFilter[]{new StringFilter(), new InputFilter.LengthFilter(50)});
        // Pull-to-refresh and load-more are off because only presenter callbacks fill the history
        // list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recycleView.setBackgroundColor(Color.WHITE);
        searchSystemMessageListFragment = new SearchSystemMessageListFragment();
        addFragmentToActivity(getSupportFragmentManager(), searchSystemMessageListFragment, R.id.layoutContent);
        // Copies the tapped entry's key into the box and searches with that same entry object, so
        // updateSearchHistory receives it unchanged.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SysMsgSearchHistoryModle modle = getItem(position);
            etSearch.setText(modle.getSearchKey());
            search(modle);
        });

        // Only gaining focus acts here. search moves focus to rootView after showing results, so
        // tapping the box again fires this and brings back the history.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                layoutContent.setVisibility(View.GONE);
                layoutSearchHistoryContainer.setVisibility(View.VISIBLE);
                mPresenter.getAllSearchHistory();
            }
        });

        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                // One key press sends both ACTION_DOWN and ACTION_UP. DOWN is consumed without
                // action, so the search runs once, on UP.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    // A new entry holds the untrimmed text, Config.serverTime() and the current
                    // user's org id.
                    search(new SysMsgSearchHistoryModle(etSearch.getText().toString(), Config.serverTime(), AccountHelper.getUser().getOrgId()));
                } else {
                    ViewUtils.showToast("请输入搜索文章标题");
                }
                return true;
            }
            return false;
        });
        // Loads the history at start, whether or not the box has focus.
        mPresenter.getAllSearchHistory();
    }

    private void search(SysMsgSearchHistoryModle modle) {
        // Focus moves to rootView last, after the panels are switched, so the box loses focus
        // without reopening the history panel.
        KeyBoardUtils.closeKeybord(SearchSysMsgActivity.this);
        mPresenter.updateSearchHistory(modle);
        searchSystemMessageListFragment.setSearchKey(modle.getSearchKey());
        layoutContent.setVisibility(View.VISIBLE);
        layoutSearchHistoryContainer.setVisibility(View.GONE);
        rootView.requestFocus();
    }

    @OnClick(R.id.ibDelHistory)
    public void onViewClicked() {
        mPresenter.delAllSearchHistory();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_search_sys_msg;
    }

    @Override
    public void getAllSearchHistorySuc(List<SysMsgSearchHistoryModle> datas) {
        adapter.setNewData(datas);
    }

    @Override
    public void delAllSearchHistorySuc() {
        mPresenter.getAllSearchHistory();
    }

    class MAdapter extends BaseQuickAdapter<SysMsgSearchHistoryModle, BaseViewHolder> {
        public MAdapter(List<SysMsgSearchHistoryModle> data) {
            super(R.layout.item_sys_msg_search_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SysMsgSearchHistoryModle item) {
            helper.setText(R.id.tv, item.getSearchKey());
            // Only the last row hides the divider and shows the shadow line. For example, with 3
            // rows and no header or footer, only position 2 gets the shadow.
            if (helper.getLayoutPosition() == (getItemCount() - 1)) {
                helper.setVisible(R.id.line, false).setVisible(R.id.lineShadow, true);
            } else {
                helper.setVisible(R.id.line, true).setVisible(R.id.lineShadow, false);
            }
        }
    }
}
