package com.briralia.handshop.view.guide.bean;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A view placed on the guide at an offset (see EasyGuide for how offsets are read), with optional
 * layout params.
 */
public class TipsView {
    public View view;
    public int offsetX;
    public int offsetY;
    public RelativeLayout.LayoutParams params;

    public TipsView(View view, int offsetX, int offsetY) {
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public TipsView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
        this(view, offsetX, offsetY);
        this.params = params;
    }
}
