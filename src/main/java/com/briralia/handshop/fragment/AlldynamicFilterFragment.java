/*
 * Hosts the search bar, filter drawer and a single list page for one feed source, and owns the
 * AllDynamicReqData that the child AllDynamicListFragment reads on every load. startSearch writes
 * the keyword and image fingerprint into that request and asks the current tab to load page 1. The
 * filter drawer copies dates, information type and share status into the request and then calls
 * startSearch. Source type 2 also shows the invite button, forces product type 4 and, on first
 * use, shows a guide dialog in place of the list.
 */
package com.briralia.handshop.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MyQrCodeActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.UpStreamMarketGuideDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.AllDynamicFilterView;

import java.util.ArrayList;

/**
 * 各大动态
 */
public class AlldynamicFilterFragment extends FilterFragment {
    /**
     * Sets the source type and a fresh request before the fragment is attached; initView reads
     * dynamicSrcType to build the child list and choose which views to show.
     */
    public static AlldynamicFilterFragment newInstance(int dynamicSrcType) {
        AlldynamicFilterFragment fragment = new AlldynamicFilterFragment();
        AllDynamicReqData reqData = new AllDynamicReqData();
        fragment.setDynamicSrcType(dynamicSrcType);
        fragment.setReqData(reqData);

        return fragment;
    }


    @BindView(R.id.layoutHint)
    LinearLayout layoutHint;
    @BindView(R.id.layoutTabContent)
    FrameLayout layoutTabContent;
    @BindView(R.id.layoutGuideRoot)
    FrameLayout layoutGuideRoot;
    @BindView(R.id.btnInviteUpstream)
    ImageView btnInviteUpstream;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;

    AllDynamicFilterView filterView;
    FragmentTabHandler fragmentTabHandler;

    /**
     * 动态来源
     */
    int dynamicSrcType;
    /**
     * Handed to the child list through getReqData and changed in place, so the child sees each
     * change on its next loadData.
     */
    AllDynamicReqData reqData;

    public void setDynamicSrcType(int dynamicSrcType) {
        this.dynamicSrcType = dynamicSrcType;
    }

    public AllDynamicReqData getReqData() {
        return reqData;
    }

    public void setReqData(AllDynamicReqData reqData) {
        this.reqData = reqData;
    }

    @Override
    public void startSearch() {
        super.startSearch();

        String searchContent = etSearchContent.getText().toString();
        // An empty search box clears the keyword to null. The fingerprint is sent only while the
        // picked image is visible, otherwise it is cleared, and then page 1 of the current tab
        // reloads with the updated request.
        reqData.setKeyword(TextUtils.isEmpty(searchContent) ? null : searchContent);

//        搜索的指纹id
        reqData.setImgComps(ViewUtils.isVisible(ivSearchImage) ? String.valueOf(imgFingerprints.get(0)) : null);
        ((ListViewFragment) fragmentTabHandler.getCurrentFragment()).loadData(1);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        super.initView();

        // The image-search entry points are hidden here; while ivSearchImage stays gone,
        // startSearch sends a null fingerprint.
        ViewUtils.setGone(new View[]{ivSearchImage, findViewById(R.id.btnPickPicture)});

        // Hides the base class's filter menu; filtering goes through the drawer that btnFilter
        // opens.
        ViewUtils.setGone(layoutFilterMenu);

        // Only one tab exists; startSearch casts the current tab to ListViewFragment, so any tab
        // added here must extend it.
        ArrayList fragments = new ArrayList<>();
        fragments.add(AllDynamicListFragment.newInstance(dynamicSrcType));

        fragmentTabHandler = new FragmentTabHandler(getChildFragmentManager(), fragments, R.id.layoutTabContent);
        fragmentTabHandler.showTab(0);

        // The invite-upstream button appears only for source type 2.
        btnInviteUpstream.setVisibility(dynamicSrcType == 2 ? View.VISIBLE : View.GONE);


        if (dynamicSrcType == 2) {
            lineBottom.setVisibility(View.GONE);


            // The flag is cleared before the dialog shows, so the guide appears on the first visit
            // only, whether or not it is dismissed.
            if (PreferUtil.getInstance().isNeedShowUpStreamMarketGuide()) {
                PreferUtil.getInstance().setNeedShowUpStreamMarketGuide(false);

                // The list stays hidden behind the guide layout until the dialog's dismiss
                // listener swaps the two back.
                layoutTabContent.setVisibility(View.GONE);
                layoutGuideRoot.setVisibility(View.VISIBLE);

                // The dialog gets the app bar height plus 50dp in pixels; for example, a 150px app
                // bar at density 3 gives 150 + 150 = 300px.
                int height = ViewUtils.getViewHeight(appBarLayout) + DesityUtil.dip2px(50.0F);


                UpStreamMarketGuideDialog dialog = new UpStreamMarketGuideDialog(getActivity(), height);
                dialog.setMOnDismissListener(dialog1 -> {

                    layoutTabContent.setVisibility(View.VISIBLE);
                    layoutGuideRoot.setVisibility(View.GONE);
                });

                dialog.show();
            }
        }
    }

