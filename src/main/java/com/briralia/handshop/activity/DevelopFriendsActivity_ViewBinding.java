/*
 * Binds DevelopFriendsActivity's title, three header totals, segment tabs, pager and refresh
 * layout to views under the given root, and wires the tips button to onViewClicked. The parent
 * BasicAct binding runs first, and unbind clears everything before handing back to it.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.R;

public class DevelopFriendsActivity_ViewBinding extends BasicAct_ViewBinding {
  private DevelopFriendsActivity target;

  private View btnDevelopFriendTipsView;

  public DevelopFriendsActivity_ViewBinding(DevelopFriendsActivity target) {
    // Without an explicit root, lookups run over the activity window's decor view, so the whole
    // content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DevelopFriendsActivity_ViewBinding(DevelopFriendsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvShareFriends = Utils.findRequiredViewAsType(source, R.id.tvShareFriends, "field 'tvShareFriends'", TextView.class);
    target.tvBindedFriends = Utils.findRequiredViewAsType(source, R.id.tvBindedFriends, "field 'tvBindedFriends'", TextView.class);
    target.tvFriendContribution = Utils.findRequiredViewAsType(source, R.id.tvFriendContribution, "field 'tvFriendContribution'", TextView.class);
    target.sTab = Utils.findRequiredViewAsType(source, R.id.sTab, "field 'sTab'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The tips button has no field on the activity; only the listener is attached, and the view is
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btnDevelopFriendTips, "method 'onViewClicked'");
    btnDevelopFriendTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DevelopFriendsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvShareFriends = null;
    target.tvBindedFriends = null;
    target.tvFriendContribution = null;
    target.sTab = null;
    target.viewPager = null;
    target.refreshLayout = null;

    btnDevelopFriendTipsView.setOnClickListener(null);
    btnDevelopFriendTipsView = null;

    // Parent bindings are released last, the reverse of the constructor, which lets the parent
    // bind first.
    super.unbind();
  }
}
