/*
 * Shows the history-orders screen: a tab strip over a pager of order-list fragments, plus buttons
 * that close or complete every order in the current tab. initView wires the views and calls
 * initEB, which builds the tab titles and fragments in step and attaches ContentPagerAdapter.
 * Tapping a bottom button finds the fragment on screen and asks for confirmation through
 * showComfirmDialog. On confirm it sends a batch request for that fragment's type, and on success
 * the fragment shows its empty view. The info icon uses the same shared dialog in a one-button
 * form.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.fragment.OrderListHistoryFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;

import java.util.ArrayList;

/**
 * 历史订单
 */
public class HistoryOrderManagerAct extends BasicAct implements View.OnClickListener {

    /**
     * Created on first use and reused for every prompt, so each call to showComfirmDialog must
     * reset its listeners, texts and button visibility.
     */
    private CommonConfirmDialog confirmDialog;
    private TextView btnBack;
    private TextView txtTitle;
    private ImageView btnImageRight;
    private TabLayout tablayout;
    private FixedViewPager vp;


    private ContentPagerAdapter contentPagerAdapter;
    /**
     * Tab titles, kept the same length as fragments: the adapter counts this list but fetches
     * pages from the other.
     */
    private ArrayList<String> tabStr;
    private ArrayList<Fragment> fragments;
    private View viewBottomBtn;
    private TextView btnCloseAll;
    private TextView btnEndAll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_history_order_manager);

        initView();


    }

    @Override
    protected void initView() {
        findViewById(R.id.bottom_line).setVisibility(View.GONE);
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnBack.setOnClickListener(v -> finish());

        txtTitle.setText("历史订单");

        btnImageRight = findViewById(R.id.btn_image_right);
        tablayout = findViewById(R.id.tablayout);
        viewBottomBtn = findViewById(R.id.view_bottom_btn);
        btnCloseAll = findViewById(R.id.btn_close_all);
        btnEndAll = findViewById(R.id.btn_end_all);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        viewBottomBtn.setVisibility(View.VISIBLE);
        vp = findViewById(R.id.vp);

        // Queued on the view's message queue, so the indicator is adjusted only after initView has
        // returned and the tabs exist.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setIndicator(tablayout, 30, 30);
            }
        });
        btnImageRight.setVisibility(View.VISIBLE);
        btnImageRight.setImageResource(R.drawable.zhuyi);
        btnImageRight.setOnClickListener(this);
        btnCloseAll.setOnClickListener(this);
        btnEndAll.setOnClickListener(this);
        // Linked before initEB sets the adapter; TabLayout follows the pager's adapter changes, so
        // the tabs are filled in once the adapter arrives.
        tablayout.setupWithViewPager(vp);

        initEB();
    }


    private void initEB() {

        //根据版本添加标题
        tabStr = new ArrayList<>();
        tabStr.add("配送订单");
        tabStr.add("取货订单");
        fragments = new ArrayList<>();
        // Each tab adds its title and its fragment together, so positions in the two lists match:
        // 0 is delivery, 1 is pickup.
        fragments.add(OrderListHistoryFragment.newInstance(3));
        fragments.add(OrderListHistoryFragment.newInstance(4));
        // Users not on the basic edition get a third tab, making three pages instead of two.
        if (!AccountHelper.getUser().isBasicEdition()) {
            tabStr.add("预约订单");
            fragments.add(OrderListHistoryFragment.newInstance(5));
        }

        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(contentPagerAdapter);

    }

    /**
     * Serves the prebuilt fragments by position and uses tabStr for the page titles.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabStr.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabStr.get(position);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_image_right:
                showComfirmDialog("历史订单里保留了原未处理的订单，<br>请根据实际情况处理列表中的所有订单", "历史订单说明", TIPS_HISTORY, null);
                break;
            case R.id.btn_close_all: //全部关闭
                // instantiateItem returns the fragment the FragmentManager already holds for the
                // current page, which may not be the instance stored in fragments.
                OrderListHistoryFragment fragment = (OrderListHistoryFragment) contentPagerAdapter.instantiateItem(vp, vp.getCurrentItem());
                // An empty list gets no dialog and no request.
                if (!fragment.isEmptyData()) {
                    showComfirmDialog("确认批量关闭列表中所有订单？", "批量关闭订单", TIPS_ALL_COLSE, new CallBack() {
                        @Override
                        public void onCall() {
                            // Sends the close code 8 with the current tab's type; the fragment
                            // switches to its empty view only after the success callback.
                            HttpApiService.closeOrEndOrder(HistoryOrderManagerAct.this, null, 8, fragment.getType(), new CallBack() {
                                @Override
                                public void onCall() {
                                    fragment.showEmptyView();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.btn_end_all: //全部完成
                // Same lookup as the close path, for the page currently shown.
                OrderListHistoryFragment fragment1 = (OrderListHistoryFragment) contentPagerAdapter.instantiateItem(vp, vp.getCurrentItem());
                if (!fragment1.isEmptyData()) {
                    showComfirmDialog("确认完成列表中所有订单？", "批量完成订单", TIPS_ALLL_END, new CallBack() {
                        @Override
                        public void onCall() {
                            // Same batch request with code 6, which completes the orders instead
                            // of closing them.
                            HttpApiService.closeOrEndOrder(HistoryOrderManagerAct.this, null, 6, fragment1.getType(), new CallBack() {
                                @Override
                                public void onCall() {
                                    fragment1.showEmptyView();
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    public static void start(Activity act) {
        Intent intent = new Intent(act, HistoryOrderManagerAct.class);
        ViewUtils.startActivity(intent, act);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * These values only select a branch in showComfirmDialog.
     */
    private static final int TIPS_HISTORY = 1;
    private static final int TIPS_ALL_COLSE = 2;
    private static final int TIPS_ALLL_END = 4;


    /**
     * Configures the shared dialog for the given type, then shows it. callBack is run only by the
     * two-button branches, so the info prompt passes null.
     */
    private void showComfirmDialog(String remark, String alertTitle, int type, CallBack callBack) {
        if (confirmDialog == null) {
            confirmDialog = new CommonConfirmDialog(this, false);
        }
        switch (type) {
            case TIPS_HISTORY:
                // Info mode has a single "我知道了" button, which hides the remark text and then
                // dismisses.
                confirmDialog.getTvCancel().setOnClickListener(v -> {
                    confirmDialog.setTxtRemarkGone();
                    confirmDialog.dismiss();
                });
                confirmDialog.getTvCancel().setText("我知道了");
                confirmDialog.setRemark(remark);
                confirmDialog.setAlertStr(alertTitle);

                // Hidden here; the confirm branch makes it visible again, because the dialog
                // instance is shared.
                confirmDialog.getTvOk().setVisibility(View.GONE);
                break;
            case TIPS_ALL_COLSE:
            case TIPS_ALLL_END:
                confirmDialog.getTvCancel().setOnClickListener(v -> {
                    confirmDialog.dismiss();
                });
                // Dismisses first and then runs the batch action, so the dialog is closed before
                // the request starts.
                confirmDialog.getTvOk().setOnClickListener(v -> {
                    confirmDialog.dismiss();
                    callBack.onCall();
                });
                confirmDialog.getTvCancel().setText("取消");
                confirmDialog.getTvOk().setText("确定");
                confirmDialog.setAlertStr(alertTitle);
                confirmDialog.setRemark(remark);
                confirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                confirmDialog.getTvOk().setVisibility(View.VISIBLE);
                break;

        }
        confirmDialog.show();
    }
}
