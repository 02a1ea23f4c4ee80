/*
 * Combines one to four bitmaps into one square image on a solid background, laid out in a
 * two-by-two grid with each piece centre-cropped by zoomImg. Two images become side-by-side tall
 * halves, three use a tall left half and two right quarters, and four fill every quarter.
 */
package com.briralia.handshop.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.othershe.combinebitmap.layout.DingLayoutManager;

public class MDingLayoutManager extends DingLayoutManager {
    @Override
    public Bitmap combineBitmap(int size, int style, int gap, int color, Bitmap[] bitmaps) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color == 0 ? Color.WHITE : color);
        int count = bitmaps.length;
        // Cells in drawing order are top-left, top-right, bottom-right, bottom-left, and each step
        // is (size + gap) / 2 pixels.
        final int[][] position = new int[][]{{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (int i = 0; i < count; i++) {
            Bitmap temp;
            // A null entry leaves its cell showing the background.
            if (bitmaps[i] == null) {
                continue;
            }

            if (count == 2 || (count == 3 && i == 0)) {//双图和三图第一张图需要进行居中裁剪
                // Size 100 and gap 4 give 48-wide, full-height strips at x 0 and x 52.
                int size_temp = (size - gap) / 2;
                Bitmap bitmapTemp = zoomImg(bitmaps[i], size_temp, size);
                temp = Bitmap.createBitmap(bitmapTemp, 0, 0, size_temp, size);
            } else if ((count == 3 && (i == 1 || i == 2)) || count == 4) {//三图第二第三张图和四图需要先放大查找中心点然后裁剪
                //先将图片缩放裁切为整图大小，然后裁中间部分
                Bitmap bitmapTemp = zoomImg(bitmaps[i], size, size);

                // The piece is cut from the middle of the full-square scale: size 100 and gap 4
                // cut 48 by 48 at offset 26.
                int startXY = (size + gap) / 4;
                int widthHeight = (size - gap) / 2;
                temp = Bitmap.createBitmap(bitmapTemp, startXY, startXY, widthHeight, widthHeight);
            } else {
                temp = zoomImg(bitmaps[i], size, size);
            }
            float x = position[i][0] * ((gap + size) / 2f);
            float y = position[i][1] * ((gap + size) / 2f);
            canvas.drawBitmap(temp, x, y, null);
        }
        return bitmap;
    }

    /**
     * 按目标宽高比居中裁切图片
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // A source smaller than the target is stretched to exactly the target size, so the later
        // cut spans all of it.
        if (bm.getWidth() < newWidth || bm.getHeight() < newHeight) {
            bm = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        }

        int width = bm.getWidth();
        int height = bm.getHeight();

        double imageRelative = width / (double) height;
        double targetRelative = newWidth / (double) newHeight;
        int cutWidth = width;
        int cutHeight = height;
        // Example: 400x200 into 100x100 has ratio 2 over 1, giving cutWidth 200 and x 100.
        if (imageRelative > targetRelative) {
            //裁剪两边
            cutWidth = newWidth * height / newHeight;
        } else {
            //裁剪上下,imageRelative <= targetRelative
            cutHeight = newHeight * width / newWidth;
        }

        int x = width > cutWidth ? (width - cutWidth) / 2 : 0;
        int y = height > cutHeight ? (height - cutHeight) / 2 : 0;
        // Cuts the centred region, then scales it to exactly newWidth × newHeight.
        Bitmap cut = Bitmap.createBitmap(bm, x, y, cutWidth, cutHeight, null, false);
        return Bitmap.createScaledBitmap(cut, newWidth, newHeight, true);
    }
}
