/*
 * A one-line text ticker that shows one string from textList at a time and slides each next string
 * up from below while the current one slides out above. setTextList loads the strings, and
 * startAutoScroll shows the first one. When there are at least two, startAutoScroll also posts
 * task on the handler, so nextView advances marker every delayTime milliseconds. marker is shared
 * by the scroll step and the click listener, which reports it as the clicked position. Scrolling
 * stops on detach and resumes on attach while autoScrolling is true.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private OnItemClickListener itemClickListener;
    private AnimationSet InAnimationSet, OutAnimationSet;
    /**
     * mTextSize, mPadding, textColor and gravity are read by makeView each time it builds a child
     * TextView.
     */
    private float mTextSize = 16; // 字体大小
    private int mPadding = 5; // 边距
    private int textColor = 0xff000000; // 字体颜色
    /**
     * This is the index into textList of the string shown now. nextView keeps it in the range 0 to
     * size-1.
     */
    private int marker;
    private ArrayList<String> textList = new ArrayList<String>();
    private int gravity = Gravity.CENTER;
    private Context mContext;
    //动画时长常量
    private static final int DURATION = 1000;

    //自动滚动常量
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    //设置默认滚动间隔时间
    private int delayTime = 2000;
    private Handler handler = new Handler();
    /**
     * Re-posts itself after each step, so scrolling continues until stopAutoScroll removes it or
     * the view is detached; it is posted again when the view is attached.
     * delayTime is read at every re-post, so setDelayTime takes effect from the next step.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            nextView();
            handler.postDelayed(task, delayTime);
        }
    };
    /**
     * This is true from the moment startAutoScroll starts scrolling a list of two or more strings
     * until stopAutoScroll is called. onAttachedToWindow uses it to decide whether to resume.
     */
    private boolean autoScrolling;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            // Removing first leaves a single pending task, so attaching while one is still queued
            // does not double the scroll rate.
            handler.removeCallbacks(task);
            handler.postDelayed(task, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    public VerticalTextView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(attrs);
        // setFactory makes the switcher call makeView for its child TextViews, so mContext and the
        // attribute values must already be set before this line.
        setFactory(this);
        createAnimation();
    }


    public void setText(float textSize, int padding, int textColor) {
        this.mTextSize = textSize;
        this.mPadding = padding;
        this.textColor = textColor;
    }

    private void initView(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
            gravity = typedArray.getInt(R.styleable.VerticalTextView_vtvGravity, Gravity.CENTER);
            // The size is read as an int, not a dimension. A value of 0 or less keeps the default
            // of 16, which makeView passes to setTextSize as sp.
            int verticalTextViewTextSize = typedArray.getInt(R.styleable.VerticalTextView_vtvFontSize, 0);
            if (verticalTextViewTextSize > 0) {
                mTextSize = verticalTextViewTextSize;
            }
            typedArray.recycle();
        }
    }

    public void setTextList(ArrayList<String> list) {
        // The strings are copied into the field, so later changes to the caller's list do not
        // affect the ticker. A null argument makes addAll throw.
        textList.clear();
        textList.addAll(list);
    }

    public void startAutoScroll() {
        marker = 0; // 启动自动滚屏，初始化循环滚屏位置为 0 ，即第一条文本
        if (textList == null || textList.isEmpty()) {
            return;
        }
        setText(textList.get(0)); // 初始化将第一条文本加入到 TextSwitcher 中去
        // This clears any task left from an earlier start before a new one is posted, so calling
        // startAutoScroll twice still leaves only one loop.
        stopAutoScroll();
        if (textList.size() > 1) {
            setInAnimation(InAnimationSet);
            setOutAnimation(OutAnimationSet);
            handler.postDelayed(task, delayTime);
            autoScrolling = true;
        } else {
            // With one string there is nothing to rotate, so the animations are cleared and no
            // task is posted.
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(task);
    }


    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setGravity(gravity);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(mPadding, mPadding, mPadding, mPadding);
        textView.setTextColor(textColor);
        textView.setTextSize(mTextSize);

        // 设置点击事件
        textView.setClickable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is marker taken modulo the list size, so it stays within 0 to
                // size-1 even if a shorter list was loaded after marker was set. For example,
                // marker 4 with 3 strings reports 1.
                if (itemClickListener != null && textList.size() > 0 && marker != -1) {
                    itemClickListener.onItemClick(marker % textList.size());
                }
            }
        });
        return textView;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 注册监听的方法
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 获取当前展示View的下标
     */
    public int getMarker() {
        return marker;
    }

    /**
     * 设置轮播间隔时间
     *
     * @param delayTime 间隔时间（毫秒）
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 创建动画 显示和隐藏的动画
     */
    private void createAnimation() {
        int height = getHeight(); // 该方法只有在初始化完成之后调用时才能获取到高度值
        if (height <= 0) {
            // measure(0, 0) passes unspecified specs, so the height comes from the content itself.
            // That height is the slide distance for both animations.
            measure(0, 0);
            height = getMeasuredHeight();
        }
        InAnimationSet = new AnimationSet(true);
        OutAnimationSet = new AnimationSet(true);

        /**
         * 入场动画
         * 透明度动画
         */
        AlphaAnimation inAlphaAnimation = new AlphaAnimation(0, 1);

        /**
         * 入场动画
         * 位移  从正下方向上位移
         */
        TranslateAnimation inTranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, height, Animation.ABSOLUTE, 0);

        // For example, with a height of 40 px the new text starts 40 px below its place and rises
        // to 0 while fading in, over DURATION milliseconds.
        InAnimationSet.addAnimation(inAlphaAnimation);
        InAnimationSet.addAnimation(inTranslateAnimation);
        // 动画时长
        InAnimationSet.setDuration(DURATION);

        /**
         * 出场动画
         * 透明度动画
         */
        AlphaAnimation outAlphaAnimation = new AlphaAnimation(1, 0);

        /**
         * 出场动画
         * 位移  从当前位置向上位移
         */
        TranslateAnimation outTranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -height);


        // The old text moves from 0 to -height while fading out, so both texts travel upward
        // together.
        OutAnimationSet.addAnimation(outAlphaAnimation);
        OutAnimationSet.addAnimation(outTranslateAnimation);
        OutAnimationSet.setDuration(DURATION);
    }

    private void nextView() {
        if (textList.isEmpty()) {
            return;
        }
        // The index is incremented and then wrapped. With 3 strings, marker goes 0, 1, 2, 0.
        marker++;
        marker %= textList.size();
        setText(textList.get(marker));
    }

    @Override
    public void setText(CharSequence text) {
        // The text goes into the hidden child rather than the shown one. showNext then swaps the
        // two children and runs the in and out animations.
        TextView textView = (TextView) getNextView();
        textView.setText(text);
        ViewUtils.setHtmlText(textView, text.toString());
        showNext(); // 将textView显示到TextSwitcher中
    }

}
