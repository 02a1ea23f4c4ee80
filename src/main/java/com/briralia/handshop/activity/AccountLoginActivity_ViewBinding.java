/*
 * ButterKnife binding for the login screen. It fills the activity's view fields, adds text
 * watchers on both input fields that forward afterTextChanged, adds an editor-action listener on
 * the password field, and gives the login and retrieve-password buttons debouncing click
 * listeners. Each view and listener is kept in a field, so unbind can remove exactly what was
 * attached, null the activity's fields and then let the parent clear its bindings. A second unbind
 * throws.
 */
package com.briralia.handshop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.EditTextWithDelete;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;
import com.briralia.handshop.view.TitleBar;

public class AccountLoginActivity_ViewBinding extends BasicAct_ViewBinding {
  private AccountLoginActivity target;

  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordTextWatcher;
  private View btnLoginView;
  private View btnRetrievePasswordView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // The same view is looked up once, then cast for the field and reused as the listener source.
    // The description names the field and method for the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.etAccount, "field 'etAccount' and method 'afterTextChanged'");
    target.etAccount = Utils.castView(view, R.id.etAccount, "field 'etAccount'", EditTextWithDelete.class);
    etAccountView = view;
    // Only afterTextChanged forwards to the activity; the other two watcher callbacks are empty.
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword', method 'onEditorAction', and method 'afterTextChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditTextWithDelete.class);
    etPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // ButterKnife's debouncing listener drops repeated clicks until its posted re-enable runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // slLogin is only bound as a field and gets no listener, so unbind only nulls it.
    target.slLogin = Utils.findRequiredViewAsType(source, R.id.slLogin, "field 'slLogin'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnRetrievePassword, "method 'onViewClicked'");
    btnRetrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // Guards against double unbinding by checking and then clearing target before any cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.slLogin = null;

    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPasswordView).setOnEditorActionListener(null);
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRetrievePasswordView.setOnClickListener(null);
    btnRetrievePasswordView = null;

    // The parent's bindings are released last, after this class's listeners and views are cleared.
    super.unbind();
  }
}
