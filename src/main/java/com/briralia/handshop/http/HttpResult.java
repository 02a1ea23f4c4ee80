package com.briralia.handshop.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The server's envelope: code 0 means success, any other code comes with msg. currentTimes is
 * the server clock in milliseconds, and data the payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpResult<T> {
    @JsonProperty
    private int code;
    @JsonProperty
    private String msg;
    @JsonProperty
    private long currentTimes;
    @JsonProperty
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public long getCurrentTimes() {
        return currentTimes;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The payload wrapped in a Data, as HttpResultFunc hands it on.
     */
    public Data<T> getParentData() {
        Data<T> parentData = new Data<>();
        parentData.setData(data);
        return parentData;
    }
}
