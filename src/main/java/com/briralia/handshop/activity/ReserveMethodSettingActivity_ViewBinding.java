/*
 * Binds a ReserveMethodSettingActivity's title text, right-hand text button and reserve-method
 * RecyclerView from a view tree into the activity's fields, and routes the button's clicks to
 * onViewClicked. The constructor lets the superclass bind its views first, then looks up these
 * ids. unbind clears the fields and the click listener before the superclass unbinds. Binding is
 * single-use: unbind nulls the stored target, so a second call throws.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class ReserveMethodSettingActivity_ViewBinding extends BasicAct_ViewBinding {
    private ReserveMethodSettingActivity target;

    /**
     * Held separately from target.btnRightTxt so unbind can still detach the listener after that
     * field is set to null.
     */
    private View btnRightTxtView;

    public ReserveMethodSettingActivity_ViewBinding(ReserveMethodSettingActivity target) {
        // With only the activity given, its window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ReserveMethodSettingActivity_ViewBinding(final ReserveMethodSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view;
        // A required lookup throws, naming this field and method, when the layout lacks the id, so
        // a missing view fails at bind time and not later as a null.
        view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
        target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
        btnRightTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvReserveMethod = Utils.findRequiredViewAsType(source, R.id.rvReserveMethod, "field 'rvReserveMethod'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReserveMethodSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.btnRightTxt = null;
        target.rvReserveMethod = null;

        btnRightTxtView.setOnClickListener(null);
        btnRightTxtView = null;
        super.unbind();
    }
}
