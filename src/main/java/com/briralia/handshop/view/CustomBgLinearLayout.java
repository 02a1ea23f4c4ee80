/*
 * Builds and installs a rounded, state-dependent background for a linear layout from XML
 * attributes. init reads colours, border and corner radii into fields, then drawBackgroundDrawable
 * assembles a StateListDrawable from per-state drawables made by getShapeDrawable or
 * getGradientDrawable. On Lollipop and later with the click effect on, that list is wrapped in a
 * RippleDrawable whose mask is the rounded rectangle from getMaskDrawable; otherwise a pressed
 * entry is added and the list is set directly. The public setters change fields and rebuild the
 * whole background, so each call replaces the previous drawable.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.briralia.handshop.R;

public class CustomBgLinearLayout extends LinearLayoutCompat {

    /**
     * Colour fields hold ARGB ints, and the drawable builders treat 0 as "not set".
     */
    private int normalColor;
    private int disableColor;
    private int pressedColor;
    /**
     * A gradient is used only when both startColor and endColor are non-zero.
     */
    private int startColor;
    private int endColor;
    /**
     * The pressed gradient pair is read only on the non-ripple path.
     */
    private int startPressedColor;
    private int endPressedColor;
    /**
     * Corner radii are in pixels.
     */
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;
    private int borderColor;
    private int borderWidth;
    /**
     * Defaults to true when the attribute is absent.
     */
    private boolean enableClickEffect;

    /**
     * Only AttributeSet constructors exist, and with a null AttributeSet no background is built.
     */
    public CustomBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomBgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads values from the YKButton styleable; every default is 0 (or true for the click effect),
     * so an absent attribute counts as unset.
     */
    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YKButton);
            normalColor = typedArray.getColor(R.styleable.YKButton_normalColor, 0);
            disableColor = typedArray.getColor(R.styleable.YKButton_disableColor, 0);
            pressedColor = typedArray.getColor(R.styleable.YKButton_pressedColor, 0);
            startColor = typedArray.getColor(R.styleable.YKButton_startColor, 0);
            endColor = typedArray.getColor(R.styleable.YKButton_endColor, 0);
            startPressedColor = typedArray.getColor(R.styleable.YKButton_startPressedColor, 0);
            endPressedColor = typedArray.getColor(R.styleable.YKButton_endPressedColor, 0);
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            borderWidth = typedArray.getDimensionPixelOffset(R.styleable.YKButton_borderLineWidth, 0);
            borderColor = typedArray.getColor(R.styleable.YKButton_borderColor, 0);
            int radius = typedArray.getDimensionPixelOffset(R.styleable.YKButton_radius, 0);
            topLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.YKButton_topLeftRadius, 0);
            topRightRadius = typedArray.getDimensionPixelOffset(R.styleable.YKButton_topRightRadius, 0);
            bottomLeftRadius = typedArray.getDimensionPixelOffset(R.styleable.YKButton_bottomLeftRadius, 0);
            bottomRightRadius = typedArray.getDimensionPixelOffset(R.styleable.YKButton_bottomRightRadius, 0);
            enableClickEffect = typedArray.getBoolean(R.styleable.YKButton_enableClickEffect, true);
            // Must follow the last get call, since a recycled TypedArray may not be read again.
            typedArray.recycle();
            // a uniform radius overrides the per-corner radii
            if(radius>0){
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomLeftRadius = radius;
                bottomRightRadius = radius;
            }
            // Example: radius 8 with topLeftRadius 4 gives all four corners 8 before the
            // background is built.
            drawBackgroundDrawable();
        }
    }

    /**
     * StateListDrawable picks the first entry whose states match, so the empty default set must be
     * added last or it would hide the others.
     */
    private void drawBackgroundDrawable() {
        // states[0] needs enabled and pressed, states[1] matches any disabled view, and states[2]
        // is empty and so matches every state.
        int[][] states = new int[][]
                {new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}
                        , new int[]{-android.R.attr.state_enabled}//disable
                        , new int[0]//default
                };
        // If only one end colour is set, the layout falls back to a solid normalColor background.
        boolean isGradient = startColor!=0&&endColor!=0;
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The ripple path adds no pressed entry because the ripple gives the touch feedback, so
        // pressedColor, startPressedColor and endPressedColor have no effect here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&enableClickEffect) {
            if (isGradient) {
                // The disabled entry is always a solid shape with the border, even in gradient
                // mode.
                addState(stateListDrawable, states[1], getShapeDrawable(disableColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
                // The gradient default carries no border, since getGradientDrawable takes no
                // stroke values.
                addState(stateListDrawable, states[2], getGradientDrawable(startColor, endColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
            } else {
                addState(stateListDrawable, states[1], getShapeDrawable(disableColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
                addState(stateListDrawable, states[2], getShapeDrawable(normalColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
            }
            // The ripple draws over the state list, and the mask confines it to the same rounded
            // corners.
            RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(getContext().getResources().getColor(R.color.ripple_material_light))
                    , stateListDrawable
                    , getMaskDrawable(0, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
            setBackground(rippleDrawable);
        } else {
            // Taken below Lollipop or when enableClickEffect is false.
            if (isGradient) {
                // If both pressed colours are 0, this entry is skipped, so a pressed enabled view
                // matches no earlier entry and shows the default gradient.
                addState(stateListDrawable, states[0], getGradientDrawable(startPressedColor, endPressedColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                addState(stateListDrawable, states[1], getShapeDrawable(disableColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
                addState(stateListDrawable, states[2], getGradientDrawable(startColor, endColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
            } else {
                addState(stateListDrawable, states[0], getShapeDrawable(pressedColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
                addState(stateListDrawable, states[1], getShapeDrawable(disableColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
                addState(stateListDrawable, states[2], getShapeDrawable(normalColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, borderWidth, borderColor));
            }
            setBackground(stateListDrawable);
        }
    }

    /**
     * Drops null drawables so an unset colour adds no entry; that state then falls through to
     * later entries, or shows nothing if none match.
     */
    private void addState(StateListDrawable stateListDrawable, int[] states, Drawable drawable) {
        if (drawable != null) {
            stateListDrawable.addState(states, drawable);
        }
    }

    /**
     * Returns null only when both fill and border colour are 0. Example: fill 0, a border colour
     * and width 2 give an outline-only shape with a 2-pixel stroke.
     */
    private GradientDrawable getShapeDrawable(int normalColor, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius, int borderWidth, int borderColor) {
        if (normalColor == 0&&borderColor==0) {
            return null;
        }
        // Eight values, an x and y radius per corner, clockwise from top-left; equal pairs give
        // circular corners.
        float[] outerR = new float[8];
        outerR[0] = topLeftRadius;
        outerR[1] = topLeftRadius;

        outerR[2] = topRightRadius;
        outerR[3] = topRightRadius;

        outerR[4] = bottomRightRadius;
        outerR[5] = bottomRightRadius;

        outerR[6] = bottomLeftRadius;
        outerR[7] = bottomLeftRadius;

        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(outerR);
        if(normalColor!=0){
            shapeDrawable.setColor(normalColor);
        }
        if(borderWidth!=0){
            // Zero dash width and gap draw a solid line; a non-zero border colour with width 0
            // draws no stroke.
            shapeDrawable.setStroke(borderWidth,borderColor,0,0);
        }
        return shapeDrawable;
    }

    /**
     * Returns null when both colours are 0; if just one is 0, the gradient runs from or to
     * transparent black.
     */
    private GradientDrawable getGradientDrawable(int startColor, int endColor, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        if (startColor == 0&&endColor ==0) {
            return null;
        }

        int[] colors = new int[]{startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);

        float[] outerR = new float[8];
        outerR[0] = topLeftRadius;
        outerR[1] = topLeftRadius;

        outerR[2] = topRightRadius;
        outerR[3] = topRightRadius;

        outerR[4] = bottomRightRadius;
        outerR[5] = bottomRightRadius;

        outerR[6] = bottomLeftRadius;
        outerR[7] = bottomLeftRadius;

        gradientDrawable.setCornerRadii(outerR);
        return gradientDrawable;
    }

    /**
     * Only the mask's shape matters: the ripple is clipped to its opaque pixels, so it is filled
     * with opaque black.
     */
    private Drawable getMaskDrawable(int radius, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {

        float[] outerR = new float[8];
        outerR[0] = topLeftRadius;
        outerR[1] = topLeftRadius;

        outerR[2] = topRightRadius;
        outerR[3] = topRightRadius;

        outerR[4] = bottomRightRadius;
        outerR[5] = bottomRightRadius;

        outerR[6] = bottomLeftRadius;
        outerR[7] = bottomLeftRadius;
        // Null inset and inner radii make a solid rounded rectangle with no hole.
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.parseColor("#000000"));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return
                shapeDrawable;

    }


    /**
     * Rebuilds the background even on a view created without attributes.
     */
    public void setRadius(int radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        drawBackgroundDrawable();
    }

    public void setRadius(int topLeftRadius,int topRightRadius,int bottomRightRadius,int bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        drawBackgroundDrawable();
    }

    /**
     * Shows only outside gradient mode; passing 0 with no border colour removes the default entry.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        drawBackgroundDrawable();
    }
}
