/*
 * Binds a PaySuccessActivity's views to its fields and click handling through ButterKnife's
 * helpers. The constructor looks up each required view by id under the source view, casts it to
 * the field's declared type and stores it on the target. Five buttons also get a debouncing click
 * listener that forwards to target.onClick, and each of those views is kept in a private field of
 * this class. unbind undoes this work: it nulls the target's fields, detaches the five listeners
 * and then calls the parent's unbind. The parent constructor runs first and the parent's unbind
 * runs last, so the parent's bindings are set before this class's bindings and cleared after them.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

public class PaySuccessActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Held until unbind. A null value marks the bindings as cleared, so a second unbind call throws
   * instead of running again.
   */
  private PaySuccessActivity target;
  
  /**
   * This field and the four View fields after it keep the clicked views apart from the target's
   * fields, so unbind can still remove their listeners after it has nulled those fields.
   */
  private View btnOkView;
  
  private View btnBussinessIntroduceView;
  
  private View btnSetp1View;
  
  private View btnConsultationNowView;
  
  private View btnOperation2View;
  
  /**
   * Binds against the window's decor view, so the activity's content view must already be set. If
   * any required id is absent from that tree, findRequiredView throws instead of leaving the field
   * null.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    // The parent binding runs first, so the fields it owns are filled before this class fills its
    // own.
    super(target, source);
    this.target = target;
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    // Each click target is found once as a plain View and then cast. That one reference serves the
    // field, the listener and the handle that unbind uses.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable has run
    // on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons share target.onClick, so that method has to tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    target.layoutReloginDes = Utils.findRequiredViewAsType(source, R.id.layoutReloginDes, "field 'layoutReloginDes'", LinearLayout.class);
    target.tvSuccessTips = Utils.findRequiredViewAsType(source, R.id.tvSuccessTips, "field 'tvSuccessTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBussinessIntroduce, "field 'btnBussinessIntroduce' and method 'onClick'");
    // This button is cast to YKButton rather than Button. If the layout holds a different view
    // class under this id, castView throws.
    target.btnBussinessIntroduce = Utils.castView(view, R.id.btnBussinessIntroduce, "field 'btnBussinessIntroduce'", YKButton.class);
    btnBussinessIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompleteOpenShopGuide = Utils.findRequiredViewAsType(source, R.id.tvCompleteOpenShopGuide, "field 'tvCompleteOpenShopGuide'", TextView.class);
    target.layoutLoginShopControl = Utils.findRequiredViewAsType(source, R.id.layoutLoginShopControl, "field 'layoutLoginShopControl'", LinearLayout.class);
    target.layoutOpenShopGuideTitle = Utils.findRequiredViewAsType(source, R.id.layoutOpenShopGuideTitle, "field 'layoutOpenShopGuideTitle'", LinearLayout.class);
    target.layoutStep2 = Utils.findRequiredViewAsType(source, R.id.layoutStep2, "field 'layoutStep2'", LinearLayout.class);
    target.layoutStep2_5 = Utils.findRequiredViewAsType(source, R.id.layoutStep2_5, "field 'layoutStep2_5'", LinearLayout.class);
    target.layoutStep3 = Utils.findRequiredViewAsType(source, R.id.layoutStep3, "field 'layoutStep3'", LinearLayout.class);
    target.tvTitleStep1 = Utils.findRequiredViewAsType(source, R.id.tvTitleStep1, "field 'tvTitleStep1'", TextView.class);
    target.tvDesStep1 = Utils.findRequiredViewAsType(source, R.id.tvDesStep1, "field 'tvDesStep1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSetp1, "field 'btnSetp1' and method 'onClick'");
    target.btnSetp1 = Utils.castView(view, R.id.btnSetp1, "field 'btnSetp1'", Button.class);
    btnSetp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConsultationNow, "field 'btnConsultationNow' and method 'onClick'");
    target.btnConsultationNow = Utils.castView(view, R.id.btnConsultationNow, "field 'btnConsultationNow'", Button.class);
    btnConsultationNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleStep2 = Utils.findRequiredViewAsType(source, R.id.tvTitleStep2, "field 'tvTitleStep2'", TextView.class);
    target.tvDesStep2 = Utils.findRequiredViewAsType(source, R.id.tvDesStep2, "field 'tvDesStep2'", TextView.class);
    target.tvTitleStep2_5 = Utils.findRequiredViewAsType(source, R.id.tvTitleStep2_5, "field 'tvTitleStep2_5'", TextView.class);
    target.tvDesStep2_5 = Utils.findRequiredViewAsType(source, R.id.tvDesStep2_5, "field 'tvDesStep2_5'", TextView.class);
    target.tvTitleStep3 = Utils.findRequiredViewAsType(source, R.id.tvTitleStep3, "field 'tvTitleStep3'", TextView.class);
    target.tvDesStep3 = Utils.findRequiredViewAsType(source, R.id.tvDesStep3, "field 'tvDesStep3'", TextView.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tvGuideTitle, "field 'tvGuideTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOperation2, "field 'btnOperation2' and method 'onClick'");
    target.btnOperation2 = Utils.castView(view, R.id.btnOperation2, "field 'btnOperation2'", Button.class);
    btnOperation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBuyRecord = Utils.findRequiredViewAsType(source, R.id.tvBuyRecord, "field 'tvBuyRecord'", TextView.class);
  }
  
  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Prevents a second unbind, which would otherwise fail on the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;
    target.titleBar = null;
    target.tvPayAmount = null;
    target.btnOk = null;
    target.layoutReloginDes = null;
    target.tvSuccessTips = null;
    target.btnBussinessIntroduce = null;
    target.tvCompleteOpenShopGuide = null;
    target.layoutLoginShopControl = null;
    target.layoutOpenShopGuideTitle = null;
    target.layoutStep2 = null;
    target.layoutStep2_5 = null;
    target.layoutStep3 = null;
    target.tvTitleStep1 = null;
    target.tvDesStep1 = null;
    target.btnSetp1 = null;
    target.btnConsultationNow = null;
    target.tvTitleStep2 = null;
    target.tvDesStep2 = null;
    target.tvTitleStep2_5 = null;
    target.tvDesStep2_5 = null;
    target.tvTitleStep3 = null;
    target.tvDesStep3 = null;
    target.tvGuideTitle = null;
    target.btnOperation2 = null;
    target.tvBuyRecord = null;
    
    // Listeners are removed through the saved views, because the target's matching fields were
    // nulled just above.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnBussinessIntroduceView.setOnClickListener(null);
    btnBussinessIntroduceView = null;
    btnSetp1View.setOnClickListener(null);
    btnSetp1View = null;
    btnConsultationNowView.setOnClickListener(null);
    btnConsultationNowView = null;
    btnOperation2View.setOnClickListener(null);
    btnOperation2View = null;
    
    // The parent's bindings are cleared last, the reverse of the order the constructor used to set
    // them.
    super.unbind();
  }
}
