/*
 * Carries the web login state read from JSON: status and step are int codes that read 0 when
 * absent, plus a url.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WebLoginInfoData {
    private int status;
    private int step;
    private String url;

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public String getUrl() {
        return url;
    }

}
