/*
 * Int codes for highlight shapes, declared as constants inside an annotation type.
 */
package com.briralia.handshop.view.guide.support;

public @interface HShape{
    int NULL = -1;
    int CIRCLE = 0;
    int RECTANGLE = 1;
    int OVAL = 2;
    int ROUND_RECT = 3;
}
