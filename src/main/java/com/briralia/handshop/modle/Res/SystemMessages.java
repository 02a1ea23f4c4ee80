/*
 * Wraps the notice list found under the JSON key data; the list is null when that key is absent.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemMessages {
    private List<NoticeData> data;

    public List<NoticeData> getData() {
        return data;
    }

}
