/*
 * Holds six push notification switches as read from the server, each with a setter so a screen can
 * change it in place. Jackson fills the fields and skips unknown keys.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageNotificationSettingData {
    /**
     * Every switch is a primitive int, so an absent key gives 0 rather than null. The class does
     * not fix which values mean on and off.
     */
    private int enableCollectPush;
    private int enableCsPush;
    private int enableOrderPush;
    private int enableSysPush;
    private int enableTerracePush;
    private int enableViewProductPush;

    public int getEnableCollectPush() {
        return enableCollectPush;
    }

    /**
     * The setters change only this object and send nothing. Each one pairs with the getter of the
     * same switch.
     */
    public void setEnableCollectPush(int enableCollectPush) {
        this.enableCollectPush = enableCollectPush;
    }

    public int getEnableCsPush() {
        return enableCsPush;
    }

    public void setEnableCsPush(int enableCsPush) {
        this.enableCsPush = enableCsPush;
    }

    public int getEnableOrderPush() {
        return enableOrderPush;
    }

    public void setEnableOrderPush(int enableOrderPush) {
        this.enableOrderPush = enableOrderPush;
    }

    public int getEnableSysPush() {
        return enableSysPush;
    }

    public void setEnableSysPush(int enableSysPush) {
        this.enableSysPush = enableSysPush;
    }

    public int getEnableTerracePush() {
        return enableTerracePush;
    }

    public void setEnableTerracePush(int enableTerracePush) {
        this.enableTerracePush = enableTerracePush;
    }

    public int getEnableViewProductPush() {
        return enableViewProductPush;
    }

    public void setEnableViewProductPush(int enableViewProductPush) {
        this.enableViewProductPush = enableViewProductPush;
    }

}
