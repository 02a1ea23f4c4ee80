package com.briralia.handshop.modle.req;

/**
 * The member card recharge return settings to save.
 */
public class ReqRechargeReturnSettingData {
}
