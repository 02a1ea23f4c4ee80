package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.briralia.handshop.modle.Coupon;

/**
 * A row of the online coupon list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComplexCoupon extends Coupon {
}
