/*
 * Shows and hides the soft keyboard through InputMethodManager. The Activity overload of
 * openKeybord makes the field focusable and focused before asking for the keyboard, and
 * closeKeybord hides it using the window's decor view.
 */
package com.briralia.handshop.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    public static void openKeybord(final View mEditText, Context context) {
        // A null view or context does nothing.
        if(mEditText!=null && context!=null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Calls showSoftInput, and toggleSoftInput only when the show request was not
            // accepted.
            if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    public static void closeKeybord(Activity act) {
        if(null == act)
            return;

        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token belongs to the whole window, so the keyboard hides whichever view
        // holds focus.
        imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);

    }

    public static void openKeybord(Activity act, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is taken first so that the show request is aimed at this field.
        editText.requestFocus();
        openKeybord(editText, act);
    }
}
