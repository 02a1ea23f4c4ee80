/*
 * Lists system messages that match a search key, reusing SystemMessageListFragment. setSearchKey
 * clears the shown list, passes the key to the presenter and starts a refresh. A light grey empty
 * view is shown when nothing matches.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.SearchSysMsgActivity;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

public class SearchSystemMessageListFragment extends SystemMessageListFragment {

    private SearchSysMsgActivity activity;

    @Override
    protected void initView() {
        super.initView();
        // Set after super.initView, so the inherited isInit flag reads true once the views exist.
        isInit = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchSysMsgActivity) {
            activity = (SearchSysMsgActivity) context;
        }
    }

    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);

    }

    public void setSearchKey(String key) {
        if (null != adapter) {
            // Clearing the data first stops results of the previous key from showing while the new
            // search loads.
            adapter.setNewData(null);
        }
        mPresenter.setSearchKey(key);
        autoRefresh();
    }

    @Override
    protected View getEmptyView() {
        View view = ViewUtils.getDefaultView(R.drawable.empty_message, "没有找到相关文章", Gravity.TOP,DesityUtil.getDpValue(50));
        view.setBackgroundColor(0xfff8f8f8);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}
