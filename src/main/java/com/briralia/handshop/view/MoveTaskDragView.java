/*
 * A draggable button kept between 0 and the maximum width, and between the top margin and the
 * maximum height, which snaps to the nearer side edge in 400 ms on release. Each move re-lays it
 * out using sizes cached in onMeasure, and isDrag lets the click listener skip drags. updateStatus
 * sets the background and label for move states 1 to 3.
 */
package com.briralia.handshop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.MoveShopStatusInfo;

public class MoveTaskDragView extends AppCompatButton {

    /**
     * Reset on each press and set once the finger moves far enough; it stays true until the next
     * press.
     */
    private boolean isDrag = false;

    private float downX, downY;
    /**
     * The bounds default to 0, so the setters must be called before the first drag.
     */
    private int maxHeight;
    private int marginTop;
    private int maxWidth;
    private int width, height;
    private MoveShopStatusInfo moveShopStatus;

    public MoveTaskDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!isDrag()) {
                Log.i("wasd", "-------------------onClick");

            }
        });
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }

    public void setMMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (isEnabled()){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // getX is relative to the view, which has moved after each layout, so this
                    // delta is the step since the previous position rather than since the press.
                    float x = event.getX() - downX;
                    float y = event.getY() - downY;
                    // Moves of 3 pixels or less on both axes are ignored, so a slight wobble
                    // during a tap neither moves the view nor marks a drag.
                    if (!(Math.abs(x) > 3) && !(Math.abs(y) > 3)) {
                        return true;
                    }
                    int left = (int) (getLeft() + x);
                    int right = left + width;
                    int top = (int) (getTop() + y);
                    int bottom = top + height;
                    // Clamping keeps the size: with maxWidth 1080 and width 200, a right edge of
                    // 1100 becomes 1080 with left 880.
                    if (left < 0) {
                        left = 0;
                        right = left + width;
                    } else if (right > maxWidth) {
                        right = maxWidth;
                        left = right - width;
                    }
                    if (top < marginTop) {
                        top = marginTop;
                        bottom = top + height;
                    } else if (bottom > (maxHeight)) {
                        bottom = maxHeight;
                        top = bottom - height;
                    }
                    layout(left, top, right, bottom);
                    isDrag = true;
                }
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    weltEffect();
                    break;
            }
            return true;
        }else {
            // When disabled, the event is reported unhandled, though the superclass has already
            // seen it.
            return false;
        }

    }

    private void weltEffect() {
        int fromX;
        int toX;
        // Compares the view's centre with the box's centre: left 500 and width 200 put the centre
        // at 600, past 540 for maxWidth 1080, so it slides to 880.
        if ((getLeft() + width / 2) > (maxWidth / 2)) {
            fromX = getLeft();
            toX = maxWidth - width;
        } else {
            fromX = getLeft();
            toX = 0;
        }
        if (fromX == toX) return;
        ValueAnimator animator = ValueAnimator.ofInt(fromX, toX).setDuration(400);
        animator.addUpdateListener(animation -> {
            Integer animatedValue = (Integer) animation.getAnimatedValue();
            // Only the horizontal position animates; top and bottom keep their current values.
            layout(animatedValue, getTop(), animatedValue + width, getBottom());
        });
        animator.start();
    }

    public void updateStatus(MoveShopStatusInfo moveShopStatus) {
        this.moveShopStatus = moveShopStatus;
        // Any other status leaves the background and text unchanged.
        switch (moveShopStatus.getMoveStatus()) {
            case 1:
                setBackgroundResource(R.drawable.ic_moving);
                setText(R.string.str_move_ing);
                break;
            case 2:
                setBackgroundResource(R.drawable.ic_moving);
                setText(R.string.str_move_success);
                break;
            case 3:
                setBackgroundResource(R.drawable.ic_move_failed);
                setText(R.string.str_move_failed);
                break;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
