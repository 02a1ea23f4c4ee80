package com.briralia.handshop.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells whether an app bar is fully expanded, fully collapsed or in between. By default it reports
 * changes of state only; notifyEveryOffset also reports every offset while in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private final boolean notifyEveryOffset;
    private State currentState = State.IDLE;

    public AppBarStateChangeListener() {
        this(false);
    }

    public AppBarStateChangeListener(boolean notifyEveryOffset) {
        this.notifyEveryOffset = notifyEveryOffset;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState || (notifyEveryOffset && state == State.IDLE)) {
            currentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}
