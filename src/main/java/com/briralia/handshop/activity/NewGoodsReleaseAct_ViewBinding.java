/*
 * Stores the release screen's views in twelve fields after the base binding has run, then wires
 * four clickable views to the activity. Each click goes through a DebouncingOnClickListener to
 * target.onViewClicked with the clicked view as argument. Only ivScanCode is both stored and
 * clickable. btnBack, btnPreview and classificationLayout are kept only in this binding's private
 * fields so that unbind can detach their listeners. unbind nulls the fields, removes all four
 * listeners and then calls the base unbind. Calling it twice throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.view.GoodsTabViewPageView;
import com.briralia.handshop.view.release.GoodsReleaseHeadSourceInfoView;

public class NewGoodsReleaseAct_ViewBinding extends GoodsReleaseBaseAct_ViewBinding {
  private NewGoodsReleaseAct target;

  /**
   * The four private view references exist only so that unbind can call setOnClickListener(null)
   * on the same views that received listeners.
   */
  private View ivScanCodeView;

  private View btnBackView;

  private View btnPreviewView;

  private View classificationLayoutView;

  @UiThread
  public NewGoodsReleaseAct_ViewBinding(NewGoodsReleaseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsReleaseAct_ViewBinding(final NewGoodsReleaseAct target, View source) {
    // The base binding runs first, so inherited fields are bound before this class adds its own.
    // unbind reverses the order and calls super last.
    super(target, source);

    this.target = target;

    View view;
    target.repertoryLayout = Utils.findRequiredViewAsType(source, R.id.repertoryLayout, "field 'repertoryLayout'", FrameLayout.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", LinearLayout.class);
    target.goodsTabViewPageView = Utils.findRequiredViewAsType(source, R.id.goodsTabViewPageView, "field 'goodsTabViewPageView'", GoodsTabViewPageView.class);
    target.tvGoodsTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsTypeDesc, "field 'tvGoodsTypeDesc'", TextView.class);
    target.tvClassificationNew = Utils.findRequiredViewAsType(source, R.id.tvClassificationNew, "field 'tvClassificationNew'", TextView.class);
    target.tvScanDesc = Utils.findRequiredViewAsType(source, R.id.tvScanDesc, "field 'tvScanDesc'", TextView.class);
    // Found once as a plain View so the same instance can be cast into the typed field, remembered
    // for unbind, and given the click listener. The description string names both uses for the
    // error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.ivScanCode, "field 'ivScanCode' and method 'onViewClicked'");
    target.ivScanCode = Utils.castView(view, R.id.ivScanCode, "field 'ivScanCode'", ImageView.class);
    ivScanCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsReleaseHeadSourceInfoView = Utils.findRequiredViewAsType(source, R.id.goodsReleaseHeadSourceInfoView, "field 'goodsReleaseHeadSourceInfoView'", GoodsReleaseHeadSourceInfoView.class);
    target.tvPutawayDesc = Utils.findRequiredViewAsType(source, R.id.tvPutawayDesc, "field 'tvPutawayDesc'", TextView.class);
    target.switchPutaway = Utils.findRequiredViewAsType(source, R.id.switchPutaway, "field 'switchPutaway'", SwitchButton.class);
    // These two are bound as plain Views with no type check, so any view class in the layout
    // satisfies them.
    target.btnPreventChange = Utils.findRequiredView(source, R.id.btnPreventChange, "field 'btnPreventChange'");
    target.viewPutaway = Utils.findRequiredView(source, R.id.viewPutaway, "field 'viewPutaway'");
    // This view is not stored on the activity; it exists only as a click source whose id
    // onViewClicked receives through v.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onViewClicked'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.classificationLayout, "method 'onViewClicked'");
    classificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewGoodsReleaseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repertoryLayout = null;
    target.btnBottom = null;
    target.goodsTabViewPageView = null;
    target.tvGoodsTypeDesc = null;
    target.tvClassificationNew = null;
    target.tvScanDesc = null;
    target.ivScanCode = null;
    target.goodsReleaseHeadSourceInfoView = null;
    target.tvPutawayDesc = null;
    target.switchPutaway = null;
    target.btnPreventChange = null;
    target.viewPutaway = null;

    // Removing each listener breaks the reference from the view back to the activity through the
    // anonymous listener. Nulling the field alone would leave that link in place.
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    classificationLayoutView.setOnClickListener(null);
    classificationLayoutView = null;

    super.unbind();
  }
}
