package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A check mark in front of the layout's own children (usually a label). The owner toggles it with
 * setCheckBoxState, typically from a click on the whole row; the children follow the state through
 * setSelected.
 */
public class TvCheckBox extends LinearLayout {

    private final CheckBox checkBox;
    private boolean check;

    public TvCheckBox(Context context) {
        this(context, null);
    }

    public TvCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheckBoxState(boolean check) {
        this.check = check;
        checkBox.setChecked(check);
        setSelected(check);
    }
}
