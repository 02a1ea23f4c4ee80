/*
 * Binds ShopSmallProgramCodeActivity's annotated fields to views found under a root view and
 * routes clicks on the back, save and share buttons to onViewClicked; unbind undoes all of it. The
 * three clickable views are kept in fields so that their listeners can be removed later. One
 * construction must be paired with at most one unbind, because a second unbind throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;
import com.briralia.handshop.view.poster.SmallProgramShareView;

public class ShopSmallProgramCodeActivity_ViewBinding extends BasicAct_ViewBinding {
    private ShopSmallProgramCodeActivity target;

    private View btnDownloadMaxImgView;
    private View btnDownloadEceiptsCodeView;
    private View btnBackView;

    public ShopSmallProgramCodeActivity_ViewBinding(ShopSmallProgramCodeActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopSmallProgramCodeActivity_ViewBinding(final ShopSmallProgramCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another type makes this fail with a message that names the
        // field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.btnDownloadMaxImg, "field 'btnDownloadMaxImg' and method 'onViewClicked'");
        target.btnDownloadMaxImg = Utils.castView(view, R.id.btnDownloadMaxImg, "field 'btnDownloadMaxImg'", LinearLayout.class);
        btnDownloadMaxImgView = view;
        // ButterKnife's debouncing listener ignores a second click within the same frame, which
        // stops a double tap from starting two captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnDownloadEceiptsCode, "field 'btnDownloadEceiptsCode' and method 'onViewClicked'");
        target.btnDownloadEceiptsCode = Utils.castView(view, R.id.btnDownloadEceiptsCode, "field 'btnDownloadEceiptsCode'", LinearLayout.class);
        btnDownloadEceiptsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", SmallProgramShareView.class);

        // The back button has no field in the activity, only a click handler, so only the view is
        // kept here.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopSmallProgramCodeActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btnDownloadMaxImg = null;
        target.btnDownloadEceiptsCode = null;
        target.shareView = null;

        // Removing each listener drops the anonymous class's reference to the activity, which held
        // it through target.
        btnDownloadMaxImgView.setOnClickListener(null);
        btnDownloadMaxImgView = null;
        btnDownloadEceiptsCodeView.setOnClickListener(null);
        btnDownloadEceiptsCodeView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        // The base binding clears its own views after this class has cleared its own.
        super.unbind();
    }
}
