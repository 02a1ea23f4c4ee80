/*
 * Binds SearchSysMsgActivity's five annotated views and its delete-history click by id, after
 * BaseListActivity_ViewBinding's constructor has bound the base list views. The ibDelHistory view
 * is kept only in this binding so that unbind can remove its listener; the activity has no field
 * for it. unbind clears the activity's fields, detaches and drops that listener, then lets the
 * base binding clean up. Calling unbind twice throws IllegalStateException.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.CustomBgLinearLayout;
import com.briralia.handshop.view.EditTextWithDelete;

public class SearchSysMsgActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SearchSysMsgActivity target;

  private View ibDelHistoryView;

  public SearchSysMsgActivity_ViewBinding(SearchSysMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public SearchSysMsgActivity_ViewBinding(final SearchSysMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditTextWithDelete.class);
    target.layoutSearchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.layoutSearchHistoryContainer, "field 'layoutSearchHistoryContainer'", LinearLayout.class);
    target.layoutSearchContainer = Utils.findRequiredViewAsType(source, R.id.layoutSearchContainer, "field 'layoutSearchContainer'", CustomBgLinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", FrameLayout.class);
    View view;
    // The description names the method, so an error for a missing view points at onViewClicked
    // rather than at a field.
    ibDelHistoryView = view = Utils.findRequiredView(source, R.id.ibDelHistory, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchSysMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.etSearch = null;
    target.layoutSearchHistoryContainer = null;
    target.layoutSearchContainer = null;
    target.layoutContent = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    ibDelHistoryView.setOnClickListener(null);
    ibDelHistoryView = null;

    super.unbind();
  }
}
