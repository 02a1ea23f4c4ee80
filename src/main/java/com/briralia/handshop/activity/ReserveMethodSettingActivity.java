/*
 * Edits how an item can be reserved, either as a customer-chosen time slot or as one fixed time,
 * and returns the settings to the caller. The activity reads a GoodsReserveInfoData from its
 * intent, shows a two-option method picker, and switches between two fragments that each read that
 * data from the activity in their own initView. Both fragments share the activity's date picker,
 * its dialogs and selectedReserveEndTime, so an order cutoff picked in one tab appears in the
 * other when that tab resumes. Saving asks the visible fragment for an Observable that emits
 * validated data or nothing. On emission, the chosen method type is added and the data is returned
 * as the RESULT_OK extra.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.BaseFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.req.GoodsReserveInfoData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReserveMethodSettingActivity extends BasicAct {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.rvReserveMethod)
    RecyclerView rvReserveMethod;

    /**
     * Holds the two method options; its current selection decides which fragment is shown and
     * which reserve type is written on save.
     */
    APMethodSelectAdapter reserveMethodSelectAdapter;

    /**
     * Owns the two fragments shown in layoutContent: index 0 is the custom-time fragment and index
     * 1 the fixed-time one, in the order initView adds them.
     */
    FragmentTabHandler fragmentTabHandler;

    /**
     * Public so both fragments can read the incoming data in their initView; when the caller
     * passed none it stays null, and each fragment then shows empty fields.
     */
    public GoodsReserveInfoData goodsReserveInfoData;
    @Override
    protected void initView() {
        txtTitle.setText("预约方式设置");
        ViewUtils.setVisible(btnRightTxt,true);
        btnRightTxt.setText("保存");
        btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.theme_button_color));
        btnRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        rvReserveMethod.setLayoutManager( new GridLayoutManager(this,2));
        rvReserveMethod.addItemDecoration(
                new MGridDividerItemDecoration(DesityUtil.getDpValue(15),0));

        // Order matters, because the selection listener in updateView maps method types to these
        // indexes.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CustomReserveTimeFragment.newInstance());
        fragments.add(FixedReserveTimeFragment.newInstance());

        fragmentTabHandler = new FragmentTabHandler(this,fragments, R.id.layoutContent);
        // The result extra in saveChanges uses the same key, so the caller reads back the same
        // type under the same name.
        goodsReserveInfoData =(GoodsReserveInfoData) getIntent().getSerializableExtra("goodsReserveInfoData");
        updateView(goodsReserveInfoData);
    }


    @OnClick({R.id.btn_right_txt})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_right_txt) {
            saveChanges();
        }
    }

    private void updateView(GoodsReserveInfoData goodsReserveInfoData){
        // A null input maps to -1, which matches no option, so createAPMethodList falls back to
        // the first one.
        reserveMethodSelectAdapter = new APMethodSelectAdapter(R.layout.item_appointment_method,
                createAPMethodList(goodsReserveInfoData == null?-1:goodsReserveInfoData.getReserveType()));
        reserveMethodSelectAdapter.setOnItemSelectListener(new SingleSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(SelectItem item) {
                // Type 1 (user-chosen time) gives index 1 and shows tab 0, the custom fragment;
                // type 2 gives index 0 and shows tab 1, the fixed fragment.
                int index = (((SortItem) item).getType() == 1)?1:0;
                fragmentTabHandler.showTab(index == 1?0:1);
            }
        });
        rvReserveMethod.setAdapter(reserveMethodSelectAdapter);
    }

    /**
     * 创建预约方式选项
     */
    private List<SortItem> createAPMethodList(int type) {
        // The types are distinct, so at most one item matches; when none does, as with -1, item 0
        // (type 1) is selected.
        List<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem("用户自选时间",1));
        sortItems.add(new SortItem("固定时间",2));
        boolean hasSelected = false;
        for (SortItem sortItem : sortItems) {
            if (sortItem.getType() == type){
                sortItem.setSelect(true);
                hasSelected = true;
            }
        }
        if (hasSelected == false){
            sortItems.get(0).setSelect(true);
        }
        return sortItems;
    }


    /**
     * The tag, not the text, carries the real value and is null when empty, so readers such as
     * getSettingData never mistake the placeholder for a time; the selected state drives the
     * styling of filled fields.
     */
    private void setReserveTime(TextView tvResult,String time){
        boolean isnull = TextUtils.isEmpty(time);
        tvResult.setText(isnull?"请选择":time);
        tvResult.setTag(isnull?null:time);
        tvResult.setSelected(!isnull);
    }

    /**
     * The last end time chosen in the picker, shared by both fragments; their onResume copies it
     * into their own cutoff field so the two tabs agree.
     */
    public String selectedReserveEndTime;
    public void selectReserveTime(TextView tvResult,boolean isStartTime) {
        // The picker runs from the current minute to 23:59 on 31 December of the following year,
        // so a choice made during year Y can reach any time up to the end of Y+1.
        String firstTime = TimeUtil.formatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) + 1;
        String lastTime = year + "-12-31 23:59";

        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // An empty result leaves both the field and the shared end time unchanged.
                if (!TextUtils.isEmpty(time)) {
                    setReserveTime(tvResult,time);
                    // Only the order cutoff is shared; the fixed fragment's start time stays in
                    // its own TextView tag.
                    if (!isStartTime){
                        selectedReserveEndTime = time;
                    }
                }
            }
        }, firstTime, lastTime);
        customDatePicker.showSpecificTime(true);
        customDatePicker.setIsLoop(true);
        customDatePicker.setTitle(isStartTime?"请选择活动开始时间":"请选择下单截止时间");
        // Reopening starts the picker at the time chosen before, held in the tag, or at the
        // current time when nothing is set yet.
        String time = (String)tvResult.getTag();
        customDatePicker.show(TextUtils.isEmpty(time)?firstTime:time);
    }


    private void saveChanges() {
        // Any fragment other than the custom one is cast to the fixed one, since the handler holds
        // only these two.
        Fragment fragment = fragmentTabHandler.getCurrentFragment();
        Observable observable;
        if (fragment instanceof CustomReserveTimeFragment){
            CustomReserveTimeFragment customReserveTimeFragment = (CustomReserveTimeFragment) fragment;
            observable = customReserveTimeFragment.getSettingData();
        }else {
            FixedReserveTimeFragment fixedReserveTimeFragment = (FixedReserveTimeFragment) fragment;
            observable = fixedReserveTimeFragment.getSettingData();
        }

        // fire runs only when the fragment emits data; a failed check either completes empty after
        // a dialog or arrives as an error Observable carrying a message.
        observable.subscribe(new BaseObserver<GoodsReserveInfoData>(this, false, true) {
            @Override
            protected void fire(GoodsReserveInfoData data) {
                // Neither fragment sets the reserve type, so it is taken here from the method
                // picker before the data is returned.
                data.setReserveType(reserveMethodSelectAdapter.getCurrentSelectItem().getType());
                Intent intent = new Intent();
                intent.putExtra("goodsReserveInfoData",data);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Returns true after showing the dialog, so callers only need to stop; both fragments then
     * return an empty Observable.
     */
    private boolean reserveEndTimeIsNull(String reserveEndTime){
        if (TextUtils.isEmpty(reserveEndTime)) {
            showReserveEndTimeEmptyDialog();
            return true;
        }
        return false;
    }

    private void showReserveEndTimeEmptyDialog() {
        SimpleDialog.buildConfirmDialog("提示",
                "请先选择下单截止时间", "我知道了", null,
                this, null).setCenterGravity().show(this);
    }

    /**
     * Used by the fixed fragment when the activity start is not strictly after the order cutoff.
     */
    private void showTimeSettingErrorDialog() {

        SimpleDialog.buildConfirmDialog("提示",
                "活动开始时间不能在下单截止时间之前，\n请重新设置", "我知道了", null,
                this, null).setCenterGravity().show(this);
    }


    /**
     * Each row shows the option's name and its example text, and the check mark is visible only on
     * the selected row.
     */
    static class TimeStyleSelectAdapter extends SingleSelectAdapter<SortItem> {

        public TimeStyleSelectAdapter(int layoutResId, List<SortItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SortItem item) {
            helper.setVisible(R.id.ivSelectLabel,item.isSelected());
            helper.getView(R.id.layoutContent).setSelected(item.isSelected());
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.getView(R.id.tvDesc).setSelected(item.isSelected());
            helper.setText(R.id.tvName,item.getTypeName());
            helper.setText(R.id.tvDesc,item.getStrType());
        }
    }

    /**
     * Method rows show only the option name; the selected row is styled through the view's
     * selected state.
     */
    class APMethodSelectAdapter extends SingleSelectAdapter<SortItem>{

        public APMethodSelectAdapter(int layoutResId, List<SortItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SortItem item) {
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.setText(R.id.tvName,item.getTypeName());
        }
    }


    /**
     * Launches the activity with the current settings under the key that initView reads, and
     * returns the result as an Observable from ActivityResultUtil.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, GoodsReserveInfoData goodsReserveInfoData) {
        Intent intent = new Intent(activity,ReserveMethodSettingActivity.class);
        intent.putExtra("goodsReserveInfoData",goodsReserveInfoData);
        return new ActivityResultUtil(activity).startForResult(intent);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_appointment_method;
    }


    /**
     * Form for customer-chosen times: order cutoff, daily allowed hour range, slot display style,
     * preparation time, maximum days ahead and disabled dates. getSettingData reads it back from
     * view tags and EditTexts and validates it.
     */
    public static class CustomReserveTimeFragment extends BaseFragment {

        /**
         * Used by getSettingData when the max-days field is left empty.
         */
        public static final int DEF_RESERVE_DAY = 7;

        @BindView(R.id.tvReserveEndTime)
        TextView tvReserveEndTime;
        @BindView(R.id.tvStartTime)
        TextView tvStartTime;
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;
        @BindView(R.id.rvShowMethod)
        RecyclerView rvShowMethod;
        @BindView(R.id.etPreparationTime)
        EditText etPreparationTime;
        @BindView(R.id.etMaxReserveDay)
        EditText etMaxReserveDay;
        @BindView(R.id.tvDisableTime)
        TextView tvDisableTime;


        /**
         * Set in initView; onResume and every click handler use it, so they rely on initView
         * having run.
         */
        ReserveMethodSettingActivity activity;

        TimeStyleSelectAdapter timeStyleSelectAdapter;

        public static CustomReserveTimeFragment newInstance(){
            return new CustomReserveTimeFragment();
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_custom_reserve_time;
        }

        @Override
        protected void initView() {
            rvShowMethod.setLayoutManager( new GridLayoutManager(getContext(),2));
            rvShowMethod.addItemDecoration(
                    new MGridDividerItemDecoration(DesityUtil.getDpValue(15),0));

            // The filter builds the text as it would look after the edit and accepts it only if it
            // is empty or a number up to 720. For example, with 72 present, typing 0 gives 720 and
            // is accepted, while another 0 gives 7200 and is dropped.
            etPreparationTime.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                            + dest.subSequence(dend, dest.length());
                    try {
                        if (result.isEmpty() || Integer.parseInt(result) <= 720) {
                            // Returning null keeps the edit as typed.
                            return null;
                        }
                    } catch (NumberFormatException e) {
                        // Not a number that fits, so the change is rejected below.
                    }
                    // Returning an empty string replaces the inserted text with nothing and so
                    // cancels the change; non-digits and values too large for an int end up here.
                    return "";
                }
            }});
            this.activity = (ReserveMethodSettingActivity) getActivity();
            updateView(activity.goodsReserveInfoData);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Picks up an end time chosen while the other tab was active; the empty check keeps
            // the value loaded from the intent when nothing has been chosen yet.
            if (!TextUtils.isEmpty(activity.selectedReserveEndTime)){
                activity.setReserveTime(tvReserveEndTime,activity.selectedReserveEndTime);
            }
        }

        /**
         * Every field is reset even when the data is null, so placeholders and null tags are set
         * consistently; the adapter is always recreated, and -1 selects the first display style.
         */
        private void updateView(GoodsReserveInfoData goodsReserveInfoData){
            if(goodsReserveInfoData != null){
                activity.setReserveTime(tvReserveEndTime,goodsReserveInfoData.getReserveEndTime());

                setHourTime(tvStartTime,goodsReserveInfoData.getAllowReserveStartHour());
                setHourTime(tvEndTime,goodsReserveInfoData.getAllowReserveEndHour());
                setPreparationTime(goodsReserveInfoData.getReservePrepareTime());
                setMaxReserveDay(goodsReserveInfoData.getReserveDay());
                setDisableTime(goodsReserveInfoData.getNotAllowReserveDate());

                timeStyleSelectAdapter = new TimeStyleSelectAdapter(R.layout.item_appointment_time,
                        createReserveShowTypes(goodsReserveInfoData.getReserveTimeShowType()));
            }else {
                activity.setReserveTime(tvReserveEndTime,null);
                setHourTime(tvStartTime,null);
                setHourTime(tvEndTime,null);
                setPreparationTime(null);
                setMaxReserveDay(null);
                setDisableTime(null);
                timeStyleSelectAdapter = new TimeStyleSelectAdapter(R.layout.item_appointment_time,
                        createReserveShowTypes(-1));
            }

            rvShowMethod.setAdapter(timeStyleSelectAdapter);
        }

        /**
         * Same default rule as the method list: the types are distinct, and an unmatched type such
         * as -1 selects item 0 (type 1).
         */
        private List<SortItem> createReserveShowTypes(int type){
            List<SortItem> sortItems = new ArrayList<>();
            sortItems.add(new SortItem("按半整点","如10:00/10:30/11:00/11:30",1));
            sortItems.add(new SortItem("按整点","如10:00/11:00/12:00",2));
            sortItems.add(new SortItem("按半小时段","如10:00~10:30/10:30~11:00",3));
            sortItems.add(new SortItem("按1小时段","如10:00~11:00/11:00~12:00",4));
            boolean hasSelected = false;
            for (SortItem sortItem : sortItems) {
                if (sortItem.getType() == type){
                    sortItem.setSelect(true);
                    hasSelected = true;
                }
            }
            if (hasSelected == false){
                sortItems.get(0).setSelect(true);
            }
            return sortItems;
        }

        private String formatHourTime(Integer hour){
            // Pads to two digits, so 9 becomes 09 and 24 stays 24.
            return hour == null?null:String.format("%02d", hour);
        }
        /**
         * The Integer tag is what selectHourTime and getSettingData read; a null hour shows the
         * placeholder and leaves the tag null.
         */
        private void setHourTime(TextView textView,Integer hour){
            boolean isNull = hour == null;
            textView.setText(isNull?"请选择时间":formatHourTime(hour)+":00");
            textView.setSelected(!isNull);
            textView.setTag(hour);
        }

        private void setPreparationTime(Integer time){
            etPreparationTime.setText(time == null?null:String.valueOf(time));
        }
        private void setMaxReserveDay(Integer reserveDay){
            // Null clears the field, which getSettingData then treats as the default day count.
            etMaxReserveDay.setText(reserveDay == null?null:""+reserveDay);
        }

        /**
         * The tag keeps the raw disabled-date string for the date screen and for saving; the text
         * only shows whether anything is set.
         */
        private void setDisableTime(String disableTime){
            boolean isNull = TextUtils.isEmpty(disableTime);
            tvDisableTime.setText(isNull?"未设置":"已设置");
            tvDisableTime.setTag(isNull?null:disableTime);
            tvDisableTime.setSelected(!isNull);
        }

        @OnClick({R.id.btnTips ,R.id.tvReserveEndTime ,R.id.tvStartTime ,R.id.tvEndTime
                , R.id.tvDisableTime})
        public void onViewClicked(View view) {
            int id = view.getId();
            if (id == R.id.btnTips) {
                SimpleDialog.buidDialog(LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_ap_time_tips,null)).show(getActivity());
            } else if (id == R.id.tvReserveEndTime) {
                activity.selectReserveTime((TextView) view,false);
            } else if (id == R.id.tvStartTime || id == R.id.tvEndTime) {
                selectHourTime((TextView) view);
            } else if (id == R.id.tvDisableTime) {
                // Passes the current disabled dates and updates them only when the screen returns
                // data; a result without data leaves them as they were.
                NonAppointmentDateActivity.start(getActivity(),(String)tvDisableTime.getTag())
                .subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo info) throws Exception {
                        if (info.getData() != null) {
                            String selectTimes = info.getData().getStringExtra("selectTimes");
                            setDisableTime(selectTimes);
                        }
                    }
                });
            }
        }


        /**
         * 选择整点时间(开始00-23，结束到24)
         */
        private void selectHourTime(TextView tvResult) {
            // Start times offer 00:00 to 23:00; end times begin one hour after the chosen start,
            // so the end list is never empty.
            ArrayList<String> options = createHourTimeList((Integer)tvStartTime.getTag(),
                    (Integer)tvEndTime.getTag(),tvResult == tvStartTime);

            BottomPickviewDialog dialog = new BottomPickviewDialog(options, "请选择可预约时间段",null);
            dialog.setListener(new BottomPickviewDialog.OnOkListener() {
                @Override
                public void onClick(String result) {
                    // Options have the form HH:00, so the part before the colon is the hour.
                    Integer hour = Integer.valueOf(result.split(":")[0]);

                    Integer endTimeHour = (Integer) tvEndTime.getTag();
                    // Keeps end after start: with end at 10 and start picked as 12, end moves to
                    // 13. Start is at most 23, so end reaches at most 24, the top of the end list.
                    if (tvResult == tvStartTime && endTimeHour != null
                            && hour >= endTimeHour){
                        setHourTime(tvEndTime,hour + 1);
                    }

                    setHourTime(tvResult,hour);
                }
            });
            // Preselects the current value when one is set, otherwise the first option; the text
            // matches an option because setHourTime writes the same HH:00 form.
            dialog.show(tvResult.getTag() != null?tvResult.getText().toString():options.get(0));
        }

        private ArrayList<String> createHourTimeList(Integer startHour,Integer endHour,boolean isSetStartTime){
            ArrayList<String> options = new ArrayList<>();
            try {
                int start = 0;
                int end = 23;
                if (!isSetStartTime){
                    // Without a start, end times begin at 01:00; with start 9 they run from 10:00
                    // to 24:00, and the < 1 guard keeps the first end hour at 1 or more.
                    start = startHour != null?startHour + 1 < 1?1:startHour + 1:1;
                    end = 24;
                }

                // end is inclusive, so the start list has 24 entries, hours 0 through 23.
                for (int i = start; i < end + 1; i++) {
                    options.add(formatHourTime(i)+":00");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return options;
        }


        public Observable<GoodsReserveInfoData> getSettingData(){

            // Wrapping the work in just(true).flatMap defers reading the views until subscription,
            // so saveChanges always sees the current form.
            return Observable.just(true).flatMap(new Function<Boolean, ObservableSource<GoodsReserveInfoData>>() {
                @Override
                public ObservableSource<GoodsReserveInfoData> apply(Boolean aBoolean) throws Exception {
                    String reserveEndTime = (String)tvReserveEndTime.getTag();

                    Integer startHour = (Integer)tvStartTime.getTag();
                    Integer endHour = (Integer)tvEndTime.getTag();
                    // An empty preparation time counts as 0, and an empty max-days field counts as
                    // DEF_RESERVE_DAY (7).
                    String preparationTime = TextUtils.isEmpty(etPreparationTime.getText().toString())?"0":etPreparationTime.getText().toString();
                    String maxReserveDay = TextUtils.isEmpty(etMaxReserveDay.getText().toString())?""+DEF_RESERVE_DAY:etMaxReserveDay.getText().toString();

                    // Checks run in order and stop at the first failure; a missing cutoff
                    // completes empty because its dialog has already been shown.
                    if (activity.reserveEndTimeIsNull(reserveEndTime)) {
                        return Observable.empty();
                    } else if (startHour == null || endHour == null) {
                        return DataUtil.getErrorObservable("请选择可预约时间段");
                    } else if (TextUtils.isEmpty(preparationTime)) {
                        return DataUtil.getErrorObservable("服务准备时间不能为空");
                    } else if (TextUtils.isEmpty(maxReserveDay)) {
                        return DataUtil.getErrorObservable("最多可提前预约天数不能为空");
                    }  else if (Integer.valueOf(maxReserveDay) == 0){
                        return DataUtil.getErrorObservable("最多可提前预约天数不能为0");
                    } else if (Integer.valueOf(maxReserveDay) * 24 <= Integer.valueOf(preparationTime)){
                        return DataUtil.getErrorObservable("可选的预约天数必须大于服务准备时间");
                    }

                    // A fresh object is built, so fields of the incoming data that are not set
                    // here, such as the fixed start time, are not carried into the result.
                    GoodsReserveInfoData goodsReserveInfoData = new GoodsReserveInfoData();
                    goodsReserveInfoData.setReserveEndTime(reserveEndTime);
                    goodsReserveInfoData.setAllowReserveStartHour(startHour);
                    goodsReserveInfoData.setAllowReserveEndHour(endHour);
                    goodsReserveInfoData.setReserveTimeShowType(timeStyleSelectAdapter.getCurrentSelectItem().getType());
                    goodsReserveInfoData.setReservePrepareTime(Integer.valueOf(preparationTime));
                    goodsReserveInfoData.setReserveDay(Integer.valueOf(maxReserveDay));
                    goodsReserveInfoData.setNotAllowReserveDate((String)tvDisableTime.getTag());
                    return Observable.just(goodsReserveInfoData);
                }
            });
        }
    }


    /**
     * Form for a single fixed activity start time plus the order cutoff, both picked with the
     * activity's date picker and stored in view tags.
     */
    public static class FixedReserveTimeFragment extends BaseFragment {

        @BindView(R.id.tvReserveTime)
        TextView tvReserveTime;
        @BindView(R.id.tvReserveEndTime)
        TextView tvReserveEndTime;

        ReserveMethodSettingActivity activity;

        public static FixedReserveTimeFragment newInstance(){
            return new FixedReserveTimeFragment();
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_fixed_reserve_time;
        }

        @Override
        protected void initView() {
            // The host must be a ReserveMethodSettingActivity, because this cast and the shared
            // data read below depend on it.
            this.activity = (ReserveMethodSettingActivity) getActivity();
            updateView(activity.goodsReserveInfoData);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Same sharing as in the custom fragment: a cutoff chosen in either tab replaces this
            // one on resume.
            if (!TextUtils.isEmpty(activity.selectedReserveEndTime)){
                activity.setReserveTime(tvReserveEndTime,activity.selectedReserveEndTime);
            }
        }

        private void updateView(GoodsReserveInfoData goodsReserveInfoData){
            if(goodsReserveInfoData != null) {
                activity.setReserveTime(tvReserveEndTime,goodsReserveInfoData.getReserveEndTime());
                activity.setReserveTime(tvReserveTime,goodsReserveInfoData.getReserveTime());
            }else {
                activity.setReserveTime(tvReserveEndTime, null);
                activity.setReserveTime(tvReserveTime, null);
            }
        }

        public Observable<GoodsReserveInfoData> getSettingData(){
            return Observable.just(true).flatMap(new Function<Boolean, ObservableSource<GoodsReserveInfoData>>() {
                @Override
                public ObservableSource<GoodsReserveInfoData> apply(Boolean aBoolean) throws Exception {
                    String reserveEndTime = (String)tvReserveEndTime.getTag();
                    String reserveTime = (String)tvReserveTime.getTag();
                    if (activity.reserveEndTimeIsNull(reserveEndTime)){
                        return Observable.empty();
                    }else if (TextUtils.isEmpty(reserveTime)){
                        return DataUtil.getErrorObservable("请选择活动开始时间");
                    }else if (TimeUtil.getLongTime(reserveTime,"yyyy-MM-dd HH:mm") <=
                            TimeUtil.getLongTime(reserveEndTime,"yyyy-MM-dd HH:mm")){
                        activity.showTimeSettingErrorDialog();
                        return Observable.empty();
                    }

                    // Only the two times are set here; saveChanges adds the reserve type.
                    GoodsReserveInfoData goodsReserveInfoData = new GoodsReserveInfoData();
                    goodsReserveInfoData.setReserveEndTime(reserveEndTime);
                    goodsReserveInfoData.setReserveTime(reserveTime);
                    return Observable.just(goodsReserveInfoData);
                }
            });
        }




        @OnClick({R.id.tvReserveTime ,R.id.tvReserveEndTime})
        public void onViewClicked(View view) {
            int id = view.getId();
            if (id == R.id.tvReserveTime || id == R.id.tvReserveEndTime) {
                // The second argument sets the picker title and decides whether the choice is
                // stored as the shared end time; only tvReserveEndTime updates
                // selectedReserveEndTime.
                activity.selectReserveTime((TextView) view,view == tvReserveTime);
            }
        }

    }


}
