/*
 * Binds the share fragment's message and share-button fields after the base fragment's binding,
 * and clears them on unbind before the base bindings.
 */
package com.briralia.handshop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.briralia.handshop.R;

public class MessageShareFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MessageShareFragment target;

    @UiThread
    public MessageShareFragment_ViewBinding(MessageShareFragment target, View source) {
        super(target, source);
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageShareFragment target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMessage = null;
        target.btnShare = null;

        // Base bindings are cleared after this class's own fields.
        super.unbind();
    }
}
