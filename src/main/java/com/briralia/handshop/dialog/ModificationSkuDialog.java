/*
 * Centered notice that some SKU details are missing or invalid, listing the price rules the
 * entries must meet. show(CallBack) stores a callback that the modify button runs before closing
 * the dialog, so the caller can send the user back to fix the entries.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

public class ModificationSkuDialog extends BaseDialog<Object> {
    private TextView tvTitle;
    private TextView tvTips;
    private View btnToModeif;
    private CallBack callBack;


    public ModificationSkuDialog(Context context) {
        super(context, false);
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTips = findViewById(R.id.tv_tips);
        // The title and tips are set as HTML so that the br tags become line breaks.
        ViewUtils.setHtmlText(tvTitle, "部分规格明细未填写或填写内容有<br>误，请修改后再保存");
        StringBuilder tipsBuilder = new StringBuilder();
        tipsBuilder.append("· 现价/原价不能为0<br>");
        tipsBuilder.append("· 现价/原价不能大于10万<br>");
        tipsBuilder.append("· 原价不能小于现价<br>");
        ViewUtils.setHtmlText(tvTips, tipsBuilder.toString());
        btnToModeif = findViewById(R.id.btn_to_modeif);
        btnToModeif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; with none set, the button only closes the dialog.
                if (callBack != null)
                    callBack.onCall();
                dismiss();
            }
        });

    }

    /**
     * Fixes the width at 320dp, converted to pixels for the screen density, and lets the height
     * follow the content.
     */
    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DesityUtil.dp2px(context, 320);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * Stores the callback before showing, so the button uses the callback from the latest call.
     */
    public void show(CallBack callback) {
        this.callBack = callback;
        show();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_to_modification;
    }

}
