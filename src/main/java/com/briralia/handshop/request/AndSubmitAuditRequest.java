/*
 * Posts the three levels of a CategoryInfo, each as a class name and an id, to the
 * save-category-and-submit-audit endpoint; the reply body is not read.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.CategoryInfo;

public class AndSubmitAuditRequest extends PostRequest {

    /**
     * categoryInfo must not be null, since all six of its getters are called here.
     */
    public AndSubmitAuditRequest(CategoryInfo categoryInfo) {
        addParams("firstClass", categoryInfo.getFirstClass());
        addParams("firstId", categoryInfo.getFirstId());
        addParams("secondClass", categoryInfo.getSecondClass());
        addParams("secondId", categoryInfo.getSecondId());
        addParams("thirdClass", categoryInfo.getThirdClass());
        addParams("thirdId", categoryInfo.getThirdId());
    }

    @Override
    protected String method() {
        return "/app/xcx/saveCategoryAndSubmitAudit";
    }

    @Override
    public void parseData(String data) throws AppException {

    }
}
