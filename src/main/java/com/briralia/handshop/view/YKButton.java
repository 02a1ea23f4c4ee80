/*
 * Button that builds its own background from XML attributes: solid normal, pressed and disabled
 * colors or a left-to-right gradient pair, per-corner radii and a border. init reads the
 * attributes once and calls drawBackgroundDrawable, which assembles a StateListDrawable from shape
 * or gradient drawables. On API 21 and later, with the click effect on, that drawable is wrapped
 * in a RippleDrawable clipped to the same rounded corners. A color of 0 is treated as unset
 * throughout, and the setters only store values until redraw is called.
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

import androidx.appcompat.widget.AppCompatButton;

import com.briralia.handshop.R;

public class YKButton extends AppCompatButton {
    private int normalColor;
    private int pressedColor;
    private int disableColor;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int borderWidth;
    private int borderColor;
    private int startColor;
    private int endColor;
    private int startPressedColor;
    private int endPressedColor;
    /**
     * Defaults to true; when false, no pressed entry is added and no ripple is used.
     */
    private boolean enableClickEffect;

    public YKButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YKButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Without attributes nothing is read and no background is built here.
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YKButton);
            // Color.alpha(Color.TRANSPARENT) evaluates to 0, so an absent color attribute leaves
            // the field at 0, which the drawable builders treat as unset.
            normalColor = a.getColor(R.styleable.YKButton_normalColor, Color.alpha(Color.TRANSPARENT));
            disableColor = a.getColor(R.styleable.YKButton_disableColor, Color.alpha(Color.TRANSPARENT));
            pressedColor = a.getColor(R.styleable.YKButton_pressedColor, Color.alpha(Color.TRANSPARENT));
            startColor = a.getColor(R.styleable.YKButton_startColor, Color.alpha(Color.TRANSPARENT));
            endColor = a.getColor(R.styleable.YKButton_endColor, Color.alpha(Color.TRANSPARENT));
            startPressedColor = a.getColor(R.styleable.YKButton_startPressedColor, Color.alpha(Color.TRANSPARENT));
            endPressedColor = a.getColor(R.styleable.YKButton_endPressedColor, Color.alpha(Color.TRANSPARENT));
            borderWidth  = a.getDimensionPixelOffset(R.styleable.YKButton_borderLineWidth,0);
            borderColor = a.getColor(R.styleable.YKButton_borderColor, Color.alpha(Color.TRANSPARENT));
            // A positive shared radius overrides the four per-corner values; for example, radius 8
            // px with topLeftRadius 20 px gives 8 px on every corner.
            int radius = a.getDimensionPixelOffset(R.styleable.YKButton_radius, 0);
            topLeftRadius = a.getDimensionPixelOffset(R.styleable.YKButton_topLeftRadius, 0);
            topRightRadius = a.getDimensionPixelOffset(R.styleable.YKButton_topRightRadius, 0);
            bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.YKButton_bottomLeftRadius, 0);
            bottomRightRadius = a.getDimensionPixelOffset(R.styleable.YKButton_bottomRightRadius, 0);
            enableClickEffect = a.getBoolean(R.styleable.YKButton_enableClickEffect, true);
            // Recycled before the values are used, since every needed value has already been
            // copied into a field.
            a.recycle();

            if(radius > 0){
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomLeftRadius = radius;
                bottomRightRadius = radius;
            }

            drawBackgroundDrawable();
        }
    }

    /**
     * Rebuilds the whole background from the current field values on each call.
     */
    private void drawBackgroundDrawable(){
        // StateListDrawable uses the first added entry whose states match, so the empty normal set
        // must be added last or it would hide the pressed and disabled entries; the minus sign
        // means that state must be absent.
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, // pressed
                new int[]{-android.R.attr.state_enabled}, // disable
                new int[]{} // normal
        };
        StateListDrawable drawable = new StateListDrawable();
        // Both gradient ends must be non-zero; if only one is set, the solid colors are used
        // instead.
        boolean isGradient = startColor != 0 && endColor != 0;
        // In this branch the ripple provides pressed feedback, so no pressed entry is added and
        // pressedColor, startPressedColor and endPressedColor have no effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && enableClickEffect){
            if(isGradient){
                addState(drawable,state[1],getShapeDrawable(disableColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
                addState(drawable,state[2],getGradientDrawable(startColor,endColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius));
            }else{
                addState(drawable,state[1],getShapeDrawable(disableColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
                addState(drawable,state[2],getShapeDrawable(normalColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
            }
            // The ripple takes its color from R.color.ripple_material_light, and the mask drawable
            // keeps it inside the rounded outline.
            setBackground(new RippleDrawable(ColorStateList.valueOf(getContext().getResources().getColor(R.color.ripple_material_light)),
                    drawable,getMaskDrawable(0,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius)));
        }else{
            if(isGradient){
                if(enableClickEffect){
                    addState(drawable,state[0],getGradientDrawable(startPressedColor,endPressedColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius));
                }
                addState(drawable,state[1],getShapeDrawable(disableColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
                addState(drawable,state[2],getGradientDrawable(startColor,endColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius));
            }else{
                if(enableClickEffect){
                    addState(drawable,state[0],getShapeDrawable(pressedColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
                }
                addState(drawable,state[1],getShapeDrawable(disableColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
                addState(drawable,state[2],getShapeDrawable(normalColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius,borderWidth,borderColor));
            }

            setBackground(drawable);
        }
    }

    /**
     * Skips null drawables, so a state whose colors are all 0 falls through to a later entry; for
     * example, with disableColor and borderColor both 0, a disabled button shows the normal
     * drawable.
     */
    private void addState(StateListDrawable drawable,int[] desc,Drawable src){
        if(null != src){
            drawable.addState(desc,src);
        }
    }

    /**
     * Returns null when neither the fill nor the border color is set. The fill is applied only for
     * a non-zero color and the stroke only for a non-zero width, so a border color with width 0
     * yields an unfilled rounded shape.
     */
    private GradientDrawable getShapeDrawable(int color,int topLeft,int topRight,int bottomRight,int bottomLeft,int borderWidth,int borderColor){
        if(color == 0 && borderColor == 0){
            return null;
        }
        // setCornerRadii takes an x and a y radius for each corner in the order top-left,
        // top-right, bottom-right, bottom-left, hence the pairs.
        float[] radios = new float[8];
        radios[0] = radios[1] = topLeft;
        radios[2] = radios[3] = topRight;
        radios[4] = radios[5] = bottomRight;
        radios[6] = radios[7] = bottomLeft;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radios);
        if(0 != color){
            gradientDrawable.setColor(color);
        }
        if(0 != borderWidth){
            // The two trailing zeros give a solid, undashed stroke.
            gradientDrawable. setStroke(borderWidth, borderColor,0,0) ;
        }
        return gradientDrawable;
    }
    private GradientDrawable getGradientDrawable(int startColor,int endColor,int topLeft,int topRight,int bottomRight,int bottomLeft){
        // Returns null only when both ends are 0; from drawBackgroundDrawable it is reached for
        // the normal state only when both ends are non-zero.
        if(startColor == 0 && endColor == 0){
            return null;
        }
        int[] colors = new int[]{startColor,endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        float[] radios = new float[8];
        radios[0] = radios[1] = topLeft;
        radios[2] = radios[3] = topRight;
        radios[4] = radios[5] = bottomRight;
        radios[6] = radios[7] = bottomLeft;
        gradientDrawable.setCornerRadii(radios);
        return gradientDrawable;
    }

    /**
     * For a ripple mask only the shape's alpha matters, so the shape is filled with an opaque
     * color to cover the whole rounded outline.
     */
    private Drawable getMaskDrawable(int color,int topLeft,int topRight,int bottomRight,int bottomLeft){
        float[] outerR = new float[8];
        outerR[0] = outerR[1] = topLeft;
        outerR[2] = outerR[3] = topRight;
        outerR[4] = outerR[5] = bottomRight;
        outerR[6] = outerR[7] = bottomLeft;
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(rr);
        drawable.getPaint().setColor(Color.parseColor("#000000"));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    /**
     * Sets all four corners; like the color setters, it takes effect only after redraw.
     */
    public void setRadius(int radius) {
        topLeftRadius = bottomLeftRadius = bottomRightRadius = topRightRadius = radius;
    }

    public void redraw(){
        drawBackgroundDrawable();
    }

}
