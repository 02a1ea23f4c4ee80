/*
 * Adds SearchAct's clear and cancel views to the bindings of GoodsListManagerAct_ViewBinding,
 * whose constructor runs first through super. unbind nulls these two fields before the parent
 * clears its own, and throws on a second call because the target is already cleared. No click
 * listeners are attached here; SearchAct sets them in initTop.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class SearchAct_ViewBinding extends GoodsListManagerAct_ViewBinding {
    private SearchAct target;

    public SearchAct_ViewBinding(SearchAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchAct_ViewBinding(SearchAct target, View source) {
        super(target, source);

        this.target = target;

        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDelete = null;
        target.btnCancel = null;

        super.unbind();
    }
}
