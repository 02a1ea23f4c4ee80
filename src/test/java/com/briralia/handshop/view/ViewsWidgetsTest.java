/*
 * Drives the app's custom widgets directly under Robolectric: the verification code boxes, slide
 * rows kept by a SlideManager, SpinnerView, DropDownListView and PickerView. Small helpers fix a
 * view's size with exact measure specs and dispatch synthetic touch events in the view's own
 * coordinates. Each test builds its widget and wires a listener that records into one-element
 * arrays. It then drives the widget by clicks, text or touches, and checks both the widget's state
 * and what the listener saw. Only the drop-down test builds an activity, since its popup window
 * needs one.
 */
package com.briralia.handshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briralia.handshop.R;

import org.robolectric.RuntimeEnvironment;

import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.view.newwheel.PickerView;
import com.briralia.handshop.view.newwheel.StringWheelAdapter;
import com.briralia.handshop.view.slidelayout.SlideLayout;
import com.briralia.handshop.view.slidelayout.SlideManager;
import com.briralia.handshop.view.vcview.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

// A plain Application: the views need no app set-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsWidgetsTest {

    /**
     * The application context serves every widget that needs no window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lays the view out at 0,0 with exactly this size, so touch coordinates match its own frame.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Down time and event time are the same instant with meta state 0. The event is recycled once
     * the synchronous dispatch returns.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void verificationCodeReportsTheCodeOnceAllDigitsAreTyped() {
        VerificationCodeView view = new VerificationCodeView(context);
        final String[] completed = {null};
        final String[] lastChange = {null};
        view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View v, String content) {
                lastChange[0] = content;
            }

            @Override
            public void onComplete(View v, String content) {
                completed[0] = content;
            }
        });
        String code = "123456";
        // Types the first five digits, one character per child box. Each change reports the joined
        // text, so the last report is "12345" and no completion fires.
        for (int i = 0; i < code.length() - 1; i++) {
            ((EditText) view.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        assertEquals("12345", lastChange[0]);
        assertNull(completed[0]);
        ((EditText) view.getChildAt(code.length() - 1)).setText("6");
        assertEquals(code, completed[0]);

        // Clearing reports an empty text change and moves focus back to the first box.
        view.setEmpty();
        assertEquals("", lastChange[0]);
        assertTrue(view.getChildAt(0).hasFocus());
    }

    /**
     * Child 0 is an 80 px menu and child 1 the 300 px content. The tests read the content's
     * translation to tell whether a row is open.
     */
    private SlideLayout slideRow(final SlideManager manager) {
        SlideLayout row = new SlideLayout(context);
        row.addView(new View(context), new FrameLayout.LayoutParams(80, 50));
        row.addView(new View(context), new FrameLayout.LayoutParams(300, 50));
        // Wired the way GoodClassManagerAdapter wires each row.
        row.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public void onChange(SlideLayout layout, boolean isOpen) {
                manager.onChange(layout, isOpen);
            }

            @Override
            public boolean closeAll(SlideLayout layout) {
                manager.closeAll(layout);
                return false;
            }
        });
        // Laid out at 300 by 50, so touches at y 25 fall inside the row.
        layout(row, 300, 50);
        return row;
    }

    /**
     * Drags from x 250 to 180, 70 px left, which is past half (40 px) of the 80 px menu. Idling
     * the main looper for a second lets the settle animation finish before the asserts.
     */
    private static void swipeLeft(View row) {
        touch(row, MotionEvent.ACTION_DOWN, 250, 25);
        touch(row, MotionEvent.ACTION_MOVE, 220, 25);
        touch(row, MotionEvent.ACTION_MOVE, 180, 25);
        touch(row, MotionEvent.ACTION_UP, 180, 25);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void slideManagerKeepsOneRowOpen() {
        SlideManager manager = new SlideManager();
        FrameLayout list = new FrameLayout(context);
        SlideLayout first = slideRow(manager);
        SlideLayout second = slideRow(manager);
        list.addView(first);
        list.addView(second);

        // Swiping a row's content left past half the 80 px menu opens it.
        swipeLeft(first);
        // A translation of -80 means the content has moved by the whole menu width, so the row is
        // open.
        assertEquals(-80f, first.getChildAt(1).getTranslationX(), 0.01f);

        // Swiping the second row closes the first.
        swipeLeft(second);
        assertEquals(-80f, second.getChildAt(1).getTranslationX(), 0.01f);
        assertEquals(0f, first.getChildAt(1).getTranslationX(), 0.01f);
        // With the second row open and the first closed, closeAll called for the open row is
        // expected to return false.
        assertFalse(manager.closeAll(second));
    }

    @Test
    public void spinnerTakesAPickedChoiceOnlyWhenTheScreenAllowsIt() {
        FrameLayout content = new FrameLayout(context);
        // The spinner adds its ListView to this container while expanded: as its child at index 1.
        // It empties the container again when it collapses.
        SpinnerView spinner = new SpinnerView(context);
        KeyValue up = new KeyValue("1", "上架中", false);
        KeyValue down = new KeyValue("2", "已下架", false);
        spinner.setContent(content);
        spinner.setDefValue(up);
        spinner.setData(Arrays.asList(up, down));
        // The allowed flag is what enableSelected answers. The changes counter counts onSelChange
        // calls.
        final boolean[] allowed = {false};
        final int[] changes = {0};
        spinner.setOnSelChangeListener(new PullView.OnSelChangeListener() {
            @Override
            public boolean enableSelected() {
                return allowed[0];
            }

            @Override
            public void onSelChange() {
                changes[0]++;
            }
        });

        spinner.performClick();
        assertTrue(spinner.getIsExpan());
        ListView list = (ListView) content.getChildAt(1);
        // Picks position 1 (down) while enableSelected is false. The current item stays up and no
        // change is reported.
        list.performItemClick(null, 1, 1);
        assertEquals(up, spinner.getCurItem());
        assertEquals(0, changes[0]);

        allowed[0] = true;
        // The same pick with enableSelected true moves the selection and reports one change. It
        // also collapses the spinner, which removes every child from the container.
        list.performItemClick(null, 1, 1);
        assertEquals(down, spinner.getCurItem());
        assertEquals(1, changes[0]);
        assertFalse(spinner.getIsExpan());
        assertEquals(0, content.getChildCount());
    }

    /**
     * A list row, as the app's sort items are.
     */
    static final class Item implements SelectItem {
        final String name;
        boolean selected;

        Item(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        @Override
        public String getTypeName() {
            return name;
        }

        @Override
        public boolean isEnable() {
            // Every row is enabled and of the single row type 0.
            return true;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelect(boolean select) {
            selected = select;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    @Test
    public void dropDownListShowsAndReportsThePickedItem() {
        // A real activity is needed because the drop-down shows a PopupWindow, read back through
        // Robolectric's latest popup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropDownListView<Item> dropDown = new DropDownListView<>(activity);
        activity.setContentView(dropDown);
        Item all = new Item("全部状态", true);
        Item paid = new Item("已付费", false);
        // all starts selected, so the header shows its name first. The check uses startsWith
        // because the header text may carry more after the name.
        dropDown.addData(Arrays.asList(all, paid));
        final SelectItem[] picked = {null};
        dropDown.setOnItemSelectListener(item -> picked[0] = item);
        TextView name = (TextView) dropDown.getChildAt(0);
        assertTrue(name.getText().toString().startsWith("全部状态"));

        dropDown.performClick();
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.mRecycleView);
        // The popup's RecyclerView gets no layout pass here, so it is laid out by hand for its
        // rows to exist. Row 1 is paid.
        layout(list, 300, 400);
        list.getChildAt(1).performClick();

        // The pick is reported, the two selection flags swap, the header shows the new name and
        // the popup closes.
        assertEquals(paid, picked[0]);
        assertTrue(paid.isSelected());
        assertFalse(all.isSelected());
        assertTrue(name.getText().toString().startsWith("已付费"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void pickerViewReportsTheItemDraggedToTheMiddle() {
        PickerView<String> picker = new PickerView<>(context);
        // Five visible items in 250 px make each item 50 px high. The middle slot is 100 to 150,
        // centred at y 125.
        picker.setVisibleItemCount(5);
        picker.setIsCirculation(false);
        picker.setAdapter(new StringWheelAdapter(new ArrayList<>(Arrays.asList("a", "b", "c", "d"))));
        layout(picker, 100, 250);
        final String[] reported = {null};
        picker.setOnSelectListener(text -> reported[0] = text);
        // Before any drag the first item sits in the middle.
        assertEquals("a", picker.getSelectedItem());

        // Items are 50 px high: dragging up 100 px brings the third item to the middle.
        touch(picker, MotionEvent.ACTION_DOWN, 50, 125);
        // The drag goes from y 125 to 25: 100 px, or two items, so a becomes c. The listener gets
        // the same item.
        touch(picker, MotionEvent.ACTION_MOVE, 50, 75);
        touch(picker, MotionEvent.ACTION_MOVE, 50, 25);
        touch(picker, MotionEvent.ACTION_UP, 50, 25);
        assertEquals("c", picker.getSelectedItem());
        assertEquals("c", reported[0]);

        // Without circulation the wheel stops at the last item.
        touch(picker, MotionEvent.ACTION_DOWN, 50, 240);
        // This drag covers 240 px, nearly five items, far past the list's end. Without circulation
        // the wheel clamps at d, the last item.
        touch(picker, MotionEvent.ACTION_MOVE, 50, 0);
        touch(picker, MotionEvent.ACTION_UP, 50, 0);
        assertEquals("d", picker.getSelectedItem());
    }
}
