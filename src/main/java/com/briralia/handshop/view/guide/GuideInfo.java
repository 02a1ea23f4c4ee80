/*
 * Describes one guide step as parallel lists of highlight areas, tip views, x and y offsets and
 * placement rules matched by index, plus a validHeight cutoff. The single-area constructors wrap
 * each value in a new one-element list, while the list constructor stores the caller's lists as
 * given. Rule names the placement constants that GuideHelper turns into screen positions.
 */
package com.briralia.handshop.view.guide;

import android.view.View;

import androidx.annotation.IntDef;

import com.briralia.handshop.view.guide.bean.HighlightArea;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GuideInfo {

  private boolean dismissAnyWhere = true;
  private List<HighlightArea> highlightAreas;
  private List<View> tipsViews;
  private List<Integer> offXs;
  private List<Integer> offYs;
  private List<Integer> rules;
  /**
   * This defaults to 0 in the single-area constructor, which GuideHelper treats as no limit.
   */
  private int validHeight;

  public GuideInfo(HighlightArea highlightArea, View view, int offX, int offY, int rule) {
    highlightAreas = new ArrayList<>();
    highlightAreas.add(highlightArea);

    tipsViews = new ArrayList<>();
    tipsViews.add(view);

    offXs = new ArrayList<>();
    offXs.add(offX);

    offYs = new ArrayList<>();
    offYs.add(offY);

    rules = new ArrayList<>();
    rules.add(rule);
  }

  /**
   * The lists are stored uncopied; offXs, offYs and rules must be at least as long as the tip
   * views that GuideHelper uses.
   */
  public GuideInfo(List<HighlightArea> highlightAreas, List<View> tipsViews, List<Integer> offXs, List<Integer> offYs, List<Integer> rules, int validHeight) {
    this.highlightAreas = highlightAreas;
    this.tipsViews = tipsViews;
    this.offXs = offXs;
    this.offYs = offYs;
    this.rules = rules;
    this.validHeight = validHeight;
  }

  public GuideInfo(HighlightArea highlightArea, View view, int offX, int offY, int rule, int validHeight) {
    this(highlightArea, view, offX, offY, rule);
    this.validHeight = validHeight;
  }

  public List<HighlightArea> getHighlightAreas() {
    return highlightAreas;
  }

  public void setHighlightAreas(List<HighlightArea> highlightAreas) {
    this.highlightAreas = highlightAreas;
  }

  public List<View> getTipsViews() {
    return tipsViews;
  }

  public void setTipsViews(List<View> tipsViews) {
    this.tipsViews = tipsViews;
  }

  public List<Integer> getOffXs() {
    return offXs;
  }

  public void setOffXs(List<Integer> offXs) {
    this.offXs = offXs;
  }

  public List<Integer> getOffYs() {
    return offYs;
  }

  public void setOffYs(List<Integer> offYs) {
    this.offYs = offYs;
  }

  public boolean isDismissAnyWhere() {
    return dismissAnyWhere;
  }

  public void setDismissAnyWhere(boolean dismissAnyWhere) {
    this.dismissAnyWhere = dismissAnyWhere;
  }

  public List<Integer> getRules() {
    return rules;
  }

  public void setRules(List<Integer> rules) {
    this.rules = rules;
  }

  public int getValidHeight() {
    return validHeight;
  }

  public void setValidHeight(int validHeight) {
    this.validHeight = validHeight;
  }

  /**
   * With SOURCE retention, these constants are checked only by lint at compile time and leave
   * nothing at runtime.
   */
  @IntDef({Rule.ABOVE, Rule.BELOW, Rule.CENTER_HORIZONTAL, Rule.LEFT_OF, Rule.RIGHT_OF, Rule.ABOVE_CENTER_HORIZONTAL})
  @Retention(RetentionPolicy.SOURCE)
  public @interface Rule {

    // GuideHelper has no case for CENTER_HORIZONTAL, so a tip with that rule keeps its raw
    // offsets.
    int ABOVE = 1, BELOW = 2, LEFT_OF = 3, RIGHT_OF = 4, CENTER_HORIZONTAL = 5, ABOVE_CENTER_HORIZONTAL = 6;

  }


}
