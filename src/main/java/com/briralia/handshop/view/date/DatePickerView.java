/*
 * Keeps a list of strings, the index of the centred item and a scroll offset in px, moveLen.
 * onDraw paints the centred item and visibleItemCount / 2 + 1 neighbours on each side, each sized
 * and faded by its distance from the centre once moveLen is added. Drags feed moveBy, which folds
 * whole items of offset into the selected index. On release, a tap on an outer item first shifts
 * the wheel onto that item, then settle animates moveLen back to zero and reports the selection.
 * setData and setSelected reset moveLen so the chosen item lands centred.
 */
package com.briralia.handshop.view.date;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items. The selected item sits in the middle, larger and darker; the others shrink
 * and fade with their distance. Dragging moves the wheel item by item, a release settles it on the
 * nearest item and reports that item. With loop on, the ends join.
 */
public class DatePickerView extends View {

    /**
     * setData clears and refills this list, so later changes to the caller's list don't reach the
     * wheel.
     */
    protected final List<String> data = new ArrayList<>();
    /**
     * Index into data of the centred item. setSelected and moveBy keep it in range. It is 0 after
     * setData even when data is empty, which is why readers check isEmpty first.
     */
    protected int selected;
    protected boolean loop;
    protected boolean canScroll = true;
    protected boolean vertical = true;
    protected boolean canTap = true;
    protected boolean disallowInterceptTouch = true;
    protected int visibleItemCount = 5;
    protected float minTextSize;
    protected float maxTextSize;
    protected Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private onSelectListener onSelectListener;
    /**
     * Offset in px of the whole wheel from its rest position, positive toward the bottom (or
     * right). moveBy keeps it within half an item either way.
     */
    private float moveLen;
    /**
     * Position of the previous touch event, so each move applies only the distance since the last
     * one.
     */
    private float lastPos;
    /**
     * Position of the touch down, compared on release to tell a tap from a drag.
     */
    private float downPos;
    /**
     * The running settle animation, cancelled on the next touch down so the finger takes over from
     * it.
     */
    private ValueAnimator settle;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A release that ends fewer than this many px from the down point counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        selected = 0;
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored and leave the selection as it was, including the -1
        // that setSelected(String) passes for unknown text.
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveLen = 0;
            invalidate();
        }
    }

    /**
     * Selects the item with this text, if there is one.
     */
    public void setSelected(String item) {
        setSelected(data.indexOf(item));
    }

    public String getSelectedText() {
        // Returns null on empty data, where selected is 0 but points at nothing.
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private float itemSize() {
        // Each item gets an equal slice of the wheel's length: a 500px tall view with 5 visible
        // items gives 100px per item.
        return (vertical ? getHeight() : getWidth()) / (float) visibleItemCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float item = itemSize();
        // One item beyond the visible ones is drawn on each side so an item sliding in during a
        // drag shows at the edge. With 5 visible, half is 3, so the loop draws i from -3 to 3.
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (loop) {
                // Wraps the index into range even when it is negative: with 10 items, selected 1
                // and i = -3, index -2 becomes ((-2 % 10) + 10) % 10 = 8.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float offset = i * item + moveLen;
            // scale is 1 at the centre and falls linearly to 0 at half items away. With item 100
            // and half 3, an offset of 150 gives 1 - 150/300 = 0.5, so the text size lies midway
            // between the min and max sizes.
            float scale = Math.max(0f, 1f - Math.abs(offset) / (item * half));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setColor(scale > 0.8f ? 0xFF222222 : 0xFF999999);
            // Must come after setColor, which sets the alpha from the colour's own. Alpha runs
            // from 80 at scale 0 to 255 at scale 1.
            paint.setAlpha((int) (80 + 175 * scale));
            drawItem(canvas, data.get(index), offset);
        }
    }

    private void drawItem(Canvas canvas, String text, float offset) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x;
        float y;
        if (vertical) {
            float textWidth = paint.measureText(text);
            if (alignment == Layout.Alignment.ALIGN_NORMAL) {
                x = getPaddingLeft();
            } else if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            // Moves the baseline by half of ascent plus descent so the middle of the text sits at
            // centre plus offset. Ascent is negative, so this shifts the baseline down.
            y = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2f;
        } else {
            // Horizontal wheels ignore alignment and centre each item on its own slot.
            x = getWidth() / 2f + offset - paint.measureText(text) / 2f;
            y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        }
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || data.isEmpty()) {
            // A disabled or empty wheel falls back to View's handling, so no drag, settle or
            // selection report happens.
            return super.onTouchEvent(event);
        }
        float pos = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (disallowInterceptTouch && getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once the finger starts
                    // moving.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (settle != null) {
                    settle.cancel();
                }
                lastPos = pos;
                downPos = pos;
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(pos - lastPos);
                lastPos = pos;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like an up. A tap scrolls the tapped slot to the centre:
                // with item 100 and centre 250, a tap at 420 gives round(1.7) = 2, so moveBy(-200)
                // advances the selection by two.
                if (canTap && Math.abs(pos - downPos) < touchSlop) {
                    float center = (vertical ? getHeight() : getWidth()) / 2f;
                    moveBy(-Math.round((pos - center) / itemSize()) * itemSize());
                }
                // The wheel settles and reports on every release, even if the selection did not
                // change.
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the wheel by distance px, stepping the selection whenever it passes half an item.
     * Without loop it stops at the first and last items.
     */
    private void moveBy(float distance) {
        float item = itemSize();
        moveLen += distance;
        // Each time more than half an item of positive offset has built up, an earlier item
        // becomes selected and one item is taken off moveLen. With item 100, moveLen 130 becomes
        // selected - 1 and moveLen 30.
        while (moveLen > item / 2) {
            if (!loop && selected == 0) {
                // At the first item without loop, the offset is capped at half an item, so the
                // drag cannot pass the end.
                moveLen = Math.min(moveLen, item / 2);
                break;
            }
            // Adding data.size() before the modulo keeps the index non-negative when it wraps from
            // 0 to the last item.
            selected = (selected - 1 + data.size()) % data.size();
            moveLen -= item;
        }
        while (moveLen < -item / 2) {
            if (!loop && selected == data.size() - 1) {
                moveLen = Math.max(moveLen, -item / 2);
                break;
            }
            selected = (selected + 1) % data.size();
            moveLen += item;
        }
        invalidate();
    }

    private void settle() {
        // Animates the leftover offset to 0 over 150 ms. selected is already final here, so only
        // the drawing moves.
        settle = ValueAnimator.ofFloat(moveLen, 0);
        settle.setDuration(150);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveLen = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.start();
        // The listener fires as the settle starts, not when it ends.
        if (onSelectListener != null) {
            onSelectListener.onSelect(data.get(selected));
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
