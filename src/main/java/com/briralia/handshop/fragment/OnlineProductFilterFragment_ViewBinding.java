/*
 * Butter Knife binding on top of the parent fragment's binding: it routes btnFilter and
 * btnPickPicture clicks through debouncing listeners to onViewClicked, and clears both listeners
 * in unbind.
 */
package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class OnlineProductFilterFragment_ViewBinding extends FilterFragment_ViewBinding {
    private OnlineProductFilterFragment target;

    private View btnFilterView;
    private View btnPickPictureView;

    public OnlineProductFilterFragment_ViewBinding(final OnlineProductFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the view is absent; the string names the bound method for that error message.
        view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
        btnFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPickPicture, "method 'onViewClicked'");
        btnPickPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        btnFilterView.setOnClickListener(null);
        btnFilterView = null;

        btnPickPictureView.setOnClickListener(null);
        btnPickPictureView = null;

        // Parent bindings are released after this class's own views.
        super.unbind();
    }
}
