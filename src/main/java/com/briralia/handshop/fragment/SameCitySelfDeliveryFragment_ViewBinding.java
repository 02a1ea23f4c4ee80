/*
 * Binds the views of SameCitySelfDeliveryFragment's layout to the fragment's fields and wires
 * their listeners, using ButterKnife's internal helpers. The constructor looks up each view by id
 * in source and casts it to the field's type. For interactive views it also keeps the view in a
 * bound... field and registers a listener that forwards checked changes, clicks or focus changes
 * to the fragment's onCheckedChanged, onViewClicked or onFocusChanged. unbind undoes this: it
 * nulls the fragment fields it set, detaches the listeners, drops its own view references, and
 * then hands off to the base binding. The constructor must run before unbind, and unbind may run
 * only once.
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
 * Extends the base fragment's binding, so the superclass binds the inherited fields first, and
 * unbind finishes by delegating to it.
 */
public class SameCitySelfDeliveryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  private SameCitySelfDeliveryFragment target;

  /**
   * These bound... fields hold the views that got listeners, separately from the fragment's
   * fields, because unbind nulls the fragment fields before it removes the listeners and still
   * needs the views at that point.
   */
  private View boundSbAppointDeliveryTime;

  private View boundLayoutUnified;

  private View boundLayoutIncrease;

  private View boundEtEachSingleFreight;

  private View boundEtEachSinglePacking;

  private View boundEtBasicDeliveryPiece;

  private View boundEtBasicDeliveryPrice;

  private View boundEtIncreasePiece;

  private View boundEtIncreasePrice;

  private View boundEtPackageBasicDeliveryPiece;

  private View boundEtPackageBasicDeliveryPrice;

  private View boundEtPackageIncreasePiece;

  private View boundEtPackageIncreasePrice;

  private View boundSbDeliveryFee;

  private View boundSbPackageFee;

  private View boundSbStartDeliveryAmount;

  public SameCitySelfDeliveryFragment_ViewBinding(SameCitySelfDeliveryFragment target,
      View source) {
    // Runs first, so the inherited fields are bound before this class binds its own.
    super(target, source);
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // Looks the view up by id and casts it in one step; the quoted description names the field in
    // the error ButterKnife raises when the view is missing or has another type.
    target.rootViewScd = Utils.findRequiredViewAsType(source, R.id.rootViewScd, "field 'rootViewScd'", LinearLayout.class);
    target.tvShopLocationInfo = Utils.findRequiredViewAsType(source, R.id.tvShopLocationInfo, "field 'tvShopLocationInfo'", TextView.class);
    target.etDistributionScope = Utils.findRequiredViewAsType(source, R.id.etDistributionScope, "field 'etDistributionScope'", EditText.class);
    // Two steps are used here instead of findRequiredViewAsType because the raw view is kept for
    // the listener; the description names the handler method too, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.sbAppointDeliveryTime, "field 'sbAppointDeliveryTime' and method 'onCheckedChanged'");
    target.sbAppointDeliveryTime = Utils.castView(view, R.id.sbAppointDeliveryTime, "field 'sbAppointDeliveryTime'", SwitchButton.class);
    // Kept so unbind can clear the checked-change listener after target.sbAppointDeliveryTime is
    // already null.
    boundSbAppointDeliveryTime = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Four switches share this one fragment method, so only the button argument tells it which
        // switch changed.
        target.onCheckedChanged(button, checked);
      }
    });
    target.etMinTime = Utils.findRequiredViewAsType(source, R.id.etMinTime, "field 'etMinTime'", EditText.class);
    target.etMaxTime = Utils.findRequiredViewAsType(source, R.id.etMaxTime, "field 'etMaxTime'", EditText.class);
    target.layoutDeliveryTimeScope = Utils.findRequiredViewAsType(source, R.id.layoutDeliveryTimeScope, "field 'layoutDeliveryTimeScope'", LinearLayout.class);
    target.tvExplainAppointTime = Utils.findRequiredViewAsType(source, R.id.tvExplainAppointTime, "field 'tvExplainAppointTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUnified, "field 'layoutUnified' and method 'onViewClicked'");
    target.layoutUnified = Utils.castView(view, R.id.layoutUnified, "field 'layoutUnified'", RelativeLayout.class);
    boundLayoutUnified = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // re-enable has run on the main thread, which suppresses rapid double taps on the option rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // layoutUnified and layoutIncrease both route here, so the clicked view is what
        // distinguishes them.
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as layoutUnified: lookup, cast, keep the raw view, then attach a debounced
    // click listener.
    view = Utils.findRequiredView(source, R.id.layoutIncrease, "field 'layoutIncrease' and method 'onViewClicked'");
    target.layoutIncrease = Utils.castView(view, R.id.layoutIncrease, "field 'layoutIncrease'", RelativeLayout.class);
    boundLayoutIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEachSingleFreight, "field 'etEachSingleFreight' and method 'onFocusChanged'");
    target.etEachSingleFreight = Utils.castView(view, R.id.etEachSingleFreight, "field 'etEachSingleFreight'", EditText.class);
    boundEtEachSingleFreight = view;
    // Ten EditTexts forward to the same onFocusChanged, which runs both when a field gains focus
    // and when it loses it; hasFocus tells the two apart.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEachSinglePacking, "field 'etEachSinglePacking' and method 'onFocusChanged'");
    target.etEachSinglePacking = Utils.castView(view, R.id.etEachSinglePacking, "field 'etEachSinglePacking'", EditText.class);
    boundEtEachSinglePacking = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Container view only, bound without a listener.
    target.layoutUnifiedContent = Utils.findRequiredViewAsType(source, R.id.layoutUnifiedContent, "field 'layoutUnifiedContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.etBasicDeliveryPiece, "field 'etBasicDeliveryPiece' and method 'onFocusChanged'");
    target.etBasicDeliveryPiece = Utils.castView(view, R.id.etBasicDeliveryPiece, "field 'etBasicDeliveryPiece'", EditText.class);
    boundEtBasicDeliveryPiece = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBasicDeliveryPrice, "field 'etBasicDeliveryPrice' and method 'onFocusChanged'");
    target.etBasicDeliveryPrice = Utils.castView(view, R.id.etBasicDeliveryPrice, "field 'etBasicDeliveryPrice'", EditText.class);
    boundEtBasicDeliveryPrice = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIncreasePiece, "field 'etIncreasePiece' and method 'onFocusChanged'");
    target.etIncreasePiece = Utils.castView(view, R.id.etIncreasePiece, "field 'etIncreasePiece'", EditText.class);
    boundEtIncreasePiece = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etIncreasePrice, "field 'etIncreasePrice' and method 'onFocusChanged'");
    target.etIncreasePrice = Utils.castView(view, R.id.etIncreasePrice, "field 'etIncreasePrice'", EditText.class);
    boundEtIncreasePrice = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Unlike the piece and price fields around it, the capping price field gets no focus listener,
    // so the fragment is not told when it gains or loses focus.
    target.etCappingPrice = Utils.findRequiredViewAsType(source, R.id.etCappingPrice, "field 'etCappingPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etPackageBasicDeliveryPiece, "field 'etPackageBasicDeliveryPiece' and method 'onFocusChanged'");
    target.etPackageBasicDeliveryPiece = Utils.castView(view, R.id.etPackageBasicDeliveryPiece, "field 'etPackageBasicDeliveryPiece'", EditText.class);
    boundEtPackageBasicDeliveryPiece = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPackageBasicDeliveryPrice, "field 'etPackageBasicDeliveryPrice' and method 'onFocusChanged'");
    target.etPackageBasicDeliveryPrice = Utils.castView(view, R.id.etPackageBasicDeliveryPrice, "field 'etPackageBasicDeliveryPrice'", EditText.class);
    boundEtPackageBasicDeliveryPrice = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPackageIncreasePiece, "field 'etPackageIncreasePiece' and method 'onFocusChanged'");
    target.etPackageIncreasePiece = Utils.castView(view, R.id.etPackageIncreasePiece, "field 'etPackageIncreasePiece'", EditText.class);
    boundEtPackageIncreasePiece = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPackageIncreasePrice, "field 'etPackageIncreasePrice' and method 'onFocusChanged'");
    target.etPackageIncreasePrice = Utils.castView(view, R.id.etPackageIncreasePrice, "field 'etPackageIncreasePrice'", EditText.class);
    boundEtPackageIncreasePrice = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onFocusChanged(focused, hasFocus);
      }
    });
    // Bound without a listener, like etCappingPrice.
    target.etPackageCappingPrice = Utils.findRequiredViewAsType(source, R.id.etPackageCappingPrice, "field 'etPackageCappingPrice'", EditText.class);
    target.layoutIncreaseContent = Utils.findRequiredViewAsType(source, R.id.layoutIncreaseContent, "field 'layoutIncreaseContent'", LinearLayout.class);
    // The two selection icons are plain ImageViews with no listener; clicks on the enclosing
    // layoutUnified and layoutIncrease rows are what reach the fragment.
    target.imgUnifiedSelect = Utils.findRequiredViewAsType(source, R.id.imgUnifiedSelect, "field 'imgUnifiedSelect'", ImageView.class);
    target.imgIncreaseSelect = Utils.findRequiredViewAsType(source, R.id.imgIncreaseSelect, "field 'imgIncreaseSelect'", ImageView.class);
    // Second of the four switches that share onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.sbDeliveryFee, "field 'sbDeliveryFee' and method 'onCheckedChanged'");
    target.sbDeliveryFee = Utils.castView(view, R.id.sbDeliveryFee, "field 'sbDeliveryFee'", SwitchButton.class);
    boundSbDeliveryFee = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    target.layoutDeliveryFeeSetting = Utils.findRequiredViewAsType(source, R.id.layoutDeliveryFeeSetting, "field 'layoutDeliveryFeeSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbPackageFee, "field 'sbPackageFee' and method 'onCheckedChanged'");
    target.sbPackageFee = Utils.castView(view, R.id.sbPackageFee, "field 'sbPackageFee'", SwitchButton.class);
    boundSbPackageFee = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    // Container view only, bound without a listener.
    target.layoutPackageFeeSetting = Utils.findRequiredViewAsType(source, R.id.layoutPackageFeeSetting, "field 'layoutPackageFeeSetting'", LinearLayout.class);
    target.tvDistributionScopeDes = Utils.findRequiredViewAsType(source, R.id.tvDistributionScopeDes, "field 'tvDistributionScopeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbStartDeliveryAmount, "field 'sbStartDeliveryAmount' and method 'onCheckedChanged'");
    target.sbStartDeliveryAmount = Utils.castView(view, R.id.sbStartDeliveryAmount, "field 'sbStartDeliveryAmount'", SwitchButton.class);
    boundSbStartDeliveryAmount = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckedChanged(button, checked);
      }
    });
    target.layoutStartDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.layoutStartDeliveryAmount, "field 'layoutStartDeliveryAmount'", LinearLayout.class);
    // Looked up without a type argument, so the field receives a plain View with no cast.
    target.lineStartDeliveryAmount = Utils.findRequiredView(source, R.id.lineStartDeliveryAmount, "field 'lineStartDeliveryAmount'");
    target.etStartDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.etStartDeliveryAmount, "field 'etStartDeliveryAmount'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared right away while the fragment is still
    // reachable for the nulling below.
    SameCitySelfDeliveryFragment target = this.target;
    // A second unbind finds target already null and throws instead of unbinding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object itself lives
    // on.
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
    target.tvDistributionScopeDes = null;
    target.sbStartDeliveryAmount = null;
    target.layoutStartDeliveryAmount = null;
    target.lineStartDeliveryAmount = null;
    target.etStartDeliveryAmount = null;

    ((CompoundButton) boundSbAppointDeliveryTime).setOnCheckedChangeListener(null);
    boundSbAppointDeliveryTime = null;
    // Each anonymous listener captured the fragment, so removing it stops the view from keeping
    // the fragment reachable; the bound fields are used because the matching fragment fields were
    // nulled above.
    boundLayoutUnified.setOnClickListener(null);
    boundLayoutUnified = null;
    boundLayoutIncrease.setOnClickListener(null);
    boundLayoutIncrease = null;
    boundEtEachSingleFreight.setOnFocusChangeListener(null);
    boundEtEachSingleFreight = null;
    boundEtEachSinglePacking.setOnFocusChangeListener(null);
    boundEtEachSinglePacking = null;
    boundEtBasicDeliveryPiece.setOnFocusChangeListener(null);
    boundEtBasicDeliveryPiece = null;
    boundEtBasicDeliveryPrice.setOnFocusChangeListener(null);
    boundEtBasicDeliveryPrice = null;
    boundEtIncreasePiece.setOnFocusChangeListener(null);
    boundEtIncreasePiece = null;
    boundEtIncreasePrice.setOnFocusChangeListener(null);
    boundEtIncreasePrice = null;
    boundEtPackageBasicDeliveryPiece.setOnFocusChangeListener(null);
    boundEtPackageBasicDeliveryPiece = null;
    boundEtPackageBasicDeliveryPrice.setOnFocusChangeListener(null);
    boundEtPackageBasicDeliveryPrice = null;
    boundEtPackageIncreasePiece.setOnFocusChangeListener(null);
    boundEtPackageIncreasePiece = null;
    boundEtPackageIncreasePrice.setOnFocusChangeListener(null);
    boundEtPackageIncreasePrice = null;
    ((CompoundButton) boundSbDeliveryFee).setOnCheckedChangeListener(null);
    // Same checked-change clearing as for sbAppointDeliveryTime; the cast matches the one used
    // when the listener was set.
    boundSbDeliveryFee = null;
    ((CompoundButton) boundSbPackageFee).setOnCheckedChangeListener(null);
    boundSbPackageFee = null;
    ((CompoundButton) boundSbStartDeliveryAmount).setOnCheckedChangeListener(null);
    boundSbStartDeliveryAmount = null;

    // Called last, so the base binding clears the inherited fields after this class has finished
    // its own cleanup.
    super.unbind();
  }
}
