package com.briralia.handshop.modle;

/**
 * Carries a loaded value together with a yes/no answer about it through one stream.
 */
public class DataPack<T> {

    private T data;
    private boolean booleanValue;

    public DataPack<T> setData(T data) {
        this.data = data;
        return this;
    }

    public DataPack<T> setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
        return this;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }
}
