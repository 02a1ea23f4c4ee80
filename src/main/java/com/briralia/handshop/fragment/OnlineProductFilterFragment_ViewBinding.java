package com.briralia.handshop.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

/**
 * Wires both click targets to onViewClicked through DebouncingOnClickListener, which drops rapid
 * repeat clicks.
 */
public class OnlineProductFilterFragment_ViewBinding extends FilterFragment_ViewBinding {
    private OnlineProductFilterFragment target;

    private View view7f090122;
    private View view7f090163;

    public OnlineProductFilterFragment_ViewBinding(final OnlineProductFilterFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onViewClicked'");
        view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPickPicture, "method 'onViewClicked'");
        view7f090163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removes the listeners so the views stop holding a reference to the fragment.
        view7f090122.setOnClickListener(null);
        view7f090122 = null;

        view7f090163.setOnClickListener(null);
        view7f090163 = null;

        super.unbind();
    }
}
