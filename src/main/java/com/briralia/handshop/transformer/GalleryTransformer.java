/*
 * Sets each ViewPager page's scale, and optionally its alpha, from its offset to the centre so
 * that side pages appear smaller and fainter than the centred one. Pages beyond one page width get
 * the fixed side values; pages within it are interpolated. Any exception in a frame is printed and
 * the page is left as it was.
 */
package com.briralia.handshop.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 通过实现ViewPager.PageTransformer实现类似Gallery的画廊效果
 */
public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ALPHA = 0.5f;// 页面切换时两侧页Item的透明度比列
    private static final float MAX_SCALE = 0.89f;// 页面切换时两侧页的缩放比列

    /**
     * Stays 0 with the one-argument constructor, and 0 turns every alpha change off in setAlpha.
     */
    private float maxAlpha;
    private float maxScale;

    public GalleryTransformer(float maxScale) {
        this.maxScale = maxScale;
    }

    public GalleryTransformer(float maxScale, float maxAlpha) {
        this.maxScale = maxScale;
        this.maxAlpha = maxAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        try {
            // position ∈ [-1,1] 之外
            if (position < -1 || position > 1) {
                // 设置页item透明度为maxAlpha
                setAlpha(page, maxAlpha);
                // 并且两侧页Item缩放比为maxScale
                page.setScaleX(maxScale);
                page.setScaleY(maxScale);
            } else {
                // Both branches equal maxAlpha * (2 - |position|): with maxAlpha 0.5 that is 1.0
                // at the centre, 0.75 at ±0.5 and 0.5 at ±1, matching the value used for pages
                // farther away.
                if (position <= 0) {
                    setAlpha(page, maxAlpha + (position + 1) * maxAlpha);
                } else {
                    setAlpha(page, maxAlpha + (1 - position) * maxAlpha);
                }
                // With maxScale 0.89, position 0.05 gives 0.95, but from |position| 0.11 on the
                // floor of 0.89 holds, so the scale changes only close to the centre.
                float scale = Math.max(maxScale, 1 - Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAlpha(View view, float alpha) {
        // A maxAlpha of 0 or less leaves the page's alpha untouched.
        if (maxAlpha > 0)
            view.setAlpha(alpha);
    }
}
