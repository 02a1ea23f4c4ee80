package com.briralia.handshop.view.basepop.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.view.popwindow.OnDismissListener;

/**
 * Base of the app's pop-up menus. The subclass names its layout (layoutId) and the view to animate;
 * the pop-up opens below an anchor, moved by the offsets, and closes on a touch outside it, on
 * dismiss(), or on a click of getClickToDismissView().
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final View popupView;
    private final PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        // A frame parent keeps the layout's own root size and margins.
        FrameLayout root = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layoutId(), root, true);
        popupView = root;
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * As wide as the screen and as high as its content.
     */
    public BasePopupWindow(FragmentActivity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected abstract int layoutId();

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    /**
     * The view that initShowAnimation and initExitAnimation run on.
     */
    public abstract View initAnimaView();

    /**
     * A view whose click closes the pop-up, or null.
     */
    public abstract View getClickToDismissView();

    public Context getContext() {
        return context;
    }

    public View getPopupWindowView() {
        return popupView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) popupView.findViewById(id);
    }

    /**
     * The pop-up's width: the one given, or else its content's measured width.
     */
    public int getWidth() {
        if (popupWindow.getWidth() > 0) {
            return popupWindow.getWidth();
        }
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupView.getMeasuredWidth();
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    public void showPopupWindow(View anchor) {
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        Animation show = initShowAnimation();
        View animaView = initAnimaView();
        if (show != null && animaView != null) {
            animaView.startAnimation(show);
        }
    }

    public void dismiss() {
        Animation exit = initExitAnimation();
        View animaView = initAnimaView();
        if (exit == null || animaView == null || !popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animaView.startAnimation(exit);
    }
}
