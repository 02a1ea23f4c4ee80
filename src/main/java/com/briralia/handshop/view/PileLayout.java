/*
 * Stacks children in a row where each one covers the previous one's right third. Later children
 * are drawn over earlier ones. setNewData replaces all children with fixed-size round avatars.
 * onMeasure sums widths with the two-thirds step and onLayout places children with the matching
 * one-third pull-back, both from each child's measured width.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Row of overlapping avatars: each child is laid out a third of its width over the previous one,
 * all vertically centred. setNewData fills it with round avatars from URLs.
 */
public class PileLayout extends FrameLayout {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewData(List<String> urls) {
        // A null list passes a count of 0, and the overload then just clears the layout.
        setNewData(urls, urls == null ? 0 : urls.size());
    }

    /**
     * Shows at most maxCount avatars from urls.
     */
    public void setNewData(List<String> urls, int maxCount) {
        removeAllViews();
        // Null and empty lists both leave the layout empty.
        if (urls == null) {
            return;
        }
        // 24 dp in px; for example, 72 at density 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // A maxCount of zero or less adds nothing.
        for (int i = 0; i < Math.min(maxCount, urls.size()); i++) {
            SimpleDraweeView avatar = new SimpleDraweeView(getContext());
            GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
            RoundingParams rounding = RoundingParams.asCircle();
            // size/24 makes the white border 1 dp; for example, 3 px at density 3.
            rounding.setBorder(0xFFFFFFFF, size / 24f);
            hierarchy.setRoundingParams(rounding);
            hierarchy.setPlaceholderImage(new ColorDrawable(0xFFDDDDDD));
            avatar.setImageURI(urls.get(i));
            addView(avatar, new LayoutParams(size, size));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first child counts in full and each later one adds two thirds. Three 72 px
            // avatars give 72 + 48 + 48 = 168.
            width += i == 0 ? w : w * 2 / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize keeps the width and height within the bounds the parent set.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (i > 0) {
                // Each child after the first moves back a third of its width. With 72 px avatars
                // the children start at 0, 48 and 96, which matches the measured 168.
                x -= w / 3;
            }
            // Each child is centred vertically in the layout's full height.
            int t = (height - h) / 2;
            child.layout(x, t, x + w, t + h);
            x += w;
        }
    }
}
