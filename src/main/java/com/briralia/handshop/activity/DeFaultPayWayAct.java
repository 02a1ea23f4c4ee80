/*
 * Lets the user pick a default payment method and returns it to the caller as a result. The
 * current method comes in through the defaultPayMethod extra, where 1 marks the WeChat option and
 * any other value marks the pay-in-store option. Tapping an option sets the value and closes the
 * screen. The overridden finish always returns the current value with RESULT_OK.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.utils.ViewUtils;

public class DeFaultPayWayAct extends BasicAct {


    private View btnToShopPay;
    private View btnWeixinPay;
    private View imgWeiXinSel;
    private View imgToShopsel;
    int defaultPayMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the caller gave no extra, so the WeChat option is marked.
        defaultPayMethod=getIntent().getIntExtra("defaultPayMethod",1);
        setContentView(R.layout.win_default_pay_way);
        TextView txtHead=findViewById(R.id.txt_title);
        txtHead.setText("默认支付方式");
        btnWeixinPay=findViewById(R.id.btnWeixinPay);
        imgWeiXinSel=findViewById(R.id.imgWeiXinSel);
        btnToShopPay=findViewById(R.id.btnToShopPay);
        imgToShopsel=findViewById(R.id.imgToShopsel);
        // Only 1 is treated as WeChat. For example, 2, 0 or 5 all mark the pay-in-store option.
        if(defaultPayMethod==1){
            imgWeiXinSel.setVisibility(View.VISIBLE);
            imgToShopsel.setVisibility(View.GONE);
        }else{
            imgToShopsel.setVisibility(View.VISIBLE);
            imgWeiXinSel.setVisibility(View.GONE);
        }


        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultPayMethod=1;
                imgWeiXinSel.setVisibility(View.VISIBLE);
                imgToShopsel.setVisibility(View.GONE);
                finish();
            }
        });
        btnToShopPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultPayMethod=2;
                imgToShopsel.setVisibility(View.VISIBLE);
                imgWeiXinSel.setVisibility(View.GONE);
                finish();
            }
        });
    }

    public static void start(Activity activity, int defaultPayMethod, int requestCode){
        Intent  intent=new Intent(activity, DeFaultPayWayAct.class);
        intent.putExtra("defaultPayMethod",defaultPayMethod);
        ViewUtils.startActivityForResult(intent,activity,requestCode);
    }
    /**
     * Every close goes through here, including the back button, so the caller always gets
     * RESULT_OK. When the user made no choice, the result is the value that was passed in.
     */
    @Override
    public void finish() {
        Intent  intent=new Intent();
        intent.putExtra("defaultPayMethod",defaultPayMethod);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
