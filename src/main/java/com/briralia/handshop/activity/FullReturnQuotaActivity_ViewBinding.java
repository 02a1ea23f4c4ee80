/*
 * Connects FullReturnQuotaActivity to its views. The constructor finds the tips image and the two
 * count text views in the source view and stores them in the activity's fields, then sends taps on
 * the detail button to onViewClicked. unbind undoes all of this and works only once per binding.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class FullReturnQuotaActivity_ViewBinding extends BasicAct_ViewBinding {
  private FullReturnQuotaActivity target;

  private View viewBtnSeeDetail;

  public FullReturnQuotaActivity_ViewBinding(FullReturnQuotaActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // content must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FullReturnQuotaActivity_ViewBinding(final FullReturnQuotaActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.imgTips = Utils.findRequiredViewAsType(source, R.id.imgTips, "field 'imgTips'", ImageView.class);
    target.tvCanUseNum = Utils.findRequiredViewAsType(source, R.id.tvCanUseNum, "field 'tvCanUseNum'", TextView.class);
    target.tvAlreadyUseNum = Utils.findRequiredViewAsType(source, R.id.tvAlreadyUseNum, "field 'tvAlreadyUseNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSeeDetail, "method 'onViewClicked'");
    viewBtnSeeDetail = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not start the
    // detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FullReturnQuotaActivity target = this.target;
    // target is nulled below, so a second unbind lands here and throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTips = null;
    target.tvCanUseNum = null;
    target.tvAlreadyUseNum = null;

    viewBtnSeeDetail.setOnClickListener(null);
    viewBtnSeeDetail = null;

    super.unbind();
  }
}
