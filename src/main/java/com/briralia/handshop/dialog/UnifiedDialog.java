/*
 * A centred dialog fragment with an optional image, title, message, close button and OK button,
 * plus a slot for content that subclasses supply. Each setter stores its value and also applies it
 * at once if the views are already bound, so it can be called before or after the dialog is shown.
 * initView reapplies all stored values once binding is done. A click on close or OK can dismiss
 * the dialog, and then publishes the clicked view's id to publishSubject.
 */
package com.briralia.handshop.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.R;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;

public class UnifiedDialog extends BaseDialogFragment<Integer> {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.slLogin)
    ShadowLayout slLogin;

    /**
     * Custom content added to layoutContent. Null when a subclass supplies neither a view nor a
     * layout id.
     */
    private View unifiedContentView;

    /**
     * -1 hides the image, 0 keeps the layout's own image, and any other value is set as the
     * drawable.
     */
    private int imgResId;

    private String title;

    private String message;

    private String btnOkStr;

    /**
     * 0 keeps the gravity set in the layout XML.
     */
    private int msgGravity;

    private boolean enableClose = true;

    private boolean enableBtnOk = true;

    /**
     * Protected so a subclass can set it false and keep the dialog open after a click.
     */
    protected boolean operationAutoDismiss = true;

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unified;
    }

    /**
     * A view from getContentView takes priority over getContentLayoutId. Inflating with
     * layoutContent as parent but attach=false gives correct layout params, and the single addView
     * then inserts the view.
     */
    @Override
    protected void onFinishInflate() {
        // Looked up from contentView here, and this local shadows the bound field of the same
        // name.
        LinearLayout layoutContent = contentView.findViewById(R.id.layoutContent);
        unifiedContentView = getContentView();
        if (unifiedContentView == null && getContentLayoutId() != 0) {
            unifiedContentView = getLayoutInflater().inflate(getContentLayoutId(), layoutContent, false);
        }
        if (unifiedContentView != null) {
            layoutContent.addView(unifiedContentView);
        }
    }

    /**
     * 自定义内容的资源；id；
     */
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * 自定义内容的view；由开发者提供View对象，Dialog直接使用;
     */
    public View getContentView() {
        return null;
    }

    @Override
    protected void initView() {
        // Null or empty texts, and a gravity of 0, leave the layout's defaults in place.
        if (imgResId == -1) {
            img.setVisibility(View.GONE);
        } else if (imgResId != 0) {
            img.setImageResource(imgResId);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        if (!TextUtils.isEmpty(btnOkStr)) {
            btnOk.setText(btnOkStr);
        }

        if (msgGravity != 0) {
            tvMessage.setGravity(msgGravity);
        }

        ibClose.setVisibility(enableClose ? View.VISIBLE : View.GONE);
        btnOk.setVisibility(enableBtnOk ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ibClose, R.id.btnOk})
    public void onViewClicked(View view) {
        // Dismissal happens before publishing, so subscribers see the dialog already dismissed.
        if (operationAutoDismiss) {
            dismiss();
        }
        // Emits R.id.ibClose or R.id.btnOk, which lets subscribers tell which control was pressed.
        onObserverDataChange(view.getId());
    }

    /**
     * Same -1 / 0 / resource rule as initView. The view is only touched once binding has happened.
     */
    public UnifiedDialog setImgResId(int imgResId) {
        this.imgResId = imgResId;
        if (null != img) {
            if (imgResId == -1) {
                img.setVisibility(View.GONE);
            } else if (imgResId != 0) {
                img.setImageResource(imgResId);
            }
        }
        return this;
    }

    public UnifiedDialog setTitle(String title) {
        this.title = title;
        if (null != tvTitle && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    public UnifiedDialog setMessage(String message) {
        this.message = message;
        if (null != tvMessage && !TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        return this;
    }

    public UnifiedDialog setEnableClose(boolean enableClose) {
        this.enableClose = enableClose;
        if (null != ibClose) {
            ibClose.setVisibility(enableClose ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public UnifiedDialog setEnableBtnOk(boolean enableBtnOk) {
        this.enableBtnOk = enableBtnOk;
        if (null != btnOk) {
            btnOk.setVisibility(enableBtnOk ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public UnifiedDialog setBtnOkStr(String btnOkStr) {
        this.btnOkStr = btnOkStr;
        if (null != btnOk && !TextUtils.isEmpty(btnOkStr)) {
            btnOk.setText(btnOkStr);
        }
        return this;
    }

    public UnifiedDialog setMsgGravity(int msgGravity) {
        this.msgGravity = msgGravity;
        if (null != tvMessage && msgGravity != 0) {
            tvMessage.setGravity(msgGravity);
        }
        return this;
    }

    /**
     * Events are dropped while publishSubject is null.
     */
    @Override
    public void onObserverDataChange(Integer data) {
        if (null != publishSubject) {
            publishSubject.onNext(data);
        }
    }
}
