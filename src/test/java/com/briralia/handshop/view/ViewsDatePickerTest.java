/*
 * Opens CustomDatePicker dialogs on a bare activity and confirms each one by clicking the 确定 text
 * in the latest dialog. showDatePicker returns a stream that delivers the picked day as epoch
 * millis. The constructed picker reports a string to its callback instead. All times are parsed in
 * the default locale and time zone, the same way the picker's own range strings are read.
 */
package com.briralia.handshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briralia.handshop.view.date.CustomDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsDatePickerTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if there is none; it lets the test click by label without knowing view ids.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Requires the latest dialog to be showing; if no 确定 text is found, the null return throws a
     * NullPointerException and the test fails.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void pickedDayIsTheStartOfTheDayWithinTheRange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        List<Long> picked = new ArrayList<>();

        long current = format.parse("2018-03-15 18:30").getTime();
        CustomDatePicker.showDatePicker(activity, current, "2017-01-01 00:00:00", "2018-06-30 12:00:00",
                "请选择开始时间", "yyyy-MM-dd").subscribe(picked::add);
        confirm();
        // The current time of 18:30 on 2018-03-15 lies inside the range, and with a yyyy-MM-dd
        // picker the answer is midnight of that day.
        assertEquals(format.parse("2018-03-15 00:00").getTime(), (long) picked.get(0));

        // A time past the last one opens on the last day.
        long late = format.parse("2019-01-01 00:00").getTime();
        CustomDatePicker.showDatePicker(activity, late, "2017-01-01 00:00:00", "2018-06-30 12:00:00",
                "请选择结束时间", "yyyy-MM-dd").subscribe(picked::add);
        confirm();
        // The answer is the start of the last day, 2018-06-30 00:00, not the range end at 12:00.
        assertEquals(format.parse("2018-06-30 00:00").getTime(), (long) picked.get(1));

        // With its check box ticked the picker answers "publish now" instead of a time.
        List<String> answers = new ArrayList<>();
        // This picker takes its range in minute-precision strings and sends its answer as a string
        // to answers::add.
        CustomDatePicker picker = new CustomDatePicker(activity, answers::add, "2018-01-01 00:00", "2018-12-31 23:59");
        picker.showSpecificTime(true);
        picker.isShowCheckbox(true);
        picker.setCheckbox(true);
        picker.show("2018-05-05 10:20");
        confirm();
        assertEquals(CustomDatePicker.PUBLISH_NOW, answers.get(0));
        picker.setCheckbox(false);
        picker.show("2018-05-05 10:20");
        confirm();
        // Unticked, the picker answers with the shown time in yyyy-MM-dd HH:mm form, since
        // showSpecificTime is on.
        assertEquals("2018-05-05 10:20", answers.get(1));
    }
}
