/*
 * Carries a shop's service labels as int flags read from JSON; all are read-only, and a key
 * missing from the response leaves its field at 0.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopLabels {
    /**
     * Plain int rather than Integer, so an absent label and an explicit 0 cannot be told apart.
     */
    private int noReasonReturn;
    private int onlineWithoutQueuing;
    private int payAfterService;
    private int qualityAssurance;
    private int quickRefund;
    private int quickSendOutGoods;
    private int unsatisfiedRefund;

    public int getNoReasonReturn() {
        return noReasonReturn;
    }

    public int getOnlineWithoutQueuing() {
        return onlineWithoutQueuing;
    }

    public int getPayAfterService() {
        return payAfterService;
    }

    public int getQualityAssurance() {
        return qualityAssurance;
    }

    public int getQuickRefund() {
        return quickRefund;
    }

    public int getQuickSendOutGoods() {
        return quickSendOutGoods;
    }

    public int getUnsatisfiedRefund() {
        return unsatisfiedRefund;
    }

}
