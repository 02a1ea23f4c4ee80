/*
 * Lets a seller pick a reason for closing an order from six fixed options, or type a custom one,
 * and sends it to the server with status 8. start stores the caller's callback in a static field
 * and passes the order id as an extra. onCreate builds the single-choice list with the first
 * option preselected in selValue. A row click moves the selection and shows the text box only for
 * the last option. Submit posts the chosen text and, on success, hands the same text back through
 * the callback before closing; onDestroy clears the callback.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CloseOrderAct extends BasicAct implements View.OnClickListener {

    private View btnSubmit;
    private long orderId;
    private RecyclerView recycleView;
    private TextView txtTitle;
    private View btnBack;
    private EditText etContent;
    private MyAdapter adapter;
    /**
     * Currently selected option; it starts as the first entry, so it is set before any click or
     * submit can read it.
     */
    private KeyValue selValue;
    /**
     * Static so start can hand it over before the activity instance exists; start sets it and
     * onDestroy resets it to null.
     */
    private static ParamCallBack<String> callBack;


    public class MyAdapter extends BaseQuickAdapter<KeyValue, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, KeyValue data) {
            // Both branches set visibility because recycled rows keep the previous item's state.
            if (data.isSel) {
                baseViewHolder.setVisible(R.id.img_sel, true);
            } else {
                baseViewHolder.setVisible(R.id.img_sel, false);
            }
            baseViewHolder.setText(R.id.txt_name, data.value);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.win_close_order);
        // Falls back to 0 when the extra is missing.
        orderId = getIntent().getLongExtra("orderId", 0);
        recycleView = findViewById(R.id.recycle_view);
        etContent = findViewById(R.id.et_content);
        txtTitle = findViewById(R.id.txt_title);
        btnBack = findViewById(R.id.btn_back);
        btnSubmit = findViewById(R.id.btn_submit);

        txtTitle.setText("关闭订单");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        adapter = new MyAdapter(R.layout.item_spinner);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        btnSubmit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        etContent.setFilters(new InputFilter[]{new EmojiFilter("商品标题不支持输入emoji表情"), new NameLengthFilter(80)});

        List<KeyValue> list = new ArrayList<>();
        // The first reason is created selected and also kept in selValue, so submitting without
        // touching the list sends this reason.
        list.add(selValue = new KeyValue("a", "买家不想买了", true));
        list.add(new KeyValue("b", "无法联系买家"));
        list.add(new KeyValue("c", "库存不足"));
        list.add(new KeyValue("d", "预约人数已满"));
        list.add(new KeyValue("e", "此时段无法预约"));
        list.add(new KeyValue("f", "其他原因"));

        adapter.setNewData(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Clears the old flag before switching, so only the tapped item stays marked;
                // tapping the selected item again leaves it selected.
                selValue.isSel = false;
                selValue = (KeyValue) adapter.getItem(i);
                selValue.isSel = true;
                if (selValue.value.equals("其他原因")) {
                    etContent.setVisibility(View.VISIBLE);
                } else {
                    etContent.setVisibility(View.GONE);
                }
                // Rebinds every row so the old check mark hides and the new one shows.
                adapter.notifyDataSetChanged();
            }
        });

    }

    public static void start(Activity activity,long orderId, ParamCallBack<String> callBack) {
        CloseOrderAct.callBack = callBack ;
        Intent it = new Intent(activity, CloseOrderAct.class);
        it.putExtra("orderId",orderId);
        ViewUtils.startActivity(it, activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                String closureReason;
                // For the custom option the typed text is trimmed and used; blank input, such as
                // three spaces, falls back to the option's own label.
                if (selValue.value.equals("其他原因")) {

                    closureReason = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(closureReason)) {
                        closureReason = selValue.value;
                    }

                } else {
                    closureReason = selValue.value;
                }
                // Final copy so the anonymous observer can capture it.
                final String reason = closureReason;


                // Sends the reason with two empty strings and status code 8 for this orderId;
                // onError is empty, so on failure the screen stays open.
                HttpApiService.newOrderUpdateStatus(closureReason, "", "", orderId, 8).subscribe(new BenObserver<Data<String>, String>(this, true) {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onSucceed(String model) {
                        // The toast and finish run only when a callback is set, so a screen opened
                        // without one stays open after a successful close.
                        if (null != callBack){
                            callBack.onCall(reason);
                            ViewUtils.showToast("关闭订单成功");
                            finish();
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callBack = null ;
    }
}
