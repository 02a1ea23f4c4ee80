/*
 * Fetches the shop's payment and delivery settings into public int flags and two money amounts.
 * Every int flag defaults to 1 and each amount to "0" when its key is missing.
 */
package com.briralia.handshop.request;

import android.content.Context;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.utils.StringUtil;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySettingRequest  extends PostRequest {
	public int cashOnDelivery;
	public int defaultPayMethod;
	public int delivery;
	private BigDecimal freight;
	private BigDecimal mailedPackagPrice;
	public int payAtStore;
	public int selfPickUp;
	public int weixinPay;

	/**
	 * Keeps the context in the inherited context field; the no-argument constructor leaves that
	 * field untouched.
	 */
	public PaySettingRequest(Context context) {
		super();
		this.context = context;
	}


	public PaySettingRequest() {
		super();
	}


	@Override
	public void parseData(String data) throws AppException {
		try {
			JSONObject jsonObj = new JSONObject(data);
			cashOnDelivery = jsonObj.optInt("cashOnDelivery",1);
			defaultPayMethod = jsonObj.optInt("defaultPayMethod",1);
			delivery = jsonObj.optInt("delivery",1);
			// Amounts go through StringUtil.changeF2Y, so a missing freight converts the string
			// "0".
			freight = StringUtil.changeF2Y(jsonObj.optString("freight","0"));
			payAtStore = jsonObj.optInt("payAtStore",1);
			selfPickUp = jsonObj.optInt("selfPickUp",1);
			weixinPay = jsonObj.optInt("weixinPay",1);
			mailedPackagPrice = StringUtil.changeF2Y(jsonObj.optString("mailedPackagPrice","0"));

		} catch (JSONException e) {
			throw JSONException(e);
		}
	}
	/**
	 * Returns zero instead of null before parseData has run, and getMailedPackagPrice does the
	 * same for its amount.
	 */
	public BigDecimal getFreight() {
		return (freight == null? new BigDecimal("0"):freight);
	}


	public BigDecimal getMailedPackagPrice() {
		return (mailedPackagPrice == null? new BigDecimal("0"):mailedPackagPrice);
	}

	@Override
	protected boolean isShowLoadingDialog() {
		return true;
	}

	@Override
	protected String method() {
		return "/app/shopConfig/get";
	}
}
