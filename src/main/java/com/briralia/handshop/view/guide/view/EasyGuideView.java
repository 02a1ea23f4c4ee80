/*
 * Builds the cover once into an offscreen bitmap: it fills the bitmap with the cover colour, then
 * punches each highlight area out with a CLEAR-mode paint. Each later draw only copies that bitmap
 * to the screen. Setting new areas or changing the view's size throws the bitmap away, so the next
 * onDraw rebuilds it. Area rects arrive in screen coordinates and are moved into the view's own.
 */
package com.briralia.handshop.view.guide.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.briralia.handshop.view.guide.bean.HighlightArea;
import com.briralia.handshop.view.guide.support.HShape;

import java.util.List;

/**
 * Full-window guide layer: a translucent dark cover with a clear hole over each highlight area,
 * shaped as the area asks (circle, rectangle, oval or rounded rectangle). The tips are its
 * children, drawn on top of the cover.
 */
public class EasyGuideView extends RelativeLayout {

    private static final int COVER_COLOR = 0xB3000000;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HighlightArea> areas;
    /**
     * Cached cover with its holes. Null means onDraw must rebuild it.
     */
    private Bitmap cover;

    public EasyGuideView(Activity activity) {
        super(activity);
        // RelativeLayout skips onDraw by default; without this line the cover would never be
        // painted.
        setWillNotDraw(false);
        // CLEAR makes every pixel it covers fully transparent, which is what cuts the holes.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHightLightAreas(List<HighlightArea> areas) {
        this.areas = areas;
        recyclerBitmap();
        invalidate();
    }

    /**
     * Frees the cover bitmap; it is drawn again if the view is shown again.
     */
    public void recyclerBitmap() {
        if (cover != null) {
            cover.recycle();
            cover = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout the size is zero, and Bitmap.createBitmap rejects a zero size, so drawing
        // waits.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (cover == null) {
            cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(cover);
            c.drawColor(COVER_COLOR);
            if (areas != null) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                for (HighlightArea area : areas) {
                    RectF r = area.getRectF();
                    // Subtracting the view's own screen position maps a screen rect into bitmap
                    // coordinates.
                    r.offset(-location[0], -location[1]);
                    drawHole(c, area, r);
                }
            }
        }
        canvas.drawBitmap(cover, 0, 0, null);
    }

    private void drawHole(Canvas c, HighlightArea area, RectF r) {
        switch (area.mShape) {
            case HShape.CIRCLE:
                // A circle hole encloses the larger side: a 100 by 40 area gets a radius of 50.
                c.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clearPaint);
                break;
            case HShape.OVAL:
                c.drawOval(r, clearPaint);
                break;
            case HShape.ROUND_RECT:
                Path path = new Path();
                // addRoundRect takes an x and a y radius per corner, in the order top-left,
                // top-right, bottom-right, bottom-left, so each corner's radius appears twice.
                path.addRoundRect(r, new float[]{
                        area.topLeftRadius, area.topLeftRadius, area.topRightRadius, area.topRightRadius,
                        area.bottomRightRadius, area.bottomRightRadius, area.bottomLeftRadius, area.bottomLeftRadius},
                        Path.Direction.CW);
                c.drawPath(path, clearPaint);
                break;
            case HShape.RECTANGLE:
                c.drawRect(r, clearPaint);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old bitmap no longer fits. Freeing it here makes onDraw build one at the new size.
        recyclerBitmap();
    }
}
