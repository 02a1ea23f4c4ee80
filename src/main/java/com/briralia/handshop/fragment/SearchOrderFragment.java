/*
 * Runs order searches in a list fragment: the search text comes from a SearchOrderListener, and
 * the results feed the inherited list refresh. loadData resets the running total and footer on
 * page 1. It then requests 20 orders per page, and only when the search text is non-empty. Each
 * successful page adds its size to count, and onLoadDataEmpty uses that total to show a footer
 * with the number found. Refresh and load-more start disabled. Loading happens only when loadData
 * is called, not on resume.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.OrderListData;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.utils.DesityUtil;

public class SearchOrderFragment extends NewOrderListFragment {

    /**
     * Supplies the search text; it must be set before loadData runs, because loadData calls it
     * without a null check.
     */
    SearchOrderListener searchOrderListener;
    /**
     * Running total of orders found across the pages of the current search; reset to 0 when page 1
     * loads.
     */
    int count = 0;

    /**
     * Puts isSearch as true in the arguments, and stores oneMeetDataType under the key myself.
     */
    public static SearchOrderFragment newInstance(int type, long personnelOrgId, int oneMeetDataType) {
        SearchOrderFragment fragment = new SearchOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("personnelOrgId", personnelOrgId);
        args.putBoolean("isSearch", true);
        args.putInt("myself",oneMeetDataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read after super.initView so this value is the one in place when loadData builds the
        // request.
        personnelOrgId = getArguments().getLong("personnelOrgId", 0);
        setEnableRefresh(false);
        setEnableLoadMore(false);
    }

    public void setSearchOrderListener(SearchOrderListener searchOrderListener) {
        this.searchOrderListener = searchOrderListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        refreshLayout.setEnableRefresh(enableRefresh);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public interface SearchOrderListener {
        String orderSearchParam();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadDataEmpty() {
        // The footer shows only when earlier pages found orders; an empty first result leaves no
        // footer.
        if (count > 0) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#aaaaaa"));
            textView.setTextSize(13);
            textView.setText("共找到 " + count + "个订单");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = DesityUtil.dp2px(getContext(), 20f);
            params.bottomMargin = DesityUtil.dp2px(getContext(), 20f);
            refreshLayout.setEnableLoadMore(false);
            textView.setLayoutParams(params);
            // Old footers are removed first, so repeated empty loads still leave just one count
            // label.
            adapter.removeAllFooterView();
            adapter.addFooterView(textView);
        }
    }

    @Override
    public void loadData(int pageIndex) {
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            count = 0;
            // A new search turns load-more back on after onLoadDataEmpty or initView turned it
            // off, and clears any old result-count footer.
            setEnableLoadMore(true);
            adapter.removeAllFooterView();
        }
        // With empty search text no request is sent, and only the refresh indicator is finished.
        if (!TextUtils.isEmpty(searchOrderListener.orderSearchParam())) {
            OrderSearchReq orderSearchReq = new OrderSearchReq(searchOrderListener.orderSearchParam(),pageIndex,20);
            // The org filter is sent only when positive; the default of 0 leaves it off the
            // request.
            if (personnelOrgId>0) orderSearchReq.setPersonnelOrgId(personnelOrgId);
            orderListSearch(orderSearchReq);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void orderListSearch(OrderSearchReq param) {
        // AutoDispose disposes the subscription at ON_DESTROY, so these callbacks do not run after
        // the fragment is destroyed.
        HttpApiService.api.orderListSearch(param)
                .compose(HttpApiService.schedulersParseDataTransformer(new OrderListData()))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<OrderListData>(getContext(), false) {
                    @Override
                    public void onSucceed(OrderListData result) {
                        SearchOrderFragment.this.refreshing(result.getmOrderInfos());
                        // Added after the page has been handed to refreshing; for example, pages
                        // of 20 and 7 give count 27.
                        SearchOrderFragment.this.count += result.getSize();
                    }

                    @Override
                    public void onError(int code, String message) {
                        SearchOrderFragment.this.refreshingFail();
                    }
                });
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }
}
