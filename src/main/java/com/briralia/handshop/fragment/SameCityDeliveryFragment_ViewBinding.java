/*
 * Binds the views of a same-city delivery settings layout to the fields of a
 * SameCityDeliveryFragment and routes their switch, click and focus events to the fragment's
 * onCheckedChanged, onViewClicked and onFocusChanged methods. The constructor looks up each view
 * by resource id inside the given source view and casts it to the field's type. For views that get
 * a listener, it also keeps the view in one of the bound...View fields so the listener can be
 * detached later. unbind reverses this: it clears the target, nulls each field the constructor
 * set, removes each listener, drops the kept views, and then lets the superclass undo its own
 * bindings.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

/**
 * Each instance serves one fragment and one inflated view tree, and holds both from construction
 * until unbind.
 */
public class SameCityDeliveryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private SameCityDeliveryFragment target;

  /**
   * Each bound...View field is set once in the constructor and nulled in unbind. It keeps the
   * exact view that got a listener, so unbind can detach that listener without looking the id up
   * again in a view tree that may be gone.
   */
  private View boundSbAppointDeliveryTimeView;
  private View boundLayoutUnifiedView;
  private View boundLayoutIncreaseView;
  private View boundEtEachSingleFreightView;
  private View boundEtEachSinglePackingView;
  private View boundEtBasicDeliveryPieceView;
  private View boundEtBasicDeliveryPriceView;
  private View boundEtIncreasePieceView;
  private View boundEtIncreasePriceView;
  private View boundEtPackageBasicDeliveryPieceView;
  private View boundEtPackageBasicDeliveryPriceView;
  private View boundEtPackageIncreasePieceView;
  private View boundEtPackageIncreasePriceView;
  private View boundSbDeliveryFeeView;
  private View boundSbPackageFeeView;
  private View boundSbStartDeliveryAmountView;
  private View boundEtStartDeliveryAmountView;
  private View boundSbFullAmountFreeFreightView;

  /**
   * Precondition: source must contain every id used below with a compatible type.
   * Utils.findRequiredView and Utils.castView fail with an error built from the description string
   * when a view is missing or has the wrong class, so an id removed from the layout breaks binding
   * at once rather than leaving a null field.
   */
  public SameCityDeliveryFragment_ViewBinding(SameCityDeliveryFragment target, View source) {
    // The superclass binds its own fields first, so BaseFragment's views are ready before any of
    // this class's listeners exist.
    super(target, source);

    this.target = target;

    // Views without a handler use findRequiredViewAsType, which does the lookup and the cast in
    // one call.
    target.rootViewScd = Utils.findRequiredViewAsType(source, R.id.rootViewScd, "field 'rootViewScd'", LinearLayout.class);
    target.tvShopLocationInfo = Utils.findRequiredViewAsType(source, R.id.tvShopLocationInfo, "field 'tvShopLocationInfo'", TextView.class);
    target.etDistributionScope = Utils.findRequiredViewAsType(source, R.id.etDistributionScope, "field 'etDistributionScope'", EditText.class);
    // view is reused for each view that gets a listener. It is copied into its bound...View field
    // before the next lookup overwrites it.
    View view;
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding needed this id.
    view = Utils.findRequiredView(source, R.id.sbAppointDeliveryTime, "field 'sbAppointDeliveryTime' and method 'onCheckedChanged'");
    target.sbAppointDeliveryTime = Utils.castView(view, R.id.sbAppointDeliveryTime, "field 'sbAppointDeliveryTime'", SwitchButton.class);
    // setOnCheckedChangeListener belongs to CompoundButton, so the view is cast again. This relies
    // on SwitchButton being a CompoundButton, as the earlier castView to SwitchButton implies.
    boundSbAppointDeliveryTimeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Five switches share this one fragment method, so the fragment must tell them apart by
        // buttonView. isChecked carries the new state.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.etMinTime = Utils.findRequiredViewAsType(source, R.id.etMinTime, "field 'etMinTime'", EditText.class);
    target.etMaxTime = Utils.findRequiredViewAsType(source, R.id.etMaxTime, "field 'etMaxTime'", EditText.class);
    target.layoutDeliveryTimeScope = Utils.findRequiredViewAsType(source, R.id.layoutDeliveryTimeScope, "field 'layoutDeliveryTimeScope'", LinearLayout.class);
    target.tvExplainAppointTime = Utils.findRequiredViewAsType(source, R.id.tvExplainAppointTime, "field 'tvExplainAppointTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUnified, "field 'layoutUnified' and method 'onViewClicked'");
    target.layoutUnified = Utils.castView(view, R.id.layoutUnified, "field 'layoutUnified'", RelativeLayout.class);
    boundLayoutUnifiedView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread. A fast double tap therefore reaches onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // layoutUnified and layoutIncrease both call onViewClicked, so the fragment decides which
        // one was pressed from the clicked view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutIncrease, "field 'layoutIncrease' and method 'onViewClicked'");
    target.layoutIncrease = Utils.castView(view, R.id.layoutIncrease, "field 'layoutIncrease'", RelativeLayout.class);
    boundLayoutIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Eleven EditTexts forward focus changes. The callback fires both when a field gains focus and
    // when it loses it, so onFocusChanged must check hasFocus, for example to act only when the
    // user leaves a field.
    view = Utils.findRequiredView(source, R.id.etEachSingleFreight, "field 'etEachSingleFreight' and method 'onFocusChanged'");
    target.etEachSingleFreight = Utils.castView(view, R.id.etEachSingleFreight, "field 'etEachSingleFreight'", EditText.class);
    boundEtEachSingleFreightView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        // The focused argument is the EditText itself, which is how the shared fragment method
        // knows which field changed.
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEachSinglePacking, "field 'etEachSinglePacking' and method 'onFocusChanged'");
    target.etEachSinglePacking = Utils.castView(view, R.id.etEachSinglePacking, "field 'etEachSinglePacking'", EditText.class);
    boundEtEachSinglePackingView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Bound only as a LinearLayout reference. No listener is attached, so it has no bound...View
    // field and needs no cleanup beyond nulling.
    target.layoutUnifiedContent = Utils.findRequiredViewAsType(source, R.id.layoutUnifiedContent, "field 'layoutUnifiedContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etBasicDeliveryPiece, "field 'etBasicDeliveryPiece' and method 'onFocusChanged'");
    target.etBasicDeliveryPiece = Utils.castView(view, R.id.etBasicDeliveryPiece, "field 'etBasicDeliveryPiece'", EditText.class);
    boundEtBasicDeliveryPieceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBasicDeliveryPrice, "field 'etBasicDeliveryPrice' and method 'onFocusChanged'");
    target.etBasicDeliveryPrice = Utils.castView(view, R.id.etBasicDeliveryPrice, "field 'etBasicDeliveryPrice'", EditText.class);
    boundEtBasicDeliveryPriceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIncreasePiece, "field 'etIncreasePiece' and method 'onFocusChanged'");
    target.etIncreasePiece = Utils.castView(view, R.id.etIncreasePiece, "field 'etIncreasePiece'", EditText.class);
    boundEtIncreasePieceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIncreasePrice, "field 'etIncreasePrice' and method 'onFocusChanged'");
    target.etIncreasePrice = Utils.castView(view, R.id.etIncreasePrice, "field 'etIncreasePrice'", EditText.class);
    boundEtIncreasePriceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Unlike the piece and price fields around it, etCappingPrice gets no focus listener, so
    // onFocusChanged is never called for it.
    target.etCappingPrice = Utils.findRequiredViewAsType(source, R.id.etCappingPrice, "field 'etCappingPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etPackageBasicDeliveryPiece, "field 'etPackageBasicDeliveryPiece' and method 'onFocusChanged'");
    target.etPackageBasicDeliveryPiece = Utils.castView(view, R.id.etPackageBasicDeliveryPiece, "field 'etPackageBasicDeliveryPiece'", EditText.class);
    boundEtPackageBasicDeliveryPieceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPackageBasicDeliveryPrice, "field 'etPackageBasicDeliveryPrice' and method 'onFocusChanged'");
    target.etPackageBasicDeliveryPrice = Utils.castView(view, R.id.etPackageBasicDeliveryPrice, "field 'etPackageBasicDeliveryPrice'", EditText.class);
    boundEtPackageBasicDeliveryPriceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPackageIncreasePiece, "field 'etPackageIncreasePiece' and method 'onFocusChanged'");
    target.etPackageIncreasePiece = Utils.castView(view, R.id.etPackageIncreasePiece, "field 'etPackageIncreasePiece'", EditText.class);
    boundEtPackageIncreasePieceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPackageIncreasePrice, "field 'etPackageIncreasePrice' and method 'onFocusChanged'");
    target.etPackageIncreasePrice = Utils.castView(view, R.id.etPackageIncreasePrice, "field 'etPackageIncreasePrice'", EditText.class);
    boundEtPackageIncreasePriceView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Like etCappingPrice, etPackageCappingPrice has no focus listener and is only nulled in
    // unbind.
    target.etPackageCappingPrice = Utils.findRequiredViewAsType(source, R.id.etPackageCappingPrice, "field 'etPackageCappingPrice'", EditText.class);
    target.layoutIncreaseContent = Utils.findRequiredViewAsType(source, R.id.layoutIncreaseContent, "field 'layoutIncreaseContent'", LinearLayout.class);
    target.imgUnifiedSelect = Utils.findRequiredViewAsType(source, R.id.imgUnifiedSelect, "field 'imgUnifiedSelect'", ImageView.class);
    target.imgIncreaseSelect = Utils.findRequiredViewAsType(source, R.id.imgIncreaseSelect, "field 'imgIncreaseSelect'", ImageView.class);
    // sbDeliveryFee follows the same pattern as sbAppointDeliveryTime: a cast to SwitchButton, a
    // kept view, and a checked-change listener sent to the shared handler.
    view = Utils.findRequiredView(source, R.id.sbDeliveryFee, "field 'sbDeliveryFee' and method 'onCheckedChanged'");
    target.sbDeliveryFee = Utils.castView(view, R.id.sbDeliveryFee, "field 'sbDeliveryFee'", SwitchButton.class);
    boundSbDeliveryFeeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.layoutDeliveryFeeSetting = Utils.findRequiredViewAsType(source, R.id.layoutDeliveryFeeSetting, "field 'layoutDeliveryFeeSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbPackageFee, "field 'sbPackageFee' and method 'onCheckedChanged'");
    target.sbPackageFee = Utils.castView(view, R.id.sbPackageFee, "field 'sbPackageFee'", SwitchButton.class);
    boundSbPackageFeeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.layoutPackageFeeSetting = Utils.findRequiredViewAsType(source, R.id.layoutPackageFeeSetting, "field 'layoutPackageFeeSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbStartDeliveryAmount, "field 'sbStartDeliveryAmount' and method 'onCheckedChanged'");
    target.sbStartDeliveryAmount = Utils.castView(view, R.id.sbStartDeliveryAmount, "field 'sbStartDeliveryAmount'", SwitchButton.class);
    boundSbStartDeliveryAmountView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // etStartDeliveryAmount is the only focus-listening field outside the unified and increase
    // pricing groups.
    view = Utils.findRequiredView(source, R.id.etStartDeliveryAmount, "field 'etStartDeliveryAmount' and method 'onFocusChanged'");
    target.etStartDeliveryAmount = Utils.castView(view, R.id.etStartDeliveryAmount, "field 'etStartDeliveryAmount'", EditText.class);
    boundEtStartDeliveryAmountView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.lineStartDeliveryAmount = Utils.findRequiredView(source, R.id.lineStartDeliveryAmount, "field 'lineStartDeliveryAmount'");
    target.layoutStartDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.layoutStartDeliveryAmount, "field 'layoutStartDeliveryAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbFullAmountFreeFreight, "field 'sbFullAmountFreeFreight' and method 'onCheckedChanged'");
    target.sbFullAmountFreeFreight = Utils.castView(view, R.id.sbFullAmountFreeFreight, "field 'sbFullAmountFreeFreight'", SwitchButton.class);
    boundSbFullAmountFreeFreightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // No listener is attached here, so changes to this field reach the fragment only when it reads
    // the text itself.
    target.etFreeFreightOrderAmount = Utils.findRequiredViewAsType(source, R.id.etFreeFreightOrderAmount, "field 'etFreeFreightOrderAmount'", EditText.class);
    // Also bound as a plain View, so any view class under this id is accepted.
    target.viewLineFreeFreight = Utils.findRequiredView(source, R.id.viewLineFreeFreight, "field 'viewLineFreeFreight'");
    target.layoutFreeFreightSetting = Utils.findRequiredViewAsType(source, R.id.layoutFreeFreightSetting, "field 'layoutFreeFreightSetting'", LinearLayout.class);
  }

  /**
   * Must be called exactly once per binding. A second call finds target null and throws
   * IllegalStateException instead of working on cleared state.
   */
  @Override
  public void unbind() {
    // Takes a local copy because the field is cleared before the fragment's fields are nulled
    // through this copy.
    SameCityDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means that if a later step throws, a retry still
    // reports the bindings as already cleared.
    this.target = null;

    // After this, fragment code that reads any of these fields gets null. Code running after the
    // view is destroyed must therefore not touch them.
    target.rootViewScd = null;
    target.tvShopLocationInfo = null;
    target.etDistributionScope = null;
    target.sbAppointDeliveryTime = null;
    target.etMinTime = null;
    target.etMaxTime = null;
    target.layoutDeliveryTimeScope = null;
    target.tvExplainAppointTime = null;
    target.layoutUnified = null;
    target.layoutIncrease = null;
    target.etEachSingleFreight = null;
    target.etEachSinglePacking = null;
    target.layoutUnifiedContent = null;
    target.etBasicDeliveryPiece = null;
    target.etBasicDeliveryPrice = null;
    target.etIncreasePiece = null;
    target.etIncreasePrice = null;
    target.etCappingPrice = null;
    target.etPackageBasicDeliveryPiece = null;
    target.etPackageBasicDeliveryPrice = null;
    target.etPackageIncreasePiece = null;
    target.etPackageIncreasePrice = null;
    target.etPackageCappingPrice = null;
    target.layoutIncreaseContent = null;
    target.imgUnifiedSelect = null;
    target.imgIncreaseSelect = null;
    target.sbDeliveryFee = null;
    target.layoutDeliveryFeeSetting = null;
    target.sbPackageFee = null;
    target.layoutPackageFeeSetting = null;
    target.sbStartDeliveryAmount = null;
    target.etStartDeliveryAmount = null;
    target.lineStartDeliveryAmount = null;
    target.layoutStartDeliveryAmount = null;
    target.sbFullAmountFreeFreight = null;
    target.etFreeFreightOrderAmount = null;
    target.viewLineFreeFreight = null;
    target.layoutFreeFreightSetting = null;

    ((CompoundButton) boundSbAppointDeliveryTimeView).setOnCheckedChangeListener(null);
    // Each anonymous listener captures target and this binding. Detaching it before dropping the
    // kept view stops a view that outlives the fragment from keeping both reachable.
    boundSbAppointDeliveryTimeView = null;
    // Removing the click listener also removes its debouncing wrapper, so a click still queued for
    // this layout cannot reach the fragment afterwards.
    boundLayoutUnifiedView.setOnClickListener(null);
    boundLayoutUnifiedView = null;
    boundLayoutIncreaseView.setOnClickListener(null);
    boundLayoutIncreaseView = null;
    // Each focus listener is removed from the exact view it was set on. The kept reference avoids
    // any lookup in a view tree that may already be detached.
    boundEtEachSingleFreightView.setOnFocusChangeListener(null);
    boundEtEachSingleFreightView = null;
    boundEtEachSinglePackingView.setOnFocusChangeListener(null);
    boundEtEachSinglePackingView = null;
    boundEtBasicDeliveryPieceView.setOnFocusChangeListener(null);
    boundEtBasicDeliveryPieceView = null;
    boundEtBasicDeliveryPriceView.setOnFocusChangeListener(null);
    boundEtBasicDeliveryPriceView = null;
    boundEtIncreasePieceView.setOnFocusChangeListener(null);
    boundEtIncreasePieceView = null;
    boundEtIncreasePriceView.setOnFocusChangeListener(null);
    boundEtIncreasePriceView = null;
    boundEtPackageBasicDeliveryPieceView.setOnFocusChangeListener(null);
    boundEtPackageBasicDeliveryPieceView = null;
    boundEtPackageBasicDeliveryPriceView.setOnFocusChangeListener(null);
    boundEtPackageBasicDeliveryPriceView = null;
    boundEtPackageIncreasePieceView.setOnFocusChangeListener(null);
    boundEtPackageIncreasePieceView = null;
    boundEtPackageIncreasePriceView.setOnFocusChangeListener(null);
    boundEtPackageIncreasePriceView = null;
    ((CompoundButton) boundSbDeliveryFeeView).setOnCheckedChangeListener(null);
    // The order of detaching does not matter here, since each listener is independent of the
    // others. Only the nulling of each kept view must follow its own detach.
    boundSbDeliveryFeeView = null;
    ((CompoundButton) boundSbPackageFeeView).setOnCheckedChangeListener(null);
    boundSbPackageFeeView = null;
    ((CompoundButton) boundSbStartDeliveryAmountView).setOnCheckedChangeListener(null);
    boundSbStartDeliveryAmountView = null;
    // The detach is needed because etStartDeliveryAmount is the one focus-listening field outside
    // the pricing groups, and it still holds its own listener.
    boundEtStartDeliveryAmountView.setOnFocusChangeListener(null);
    boundEtStartDeliveryAmountView = null;
    ((CompoundButton) boundSbFullAmountFreeFreightView).setOnCheckedChangeListener(null);
    boundSbFullAmountFreeFreightView = null;

    // The superclass is unbound last, the reverse of the constructor order, so the base bindings
    // outlive this subclass's during cleanup.
    super.unbind();
  }
}
