/*
 * Hosts the filter screen for online products of one organization and owns the request data that
 * its list tabs load with. newInstance builds that data, marking whether the organization is the
 * user's own. initView adds two OnlineProductListFragment tabs, for status 1 and 2, which read
 * reqData back from this parent on every load. For the user's own organization, a two-item menu
 * switches tabs. Keyword, image fingerprint and drawer filter results are written into reqData,
 * and then the current tab reloads page 1.
 */
package com.briralia.handshop.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.OnlineProductFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 商品上架 筛选
 */

public class OnlineProductFilterFragment extends FilterFragment {


    /**
     * Shared mutable request object; child list fragments get this same instance through
     * getReqData and set status and page on it.
     */
    OnlineProductReqData reqData;

    FragmentTabHandler fragmentTabHandler;

    OnlineProductFilterView filterView;

    public static OnlineProductFilterFragment newInstance(Long orgId) {
        OnlineProductFilterFragment fragment = new OnlineProductFilterFragment();
        OnlineProductReqData data = new OnlineProductReqData();
        data.setOrgId(orgId);
        // The user's own organization gets search role 1; any other gets search role 2 and product
        // type 4.
        boolean isMyOrg = orgId == AccountHelper.getUser().getOrgId();
        data.setSearchRole(isMyOrg ? 1 : 2);
        if (!isMyOrg) {
            data.setProductType(4);
        }
        fragment.setReqData(data);
        return fragment;
    }

    public OnlineProductReqData getReqData() {
        return reqData;
    }

    public void setReqData(OnlineProductReqData reqData) {
        this.reqData = reqData;
    }

    @Override
    protected void initView() {
        super.initView();
        List list = new ArrayList<>();
        // Tab order matches the menu: index 0 is status 1 and index 1 is status 2, so a menu
        // position is used directly as a tab index.
        list.add(OnlineProductListFragment.newInstance(1));
        list.add(OnlineProductListFragment.newInstance(2));
        fragmentTabHandler = new FragmentTabHandler<>(getChildFragmentManager(), list, R.id.layoutTabContent);
        fragmentTabHandler.showTab(0);
    }

    @Override
    protected void initFilterView() {
        super.initFilterView();
        // A null orgId counts as not own; then the menu stays hidden and only tab 0 is reachable.
        boolean isMyOrg = reqData.getOrgId() != null && reqData.getOrgId() == AccountHelper.getUser().getOrgId();
        ViewUtils.setVisible(layoutFilterMenu, isMyOrg);
        if (isMyOrg) {
            rvFilterMenu.setLayoutManager(new GridLayoutManager(getContext(), 2));
            int padding = DesityUtil.dip2px(50);
            rvFilterMenu.setPadding(padding, 0, padding, 0);
            List<SortItem> sortItems = new ArrayList<>();
            // The first item starts selected to match showTab(0) in initView.
            sortItems.add(new SortItem("在售", 1, true));
            sortItems.add(new SortItem("下架", 2));
            FilterFragment.ItemSelectAdapter adapter = new FilterFragment.ItemSelectAdapter(R.layout.item_tab_filter, sortItems);
            adapter.setMItemClickListener((adapter1, view, position) -> {
                // Tapping the tab already shown does nothing.
                if (fragmentTabHandler.getCurrentTab() != position) {
                    fragmentTabHandler.showTab(position);
                }
            });
            rvFilterMenu.setAdapter(adapter);
        }
    }

    @Override
    public void startSearch() {
        super.startSearch();
        String keyword = etSearchContent.getText().toString();
        // An empty keyword is sent as null.
        reqData.setName(TextUtils.isEmpty(keyword) ? null : keyword);
        // The image fingerprint is sent only while the search image is visible, and only the first
        // fingerprint is used; the current tab then reloads from page 1.
        reqData.setImgComps(ViewUtils.isVisible(ivSearchImage) ? String.valueOf(imgFingerprints.get(0)) : null);
        ((ListViewFragment)fragmentTabHandler.getCurrentFragment()).loadData(1);
    }


    @OnClick({R.id.btnFilter, R.id.btnPickPicture})
    public void onViewClicked(View view) {
        // The base handler runs for both buttons; only btnFilter adds the drawer logic below.
        onClicked(view);
        if (view.getId() == R.id.btnFilter) {//用来展示过滤菜单
            JacksonUtil.getJsonData(new OnlineProductReqData());
            // The filter view is built once and reused while it is still in the drawer; if the
            // drawer holds other views, they are cleared first.
            if (rightMenuLayout.indexOfChild(filterView) == -1) {
                rightMenuLayout.removeAllViews();
                filterView = new OnlineProductFilterView(getContext());
                rightMenuLayout.addView(filterView);
            }
            filterView.open(drawerLayout, reqData).subscribe(new BaseObserver<OnlineProductReqData>() {
                @Override
                protected void fire(OnlineProductReqData data) {
                    // The button looks selected when the filter differs from defaults. Only org
                    // ids, category ids and sync are copied, so keyword and other fields in
                    // reqData stay as they were.
                    btnFilter.setSelected(!OnlineProductReqData.isDefaultData(data));
                    reqData.setOrgIds(data.getOrgIds());
                    reqData.setCategoryIds(data.getCategoryIds());
                    reqData.setSync(data.getSync());
                    startSearch();
                }
            });
        }
    }


}
