package com.briralia.handshop.modle.req;

/**
 * The order of the shop's custom navigation icons.
 */
public class IconCustomSort {
}
