/*
 * Shows a full-width dialog at the top of the screen that displays a guide overlay pushed down by
 * topMargin pixels. The normal content is hidden, the dialog cannot be cancelled and it opens
 * without animation. A tap anywhere calls the dismiss listener that was set, then dismisses the
 * dialog.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.briralia.handshop.R;

public class UpStreamMarketGuideDialog extends BaseDialog{
    private FrameLayout layoutGuideRoot;
    private RelativeLayout layoutGuideF;
    private Button btnShare;
    private int topMargin;
    private DialogInterface.OnDismissListener onDismissListener;


    public UpStreamMarketGuideDialog(Context context, int topMargin) {
        super(context);
        this.topMargin = topMargin;
        // Requires layoutGuideRoot to be assigned by initView during super(context). Otherwise
        // this line throws a NullPointerException.
        this.layoutGuideRoot.setPadding(0, this.topMargin,0,0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_up_stream_market_guide;
    }

    @Override
    protected void initView() {
        layoutGuideRoot = contentView.findViewById(R.id.layoutGuideRoot);
        layoutGuideF = contentView.findViewById(R.id.layoutGuideF);
        layoutGuideF.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps layoutContent's space in the layout.
        contentView.findViewById(R.id.layoutContent).setVisibility(View.INVISIBLE);

        // With cancelling off, a tap on contentView is the only exit this class provides.
        dialog.setCancelable(false);
        contentView.setOnClickListener(v -> {
            // The listener is called before dismiss, and it must have been set through
            // setMOnDismissListener beforehand.
            onDismissListener.onDismiss(dialog);
            dismiss();
        });
    }


    public void setMOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the full display width in pixels, and height wraps the content.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }
}
