/*
 * Keeps a clear icon in the end compound-drawable slot, which updateIcon sets or empties from
 * focus and text length. It runs after every text change, every focus change and once at
 * construction. onTouchEvent treats a finger lifted over that slot as a tap on the icon.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit text with a clear icon at its end. The icon shows while the field has focus and text; a tap
 * on it empties the field.
 */
public class EditTextWithDelete extends AppCompatEditText {

    private Drawable deleteIcon;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square with sides equal to the text size in px. setCompoundDrawables uses
        // the bounds as given, so they must be set first.
        int size = (int) getTextSize();
        deleteIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    private void updateIcon() {
        // deleteIcon is null until the constructor assigns it, so any earlier call does nothing.
        if (deleteIcon == null) {
            return;
        }
        // The array runs left, top, right, bottom. Only index 2 is changed; the other slots keep
        // whatever drawables they already have.
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? deleteIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is a full-height strip at the right edge, one icon wide, inside the right
        // padding. For example, width 600, paddingRight 20 and icon 42 accept x ≥ 538. The icon
        // must currently show, and only the lift counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the icon again.
            setText("");
            // Consuming the lift keeps super from handling it as an ordinary tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
