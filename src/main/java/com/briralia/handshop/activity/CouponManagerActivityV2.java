/*
 * Shows the coupon management screen as two segment tabs, cash coupons and coupons, and swaps
 * fragments in layoutContent with FragmentTabHandler. Each tab change goes through setCurrentTab,
 * which keeps the tab bar, the visible fragment and the "more" button in step. The "more" button
 * is shown only on the second tab and opens a popup with a QR scan and the used-coupon list. The
 * add button opens a dialog to pick the coupon type. It also shows the same one-time, two-page
 * guide overlay as CouponManagerActivity.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SelectCouponTypeDialog;
import com.briralia.handshop.fragment.CashCouponTabFragment;
import com.briralia.handshop.fragment.CouponTabFragment;
import com.briralia.handshop.fragment.FragmentTabHandler;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class CouponManagerActivityV2 extends BasicAct {
  @BindView(R.id.anchorView)
  ImageView anchorView;

  @BindView(R.id.btnMore)
  LinearLayout btnMore;

  @BindView(R.id.btnAddCoupon)
  ImageButton btnAddCoupon;

  @BindView(R.id.sTab)
  SegmentTabLayout sTab;

  @BindView(R.id.layoutContent)
  FrameLayout layoutContent;

  /**
   * Created in initFragment. It must exist before setCurrentTab runs, or setCurrentTab would
   * throw.
   */
  private FragmentTabHandler fragmentTabHandler;

  @Override
  protected void initView() {
    super.initView();
    // Hidden at first because tab 0 is selected below. After that, setCurrentTab controls its
    // visibility.
    btnMore.setVisibility(View.GONE);
    btnMore.setOnClickListener(view -> showMenuPopup(anchorView));
    btnAddCoupon.setOnClickListener(
        view -> {
          new SelectCouponTypeDialog().show(this);
        });
    showGuide();
    // The tab titles come from a resource array. The fragment list in initFragment must have a
    // matching entry for each index.
    sTab.setTabData(getResources().getStringArray(R.array.tab_coupon_manager));
    // Must come before setCurrentTab(0), because setCurrentTab calls showTab on the handler that
    // this creates.
    initFragment();
    setCurrentTab(0);
  }

  private void initFragment() {
    List<Fragment> listFragments = new ArrayList<>();
    listFragments.add(new CashCouponTabFragment());
    listFragments.add(new CouponTabFragment());
    fragmentTabHandler = new FragmentTabHandler(this, listFragments, R.id.layoutContent);
    sTab.setOnTabSelectListener(
        new OnTabSelectListener() {
          @Override
          public void onTabSelect(int position) {
            setCurrentTab(position);
          }

          @Override
          public void onTabReselect(int position) {}
        });
  }

  /**
   * Updates both the tab bar and the fragments. When it is called from the select listener,
   * setting the already-current tab again is harmless. For example, position 1 shows
   * CouponTabFragment and makes btnMore visible.
   */
  private void setCurrentTab(int position) {
    sTab.setCurrentTab(position);
    fragmentTabHandler.showTab(position);
    btnMore.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
  }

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
                        ZxingCaptureAct.scanQrCode(CouponManagerActivityV2.this).subscribe();
                      }
                    },
                    true)
                .withClick(
                    R.id.btnOffLine,
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        AlreadyUsedCouponActivity.start(CouponManagerActivityV2.this);
                      }
                    },
                    true))
        .show(anchorView);
  }

  public static void start(Activity context) {
    ViewUtils.startActivity(new Intent(context, CouponManagerActivityV2.class), context);
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_coupon_manager;
  }

  /**
   * Uses the same COUPON_LIST_GUIDE key as CouponManagerActivity, so finishing the guide on either
   * screen stops it on both.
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

  private void showViewAt(ViewGroup container, int show) {
    for (int i = 0; i < container.getChildCount(); i++) {
      ViewUtils.setVisible(container.getChildAt(i), i == show);
    }
  }
}
