/*
 * Tests the guide overlay under Robolectric with real drawing. The first test shows an EasyGuide
 * over a 100 px target in a 400 by 800 window. It draws the overlay into a bitmap and checks that
 * the highlight is a clear hole in an opaque cover. It then taps the cover and expects the guide
 * to close with one dismiss callback. The second test puts the target low in the window and
 * expects GuideHelper's rxShow to emit false. Both tests measure and lay out the decor view by
 * hand, so the target has its size and place before the guide is built.
 */
package com.briralia.handshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.view.guide.EasyGuide;
import com.briralia.handshop.view.guide.GuideHelper;
import com.briralia.handshop.view.guide.GuideInfo;
import com.briralia.handshop.view.guide.bean.HighlightArea;
import com.briralia.handshop.view.guide.support.HShape;
import com.briralia.handshop.view.guide.support.OnStateChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Real drawing, to see the cover and its hole.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsGuideTest {

    @Test
    public void guideCoversTheWindowExceptTheHighlightAndClosesOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        root.addView(target, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Exact specs force a 400 by 800 window. The target, at the root's top-left, is 100 by
        // 100, so its centre is 50 px in from its own corner on each axis.
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 800);

        // A one-element array lets the anonymous listener count dismissals. The test expects
        // exactly one.
        final int[] dismissed = {0};
        EasyGuide guide = new EasyGuide.Builder(activity)
                .addHightArea(target, HShape.RECTANGLE)
                .addMessage("点这里", -1)
                .build();
        guide.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onDismiss() {
                dismissed[0]++;
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onHeightlightViewClick(View heightlightView) {
            }
        });
        guide.show();
        assertTrue(guide.isShowing());

        // Takes the decor's last child as the guide's view, so show() must have added it on top of
        // the decor.
        View guideView = decor.getChildAt(decor.getChildCount() - 1);
        // The added view gets no layout pass of its own here, so it is measured and laid out to
        // the window size before it is drawn.
        guideView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        guideView.layout(0, 0, 400, 800);
        Bitmap shot = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        guideView.draw(new Canvas(shot));
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // The unsigned shift by 24 keeps only the alpha byte. Alpha 0 at the target's centre means
        // the cover draws nothing over the highlight.
        assertEquals(0, shot.getPixel(location[0] + 50, location[1] + 50) >>> 24);
        // The point 300,700 lies far outside the 100 px target. An alpha above 0x80 means the
        // cover is mostly opaque there.
        assertTrue((shot.getPixel(300, 700) >>> 24) > 0x80);

        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, away from the highlight, make a tap on the cover. The
        // test expects this tap alone to dismiss the guide.
        guideView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 700, 0));
        guideView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 700, 0));
        assertFalse(guide.isShowing());
        assertEquals(1, dismissed[0]);
    }

    @Test
    public void aGuideWhoseAreasAreAllSkippedStillReportsItsEnd() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(100, 100);
        // A top margin of 600 puts the target at 600 to 700 in the 800 px window.
        below.topMargin = 600;
        root.addView(target, below);
        activity.setContentView(root);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 800);

        // One guide info, placed BELOW the low target. The test expects its area to be skipped.
        GuideInfo lowGuide = new GuideInfo(new HighlightArea(target, HShape.RECTANGLE), new View(activity), 0, 0, GuideInfo.Rule.BELOW, 300);
        // The test observer checks that rxShow emitted exactly one value, false, even though
        // nothing was shown.
        new GuideHelper(activity, new ArrayList<>(Collections.singletonList(lowGuide))).rxShow()
                .test().assertValue(false);
    }
}
