/*
 * Home-page block that shows a two-column grid of guide entries, each with a title, description
 * and icon. The constructor inflates the layout and calls initMmpManagerMenu, which installs the
 * adapter, click listener, grid and spacing, then supplies the two items from createMenus. Clicks
 * are routed by item name, using the same constant strings that created the items. Each route logs
 * an event and opens a web page or the system message screen.
 */
package com.briralia.handshop.view.shopHome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.SystemMessageActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MakingMoneyManualView extends LinearLayout {
    FragmentActivity activity;
    RecyclerView rvMenuManager;
    /**
     * Compile-time constants, so they can be both item names in createMenus and case labels in the
     * click switch; renaming one changes both.
     */
    final String menuDaKa = "大咖说", menuCollege = "小程序学院";

    MenuAdapter adapter = new MenuAdapter();

    public MakingMoneyManualView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Requires a FragmentActivity context; any other context makes this cast throw.
        activity = (FragmentActivity) context;
        LayoutInflater.from(getContext()).inflate(R.layout.view_making_money_manual, this, true);
        rvMenuManager = findViewById(R.id.rvMenuManager);
        initMmpManagerMenu();
    }

    /**
     * The adapter and listener are set before the data. A second call would add another 10dp
     * spacing decoration on top of the first.
     */
    private void initMmpManagerMenu() {
        List<MenuItem> mmpMenuList = createMenus();
        rvMenuManager.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        rvMenuManager.setLayoutManager(
                new GridLayoutManager(getContext(), 2));
        rvMenuManager.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10.0F), 0));
        adapter.setNewData(mmpMenuList);
    }

    /**
     * Two items in grid order; the second string of each is the description shown under its title.
     */
    private List<MenuItem> createMenus() {
        List<MenuItem> mmpMenuList = new ArrayList<>();
        mmpMenuList.add(new MenuItem(menuDaKa, "看高手如何经营好生意", R.drawable.master_say));
        mmpMenuList.add(new MenuItem(menuCollege, "更多经营教程文章", R.drawable.spmdgl_home));
        return mmpMenuList;
    }


    class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public MenuAdapter() {
            super(R.layout.item_making_money_manual);
        }

        /**
         * Fills the title, description and icon from the item, unlike the helper grid, which binds
         * the icon only.
         */
        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            helper.setText(R.id.tvTitle, item.getName());
            helper.setText(R.id.tvDesc, item.getDesc());
            helper.setImageResource(R.id.ivIcon, item.icon);
        }
    }

    /**
     * Takes the tapped item and switches on its name; names other than the two constants do
     * nothing.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MenuItem menuItem = (MenuItem) adapter.getItem(position);

            switch (menuItem.getName()) {
                case menuDaKa:
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_ biggie");
                    // The page URL is built from the activity by WebUrlHelper.dakaShuo.
                    WebActivity.start(activity, WebUrlHelper.dakaShuo(activity));
                    break;
                case menuCollege:
                    // The college entry opens the native system message screen rather than a web
                    // page, and logs its event after starting it.
                    SystemMessageActivity.start(activity);
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_main_college");
                    break;
            }
        }
    };

}
