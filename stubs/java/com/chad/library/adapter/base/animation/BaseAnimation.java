// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// the animators BaseQuickAdapter runs on an item view as it first appears.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
