// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: up to four
// images in a square: one fills it, two are side by side, three put one on the left and two on
// the right, four make a 2x2 grid; each image is cut to its cell from the centre.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DingLayoutManager implements ILayoutManager {

    @Override
    public Bitmap combineBitmap(int size, int subSize, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(bitmaps.length, 4);
        int half = (size - gap) / 2;
        int far = size - half;
        for (int i = 0; i < count; i++) {
            Rect cell;
            if (count == 1) {
                cell = new Rect(0, 0, size, size);
            } else if (count == 2 || (count == 3 && i == 0)) {
                cell = i == 0 ? new Rect(0, 0, half, size) : new Rect(far, 0, size, size);
            } else if (count == 3) {
                cell = i == 1 ? new Rect(far, 0, size, half) : new Rect(far, far, size, size);
            } else {
                int x = i % 2 == 0 ? 0 : far;
                int y = i < 2 ? 0 : far;
                cell = new Rect(x, y, x + half, y + half);
            }
            drawCentreCrop(canvas, bitmaps[i], cell);
        }
        return result;
    }

    /** Draws the bitmap into the cell, scaled to cover it and cut from its centre. */
    static void drawCentreCrop(Canvas canvas, Bitmap bitmap, Rect cell) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.max(cell.width() / (float) bitmap.getWidth(), cell.height() / (float) bitmap.getHeight());
        int w = Math.round(cell.width() / scale);
        int h = Math.round(cell.height() / scale);
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + w, top + h), cell, null);
    }
}
