/*
 * Binds the recycleView and refreshLayout fields of a ListViewFragment to the required views found
 * by id under the given root, after the base fragment's bindings; unbind nulls them again.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;

public class ListViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ListViewFragment target;

  public ListViewFragment_ViewBinding(ListViewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListViewFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
