/*
 * Shows a full-window guide overlay on the activity's decor view that highlights chosen views and
 * places tip views, message lines and an optional confirm button over it. The Builder gathers
 * highlight areas, positioned tip views, messages and a button, and build() hands them to the
 * constructor. show() creates a new EasyGuideView and places each tip through addView's offset
 * rules. It stacks messages and the button in one vertical block centred in the overlay, attaches
 * the overlay and, if either touch flag is set, installs the touch handling. dismiss() detaches
 * the overlay and reports onDismiss, so the listener must be set before show() to see every event.
 */
package com.briralia.handshop.view.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralia.handshop.view.guide.bean.Confirm;
import com.briralia.handshop.view.guide.bean.HighlightArea;
import com.briralia.handshop.view.guide.bean.Message;
import com.briralia.handshop.view.guide.bean.TipsView;
import com.briralia.handshop.view.guide.support.OnStateChangedListener;
import com.briralia.handshop.view.guide.view.EasyGuideView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class EasyGuide {
  /**
   * The parent view, the activity's decor view.
   */
  private FrameLayout mParentView;
  // Created anew by each show(); while it is still null, dismiss() returns at once and isShowing()
  // finds no matching child.
  private EasyGuideView mGuideView;
  // May be null; it is told of show, of dismissal and of touches on a highlighted view.
  private OnStateChangedListener listener;
  /**
   * The tip view's parent, laid out vertically.
   */
  private LinearLayout mTipView;

  private Activity mActivity;
  /**
   * highlight areas
   */
  private List<HighlightArea> mAreas = new ArrayList<>();
  /**
   * indicators
   */
  private List<TipsView> mIndicators = new ArrayList<>();
  // Each entry becomes one white, centred TextView inside mTipView.
  private List<Message> mMessages = new ArrayList<>();
  // When null, show() adds no button.
  private Confirm mConfirm;
  /**
   * If it's true, a touch outside the highlighted views dismisses the guide.
   */
  private boolean dismissAnyWhere = false;
  /**
   * If it's true, a touch on a highlighted view also performs its click.
   */
  private boolean performViewClick = false;

  // The lists are kept by reference, so the Builder's lists are shared with this guide. The
  // indicator and message lists may be null because show() skips them; the decor view is cast to
  // FrameLayout.
  public EasyGuide(Activity activity, List<HighlightArea> areas,
                    List<TipsView> indicators, List<Message> messages,
                    Confirm confirm, boolean dismissAnyWhere, boolean performViewClick) {
    this.mActivity = activity;
    this.mAreas = areas;
    this.mIndicators = indicators;
    this.mMessages = messages;
    this.mConfirm = confirm;
    this.dismissAnyWhere = dismissAnyWhere;
    this.performViewClick = performViewClick;
    mParentView = (FrameLayout) activity.getWindow().getDecorView();
  }

  // Builds a guide with no areas, tips, messages or button, with dismissAnyWhere on and
  // performViewClick off.
  public EasyGuide(Activity activity) {
    this(activity, null, null, null, null, true, false);
  }

  /**
   * @param listener OnStateChangedListener
   */
  public void setOnStateChangedListener(OnStateChangedListener listener) {
    this.listener = listener;
  }

  @SuppressWarnings("ClickableViewAccessibility")
  public void show() {
    mGuideView = new EasyGuideView(mActivity);
    mGuideView.setHightLightAreas(mAreas);
    mTipView = new LinearLayout(mActivity);
    mTipView.setGravity(Gravity.CENTER_HORIZONTAL);
    mTipView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    mTipView.setOrientation(LinearLayout.VERTICAL);
    if (mIndicators != null) {
      for (TipsView tipsView : mIndicators) {
        addView(tipsView.view, tipsView.offsetX, tipsView.offsetY, tipsView.params);
      }
    }
    if (mMessages != null) {
      // The padding is 5dp on every side; for example, at density 2.0 that gives 10px.
      int padding = dip2px(mActivity, 5);
      for (Message m : mMessages) {
        TextView textView = new TextView(mActivity);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(m.message);
        textView.setTextColor(Color.WHITE);
        // A size of -1 selects the default of 12, which setTextSize(float) reads as sp.
        textView.setTextSize(m.textSize == -1 ? 12 : m.textSize);
        mTipView.addView(textView);
      }
    }
    if (mConfirm != null) {
      TextView btnConfirm = new TextView(mActivity);
      btnConfirm.setGravity(Gravity.CENTER);
      btnConfirm.setText(mConfirm.text);
      btnConfirm.setTextColor(Color.WHITE);
      btnConfirm.setTextSize(mConfirm.textSize == -1 ? 13 : mConfirm.textSize);
      // LinearLayout.LayoutParams is needed for the 10dp topMargin that separates the button from
      // the messages above it.
      ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      ((LinearLayout.LayoutParams) lp).topMargin = dip2px(mActivity, 10);
      btnConfirm.setLayoutParams(lp);
      int hPadding = dip2px(mActivity, 8);
      int vPadding = dip2px(mActivity, 5);
      btnConfirm.setPadding(hPadding, vPadding, hPadding, vPadding);
      // A listener supplied with the Confirm replaces the default, so that button no longer
      // dismisses the guide unless the listener does so itself.
      btnConfirm.setOnClickListener(mConfirm.listener != null ? mConfirm.listener : new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
      mTipView.addView(btnConfirm);
    }
    // Passing Integer.MAX_VALUE for both offsets makes addView centre the tip block both
    // horizontally and vertically in the overlay.
    addView(mTipView, Integer.MAX_VALUE, Integer.MAX_VALUE, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    mParentView.addView(mGuideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // With both flags off, no touch listener is installed here, and the guide closes through the
    // button or a direct dismiss() call.
    if (dismissAnyWhere || performViewClick) {
      mGuideView.setClickable(true);
      mGuideView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Earlier actions such as DOWN and MOVE are consumed so that the gesture stays with the
          // overlay, and only ACTION_UP decides what happens.
          if (event.getAction() != MotionEvent.ACTION_UP) return true;
          if (mAreas != null && mAreas.size() > 0) {
            // Every area is tested without stopping at the first hit, so one tap can call
            // dismiss() several times; onDismiss still fires only on the actual removal.
            for (Iterator<HighlightArea> iterator = mAreas.iterator(); iterator.hasNext(); ) {
              HighlightArea area = iterator.next();
              View view = area.mHightlightView;
              if (view != null && inRangeOfView(view, event)) {
                dismiss();
                if (listener != null) listener.onHeightlightViewClick(view);
                if (performViewClick) view.performClick();
              } else {
                if (dismissAnyWhere) dismiss();
              }
            }
            return true;
          }
          // When there are no areas, any tap dismisses the guide whatever the flags say, and the
          // touch is reported as not consumed.
          dismiss();
          return false;
        }
      });
    }
    // onShow fires synchronously at the end of show(), after the overlay is attached.
    if (listener != null) {
      listener.onShow();
    }
  }

  public void dismiss() {
    if (mGuideView == null) return;
    // The bitmap is recycled before the attachment check, so this runs on every call after show().
    mGuideView.recyclerBitmap();
    // The overlay is removed and onDismiss is reported only while it is attached, so repeated
    // dismiss() calls notify once.
    if (mParentView.indexOfChild(mGuideView) > 0) {
      mParentView.removeView(mGuideView);
      if (listener != null) {
        listener.onDismiss();
      }
    }
  }

  // Offsets are encoded as follows. Integer.MAX_VALUE centres the view on that axis. A negative
  // value anchors it to the right or bottom edge with a margin equal to its magnitude; for
  // example, offsetX -20 gives ALIGN_PARENT_RIGHT with rightMargin 20. Zero or a positive value
  // becomes the left or top margin. A supplied params object is changed in place.
  private void addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
    if (params == null) params = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    if (offsetX == Integer.MAX_VALUE) {/// center horizontally
      params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    } else if (offsetX < 0) {/// right
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      params.rightMargin = -offsetX;
    } else {/// left
      params.leftMargin = offsetX;
    }
    if (offsetY == Integer.MAX_VALUE) {
      params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    } else if (offsetY < 0) {
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
      params.bottomMargin = -offsetY;
    } else {
      params.topMargin = offsetY;
    }
    // This needs mGuideView to exist already, so it works only during show().
    mGuideView.addView(view, params);
  }

  public boolean isShowing() {
    // Before the first show(), mGuideView is null, no child matches it, and the result is false.
    return mParentView.indexOfChild(mGuideView) > 0;
  }

  // The test is inclusive on the edges. For example, a view at (100,200) of size 50x40 matches x
  // in 100..150 and y in 200..240, with the event's coordinates compared against the view's
  // on-screen position.
  public boolean inRangeOfView(View view, MotionEvent ev) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int x = location[0];
    int y = location[1];
    return !(ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight()));
  }

  /**
   * turn dp to px
   */
  public static int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds non-negative results to the nearest pixel; for example,
    // 5dp at density 2.75 gives 13.75 + 0.5, truncated to 14.
    return (int) (dpValue * scale + 0.5f);
  }

  // Defaults are empty lists, no button, dismissAnyWhere on and performViewClick off. The lists go
  // to the guide uncopied.
  public static class Builder {
    Activity activity;
    List<HighlightArea> areas = new ArrayList<>();
    List<TipsView> views = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    Confirm confirm;
    boolean dismissAnyWhere = true;
    boolean performViewClick = false;

    public Builder(Activity activity) {
      this.activity = activity;
    }

    /**
     * Areas are hit-tested in the order they are added.
     */
    public Builder addHightArea(View view, int shape) {
      HighlightArea area = new HighlightArea(view, shape);
      this.areas.add(area);
      return this;
    }

    public Builder addHightArea(View view, int shape, int topLeft, int topRight, int bottomRight, int bottomLeft, int addWidth, int addHeight) {
      HighlightArea area = new HighlightArea(view, shape, topLeft, topRight, bottomRight, bottomLeft, addWidth, addHeight);
      this.areas.add(area);
      return this;
    }

    public Builder addHightLightArea(HighlightArea area) {
      this.areas.add(area);
      return this;
    }

    /**
     * The ImageView is created at once with the builder's activity, and its null params later
     * default to WRAP_CONTENT in both directions.
     */
    public Builder addIndicator(int drawableSrc, int offsetX, int offsetY) {
      ImageView imageView = new ImageView(activity);
      imageView.setImageResource(drawableSrc);
      TipsView indicator = new TipsView(imageView, offsetX, offsetY);
      this.views.add(indicator);
      return this;
    }

    public Builder addView(View view, int offsetX, int offsetY) {
      TipsView tv = new TipsView(view, offsetX, offsetY);
      this.views.add(tv);
      return this;
    }

    public Builder addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams params) {
      TipsView tv = new TipsView(view, offsetX, offsetY, params);
      this.views.add(tv);
      return this;
    }

    public Builder addMessage(String message, int textSize) {
      this.messages.add(new Message(message, textSize));
      return this;
    }

    /**
     * Replaces any earlier button; without a listener, the button dismisses the guide.
     */
    public Builder setPositiveButton(String text, int textSize) {
      confirm = new Confirm(text, textSize);
      return this;
    }

    public Builder setPositiveButton(String text, int textSize, View.OnClickListener listener) {
      confirm = new Confirm(text, textSize, listener);
      return this;
    }

    public Builder dismissAnyWhere(boolean dismissAnyWhere) {
      this.dismissAnyWhere = dismissAnyWhere;
      return this;
    }

    public Builder performViewClick(boolean performViewClick) {
      this.performViewClick = performViewClick;
      return this;
    }

    public EasyGuide build() {
      return new EasyGuide(activity, areas, views, messages, confirm, dismissAnyWhere, performViewClick);
    }
  }

}
