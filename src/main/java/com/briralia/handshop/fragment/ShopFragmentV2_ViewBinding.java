/*
 * Binds ShopFragmentV2's view fields and click handlers from its inflated layout, ButterKnife
 * style. The constructor looks up each required view by id, assigns typed fields on the fragment,
 * and gives 26 views debounced click listeners. Those listeners forward to one of four handler
 * methods: onMemberManagerClick, onOrderAboutClicked, onClicked or onNewClicked. Every view that
 * gets a listener is also kept in a private field of this class, so unbind can detach it later.
 * unbind clears the fragment's fields, removes every listener and then lets the parent binding
 * finish; a second call throws.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CountDownTextView;
import com.briralia.handshop.view.CustomBgLinearLayout;
import com.briralia.handshop.view.TitleBar;

public class ShopFragmentV2_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets this to null, and the guard there treats null as already
   * unbound.
   */
  private ShopFragmentV2 target;

  /**
   * This field and the 25 below each hold a view that got a click listener in the constructor,
   * only so unbind can remove that listener; the fragment gets its own field for just two of them.
   */
  private View layoutToUnderstandView;
  private View ivBannerView;
  private View btnToUnderstandView;
  private View layoutMemberView;
  private View layoutConsulatationView;
  private View layoutStaffCodeView;
  private View layoutRankListView;
  private View layoutExperienceNowView;
  private View btnExperienceNowView;
  private View layoutAllOrderView;
  private View layoutWaitSendGoodView;
  private View layoutWaitReceiveGoodView;
  private View layoutCompleteOrderView;
  private View layoutCloseOrderView;
  private View btnVisitorDetailView;
  private View layoutVisitorView;
  private View layout7DayVisitorView;
  private View layoutYesterdayVisitorView;
  private View layoutNormalMemberView;
  private View imgNormalMemberIView;
  private View layoutSuperMemberView;
  private View imgSuperMemberIView;
  private View layoutMyMemberView;
  private View layoutMoreSettingView;
  private View btnStudyMoreView;
  private View btnMoreDakaShuoView;

  /**
   * source is the root of the inflated layout; the parent binding handles its own views first.
   */
  public ShopFragmentV2_ViewBinding(ShopFragmentV2 target, View source) {
    super(target, source);

    this.target = target;

    // Temporary reused for each view that needs a listener, and, for two of them, a typed field as
    // well.
    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has the wrong type, so layout and fragment must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.layoutSystemMessage = Utils.findRequiredView(source, R.id.layoutSystemMessage, "field 'layoutSystemMessage'");
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    target.layoutDakaShuo = Utils.findRequiredView(source, R.id.layoutDakaShuo, "field 'layoutDakaShuo'");
    target.rvDaKaShuo = Utils.findRequiredViewAsType(source, R.id.rvDaKaShuo, "field 'rvDaKaShuo'", RecyclerView.class);
    target.tvWaitSendGoodNum = Utils.findRequiredViewAsType(source, R.id.tvWaitSendGoodNum, "field 'tvWaitSendGoodNum'", TextView.class);
    target.tvWaitReceiveGoodNum = Utils.findRequiredViewAsType(source, R.id.tvWaitReceiveGoodNum, "field 'tvWaitReceiveGoodNum'", TextView.class);
    target.tvCompleteNum = Utils.findRequiredViewAsType(source, R.id.tvCompleteNum, "field 'tvCompleteNum'", TextView.class);
    target.tvCloseNum = Utils.findRequiredViewAsType(source, R.id.tvCloseNum, "field 'tvCloseNum'", TextView.class);
    target.viewLineToUnderstand = Utils.findRequiredView(source, R.id.viewLineToUnderstand, "field 'viewLineToUnderstand'");
    // layoutToUnderstand needs both a typed field and a listener, so it is looked up once, cast to
    // CustomBgLinearLayout, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.layoutToUnderstand, "field 'layoutToUnderstand' and method 'onMemberManagerClick'");
    target.layoutToUnderstand = Utils.castView(view, R.id.layoutToUnderstand, "field 'layoutToUnderstand'", CustomBgLinearLayout.class);
    layoutToUnderstandView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through; it is all the handler has to tell apart the nine
        // views sharing onMemberManagerClick.
        target.onMemberManagerClick(v);
      }
    });
    target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tvVisitorNum, "field 'tvVisitorNum'", TextView.class);
    target.tv7DayVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv7DayVisitorNum, "field 'tv7DayVisitorNum'", TextView.class);
    target.tvYesterdayVisitorNum = Utils.findRequiredViewAsType(source, R.id.tvYesterdayVisitorNum, "field 'tvYesterdayVisitorNum'", TextView.class);
    target.imgShopConsulatationTips = Utils.findRequiredViewAsType(source, R.id.imgShopConsulatationTips, "field 'imgShopConsulatationTips'", ImageView.class);
    target.layoutConsulatationContainer = Utils.findRequiredViewAsType(source, R.id.layoutConsulatationContainer, "field 'layoutConsulatationContainer'", CustomBgLinearLayout.class);
    target.tvNormalMemberNum = Utils.findRequiredViewAsType(source, R.id.tvNormalMemberNum, "field 'tvNormalMemberNum'", TextView.class);
    target.tvSuperMemberNum = Utils.findRequiredViewAsType(source, R.id.tvSuperMemberNum, "field 'tvSuperMemberNum'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tvMemberNum, "field 'tvMemberNum'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", CountDownTextView.class);
    // The banner follows the same field-plus-listener pattern as layoutToUnderstand.
    view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onMemberManagerClick'");
    target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    // From here on, views get only a listener and no fragment field, so only this class keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.btnToUnderstand, "method 'onMemberManagerClick'");
    btnToUnderstandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    // The member, consultation, staff-code, rank-list and experience views all join the
    // onMemberManagerClick group.
    view = Utils.findRequiredView(source, R.id.layoutMember, "method 'onMemberManagerClick'");
    layoutMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutConsulatation, "method 'onMemberManagerClick'");
    layoutConsulatationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStaffCode, "method 'onMemberManagerClick'");
    layoutStaffCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRankList, "method 'onMemberManagerClick'");
    layoutRankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExperienceNow, "method 'onMemberManagerClick'");
    layoutExperienceNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExperienceNow, "method 'onMemberManagerClick'");
    btnExperienceNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberManagerClick(v);
      }
    });
    // Five order views, from all orders through closed orders, share onOrderAboutClicked and are
    // told apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.layoutAllOrder, "method 'onOrderAboutClicked'");
    layoutAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderAboutClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWaitSendGood, "method 'onOrderAboutClicked'");
    layoutWaitSendGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderAboutClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWaitReceiveGood, "method 'onOrderAboutClicked'");
    layoutWaitReceiveGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderAboutClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCompleteOrder, "method 'onOrderAboutClicked'");
    layoutCompleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderAboutClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCloseOrder, "method 'onOrderAboutClicked'");
    layoutCloseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderAboutClicked(v);
      }
    });
    // Ten views, from the visitor detail button down to the more-settings row, share onClicked.
    view = Utils.findRequiredView(source, R.id.btnVisitorDetail, "method 'onClicked'");
    btnVisitorDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVisitor, "method 'onClicked'");
    layoutVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout7DayVisitor, "method 'onClicked'");
    layout7DayVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutYesterdayVisitor, "method 'onClicked'");
    layoutYesterdayVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNormalMember, "method 'onClicked'");
    layoutNormalMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The small icon next to the normal-member row has its own listener, separate from the row
    // itself.
    view = Utils.findRequiredView(source, R.id.imgNormalMemberI, "method 'onClicked'");
    imgNormalMemberIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSuperMember, "method 'onClicked'");
    layoutSuperMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // As with the normal member, the super-member icon and row each get their own listener, both
    // going to onClicked.
    view = Utils.findRequiredView(source, R.id.imgSuperMemberI, "method 'onClicked'");
    imgSuperMemberIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMyMember, "method 'onClicked'");
    layoutMyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMoreSetting, "method 'onClicked'");
    layoutMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The two see-more buttons, for study content and the expert-talk list, share onNewClicked.
    view = Utils.findRequiredView(source, R.id.btnStudyMore, "method 'onNewClicked'");
    btnStudyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreDakaShuo, "method 'onNewClicked'");
    btnMoreDakaShuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragmentV2 target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even if something below fails, a
    // repeat call still hits the guard.
    this.target = null;

    // Nulls every view field the constructor assigned on the fragment, so the fragment no longer
    // holds views from the torn-down layout.
    target.titleBar = null;
    target.layoutSystemMessage = null;
    target.rvCourse = null;
    target.layoutDakaShuo = null;
    target.rvDaKaShuo = null;
    target.tvWaitSendGoodNum = null;
    target.tvWaitReceiveGoodNum = null;
    target.tvCompleteNum = null;
    target.tvCloseNum = null;
    target.viewLineToUnderstand = null;
    target.layoutToUnderstand = null;
    target.tvVisitorNum = null;
    target.tv7DayVisitorNum = null;
    target.tvYesterdayVisitorNum = null;
    target.imgShopConsulatationTips = null;
    target.layoutConsulatationContainer = null;
    target.tvNormalMemberNum = null;
    target.tvSuperMemberNum = null;
    target.tvMemberNum = null;
    target.tvCountDown = null;
    target.ivBanner = null;

    // For each of the 26 kept views, the listener is removed first and then the reference is
    // dropped; the listener is what points back to the fragment.
    layoutToUnderstandView.setOnClickListener(null);
    layoutToUnderstandView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    btnToUnderstandView.setOnClickListener(null);
    btnToUnderstandView = null;
    layoutMemberView.setOnClickListener(null);
    layoutMemberView = null;
    layoutConsulatationView.setOnClickListener(null);
    layoutConsulatationView = null;
    layoutStaffCodeView.setOnClickListener(null);
    layoutStaffCodeView = null;
    layoutRankListView.setOnClickListener(null);
    layoutRankListView = null;
    layoutExperienceNowView.setOnClickListener(null);
    layoutExperienceNowView = null;
    btnExperienceNowView.setOnClickListener(null);
    btnExperienceNowView = null;
    layoutAllOrderView.setOnClickListener(null);
    layoutAllOrderView = null;
    layoutWaitSendGoodView.setOnClickListener(null);
    layoutWaitSendGoodView = null;
    layoutWaitReceiveGoodView.setOnClickListener(null);
    layoutWaitReceiveGoodView = null;
    layoutCompleteOrderView.setOnClickListener(null);
    layoutCompleteOrderView = null;
    layoutCloseOrderView.setOnClickListener(null);
    layoutCloseOrderView = null;
    btnVisitorDetailView.setOnClickListener(null);
    btnVisitorDetailView = null;
    layoutVisitorView.setOnClickListener(null);
    layoutVisitorView = null;
    layout7DayVisitorView.setOnClickListener(null);
    layout7DayVisitorView = null;
    layoutYesterdayVisitorView.setOnClickListener(null);
    layoutYesterdayVisitorView = null;
    layoutNormalMemberView.setOnClickListener(null);
    layoutNormalMemberView = null;
    imgNormalMemberIView.setOnClickListener(null);
    imgNormalMemberIView = null;
    layoutSuperMemberView.setOnClickListener(null);
    layoutSuperMemberView = null;
    imgSuperMemberIView.setOnClickListener(null);
    imgSuperMemberIView = null;
    layoutMyMemberView.setOnClickListener(null);
    layoutMyMemberView = null;
    layoutMoreSettingView.setOnClickListener(null);
    layoutMoreSettingView = null;
    btnStudyMoreView.setOnClickListener(null);
    btnStudyMoreView = null;
    btnMoreDakaShuoView.setOnClickListener(null);
    btnMoreDakaShuoView = null;

    // Parent cleanup runs last, after this class's own listeners and fields are gone.
    super.unbind();
  }
}
