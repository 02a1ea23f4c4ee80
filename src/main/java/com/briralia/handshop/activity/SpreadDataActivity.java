/*
 * Shows a list of spread records fetched from the server, each with avatar, name, mobile,
 * registration time, paid status and copy and call buttons. A month filter, a paid-status filter
 * and a search keyword make up the request. Changing either filter or pressing search calls
 * autoRefresh, and loadData reads the current selections on each request. Load-more is turned off,
 * so one request fills the whole list. Touching the filters or the list drops focus from the
 * search box.
 */
package com.briralia.handshop.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.SpreadInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgLinearLayout;
import com.briralia.handshop.view.DropDownListView;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.SpaceItemDecoration;
import com.briralia.handshop.view.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SpreadDataActivity extends BaseListActivity implements View.OnTouchListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.layoutSearch)
    CustomBgLinearLayout layoutSearch;
    @BindView(R.id.etSearchKey)
    EditTextWithDelete etSearchKey;
    @BindView(R.id.dropDownTime)
    DropDownListView<SortItem> dropDownTime;
    @BindView(R.id.dropDownStatus)
    DropDownListView<SortItem> dropDownStatus;

    /**
     * Current filter choices, replaced by the dropdown listeners and read by every loadData call;
     * both are set in initView before the first autoRefresh.
     */
    private SortItem currentSelectDate;
    private SortItem currentSelectStatus;

    @Override
    BaseQuickAdapter getAdapter() {
        return new MAdater(null);
    }

    @Override
    protected void initView() {
        super.initView();
        // Paging is off, so refreshing with the response replaces the list and there is no second
        // page.
        refreshLayout.setEnableLoadMore(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0));

        // The first item is "all time" with null bounds, selected as the default filter.
        List<SortItem> dateSelectItems = createDateSelectItems();
        currentSelectDate = dateSelectItems.get(0);
        currentSelectDate.setSelect(true);
        dropDownTime.addData(dateSelectItems);

        List<SortItem> statusItems = new ArrayList<>();
        // Status codes sent to the server: 0 for all, 2 for paid, 1 for unpaid, matching the
        // adapter, which shows status 2 as paid.
        currentSelectStatus = new SortItem("全部状态", 0, true);
        statusItems.add(currentSelectStatus);
        statusItems.add(new SortItem("已付费", 2, false));
        statusItems.add(new SortItem("未付费", 1, false));
        dropDownStatus.addData(statusItems);

        dropDownTime.setOnItemSelectListener((sortItem -> {
            currentSelectDate = (SortItem) sortItem;
            autoRefresh();
        }));

        dropDownStatus.setOnItemSelectListener((sortItem -> {
            currentSelectStatus = (SortItem) sortItem;
            autoRefresh();
        }));

        dropDownTime.setOnTouchListener(this);
        dropDownStatus.setOnTouchListener(this);
        recycleView.setOnTouchListener(this);

        // Returning true consumes every editor action, but only the search action closes the
        // keyboard and reloads.
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(SpreadDataActivity.this);
                    cancelEditTextCursor();
                    autoRefresh();
                }
                return true;
            }
        });

        // Both buttons act on the mobile number of the tapped row; the adapter registers them as
        // child-click views.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SpreadInfo item = (SpreadInfo) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btnCopy:
                    ViewUtils.copyData(item.getMobile(), getApplicationContext());
                    ViewUtils.showToast(getString(R.string.str_already_copy));
                    break;
                case R.id.btnCall:
                    ViewUtils.callPhoneNO(item.getMobile(), this);
                    break;
            }
        });
        autoRefresh();
    }

    /**
     * Moves focus to the search container so the edit text loses its cursor; the container must be
     * made focusable first or requestFocus has no effect.
     */
    private void cancelEditTextCursor() {
        if (etSearchKey.isFocused()) {
            KeyBoardUtils.closeKeybord(this);
            layoutSearch.setFocusable(true);
            layoutSearch.setFocusableInTouchMode(true);
            layoutSearch.requestFocus();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch still reaches the dropdown or list that received it.
        cancelEditTextCursor();
        return false;
    }

    @Override
    public void loadData(int page) {
        super.loadData(page);
        // Filter bounds are kept in milliseconds and sent in seconds, e.g. 1,000,000,000,000 ms
        // becomes 1,000,000,000; null bounds stay null for "all time".
        HttpApiService.createLifecycleRequest(HttpApiService.api.spreadList(
                Config.push_hand + "/PushHand/Index/spreadList",
                currentSelectDate.getStartTime() == null ? null : currentSelectDate.getStartTime() / 1000,
                currentSelectDate.getEndTime() == null ? null : currentSelectDate.getEndTime() / 1000,
                currentSelectStatus.getType(),
                etSearchKey.getText().toString()), getLifecycle()
        ).subscribe(new BaseObserver<Data<List<SpreadInfo>>>(this, false, true) {
            @Override
            protected void fire(Data<List<SpreadInfo>> objectData) throws Exception {
                refreshing(objectData.getData());
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                refreshingFail();
            }
        });
    }

    /**
     * Builds the time filter: "all time", then the current month from its first day at 00:00 to
     * today's end, then one item per earlier month, newest first. Each month runs from its own
     * start up to the next month's start, so consecutive items share a boundary.
     */
    public static List<SortItem> createDateSelectItems() {
        List<SortItem> timeItems = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long today0Time = instance.getTimeInMillis();


        long beginTime = TimeUtil.getLongTime("202004010000", "yyyyMMddHHmm");//有数据以来最早的时间能进来的

        // Today's end, used only as the upper bound of the current-month item.
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long todayEndTimeLong = instance.getTimeInMillis();

        timeItems.add(new SortItem("全部时间", null, null));

        //本月
        instance.set(Calendar.DATE, 1);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // The calendar still holds today's date here, so setting day 1 and zeroing the clock gives
        // this month's start.
        timeItems.add(new SortItem("本月", instance.getTimeInMillis(), todayEndTimeLong));


        instance.setTimeInMillis(beginTime);
        int beginYearIdx = instance.get(Calendar.YEAR);
        int beginMonthIdx = instance.get(Calendar.MONTH);

        instance.setTimeInMillis(System.currentTimeMillis());
        // Resets to the first day of the current month at midnight; this becomes the end bound of
        // the first earlier-month item.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), 1, 0, 0, 0);
        instance.set(Calendar.MILLISECOND, 0);
        long endTime = instance.getTimeInMillis();
        // Each step takes TimeUtil.getLastMonth of the current start as the new start and the old
        // start as the end, then moves back; it stops when it reaches the starting month's year
        // and month or is no longer after beginTime.
        while (instance.getTimeInMillis() > beginTime) {
            long lastMonthTime = TimeUtil.getLastMonth(instance.getTimeInMillis());
            timeItems.add(new SortItem(TimeUtil.formatTime("yyyy年M月", lastMonthTime), lastMonthTime, endTime));
            endTime = lastMonthTime;
            instance.setTimeInMillis(lastMonthTime);
            //是否已经是开始月份
            if (beginYearIdx == instance.get(Calendar.YEAR) && beginMonthIdx == instance.get(Calendar.MONTH)) {
                break;
            }
        }
        return timeItems;
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "当前没有数据", Gravity.CENTER, 0);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_spread_data;
    }

    /**
     * Row adapter; convert fills one row and registers the copy and call buttons so taps reach the
     * child-click listener set in initView.
     */
    class MAdater extends BaseQuickAdapter<SpreadInfo, BaseViewHolder> {

        public MAdater(List<SpreadInfo> data) {
            super(R.layout.item_spread_data, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpreadInfo item) {

            ImageProxy.loadAsCircleCrop(item.getHeadimgurl(), helper.getView(R.id.imgHead), R.drawable.def_head_icon_round);
            // Status 2 gets the paid text and color; any other value is shown as unpaid.
            helper.setText(R.id.tvName, item.getNickname())
                    .setText(R.id.tvMobileNum, item.getMobile())
                    .setText(R.id.tvTime, String.format(mContext.getString(R.string.format_register_time), item.getRegtime()))
                    .setText(R.id.tvStatus, mContext.getString(item.getStatus() == 2 ? R.string.str_already_pay : R.string.str_not_pay))
                    .setTextColor(R.id.tvStatus, mContext.getResources().getColor(item.getStatus() == 2 ? R.color.money_extracting_color : R.color.theme_button_color))
                    .addOnClickListener(R.id.btnCopy)
                    .addOnClickListener(R.id.btnCall);

        }
    }
}
