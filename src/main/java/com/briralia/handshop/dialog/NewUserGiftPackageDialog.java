/*
 * Displays a non-cancelable new-user package offer filled from an XcxPackageInfo, which has to be
 * set with setXcxPackageInfo before the view is built. initView resizes the header image after the
 * first layout and moves the content up to overlap it. It then starts a countdown to the coupon
 * end time that closes the dialog when it runs out. Buying records a statistic, opens the pay
 * screen and closes. Closing records a statistic and asks for confirmation, and the dialog closes
 * only when the prompt emits false.
 */
package com.briralia.handshop.dialog;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CountDownTextView;

public class NewUserGiftPackageDialog extends BaseDialogFragment {

  @BindView(R.id.imgHead)
  ImageView imgHead;
  @BindView(R.id.imgPackageIcon)
  ImageView imgPackageIcon;
  @BindView(R.id.tvPackageName)
  TextView tvPackageName;
  @BindView(R.id.tvPackagePrice)
  TextView tvPackagePrice;
  @BindView(R.id.tvPackageDuration)
  TextView tvPackageDuration;
  @BindView(R.id.tvCountDown)
  CountDownTextView tvCountDown;
  @BindView(R.id.tvPackageOriginPrice)
  TextView tvPackageOriginPrice;
  @BindView(R.id.tvPackageDuration2)
  TextView tvPackageDuration2;
  @BindView(R.id.layoutContent)
  LinearLayout layoutContent;
  private XcxPackageInfo xcxPackageInfo;

  /**
   * Returns this for chaining. If it is given null, initView skips the countdown and the text
   * filling, so the layout's defaults stay in place.
   */
  public NewUserGiftPackageDialog setXcxPackageInfo(XcxPackageInfo xcxPackageInfo) {
    this.xcxPackageInfo = xcxPackageInfo;
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_new_user_gift_package;
  }

  @Override
  protected void initView() {
    // Back and outside taps can't close it, so it closes through buying, the confirmed close
    // prompt or the countdown.
    setCancelable(false);
    imgHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removed on the first call so the resize runs once, after the header's width is known
        // from layout.
        imgHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // matchWidthAutoZoom returns the header's new height. A non-positive value leaves the
        // margin unchanged.
        int height = ViewUtils.matchWidthAutoZoom(imgHead);
        if (height > 0) {
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutContent.getLayoutParams();
          // Starts the content 10dp above the header's bottom so the two overlap. For example, if
          // dip2px(10) gives 30 px, a 300 px header yields a top margin of 270 px.
          layoutParams.topMargin = height - DesityUtil.dip2px(10);
          layoutContent.requestLayout();
        }
      }
    });
    if (xcxPackageInfo != null) {
      // The countdown is tied to this dialog's lifecycle and dismisses it when the coupon end time
      // is reached.
      tvCountDown.startCountDown(getLifecycle(), xcxPackageInfo.getCouponEndTime(),
          new CountDownTextView.SimpleCountDownListener() {
            @Override
            public void onFinish() {
              dismiss();
            }
          });
      ImageProxy.load(xcxPackageInfo.getIcon(), imgPackageIcon, R.drawable.shape_type3);
      tvPackageName.setText(xcxPackageInfo.getName());
      tvPackagePrice.setText(StringUtil.getPriceRmbAutoRemoveDecimal(xcxPackageInfo.getPrice()));
      // Both duration views show the description after a slash, so a description of "30 days"
      // appears as "/30 days" next to each price.
      tvPackageDuration.setText(String.format("/%s", xcxPackageInfo.getDescription()));
      tvPackageOriginPrice
          .setText(StringUtil.getPriceRmbAutoRemoveDecimal(xcxPackageInfo.getMarkingPrice()));
      tvPackageDuration2.setText(String.format("/%s", xcxPackageInfo.getDescription()));
    }
  }

  @OnClick({R.id.ibClose, R.id.btnExperienceNow})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.btnExperienceNow) {
      ClickEventStatisticsUtil.eventStatisticsUtil("rookie_buy");
      ConfirmPayActivity.start(getActivity(), 6);
      dismiss();
    } else if (id == R.id.ibClose) {
      ClickEventStatisticsUtil.eventStatisticsUtil("rookie_cancle");
      // The remark text depends on the user's channel version: version 5 picks the channel E
      // variant of the message.
      CommonConfirmDialog.build(getActivity(), getString(R.string.str_think_about_it),
          getString(R.string.str_give_up))
          .setAlertStr(getString(R.string.str_give_up_new_user_gift_package_title))
          .setRemark(
              getString(AccountHelper.getUser().getChannelVersion() == 5
                  ? R.string.str_give_up_new_user_gift_package_message_channel_E
                  : R.string.str_give_up_new_user_gift_package_message))
          .rxShow().as(HttpApiService.autoDisposable(getLifecycle()))
          .subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void fire(Boolean data) throws Exception {
              // Only a false result closes the gift dialog. Otherwise it stays open with its
              // countdown still running.
              if (!data) {
                dismiss();
              }
            }
          });
    }
  }
}
