/*
 * Describes one highlighted region: a target view, a shape code, four corner radii and optional
 * padding. getRectF turns this into a screen-space rectangle. It reads the view's on-screen
 * position and size at call time and grows the result by half the padding on each side. The
 * constructors chain, so any radius or padding not passed stays 0.
 */
package com.briralia.handshop.view.guide.bean;

import android.graphics.RectF;
import android.view.View;

public class HighlightArea {

    public View mHightlightView;
    public int mShape;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;

    /**
     * Total extra width added around the view; getRectF puts half of it on each side.
     */
    public int addWidth;
    public int addHeight;


    public HighlightArea(View hightlightView, int shape) {
        this.mHightlightView = hightlightView;
        this.mShape = shape;
    }

    /**
     * The single radius is copied to all four corners.
     */
    public HighlightArea(View hightlightView, int shape, int topLeftRadius) {
        this(hightlightView, shape, topLeftRadius, topLeftRadius, topLeftRadius, topLeftRadius);
    }

    public HighlightArea(View hightlightView, int shape, int topLeftRadius, int addWidth, int addHeight) {
        this(hightlightView, shape, topLeftRadius, topLeftRadius, topLeftRadius, topLeftRadius, addWidth, addHeight);
    }

    public HighlightArea(View hightlightView, int shape, int addWidth, int addHeight) {
        this(hightlightView, shape);
        this.addWidth = addWidth;
        this.addHeight = addHeight;
    }

    public HighlightArea(
            View hightlightView, int shape, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this.mHightlightView = hightlightView;
        this.mShape = shape;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public HighlightArea(
            View hightlightView, int shape, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius, int addWidth,
            int addHeight) {
        this(hightlightView, shape, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        this.addWidth = addWidth;
        this.addHeight = addHeight;
    }

    /**
     * 获取该区域矩形显示区间
     */
    public RectF getRectF() {
        RectF r = new RectF();
        // With no view, the returned rectangle stays all zeros.
        if (mHightlightView != null) {
            int[] vLocate = new int[2];
            // Reads the current screen position, so call this after layout; a view not yet laid
            // out has zero width and height.
            mHightlightView.getLocationOnScreen(vLocate);
            // Integer halving: an addWidth of 5 gives 2 per side, so the rectangle grows by 4 in
            // total.
            float x = addWidth == 0 ? 0 : addWidth / 2;
            float y = addHeight == 0 ? 0 : addHeight / 2;
            r.left = vLocate[0] - x;
            r.top = vLocate[1] - y;
            r.right = vLocate[0] + mHightlightView.getWidth() + x;
            r.bottom = vLocate[1] + mHightlightView.getHeight() + y;
        }
        return r;
    }

}
