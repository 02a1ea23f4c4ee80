/*
 * An on-screen number pad whose digit, point, delete, hide and OK keys act on whichever EditText
 * the registered VirtualKeyListener reports as focused. ButterKnife.bind wires the key views and
 * their click handling, and returns the Unbinder kept in mUnbinder. That Unbinder is released on
 * detach, and the view is bound again on the next attach. Digits and the point are inserted at the
 * cursor, delete removes the character before it, and hide and OK are passed to the listener.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.briralia.handshop.R;

public class VirtualkeyBoardView extends LinearLayout {

    @BindView(R.id.btn_number1)
    TextView btnNumber1;
    @BindView(R.id.btn_number2)
    TextView btnNumber2;
    @BindView(R.id.btn_number3)
    TextView btnNumber3;
    @BindView(R.id.btn_number4)
    TextView btnNumber4;
    @BindView(R.id.btn_number5)
    TextView btnNumber5;
    @BindView(R.id.btn_number6)
    TextView btnNumber6;
    @BindView(R.id.btn_number7)
    TextView btnNumber7;
    @BindView(R.id.btn_number8)
    TextView btnNumber8;
    @BindView(R.id.btn_number9)
    TextView btnNumber9;
    @BindView(R.id.btn_point)
    TextView btnPoint;
    @BindView(R.id.btn_number0)
    TextView btnNumber0;
    @BindView(R.id.btn_hide_keyboard)
    ImageView btnHideKeyboard;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * This is null between a detach and the next attach. onAttachedToWindow uses the null to know
     * that a new bind is needed.
     */
    private Unbinder mUnbinder;
    private VirtualKeyListener virtualKeyListener;

    public VirtualkeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_virtualkey_board, this, true);
        // Binding must run after inflate because it looks up the key views among the children just
        // added.
        mUnbinder = ButterKnife.bind(this);
    }

    public VirtualkeyBoardView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach after construction mUnbinder is already set, so no second bind
        // happens.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mUnbinder is nulled so a later detach does not unbind twice, which the binding class
        // rejects with IllegalStateException. onAttachedToWindow binds again when mUnbinder is
        // null, so the keys get their listeners back on the next attach.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Every branch calls virtualKeyListener, so setVirtualKeyListener must be called before any
     * key is pressed.
     */
    @OnClick({R.id.btn_number1, R.id.btn_number2, R.id.btn_number3, R.id.btn_number4, R.id.btn_number5, R.id.btn_number6, R.id.btn_number7, R.id.btn_number8, R.id.btn_number9, R.id.btn_point, R.id.btn_number0, R.id.btn_hide_keyboard, R.id.btn_delete, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_number1:
                insert(virtualKeyListener.getFocusEditText(), "1");
                break;
            case R.id.btn_number2:
                insert(virtualKeyListener.getFocusEditText(), "2");
                break;
            case R.id.btn_number3:
                insert(virtualKeyListener.getFocusEditText(), "3");
                break;
            case R.id.btn_number4:
                insert(virtualKeyListener.getFocusEditText(), "4");
                break;
            case R.id.btn_number5:
                insert(virtualKeyListener.getFocusEditText(), "5");
                break;
            case R.id.btn_number6:
                insert(virtualKeyListener.getFocusEditText(), "6");
                break;
            case R.id.btn_number7:
                insert(virtualKeyListener.getFocusEditText(), "7");
                break;
            case R.id.btn_number8:
                insert(virtualKeyListener.getFocusEditText(), "8");
                break;
            case R.id.btn_number9:
                insert(virtualKeyListener.getFocusEditText(), "9");
                break;
            case R.id.btn_point:
                insert(virtualKeyListener.getFocusEditText(), ".");
                break;
            case R.id.btn_number0:
                insert(virtualKeyListener.getFocusEditText(), "0");
                break;
            case R.id.btn_hide_keyboard:
                virtualKeyListener.dismiss();
                break;
            case R.id.btn_delete:
                delete(virtualKeyListener.getFocusEditText());
                break;
            case R.id.btn_ok:
                virtualKeyListener.enter();
                break;
            default:
                break;
        }
    }

    public void gonebtnPoint() {
        // INVISIBLE keeps the key's slot, so the other keys do not shift when the point key is
        // hidden.
        btnPoint.setVisibility(View.INVISIBLE);
    }

    /**
     * 在光标处插入文字
     * @param editText 输入框
     * @param number 被插入的文字
     */
    private void insert(EditText editText, String number) {
        Editable editable = editText.getText();
        int index = editText.getSelectionStart();
        // The text goes in at the selection start and any selected range is left in place. For
        // example, text "12" with the cursor at 1 becomes "152" after pressing 5.
        editable.insert(index, number);
    }

    /**
     * 删除光标前的一个字符
     * @param editText 输入框
     */
    private void delete(EditText editText) {
        Editable editable = editText.getText();
        int index = editText.getSelectionStart();
        // At position 0 there is nothing before the cursor, so nothing is deleted. For "123" with
        // the cursor at 3, the range 2 to 3 is deleted, which removes "3".
        if (index > 0) {
            editable.delete(index - 1, index);
        }
    }

    public void setVirtualKeyListener(VirtualKeyListener virtualKeyListener) {
        this.virtualKeyListener = virtualKeyListener;
    }

    /**
     * The host supplies this. getFocusEditText is called on each edit key press to pick the field
     * being edited, dismiss runs on the hide key and enter runs on OK.
     */
    public interface VirtualKeyListener {
        void dismiss();

        void enter();

        EditText getFocusEditText();
    }

}