    @OnClick({R.id.layoutHint, R.id.btnFilter, R.id.btnMyQrCode, R.id.btnCloseTips, R.id.btnInviteUpstream,R.id.btnPickPicture})
    public void onViewClicked(View view) {
        // The base class's onClicked runs first for every click, and then the cases below.
        onClicked(view);
        switch (view.getId()) {
            case R.id.layoutHint:

                PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                break;
            case R.id.btnFilter:
                JacksonUtil.getJsonData(new OnlineProductReqData());

                // The drawer view is built on the first filter tap, when filterView is still null
                // and the index is -1, and reused afterwards; the menu is emptied first so this
                // view is its only child.
                if (rightMenuLayout.indexOfChild(filterView) == -1) {
                    rightMenuLayout.removeAllViews();

                    filterView = new AllDynamicFilterView(getContext());
                    filterView.setDynamicSrcType(dynamicSrcType);

                    rightMenuLayout.addView(filterView);
                }

                // The drawer emits the chosen filter. Only dates, information type and share
                // status are copied, so the keyword and fingerprint are kept, and source type 2
                // sets product type 4 again.
                filterView.open(drawerLayout, reqData, dynamicSrcType).subscribe(new BaseObserver<AllDynamicReqData>() {
                    @Override
                    protected void fire(AllDynamicReqData input) {
                        // The filter button shows as selected whenever the chosen values differ
                        // from the defaults.
                        btnFilter.setSelected(!AllDynamicReqData.isDefaultData(input));

                        reqData.setStartTime(input.getStartTime());
                        reqData.setEndTime(input.getEndTime());
                        reqData.setInformationType(input.getInformationType());
                        if (dynamicSrcType == 2) {
                            reqData.setProductType(4);
                        }

                        reqData.setShareStatus(input.getShareStatus());

                        startSearch();
                    }
                });
                break;
            case R.id.btnMyQrCode:


                MyQrCodeActivity.start(getActivity());
                break;
            case R.id.btnCloseTips:

                ViewUtils.setGone(layoutHint);
                break;
            case R.id.btnInviteUpstream:
                // Builds the invite page URL from the H5 root and the current account. The logo
                // and organisation name are URI-encoded, so spaces or non-ASCII characters cannot
                // break the query, while orgId and appid are appended as they are.
                StringBuilder stringBuilder = new StringBuilder(Config.h5RootUrl)
                        .append("oneClickAuth/invote.html")
                        .append("?orgId=")
                        .append(AccountHelper.getUser().getOrgId())
                        .append("&appid=")
                        .append(Config.getWeChatOfficialAppId())
                        .append("&logo=")
                        .append(Uri.encode(AccountHelper.getUser().getLogo()))
                        .append("&orgName=")
                        .append(Uri.encode(AccountHelper.getUser().getOrgName()));

                WebActivity.start(getActivity(), stringBuilder.toString(), true);


                break;
        }
    }

    /**
     * This layout must contain every view bound below; the binding class fails on a missing id.
     */
    @Override
    protected int layoutId() {
        return R.layout.fragment_all_dynamic;
    }
}
