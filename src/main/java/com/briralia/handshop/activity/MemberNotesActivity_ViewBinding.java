/*
 * Binds MemberNotesActivity's title, right-hand button and notes editor, and wires that button to
 * the activity's no-argument onViewClicked. unbind clears the fields, removes the listener and
 * releases the superclass last. Calling unbind twice throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MemberNotesActivity_ViewBinding extends BasicAct_ViewBinding {
  private MemberNotesActivity target;

  private View viewBtnRightTxt;

  public MemberNotesActivity_ViewBinding(MemberNotesActivity target) {
    // Because the root is the decor view, the layout must already be set; a missing id throws when
    // it is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MemberNotesActivity_ViewBinding(final MemberNotesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
    target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
    viewBtnRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the handler serves only this one button.
        target.onViewClicked();
      }
    });
    target.etMemberNotes = Utils.findRequiredViewAsType(source, R.id.etMemberNotes, "field 'etMemberNotes'", EditText.class);
  }

  @Override
  public void unbind() {
    MemberNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.btnRightTxt = null;
    target.etMemberNotes = null;

    viewBtnRightTxt.setOnClickListener(null);
    viewBtnRightTxt = null;

    super.unbind();
  }
}
