/*
 * Shows a four-page onboarding ViewPager of full-screen images, then routes the user onward. The
 * first-launch flag is cleared in initView, as soon as the guide appears. On the last page, a tap
 * on the image or a long enough leftward fling calls jumpNextActivity, which chooses the next
 * screen from login and activation state. Every touch passes through a GestureDetector in
 * dispatchTouchEvent before the pager sees it. currentItem, updated by the page listener, tells
 * the gesture code whether the last page is showing.
 */
package com.briralia.handshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;

public class GuideActivity extends BasicAct implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The minimum horizontal fling distance: a fifth of the screen width, e.g. 216 px on a 1080 px
     * screen.
     */
    private int flaggingWidth;
    private GestureDetector gestureDetector;

    private int imageIds[] = {
            R.drawable.ic_guide_01,
            R.drawable.ic_guide_02,
            R.drawable.ic_guide_03,
            R.drawable.ic_guide_04
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageView(this, 20, null);
    }

    @Override
    protected void initView() {
        super.initView();
        // Cleared before the user finishes, so leaving the guide early still counts as having
        // launched.
        PreferUtil.getInstance().setFirstLaunch(false);
        flaggingWidth = getResources().getDisplayMetrics().widthPixels / 5;
        gestureDetector = new GestureDetector(this, new GuideViewTouch());
        viewPager.setAdapter(new GuideAdapter());
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 让GestureDetector响应触碰事件
        if (gestureDetector.onTouchEvent(ev)) {
            // 如果GestureDetector处理了此事件,修改其Action
            // 防止系统其它控件进一步处理引发bug
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    private int currentItem;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds a fresh white-backed ImageView per page and removes it in destroyItem. Returning
     * POSITION_NONE makes the pager rebuild its pages whenever the adapter reports a data change.
     */
    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setBackgroundColor(0xffffffff);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setImageResource(imageIds[position]);
            container.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap on the last page advances; taps on earlier pages do nothing.
                    if (position == imageIds.length - 1) {
                        jumpNextActivity();
                    }
                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Acts only on the last page, and only when the movement is more horizontal than
            // vertical. For example, on a 1080 px screen a fling from x=800 to x=500 gives 300 ≥
            // 216 and jumps. A rightward fling of the same size returns false, leaving the pager
            // to page back.
            if (currentItem == imageIds.length - 1) {

                if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                    //如果翻屏的幅度值小于5份之1，则弹回
                    if ((e1.getX() - e2.getX() <= -flaggingWidth || e1.getX() - e2.getX() >= flaggingWidth)) {
                        //如果向左滑动
                        if (e1.getX() - e2.getX() >= flaggingWidth) {
                            jumpNextActivity();
                            // Returning true makes dispatchTouchEvent turn the event into
                            // ACTION_CANCEL before the pager receives it.
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * 接入引导结束，跳转至下一个activity
     */
    private void jumpNextActivity() {
        // A logged-in user with activation status 0 and a non-empty class code goes to
        // ActivateCourseActivity. Any other logged-in user goes to MainActivity with this
        // activity's intent. A user who is not logged in goes to SelectLoginTypeAct.
        if (AccountHelper.isLogin()) {
            if (PreferUtil.getInstance().getActivateStatus() == 0 && !TextUtils.isEmpty(PreferUtil.getInstance().getClassCode())){//没有激活成功,有邀请码
                ActivateCourseActivity.start(this , PreferUtil.getInstance().getClassCode());
                close();
            }else {
                MainActivity.start(getIntent(), this);
            }
        } else {
            SelectLoginTypeAct.start(this);
            close();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_guide;
    }
}
