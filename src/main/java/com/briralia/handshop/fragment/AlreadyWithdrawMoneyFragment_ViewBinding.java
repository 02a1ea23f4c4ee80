/*
 * Copies the money label, the status drop-down and the title from the inflated source view into
 * the fragment's fields, after the parent binding's constructor runs. It sets them back to null on
 * unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DropDownListView;

public class AlreadyWithdrawMoneyFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private AlreadyWithdrawMoneyFragment target;

  public AlreadyWithdrawMoneyFragment_ViewBinding(AlreadyWithdrawMoneyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.dropViewMemberTypeSelect = Utils.findRequiredViewAsType(source, R.id.dropViewMemberTypeSelect, "field 'dropViewMemberTypeSelect'", DropDownListView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlreadyWithdrawMoneyFragment target = this.target;
    // A second unbind throws, because the first call nulls target. These fields are cleared before
    // the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.dropViewMemberTypeSelect = null;
    target.txtTitle = null;

    super.unbind();
  }
}
