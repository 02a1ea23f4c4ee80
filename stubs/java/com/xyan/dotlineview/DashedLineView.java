// Stand-in for DotLineView (com.xyan.dotlineview), which no registry serves: a view drawing a
// grey dashed line along its longer side.
package com.xyan.dotlineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFCCCCCC);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, density));
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() >= getHeight()) {
            canvas.drawLine(0, getHeight() / 2f, getWidth(), getHeight() / 2f, paint);
        } else {
            canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
        }
    }
}
