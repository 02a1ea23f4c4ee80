package com.briralia.handshop.view.popwindow;

/**
 * Called when a BasePopupWindow closes, however it was closed.
 */
public interface OnDismissListener {
    void onDismiss();
}
