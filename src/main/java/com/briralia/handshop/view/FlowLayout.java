/*
 * Lays out selectable text tags that wrap onto new lines, with a single selection across them.
 * updateViews inflates one TextView per data item, so child i matches data index i, and
 * updateSelectItems uses that match to move the selected flag in both the views and the items.
 * onMeasure sums the wrapped line heights to size the view, and onLayout repeats the same line
 * breaking to place each child from left to right. Clicks are ignored while an attached
 * SmartRefreshLayout is not in state None. Otherwise a click selects the tapped tag and reports
 * its index to the listener.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout<T extends SelectItem> extends FrameLayout implements View.OnClickListener {


    /**
     * Filled by each onLayout pass: the height of each line and the children on that line, at
     * matching indexes.
     */
    List<Integer> eachLineHeight = new ArrayList<>();
    List<List<View>> allViews = new ArrayList<>();
    List<T> data;
    boolean enableCheck = true;
    SmartRefreshLayout refreshLayout;
    private OnItemClickListener onItemClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Children are rebuilt in data order, so child i matches data.get(i). A preselected item is
     * selected as if clicked, so the listener fires too. If several are flagged, the last one stays
     * selected.
     */
    public void updateViews(List<T> data) {
        this.data = data;
        removeAllViews();
        if (!DataUtil.listIsNull(data)) {
            for (T txt : data) {
                // Inflated with no parent, so the tag's margins come only from the params set
                // below.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_flow_text, null);
                tv.setText(txt.getTypeName());

                LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Each tag gets 12 dp top and right margins, which the measure and layout passes
                // count in its width and height.
                lp.setMargins(0, DesityUtil.getDpValue(12), DesityUtil.getDpValue(12), 0);
                tv.setLayoutParams(lp);
                tv.setOnClickListener(this);
                addView(tv);
                if (txt.isSelected()) {
                    updateSelectItems(tv);
                    if (onItemClickListener != null) onItemClickListener.onItemClick(tv, indexOfChild(tv));
                }
            }
        }
        requestLayout();

    }

    /**
     * Clears the selected state on every child and its item, then marks the given view and its
     * item; data must hold at least as many items as there are children.
     */
    private void updateSelectItems(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView child = (TextView) getChildAt(i);
            if (child.isSelected()) {
                child.setSelected(false);
            }
            data.get(i).setSelect(false);
        }
        view.setSelected(true);
        data.get(indexOfChild(view)).setSelect(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures first; its size is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();
        int mWidth = 0;
        int mHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lineNumber = 1;
        Log.d("line", "mWidth : " + widthSize + "   mHeight : " + heightSize);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured against this view's own specs, and its margins are then added
            // to its width and height.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int unit_width = lineWidth + childWidth;
            // A child opens a new line when adding it to the current line would exceed the width
            // inside horizontal padding. The finished line's height is then added to the total.
            if (unit_width > widthSize - getPaddingLeft() - getPaddingRight()) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
                Log.d("line", "chaildIndex : " + i + "   line-->" + lineNumber + " lineHeight :" + childHeight);
                lineNumber++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                child.setLayoutParams(layoutParams);
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth = unit_width;
            }
            // The last line is not closed by a break, so its width and height are added here.
            if (i == childCount - 1) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
            }
        }

        Log.d("line", "end :  width : " + mWidth + "   height : " + mHeight);

        // An exact spec keeps its size. Otherwise the widest line and the summed line heights,
        // plus padding, are used, so wrap_content fits the tags.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : mWidth + getPaddingLeft() + getPaddingRight(), heightMode == MeasureSpec.EXACTLY ? heightSize : mHeight + getPaddingTop() + getPaddingBottom());

    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        eachLineHeight.clear();
        allViews.clear();
        int childCount = getChildCount();
        List<View> lineViews = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int childHeight = child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int unit_width = lineWidth + childWidth;
            // Same break rule as onMeasure, checked here against the final width from getWidth.
            if (unit_width > getWidth() - getPaddingLeft() - getPaddingRight()) {
                //存储高度
                eachLineHeight.add(lineHeight);
                //记录 换行了
                allViews.add(lineViews);
                lineViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            lineWidth += childWidth;
            lineViews.add(child);
            if (i == childCount - 1) {
                eachLineHeight.add(lineHeight);
                allViews.add(lineViews);
            }
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < allViews.size(); i++) {
            List<View> list = allViews.get(i);
            int height = eachLineHeight.get(i);
            for (int k = 0; k < list.size(); k++) {
                View child = list.get(k);
                // GONE children are not placed, but they were still counted in the line width and
                // height above.
                if (child.getVisibility() != View.GONE) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    int lc = left + layoutParams.leftMargin;
                    int tc = top + layoutParams.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();
                    child.layout(lc, tc, rc, bc);
                    // Advance by the full margin box so the next child starts after this one's
                    // right margin.
                    left += child.getMeasuredWidth() + layoutParams.rightMargin + layoutParams.leftMargin;

                }
            }
            // The next line starts below this line's tallest child, margins included, and goes
            // back to the left padding.
            top += height;
            left = getPaddingLeft();
        }
    }


    public void setEnableCheck(boolean enableCheck) {
        this.enableCheck = enableCheck;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while an attached refresh layout is in any state other than None.
        if (refreshLayout != null && refreshLayout.getState() != RefreshState.None) return;
        updateSelectItems(v);
        if (onItemClickListener != null) onItemClickListener.onItemClick(v, indexOfChild(v));
    }


}
