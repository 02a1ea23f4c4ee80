// Stand-in for CombineBitmap (com.othershe.combinebitmap), which no registry serves: up to nine
// images in a grid of one, two or three columns, centred, with a short row on top.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class WechatLayoutManager implements ILayoutManager {

    @Override
    public Bitmap combineBitmap(int size, int subSize, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(bitmaps.length, 9);
        int columns = count <= 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int firstRow = count - (rows - 1) * columns;
        int top = (size - rows * subSize - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            int row = i < firstRow ? 0 : 1 + (i - firstRow) / columns;
            int column = i < firstRow ? i : (i - firstRow) % columns;
            int inRow = row == 0 ? firstRow : columns;
            int left = (size - inRow * subSize - (inRow - 1) * gap) / 2 + column * (subSize + gap);
            int y = top + row * (subSize + gap);
            DingLayoutManager.drawCentreCrop(canvas, bitmaps[i], new Rect(left, y, left + subSize, y + subSize));
        }
        return result;
    }
}
