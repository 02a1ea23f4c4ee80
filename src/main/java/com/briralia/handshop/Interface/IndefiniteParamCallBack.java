/*
 * A callback that receives any number of values of one type.
 */
package com.briralia.handshop.Interface;

public interface IndefiniteParamCallBack<T> {
    void onCall(T... t);
}
