/*
 * Builds six one-digit number boxes in a centred horizontal row and keeps focus in step with
 * typing. Each box's text watcher calls onBoxChanged, which moves focus forward and reports the
 * joined contents. Each box's key listener handles delete on an empty box by clearing the box
 * before it and focusing it. setEmpty and focus drive the same boxes from outside, and every
 * report goes to the one OnCodeFinishListener, when one is set.
 */
package com.briralia.handshop.view.vcview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Row of one-digit boxes for an SMS code. Typing a digit moves on to the next box and delete on an
 * empty box goes back; every change reports the code so far, and the full code is reported once
 * all boxes are filled.
 */
public class VerificationCodeView extends LinearLayout {

    /**
     * Sets both the number of boxes built and the length the joined code must reach before
     * onComplete fires.
     */
    public static final int CODE_LENGTH = 6;

    private final EditText[] boxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels; at density 3 a box is 132 px square, with
        // a 12 px margin on each side.
        int size = (int) (44 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The one-character filter keeps each box to a single digit, so the length of
            // getContent's result equals the number of filled boxes.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(0xFF222222);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke((int) density, 0xFFCCCCCC);
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            box.setPadding(0, 0, 0, 0);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This fires for setText as well as for typing, so setEmpty and the delete
                    // handling below also send reports.
                    onBoxChanged(index, s.length() > 0);
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of a delete on an already empty box is taken here;
                    // deleting a digit from a filled box goes through the text watcher instead.
                    // Box 0 has no box before it, so there the event falls through. Returning true
                    // stops the empty box from handling the delete itself.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        // Clearing the previous box sends the shorter code through that box's own
                        // watcher before focus moves there.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    /**
     * Joins the boxes in order, and empty boxes add nothing: boxes 0 to 2 holding 1, 2 and 3 give
     * "123".
     */
    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    private void onBoxChanged(int index, boolean filled) {
        // Only a box that has just gained a digit hands focus on, and the last box has none after
        // it; typing 4 into box 3 moves focus to box 4.
        if (filled && index < CODE_LENGTH - 1) {
            boxes[index + 1].requestFocus();
        }
        // Focus still moves forward without a listener; only the reports are skipped.
        if (onCodeFinishListener == null) {
            return;
        }
        String content = getContent();
        onCodeFinishListener.onTextChange(this, content);
        // Needs both a digit just entered and six characters joined. Clearing a box therefore
        // never fires onComplete, and filling box 5 while an earlier box is empty reports only the
        // partial code.
        if (filled && content.length() == CODE_LENGTH) {
            onCodeFinishListener.onComplete(this, content);
        }
    }

    /**
     * Empties every box and puts the cursor in the first one.
     */
    public void setEmpty() {
        // Clearing from the last box backwards makes each report along the way a prefix of the old
        // code: "123456" reports "12345", then "1234", and so on down to "".
        for (int i = CODE_LENGTH - 1; i >= 0; i--) {
            boxes[i].setText("");
        }
        boxes[0].requestFocus();
    }

    /**
     * Focuses the first empty box and opens the keyboard.
     */
    public void focus() {
        // When every box is filled, the last box is the fallback target.
        EditText target = boxes[CODE_LENGTH - 1];
        for (EditText box : boxes) {
            if (box.length() == 0) {
                target = box;
                break;
            }
        }
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }
}
