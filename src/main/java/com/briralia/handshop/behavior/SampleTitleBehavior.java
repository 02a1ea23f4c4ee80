/*
 * Fades the viewBg view inside the child in step with a FrameLayout sibling in the same
 * CoordinatorLayout. The first callback records the starting gap between the dependency's top and
 * the child's height, and later callbacks set the alpha to one minus the current gap over that
 * starting gap.
 */
package com.briralia.handshop.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.briralia.handshop.R;

public class SampleTitleBehavior extends CoordinatorLayout.Behavior<View> {

	public SampleTitleBehavior() {

		super();
	}

	public SampleTitleBehavior(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

		return dependency instanceof FrameLayout;
	}

	private float deltaY;

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

		if (deltaY == 0) {
			deltaY = dependency.getY() - child.getHeight();
		}

		float currentDelta = dependency.getY() - child.getHeight();
		// Clamping to zero pins the alpha at 1 once the gap closes. For example, a starting gap of
		// 400 and a current gap of 100 give 1 - 100/400 = 0.75.
		float dy = currentDelta < 0 ? 0 : currentDelta;

		child.findViewById(R.id.viewBg).setAlpha(1 - dy / deltaY);

		return true;
	}
}
