/*
 * Wrapper whose data array maps to a list of EmployeeInfo; the list is null when the key is
 * absent.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmployeeListData {
    private List<EmployeeInfo> data;

    public List<EmployeeInfo> getData() {
        return data;
    }

}
