/*
 * A white title bar view that inflates its own row of back button, title, image and text action
 * buttons and a bottom divider. Its setters each change one child view and return the bar, so
 * calls can be chained. All setup happens in init, called from the constructor, and it must run
 * before any setter because the setters use the child fields it fills. By default the back button
 * calls the host Activity's onBackPressed, and the title can come from the titleText XML
 * attribute.
 */
package com.briralia.handshop.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.StatusBarUtil;

public class TitleBar extends LinearLayout {
    private ImageButton ibBack;
    private TextView tvTitle;
    private ImageButton ibOperation;
    private TextView tvOperation;
    private RelativeLayout layoutTitlebarContent;
    private View titleBarLine;


    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.WHITE);
        // attachToRoot is true, so the layout's children become children of this bar and the
        // findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        layoutTitlebarContent = (RelativeLayout) findViewById(R.id.layoutTitleBarContent);
        layoutTitlebarContent.setBackgroundColor(Color.WHITE);
        ibBack = (ImageButton) findViewById(R.id.ibBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ibOperation = (ImageButton) findViewById(R.id.ibOperation);
        tvOperation = (TextView) findViewById(R.id.tvOperation);
        titleBarLine = findViewById(R.id.titleBarLine);
        // This is the default back action. It acts only when the context is an Activity, so a bar
        // inflated with another kind of Context does nothing on back until setBackBtnClickListener
        // replaces this listener.
        ibBack.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            String title = typedArray.getString(R.styleable.TitleBar_titleText);
            // An empty or missing attribute leaves whatever title text the layout gives tvTitle.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            typedArray.recycle();
        }
    }

    public TitleBar setTitle(CharSequence charSequence) {
        tvTitle.setText(charSequence);
        return this;
    }

    /**
     * 设置标题栏底部分割线是否可见
     */
    public TitleBar setAppBarElevationEnable(boolean isCanSee) {
        if (isCanSee) {
            titleBarLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so hiding it does not change
            // the bar's height.
            titleBarLine.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * 设置 AppBar 的背景颜色
     */
    public TitleBar setTitleBarColor(int color) {
        // init painted both the bar and the inner content layout white, so both must change or the
        // white inner layer would still cover the new color.
        setBackgroundColor(color);
        layoutTitlebarContent.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置 返回按钮的 图标
     */
    public TitleBar setBackImageResource(int resId) {
        ibBack.setImageResource(resId);
        return this;
    }

    /**
     * 设置 tvTitle 字体颜色
     */
    public TitleBar setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置 返回按钮的 OnClickListener
     */
    public TitleBar setBackBtnClickListener(View.OnClickListener listener) {
        ibBack.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置 返回按钮的 visibility
     */
    public TitleBar setBackBtnVisibility(int visibility) {
        ibBack.setVisibility(visibility);
        return this;
    }

    public TitleBar setIbOperation(int resId, View.OnClickListener clickListener) {
        // A resId of 0 hides the button. The listener and icon are set only when a real resource
        // id is given.
        if (resId != 0) {
            ibOperation.setImageResource(resId);
            ibOperation.setOnClickListener(clickListener);
            ibOperation.setVisibility(View.VISIBLE);
        }else {
            ibOperation.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setTvOperation(CharSequence text, int textColor) {
        // TextUtils.isEmpty is true for null as well as an empty string, so either one hides the
        // text action. This overload sets no click listener, so any earlier listener stays
        // attached.
        if (!TextUtils.isEmpty(text)){
            tvOperation.setText(text);
            tvOperation.setTextColor(textColor);
            tvOperation.setVisibility(View.VISIBLE);
        } else {
            tvOperation.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setTvOperation(CharSequence text, int textColor, View.OnClickListener clickListener) {
        // The color is applied first and is kept even when the text is empty and the delegated
        // call hides the view.
        tvOperation.setTextColor(textColor);
        setTvOperation(text, clickListener);
        return this;
    }

    public TitleBar setTvOperation(CharSequence text, View.OnClickListener clickListener) {
        if (!TextUtils.isEmpty(text)){
            tvOperation.setText(text);
            tvOperation.setOnClickListener(clickListener);
            tvOperation.setVisibility(View.VISIBLE);
        } else {
            tvOperation.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setTvOperationVisibility(int visibility) {
        tvOperation.setVisibility(visibility);
        return this;
    }

    public TitleBar enableImmersiveStatusBar() {
        // Top padding equal to the status bar height pushes the bar's content below a status bar
        // drawn over it.
        setPadding(0, StatusBarUtil.getStatusBarHeight(getContext().getApplicationContext()), 0, 0);
        return this;
    }

    public TitleBar disableImmersiveStatusBar() {
        // All four paddings become 0, including any padding that was set in XML.
        setPadding(0, 0, 0, 0);
        return this;
    }

}
