/*
 * A centred single-line input dialog. build sets the hint and title and wires the two buttons.
 * show applies the input filters and then opens the soft keyboard after a delay, and the OK button
 * hands the trimmed text to okCallBack. maxInputLength must be set before show to take effect,
 * because the filters are built there.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;

import java.util.Timer;
import java.util.TimerTask;

public class EditDialog extends BaseDialog<Object> {

    protected TextView tvAlert;
    protected EditText etContent;
    protected TextView tvCacle;
    protected TextView tvOk;
    /**
     * Optional; when it is null, OK just closes the dialog without reporting the text.
     */
    ParamCallBack<String> okCallBack;
    /**
     * Default limit handed to NameLengthFilter when show builds the filters.
     */
    private int maxInputLength =10;

    public EditDialog setOkCallBack(ParamCallBack<String> okCallBack) {
        this.okCallBack = okCallBack;
        return this;
    }

    public EditDialog( Context context) {
        this.context = context;
    }

    @Override
    protected void initView() {
        tvAlert = findViewById(R.id.tv_alert);
        etContent = findViewById(R.id.et_content);
        tvCacle = findViewById(R.id.tv_cacle);
        tvOk = findViewById(R.id.tv_ok);
    }

    public static EditDialog build(Context context, String hint,String title){
        final EditDialog editDialog = new EditDialog(context);
        editDialog.setHint(hint);
        editDialog.setTitle(title);

        // Cancel only dismisses; okCallBack is not called.
        editDialog.getTv_cacle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });

        editDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editDialog.okCallBack != null) {
                    // Leading and trailing spaces are removed, so "  ab " is reported as "ab" and
                    // input of only spaces as an empty string.
                    String text = editDialog.getInput().getText().toString().trim();
                    editDialog.okCallBack.onCall(text);
                }
                // Dismissed whether or not a callback was set.
                editDialog.dismiss();
            }
        });

        return editDialog;
    }


    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public TextView getTv_cacle() {
        return tvCacle;
    }

    public EditText getInput() {
        return etContent;
    }

    public void setTitle(String title) {
        tvAlert.setText(title);
    }

    public void setHint(String message) {
        etContent.setHint(message);
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    @Override
    public void show() {
        // Replaces any filters already on the field with an EmojiFilter and a NameLengthFilter
        // built from the current maxInputLength, so a later setMaxInputLength applies on the next
        // show.
        etContent.setFilters(new InputFilter[]{new EmojiFilter(""), new NameLengthFilter(maxInputLength)});
        super.show();
        showKeyboard();

    }
    public void showKeyboard() {
        // The TimerTask runs on the Timer's own background thread after 500 ms, and cancelling the
        // timer inside run ends that thread once the single task is done.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so if the keyboard is already
                // showing this call hides it.
                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
    }



    @Override
    protected void setHeightAndWidth() {

        // Both dimensions wrap content, so the layout decides the dialog's size.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }
}
