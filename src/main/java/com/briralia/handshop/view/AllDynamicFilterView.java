/*
 * Builds a right-hand drawer panel for filtering a dynamic list by share state, content type,
 * source and a date range, and returns the choices as an AllDynamicReqData. A caller uses open,
 * which stores the drawer and mode, fills every option grid from the given request through
 * setNewData, opens the drawer and hands back a fresh PublishSubject. Each option section is a
 * single-select grid of SortItems, while the date range lives in the tags of the two time
 * TextViews, which preset clicks, the date picker and updateSelectDate keep in step. Pressing OK
 * validates the range, builds the result with getSettings, emits it once, completes the subject
 * and closes the drawer.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 多场景动态筛选
 */

public class AllDynamicFilterView extends FrameLayout {

    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.rvDate)
    RecyclerView rvDate;
    @BindView(R.id.layoutShare)
    View layoutShare;
    @BindView(R.id.layoutContentType)
    View layoutContentType;
    @BindView(R.id.layoutSource)
    View layoutSource;

    Unbinder unbinder;
    RecyclerView rvShareType;
    RecyclerView rvContentType;
    RecyclerView rvSourceType;
    ItemSelectAdapter shareTypesAdapter;
    DrawerLayout drawerLayout;
    /**
     * Replaced on every open; notifyDataChange sends it one value and then completes it.
     */
    PublishSubject<AllDynamicReqData> publishSubject;
    /**
     * 1 显示分享筛选
     * 2 不筛选分享状态
     */
    int dynamicSrcType;

    public AllDynamicFilterView(Context context) {
        this(context, null);
    }

    public AllDynamicFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_all_dynamic_filter, this);
        unbinder = ButterKnife.bind(this);
        // Stretches the content to the full screen size held in Config.
        layoutContent.setLayoutParams(new FrameLayout.LayoutParams(Config.screenWidth, Config.screenHeight));
        // The three sections reuse one included layout, so each lookup of R.id.rv_my_service is
        // scoped to its own container to reach that section's grid.
        rvShareType = layoutShare.findViewById(R.id.rv_my_service);
        // Nothing has set dynamicSrcType yet, so it holds its default 0 and the share title starts
        // blank until setNewData runs in mode 1.
        if (dynamicSrcType == 1) {
            setTitle(layoutShare, "分享");
        } else {
            setTitle(layoutShare, "");
        }

        rvContentType = layoutContentType.findViewById(R.id.rv_my_service);
        setTitle(layoutContentType, "内容");
        rvSourceType = layoutSource.findViewById(R.id.rv_my_service);
        setTitle(layoutSource, "来源");
    }


    /**
     * Only stores the mode; it takes effect at the next setNewData or getSettings.
     */
    public void setDynamicSrcType(int dynamicSrcType) {
        this.dynamicSrcType = dynamicSrcType;
    }

    private void setTitle(View view, String name) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(name);
    }


    /**
     * A null request, as sent by the reset button, becomes an empty one, so every grid falls back
     * to its "全部" entry and both times show "--". The option lists are rebuilt on each call, so
     * old selection flags never carry over.
     */
    public void setNewData(AllDynamicReqData data) {
        if (data == null) {
            data = new AllDynamicReqData();
        }
        // Mode 1 shows the share grid; any other mode hides it.
        if (dynamicSrcType == 1) {
            setTitle(layoutShare, "分享");
            layoutShare.setVisibility(VISIBLE);
            List<SortItem> shareTypes = new ArrayList<>();
            shareTypes.add(new SortItem("全部", -1));
            shareTypes.add(new SortItem("已分享", 2));
            shareTypes.add(new SortItem("未分享", 1));
            updateItem(rvShareType, shareTypes, data.getShareStatus());
        } else {
            layoutShare.setVisibility(GONE);
        }

        List<SortItem> contentTypes = new ArrayList<>();
        contentTypes.add(new SortItem("全部", -1));
        contentTypes.add(new SortItem("商品", 2));
        contentTypes.add(new SortItem("动态", 1));
        updateItem(rvContentType, contentTypes, data.getInformationType());


        List<SortItem> sources = new ArrayList<>();
        sources.add(new SortItem("全部", -1));
        sources.add(new SortItem("关注的人", 2));
        sources.add(new SortItem("只看我的", 3));
        updateItem(rvSourceType, sources, data.getInformationSource());


        List<SortItem> dates = new ArrayList<>();
        dates.add(new SortItem("全部", -1));
        dates.add(new SortItem("今天", 0));
        dates.add(new SortItem("近三天", 3));
        dates.add(new SortItem("近7天", 7));
        // Date preset types are day counts: 0 for today, 3 and 7 for days back, and -1 for no
        // range.
        updateSelectTime(dates, data.getStartTime(), data.getEndTime());
    }

    /**
     * Selects the first item whose type equals selectItemType; null, -1 or no match leaves index
     * 0, the "全部" entry. Example: informationType 1 matches index 2, "动态".
     */
    private void updateItem(RecyclerView recyclerView, List<SortItem> items, Integer selectItemType) {
        int index = 0;
        if (selectItemType != null && selectItemType != -1) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType() == selectItemType) {
                    index = i;
                    break;
                }
            }
        }
        items.get(index).setSelect(true);
        // The first call sets up a 3-column grid with a 10dp divider and a new adapter; later
        // calls only swap the data, so the divider is not added twice.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
            shareTypesAdapter = new ItemSelectAdapter(R.layout.item_filter, items);
            recyclerView.setAdapter(shareTypesAdapter);
        } else {
            ((ItemSelectAdapter) recyclerView.getAdapter()).setNewData(items);
        }
    }



    /**
     * Shows the given times, then selects the preset whose range they match exactly, passing its
     * day count as the type; no match gives -1, which selects "全部".
     */
    private void updateSelectTime(List<SortItem> dates, Long startTime, Long endTime) {
        setSelectedTime(tvStartTime, startTime);
        setSelectedTime(tvEndTime, endTime);
        int index = getDateBefore(startTime, endTime);
        updateItem(rvDate, dates, index);
        ((SingleSelectAdapter) rvDate.getAdapter()).setMItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a preset writes its computed range into both fields; "全部" makes getTime
                // return null, so both fields clear to "--".
                SortItem item = (SortItem) adapter.getItem(position);
                Long[] times = getTime(item.getType());
                Long tempStartTime = null;
                Long tempEndTime = null;
                if (times != null) {
                    tempStartTime = times[0];
                    tempEndTime = times[1];
                }
                setSelectedTime(tvStartTime, tempStartTime);
                setSelectedTime(tvEndTime, tempEndTime);
            }
        });
    }

    /**
     * 年月日改变了，时间要匹配选中
     */
    private void updateSelectDate() {
        // Runs after a manual date pick: if the new range equals a preset exactly that preset is
        // marked, otherwise the adapter's current selection is cleared. Example: today 00:00 to
        // today 23:59:59.999 gives 0 and marks "今天".
        SingleSelectAdapter adapter = (SingleSelectAdapter) rvDate.getAdapter();
        List<SortItem> data = adapter.getData();
        int index = getDateBefore((Long) tvStartTime.getTag(), (Long) tvEndTime.getTag());
        if (index != -1) {
            for (SortItem item : data) {
                item.setSelect(item.getType() == index);
            }
        } else {
            adapter.setCurSelectItem(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 得到几天之前到今天结束的时间范围
     */
    private Long[] getTime(int dataBefore) {
        // Negative values, such as the "全部" type -1, mean no range.
        if(dataBefore < 0){
            return null;
        }
        // Formatting server time as yyyyMMdd and parsing it back drops the time of day, giving the
        // start of the current day.
        Long startTime = TimeUtil.getLongTime(TimeUtil.formatTime("yyyyMMdd", Config.serverTime()), "yyyyMMdd");
        Long endTime = getEndTime(startTime);
        // For 3 or 7 days the start comes from TimeUtil.getBeforeDate, while the end stays at the
        // last millisecond of today.
        startTime = dataBefore == 0 ? startTime : TimeUtil.getBeforeDate(Config.serverTime(), dataBefore);
        return new Long[]{startTime, endTime};
    }


    /**
     * 得到是几天之前
     */
    private int getDateBefore(Long startTime, Long endTime) {
        // Each preset range is recomputed from the current server time, so a stored range matches
        // only if both values are exactly equal; a null time or no match returns -1.
        if (startTime != null && endTime != null) {
            int[] datas = new int[]{0, 3, 7};
            for (int i = 0; i < datas.length; i++) {
                int index = datas[i];
                Long[] times = getTime(index);
                if (times[0].equals(startTime) && times[1].equals(endTime)) {
                    return index;
                }
            }
        }
        return -1;
    }

    private void setSelectedTime(TextView tvTime, Long timestamp) {
        // The tag holds the raw milliseconds or null and is what getSettings, checkSelectedTime
        // and updateSelectDate read back; the text is only for display.
        tvTime.setText(timestamp == null ? "--" : TimeUtil.formatTime("yyyy.MM.dd", timestamp));
        tvTime.setTag(timestamp);
    }


    /**
     * Each grid yields its selected type or null, and share status is read in every mode except 2.
     */
    public AllDynamicReqData getSettings() {
        final AllDynamicReqData data = new AllDynamicReqData();
        data.setInformationType(getSelectType(rvContentType));
        data.setInformationSource(getSelectType(rvSourceType));
        if (dynamicSrcType != 2) {
            //类型为2时不需要筛选已分享和未分享
            data.setShareStatus(getSelectType(rvShareType));
        }
        data.setStartTime((Long) tvStartTime.getTag());
        data.setEndTime((Long) tvEndTime.getTag());
        return data;
    }

    /**
     * Returns null when nothing is selected or "全部" is selected, so "all" sends no filter for that
     * field.
     */
    private Integer getSelectType(RecyclerView recyclerView) {
        SingleSelectAdapter adapter = (SingleSelectAdapter) recyclerView.getAdapter();
        if (adapter.getCurrentSelectItem() != null) {
            SortItem item = (SortItem) adapter.getCurrentSelectItem();
            if (item.getType() != -1) {
                return item.getType();
            }
        }
        return null;
    }


    private Long getStartTime(Long date) {
        return date == null ? null : TimeUtil.getLongTime(TimeUtil.formatTime("yyyyMMdd", date), "yyyyMMdd");
    }

    private Long getEndTime(Long date) {
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int; adding it to midnight and
        // subtracting 1 gives 23:59:59.999 of the same day.
        return date == null ? null : TimeUtil.getLongTime(TimeUtil.formatTime("yyyyMMdd", date), "yyyyMMdd") + (24 * 3600 * 1000) - 1;
    }


    /**
     * Passes when both times are set or both are empty; if exactly one is set, it fails with a
     * message naming the missing one.
     */
    private Observable<Boolean> checkSelectedTime() {
        if (tvStartTime.getTag() != null || tvEndTime.getTag() != null) {
            if (tvStartTime.getTag() == null) {
                return Observable.error(new AppException("请选择开始时间"));
            } else if (tvEndTime.getTag() == null) {
                return Observable.error(new AppException("请选择结束时间"));
            }
        }
        return Observable.just(true);
    }

    /**
     * dynamicSrcType must be set before setNewData because it decides whether the share section is
     * built, and the subject exists before the drawer opens so OK always has one to emit to.
     */
    public Observable<AllDynamicReqData> open(DrawerLayout drawerLayout, AllDynamicReqData param, int dynamicSrcType) {
        this.publishSubject = PublishSubject.create();
        this.drawerLayout = drawerLayout;
        this.dynamicSrcType = dynamicSrcType;
        setNewData(param);
        drawerLayout.openDrawer(Gravity.RIGHT);
        return publishSubject;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.btnReset, R.id.btnOk, R.id.tvStartTime, R.id.tvEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Restores the defaults but emits nothing and keeps the drawer open.
            case R.id.btnReset:
                setNewData(null);
                break;
            case R.id.btnOk:
                // getSettings is emitted only when the time check succeeds.
                checkSelectedTime().subscribe(new BaseObserver<Boolean>(getContext(), false, true) {
                    @Override
                    protected void fire(Boolean ok) {
                        notifyDataChange(getSettings());
                    }
                });
                break;
            case R.id.tvStartTime:
            case R.id.tvEndTime:
                // The L suffix keeps the product a long: 365 days is 31,536,000,000 ms, well
                // beyond the int maximum of 2,147,483,647. The picker is limited to the past year
                // up to now.
                final long MIN_DATE = System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000;
                final long MAX_DATE = System.currentTimeMillis();
                boolean isSelectStartTime = (view == tvStartTime);
                String title = isSelectStartTime ? "请选择开始时间" : "请选择结束时间";
                Long cur = (Long) (isSelectStartTime ? tvStartTime : tvEndTime).getTag();
                // With no stored time the picker opens at the current moment.
                if (null == cur) {
                    cur = System.currentTimeMillis();
                }
                CustomDatePicker.showDatePicker(getContext(), cur, MIN_DATE, MAX_DATE, title)
                        .flatMap(it -> {
                            boolean r;
                            // Compares the picked value with the other field's stored tag; when
                            // both exist the start must be strictly earlier, otherwise an error is
                            // raised and the field stays unchanged.
                            Long startTime = isSelectStartTime ? it : (Long) tvStartTime.getTag();
                            Long endTime = isSelectStartTime ? (Long) tvEndTime.getTag() : it;
                            if (null == startTime || null == endTime) {
                                r = true;
                            } else {
                                r = startTime.compareTo(endTime) < 0;
                            }
                            if (!r) {
                                return Observable.error(new AppException("开始时间不能大于结束时间"));
                            }
                            return Observable.just(it);
                        }).subscribe(new BaseObserver<Long>(getContext(), false, true) {
                    @Override
                    protected void fire(Long it) {
                        // A picked start is cut to midnight and a picked end set to its last
                        // millisecond, then the preset highlight is matched again.
                        Long time = isSelectStartTime ? getStartTime(it) : getEndTime(it);
                        setSelectedTime((TextView) view, time);
                        updateSelectDate();
                    }
                });
                break;

        }
    }

    private void notifyDataChange(AllDynamicReqData data) {
        // Sends exactly one result and then completes, so the caller's stream ends after a
        // confirmed choice.
        publishSubject.onNext(data);
        publishSubject.onComplete();
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }


    /**
     * Shows each SortItem's name and puts the item's selected flag on the label view, which drives
     * its look.
     */
    static class ItemSelectAdapter extends SingleSelectAdapter<SortItem> {
        public ItemSelectAdapter(int layoutResId, List<SortItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void onConvert(BaseViewHolder holder, SortItem item) {
            holder.getView(R.id.tvName).setSelected(item.isSelected());
            holder.setText(R.id.tvName, item.getTypeName());
        }
    }
}
