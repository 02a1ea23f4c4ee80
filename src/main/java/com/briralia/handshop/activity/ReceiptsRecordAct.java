/*
 * Lists receipt records filtered by a date range picked from a drop-down. initView builds the date
 * options with createDateSelectItems and preselects the current month. It then attaches
 * ReceiptsRecordFragment for basic-edition users, or else AdvancedReceiptsRecordFragment opened on
 * the requested tab. Picking another option forwards the chosen SortItem to whichever fragment was
 * created.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.fragment.AdvancedReceiptsRecordFragment;
import com.briralia.handshop.fragment.BaseFragment;
import com.briralia.handshop.fragment.ReceiptsRecordFragment;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DropDownListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReceiptsRecordAct extends BasicAct {
    /**
     * Assigned by ReceiptsRecordAct_ViewBinding from R.id.tvTime.
     */
    @BindView(R.id.tvTime)
    DropDownListView<SortItem> dropDownListView;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * initView sets exactly one of these two, depending on the edition; the selection listener
     * relies on that.
     */
    private ReceiptsRecordFragment receiptsRecordFragment = null;
    private AdvancedReceiptsRecordFragment advancedReceiptsRecordFragment = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_receipts_record;
    }

    @Override
    protected void initView() {
        txtTitle.setText("收款记录");
        dropDownListView.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem item) {
                // Only SortItems are added to the list, so the cast holds.
                currentSelectDate = (SortItem) item;
                if (receiptsRecordFragment != null) {
                    receiptsRecordFragment.onSelectDateChanged(currentSelectDate);
                } else {
                    advancedReceiptsRecordFragment.onSelectDateChanged(currentSelectDate);
                }
            }
        });
        List<SortItem> createDateSelectItems = createDateSelectItems();
        // Index 5 is the current-month entry, after all time, today, yesterday, last 7 days and
        // last 30 days.
        currentSelectDate = createDateSelectItems.get(5);
        currentSelectDate.setSelect(true);
        dropDownListView.addData(createDateSelectItems);
        // Defaults to 0 when started without a tab.
        int defaultShowTab = getIntent().getIntExtra("defaultShowTab", 0);
        BaseFragment baseFragment;
        if (AccountHelper.getUser().isBasicEdition()) {
            // The basic fragment gets a fixed 1 as its first argument, so defaultShowTab is not
            // used here.
            receiptsRecordFragment = ReceiptsRecordFragment.newInstance(1, currentSelectDate);
            baseFragment = receiptsRecordFragment;
        } else {
            advancedReceiptsRecordFragment = AdvancedReceiptsRecordFragment.newInstance(defaultShowTab, currentSelectDate);
            baseFragment = advancedReceiptsRecordFragment;
        }
        addFragmentToActivity(getSupportFragmentManager(), baseFragment, R.id.layoutMain);
    }

    /**
     * Current range, shared by the listener and fragment creation.
     */
    private SortItem currentSelectDate;

    public static void start(Activity activity) {
        start(activity, 0);
    }

    public static void start(Activity activity, int defaultShowTab) {
        Intent intent = new Intent(activity, ReceiptsRecordAct.class);
        intent.putExtra("defaultShowTab", defaultShowTab);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Builds SortItems holding a label and start and end times in milliseconds; the all-time entry
     * has null bounds.
     */
    public static List<SortItem> createDateSelectItems() {
        List<SortItem> items = new ArrayList<>();


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Midnight today, in milliseconds despite the name.
        long todayStartSeconds = calendar.getTimeInMillis();
        // The end of today is set to 23:59:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayEndSeconds = calendar.getTimeInMillis();

        items.add(new SortItem("全部时间", null, null));
        items.add(new SortItem("今天", todayStartSeconds, todayEndSeconds));
        // The 7- and 30-day entries step back 6 and 29 days from the end of today, so today itself
        // makes up the seventh and the thirtieth day.
        items.add(new SortItem("昨天", TimeUtil.getBeforeDate(todayStartSeconds, 1), todayStartSeconds));
        items.add(new SortItem("近7天", TimeUtil.getBeforeDate(todayEndSeconds, 6), todayEndSeconds));
        items.add(new SortItem("近30天", TimeUtil.getBeforeDate(todayEndSeconds, 29), todayEndSeconds));

        // The calendar still holds today at 23:59; moving it to day 1 at midnight gives the start
        // of the month.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        items.add(new SortItem("本月", calendar.getTimeInMillis(), todayEndSeconds));

        // Parses the earliest month offered; the month loop stops once it reaches it.
        long firstSeconds = TimeUtil.getLongTime("201807010000", "yyyyMMddHHmm");
        calendar.setTimeInMillis(firstSeconds);
        int oldYear = calendar.get(Calendar.YEAR);
        int oldMonth = calendar.get(Calendar.MONTH);

        calendar.setTimeInMillis(System.currentTimeMillis());
        // Resets to midnight on the first of the current month, where the backward walk starts.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long lastMonth = calendar.getTimeInMillis();

        // Each pass adds the month before the one in lastMonth. Starting from March 1, it adds
        // February spanning Feb 1 to Mar 1, then January spanning Jan 1 to Feb 1, and so on.
        while (calendar.getTimeInMillis() > firstSeconds) {
            long currentMonth = TimeUtil.getLastMonth(calendar.getTimeInMillis());
            items.add(new SortItem(TimeUtil.formatTime("yyyy年M月", currentMonth), currentMonth, lastMonth));
            lastMonth = currentMonth;

            calendar.setTimeInMillis(currentMonth);
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH);


            // The break comes after the add, so the earliest month is included; the while
            // condition also ends the loop once the walk has stepped back to it.
            if (oldYear == nowYear && oldMonth == nowMonth) {
                break;
            }
        }
        return items;
    }

}
