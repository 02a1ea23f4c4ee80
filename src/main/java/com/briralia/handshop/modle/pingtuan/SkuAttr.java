package com.briralia.handshop.modle.pingtuan;

/**
 * A specification of a goods, with its values.
 */
public class SkuAttr {
}
