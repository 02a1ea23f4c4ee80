/*
 * A text view that tells an optional listener each time its pressed state is set, so other views
 * can react to touches on it.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ListenerPressedTextView extends AppCompatTextView {
    public ListenerPressedTextView(Context context) {
        super(context);
    }

    public ListenerPressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerPressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnPressedListener onPressedListener;

    public void setOnPressedListener(OnPressedListener onPressedListener) {
        this.onPressedListener = onPressedListener;
    }

    /**
     * Android calls this from setPressed. The parent runs first so the pressed state is applied
     * before the listener hears of it, and with no listener set nothing is reported.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (onPressedListener != null) {
            onPressedListener.onPressed(pressed);
        }
    }

    public interface OnPressedListener {
        void onPressed(boolean pressed);
    }
}
