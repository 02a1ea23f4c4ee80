/*
 * Implements ParseData by reading the whole payload as a list of Coupon through JacksonUtil. A
 * null result becomes an AppException, so getCoupons returns null only before parseData has run.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Coupon;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array of coupons.
 */
public class CouponListData implements ParseData {
    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    @Override
    public void parseData(String data) throws AppException {
        coupons = JacksonUtil.readCollectionValue(data, ArrayList.class, Coupon.class);
        if (coupons == null) {
            throw new AppException("数据解析异常");
        }
    }
}
