/*
 * Builds a dialog at the bottom of the screen in code: a bar with cancel, title and confirm; an
 * optional check box; and five wheels for year, month, day, hour and minute. The selection is kept
 * in one Calendar. Each wheel change updates the matching field, keeps the day valid for the
 * month, clamps the selection between the first and last time, and refills only the later wheels,
 * because their allowed ranges depend on the fields before them. Confirming formats the selection,
 * or gives PUBLISH_NOW, and passes it to the handler. The static showDatePicker overloads wrap the
 * dialog in an Observable that emits the chosen time in ms.
 */
package com.briralia.handshop.view.date;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * Bottom dialog that picks a date, and with showSpecificTime(true) also an hour and minute,
 * between a first and a last time. Confirming hands the choice to the ResultHandler as
 * "yyyy-MM-dd HH:mm" (hour and minute 00:00 when they are hidden), or the text "立即发布" when the
 * optional check box is ticked.
 */
public class CustomDatePicker {

    /**
     * Given to the handler in place of a time when the check box is visible and ticked.
     */
    public static final String PUBLISH_NOW = "立即发布";
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * The time currently picked. startTime and endTime are the bounds it is clamped to.
     */
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final TextView tvTitle;
    private final CheckBox checkBox;
    /**
     * Wheel i shows FIELDS[i]. refreshWheels and sameUpTo depend on this year-to-minute order.
     */
    private final DatePickerView[] wheels = new DatePickerView[5];
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * When false the hour and minute wheels are hidden, and both the selection and the first day's
     * start are held at 00:00.
     */
    private boolean specificTime = true;

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * @param startDate first selectable time, "yyyy-MM-dd HH:mm" (seconds and single-digit month
     *                  or day are accepted too)
     * @param endDate   last selectable time, same format
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        startTime.setTime(parse(startDate));
        endTime.setTime(parse(endDate));
        // Zeroes the smaller fields so that a start parsed from "now" (the fallback) does not sort
        // after a selection that falls in the same minute.
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnCancel = barText("取消", 0xFF888888);
        tvTitle = barText("", 0xFF222222);
        TextView btnOk = barText("确定", 0xFF6A91E3);
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnOk);
        root.addView(bar);

        checkBox = new CheckBox(context);
        checkBox.setText(PUBLISH_NOW);
        checkBox.setVisibility(View.GONE);
        root.addView(checkBox);

        LinearLayout row = new LinearLayout(context);
        // The wheels are 200 dp tall and split the row's width equally.
        int height = (int) (200 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < wheels.length; i++) {
            final int field = i;
            wheels[i] = new DatePickerView(context);
            wheels[i].setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // The wheel text is zero-padded, so "05" parses as 5. For the month wheel the
                    // value is 1-based; onWheelSelect converts it.
                    onWheelSelect(field, Integer.parseInt(text));
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnOk.setOnClickListener(v -> {
            // A ticked check box counts only while it is shown (see isShowCheckbox).
            String result = checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked()
                    ? PUBLISH_NOW : new SimpleDateFormat(FORMAT, Locale.getDefault()).format(selected.getTime());
            // The dialog is dismissed before the handler runs, so the handler sees it already
            // closing.
            dialog.dismiss();
            this.handler.handle(result);
        });
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    private static Date parse(String time) {
        // Tries the pattern with hours and minutes first. Text that has only a date fails that
        // pattern and parses as midnight with the second. The parse(String) form reads from the
        // start of the text and ignores anything after it, such as seconds.
        for (String format : new String[]{"yyyy-M-d HH:mm", "yyyy-M-d"}) {
            try {
                return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
            } catch (ParseException | NullPointerException ignored) {
                // try the next format
            }
        }
        // Null or unreadable text falls back to the current time.
        return new Date();
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
        // Indices 3 and 4 are the hour and minute wheels, matching FIELDS.
        wheels[3].setVisibility(show ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIsLoop(boolean loop) {
        for (DatePickerView wheel : wheels) {
            wheel.setIsLoop(loop);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void isShowCheckbox(boolean show) {
        checkBox.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCheckbox(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Opens the dialog on the given time, kept within the first and last times.
     */
    public void show(String time) {
        // The change to startTime below is permanent, so the first day stays whole in every later
        // show().
        selected.setTime(parse(time));
        if (!specificTime) {
            // Only the day counts, so the first day is whole even when the first time is later.
            startTime.set(Calendar.HOUR_OF_DAY, 0);
            startTime.set(Calendar.MINUTE, 0);
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        clamp();
        refreshWheels(0);
        dialog.show();
    }

    private void clamp() {
        // Clamps to the range. A selection before the first time becomes the first time, and one
        // after the last time becomes the last time.
        if (selected.before(startTime)) {
            selected.setTimeInMillis(startTime.getTimeInMillis());
        } else if (selected.after(endTime)) {
            selected.setTimeInMillis(endTime.getTimeInMillis());
        }
        if (!specificTime) {
            // Only the day is picked, so it stays at its start even when the last time is later.
            selected.set(Calendar.HOUR_OF_DAY, 0);
            selected.set(Calendar.MINUTE, 0);
        }
    }

    private void onWheelSelect(int wheel, int value) {
        int field = FIELDS[wheel];
        // The day is kept within the new month, e.g. 31 March moved to February becomes the 28th.
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 first stops a change of month or year from rolling an out-of-range
        // day into the next month.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH counts from 0, so the month wheel's "03" is stored as 2.
        selected.set(field, field == Calendar.MONTH ? value - 1 : value);
        if (field != Calendar.DAY_OF_MONTH) {
            // When the day wheel itself changed, the picked day is kept as it is.
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        // Only the wheels after the one that changed are refilled. The changed wheel and the ones
        // before it keep their items.
        refreshWheels(wheel + 1);
    }

    /**
     * Refills the wheels from index first on with the values allowed by the choices before them.
     */
    private void refreshWheels(int first) {
        for (int i = first; i < wheels.length; i++) {
            int field = FIELDS[i];
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            // The year wheel always runs from the start year to the end year. A later wheel is cut
            // to the bound's value only when every earlier field equals that bound. For example,
            // the minute wheel starts at the start's minute only on the start's exact year, month,
            // day and hour; otherwise it starts at 0.
            if (i == 0 || sameUpTo(startTime, i)) {
                min = startTime.get(field);
            }
            if (i == 0 || sameUpTo(endTime, i)) {
                max = endTime.get(field);
            }
            // The month wheel displays the 0-based Calendar value plus one.
            int offset = field == Calendar.MONTH ? 1 : 0;
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                // Years are shown unpadded. Every other wheel uses two digits, which the parse in
                // the select listener reads back.
                items.add(String.format(Locale.getDefault(), i == 0 ? "%d" : "%02d", v + offset));
            }
            wheels[i].setData(items);
            // The wheel position is counted from the first item, so it is the value minus min.
            wheels[i].setSelected(selected.get(field) - min);
        }
    }

    /**
     * Whether bound has the same year, month ... as the selection in all wheels before index.
     */
    private boolean sameUpTo(Calendar bound, int index) {
        // Compares only fields before index. For index 0 this is always true.
        for (int i = 0; i < index; i++) {
            if (bound.get(FIELDS[i]) != selected.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Picks a date between two times given as text; emits its start of day in ms once chosen, and
     * completes when the dialog closes.
     */
    public static Observable<Long> showDatePicker(Context context, long current, String minDate,
                                                  String maxDate, String title, String format) {
        return Observable.create(emitter -> {
            // The same pattern that the confirm button formats with, so the parse in the handler
            // matches it.
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.getDefault());
            CustomDatePicker picker = new CustomDatePicker(context, time -> {
                try {
                    // With the time wheels hidden the text ends in 00:00, so the value emitted is
                    // the start of the day in ms.
                    emitter.onNext(sdf.parse(time).getTime());
                } catch (ParseException e) {
                    emitter.onError(e);
                }
            }, minDate, maxDate);
            // A format that contains H also lets the user pick hours and minutes.
            picker.showSpecificTime(format.contains("H"));
            picker.setIsLoop(false);
            picker.setTitle(title);
            // Closing the dialog in any way completes the stream. Disposing the subscription
            // dismisses the dialog.
            picker.dialog.setOnDismissListener((DialogInterface d) -> emitter.onComplete());
            emitter.setCancellable(picker.dialog::dismiss);
            picker.show(sdf.format(new Date(current)));
        });
    }

    /**
     * From minTime to ten years after it.
     */
    public static Observable<Long> showDatePicker(Context context, long current, long minTime,
                                                  String title, String format) {
        // 10 × 366 × 24 × 3600 = 316,224,000 fits in an int before the 1000L widens it, giving
        // 3660 days in ms.
        return showDatePicker(context, current, minTime, minTime + 10 * 366 * 24 * 3600 * 1000L, title, format);
    }

    public static Observable<Long> showDatePicker(Context context, Long current, long minTime,
                                                  long maxTime, String title) {
        // A null current time opens the picker on minTime. The fixed format has no H, so only the
        // date is picked.
        return showDatePicker(context, current == null ? minTime : current, minTime, maxTime, title, "yyyy-MM-dd");
    }

    private static Observable<Long> showDatePicker(Context context, long current, long minTime,
                                                   long maxTime, String title, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.getDefault());
        // Turns both bounds into the text form that the constructor parses.
        return showDatePicker(context, current, sdf.format(new Date(minTime)), sdf.format(new Date(maxTime)), title, format);
    }
}
