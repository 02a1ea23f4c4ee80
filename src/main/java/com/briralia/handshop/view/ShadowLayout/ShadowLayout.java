package com.briralia.handshop.view.ShadowLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft coloured shadow under its content (e.g. a button); colour 0 draws none.
 */
public class ShadowLayout extends FrameLayout {

    private final ShadowPainter painter;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        painter = new ShadowPainter(this);
    }

    public void setmShadowColor(int color) {
        painter.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        painter.draw(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * Shared by ShadowLayout and ShadowLinearLayout: a blurred rounded rectangle inset by the
     * shadow size and moved down a little.
     */
    static final class ShadowPainter {
        private final ViewGroup view;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final float size;
        private int color = 0x33000000;

        ShadowPainter(ViewGroup view) {
            this.view = view;
            size = 6 * view.getResources().getDisplayMetrics().density;
            view.setWillNotDraw(false);
            // A blurred shadow layer needs software drawing.
            view.setLayerType(LAYER_TYPE_SOFTWARE, null);
            int padding = (int) size;
            view.setPadding(padding, padding, padding, padding);
        }

        void setColor(int color) {
            this.color = color;
            view.invalidate();
        }

        void draw(Canvas canvas) {
            if (color == 0) {
                return;
            }
            paint.setColor(color);
            paint.setShadowLayer(size, 0, size / 3, color);
            rect.set(size, size, view.getWidth() - size, view.getHeight() - size);
            canvas.drawRoundRect(rect, size, size, paint);
        }
    }
}
