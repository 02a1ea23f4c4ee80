package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Picture loaded by Fresco from a network or file URI.
 */
public class NetworkImageView extends SimpleDraweeView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
