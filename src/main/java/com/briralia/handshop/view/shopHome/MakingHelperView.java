/*
 * Home-page block with a three-column grid of helper shortcuts plus either a consult panel or an
 * alliance banner, chosen by whether the user has an advanced account. The constructor finds the
 * views, builds the menu, then picks which extra section to show. Clicks are matched by MenuItem
 * name, and the final String fields serve as both those names and the switch keys, so editing one
 * string changes the branch an item reaches. Each tap logs a statistics event and opens a web page
 * or native screen chosen from the user's account flags.
 */
package com.briralia.handshop.view.shopHome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ToWeChatLearningActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.helper.StaffCodeHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MakingHelperView extends LinearLayout {

    FragmentActivity activity;
    RecyclerView rvMenuManager;
    View viweConsultNow, btnConsultNow, tvLabelYouKeWeiMeng;
    ImageView ivYoukenAlliance;

    /**
     * Compile-time constants, which lets the click listener use them as switch case labels while
     * createMenus uses the same values as item names.
     */
    final String staffCode = "员工码", goodsDistribution = "小程序直播", hostingMoney = "托管赚钱", videoPromote = "视频带货";

    /**
     * Created with the view and attached to the RecyclerView in initMmpManagerMenu.
     */
    MenuAdapter adapter = new MenuAdapter();

    public MakingHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Needs a FragmentActivity context or the cast throws; this activity is passed to every
        // screen the view opens.
        activity = (FragmentActivity) context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_making_helper, this, true);
        ivYoukenAlliance = findViewById(R.id.ivYoukenAlliance);
        rvMenuManager = findViewById(R.id.rvMmpManager);
        viweConsultNow = findViewById(R.id.viweConsultNow);
        btnConsultNow = findViewById(R.id.btnConsultNow);
        tvLabelYouKeWeiMeng = findViewById(R.id.tvLabelYouKeWeiMeng);
        initMmpManagerMenu();
        // Advanced accounts see the consult panel and its label, and others see the alliance
        // banner instead. This is decided once, at construction, so a later account change shows
        // only after the view is rebuilt.
        if (AccountHelper.getUser().isAdvancedAccount()) {
            viweConsultNow.setVisibility(VISIBLE);
            tvLabelYouKeWeiMeng.setVisibility(VISIBLE);
        } else {
            ivYoukenAlliance.setVisibility(VISIBLE);
        }

        ivYoukenAlliance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickEventStatisticsUtil.eventStatisticsUtil("home_alliancebanner");
                WebActivity.start(activity, WebUrlHelper.youkenAlliance(), true);
            }
        });

        btnConsultNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickEventStatisticsUtil.eventStatisticsUtil("home_alliance_letmeaskask");
                ToWeChatLearningActivity.start(activity);
            }
        });

    }

    /**
     * Sets the adapter and click listener, a 3-column grid and a 10dp spacing decoration, then
     * supplies the data. addItemDecoration adds to any existing decorations, so a second call
     * would stack the spacing.
     */
    private void initMmpManagerMenu() {
        List<MenuItem> mmpMenuList = createMenus();
        rvMenuManager.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        rvMenuManager.setLayoutManager(
                new GridLayoutManager(getContext(), 3));
        rvMenuManager.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10.0F), 0));
        adapter.setNewData(mmpMenuList);
    }

    /**
     * List order is the grid order: staff code, mini-program live, video promotion. Each item has
     * an empty description and 0 as its last argument.
     */
    private List<MenuItem> createMenus() {
        List<MenuItem> mmpMenuList = new ArrayList<>();
        mmpMenuList.add(new MenuItem(staffCode, "", R.drawable.yuangongma_home, 0));
        mmpMenuList.add(new MenuItem(goodsDistribution, "", R.drawable.xiaochengxuzhibo_home, 0));
        mmpMenuList.add(new MenuItem(videoPromote, "", R.drawable.shipingdaihuo_home, 0));
        return mmpMenuList;
    }


    /**
     * Binds only the icon and the ivLeague badge; the item name is never written to the row here.
     */
    class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.item_making_helper);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            // 先判断是否是联盟会员，是联盟会员都设置成隐藏
            if (AccountHelper.getUser().isAdvancedAccount()) {
                helper.setVisible(R.id.ivLeague, false);
            }else {
                helper.setVisible(R.id.ivLeague, true);
            }
            helper.setImageResource(R.id.ivFunIcon, item.icon);
        }
    }

    /**
     * Takes the tapped MenuItem and switches on its name; a name that matches no case does
     * nothing.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MenuItem menuItem = (MenuItem) adapter.getItem(position);

            switch (menuItem.getName()) {
                case goodsDistribution:
                    // Builds the live summary URL from the user's getXcxLive value, and logs the
                    // event only after the page is started.
                    WebActivity.start(activity, WebUrlHelper.videoLiveSummary(AccountHelper.getUser().getXcxLive()),true);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_live");
                    break;
                case staffCode:
                    //  会员打开 "员工码" 页
                    if (!AccountHelper.getUser().isAdvancedAccount()) {
                        //  非会员打开 "员工码" 文案页
                        WebActivity.start(activity, WebUrlHelper.staffCodeSummary(),true);
                    } else{
                        StaffCodeHelper.openStaffCode(activity);
                    }
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_staffcode");
                    break;

                case hostingMoney:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_makemoney");
                    // Non-advanced users whose getEnableTangZuan is not 2 get the alliance page.
                    // Advanced users, or anyone with that flag at 2, go through WeiZhiHelper.
                    if (!AccountHelper.getUser().isAdvancedAccount() && (AccountHelper.getUser().getEnableTangZuan() != 2)) {
                        WebActivity.start(activity, WebUrlHelper.youkenAlliance(), true);
                    } else {
                        WeiZhiHelper.reclineMakeMoney(activity);
                    }

                    break;

                case videoPromote:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_video");
                    //  会员或已开通时打开 "视频带货" 页
                    if (!AccountHelper.getUser().isAdvancedAccount() && (AccountHelper.getUser().getEnableShiPinDaiHuo() != 2)) {
                        //  否则打开 "视频带货" 文案页
                        WebActivity.start(activity, WebUrlHelper.videoSummary(), true);
                    } else {
                        // Uses the two-argument start, without the extra true that the summary
                        // page passes.
                        WebActivity.start(activity, WebUrlHelper.videoPromote());
                    }
                    break;
            }
        }
    };

}
