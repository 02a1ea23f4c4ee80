/*
 * Shows a centered notice with a fixed width explaining why a refund cannot be made, with a title,
 * an explanatory remark and a label-and-address line. initView finds the views and makes the OK
 * button simply dismiss. The chainable setters render each string as HTML into its view. Two
 * static helpers build the dialog, fill all three texts with fixed messages and show it.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

public class RefundFaillDialog extends BaseDialog {
  View btnOk;
  TextView etInput;
  TextView tvRemark;
  TextView tvTitle;

  public RefundFaillDialog(Context context) {
    super(context, true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_refundfaill;
  }

  @Override
  protected void initView() {
    // Views are looked up by hand rather than through view binding, and the setters below
    // dereference these fields.
    btnOk = findViewById(R.id.btnOk);
    etInput = (TextView) findViewById(R.id.etInput);
    tvRemark = (TextView) findViewById(R.id.tvRemark);
    tvTitle = (TextView) findViewById(R.id.tvTitle);
    btnOk.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            RefundFaillDialog.this.dismiss();
          }
        });
  }

  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }

  @Override
  protected void setHeightAndWidth() {
    WindowManager.LayoutParams layoutParams = this.dialogWindow.getAttributes();
    // Fixed 280dp width converted to pixels.
    layoutParams.width = DesityUtil.dp2px(getContext(), 280.0F);
    // Height follows the content, so a long remark makes the dialog taller instead of being
    // clipped.
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    this.dialogWindow.setAttributes(layoutParams);
  }

  /**
   * Returns this so calls can be chained, as the static helpers do.
   */
  public RefundFaillDialog setTitle(String title) {
    ViewUtils.setHtmlText(this.tvTitle, title);
    return this;
  }

  public RefundFaillDialog setInput(String input) {
    ViewUtils.setHtmlText(this.etInput, input);
    return this;
  }

  public RefundFaillDialog setRemark(String remark) {
    ViewUtils.setHtmlText(this.tvRemark, remark);
    return this;
  }

  public static void showFail1(Context context) {
    RefundFaillDialog dialog = new RefundFaillDialog(context);
    dialog.setTitle("小程序暂不支持退款")
        .setRemark("请使用电脑前往「商户后台-小程序设置-支付设置」中上传所需要的支付证书，然后再尝试退款")
        .setInput("商户后台地址" + "<br>" + "s.merchant.example");
    dialog.show();
  }

  public static void showFail2(Context context) {
    RefundFaillDialog dialog = new RefundFaillDialog(context);
    dialog.setTitle("小程序暂不支持退款")
        .setRemark(
            "请先前往微信支付商户后台授权特约商户API退款，然后再尝试退款。操作方法：使用电脑前往「微信支付商户后台"
                + " > 产品中心"
                + " > 我授权的产品 > 服务商API退款」点击“授权”并按照页面中的指示完成授权即可")
        .setInput("微信支付商户后台地址" + "<br>" + "pay.weixin.qq.com");
    dialog.show();
  }
}
