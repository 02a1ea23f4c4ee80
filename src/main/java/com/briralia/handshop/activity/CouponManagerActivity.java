/*
 * Shows the coupon list screen: three tabs, each holding a CouponFragment for one coupon state,
 * built on ViewPagerAct's tab and page setup. The add button first checks a function permission on
 * the server and opens ReleaseCouponActivity only if that check succeeds. The "more" button opens
 * a popup below an anchor, offering a QR scan or the list of used offline coupons. On first use, a
 * two-page guide overlay covers the content and is closed by taps, and a stored flag keeps it from
 * showing again.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.CouponFragment;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class CouponManagerActivity extends ViewPagerAct {
  @BindView(R.id.anchorView)
  ImageView anchorView;

  @BindView(R.id.btnMore)
  LinearLayout btnMore;

  @BindView(R.id.btnAddCoupon)
  Button btnAddCoupon;

  @Override
  protected void initView() {
    super.initView();
    txtTitle.setText("优惠券");
    btnMore.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            showMenuPopup(anchorView);
          }
        });
    // The permission check is disposed with the activity lifecycle through autoDisposable, so a
    // result that arrives after the screen is destroyed is not delivered.
    btnAddCoupon.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // 增加鉴权
            PackageUpgradeHelper.checkFuncPermission(CouponManagerActivity.this)
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(
                    new BaseObserver<Boolean>(CouponManagerActivity.this, true, true) {
                      @Override
                      protected void fire(Boolean aBoolean) throws Exception {
                        super.fire(aBoolean);
                        // Only a true result opens the release screen. A false result does nothing
                        // here.
                        if (aBoolean) {
                          ReleaseCouponActivity.start(CouponManagerActivity.this);
                        }
                      }
                    });
          }
        });
    showGuide();
  }

  /**
   * The popup is anchored below anchorView, not below the button that was tapped. The scan result
   * from scanQrCode is subscribed to but not used here.
   */
  private void showMenuPopup(View anchorView) {
    QuickPopupBuilder.with(this)
        .contentView(R.layout.coupon_popup)
        .config(
            new QuickPopupConfig()
                .gravity(Gravity.BOTTOM)
                .withClick(
                    R.id.btnScan,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        ZxingCaptureAct.scanQrCode(CouponManagerActivity.this).subscribe();
                      }
                    },
                    true)
                .withClick(
                    R.id.btnOffLine,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        AlreadyUsedCouponActivity.start(CouponManagerActivity.this);
                      }
                    },
                    true))
        .show(anchorView);
  }

  public static void start(Activity context) {
    ViewUtils.startActivity(new Intent(context, CouponManagerActivity.class), context);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_coupon;
  }

  /**
   * The tab titles line up by index with getFragments: started, not started and expired go to
   * undergoing, notStarted and expire. Adding or reordering a tab means changing both lists
   * together. The spaces are part of the text that is displayed.
   */
  @Override
  public List<String> getTabNames() {
    List<String> titles = new ArrayList<>();
    titles.add("  已开始  ");
    titles.add("  未开始  ");
    titles.add("  已过期  ");
    return titles;
  }

  @Override
  public List<Fragment> getFragments() {
    List<Fragment> listFragments = new ArrayList<>();
    listFragments.add(CouponFragment.newInstance(CouponFragment.CouponType.undergoing));
    listFragments.add(CouponFragment.newInstance(CouponFragment.CouponType.notStarted));
    listFragments.add(CouponFragment.newInstance(CouponFragment.CouponType.expire));
    return listFragments;
  }

  /**
   * Adds the guide on top of android.R.id.content, so it covers the whole screen. It is skipped
   * once the COUPON_LIST_GUIDE setting is true.
   */
  private void showGuide() {
    if (!PreferUtil.getInstance().getAppBooleanSetting("COUPON_LIST_GUIDE")) {
      FrameLayout contentView =
          (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
      RelativeLayout viewGuide =
          (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.guide_release_coupon, null);
      viewGuide.setLayoutParams(
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
      contentView.addView(viewGuide);
      showViewAt(viewGuide, 0);
      viewGuide.setOnClickListener(
          new View.OnClickListener() {
            // Counts down the guide pages. At first child 0 is visible. The first tap shows child
            // 1 and sets the count to 0. The second tap hides the overlay and stores the flag. Any
            // children after index 1 are never shown.
            int showIndex = 1;

            @Override
            public void onClick(View v) {
              if (showIndex <= 0) {
                ViewUtils.setGone(viewGuide);
                PreferUtil.getInstance().setAppBooleanSetting("COUPON_LIST_GUIDE", true);
              } else {
                showViewAt(viewGuide, showIndex);
                showIndex--;
              }
            }
          });
    }
  }

  /**
   * Makes exactly one child visible, the one at index show, and hides all the others. If show is
   * out of range, every child is hidden.
   */
  private void showViewAt(ViewGroup container, int show) {
    for (int i = 0; i < container.getChildCount(); i++) {
      ViewUtils.setVisible(container.getChildAt(i), i == show);
    }
  }
}
