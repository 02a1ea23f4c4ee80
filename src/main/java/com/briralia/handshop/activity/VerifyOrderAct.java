/*
 * Shows purchase notes with an agent phone number and lets the user go back or open ChangeGoodsAct
 * in one of two modes. onCreate inflates the layout directly, wires the three buttons and starts
 * GetPhoneRequest. On success, the request's parsed phone is copied into the phone field and
 * written, highlighted, into the HTML notes text. The upgrade buttons forward that phone to
 * ChangeGoodsAct.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.PostRequest;
import com.briralia.handshop.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOrderAct extends BasicAct implements View.OnClickListener {
	private View btnBack, btnPhoneVipUpgrade, btnWxVipUpgrade;
	private TextView txtExplain;
	/**
	 * Starts as an empty string, so ChangeGoodsAct receives an empty string if a button is clicked
	 * before the request succeeds or after it fails.
	 */
	private String phone = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.win_verify_order);

		txtExplain = (TextView) findViewById(R.id.txt_explain);
		btnWxVipUpgrade = findViewById(R.id.btn_wx_vip_upgrade);
		btnPhoneVipUpgrade = findViewById(R.id.btn_phone_vip_upgrade);
		btnBack = findViewById(R.id.btn_back);
		btnPhoneVipUpgrade.setOnClickListener(this);
		btnWxVipUpgrade.setOnClickListener(this);
		btnBack.setOnClickListener(this);// 返回
		GetPhoneRequest request = new GetPhoneRequest();
		request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
			@Override
			public void onOK() {
				phone = request.phone;
				String text = "说明："
						+ "<br>"
						+ "1. 生效日期从您更换成功之日算起；"
						+ "<br>"
						+ "2. 小程序产品为虚拟软件，一旦购买概不退款；"
						+ "<br>"
						+ "3. 如果对产品或购买流程有任何问题，<br>"
						+ "请联系：<font color='#f54945'>"
						+ request.phone
						+ "</font>";
				ViewUtils.setHtmlText(txtExplain, text);
			}

			@Override
			public void onFail(int errorCode) {
			}
		});
		request.start();
	}

	public static void start(Activity _this) {
		Intent intent = new Intent(_this, VerifyOrderAct.class);
		ViewUtils.startActivity(intent, _this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_back:
				// 退出
				finish();
				break;
			case R.id.btn_phone_vip_upgrade:
				// The phone button uses mode 2 and the other upgrade button mode 1; both forward
				// the fetched phone.
				ChangeGoodsAct.start(this, 2, phone);
				break;
			case R.id.btn_wx_vip_upgrade:
				ChangeGoodsAct.start(this, 1, phone);
				break;
		}
	}

	/**
	 * An inner class, so onCreate's listener can read its private phone field directly.
	 */
	class GetPhoneRequest extends PostRequest {
		private String phone;

		@Override
		protected String method() {
			return "/app/agent/getPhone";
		}

		@Override
		protected boolean isShowLoadingDialog() {
			return true;
		}

		@Override
		public void parseData(String data) throws AppException {
			try {
				JSONObject jsonObj = new JSONObject(data);
				// optString returns an empty string for a missing key, so phone is not null after
				// a successful parse.
				phone = jsonObj.optString("phone");
			} catch (JSONException e) {
				throw JSONException(e);
			}
		}
	}

}
