/*
 * Lets the user build a list of up to ten unavailable dates, each a yyyy-MM-dd string, and hands
 * it back to the caller as one comma-separated string. start launches the screen through
 * ActivityResultUtil with the current list in the selectTimes extra and returns the result as an
 * Observable. initView splits that extra into rows. The add button opens a date picker whose
 * choice goes through addTime, each row's delete button removes that row, and the done button
 * joins the rows and finishes with RESULT_OK.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.CustomDatePicker;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class NonAppointmentDateActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the date strings in display order. This list is both what the rows show and what
     * saveAndReturn sends back.
     */
    NonAPTimeAdapter adapter;


    @Override
    protected int layoutId() {
        return R.layout.activity_nonappointment_date;
    }

    @Override
    protected void initView() {
        txtTitle.setText("不可约日期");
        ViewUtils.setVisible(btnRightTxt, true);
        btnRightTxt.setText("完成");
        btnRightTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color));
        btnRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        ViewUtils.initListRecycleView(recyclerView, LinearLayoutManager.VERTICAL, R.drawable.shape_line_type2);
        adapter = new NonAPTimeAdapter(R.layout.item_nonap_time,null);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // btnDelete is the only child view registered for clicks, so any child click
                // removes that row.
                adapter.remove(position);
            }
        });

        String selectTimes =  getIntent().getStringExtra("selectTimes");
        if(!TextUtils.isEmpty(selectTimes)){
            // Splitting gives one row per comma-separated part, in the same order that
            // saveAndReturn writes them.
            String [] times = selectTimes.split(",");
            adapter.addData(Arrays.asList(times));

        }

    }


    public static class NonAPTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NonAPTimeAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Registers btnDelete with the child-click listener set in initView.
            helper.addOnClickListener(R.id.btnDelete);
            helper.setText(R.id.tvTime, item);
        }

    }


    /**
     * The last date chosen in the picker, kept so the next picker opens on it instead of the
     * earliest allowed time.
     */
    private String currnetSelectTime;

    public void selectTime(){

        // The picker range starts ten minutes from now and ends 365 days after that. The 1000l
        // literal makes the year offset long arithmetic: 1000*3600*24*365 is 31,536,000,000, far
        // above the int maximum of about 2.1 billion. The ten-minute 600,000 fits in an int.
        long maxTime = System.currentTimeMillis() + 1000 * 60 * 10;
        String minDate = TimeUtil.formatOrderTime(maxTime);
        String maxDate = TimeUtil.formatOrderTime(maxTime +  1000l *3600  *24 *365);


        CustomDatePicker customDatePicker = new CustomDatePicker(NonAppointmentDateActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                if(!TextUtils.isEmpty(time)){
                    currnetSelectTime = new String(time);
                    addTime(time);
                }
            }
        }, minDate, maxDate);

        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        customDatePicker.setTitle("选择日期");

        if(TextUtils.isEmpty(currnetSelectTime)) {
            customDatePicker.show(minDate);

        }else{
            customDatePicker.show(currnetSelectTime);
        }

    }

    /**
     * Reduces the picked value from the yyyy-MM-dd HH:mm pattern to its yyyy-MM-dd date. It
     * returns early if that date is already listed, so picking the same day twice adds only one
     * row.
     */
    private void addTime(String time){
        String sTime = TimeUtil.reFormatTime(time,"yyyy-MM-dd HH:mm","yyyy-MM-dd");
        for(String s : adapter.getData()){
            if(s.equals(sTime)){
                return;
            }

        }

        adapter.addData(sTime);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns an Observable that delivers the started activity's result through
     * ActivityResultUtil. times is the comma-separated list to prefill; null or empty opens an
     * empty list.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity act, String times) {

        Intent starter = new Intent(act, NonAppointmentDateActivity.class);
        starter.putExtra("selectTimes",times);

        return new ActivityResultUtil(act).startForResult(starter);
    }

    private void saveAndReturn(){

        // Puts a comma only between items, so rows a, b, c become a,b,c. An empty list returns an
        // empty string, which initView treats as no dates.
        StringBuffer buffer = new StringBuffer();
        for(int i =0; i< adapter.getData().size(); i++){
            buffer.append(i < adapter.getData().size() -1 ? adapter.getData().get(i) +"," : adapter.getData().get(i)  );
        }

        Intent intent = new Intent();
        intent.putExtra("selectTimes",buffer.toString());
        setResult(Activity.RESULT_OK,intent);
        finish();


    }


    @OnClick({R.id.btn_right_txt, R.id.btnAddTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_right_txt:
                saveAndReturn();
                break;

            case R.id.btnAddTime:
                    // The ten-item cap is checked before the picker opens, so a full list shows a
                    // toast instead.
                    if(adapter.getData().size() < 10) {
                        selectTime();
                    }else{
                        ViewUtils.showToast("最多只能添加10个");
                    }
                break;
        }
    }
}
