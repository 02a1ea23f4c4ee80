/*
 * Callback for show, dismiss and clicks on the highlighted view.
 */
package com.briralia.handshop.view.guide.support;

import android.view.View;

public interface OnStateChangedListener {

    void onDismiss();

    void onShow();

    void onHeightlightViewClick(View heightlightView);
}
