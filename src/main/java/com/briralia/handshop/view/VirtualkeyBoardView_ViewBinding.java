/*
 * Connects the fourteen key fields of VirtualkeyBoardView to views in its layout, sends every
 * key's clicks to its onViewClicked, and undoes all of it in unbind. For each key, the constructor
 * looks the view up by id and casts it into the matching field on the target. It also keeps its
 * own reference to the same view and installs a debouncing click listener that forwards the click.
 * unbind clears the target's fields and removes the listeners through the kept references, and it
 * may run only once per binding.
 */
package com.briralia.handshop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class VirtualkeyBoardView_ViewBinding implements Unbinder {
    /**
     * The target is set in the constructor and nulled at the start of unbind. A null target means
     * the bindings are already cleared.
     */
    private VirtualkeyBoardView target;

    /**
     * These kept view references let unbind remove the listeners after the target's own fields
     * have been nulled.
     */
    private View viewBtnNumber1;
    private View viewBtnNumber2;
    private View viewBtnNumber3;
    private View viewBtnNumber4;
    private View viewBtnNumber5;
    private View viewBtnNumber6;
    private View viewBtnNumber7;
    private View viewBtnNumber8;
    private View viewBtnNumber9;
    private View viewBtnPoint;
    private View viewBtnNumber0;
    private View viewBtnHideKeyboard;
    private View viewBtnDelete;
    private View viewBtnOk;

    public VirtualkeyBoardView_ViewBinding(VirtualkeyBoardView target) {
        // The keyboard inflates its layout into itself, so it is both the object that receives the
        // fields and the root searched for the views.
        this(target, target);
    }

    public VirtualkeyBoardView_ViewBinding(final VirtualkeyBoardView target, View source) {
        this.target = target;

        View view;
        // If the id is absent from the layout, findRequiredView throws IllegalStateException with
        // this message naming the field and method. A missing key therefore fails at bind time
        // rather than at the first click.
        view = Utils.findRequiredView(source, R.id.btn_number1, "field 'btnNumber1' and method 'onViewClicked'");
        // castView checks the view's type, so a key declared in the layout as something other than
        // a TextView fails here with IllegalStateException.
        target.btnNumber1 = Utils.castView(view, R.id.btn_number1, "field 'btnNumber1'", TextView.class);
        viewBtnNumber1 = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable post has
        // run, so a quick double tap is handled once. doClick only forwards the view, and
        // onViewClicked tells the keys apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each remaining key repeats the same steps: find the view, cast it into the field,
        // remember the view and attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.btn_number2, "field 'btnNumber2' and method 'onViewClicked'");
        target.btnNumber2 = Utils.castView(view, R.id.btn_number2, "field 'btnNumber2'", TextView.class);
        viewBtnNumber2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number3, "field 'btnNumber3' and method 'onViewClicked'");
        target.btnNumber3 = Utils.castView(view, R.id.btn_number3, "field 'btnNumber3'", TextView.class);
        viewBtnNumber3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number4, "field 'btnNumber4' and method 'onViewClicked'");
        target.btnNumber4 = Utils.castView(view, R.id.btn_number4, "field 'btnNumber4'", TextView.class);
        viewBtnNumber4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number5, "field 'btnNumber5' and method 'onViewClicked'");
        target.btnNumber5 = Utils.castView(view, R.id.btn_number5, "field 'btnNumber5'", TextView.class);
        viewBtnNumber5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number6, "field 'btnNumber6' and method 'onViewClicked'");
        target.btnNumber6 = Utils.castView(view, R.id.btn_number6, "field 'btnNumber6'", TextView.class);
        viewBtnNumber6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number7, "field 'btnNumber7' and method 'onViewClicked'");
        target.btnNumber7 = Utils.castView(view, R.id.btn_number7, "field 'btnNumber7'", TextView.class);
        viewBtnNumber7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number8, "field 'btnNumber8' and method 'onViewClicked'");
        target.btnNumber8 = Utils.castView(view, R.id.btn_number8, "field 'btnNumber8'", TextView.class);
        viewBtnNumber8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number9, "field 'btnNumber9' and method 'onViewClicked'");
        target.btnNumber9 = Utils.castView(view, R.id.btn_number9, "field 'btnNumber9'", TextView.class);
        viewBtnNumber9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The point key is wired like the digits even though gonebtnPoint may later make it
        // invisible, and an invisible view receives no clicks.
        view = Utils.findRequiredView(source, R.id.btn_point, "field 'btnPoint' and method 'onViewClicked'");
        target.btnPoint = Utils.castView(view, R.id.btn_point, "field 'btnPoint'", TextView.class);
        viewBtnPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_number0, "field 'btnNumber0' and method 'onViewClicked'");
        target.btnNumber0 = Utils.castView(view, R.id.btn_number0, "field 'btnNumber0'", TextView.class);
        viewBtnNumber0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hide_keyboard, "field 'btnHideKeyboard' and method 'onViewClicked'");
        // The hide and delete keys are cast to ImageView to match their field types. The other
        // keys are cast to TextView.
        target.btnHideKeyboard = Utils.castView(view, R.id.btn_hide_keyboard, "field 'btnHideKeyboard'", ImageView.class);
        viewBtnHideKeyboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // OK is wired last. Like the others it forwards to onViewClicked, which calls the
        // listener's enter.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        VirtualkeyBoardView target = this.target;
        // A second call throws here, which is why VirtualkeyBoardView sets its Unbinder to null
        // once it has used it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so the check above fails on any later call.
        this.target = null;

        // From here until the next bind fills them again, the keyboard's key fields are null.
        target.btnNumber1 = null;
        target.btnNumber2 = null;
        target.btnNumber3 = null;
        target.btnNumber4 = null;
        target.btnNumber5 = null;
        target.btnNumber6 = null;
        target.btnNumber7 = null;
        target.btnNumber8 = null;
        target.btnNumber9 = null;
        target.btnPoint = null;
        target.btnNumber0 = null;
        target.btnHideKeyboard = null;
        target.btnDelete = null;
        target.btnOk = null;

        // Removing each listener drops the forwarding listener, and with it the captured target,
        // from the view. The kept reference is then released.
        viewBtnNumber1.setOnClickListener(null);
        viewBtnNumber1 = null;
        viewBtnNumber2.setOnClickListener(null);
        viewBtnNumber2 = null;
        viewBtnNumber3.setOnClickListener(null);
        viewBtnNumber3 = null;
        viewBtnNumber4.setOnClickListener(null);
        viewBtnNumber4 = null;
        viewBtnNumber5.setOnClickListener(null);
        viewBtnNumber5 = null;
        viewBtnNumber6.setOnClickListener(null);
        viewBtnNumber6 = null;
        viewBtnNumber7.setOnClickListener(null);
        viewBtnNumber7 = null;
        viewBtnNumber8.setOnClickListener(null);
        viewBtnNumber8 = null;
        viewBtnNumber9.setOnClickListener(null);
        viewBtnNumber9 = null;
        viewBtnPoint.setOnClickListener(null);
        viewBtnPoint = null;
        viewBtnNumber0.setOnClickListener(null);
        viewBtnNumber0 = null;
        viewBtnHideKeyboard.setOnClickListener(null);
        viewBtnHideKeyboard = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
