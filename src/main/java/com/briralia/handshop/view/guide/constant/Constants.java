/*
 * Holds two int sentinels; CENTER equals Integer.MAX_VALUE.
 */
package com.briralia.handshop.view.guide.constant;

public class Constants {
    public static final int INVILID_VALUE=-1;
    public static final int CENTER = 0x7fffffff;
}
