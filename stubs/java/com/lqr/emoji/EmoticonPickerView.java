// Stand-in for the LQR emoji kit (com.lqr.emoji), which no registry serves: a grid of the
// emoticons, built in code. A tap inserts the emoticon's code at the cursor of the attached
// EditText (shown as its emoji) and tells the listener; the last cell deletes backwards.
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

public class EmoticonPickerView extends ScrollView {
    private static final int COLUMNS = 8;
    private IEmoticonSelectedListener listener;
    private EditText editText;
    private boolean withSticker;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether sticker sets are offered beside the emoticons; this kit has none to offer. */
    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    /** Fills the grid, once, and reports picks to the listener. */
    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) {
            return;
        }
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(COLUMNS);
        int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (Map.Entry<String, String> emoticon : MoonUtil.EMOTICONS.entrySet()) {
            TextView view = cell(emoticon.getValue(), cell);
            view.setContentDescription(emoticon.getKey());
            view.setOnClickListener(v -> pick(emoticon.getKey()));
            grid.addView(view);
        }
        TextView delete = cell("⌫", cell);
        delete.setOnClickListener(v -> {
            if (editText != null) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        });
        grid.addView(delete);
        addView(grid);
    }

    private TextView cell(String text, int size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        return view;
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    private void pick(String code) {
        if (editText != null) {
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), code);
            MoonUtil.replaceEmoticons(getContext(), editText.getText(), Math.min(start, end), code.length());
        }
        if (listener != null) {
            listener.onEmojiSelected(code);
        }
    }
}
