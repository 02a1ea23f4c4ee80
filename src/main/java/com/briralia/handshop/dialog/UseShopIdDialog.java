/*
 * A centered dialog, 280dp wide, that shows a shop id and offers cancel and use actions. It is
 * created through with(context). setShopId, setTitle and setVisibility write to views that
 * initView looks up, so they work only once initView has run. Tapping use closes the dialog and
 * sends a bindMchId request tied to the Lifecycle given through setLifecycle, then shows a toast
 * on success.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

public class UseShopIdDialog extends BaseDialog<Boolean> {
    /**
     * The bindMchId request takes no arguments, so this value is only displayed.
     */
    long shopId;
    TextView tvTopTitle, tvTitle, tvShopId;
    View tvCancel, tvUse;

    Lifecycle lifecycle;

    public UseShopIdDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_use_teyue_account;
    }

    /**
     * 弹窗显示位置
     * 默认完全居中
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }



    public UseShopIdDialog setShopId(long shopId){
        this.shopId = shopId;
        tvShopId.setText(String.valueOf(shopId));
        return this;
    }
    /**
     * A null or empty title leaves tvTitle showing what it already had.
     */
    public UseShopIdDialog setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        return this;
    }
    /**
     * Takes a View visibility constant and applies it to the top title only.
     */
    public UseShopIdDialog setVisibility(int visibility){
        tvTopTitle.setVisibility(visibility);
        return this;
    }

    /**
     * Should be set before the use button is tapped, because the bind request ties its
     * subscription to this lifecycle.
     */
    public UseShopIdDialog setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams p = dialogWindow.getAttributes();     //获取对话框当前的参数值
        // The width is fixed at 280dp converted to pixels for the device, and the height follows
        // the content.
        p.width = DesityUtil.dp2px(getContext(), 280);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    @Override
    protected void initView() {
        tvTopTitle = findViewById(R.id.tvTopTitle);
        tvTitle = findViewById(R.id.tvTitle);
        tvShopId = findViewById(R.id.tvShopId);
        tvCancel = findViewById(R.id.tvCancel);
        tvUse = findViewById(R.id.tvUse);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts. The only feedback is the success
                // toast "使用成功".
                dismiss();
                HttpApiService.createLifecycleRequest(HttpApiService.api.bindMchId(), lifecycle)
                        .subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode data) {
                                ViewUtils.showToast("使用成功");
                            }
                        });
            }
        });
    }

    public static UseShopIdDialog with(Context context) {
        return new UseShopIdDialog(context);
    }

}
