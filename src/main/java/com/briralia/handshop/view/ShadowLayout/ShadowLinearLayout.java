/*
 * Gives a LinearLayout the same ShadowPainter as ShadowLayout; the painter sets its padding, layer
 * type and shadow colour. dispatchDraw paints the shadow before the children, so they sit on top
 * of it.
 */
package com.briralia.handshop.view.ShadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with the same coloured shadow as ShadowLayout.
 */
public class ShadowLinearLayout extends LinearLayout {

    private final ShadowLayout.ShadowPainter painter;

    public ShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The painter sets its own padding after super has applied the attributes, replacing any
        // padding given in XML.
        painter = new ShadowLayout.ShadowPainter(this);
    }

    public void setmShadowColor(int color) {
        painter.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        painter.draw(canvas);
        super.dispatchDraw(canvas);
    }
}
