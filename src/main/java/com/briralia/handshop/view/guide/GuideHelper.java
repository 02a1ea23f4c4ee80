/*
 * Runs a queue of GuideInfo steps one at a time, each shown as an EasyGuide. When a step is
 * dismissed, its entry is removed from the front of the caller's list and the next step is shown;
 * after the last step, false is emitted on the subject returned by rxShow. For each step, areas
 * whose view is null or lies below validHeight are dropped, and the matching tip view is placed
 * next to its highlighted view by a rule. A step with no usable area is skipped by calling
 * onDismiss directly, so the queue advances synchronously.
 */
package com.briralia.handshop.view.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.guide.bean.HighlightArea;
import com.briralia.handshop.view.guide.support.OnStateChangedListener;

import io.reactivex.subjects.ReplaySubject;

import java.util.List;

/**
 * 1.增加引导注意区域， 提示语
 * 2.增加View class 作为提示语，更加灵排布
 * 3. 一层一层显示
 * <p>
 */
public class GuideHelper {

  /**
   * Emits false once, after the last guide is dismissed. Nothing is emitted if the list starts
   * empty or null. An emission made synchronously inside rxShow is replayed to the subscriber of
   * the returned subject.
   */
  private ReplaySubject<Boolean> subject = ReplaySubject.create();
  /**
   * Consumed from the front and shared with the caller, so the caller's list is empty once every
   * step has run.
   */
  private List<GuideInfo> guideInfoList;
  private FragmentActivity activity;

  public GuideHelper(FragmentActivity activity, List<GuideInfo> guideInfoList) {
    this.activity = activity;
    this.guideInfoList = guideInfoList;
  }

  /**
   * Called again after every step has run, this shows nothing and returns the same subject, which
   * still holds the earlier false.
   */
  public ReplaySubject<Boolean> rxShow() {
    showGuide();
    return subject;
  }

  private void showGuide() {
    if (guideInfoList == null || guideInfoList.isEmpty()) {
      return;
    }
    // The head stays in the list while it is shown and is removed only in onDismiss.
    GuideInfo guideInfo = guideInfoList.get(0);
    showGuide(activity, guideInfo, new OnStateChangedListener() {
      @Override
      public void onShow() {
      }

      @Override
      public void onDismiss() {
        // The head is removed before the emptiness check, so the list always holds just the steps
        // still to run.
        guideInfoList.remove(0);
        if (!guideInfoList.isEmpty()) {
          showGuide();
        } else {
          subject.onNext(false);
        }
      }

      @Override
      public void onHeightlightViewClick(View view) {
      }
    });


  }

  private void showGuide(FragmentActivity a, GuideInfo guideInfo, OnStateChangedListener listener) {
    EasyGuide.Builder builder = new EasyGuide.Builder(a)
        .dismissAnyWhere(true);
    // Index i pairs highlight area i with tip view, offsets and rule i. A skipped area also skips
    // its tip.
    for (int i = 0; i < guideInfo.getHighlightAreas().size(); i++) {
      HighlightArea area = guideInfo.getHighlightAreas().get(i);
      View ivHightlightView = area.mHightlightView;
      if (ivHightlightView == null) {
        continue;
      }
      int[] location = new int[2];
      ivHightlightView.getLocationOnScreen(location);
      // A validHeight of 0 or less turns the limit off. Otherwise an area whose top lies below it
      // is dropped; for example, with a limit of 1500, a view at y 1600 is skipped.
      if (guideInfo.getValidHeight() > 0) {
        if (location[1] > guideInfo.getValidHeight()) {
          continue;
        }
      }

      builder.addHightArea(ivHightlightView, area.mShape, area.topLeftRadius,
          area.topRightRadius, area.bottomRightRadius, area.bottomLeftRadius, area.addWidth, area.addHeight);

      // offXs, offYs and rules must each have an entry at every index that has a tip view, or
      // get(i) throws.
      if (i < guideInfo.getTipsViews().size()) {
        View tipsView = guideInfo.getTipsViews().get(i);
        // Entry 0 is used as the tip's width and entry 1 as its height.
        int[] padding = ViewUtils.getViewSize(tipsView);

        int offsetX = guideInfo.getOffXs().get(i);
        int offsetY = guideInfo.getOffYs().get(i);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int rule = guideInfo.getRules().get(i);
        // Rule offsets are added to the highlighted view's screen position. For example, with
        // ABOVE, a view at x 100 with width 200 and a tip of width 120 gives offsetX 140; at y 500
        // with a tip of height 80, it gives offsetY 420. A rule with no case keeps the given
        // offsets, and a negative result is read by EasyGuide.addView as a right or bottom anchor.
        switch (rule) {
          case GuideInfo.Rule.ABOVE:
            offsetX += location[0] + ivHightlightView.getWidth() / 2 - padding[0] / 2;
            offsetY += location[1] - padding[1];
            break;
          case GuideInfo.Rule.LEFT_OF:
            offsetX += location[0] - padding[0];
            offsetY += location[1] + (ivHightlightView.getHeight() - padding[1]) / 2;
            break;
          case GuideInfo.Rule.RIGHT_OF:
            offsetX += location[0] + ivHightlightView.getWidth();
            offsetY += location[1] + (ivHightlightView.getHeight() - padding[1]) / 2;
            break;
          // Only the vertical position is computed here, because the tip spans the full width.
          case GuideInfo.Rule.ABOVE_CENTER_HORIZONTAL:
            offsetY += location[1] - padding[1];
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            break;
          case 7:
            // below the highlighted view, full width
            offsetY += location[1] + ivHightlightView.getHeight();
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            break;
          case GuideInfo.Rule.BELOW:
            offsetX += location[0] + ivHightlightView.getWidth() / 2 - padding[0] / 2;
            offsetY += location[1] + ivHightlightView.getHeight();
            break;
        }
        // Keeps the tip's right edge on screen; for example, at a width of 1080 with offsetX 1000
        // and a tip 120 wide, offsetX becomes 960.
        if(offsetX + padding[0] > a.getResources().getDisplayMetrics().widthPixels) {
          offsetX = a.getResources().getDisplayMetrics().widthPixels - padding[0];
        }


        builder.addView(tipsView, offsetX, offsetY,
            new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
      }
    }
    // With no usable area the step is skipped by reporting a dismissal at once, which moves the
    // queue straight on to the next step.
    if (builder.areas.isEmpty()) {
      if (listener != null) {
        listener.onDismiss();
      }
      return;
    }
    EasyGuide easyGuide = builder.build();
    // The listener is set before show() so that it receives onShow and later the dismissal that
    // drives the queue.
    easyGuide.setOnStateChangedListener(listener);
    easyGuide.show();
  }
}
