/*
 * Binds the three view fields of SecretaryInfoActivity and sends clicks on btn_right_txt and
 * btnSecretary to onViewClicked. The clicked views are kept in their own fields so that unbind can
 * remove their listeners. unbind does this after clearing the activity's fields, and then calls
 * super.unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SecretaryInfoActivity_ViewBinding extends BasicAct_ViewBinding {
  private SecretaryInfoActivity target;

  private View btnRightTxtView;

  private View btnSecretaryView;

  public SecretaryInfoActivity_ViewBinding(SecretaryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecretaryInfoActivity_ViewBinding(final SecretaryInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    btnRightTxtView = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a fast
    // double tap does not open two unbind dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSecretaryName = Utils.findRequiredViewAsType(source, R.id.tvSecretaryName, "field 'tvSecretaryName'", TextView.class);
    // The activity has no field for btnSecretary, only a click handler, so only the view reference
    // for the listener is kept.
    view = Utils.findRequiredView(source, R.id.btnSecretary, "method 'onViewClicked'");
    btnSecretaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecretaryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.tvSecretaryName = null;

    // The listeners are removed so the views stop holding a reference back to the activity.
    btnRightTxtView.setOnClickListener(null);
    btnRightTxtView = null;
    btnSecretaryView.setOnClickListener(null);
    btnSecretaryView = null;

    super.unbind();
  }
}
