/*
 * Assigns PhoneVerificationCodeLoginActivity's view fields from a root view and attaches its
 * listeners, then undoes both in unbind. Each required lookup throws when the id is missing or the
 * view has the wrong type. Text changes reach the activity only through afterTextChanged. Clicks
 * on the code button and the account-login link go through DebouncingOnClickListener to
 * onViewClicked.
 */
package com.briralia.handshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;

public class PhoneVerificationCodeLoginActivity_ViewBinding extends BasicAct_ViewBinding {
  private PhoneVerificationCodeLoginActivity target;

  /**
   * Views kept apart from the target's fields so unbind can still detach listeners after those
   * fields are nulled.
   */
  private View etPhoneNumberView;
  private TextWatcher etPhoneNumberTextWatcher;
  private View btnGetVerificationCodeView;
  private View tvAccountLoginView;

  public PhoneVerificationCodeLoginActivity_ViewBinding(PhoneVerificationCodeLoginActivity target) {
    // With no root given, the activity window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerificationCodeLoginActivity_ViewBinding(final PhoneVerificationCodeLoginActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
    // Looked up once as a plain View, then cast, so the same instance serves as the field, the
    // saved view and the watcher's host.
    view = Utils.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber' and method 'afterTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditTextWithDelete.class);
    etPhoneNumberView = view;
    // The before and on callbacks are empty; only the after-change event is forwarded, which
    // matches the single @OnTextChanged callback the activity declares.
    etPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p_editable) {
        target.afterTextChanged(p_editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnGetVerificationCode, "field 'btnGetVerificationCode' and method 'onViewClicked'");
    target.btnGetVerificationCode = Utils.castView(view, R.id.btnGetVerificationCode, "field 'btnGetVerificationCode'", Button.class);
    btnGetVerificationCodeView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_v) {
        target.onViewClicked(p_v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountLogin, "field 'tvAccountLogin' and method 'onViewClicked'");
    target.tvAccountLogin = Utils.castView(view, R.id.tvAccountLogin, "field 'tvAccountLogin'", TextView.class);
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_v) {
        target.onViewClicked(p_v);
      }
    });
    target.slLogin = Utils.findRequiredViewAsType(source, R.id.slLogin, "field 'slLogin'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    PhoneVerificationCodeLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; listener removal below uses the saved views, which stay valid after
    // this.
    target.btnBack = null;
    target.txtTitle = null;
    target.tvHello = null;
    target.etPhoneNumber = null;
    target.btnGetVerificationCode = null;
    target.tvAccountLogin = null;
    target.slLogin = null;

    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberTextWatcher);
    etPhoneNumberTextWatcher = null;
    etPhoneNumberView = null;
    btnGetVerificationCodeView.setOnClickListener(null);
    btnGetVerificationCodeView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
