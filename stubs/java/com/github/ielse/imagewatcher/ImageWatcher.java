// Stand-in for ImageWatcher (com.github.ielse.imagewatcher), which no registry serves: a full
// screen viewer, built in code, paging through images loaded with Glide. It fades in and out,
// telling its listener the progress and the end of each; a tap on an image closes it.
package com.github.ielse.imagewatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageWatcher extends FrameLayout {
    /** Shown, after fading in. */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** Hidden, after fading out. */
    public static final int STATE_EXIT_HIDING = 4;

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager pager;
    private final TextView indicator;
    private final List<Uri> uris = new ArrayList<>();
    private OnStateChangedListener listener;
    private View otherView;
    private boolean shown;

    public ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> handleBackPressed());
                // Images load straight through Glide. The library loads them through the Loader
                // set on the ImageWatcherHelper. It also lets the user pinch-zoom them and drag
                // down to close, which these plain ImageViews don't allow.
                Glide.with(container.getContext()).load(uris.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicator, params);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    /** A view laid over the images while they are shown. */
    public void setOtherView(View otherView) {
        if (this.otherView != null) {
            removeView(this.otherView);
        }
        this.otherView = otherView;
        if (otherView != null) {
            addView(otherView);
        }
    }

    public void show(List<Uri> urlList, int initPos) {
        uris.clear();
        if (urlList != null) {
            uris.addAll(urlList);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(Math.max(0, Math.min(initPos, uris.size() - 1)), false);
        updateIndicator();
        shown = true;
        setVisibility(VISIBLE);
        fade(0f, 1f, STATE_ENTER_DISPLAYING);
    }

    /** Closes the viewer if it is shown; false if there was nothing to close. */
    public boolean handleBackPressed() {
        if (!shown) {
            return false;
        }
        shown = false;
        fade(getAlpha(), 0f, STATE_EXIT_HIDING);
        return true;
    }

    private void updateIndicator() {
        indicator.setText(uris.size() > 1 ? (pager.getCurrentItem() + 1) + "/" + uris.size() : "");
    }

    private Uri currentUri() {
        int position = pager.getCurrentItem();
        return position < uris.size() ? uris.get(position) : null;
    }

    /**
     * Only the alpha changes, over 250 ms. The library's enter and exit animations can also move
     * and scale the image between the clicked thumbnail and full screen.
     */
    private void fade(float from, float to, int state) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            setAlpha(value);
            if (listener != null) {
                listener.onStateChangeUpdate(this, null, pager.getCurrentItem(), currentUri(), value, state);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (state == STATE_EXIT_HIDING) {
                    setVisibility(GONE);
                }
                if (listener != null) {
                    listener.onStateChanged(ImageWatcher.this, pager.getCurrentItem(), currentUri(), state);
                }
            }
        });
        animator.start();
    }
}
