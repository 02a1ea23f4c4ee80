/*
 * Shows a product found by barcode and lets the user accept or reject it. bulid creates the dialog
 * and fills the name, image, spec and brand lines. OK publishes true and Cancel publishes false
 * through onObserverDataChange. The feedback link shows a toast and closes the dialog without
 * publishing.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

public class ScanBarCodeEnteringDialog extends BaseDialog<Boolean> implements View.OnClickListener {


    ImageView ivGoodsImage;
    TextView tvGoodsName;
    TextView tvSpecName;
    TextView tvBrandName;
    TextView tvFeedback;
    TextView tvCancel;
    TextView tvOk;

    public ScanBarCodeEnteringDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        tvFeedback = findViewById(R.id.tvFeedback);
        ivGoodsImage = findViewById(R.id.ivGoodsImage);
        tvGoodsName = findViewById(R.id.tvGoodsName);
        tvSpecName = findViewById(R.id.tvSpecName);
        tvBrandName = findViewById(R.id.tvBrandName);
        tvCancel = findViewById(R.id.tvCancel);
        tvOk = findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
    }

    private void initValue(Goods goods) {
        ViewUtils.setText(tvGoodsName, goods.getName());
        // With no cover image, ivGoodsImage keeps whatever the layout supplies.
        if (!TextUtils.isEmpty(goods.getCoverImage())) {
            ImageProxy.load(ImageProxy.makeHttpUrl(goods.getCoverImage()), ivGoodsImage);
        }
    }

    /**
     * Writes to the views right after construction, so it depends on initView having found them
     * before the constructor returns.
     */
    public static ScanBarCodeEnteringDialog bulid(Context context, Goods goods) {
        ScanBarCodeEnteringDialog me = new ScanBarCodeEnteringDialog(context);
        me.initValue(goods);
        // The spec text comes from getOriginalOrgLogo and the brand text from getOriginalOrgName,
        // each placed after a fixed label.
        me.tvSpecName.setText("规格：" + goods.getOriginalOrgLogo());
        me.tvBrandName.setText("品牌：" + goods.getOriginalOrgName());
        return me;
    }

    @Override
    protected void setHeightAndWidth() {
        // Only the width is fixed, at 280dp; the height keeps the window's existing value.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DesityUtil.dp2px(context, 280);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_scan_barcode_entering;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                // Neither the Cancel branch nor the OK branch calls dismiss in this method.
                onObserverDataChange(false);
                break;
            case R.id.tvOk:
                onObserverDataChange(true);
                break;
            case R.id.tvFeedback:
                // Feedback closes the dialog without publishing any value.
                ViewUtils.showToast("感谢您的报错，我们会持续跟进。");
                dismiss();
                break;
        }
    }
}
