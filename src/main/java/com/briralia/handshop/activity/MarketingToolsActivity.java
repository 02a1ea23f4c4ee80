/*
 * Shows a fixed menu of three marketing tools and opens the matching management screen when a row
 * is tapped. makeData builds the items locally, so refresh and load-more are both turned off.
 * convert copies each item's id onto its row view, which lets the click listener choose the screen
 * by view id. Before any screen opens, the click checks the user's account: new users see the
 * open-pro dialog, basic-edition users see VipUpgradeDialog, and only other users reach the
 * switch.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.modle.IDMenuItem;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销活动
 */
public class MarketingToolsActivity extends BasicAct {
    /**
     * These views are assigned by MarketingToolsActivity_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, MarketingToolsActivity.class), activity);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.str_marketing_tools));
        // Nothing is fetched from the network, so pull-to-refresh and load-more are disabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The layout manager is set before setAdapter attaches the adapter.
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        setAdapter();
    }

    private void setAdapter() {
        MenuAdapter adapter = new MenuAdapter(makeData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This check runs first, so a user who is both new and basic edition sees the
                // open-pro dialog, not the upgrade dialog.
                if (AccountHelper.getUser().isNewUser()) {
                    PackageUpgradeHelper.showOpenProSmallProgramDialog(MarketingToolsActivity.this);
                    return;
                }
                if (AccountHelper.getUser().isBasicEdition()) {
                    new VipUpgradeDialog(MarketingToolsActivity.this).show();
                    return;
                }
                // The clicked row's id is the item id set in convert. An id with no case does
                // nothing.
                switch (view.getId()) {
                    case R.id.menu_assemble:
                        NewGoodsActivityManagerAct.startPingtuan(MarketingToolsActivity.this);
                        break;
                    case R.id.menu_time_limit_buy:
                        SeckillListActivity.start(MarketingToolsActivity.this);
                        break;
                    case R.id.menu_cut_down_price:
                        NewGoodsActivityManagerAct.startBargain(MarketingToolsActivity.this);
                        break;
                }
            }
        });
        recycleView.setAdapter(adapter);
    }

    private List<IDMenuItem> makeData() {
        List<IDMenuItem> list = new ArrayList<>();
        // Every item gets the same flag, so the professional-edition label shows on all three rows
        // or on none.
        boolean isShowProfessionalEdition = AccountHelper.getUser().isBasicEdition();
        list.add(new IDMenuItem(R.id.menu_cut_down_price, getString(R.string.str_cut_down_price), getString(R.string.str_cut_down_price_des), R.drawable.kjgl, isShowProfessionalEdition));
        list.add(new IDMenuItem(R.id.menu_assemble, getString(R.string.str_assemble), getString(R.string.str_assemble_des), R.drawable.ptgl, isShowProfessionalEdition));
        list.add(new IDMenuItem(R.id.menu_time_limit_buy, getString(R.string.str_time_limit_buy), getString(R.string.str_time_limit_buy_des), R.drawable.xsg, isShowProfessionalEdition));
        return list;
    }

    /**
     * A static nested class, so it keeps no reference to the activity.
     */
    static class MenuAdapter extends BaseQuickAdapter<IDMenuItem, BaseViewHolder> {
        public MenuAdapter(List<IDMenuItem> data) {
            super(R.layout.item_marketing_tools, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, IDMenuItem item) {
            holder.setImageResource(R.id.imgIcon, item.getIcon())
                    .setText(R.id.tvName, item.getName())
                    .setText(R.id.tvDes, item.getDesc())
                    .setVisible(R.id.tvProEdition, item.isShowProfessionalEditionLabel());
            // The row view takes the item's menu id, which is what the click switch compares. It
            // is reset on each bind because row views are reused.
            holder.itemView.setId(item.getId());
        }
    }


    @Override
    protected int layoutId() {
        // This layout must contain the titleBar, recycleView and refreshLayout views bound above.
        return R.layout.activity_recyclerview;
    }
}
