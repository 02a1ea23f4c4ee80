/*
 * Shows and edits a shop's delivery and payment settings: a delivery switch and a pickup switch,
 * each with its own payment rows, plus a default payment method. start fetches the current flags
 * and passes them as extras; onCreate reads them into fields, initView paints the widgets, and
 * initEvnet then attaches listeners. Every settings change goes through save, which sends all six
 * values to shopConfigUpdate and, only on success, runs a callback that copies the new values into
 * the fields and resyncs switches and icons. The rules kept are at least one delivery mode on and,
 * for each mode on, at least one payment method on, with WeChat pay shared by both modes.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.StringObserver;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.PaySettingRequest;
import com.briralia.handshop.request.ShopBaseInfo;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeliverPayAct extends BasicAct implements View.OnClickListener {
    private View btnBack, line1, line2, btn_pay_way;
    private TextView btn_send_weixin_pay, btn_send_hdfk_pay, btn_quhuo_weixin_pay, btn_quhuo_ddzf_pay, txt_sel_pay_type;
    private SwitchButton switchIos1, switchIos2;
    /**
     * On/off flags use 1 for off and 2 for on; defaultPayMethod holds PAY_METHOD_WECHAT or
     * PAY_METHOD_OFFLINE, and weixinPay backs both the delivery and the pickup WeChat rows.
     */
    public int cashOnDelivery, defaultPayMethod, delivery, payAtStore, selfPickUp, weixinPay;
    /**
     * Request code for DeFaultPayWayAct, matched again in onActivityResult.
     */
    private final int REQUST_CODE = 1001;
    private final int PAY_METHOD_WECHAT = 1;//微信支付
    private final int PAY_METHOD_OFFLINE = 2;//货到付款或到店支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_delivery_pay);
        Intent intent = getIntent();
        // Missing extras fall back to 1, so every option starts off and the default method is
        // WeChat.
        cashOnDelivery = intent.getIntExtra("cashOnDelivery", 1);
        defaultPayMethod = intent.getIntExtra("defaultPayMethod", 1);
        delivery = intent.getIntExtra("delivery", 1);
        payAtStore = intent.getIntExtra("payAtStore", 1);
        selfPickUp = intent.getIntExtra("selfPickUp", 1);
        weixinPay = intent.getIntExtra("weixinPay", 1);
        ((TextView) findViewById(R.id.txt_title)).setText("配送和支付方式");
        switchIos1 = findViewById(R.id.switch_ios1);
        switchIos2 = findViewById(R.id.switch_ios2);
        btn_send_weixin_pay = findViewById(R.id.btn_send_weixin_pay);
        btn_send_hdfk_pay = findViewById(R.id.btn_send_hdfk_pay);
        btn_quhuo_weixin_pay = findViewById(R.id.btn_quhuo_weixin_pay);
        btn_quhuo_ddzf_pay = findViewById(R.id.btn_quhuo_ddzf_pay);
        txt_sel_pay_type = findViewById(R.id.txt_sel_pay_type);
        btn_pay_way = findViewById(R.id.btn_pay_way);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        btnBack = findViewById(R.id.btn_back);
        // initView runs before initEvnet so the setChecked calls that restore saved state happen
        // while no listener is attached and so trigger no save.
        initView();
        initEvnet();
    }

    @Override
    protected void initView() {
        // A switch is on for any flag other than 1.
        switchIos1.setChecked(delivery != 1);
        switchIos2.setChecked(selfPickUp != 1);
        setDrawableLeft(btn_send_weixin_pay, weixinPay);
        setDrawableLeft(btn_quhuo_weixin_pay, weixinPay);
        setDrawableLeft(btn_send_hdfk_pay, cashOnDelivery);
        setDrawableLeft(btn_quhuo_ddzf_pay, payAtStore);

        // Payment rows and their divider follow their switch, so a disabled mode shows no payment
        // rows.
        setSendVisibility(switchIos1.isChecked());
        setToShopVisibility(switchIos2.isChecked());
        if (defaultPayMethod == PAY_METHOD_OFFLINE) {
            txt_sel_pay_type.setText("货到付款或到店支付");
        } else {
            txt_sel_pay_type.setText("微信支付");
        }
    }

    private void initEvnet() {
        switchIos1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning delivery off is allowed only while pickup stays on; otherwise the switch
                // is put back on and a toast asks for at least one delivery mode.
                if (isChecked || switchIos2.isChecked()) {
                    setSendVisibility(isChecked);

                    int delivery = isChecked ? 2 : 1,
                            cashOnDelivery = DeliverPayAct.this.cashOnDelivery;
                    // When delivery is turned on from off and WeChat pay is off, cash on delivery
                    // is switched on so the mode has a payment method; e.g. cashOnDelivery=1,
                    // weixinPay=1 sends cashOnDelivery=2.
                    if (isChecked && DeliverPayAct.this.delivery == 1) {
                        if (weixinPay == 1) {
                            cashOnDelivery = DeliverPayAct.this.cashOnDelivery == 1 ? 2 : DeliverPayAct.this.cashOnDelivery;
                        } else {
                            cashOnDelivery = DeliverPayAct.this.cashOnDelivery;
                        }
                    }

                    // cashOnDelivery is reassigned above, so the anonymous callback cannot capture
                    // it; these copies can be captured.
                    int targetCashOnDelivery = cashOnDelivery;
                    int targetDelivery = delivery;
                    save(new CallBack() {
                        @Override
                        public void onCall() {

                            // Fields change only here, after the server accepts the update.
                            DeliverPayAct.this.cashOnDelivery = targetCashOnDelivery;
                            DeliverPayAct.this.delivery = targetDelivery;
                            switchIos1.setChecked(DeliverPayAct.this.delivery != 1);
                            setDrawableLeft(btn_send_hdfk_pay, DeliverPayAct.this.cashOnDelivery);
                        }
                    }, cashOnDelivery, defaultPayMethod, delivery, payAtStore, selfPickUp, weixinPay);
                } else {
                    switchIos1.setChecked(true);
                    ViewUtils.showToast("请至少开启一种配送方式");
                }
            }
        });
        switchIos2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule for pickup: it may be switched off only while delivery stays on.
                if (isChecked || switchIos1.isChecked()) {
                    setToShopVisibility(isChecked);

                    int selfPickUp = isChecked ? 2 : 1,
                            payAtStore = DeliverPayAct.this.payAtStore;
                    // Whenever the stored pickup flag is off and WeChat pay is off, pay at store
                    // goes from 1 to 2; this check does not look at isChecked.
                    if (DeliverPayAct.this.selfPickUp == 1) {
                        if (weixinPay == 1) {
                            payAtStore = DeliverPayAct.this.payAtStore == 1 ? 2 : DeliverPayAct.this.payAtStore;
                        } else {
                            payAtStore = DeliverPayAct.this.payAtStore;
                        }
                    }

                    int targetPayAtStore = payAtStore;
                    int targetSelfPickUp = selfPickUp;
                    save(new CallBack() {
                        @Override
                        public void onCall() {
                            DeliverPayAct.this.payAtStore = targetPayAtStore;
                            DeliverPayAct.this.selfPickUp = targetSelfPickUp;
                            switchIos2.setChecked(DeliverPayAct.this.selfPickUp != 1);
                            setDrawableLeft(btn_quhuo_ddzf_pay, DeliverPayAct.this.payAtStore);
                        }
                    }, cashOnDelivery, defaultPayMethod, delivery, payAtStore, selfPickUp, weixinPay);
                } else {
                    switchIos2.setChecked(true);
                    ViewUtils.showToast("请至少开启一种配送方式");
                }
            }
        });

        btnBack.setOnClickListener(this);
        btn_quhuo_ddzf_pay.setOnClickListener(this);
        btn_quhuo_weixin_pay.setOnClickListener(this);
        btn_pay_way.setOnClickListener(this);
        btn_send_hdfk_pay.setOnClickListener(this);
        btn_send_weixin_pay.setOnClickListener(this);
    }

    /**
     * Shows or hides the delivery payment rows and their divider together; setToShopVisibility
     * does the same for the pickup rows.
     */
    private void setSendVisibility(boolean show) {
        int vis = show ? View.VISIBLE : View.GONE;
        btn_send_weixin_pay.setVisibility(vis);
        btn_send_hdfk_pay.setVisibility(vis);
        line1.setVisibility(vis);
    }

    private void setToShopVisibility(boolean show) {
        int vis = show ? View.VISIBLE : View.GONE;
        btn_quhuo_ddzf_pay.setVisibility(vis);
        btn_quhuo_weixin_pay.setVisibility(vis);
        line2.setVisibility(vis);
    }

    /**
     * flag is any of the on/off flags; 2 shows the checked icon and anything else the unchecked
     * one.
     */
    private void setDrawableLeft(TextView textView, int flag) {
        int iconRes = R.drawable.weixuan1;
        if (flag == 2) {
            iconRes = R.drawable.check_red1;
        }
        Drawable drawableLeft;
        // Activity.getDrawable exists only from API 21, so older releases use the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawableLeft = getDrawable(iconRes);
        } else {
            drawableLeft = getResources().getDrawable(iconRes);
        }
        // setCompoundDrawables draws a drawable only after its bounds are set; the height here
        // comes from getMinimumHeight.
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * Sends all six values in one update, in the argument order of shopConfigUpdate. callBack may
     * be null, as from onActivityResult.
     */
    private void save(CallBack callBack, int cashOnDelivery, int payMethod, int delivery, int payAtStore, int selfPickUp, int weixinPay) {

        // Before the request and whatever its outcome, a mode with no payment method left has its
        // field forced off: with weixinPay and payAtStore both 1, selfPickUp becomes 1. The
        // request still sends the selfPickUp argument as passed; callbacks that resync switches
        // from the fields then show that mode off.
        if (weixinPay == 1 && payAtStore == 1) {
            this.selfPickUp = 1;
        }
        if (weixinPay == 1 && cashOnDelivery == 1) {
            this.delivery = 1;
        }
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch views.
        HttpApiService.api.shopConfigUpdate(cashOnDelivery, payMethod, delivery, payAtStore, selfPickUp, weixinPay)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StringObserver(this, true) {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onCall();
                        }
                        // payMethod is applied to defaultPayMethod and the label on every success,
                        // even for switch and row changes that pass it unchanged.
                        defaultPayMethod = payMethod;
                        if (payMethod == PAY_METHOD_OFFLINE) {
                            txt_sel_pay_type.setText("货到付款或到店支付");
                        } else {
                            txt_sel_pay_type.setText("微信支付");
                        }
                    }

                    // A failed update changes no field or widget here.
                    @Override
                    public void onError(int error, String msg) {
                    }

                    @Override
                    public void parseData(String data) throws AppException {
                    }
                });
    }

    /**
     * Fetches the current settings first and opens the screen only when that request succeeds; on
     * failure nothing opens.
     */
    public static void start(Activity curAct) {
        PaySettingRequest request = new PaySettingRequest();
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                Intent intent = new Intent(curAct, DeliverPayAct.class);
                intent.putExtra("cashOnDelivery", request.cashOnDelivery);
                intent.putExtra("defaultPayMethod", request.defaultPayMethod);
                intent.putExtra("delivery", request.delivery);
                intent.putExtra("payAtStore", request.payAtStore);
                intent.putExtra("selfPickUp", request.selfPickUp);
                //门店关闭微信支付
                if (!AccountHelper.getUser().isOpenPay()) {
                    intent.putExtra("weixinPay", 1);
                } else {
                    intent.putExtra("weixinPay", request.weixinPay);
                }
                ViewUtils.startActivity(intent, curAct);
            }

            @Override
            public void onFail(int errCode) {

            }
        });
        request.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pay_way:
                // The picker returns its choice to onActivityResult.
                DeFaultPayWayAct.start(DeliverPayAct.this, defaultPayMethod, REQUST_CODE);
                break;
            case R.id.btn_quhuo_ddzf_pay:
                // Toggle: 2 becomes 1 and any other value becomes 2. Refused when pickup would
                // have no payment method, e.g. payAtStore=2 with weixinPay=1.
                int payAtStore = this.payAtStore == 2 ? 1 : 2;
                if (weixinPay == 1 && payAtStore == 1) {
                    ViewUtils.showToast("请至少开启一种支付方式");
                    return;
                }
                int targetPayAtStore = payAtStore;
                save(new CallBack() {
                    @Override
                    public void onCall() {
                        DeliverPayAct.this.payAtStore = targetPayAtStore;
                        // Both switches are resynced because save may have forced delivery or
                        // selfPickUp off.
                        switchIos1.setChecked(DeliverPayAct.this.delivery != 1);
                        switchIos2.setChecked(DeliverPayAct.this.selfPickUp != 1);
                        setDrawableLeft(btn_quhuo_ddzf_pay, DeliverPayAct.this.payAtStore);
                    }
                }, cashOnDelivery, defaultPayMethod, delivery, payAtStore, selfPickUp, weixinPay);
                break;
            case R.id.btn_quhuo_weixin_pay:
                // The two WeChat rows differ only in this check: each tests the offline method of
                // its own mode, while the other mode may then be forced off in save.
                int quhuoWeixinPay = this.weixinPay == 2 ? 1 : 2;
                if (quhuoWeixinPay == 1 && this.payAtStore == 1) {
                    ViewUtils.showToast("请至少开启一种支付方式");
                    return;
                }
                weixinPaySeting();
                break;
            case R.id.btn_send_hdfk_pay:
                // This local shadows the field and carries the toggled value into save.
                int cashOnDelivery = this.cashOnDelivery == 2 ? 1 : 2;
                if (weixinPay == 1 && cashOnDelivery == 1) {
                    ViewUtils.showToast("请至少开启一种支付方式");
                    return;
                }
                int targetCashOnDelivery = cashOnDelivery;
                save(new CallBack() {
                    @Override
                    public void onCall() {
                        DeliverPayAct.this.cashOnDelivery = targetCashOnDelivery;
                        switchIos1.setChecked(DeliverPayAct.this.delivery != 1);
                        switchIos2.setChecked(DeliverPayAct.this.selfPickUp != 1);
                        setDrawableLeft(btn_send_hdfk_pay, DeliverPayAct.this.cashOnDelivery);
                    }
                }, cashOnDelivery, defaultPayMethod, delivery, this.payAtStore, selfPickUp, weixinPay);
                break;
            case R.id.btn_send_weixin_pay:
                int sendWeixinPay = this.weixinPay == 2 ? 1 : 2;
                if (sendWeixinPay == 1 && this.cashOnDelivery == 1) {
                    ViewUtils.showToast("请至少开启一种支付方式");
                    return;
                }
                weixinPaySeting();
                break;
        }
    }

    /**
     * Refreshes shop info before each WeChat toggle; turning it on (weixinPay 1) is refused unless
     * the account reports payment open, and a failed check counts as not open. Turning it off goes
     * ahead regardless.
     */
    private void weixinPaySeting() {
        checkOpenPay(new ParamCallBack<Boolean>() {
            @Override
            public void onCall(Boolean data) {
                if (weixinPay == 1 && !data) {
                    ViewUtils.showToast("请先在商户后台开启并设置微信支付");
                    return;
                }
                // true means WeChat is on now and will be turned off; e.g. weixinPay=2 gives true,
                // sends 1 and stores 1 on success.
                boolean targetWeixinPay = weixinPay == 2;
                save(new CallBack() {
                    @Override
                    public void onCall() {

                        weixinPay = targetWeixinPay ? 1 : 2;

                        switchIos1.setChecked(delivery != 1);
                        switchIos2.setChecked(selfPickUp != 1);
                        setDrawableLeft(btn_send_weixin_pay, weixinPay);
                        setDrawableLeft(btn_quhuo_weixin_pay, weixinPay);
                    }
                }, cashOnDelivery, defaultPayMethod, delivery, payAtStore, selfPickUp, targetWeixinPay ? 1 : 2);
            }
        });
    }

    /**
     * Reports through callBack whether the account user has payment open once the shop info
     * request returns; a failed request reports false.
     */
    private void checkOpenPay(ParamCallBack<Boolean> callBack) {
        ShopBaseInfo request = new ShopBaseInfo(true);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {

            @Override
            public void onOK() {
                if (AccountHelper.getUser().isOpenPay()) {
                    callBack.onCall(true);
                } else {
                    callBack.onCall(false);
                }
            }

            @Override
            public void onFail(int errCode) {
                callBack.onCall(false);
            }
        });
        request.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is saved whatever the resultCode; a missing extra falls back to WeChat
        // (1).
        if (requestCode == REQUST_CODE && data != null) {
            int defaultPayMethod = data.getIntExtra("defaultPayMethod", 1);
            // Only the default method changes and the other flags are resent as they stand; no
            // callback is needed because save updates defaultPayMethod and the label itself.
            save(null, cashOnDelivery, defaultPayMethod, delivery, payAtStore, selfPickUp, weixinPay);
        }
    }
}
