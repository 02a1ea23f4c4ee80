/*
 * Shows a shop profile screen. onCreate sets the layout, and initView finds the text and image
 * views and at once loads shop data through a ShopInfoRequest. When the request reports success,
 * the same ShopInfo first fills the views and then decides whether a hint view is shown for an
 * incomplete profile. A failure leaves the views as they were. Empty text values are shown as a
 * dash. The static start method does not open this screen: it asks for camera permission and then
 * opens a web page titled 店铺信息 in WebActivity.
 */
package com.briralia.handshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ShopInfo;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.ShopInfoRequest;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.TimeUtil;

/**
 * 店铺信息
 *
 */
public class ShopInfoAct extends BasicAct implements View.OnClickListener {

    //控件
    private TextView  btnBack;
    private TextView  txtTitle;
    private TextView  shopName;
    private TextView  shopAccount;
    private TextView  shopNum;
    private TextView  shopPhone;
    private TextView  shopAddr;
    private TextView  shopJoindate;
    private TextView  shopOpendate;
    private TextView  shopEnddate;
    private TextView  shopInner;
    private RelativeLayout layoutShopDesc;
    private TextView  tip;
    private TextView  shop_hangye;
    private TextView  shop_yysj;
    private SimpleDraweeView logo;
    private TextView  shop_version;

    private CommonConfirmDialog commonConfirmDialog;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because initView looks up views by id inside it.
		setContentView(R.layout.win_shop_info);
		initView();
	}

    @Override
	protected void onNetworkConnected(NetUtils.NetType type) {}

	@Override
	protected void onNetworkDisConnected() {}

	@Override
	protected void initView() {
        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        shopName = (TextView) findViewById(R.id.shop_name);
        shopAccount = (TextView) findViewById(R.id.shop_account);
        shopNum = (TextView) findViewById(R.id.shop_num);
        shopPhone = (TextView) findViewById(R.id.shop_phone);
        shopAddr = (TextView) findViewById(R.id.shop_addr);
        shopJoindate = (TextView) findViewById(R.id.shop_joindate);
        shopInner = (TextView) findViewById(R.id.shop_inner);
        tip = (TextView) findViewById(R.id.tip);
        logo = (SimpleDraweeView)findViewById(R.id.logo);
        shop_hangye =(TextView)findViewById(R.id.shop_hangye);
        shop_yysj=(TextView)findViewById(R.id.shop_yysj);
        shop_version=(TextView)findViewById(R.id.shop_version);
        txtTitle.setText("店铺信息");

        btnBack.setOnClickListener(this);

        // The request starts from initView, so data loads once each time the activity is created.
        getData();
	}

	private void getData() {
        final ShopInfoRequest shopInfoRequest = new ShopInfoRequest();
        // Both callbacks read the result back from the request object itself, which is why the
        // request is declared final so the listener can capture it.
        shopInfoRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                fillData(shopInfoRequest.getShopInfo());
                checkInfo(shopInfoRequest.getShopInfo());
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
        shopInfoRequest.start();
    }

    private void checkInfo(ShopInfo shopInfo) {
        // The tip shows if any one of seven text fields is empty or either timestamp is zero. For
        // example, a shop with every text set but expireTime 0 still sees the tip. Industries and
        // the logo are not checked.
        if (TextUtils.isEmpty(shopInfo.getOrgAccount()) || TextUtils.isEmpty(shopInfo.getAddress())
                || TextUtils.isEmpty(shopInfo.getBusinessHours()) || TextUtils.isEmpty(shopInfo.getBusinessLicense())
                || TextUtils.isEmpty(shopInfo.getOrgFacilities()) || TextUtils.isEmpty(shopInfo.getPhone())
                || TextUtils.isEmpty(shopInfo.getOrgName()) || shopInfo.getCreateTime() == 0
                || shopInfo.getExpireTime() == 0) {
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
    }

    private void fillData(ShopInfo shopInfo) {
        setText(shopName, shopInfo.getOrgName());
        setText(shopAccount, shopInfo.getOrgAccount());
        setText(shopNum, shopInfo.getBusinessLicense());
        setText(shopPhone, shopInfo.getPhone());
        setText(shopAddr, shopInfo.getAddress());
        // The creation time is formatted as a date string. A zero time still goes through the
        // formatter here, even though checkInfo treats zero as missing.
        setText(shopJoindate, TimeUtil.formatToDate(shopInfo.getCreateTime()));
        setText(shopInner, shopInfo.getOrgFacilities());
        setText(shop_yysj,shopInfo.getBusinessHours());
        setText(shop_hangye,shopInfo.getIndustries());
        if (TextUtils.isEmpty(shopInfo.getLogoUrl())) {
            logo.setImageURI("");
        } else {
            logo.setImageURI(shopInfo.getLogoUrl());
        }
        // The edition name comes from the logged-in user held by AccountHelper, not from the
        // ShopInfo response.
        shop_version.setText(AccountHelper.getUser().getEditionName());
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty, so either one shows "-".
     */
    public void setText(TextView tv, String text){
        if(TextUtils.isEmpty(text)){
            tv.setText("-");
        }else{
            tv.setText(text);
        }

    }

    public static void start(final FragmentActivity activity) {
		PermissionUtils.requestCameraPS(activity).
				as(HttpApiService.autoDisposable(activity.getLifecycle())).subscribe(new BaseObserver<Boolean>() {
			@Override
			protected void fire(Boolean aBoolean) throws Exception {
				super.fire(aBoolean);
				// The URL is Config.h5RootUrl followed by a fixed store-info route.
				WebActivity.start(activity,
						Config.h5RootUrl + "clonePC/dePC.html#/storeInfo", "店铺信息");
			}
		});
        }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back:// 返回
            // Only the back button is registered in initView, so any other id falls to the default
            // branch and does nothing.
            ShopInfoAct.this.finish();
            break;
        default:
            break;
        }
    }
}
