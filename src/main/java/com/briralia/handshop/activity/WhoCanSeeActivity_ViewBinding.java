/*
 * Connects WhoCanSeeActivity's annotated fields to the views with the matching ids under a root
 * view, and routes clicks on the right button and the four type rows to onViewClicked. The
 * constructor fills the fields and keeps each clickable view in a private field so that unbind can
 * detach its listener. unbind then nulls everything and may run only once.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class WhoCanSeeActivity_ViewBinding extends BasicAct_ViewBinding {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private WhoCanSeeActivity target;

    public WhoCanSeeActivity_ViewBinding(WhoCanSeeActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public WhoCanSeeActivity_ViewBinding(WhoCanSeeActivity target, View source) {
        // The base binding fills the inherited fields before this class binds its own.
        super(target, source);

        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, naming the field in the
        // message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view;
        // Clickable views are found, cast and also kept in a private field, because unbind needs
        // the View itself to remove the listener.
        view = Utils.findRequiredView(source, R.id.btn_right_txt, "field 'btnRightTxt' and method 'onViewClicked'");
        target.btnRightTxt = Utils.castView(view, R.id.btn_right_txt, "field 'btnRightTxt'", TextView.class);
        viewBtnRightTxt = view;
        // The debouncing listener drops a rapid second click, so verify cannot run twice from one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.ivCheckAll, "field 'ivCheckAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutCheckAll, "field 'layoutCheckAll' and method 'onViewClicked'");
        target.layoutCheckAll = Utils.castView(view, R.id.layoutCheckAll, "field 'layoutCheckAll'", LinearLayout.class);
        viewLayoutCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCheckPrivate = Utils.findRequiredViewAsType(source, R.id.ivCheckPrivate, "field 'ivCheckPrivate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutCheckPrivate, "field 'layoutCheckPrivate' and method 'onViewClicked'");
        target.layoutCheckPrivate = Utils.castView(view, R.id.layoutCheckPrivate, "field 'layoutCheckPrivate'", LinearLayout.class);
        viewLayoutCheckPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCheckPart = Utils.findRequiredViewAsType(source, R.id.ivCheckPart, "field 'ivCheckPart'", ImageView.class);
        target.ivPartTurn = Utils.findRequiredViewAsType(source, R.id.ivPartTurn, "field 'ivPartTurn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutCheckPart, "field 'layoutCheckPart' and method 'onViewClicked'");
        target.layoutCheckPart = Utils.castView(view, R.id.layoutCheckPart, "field 'layoutCheckPart'", LinearLayout.class);
        viewLayoutCheckPart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Recycler views are bound as fields only; their adapters are set in initView.
        target.recycleViewPart = Utils.findRequiredViewAsType(source, R.id.recycleViewPart, "field 'recycleViewPart'", RecyclerView.class);
        target.ivCheckPeject = Utils.findRequiredViewAsType(source, R.id.ivCheckPeject, "field 'ivCheckPeject'", ImageView.class);
        target.ivPejectTurn = Utils.findRequiredViewAsType(source, R.id.ivPejectTurn, "field 'ivPejectTurn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layoutCheckPeject, "field 'layoutCheckPeject' and method 'onViewClicked'");
        target.layoutCheckPeject = Utils.castView(view, R.id.layoutCheckPeject, "field 'layoutCheckPeject'", LinearLayout.class);
        viewLayoutCheckPeject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recycleViewPeject = Utils.findRequiredViewAsType(source, R.id.recycleViewPeject, "field 'recycleViewPeject'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WhoCanSeeActivity target = this.target;
        // Calling unbind a second time fails here instead of dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a later unbind sees the cleared state.
        this.target = null;
        target.txtTitle = null;
        target.btnRightTxt = null;
        target.ivCheckAll = null;
        target.layoutCheckAll = null;
        target.ivCheckPrivate = null;
        target.layoutCheckPrivate = null;
        target.ivCheckPart = null;
        target.ivPartTurn = null;
        target.layoutCheckPart = null;
        target.recycleViewPart = null;
        target.ivCheckPeject = null;
        target.ivPejectTurn = null;
        target.layoutCheckPeject = null;
        target.recycleViewPeject = null;

        // Detaching the listeners stops a click that comes in after unbind from calling into the
        // activity.
        viewBtnRightTxt.setOnClickListener(null);
        viewBtnRightTxt = null;
        viewLayoutCheckAll.setOnClickListener(null);
        viewLayoutCheckAll = null;
        viewLayoutCheckPrivate.setOnClickListener(null);
        viewLayoutCheckPrivate = null;
        viewLayoutCheckPart.setOnClickListener(null);
        viewLayoutCheckPart = null;
        viewLayoutCheckPeject.setOnClickListener(null);
        viewLayoutCheckPeject = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }

    /**
     * The clickable views kept only so unbind can detach their listeners.
     */
    private View viewBtnRightTxt;
    private View viewLayoutCheckAll;
    private View viewLayoutCheckPrivate;
    private View viewLayoutCheckPart;
    private View viewLayoutCheckPeject;
}
