/*
 * A callback that receives a single value of type T.
 */
package com.briralia.handshop.Interface;

public interface ParamCallBack<T> {
    void onCall(T t);
}
