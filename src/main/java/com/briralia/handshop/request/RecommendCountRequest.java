/*
 * Posts with no parameters, so the body is empty, and reads a count from the reply's data.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;

public class RecommendCountRequest extends PostRequest {

    private int count;

    public int getCount() {
        return count;
    }

    @Override
    protected String method() {
        return "/app/recommend/recommendToalt";
    }

    @Override
    public void parseData(String data) throws AppException {
        // data must be a plain integer such as "7"; anything else throws NumberFormatException
        // rather than AppException.
        count=Integer.parseInt(data);
    }
}
