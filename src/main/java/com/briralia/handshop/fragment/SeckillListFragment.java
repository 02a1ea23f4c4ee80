/*
 * Shows the timed-sale goods list on top of the shared goods-list fragment, with its own adapter,
 * presenter, empty view and menu. Each row either shows its start time or runs a countdown to its
 * end time. When a countdown stops, that row is removed; once the list is empty, the fragment
 * moves to state 2 and asks the listener to show release tips. After each refresh, the listener is
 * also told whether the list is empty, and a blank 100dp footer is attached once loading
 * completes. Editing opens the release screen and calls autoRefresh when that screen returns a
 * non-zero result code.
 */
package com.briralia.handshop.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.adapter.GoodsListAdapter;
import com.briralia.handshop.dialog.MoreSettingDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.mvp.presenter.GoodsListBasePresenter;
import com.briralia.handshop.mvp.presenter.SeckillListPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SeckillListFragment extends GoodsListBaseFragment {
    /**
     * Optional host callback set through setDataOnChangeListener; while it is null,
     * showReleaseTips does nothing.
     */
    DataOnChangeListener dataOnChangeListener;
    /**
     * Blank spacer built in initView and attached in onLoadComplete, so initView has to run before
     * loading completes.
     */
    View footerView;

    @Override
    public BaseQuickAdapter getAdapter() {
        // Kept in the inherited adapter field as well as returned, because formatListener.stop and
        // onLoadComplete go through that field.
        adapter = new SeckillListAdapter(getLifecycle(), R.layout.item_seckill_goods);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }

    @Override
    public void editGoods(Goods item, int position) {
        // Opens the release screen in edit mode for this item with request code 3 and listens for
        // its result.
        NewGoodsReleaseAct.startEdit(this, item, NewGoodsReleaseAct.class, 3)
                .subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo) throws Exception {
                        // A result code of 0 is Android's RESULT_CANCELED, so the list reloads
                        // only when the editor reports another code, such as RESULT_OK (-1).
                        if (activityResultInfo.getResultCode() != 0) {
                            autoRefresh();
                        }
                    }
                });
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无进行中的限时购活动", Gravity.CENTER, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // getFooterView assigns the field itself too; the spacer is rebuilt each time the view is
        // set up.
        footerView = getFooterView();
    }

    private View getFooterView() {
        footerView = new View(getContext());
        // Full width, 100dp high, converted to pixels for the screen density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DesityUtil.dp2px(getContext(), 100.0F)
        );
        footerView.setLayoutParams(params);
        return footerView;
    }

    /**
     * Reuses GoodsListAdapter's row binding, adds the member-setting control and overrides the
     * sale-time and divider hooks.
     */
    class SeckillListAdapter extends GoodsListAdapter {
        public SeckillListAdapter(Lifecycle lifecycle, int layoutResId) {
            super(lifecycle, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Goods item) {
            super.convert(helper, item);
            // Shown on every row and routed to the onItemChildClickListener set in getAdapter.
            helper.setVisible(R.id.tvMemberSetting,true);
            helper.addOnClickListener(R.id.tvMemberSetting);
        }

        @Override
        protected void setSeckillValue(TextView tvSeckill, long endTime, long startTime, int itemPosition, View viewSeckillLine1, View viewSeckillLine2) {
            // Stores the row position at bind time so stop() can remove this exact row when its
            // countdown ends.
            tvSeckill.setTag(itemPosition);
            // With server time 1000: start 2000 has not begun, so the start time is shown; start
            // 500 has begun, so a countdown to endTime runs.
            if (startTime > Config.serverTime()) {
                // A recycled TextView may still carry another row's countdown; clearing it keeps
                // that countdown from overwriting the start time.
                countdownHelper.clear(tvSeckill);
                ViewUtils.setHtmlText(tvSeckill, "<font color='#888888'>开始时间:</font>" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", startTime));
            } else {
                // Shares formatListener, so each row's text uses the same prefix and its expiry
                // goes through the same removal logic.
                countdownHelper.addCountDown(tvSeckill, formatListener, endTime);
            }
        }

        @Override
        protected void goneLine(View viewSeckillLine1, View viewSeckillLine2) {
            // Hides both dividers.
            viewSeckillLine1.setVisibility(View.GONE);
            viewSeckillLine2.setVisibility(View.GONE);
        }

        @Override
        protected void visibleLine(View viewSeckillLine1, View viewSeckillLine2) {
            // Shows only the second divider and leaves the first divider's visibility as it is.
            viewSeckillLine2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete() {
        // Attaches the spacer created in initView below the list.
        adapter.setFooterView(footerView);
    }

    /**
     * One listener shared by every row; the grey remaining-time label is passed up as the prefix
     * and read back as beforehandText.
     */
    CountdownHelper.FormatListener formatListener = new CountdownHelper.FormatListener("<font color='#888888'>剩余时间: </font>") {
        @Override
        protected String format(long diff) {
            // The prefix followed by TimeUtil's rendering of the remaining milliseconds in diff.
            return beforehandText + TimeUtil.countDown(diff);
        }

        @Override
        protected void stop(TextView countDeownView) {
            // Reads the position stored in setSeckillValue; the cast unboxes the Integer tag.
            int tag = (int) countDeownView.getTag();
            adapter.remove(tag);
            // Only when the last row has gone does the fragment switch to state 2 and show the
            // release tips.
            if (DataUtil.listIsNull(adapter.getData())) {
                setCurrentState(2);
                showReleaseTips(true);
            }
        }
    };

    @Override
    public void refreshing(List<Goods> dataList) {
        super.refreshing(dataList);
        // Runs after the base class has applied the new data, so the tips show exactly when the
        // adapter ends up empty.
        showReleaseTips(DataUtil.listIsNull(adapter.getData()));
    }

    public void showReleaseTips(boolean isShow) {
        if (null != dataOnChangeListener) {
            dataOnChangeListener.showReleaseTips(isShow);
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the fragment.
     */
    public SeckillListFragment setDataOnChangeListener(DataOnChangeListener dataOnChangeListener) {
        this.dataOnChangeListener = dataOnChangeListener;
        return this;
    }

    @Override
    protected GoodsListBasePresenter getPresenter() {
        return new SeckillListPresenter();
    }

    @Override
    public void moreSetting(Goods goods,int position ) {
        // Entry order here is the order in the dialog; moreSettingItemClick receives the chosen
        // entry together with the goods and position.
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("营销设置", R.drawable.goods_menu_marke, false));
        menuItems.add(new MenuItem("小程序路径", R.drawable.goods_menu_mini_app_path, false));
        menuItems.add(new MenuItem("删除", R.drawable.goods_menu_del, false));


        // The dialog emits the picked MenuItem; goods and position are captured from this call.
        MoreSettingDialog.build(getActivity())
                .setMenuList(menuItems)
                .rxShow()
                .subscribe(new BaseObserver<MenuItem>() {
                    @Override
                    protected void fire(MenuItem item) throws Exception {
                        moreSettingItemClick(item,goods,position);
                    }
                });
    }

    /**
     * Implemented by the host to show or hide its release tips when the list becomes empty or
     * non-empty.
     */
    public interface DataOnChangeListener {
        void showReleaseTips(boolean isShow);
    }
}
