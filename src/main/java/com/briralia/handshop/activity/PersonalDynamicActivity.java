/*
 * Shows an organization's profile page, with a collapsing header and two tabs of content. Both
 * start methods fetch the organization by id, parse the response into OrgInfo and launch this
 * activity for a result through ActivityResultUtil, returning an Observable of that result.
 * initView reads orgInfo and showPopup from the intent and decides whether the org is the
 * signed-in user's own. It then sets which header buttons show, ties the toolbar's alpha and icons
 * to the app bar's collapse state, and builds two tabs backed by FragmentTabHandler. Header button
 * clicks open a call dialog, a menu popup or the QR code screen.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CallUpstreamDialog;
import com.briralia.handshop.fragment.DynamicFilterFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.fragment.OnlineProductFilterFragment;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.listener.AppBarStateChangeListener;
import com.briralia.handshop.modle.OrgInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.popwindow.DynamicMenuPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class PersonalDynamicActivity extends BasicAct {

    @BindView(R.id.drawerLayout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.layoutMenu)
    public FrameLayout rightMenuLayout;
    @BindView(R.id.ivHeadIcon)
    ImageView ivHeadIcon;
    @BindView(R.id.ivHeaderBg)
    ImageView ivHeaderBg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ctb)
    CommonTabLayout ctb;
    @BindView(R.id.btnTel)
    View btnTel;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.btnQrCode)
    View btnQrCode;
    @BindView(R.id.layoutTitleBar)
    FrameLayout layoutTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Created in initView. A tab index in ctb is used directly as the index into its fragment
     * list.
     */
    FragmentTabHandler fragmentTabHandler;
    /**
     * Set to 1 when the shown org is the user's own and to 2 otherwise. It is public and is
     * assigned only in initView.
     */
    public int roleType;
    OrgInfo orgInfo;
    /**
     * Read from the intent, with a default of true. It alone decides whether btnMore ends up
     * visible.
     */
    boolean showPopup;


    @Override
    protected int layoutId() {
        return R.layout.activity_personal_dynamic;
    }


    @Override
    protected void initView() {
        // The title bar is padded by the status bar height, and the toolbar is grown to 50dp plus
        // that height. This keeps the toolbar's content below the status bar, which onResume makes
        // translucent over the header.
        layoutTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(getApplicationContext()), 0, 0);
        toolbar.getLayoutParams().height = DesityUtil.dip2px(50) + StatusBarUtil.getStatusBarHeight(getApplicationContext());

        // The intent must carry orgInfo, and both start methods put it there. Without it, the
        // getOrgId call below throws NullPointerException.
        orgInfo = (OrgInfo) getIntent().getSerializableExtra("orgInfo");
        showPopup = getIntent().getBooleanExtra("showPopup", true);
        boolean isSelfOrg = orgInfo.getOrgId() == AccountHelper.getUser().getOrgId();
        roleType = isSelfOrg ? 1 : 2;
        // btnTel starts hidden. It is shown further down only when contact details exist.
        ViewUtils.setGone(btnTel);
        if (isSelfOrg) {
            ViewUtils.setGone(btnMore, btnQrCode);
        }
        // This line runs after the own-org check, so showPopup overrides it for btnMore. For the
        // user's own org, only btnQrCode is sure to stay hidden.
        btnMore.setVisibility(showPopup ? View.VISIBLE : View.GONE);
        ViewUtils.initDrawerLayout(drawerLayout);

        tvTitle.setText(orgInfo.getOrgName());
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener(true) {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // Expanded and collapsed states swap the title's visibility, the toolbar's
                // opacity, both icons and the status bar mode. Any state in between only fades the
                // toolbar.
                if (state == State.EXPANDED) {
                    tvTitle.setVisibility(View.GONE);
                    toolbar.setAlpha(0);
                    btn_back.setImageResource(R.drawable.shoukuanma_back);
                    btnMore.setImageResource(R.drawable.icon_more6);
                    StatusBarUtil.setDarkMode(PersonalDynamicActivity.this);
                } else if (state == State.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                    toolbar.setAlpha(1);
                    btn_back.setImageResource(R.drawable.icon_back);
                    btnMore.setImageResource(R.drawable.more);
                    StatusBarUtil.setLightMode(PersonalDynamicActivity.this);
                } else {
                    // Alpha grows linearly over 60dp of scroll and is capped at 1. For example, if
                    // dip2px(60) is 180 px, an offset of -90 gives 0.5 and an offset of -240 gives
                    // 1.33, which is then clamped to 1.
                    float alpha = Math.abs(verticalOffset) / (float) DesityUtil.dip2px(60);
                    if (alpha >= 0) {
                        toolbar.setAlpha(alpha > 1 ? 1 : alpha);
                    }
                }
            }
        });
        // The same logo fills both the round avatar and the header background, each with its own
        // placeholder drawable.
        ImageProxy.loadAsCircleCrop(orgInfo.getLogo(), ivHeadIcon, R.drawable.view_erro_circle_shape);
        ImageProxy.loadAsCircleCrop(orgInfo.getLogo(), ivHeaderBg, R.drawable.ic_default_color);

        // Because && binds tighter than ||, btnTel shows when a phone exists and the org is not
        // the user's own. It also shows whenever a WeChat number exists, even for the user's own
        // org.
        if (!TextUtils.isEmpty(orgInfo.getPhone()) && orgInfo.getOrgId() != AccountHelper.getUser().getOrgId()
                || !TextUtils.isEmpty(orgInfo.getWechatNumber()))
            ViewUtils.setVisible(btnTel, true);
        tvName.setText(orgInfo.getOrgName());
        // The phone is stored as the view's tag, and onViewClicked reads it back for the dialog.
        // It can be empty when only a WeChat number made the button visible.
        btnTel.setTag(orgInfo.getPhone());

        // The list order fixes the tab order. Index 0 holds the product fragment and index 1 the
        // dynamic fragment, matching the order of the titles in tabs.
        ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(OnlineProductFilterFragment.newInstance(orgInfo.getOrgId()));
        fragmentList.add(DynamicFilterFragment.newInstance(orgInfo.getOrgId()));
        fragmentTabHandler = new FragmentTabHandler(this, fragmentList, R.id.layoutTabContent);
        String[] tabs = {"商品", "动态"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : tabs) {
            // Each entry carries only a title and returns 0 for both icon ids.
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        ctb.setTabData(tabEntities);
        ctb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The selected position is passed straight through as the fragment index.
                fragmentTabHandler.showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Shows the first tab's fragment as soon as the page opens.
        fragmentTabHandler.showTab(0);


    }

    @Override
    protected void onResume() {
        // The status bar setup is applied again on every resume, before super.onResume runs.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        super.onResume();
    }

    @OnClick({R.id.btnTel, R.id.btnMore, R.id.btnQrCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnTel:
                // The tag set in initView is cast back to the phone string.
                CallUpstreamDialog.show(this, (String) view.getTag(), orgInfo.getWechatNumber());
                break;
            case R.id.btnMore:
                // The popup is anchored at the pressed button and receives the org's id.
                new DynamicMenuPopup(this, orgInfo.getOrgId()).showPopupWindow(view);
                break;
            case R.id.btnQrCode:
                PersonalShopQrCodeActivity.start(PersonalDynamicActivity.this, orgInfo);
                break;
        }
    }


    /**
     * The request result's data node is re-serialized and parsed into OrgInfo. Errors from the
     * request or from parsing reach the caller through the returned Observable instead of starting
     * the activity.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity act, long orgid, boolean showPopup) {
        return HttpApiService.createRequest(HttpApiService.api.getOrgInfo(orgid))
                .flatMap(new Function<Data<JsonNode>, ObservableSource<ActivityResultInfo>>() {
                    @Override
                    public ObservableSource<ActivityResultInfo> apply(Data<JsonNode> jsonNodeData) throws Exception {
                        OrgInfo orgInfo = JacksonUtil.readValue(jsonNodeData.getData().toString(), OrgInfo.class);
                        // The requested id overrides any id parsed from the response, so
                        // initView's own-org check compares the id the caller asked for.
                        orgInfo.setOrgId(orgid);
                        Intent intent = new Intent(act, PersonalDynamicActivity.class);
                        intent.putExtra("orgInfo", orgInfo);
                        intent.putExtra("showPopup", showPopup);
                        return new ActivityResultUtil(act)
                                .startForResult(intent);
                    }
                });
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity act, long orgid) {
        // The menu popup is enabled by default for other orgs and disabled for the user's own. For
        // example, opening your own org id passes false.
        return start(act, orgid, orgid != AccountHelper.getUser().getOrgId());
    }


}
