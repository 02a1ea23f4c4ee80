package com.briralia.handshop.http;

/**
 * The payload of a successful response, as HttpResultFunc passes it on.
 */
public class Data<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
