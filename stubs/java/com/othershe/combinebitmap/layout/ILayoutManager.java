// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: how the
// images are arranged in one square bitmap.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {
    /**
     * @param size     the side of the result, in px
     * @param subSize  the side of one cell, in px
     * @param gap      the space between cells, in px, filled with gapColor
     * @param bitmaps  the images; an image that failed to load is null and leaves its cell empty
     */
    Bitmap combineBitmap(int size, int subSize, int gap, int gapColor, Bitmap[] bitmaps);
}
