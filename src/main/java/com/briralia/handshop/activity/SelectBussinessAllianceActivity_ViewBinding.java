/*
 * Fills the six view fields of SelectBussinessAllianceActivity by id and sends clicks on
 * tvSeeDetail and btnJoinBussiness to its onClick. Those two views are also kept here so their
 * listeners can be removed later. unbind refuses a second call, then sets the activity's fields to
 * null, removes the listeners and finishes with super.unbind.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

public class SelectBussinessAllianceActivity_ViewBinding extends BasicAct_ViewBinding {
  private SelectBussinessAllianceActivity target;

  private View tvSeeDetailView;

  private View btnJoinBussinessView;

  public SelectBussinessAllianceActivity_ViewBinding(SelectBussinessAllianceActivity target) {
    // When no source view is given, the search starts from the window's decor view, so any view in
    // the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBussinessAllianceActivity_ViewBinding(final SelectBussinessAllianceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imgBussinessAlliance = Utils.findRequiredViewAsType(source, R.id.imgBussinessAlliance, "field 'imgBussinessAlliance'", ImageView.class);
    // layoutImgContainer is declared as a plain View, so unlike the other fields it gets no class
    // check.
    target.layoutImgContainer = Utils.findRequiredView(source, R.id.layoutImgContainer, "field 'layoutImgContainer'");
    View view;
    // A missing id, or a view that is not of the target class, throws an exception whose message
    // names the field and the method. The switch in onClick relies on these same ids.
    view = Utils.findRequiredView(source, R.id.tvSeeDetail, "field 'tvSeeDetail' and method 'onClick'");
    target.tvSeeDetail = Utils.castView(view, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
    tvSeeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJoinBussiness, "field 'btnJoinBussiness' and method 'onClick'");
    target.btnJoinBussiness = Utils.castView(view, R.id.btnJoinBussiness, "field 'btnJoinBussiness'", YKButton.class);
    btnJoinBussinessView = view;
    // Both listeners are debounced, so a tap that comes before the previous one has been handled
    // is dropped. Rapid taps on the join button then do not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBussinessInfo = Utils.findRequiredViewAsType(source, R.id.layoutBussinessInfo, "field 'layoutBussinessInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectBussinessAllianceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgBussinessAlliance = null;
    target.layoutImgContainer = null;
    target.tvSeeDetail = null;
    target.btnJoinBussiness = null;
    target.layoutBussinessInfo = null;

    // Removing the listeners frees the references back to the activity that the anonymous listener
    // classes hold.
    tvSeeDetailView.setOnClickListener(null);
    tvSeeDetailView = null;
    btnJoinBussinessView.setOnClickListener(null);
    btnJoinBussinessView = null;

    super.unbind();
  }
}
