/*
 * Binds the visitor details screen's views to fields of the target activity, and sends six
 * clickable views to its single onViewClicked(View) handler; unbind reverses all of it. The
 * constructor finds each view by id under the source view and assigns it to the activity, throwing
 * if a required id is absent. Click targets are also kept in this class's own fields so unbind can
 * detach their listeners. Binding must happen after the activity's content view exists, and unbind
 * may run only once, since a second call throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.view.NetworkImageView;

public class VisitorDetailsActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on unbind, which is also how
   * a repeated unbind is detected.
   */
  private VisitorDetailsActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener; btnAddRecord
   * is held only here, because the activity has no field for it.
   */
  private View viewBtnCollect;

  private View viewBtnSendMessage;

  private View viewBtnCall;

  private View viewBtnSendChatMessage;

  private View viewBtnCustomerInfo;

  private View viewBtnAddRecord;

  /**
   * Uses the window's decor view as the search root, so every bound id must be reachable from the
   * activity's whole window.
   */
  public VisitorDetailsActivity_ViewBinding(VisitorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorDetailsActivity_ViewBinding(final VisitorDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView returns a plain View, so btnCollect is stored uncast; the description
    // string goes into the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.btnCollect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = view;
    viewBtnCollect = view;
    // Every listener here forwards the clicked view to the same onViewClicked, so the activity
    // must tell the buttons apart by view id; the debouncing listener suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType also checks the view's class, throwing if the layout holds a
    // different type under this id.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", NetworkImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivMemberType = Utils.findRequiredViewAsType(source, R.id.ivMemberType, "field 'ivMemberType'", ImageView.class);
    target.tvPhoneNO = Utils.findRequiredViewAsType(source, R.id.tvPhoneNO, "field 'tvPhoneNO'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CommonTabLayout.class);
    target.layoutTabContent = Utils.findRequiredViewAsType(source, R.id.layoutTabContent, "field 'layoutTabContent'", FrameLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSendMessage, "field 'btnSendMessage' and method 'onViewClicked'");
    target.btnSendMessage = view;
    viewBtnSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = view;
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendChatMessage, "field 'btnSendChatMessage' and method 'onViewClicked'");
    target.btnSendChatMessage = view;
    viewBtnSendChatMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBot = Utils.findRequiredViewAsType(source, R.id.layoutBot, "field 'layoutBot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCustomerInfo, "field 'btnCustomerInfo' and method 'onViewClicked'");
    target.btnCustomerInfo = view;
    viewBtnCustomerInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tvVisitCount, "field 'tvVisitCount'", TextView.class);
    target.tvActivityJionCount = Utils.findRequiredViewAsType(source, R.id.tvActivityJionCount, "field 'tvActivityJionCount'", TextView.class);
    target.tvAccumulatedPurchaseTimes = Utils.findRequiredViewAsType(source, R.id.tvAccumulatedPurchaseTimes, "field 'tvAccumulatedPurchaseTimes'", TextView.class);
    target.tvAccumulatedTransactionAmoun = Utils.findRequiredViewAsType(source, R.id.tvAccumulatedTransactionAmoun, "field 'tvAccumulatedTransactionAmoun'", TextView.class);
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.ivCollectStatus, "field 'ivCollectStatus'", ImageView.class);
    target.tvCollectStatus = Utils.findRequiredViewAsType(source, R.id.tvCollectStatus, "field 'tvCollectStatus'", TextView.class);
    // Only a listener is bound for btnAddRecord; the description names no field because the
    // activity keeps none.
    view = Utils.findRequiredView(source, R.id.btnAddRecord, "method 'onViewClicked'");
    viewBtnAddRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying this.target and then nulling it makes a second unbind fail fast with
    // IllegalStateException instead of clearing fields twice.
    VisitorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCollect = null;
    target.ivHeadIcon = null;
    target.ivSex = null;
    target.tvName = null;
    target.ivMemberType = null;
    target.tvPhoneNO = null;
    target.ivArrow = null;
    target.tvDistance = null;
    target.ctb = null;
    target.layoutTabContent = null;
    target.layoutContent = null;
    target.btnSendMessage = null;
    target.btnCall = null;
    target.btnSendChatMessage = null;
    target.layoutBot = null;
    target.btnCustomerInfo = null;
    target.tvVisitCount = null;
    target.tvActivityJionCount = null;
    target.tvAccumulatedPurchaseTimes = null;
    target.tvAccumulatedTransactionAmoun = null;
    target.ivCollectStatus = null;
    target.tvCollectStatus = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer reference it.
    viewBtnCollect.setOnClickListener(null);
    viewBtnCollect = null;
    viewBtnSendMessage.setOnClickListener(null);
    viewBtnSendMessage = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnSendChatMessage.setOnClickListener(null);
    viewBtnSendChatMessage = null;
    viewBtnCustomerInfo.setOnClickListener(null);
    viewBtnCustomerInfo = null;
    viewBtnAddRecord.setOnClickListener(null);
    viewBtnAddRecord = null;

    // The base binding clears its own fields last, after this subclass has finished with the
    // target.
    super.unbind();
  }
}
