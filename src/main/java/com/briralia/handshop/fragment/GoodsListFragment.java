/*
 * Concrete publish-manager list that works in a normal mode or a search mode. The mode is stored
 * in the arguments bundle under "isSearch" and read in initView, and it controls the empty view's
 * image, text and refresh behaviour. Filter values are exposed through FiltrateListener, which is
 * held as a plain field set by newInstance. In search mode, onResume shows the empty view and
 * turns off pull-refresh and load-more.
 */
package com.briralia.handshop.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.GoodsListAdapter;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.contract.GoodsListContract;
import com.briralia.handshop.mvp.presenter.GoodsListPresenter;
import com.briralia.handshop.utils.ViewUtils;

public class GoodsListFragment extends GoodsListBaseFragment implements GoodsListContract.View<Goods> {
    FiltrateListener filtrateListener;
    /**
     * Declares its own adapter field of the concrete type. Code in this class uses it, while code
     * in the base class uses the inherited field.
     */
    GoodsListAdapter adapter;
    boolean isSearch;

    /*
     * isSearch标识是不是查询模块
     * */
    public static GoodsListFragment newInstance(FiltrateListener filtrateListener, boolean isSearch) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        goodsListFragment.setFiltrateListener(filtrateListener);
        Bundle bundle = new Bundle();
        // Only the mode goes into the arguments bundle. The listener is set directly on the
        // instance.
        bundle.putBoolean("isSearch", isSearch);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    protected void initView() {
        // Read before super.initView so that everything it runs already sees the right mode.
        isSearch = getArguments().getBoolean("isSearch");
        super.initView();

    }

    public void setFiltrateListener(FiltrateListener filtrateListener) {
        this.filtrateListener = filtrateListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        // Pull-refresh and load-more are always switched together.
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableRefresh);

    }

    @Override
    protected GoodsListPresenter getPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public void loadData(int pageIndex) {
        // The page index is stored before the presenter is asked for that page.
        this.pageIndex = pageIndex;
        mPresenter.loadData(pageIndex);
    }

    @Override
    public FiltrateListener getFiltrateListener() {
        return filtrateListener;
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(defImageResId(), emptyDataDescrible(),
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0);

    }

    private int defImageResId() {
        // Search mode passes -1 in place of a drawable id.
        int imgRes = isSearch ? -1 : R.drawable.empty_data;
        return imgRes;
    }


    private String emptyDataDescrible() {
        String describle = "";
        if (isSearch) {
            // Basic-edition users get a hint without booking services; everyone else gets goods,
            // booking services and dynamic titles.
            describle = !AccountHelper.getUser().isBasicEdition() ? "目前仅支持搜索商品、预约服务、动态的标题" : "目前仅支持搜索商品、动态的标题";
        } else {
            describle = "你还没有发布任何内容";
        }
        return describle;
    }

    @Override
    public void onLoadDataEmpty() {
        // In normal mode the empty view is left as built. Search mode swaps in the empty-search
        // image and a no-results text.
        if (isSearch) {
            TextView tvDefault = viewEmpty.findViewById(R.id.tvDefault);
            ImageView ivDefault = viewEmpty.findViewById(R.id.ivDefault);
            ivDefault.setVisibility(View.VISIBLE);
            ivDefault.setImageResource(R.drawable.empty_search);
            tvDefault.setText("暂无搜索结果");
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each call builds a new adapter tied to this lifecycle and wires the base class's row
        // click handling to it.
        adapter = new GoodsListAdapter(getLifecycle(), R.layout.item_publish_manager);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    public void onResume() {
        // Search mode sets isInit, shows the empty view and disables refresh before the base
        // onResume runs.
        if (isSearch) {
            isInit = true;
            if (viewEmpty != null) {
                adapter.setEmptyView(viewEmpty);
                ViewUtils.setVisible(viewEmpty);
            }
            setEnableRefresh(false);

        }
        super.onResume();

    }


    public boolean isLoading() {
        // Any state other than None counts as loading, so both refreshing and loading more return
        // true.
        return refreshLayout.getState() != RefreshState.None;
    }

    public interface FiltrateListener {
        String getCategoryId();

        String getKeyword();

        String getStatus();

        String getMktType();

        String getGoodsType();
    }

}
