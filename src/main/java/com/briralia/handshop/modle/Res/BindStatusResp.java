/*
 * Jackson-bound holder for account binding state: an int flag for each binding and the bound phone
 * number. Unknown keys are ignored on reading.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class BindStatusResp {

    /**
     * Both flags are plain ints with no range check, and they default to 0 when absent.
     */
    private int bindWx;
    private int bindPhone;
    private String phone;

    public int getBindWx() {
        return bindWx;
    }

    public void setBindWx(int bindWx) {
        this.bindWx = bindWx;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
