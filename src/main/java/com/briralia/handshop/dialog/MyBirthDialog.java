/*
 * Shows a date picker and a 0 to 23 hour picker preset from a time string, and on OK hands the
 * chosen values to the listener set through setBirthdayListener.
 */
package com.briralia.handshop.dialog;

import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.SubscribeDateAct;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day and an hour, starting from the given time ("yyyy-M-d HH:mm", anything else starts
 * now). OK reports year, month (1 to 12), day and hour.
 */
public class MyBirthDialog extends BaseDialog<Object> {

    private DatePicker datePicker;
    private NumberPicker hourPicker;
    private OnBirthListener birthdayListener;

    public MyBirthDialog(SubscribeDateAct activity, String time) {
        super(activity);
        // Starts at the current time; only a string that parses with the pattern replaces it, and
        // a null or malformed one throws inside the try and leaves it as now.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-M-d HH:mm", Locale.CHINA).parse(time));
        } catch (Exception e) {
            // Not a fixed time yet: start from now.
        }
        // datePicker and hourPicker must already be set when super returns, since they are used
        // right after it; Calendar and DatePicker both count months from 0, so the month goes in
        // unshifted.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY is 0 to 23, inside the range set in initView; the minutes of the given time
        // are dropped.
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
    }

    @Override
    protected void initView() {
        datePicker = findViewById(R.id.datePicker);
        hourPicker = findViewById(R.id.hourPicker);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (birthdayListener != null) {
                // DatePicker months are 0-based, so one is added: a March pick is reported as 3.
                // With no listener set, OK only closes.
                birthdayListener.onClick(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(), hourPicker.getValue());
            }
            dismiss();
        });
    }

    public void setBirthdayListener(OnBirthListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_my_birth;
    }

    public interface OnBirthListener {
        void onClick(int year, int month, int day, int hour);
    }
}
