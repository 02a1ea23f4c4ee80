/*
 * Lists the posts of one organisation, or of the current user, under four tabs, with keyword,
 * image and drawer filters. All filters write into one shared DynamicReqData, and startSearch then
 * reloads page 1 of whichever tab is showing. initView builds the four child fragments with tab 0
 * shown. initFilterView adds a four-column tab menu only when reqData carries an orgId, and
 * tapping a menu item switches to the tab at the same position. The filter button opens a
 * DynamicFilterView in the right-hand drawer and copies its result into reqData. reqData must be
 * set, as newInstance does, before initFilterView or startSearch runs, because both read it
 * without a null check.
 */
package com.briralia.handshop.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.dynamic.DynamicReqData;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DynamicFilterView;

import java.util.ArrayList;
import java.util.List;

public class DynamicFilterFragment extends FilterFragment {
    DynamicFilterView dynamicFilterView;
    FragmentTabHandler fragmentTabHandler;
    private DynamicReqData reqData ;

    /**
     * orgId must be non-null because longValue() is called on it to compare with the logged-in
     * user's organisation.
     */
    public static DynamicFilterFragment newInstance(Long orgId) {
        DynamicFilterFragment fragment = new DynamicFilterFragment();
        DynamicReqData dynamicReqData = new DynamicReqData();
        dynamicReqData.setOrgId(orgId);
        // 1 when the organisation is the current user's own, otherwise 2
        dynamicReqData.setSearchRole(orgId.longValue() == AccountHelper.getUser().getOrgId() ? 1 : 2);
        fragment.setReqData(dynamicReqData);
        return fragment;
    }

    public DynamicReqData getReqData() {
        return reqData;
    }

    public void setReqData(DynamicReqData reqData) {
        this.reqData = reqData;
    }

    @Override
    public void startSearch() {
        // The base search runs first, and then this search box and image preview are read into
        // reqData.
        super.startSearch();
        String searchContent = etSearchContent.getText().toString();
        // An empty box becomes null, so no content filter is sent, rather than an empty string.
        reqData.setContent(TextUtils.isEmpty(searchContent) ? null : searchContent);
        // Fingerprints count only while the picked image is still shown; a hidden preview clears
        // the image filter.
        reqData.setImgFingerprints(ViewUtils.isVisible(ivSearchImage) ? imgFingerprints : null);
        ((ListViewFragment)fragmentTabHandler.getCurrentFragment()).loadData(1);
    }

    @Override
    protected void initView() {
        super.initView();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PersonalAllDynamicFragment.newInstance(null));//全部
        fragmentList.add(PersonalAllDynamicFragment.newInstance(5));//图文
        fragmentList.add(PersonalVideoDynamicFragment.newInstance());//视频
        fragmentList.add(PersonalImageDynamicFragment.newInstance());//图集

        // Tab indexes follow fragmentList order: 0 all, 1 the instance built with 5, 2 video, 3
        // image sets.
        fragmentTabHandler = new FragmentTabHandler<Fragment>(getChildFragmentManager(), fragmentList, R.id.layoutTabContent);
        fragmentTabHandler.showTab(0);
    }

    @Override
    protected void initFilterView() {
        super.initFilterView();

        boolean isShow = reqData.getOrgId() != null ;
        ViewUtils.setVisible(layoutFilterMenu , isShow);
        if(!isShow) return;

        // Four columns so the four menu items fit on one row.
        rvFilterMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        int pdH = DesityUtil.dip2px(10);
        rvFilterMenu.setPadding(pdH, 0, pdH, 0);

        List<SortItem> dataList = new ArrayList<>();
        // This list must keep the same order as fragmentList, since the click position is passed
        // straight to showTab; the numbers given to each SortItem are not read by the click
        // handler.
        dataList.add(new SortItem("全部", -1 , true));//全部
        dataList.add(new SortItem("图文", -1));//图文
        dataList.add(new SortItem("视频", 6));//视频
        dataList.add(new SortItem("图集", 5));//图集

        ItemSelectAdapter adapter = new ItemSelectAdapter(R.layout.item_tab_filter, dataList);
        adapter.setMItemClickListener((adapter1, view, position) -> {
            // Tapping the tab already shown does nothing, which avoids rebuilding it.
            if (fragmentTabHandler.getCurrentTab() != position) {
                fragmentTabHandler.showTab(position);
            }
        });
        rvFilterMenu.setAdapter(adapter);
    }


    @OnClick({R.id.btnFilter, R.id.btnPickPicture})
    public void onViewClicked(View view) {
        onClicked(view);
        if (view.getId() == R.id.btnFilter) {
            JacksonUtil.getJsonData(new OnlineProductReqData());
            // The drawer view is built once and reused; if the drawer holds some other view, that
            // view is removed first.
            if (rightMenuLayout.indexOfChild(dynamicFilterView) == -1) {
                rightMenuLayout.removeAllViews();
                dynamicFilterView = new DynamicFilterView(getContext());
                rightMenuLayout.addView(dynamicFilterView);
            }

            dynamicFilterView.open(drawerLayout, reqData)
                    .subscribe(new BaseObserver<DynamicReqData>() {
                        @Override
                        protected void fire(DynamicReqData data) throws Exception {
                            // The button shows as selected whenever the returned filter differs
                            // from the defaults.
                            btnFilter.setSelected(!DynamicReqData.isDefaultData(data));

                            // Only the drawer's own fields are copied, so orgId, searchRole,
                            // content and fingerprints in reqData stay as they were.
                            reqData.setStartTime(data.getStartTime());
                            reqData.setEndTime(data.getEndTime());
                            reqData.setShareStatus(data.getShareStatus());
                            reqData.setSync(data.getSync());

                            // The flag is set before startSearch, which rereads the box and the
                            // image and reloads page 1.
                            isShowLoading = true;
                            startSearch();
                        }
                    });
        }
    }
}
