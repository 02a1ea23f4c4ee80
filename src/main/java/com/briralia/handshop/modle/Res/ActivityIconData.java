/*
 * Reads a JSON array into Classification objects through JacksonUtil and keeps the list for
 * getClassificationList. The getter returns null until parseData has run.
 */
package com.briralia.handshop.modle.Res;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.utils.JacksonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity pages an icon can point at, each tagged with page type 4.
 */
public class ActivityIconData implements ParseData {
    private List<Classification> classificationList;

    public List<Classification> getClassificationList() {
        return classificationList;
    }

    @Override
    public void parseData(String data) throws AppException {
        classificationList = JacksonUtil.readCollectionValue(data, ArrayList.class, Classification.class);
        // A null result becomes an AppException, so after a normal return the list is non-null,
        // though it may be empty.
        if (classificationList == null) {
            throw new AppException("数据解析异常");
        }
        // Overwrites whatever type each element carried in the JSON.
        for (Classification classification : classificationList) {
            classification.setType(4);
        }
    }
}
