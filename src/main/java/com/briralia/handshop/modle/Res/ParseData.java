package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;

/**
 * A response model that fills itself from the raw JSON of the server's data field.
 */
public interface ParseData {

    void parseData(String data) throws AppException;
}
