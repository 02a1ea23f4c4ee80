/*
 * Read-only totals: strokeCount as a String and sumAmount as a boxed Integer. sumAmount is null,
 * not 0, when absent, so check it before unboxing.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordStatisticsInfo {
    private String strokeCount;
    private Integer sumAmount;

    public String getStrokeCount() {
        return strokeCount;
    }

    public Integer getSumAmount() {
        return sumAmount;
    }

}
