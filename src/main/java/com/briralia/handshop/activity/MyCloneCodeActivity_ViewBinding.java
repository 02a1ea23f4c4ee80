/*
 * Links MyCloneCodeActivity's annotated fields and click handler to views in a given root view,
 * and undoes those links later. The constructor looks up each required view, stores it on the
 * target, and sends clicks on two buttons to target.onViewClicked. unbind must run once, after
 * binding. It clears the target's fields and listeners, then hands off to the parent binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;

public class MyCloneCodeActivity_ViewBinding extends BasicAct_ViewBinding {
  private MyCloneCodeActivity target;

  private View rightTxtView;

  private View cloneRecordView;

  /**
   * With no root given, the window's decor view is used, so the whole activity layout is searched.
   */
  public MyCloneCodeActivity_ViewBinding(MyCloneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCloneCodeActivity_ViewBinding(final MyCloneCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // A single view is both stored as txtRight and given the click handler. The message text names
    // both uses, so a missing view gives a clear error.
    View view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.btn_right_txt, "field 'txtRight'", TextView.class);
    // The view is kept here only so unbind can remove its listener later.
    rightTxtView = view;
    // DebouncingOnClickListener passes doClick on only for the first of a fast burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDisaBleCloneTips = Utils.findRequiredView(source, R.id.tvTips, "field 'viewDisaBleCloneTips'");
    target.lineTop = Utils.findRequiredView(source, R.id.lineTop, "field 'lineTop'");
    target.switchOpenClone = Utils.findRequiredViewAsType(source, R.id.switchOpenClone, "field 'switchOpenClone'", SwitchButton.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CommonTabLayout.class);
    target.layoutContent = Utils.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutCloneCode = Utils.findRequiredView(source, R.id.layoutCloneCode, "field 'layoutCloneCode'");
    target.emptyView = Utils.findRequiredView(source, R.id.viewEmpty, "field 'emptyView'");
    // btnCloneRecord is wired only for clicks. No field on the target holds it.
    view = Utils.findRequiredView(source, R.id.btnCloneRecord, "method 'onViewClicked'");
    cloneRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCloneCodeActivity target = this.target;
    // target is set to null below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtRight = null;
    target.viewDisaBleCloneTips = null;
    target.lineTop = null;
    target.switchOpenClone = null;
    target.ctb = null;
    target.layoutContent = null;
    target.layoutCloneCode = null;
    target.emptyView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity.
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
    cloneRecordView.setOnClickListener(null);
    cloneRecordView = null;

    super.unbind();
  }
}
