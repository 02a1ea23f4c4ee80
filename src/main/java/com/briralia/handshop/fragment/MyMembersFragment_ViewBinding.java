/*
 * Fills MyMembersFragment's four view fields after the list bindings of
 * ListViewFragment_ViewBinding, and sends clicks on the sort label and the find button to
 * onViewClicked through debouncing listeners. unbind nulls the fields, detaches both listeners and
 * then releases the parent bindings; it may run only once.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.DropDownListView;

public class MyMembersFragment_ViewBinding extends ListViewFragment_ViewBinding {
  private MyMembersFragment target;

  private View tvSortTypeNameView;
  private View btnFindView;

  public MyMembersFragment_ViewBinding(MyMembersFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSortTypeName, "field 'tvSortTypeName' and method 'onViewClicked'");
    target.tvSortTypeName = Utils.castView(view, R.id.tvSortTypeName, "field 'tvSortTypeName'", TextView.class);
    // Kept so unbind can detach this view's click listener.
    tvSortTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dropViewMemberTypeSelect = Utils.findRequiredViewAsType(source, R.id.dropViewMemberTypeSelect, "field 'dropViewMemberTypeSelect'", DropDownListView.class);
    // btnFind has no fragment field; it is looked up only to attach the click listener, and stored
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btnFind, "method 'onViewClicked'");
    btnFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyMembersFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recycleView = null;
    target.tvSortTypeName = null;
    target.dropViewMemberTypeSelect = null;

    tvSortTypeNameView.setOnClickListener(null);
    tvSortTypeNameView = null;
    btnFindView.setOnClickListener(null);
    btnFindView = null;

    // Parent bindings are released after this class's own fields and listeners.
    super.unbind();
  }
}
