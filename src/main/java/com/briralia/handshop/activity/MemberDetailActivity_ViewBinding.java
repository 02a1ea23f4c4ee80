/*
 * Binds the member-detail screen's views into MemberDetailActivity fields and sends ten clickable
 * views to one onViewClicked(View) handler; unbind undoes all of it. The constructor first lets
 * BasicAct_ViewBinding bind its own part. It then looks up each view under the given root, casting
 * it where the field needs a TextView or NetworkImageView. It keeps every view that gets a
 * listener in a private field here. unbind clears the activity's fields, detaches those listeners
 * and releases the superclass last, and it may run only once per binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.NetworkImageView;

public class MemberDetailActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Holds the activity only from construction until unbind, which sets it to null so that a second
   * unbind can be detected.
   */
  private MemberDetailActivity target;

  /**
   * Each viewBtn field keeps a view that received a click listener, so unbind can detach it, even
   * for views the activity has no field for.
   */
  private View viewBtnTransactionRecord;

  private View viewBtnAddNotes;

  private View viewBtnCopyPhoneNO;

  private View viewBtnPhoneUp;

  private View viewBtnExperienceVip;

  private View viewBtnPromoteFriendsDetail;

  private View viewBtnUpdateSuperMemberEffectTime;

  private View viewBtnMemberCardInfo;

  private View viewBtnSuperMemberInfo;

  private View viewBtnGoldCoinDetail;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's layout
   * is set. Otherwise the required lookups find nothing and throw.
   */
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's Utils throws an IllegalStateException when an id is missing or a view has the
   * wrong class for a cast field, naming the field from the description string. The layout and
   * this list of lookups must therefore change together.
   */
  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    // The superclass binds first, so its views are in place before any listener attached here can
    // fire.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it and
    // attach its listener.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.ivMemberHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivMemberHeadIcon, "field 'ivMemberHeadIcon'", NetworkImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberID = Utils.findRequiredViewAsType(source, R.id.tvMemberID, "field 'tvMemberID'", TextView.class);
    target.tvMemberPhoneNO = Utils.findRequiredViewAsType(source, R.id.tvMemberPhoneNO, "field 'tvMemberPhoneNO'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.ivVipMemberLabel = Utils.findRequiredView(source, R.id.ivVipMemberLabel, "field 'ivVipMemberLabel'");
    target.labelTestVip = Utils.findRequiredView(source, R.id.labelTestVip, "field 'labelTestVip'");
    target.layoutVipInfo = Utils.findRequiredView(source, R.id.layoutVipInfo, "field 'layoutVipInfo'");
    target.tvAnnualFees = Utils.findRequiredViewAsType(source, R.id.tvAnnualFees, "field 'tvAnnualFees'", TextView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tvEffectTime, "field 'tvEffectTime'", TextView.class);
    target.tvAccumulativeConsumption = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeConsumption, "field 'tvAccumulativeConsumption'", TextView.class);
    target.tvAccumulativeRecharge = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeRecharge, "field 'tvAccumulativeRecharge'", TextView.class);
    target.tvAccumulativeReturn = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeReturn, "field 'tvAccumulativeReturn'", TextView.class);
    target.tvAccumulativeInviteFriends = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeInviteFriends, "field 'tvAccumulativeInviteFriends'", TextView.class);
    target.tvAccumulativeGoldCoins = Utils.findRequiredViewAsType(source, R.id.tvAccumulativeGoldCoins, "field 'tvAccumulativeGoldCoins'", TextView.class);
    target.tvRemainGoldCoins = Utils.findRequiredViewAsType(source, R.id.tvRemainGoldCoins, "field 'tvRemainGoldCoins'", TextView.class);
    target.tvRecentConsumptionAmount = Utils.findRequiredViewAsType(source, R.id.tvRecentConsumptionAmount, "field 'tvRecentConsumptionAmount'", TextView.class);
    target.tvRecentRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tvRecentRechargeAmount, "field 'tvRecentRechargeAmount'", TextView.class);
    target.tvRecentRechargeTime = Utils.findRequiredViewAsType(source, R.id.tvRecentRechargeTime, "field 'tvRecentRechargeTime'", TextView.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, R.id.tvRegistrationTime, "field 'tvRegistrationTime'", TextView.class);
    // Every listener below passes on the clicked view itself, so onViewClicked must tell the
    // buttons apart from the View it receives.
    view = Utils.findRequiredView(source, R.id.btnTransactionRecord, "field 'btnTransactionRecord' and method 'onViewClicked'");
    target.btnTransactionRecord = Utils.castView(view, R.id.btnTransactionRecord, "field 'btnTransactionRecord'", TextView.class);
    viewBtnTransactionRecord = view;
    // DebouncingOnClickListener runs doClick only for clicks it does not treat as repeats, so
    // rapid taps do not each reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddNotes, "field 'btnAddNotes' and method 'onViewClicked'");
    target.btnAddNotes = Utils.castView(view, R.id.btnAddNotes, "field 'btnAddNotes'", TextView.class);
    viewBtnAddNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopyPhoneNO, "field 'btnCopyPhoneNO' and method 'onViewClicked'");
    target.btnCopyPhoneNO = Utils.castView(view, R.id.btnCopyPhoneNO, "field 'btnCopyPhoneNO'", TextView.class);
    viewBtnCopyPhoneNO = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhoneUp, "field 'btnPhoneUp' and method 'onViewClicked'");
    target.btnPhoneUp = Utils.castView(view, R.id.btnPhoneUp, "field 'btnPhoneUp'", TextView.class);
    viewBtnPhoneUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned without a cast, so the target field is typed no narrower than View;
    // btnPromoteFriendsDetail below works the same way.
    view = Utils.findRequiredView(source, R.id.btnExperienceVip, "field 'btnExperienceVip' and method 'onViewClicked'");
    target.btnExperienceVip = view;
    viewBtnExperienceVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups can sit between the click bindings. Their order only decides which missing
    // view is reported first.
    target.tvRecentLoginTime = Utils.findRequiredViewAsType(source, R.id.tvRecentLoginTime, "field 'tvRecentLoginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPromoteFriendsDetail, "field 'btnPromoteFriendsDetail' and method 'onViewClicked'");
    target.btnPromoteFriendsDetail = view;
    viewBtnPromoteFriendsDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBindedFriends = Utils.findRequiredViewAsType(source, R.id.tvBindedFriends, "field 'tvBindedFriends'", TextView.class);
    target.tvSuperMemberType = Utils.findRequiredViewAsType(source, R.id.tvSuperMemberType, "field 'tvSuperMemberType'", TextView.class);
    target.tvDaysRemaining = Utils.findRequiredViewAsType(source, R.id.tvDaysRemaining, "field 'tvDaysRemaining'", TextView.class);
    target.tvRenewState = Utils.findRequiredViewAsType(source, R.id.tvRenewState, "field 'tvRenewState'", TextView.class);
    // This view is cast to TextView, so anything else at this id fails at bind time rather than
    // later in the activity.
    view = Utils.findRequiredView(source, R.id.btnUpdateSuperMemberEffectTime, "field 'btnUpdateSuperMemberEffectTime' and method 'onViewClicked'");
    target.btnUpdateSuperMemberEffectTime = Utils.castView(view, R.id.btnUpdateSuperMemberEffectTime, "field 'btnUpdateSuperMemberEffectTime'", TextView.class);
    viewBtnUpdateSuperMemberEffectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views get a listener but no activity field. viewBtnMemberCardInfo and the two
    // fields after it are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.btnMemberCardInfo, "method 'onViewClicked'");
    viewBtnMemberCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuperMemberInfo, "method 'onViewClicked'");
    viewBtnSuperMemberInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoldCoinDetail, "method 'onViewClicked'");
    viewBtnGoldCoinDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // A second call throws instead of quietly doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point the binding counts as released.
    this.target = null;

    // Drops the activity's references to the bound views. After this, any activity code that still
    // reads these fields gets null.
    target.txtTitle = null;
    target.layoutContent = null;
    target.ivMemberHeadIcon = null;
    target.tvMemberName = null;
    target.tvMemberID = null;
    target.tvMemberPhoneNO = null;
    target.tvBalance = null;
    target.tvRemark = null;
    target.ivVipMemberLabel = null;
    target.labelTestVip = null;
    target.layoutVipInfo = null;
    target.tvAnnualFees = null;
    target.tvEffectTime = null;
    target.tvAccumulativeConsumption = null;
    target.tvAccumulativeRecharge = null;
    target.tvAccumulativeReturn = null;
    target.tvAccumulativeInviteFriends = null;
    target.tvAccumulativeGoldCoins = null;
    target.tvRemainGoldCoins = null;
    target.tvRecentConsumptionAmount = null;
    target.tvRecentRechargeAmount = null;
    target.tvRecentRechargeTime = null;
    target.tvRegistrationTime = null;
    target.btnTransactionRecord = null;
    target.btnAddNotes = null;
    target.btnCopyPhoneNO = null;
    target.btnPhoneUp = null;
    target.btnExperienceVip = null;
    target.tvRecentLoginTime = null;
    target.btnPromoteFriendsDetail = null;
    target.tvBindedFriends = null;
    target.tvSuperMemberType = null;
    target.tvDaysRemaining = null;
    target.tvRenewState = null;
    target.btnUpdateSuperMemberEffectTime = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the activity, so the view would otherwise keep the activity reachable through it.
    viewBtnTransactionRecord.setOnClickListener(null);
    viewBtnTransactionRecord = null;
    viewBtnAddNotes.setOnClickListener(null);
    viewBtnAddNotes = null;
    viewBtnCopyPhoneNO.setOnClickListener(null);
    viewBtnCopyPhoneNO = null;
    viewBtnPhoneUp.setOnClickListener(null);
    viewBtnPhoneUp = null;
    viewBtnExperienceVip.setOnClickListener(null);
    viewBtnExperienceVip = null;
    viewBtnPromoteFriendsDetail.setOnClickListener(null);
    viewBtnPromoteFriendsDetail = null;
    viewBtnUpdateSuperMemberEffectTime.setOnClickListener(null);
    viewBtnUpdateSuperMemberEffectTime = null;
    viewBtnMemberCardInfo.setOnClickListener(null);
    viewBtnMemberCardInfo = null;
    viewBtnSuperMemberInfo.setOnClickListener(null);
    viewBtnSuperMemberInfo = null;
    viewBtnGoldCoinDetail.setOnClickListener(null);
    viewBtnGoldCoinDetail = null;

    // The superclass is released last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
