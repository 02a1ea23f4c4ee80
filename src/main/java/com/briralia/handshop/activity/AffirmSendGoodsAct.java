/*
 * Confirms shipping for an order. The user either turns on a switch that submits a fixed carrier
 * label, or picks a carrier from a list and types a tracking number. setButtonStau decides whether
 * submit is enabled and runs again after each switch change, text edit and picker choice. Submit
 * sends either the express-update request or the status-update request with status 3. Both
 * requests report to benObserver, which returns the carrier text to the caller and closes the
 * screen.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.LetterNumberFilter;
import com.briralia.handshop.utils.NameLengthFilter;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AffirmSendGoodsAct extends BasicAct implements View.OnClickListener {
    private View btnBack;
    private TextView tvWuliuName;
    private Button btnSubmit;
    private EditText etExpressId;
    private View btnSelectWuliu;
    /**
     * Options for the bottom picker, filled once in onCreate.
     */
    private ArrayList<String> expressList = new ArrayList<>();
    /**
     * The chosen carrier; while it is null or empty, submit stays disabled unless the switch is
     * on.
     */
    private String expressName;
    /**
     * Copied from the text field by setButtonStau rather than set from user input directly.
     */
    private String expressNo;
    private SwitchButton switchExpress;
    private View viewExpress;
    /**
     * Stays 0 if the launcher passed no orderId extra.
     */
    private long orderId;
    /**
     * True only when the screen is opened through the four-argument start; it selects the
     * express-update request over the status-update one.
     */
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_affirm_send_goods);
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 0);
        expressName = intent.getStringExtra("expressName");
        expressNo = intent.getStringExtra("expressNo");
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        btnBack = findViewById(R.id.btn_back);
        viewExpress = findViewById(R.id.view_express);
        btnSelectWuliu = findViewById(R.id.btn_select_express);
        tvWuliuName = findViewById(R.id.tv_express_name);
        etExpressId = findViewById(R.id.et_express_Id);
        switchExpress = findViewById(R.id.switch_express);
        // Both filters apply to every edit of the tracking number field.
        etExpressId.setFilters(new InputFilter[]{new LetterNumberFilter(),new NameLengthFilter(30)});
        expressList.add("顺丰速运");
        expressList.add("圆通速递");
        expressList.add("申通快递");
        expressList.add("中通快递");
        expressList.add("韵达快递");
        expressList.add("百世汇通");
        expressList.add("天天快递");
        expressList.add("EMS");
        expressList.add("优速快递");
        expressList.add("德邦快递");
        expressList.add("国通快递");
        expressList.add("凡宇速递");
        expressList.add("宅急送");
        expressList.add("联昊通");
        expressList.add("全峰快递");
        expressList.add("全一快递");
        expressList.add("城市100");
        expressList.add("速尔快递");
        expressList.add("燕文快递");
        expressList.add("飞远配送");
        expressList.add("佳吉快递");
        expressList.add("华强物流");
        expressList.add("中铁快运");
        expressList.add("E速宝");
        expressList.add("信丰物流");
        expressList.add("龙邦速递");
        expressList.add("天地华宇");
        expressList.add("快捷快递");
        expressList.add("黑猫宅急便");
        expressList.add("新邦物流");
        expressList.add("卡行天下");
        expressList.add("安能物流");
        expressList.add("贝海国际速递");
        expressList.add("佳吉快运");
        expressList.add("能达速递");
        expressList.add("增益速递");
        expressList.add("其他快递公司");
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnBack.setOnClickListener(this);
        btnSelectWuliu.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Prefill for edit mode: the fixed label turns the switch on and hides the carrier
        // section, and any other name fills in the carrier and number.
        if (!TextUtils.isEmpty(expressName)) {
            if (expressName.equals("商家配送")) {
                switchExpress.setChecked(true);
                viewExpress.setVisibility(View.GONE);
                // Cleared so the label is not treated as a picked carrier; onSucceed takes the
                // name from the switch state instead.
                expressName = null;
            } else {
                tvWuliuName.setText(expressName);
                etExpressId.setText(expressNo);
            }
        }
        // The listener is attached after the prefill, so the setChecked call above does not
        // trigger it.
        switchExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewExpress.setVisibility(View.GONE);
                } else {
                    viewExpress.setVisibility(View.VISIBLE);
                }
                setButtonStau();
            }
        });
        // Added after setText in the prefill, so that text does not reach this watcher either.
        etExpressId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonStau();
            }
        });
        // Sets the initial button state, since neither listener ran during the prefill.
        setButtonStau();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit://提交信息
                // With the switch on, any typed number is discarded, and the fixed label is sent
                // with an empty code and an empty number.
                if (switchExpress.isChecked()) {
                    expressNo = "";
                    submit("", "商家配送", "", orderId);
                } else {
                    // expressNo is current here because setButtonStau copies the field on every
                    // text change.
                    submit("", expressName, expressNo, orderId);
                }

                break;
            case R.id.btn_select_express:
                // The picker opens on the current carrier, or on a default name when none has been
                // chosen yet.
                BottomPickviewDialog dialog = new BottomPickviewDialog(expressList,
                        TextUtils.isEmpty(expressName) ? "顺丰速运" : expressName);
                dialog.show();
                dialog.setListener(new BottomPickviewDialog.OnOkListener() {
                    @Override
                    public void onClick(String name) {
                        expressName = name;
                        // Once a choice is made, the label is set to a fixed dark grey.
                        tvWuliuName.setTextColor(Color.parseColor("#555555"));
                        tvWuliuName.setText(name);
                        setButtonStau();
                    }
                });
                break;
        }
    }


    /**
     * 提交
     *
     * @param expressCode 快递公司编码
     * @param expressName 快递公司名称
     * @param expressNo   快递单号
     * @param orderId     订单id
     */
    private void submit(String expressCode, String expressName, String expressNo, long orderId) {

        // Every caller passes an empty expressCode, and the update path ignores it entirely.
        if (isUpdate) {
            HttpApiService.newOrderUpdateExpress(expressName, expressNo, orderId)
                    .subscribe(benObserver);
        } else {
            HttpApiService.newOrderUpdateStatus(expressCode, expressName, expressNo, orderId, 3)
                    .subscribe(benObserver);
        }
    }

    /**
     * Submit is enabled when the switch is on, or when both a carrier and a number are present;
     * for example, a picked carrier with a blank number leaves it disabled.
     */
    private void setButtonStau() {
        // Side effect: this keeps expressNo in step with the field for submit and onSucceed.
        expressNo = etExpressId.getText().toString();
        if (switchExpress.isChecked()) {
            btnSubmit.setEnabled(true);
        } else {
            if (!TextUtils.isEmpty(expressName) && !TextUtils.isEmpty(expressNo)) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }

    }

    /**
     * One observer is shared by both submit requests, so the same result handling follows either
     * one.
     */
    BenObserver benObserver = new BenObserver<Data<String>, String>(this, true) {
        @Override
        public void onSucceed(String data) {
            // The result text is the name alone, or "name,number" when a number exists; with the
            // switch on it is just the label, because onClick cleared expressNo.
            StringBuilder expressInfo = new StringBuilder();
            String name = switchExpress.isChecked() ? "商家配送" : expressName;
            if (!TextUtils.isEmpty(name)) {
                expressInfo.append(name);
            }
            if (!TextUtils.isEmpty(expressNo)) {
                expressInfo.append(",");
                expressInfo.append(expressNo);
            }
            String expressInfoStr = expressInfo.toString();
            Intent intent = new Intent();
            intent.putExtra("expressInfo", expressInfoStr);
            setResult(Activity.RESULT_OK, intent);
            AffirmSendGoodsAct.this.finish();
        }

        // Nothing happens here on failure, so the screen stays open for another try.
        @Override
        public void onError(int error, String msg) {

        }
    };

    /**
     * Opens for a first shipment confirmation, with isUpdate left false and no prefill.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long orderId) {
        Intent intent = new Intent(activity, AffirmSendGoodsAct.class);
        intent.putExtra("orderId", orderId);
        return new ActivityResultUtil(activity)
                .startForResult(intent);
    }

    /**
     * Opens in edit mode with the current carrier and number prefilled, so submit takes the
     * express-update path.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long orderId, String expressName, String expressNo) {
        Intent intent = new Intent(activity, AffirmSendGoodsAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("expressName", expressName);
        intent.putExtra("expressNo", expressNo);
        intent.putExtra("isUpdate", true);
        return new ActivityResultUtil(activity)
                .startForResult(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
