/*
 * A callback that takes no arguments and returns nothing.
 */
package com.briralia.handshop.Interface;

public interface CallBack {
    void onCall();
}
