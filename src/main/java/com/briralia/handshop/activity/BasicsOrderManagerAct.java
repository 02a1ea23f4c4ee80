/*
 * Shows an order management screen: five order-list pages in a swipeable pager, each under a fixed
 * tab title, plus a header icon that opens the order history screen. initView builds the fragment
 * list and installs the pager adapter, then initGoodsOrder fills the title list and binds the
 * tabs. The fragment list and tabStr are parallel lists: getItem reads one and getPageTitle the
 * other by the same position, so both must keep the same length and order. A server call
 * afterwards decides whether the history icon and its guide overlay appear.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.OrderListFragment;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.FixedViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BasicsOrderManagerAct extends BasicAct implements View.OnClickListener  {

    private TextView btnBack;
    private ImageView btnImageRight;
    private TextView tvTitle;
    private FixedViewPager goodsViewPage;
    /**
     * Reads fragments from goodsFragments but its page count and titles from the outer tabStr, so
     * it pages nothing until initGoodsOrder has filled tabStr.
     */
    private ContentPagerAdapter goodsContentPagerAdapter;
    private TabLayout tablayout;
    /**
     * Replaced with a fresh list in initView before use; index i here must match title i in
     * tabStr.
     */
    private ArrayList<Fragment> goodsFragments = new ArrayList<>();
    private ArrayList<String> tabStr = new ArrayList<>();
    /**
     * viewGuide is the history-order guide overlay and btnKnow is the button that dismisses it.
     */
    private View viewGuide, btnKnow;

    class ContentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public ContentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.list = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            // Counts titles, not fragments: if tabStr grows past the fragment list, getItem would
            // index past its end.
            return tabStr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabStr.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_basics_order);
        initView();
    }

    @Override
    protected void initView() {
        btnBack = (TextView) findViewById(R.id.btn_back);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tvTitle = (TextView) findViewById(R.id.txt_title);
        btnImageRight = (ImageView) findViewById(R.id.btn_image_right);
        btnImageRight.setImageResource(R.drawable.lsdd);
        goodsViewPage = (FixedViewPager) findViewById(R.id.vp);
        viewGuide = findViewById(R.id.view_guide);
        btnKnow = findViewById(R.id.btn_know);
        tvTitle.setText("订单管理");
        goodsFragments = new ArrayList<>();
        // The second argument differs for each page and is paired by position with the title added
        // at the same index in initGoodsOrder.
        goodsFragments.add(new OrderListFragment().newInstance(1, 2));// 待发货
        goodsFragments.add(new OrderListFragment().newInstance(1, 4));// 待取货
        goodsFragments.add(new OrderListFragment().newInstance(1, 3));// 已发货
        goodsFragments.add(new OrderListFragment().newInstance(1, 6));// 已完成
        goodsFragments.add(new OrderListFragment().newInstance(1, 9));// 已关闭

        // The adapter keeps the same list object, so later edits to goodsFragments show through
        // it.
        goodsContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), goodsFragments);
        goodsViewPage.setAdapter(goodsContentPagerAdapter);

        btnBack.setOnClickListener(this);
        btnImageRight.setOnClickListener(this);
        btnKnow.setOnClickListener(this);

        // Runs after the adapter is set, so tab binding finds an adapter, and its notify call
        // refreshes the count that was zero before tabStr was filled.
        initGoodsOrder();

        // Asks the server for a history-order count; the icon and guide are only changed once the
        // result arrives on the main thread.
        HttpApiService.api.isHistoryOrder().map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BenObserver<Data<Integer>, Integer>(this, false) {
                    @Override
                    public void onSucceed(Integer data) {
                        // A count above zero shows the history icon; zero or less hides it.
                        if (data > 0) {

                            btnImageRight.setVisibility(View.VISIBLE);

                            // The preference is cleared right after the guide is shown, so later
                            // visits skip it if PreferUtil keeps that flag.
                            if (PreferUtil.getInstance().isShowHistoryOrderGuide()) {
                                viewGuide.setVisibility(View.VISIBLE);
                                PreferUtil.getInstance().hideHistoryOrderGuide();
                            }
                        } else {
                            btnImageRight.setVisibility(View.GONE);
                        }

                    }

                    // Errors are ignored, so the icon keeps whatever visibility the layout gave
                    // it.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void initGoodsOrder() {
        // Cleared first so that calling this again does not add the titles twice.
        tabStr.clear();
        tabStr.add("待发货");
        tabStr.add("待取货");
        tabStr.add("已发货");
        tabStr.add("已完成");
        tabStr.add("已关闭");

        tablayout.setupWithViewPager(goodsViewPage);// 会自动调用PagerAdapter的getPageTitle方法来设置标签的标题
        goodsContentPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_image_right:
                // The right header icon only becomes visible when the history count is above zero.
                HistoryOrderManagerAct.start(this);
                break;
            case R.id.btn_know:
                viewGuide.setVisibility(View.GONE);
                break;
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BasicsOrderManagerAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
