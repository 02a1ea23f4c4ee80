/*
 * Lets the user pick any of four preset remark labels and type free text for one order, then saves
 * both through SaveShopRemarkRequest and hands the result back to the caller. A caller launches it
 * with start or startNewOrder, which put the callback in a static field because an Intent cannot
 * carry it; onCreate copies it to the instance. Every label toggle and text edit runs
 * setButtonStau, which rebuilds the shared remarks array. The save click sends remarks[1] and
 * remarks[2], and finish passes the whole array to the callback only after a successful save.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.SaveShopRemarkRequest;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;

public class OrderRemarkAct extends BasicAct implements View.OnClickListener {
    public static final int REQUEST_CODE_REMARK = 0x70;
    public static final int ORDER_TYPE_OLD_ORDER = 1;
    public static final int ORDER_TYPE_NEW_ORDER = 2;
    /**
     * Set by start and startNewOrder just before launch and read when the screen finishes; it is
     * shared by every instance, so a later launch replaces it.
     */
    private static ParamCallBack<String[]> sParamCallBack;
    private TextView txtTitle, btnRightTxt;
    private View btnBack;
    private TextView btnLeabe1, btnLeabe2, btnLeabe3, btnLeabe4;
    private EditText editRemark;
    private long orderId;
    private String _shopFastRemark;
    private String shopRemark;
    private int orderType;
    /**
     * Label views in id order: index i holds label id i + 1, the numbering used in the
     * comma-separated fast remark string.
     */
    private ArrayList<TextView> btnList = new ArrayList();
    /**
     * Filled by setButtonStau: [0] is the display text (selected label texts and typed text joined
     * with "。"), [1] is the comma-separated selected label ids, and [2] is the typed text alone,
     * or "" when there is none; all are null until setButtonStau first runs.
     */
    private String[] remarks = new String[3];
    /**
     * Set only in the save success callback; finish checks it, so back navigation or a failed save
     * returns nothing to the caller.
     */
    private boolean isEdit;
    private ParamCallBack<String[]> paramCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_order_remark);
        Intent intent = getIntent();
        orderId = intent.getLongExtra("orderId", 0);
        // start passes no orderType, so its launches fall back to ORDER_TYPE_OLD_ORDER;
        // startNewOrder sets ORDER_TYPE_NEW_ORDER.
        orderType = intent.getIntExtra("orderType", ORDER_TYPE_OLD_ORDER);
        _shopFastRemark = intent.getStringExtra("shopFastRemark");
        shopRemark = intent.getStringExtra("shopRemark");
        // Keeps the callback this instance was started with, so onDestroy can tell whether the
        // static slot still belongs to it.
        paramCallBack = sParamCallBack;

        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnRightTxt = (TextView) findViewById(R.id.btn_right_txt);
        btnBack = findViewById(R.id.btn_back);

        btnRightTxt.setVisibility(View.VISIBLE);
        txtTitle.setText("订单备注");
        btnRightTxt.setText("保存");

        btnLeabe1 = (TextView) findViewById(R.id.btnLeabe1);
        btnLeabe2 = (TextView) findViewById(R.id.btnLeabe2);
        btnLeabe3 = (TextView) findViewById(R.id.btnLeabe3);
        btnLeabe4 = (TextView) findViewById(R.id.btnLeabe4);
        editRemark = (EditText) findViewById(R.id.edit_remark);
        btnRightTxt.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnLeabe1.setOnClickListener(this);
        btnLeabe2.setOnClickListener(this);
        btnLeabe3.setOnClickListener(this);
        btnLeabe4.setOnClickListener(this);
        btnList.add(btnLeabe1);
        btnList.add(btnLeabe2);
        btnList.add(btnLeabe3);
        btnList.add(btnLeabe4);
        // The watcher is attached before initValue, so the setText there already runs
        // setButtonStau and fills remarks from the incoming values.
        editRemark.addTextChangedListener(textWatcher);
        initValue(_shopFastRemark, shopRemark);
    }

    private void initValue(String fastRemark, String remark) {
        if (!TextUtils.isEmpty(fastRemark)) {
            // Example: "2,4" selects the second and fourth labels, while "a,7" selects none.
            String[] sids = fastRemark.split(",");
            for (String sid : sids) {
                try {
                    int id = Integer.parseInt(sid);
                    // Ids are 1-based and map to the four labels in btnList order. Parts that are
                    // not numbers, or ids outside 1 to 4, are skipped.
                    if (id >= 1 && id <= btnList.size()) {
                        btnList.get(id - 1).setSelected(true);
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
        // The labels are selected above before this setText fires the watcher, so the first
        // recompute includes them; the cursor is then moved to the end of the text.
        editRemark.setText(remark);
        editRemark.setSelection(remark.length());
    }

    /**
     * Stores the callback statically and opens the screen for an existing order, leaving orderType
     * to its default.
     */
    public static void start(Activity act, long orderId, String fastRemark, String remark, ParamCallBack<String[]> callBack) {
        sParamCallBack = callBack;
        Intent intent = new Intent(act, OrderRemarkAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shopFastRemark", fastRemark);
        intent.putExtra("shopRemark", remark);
        ViewUtils.startActivity(intent, act);
    }

    /**
     * Same as start, but marks the order as ORDER_TYPE_NEW_ORDER, which is passed on to
     * SaveShopRemarkRequest.
     */
    public static void startNewOrder(Activity act, long orderId, String fastRemark, String remark, ParamCallBack<String[]> callBack) {
        sParamCallBack = callBack;
        Intent intent = new Intent(act, OrderRemarkAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shopFastRemark", fastRemark);
        intent.putExtra("shopRemark", remark);
        intent.putExtra("orderType", ORDER_TYPE_NEW_ORDER);
        ViewUtils.startActivity(intent, act);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            OrderRemarkAct.this.finish();
        } else if (id == R.id.btn_right_txt) {
            // Sends only the label ids and the typed text; the display string remarks[0] goes back
            // to the caller through finish. On failure the screen stays open so the user can save
            // again.
            SaveShopRemarkRequest req = new SaveShopRemarkRequest(orderId, remarks[1],
                    remarks[2], orderType);
            req.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    // isEdit must be set before finish is called, since finish decides from it
                    // whether to deliver remarks.
                    isEdit = true;
                    ViewUtils.showToast("保存成功");
                    OrderRemarkAct.this.finish();
                }

                @Override
                public void onFail(int type) {
                    ViewUtils.showToast("保存失败");
                }
            });
            req.start();
        } else if (id == R.id.btnLeabe1) {
            setSelected(btnLeabe1);
        } else if (id == R.id.btnLeabe2) {
            setSelected(btnLeabe2);
        } else if (id == R.id.btnLeabe3) {
            setSelected(btnLeabe3);
        } else if (id == R.id.btnLeabe4) {
            setSelected(btnLeabe4);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonStau();
        }
    };

    /**
     * Rebuilds remarks from the current label selection and text, then updates the save button.
     * Example: labels 1 and 3 selected with texts "A" and "C" and typed text "x" give remarks[0]
     * "A。C。x", remarks[1] "1,3" and remarks[2] "x". count only decides whether a separator goes
     * before a label, which happens for each label after the first.
     */
    private void setButtonStau() {
        String remarkTxt = editRemark.getText().toString();
        StringBuilder remarkBuf = new StringBuilder();
        StringBuilder remarkId = new StringBuilder();
        int count = 1;
        for (int i = 0, size = btnList.size(); i < size; i++) {
            TextView textView = btnList.get(i);
            if (textView.isSelected()) {
                if (count == 1) {
                    remarkBuf.append(textView.getText());
                    remarkId.append(i + 1);
                } else {
                    remarkBuf.append("。");
                    remarkBuf.append(textView.getText());
                    remarkId.append(",");
                    remarkId.append(i + 1);
                }
                count++;
            }
        }
        // A "。" separates the labels from the typed text only when both are present.
        if (!TextUtils.isEmpty(remarkTxt)) {
            if (!TextUtils.isEmpty(remarkBuf.toString())) {
                remarkBuf.append("。");
            }
            remarkBuf.append(remarkTxt);

            remarks[2] = remarkTxt;
        } else {
            remarks[2] = "";
        }
        if (!TextUtils.isEmpty(remarkBuf.toString())) {
            remarks[0] = remarkBuf.toString();
            remarks[1] = remarkId.toString();
            btnRightTxt.setTextColor(ColorUtil.getThemeColor());
            btnRightTxt.setEnabled(true);
        } else {
            // With nothing selected or typed, the button is recolored and enabled only when the
            // order came in with no remark of either kind; otherwise its state is left as it was.
            if (TextUtils.isEmpty(shopRemark) && TextUtils.isEmpty(_shopFastRemark)) {
                remarks[0] = "";
                remarks[1] = "";
                btnRightTxt.setTextColor(ColorUtil.getThemeColor());
                btnRightTxt.setEnabled(true);
            } else {
                remarks[0] = "";
                remarks[1] = "";
            }
        }
    }

    /**
     * Toggles one label between selected in the theme color and unselected in grey, then
     * recomputes remarks.
     */
    private void setSelected(TextView textView) {
        if (textView.isSelected()) {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#666666"));
        } else {
            textView.setSelected(true);
            textView.setTextColor(ColorUtil.getThemeColor());
        }
        setButtonStau();
    }

    @Override
    public void finish() {
        // Reads the static callback rather than paramCallBack, so the screen answers whichever
        // callback was registered last.
        if (isEdit && sParamCallBack != null) {
            sParamCallBack.onCall(remarks);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static slot only when no newer launch has replaced it, so another screen's
        // callback survives this one's destruction.
        if (sParamCallBack == paramCallBack) {
            sParamCallBack = null;
        }
    }
}
