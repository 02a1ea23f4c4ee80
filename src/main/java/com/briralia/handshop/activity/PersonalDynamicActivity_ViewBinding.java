/*
 * Binds PersonalDynamicActivity's fourteen view fields through ButterKnife, looking each one up by
 * id and casting it where the field needs a specific type. Three header buttons get debouncing
 * listeners that forward to onViewClicked, and their views are kept here so unbind can detach
 * them. unbind nulls the target's fields, removes the three listeners and then clears the parent's
 * bindings.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.R;

public class PersonalDynamicActivity_ViewBinding extends BasicAct_ViewBinding {
  /**
   * Null after unbind, which makes any further unbind call throw.
   */
  private PersonalDynamicActivity target;
  
  private View btnTelView;
  
  private View btnMoreView;
  
  private View btnQrCodeView;
  
  public PersonalDynamicActivity_ViewBinding(PersonalDynamicActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }
  
  public PersonalDynamicActivity_ViewBinding(final PersonalDynamicActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Several field names differ from their view ids. For example, rightMenuLayout comes from
    // layoutMenu and layoutTitle comes from layoutTitleBar.
    target.rightMenuLayout = Utils.findRequiredViewAsType(source, R.id.layoutMenu, "field 'rightMenuLayout'", FrameLayout.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", ImageView.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.ivHeaderBg, "field 'ivHeaderBg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTel, "field 'btnTel' and method 'onViewClicked'");
    // btnTel and btnQrCode are plain View fields and need no cast, while btnMore is cast to
    // ImageView.
    target.btnTel = view;
    btnTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons route to onViewClicked, which chooses its action by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQrCode, "field 'btnQrCode' and method 'onViewClicked'");
    target.btnQrCode = view;
    btnQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitleBar, "field 'layoutTitle'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }
  
  @Override
  public void unbind() {
    PersonalDynamicActivity target = this.target;
    // Guards against a second unbind, whose listener views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.drawerLayout = null;
    target.rightMenuLayout = null;
    target.ivHeadIcon = null;
    target.ivHeaderBg = null;
    target.tvName = null;
    target.ctb = null;
    target.btnTel = null;
    target.btnMore = null;
    target.btnQrCode = null;
    target.layoutTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.btn_back = null;
    target.tvTitle = null;
    
    // Listeners are detached through the saved views, because the target's fields have already
    // been nulled.
    btnTelView.setOnClickListener(null);
    btnTelView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnQrCodeView.setOnClickListener(null);
    btnQrCodeView = null;
    
    // The parent's bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
