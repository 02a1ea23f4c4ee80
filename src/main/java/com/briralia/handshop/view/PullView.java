package com.briralia.handshop.view;

/**
 * Contract between a screen and its pull-down filter spinners (SpinnerView).
 */
public class PullView {

    public interface OnSelChangeListener {
        /**
         * Asked before a new choice is taken; false keeps the old one (e.g. while loading).
         */
        boolean enableSelected();

        /**
         * A spinner's choice changed.
         */
        void onSelChange();
    }
}
