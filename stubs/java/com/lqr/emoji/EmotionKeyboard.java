// Stand-in for the LQR emoji kit (com.lqr.emoji), which no registry serves: switches between the
// soft keyboard and the emoticon panel below a chat's edit text. Touching the edit text while the
// panel is open closes the panel and brings the keyboard up; the content keeps its height meanwhile.
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The emoticon panel keeps whatever height its own layout gives it, because this stub never
 * measures or stores the soft keyboard's height. The kit, by contrast, records the last keyboard
 * height it saw and sizes the panel to match.
 */
public class EmotionKeyboard {
    private final Activity activity;
    private final InputMethodManager inputManager;
    private EditText editText;
    private View contentView;
    private View emotionView;
    private View bottomView;
    private InputShowCallback inputCallback;
    private int lockedHeight;
    private float lockedWeight;

    public interface InputShowCallback {
        void onInputShow();
    }

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && (isShown(bottomView) || isShown(emotionView))) {
                lockContentHeight();
                if (bottomView != null) {
                    bottomView.setVisibility(View.GONE);
                }
                if (emotionView != null) {
                    emotionView.setVisibility(View.GONE);
                }
                showSoftInput();
                unlockContentHeightDelayed();
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard setBottom(View bottomView) {
        this.bottomView = bottomView;
        return this;
    }

    public void setInputCallback(InputShowCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    private static boolean isShown(View view) {
        return view != null && view.isShown();
    }

    public void showSoftInput() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.post(() -> inputManager.showSoftInput(editText, 0));
        if (inputCallback != null) {
            inputCallback.onInputShow();
        }
    }

    public void hideSoftInput() {
        View focus = editText != null ? editText : activity.getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Fixes the content's height so that it doesn't jump while the keyboard comes up. */
    private void lockContentHeight() {
        if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            lockedHeight = params.height;
            lockedWeight = params.weight;
            params.height = contentView.getHeight();
            params.weight = 0;
            contentView.setLayoutParams(params);
        }
    }

    /**
     * After 200 ms this puts back the height and weight that lockContentHeight saved. The kit
     * instead resets the content's weight to 1.
     */
    private void unlockContentHeightDelayed() {
        if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            contentView.postDelayed(() -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.height = lockedHeight;
                params.weight = lockedWeight;
                contentView.setLayoutParams(params);
            }, 200);
        }
    }
}
