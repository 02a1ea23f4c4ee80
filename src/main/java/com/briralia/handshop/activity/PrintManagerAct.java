/*
 * Shows the printers returned by getPrintList, along with an auto-print switch whose changes are
 * sent through setPrintImmediately. initAdapter builds a header holding the switch, two print
 * sections and a button to UnfinishPrintOrderActivity, plus a footer that is used only when no
 * printer comes back. getData then fills the shared printers list, sets the switch without firing
 * it and toggles the header sections. The switch and the server use 2 for on and 1 for off, and a
 * failed switch request puts the switch back silently. PrinterAdapter renders each printer's name,
 * serial number and a colored status label.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.StringObserver;
import com.briralia.handshop.modle.Printer;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintManagerAct extends BasicAct {


    private PrinterAdapter printerAdapter;


    private RecyclerView recycleView;
    private View btnOmissionOrder;
    private TextView print_layout1;
    private LinearLayout print_layout2;
    private SwitchButton switch_buntton;
    private View footer;
    private View head;
    /**
     * This is the same list object handed to PrinterAdapter, and getData appends the parsed
     * printers to it.
     */
    private ArrayList<Printer> printers;
    /**
     * Server code for auto-print, where 1 means off and any other value means on, as applied in
     * getData. It starts at 1 and is overwritten by each parsed load.
     */
    private int enableOrderPrintImmediately =1;
    private View notDataView;
    private SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_print_manager);
        findView();
    }

    private void findView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is disabled, so the data is loaded only once, from here.
        refreshLayout.setEnableRefresh(false);
        recycleView = findViewById(R.id.recycle_view);
        TextView v = findViewById(R.id.btn_back);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list must exist before initAdapter, which builds the adapter on it.
        printers = new ArrayList<>();

        initAdapter();
        // getData must run after initAdapter, because parsing writes to the switch, the header
        // sections and the footer created there.
        getData();
    }

    /**
     * isChecked is the server code, 2 for on and 1 for off, not a boolean. Turning the switch on
     * sends 2, and on success the toast for the enabled state is shown.
     */
    private void setPrintStatus(int isChecked) {
        HttpApiService.api.setPrintImmediately(isChecked)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(this.getLifecycle()))
                .subscribe(new StringObserver(this) {
                    @Override
                    public void parseData(String data) throws AppException {
                    }

                    @Override
                    public void onSuccess() {
                        if (isChecked==2) {
                            ViewUtils.showToast("自动打印已开启");
                        }else {
                            ViewUtils.showToast("自动打印已关闭");
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On any error the switch goes back to its previous state without firing its
                        // listener, so no second request is sent. Code 14 additionally shows the
                        // server message in a dialog with only one button.
                        switch_buntton.setCheckedNoEvent(isChecked != 2);
                        if (errorCode == 14) {
                            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(PrintManagerAct.this);
                            confirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.getTvCancel().setText("我知道了");
                            confirmDialog.setAlertStr(message);
                            confirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                            confirmDialog.getTvOk().setVisibility(View.GONE);
                            confirmDialog.show();
                        }
                    }

                    @Override
                    public boolean isShowToast() {
                        return false;
                    }

                });
    }

    /**
     * Fetches the list once. parseData does all the work, and onSuccess and onError are empty, so
     * a failed load leaves the list empty and the switch as it was.
     */
    private void getData() {

        HttpApiService.api.getPrintList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(this.getLifecycle()))
                .subscribe(new StringObserver(this) {
                    @Override
                    public void parseData(String data) throws AppException {
                        // An empty body changes nothing: no printers are added, the switch is not
                        // updated and no footer is added.
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // optInt yields 0 when the key is absent, and 0 counts as on in
                                // the check below.
                                enableOrderPrintImmediately = jsonObject.optInt("enableOrderPrintImmediately");
                                JSONArray printerList = jsonObject.optJSONArray("printerList");
                                for (int i=0;i< printerList.length();i++) {
                                    JSONObject printerJson = printerList.optJSONObject(i);
                                    Printer printer = new Printer();
                                    printer.setStatus(printerJson.optInt("status"));
                                    printer.setName(printerJson.optString("name"));
                                    // The printer number is taken from the "sn" field as text.
                                    printer.setNumber(printerJson.optString("sn"));
                                    printers.add(printer);
                                }
                                // setCheckedNoEvent skips the listener, so showing the server
                                // state does not send setPrintImmediately back.
                                if (enableOrderPrintImmediately==1) {
                                    switch_buntton.setCheckedNoEvent(false);
                                }else {
                                    switch_buntton.setCheckedNoEvent(true);
                                }
                                // With no printers, both print sections are hidden and the footer
                                // replaces the rows. Otherwise the sections show and the adapter
                                // receives the filled list.
                                if (printers.isEmpty()) {
                                    print_layout1.setVisibility(View.GONE);
                                    print_layout2.setVisibility(View.GONE);
                                    printerAdapter.addFooterView(footer);
                                }else {
                                    print_layout1.setVisibility(View.VISIBLE);
                                    print_layout2.setVisibility(View.VISIBLE);
                                    printerAdapter.setNewData(printers);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is rethrown as AppException carrying the parser's
                                // message.
                                throw new AppException(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }


                });
    }

    /**
     * The header and footer are inflated against the RecyclerView's parent only for layout params
     * and are not attached. The header joins the adapter at once, and the footer is added only on
     * an empty result in getData.
     */
    private void initAdapter() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        printerAdapter = new PrinterAdapter(R.layout.item_print, printers);
        printerAdapter.openLoadAnimation(new CustomAnimation());
        head = getLayoutInflater().inflate(R.layout.head_print_layout, (ViewGroup) recycleView.getParent(), false);
        switch_buntton = head.findViewById(R.id.switch_buntton);
        print_layout1 = head.findViewById(R.id.print_layout1);
        print_layout2 = head.findViewById(R.id.print_layout2);
        printerAdapter.addHeaderView(head);
        btnOmissionOrder = head.findViewById(R.id.btnOmissionOrder);
        btnOmissionOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnfinishPrintOrderActivity.start(PrintManagerAct.this);
            }
        });
        // User toggles map true to 2 and false to 1. Programmatic changes made with
        // setCheckedNoEvent bypass this listener.
        switch_buntton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPrintStatus(isChecked?2:1);
            }
        });
        footer = getLayoutInflater().inflate(R.layout.footer_print, (ViewGroup) recycleView.getParent(), false);
        recycleView.setAdapter(printerAdapter);
    }

    public static void start(Activity act) {
        Intent intent = new Intent(act, PrintManagerAct.class);
        ViewUtils.startActivity(intent, act);
    }


    //配置类： 数据相关和函数方法使用说明可见 BaseQuickAdapter.java
    class PrinterAdapter extends BaseQuickAdapter<Printer, BaseViewHolder> {
        /**
         * The labels are picked by convert: status 2 uses index 0, status 3 uses index 1 and
         * status 1 uses index 2.
         */
        private String[] tips = {"在线(正常)", "在线(缺纸)", "离线"};

        public PrinterAdapter(int layoutResId, List<Printer> printers) {
            super(layoutResId, printers);
        }

        @Override
        protected void convert(BaseViewHolder helper, Printer item) {
            // Hides the divider above the first printer row only. Layout positions count headers,
            // so with one header the first printer sits at position 1, and 1 - 1 = 0.
            if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
                helper.setVisible(R.id.top_line, false);
            } else {
                helper.setVisible(R.id.top_line, true);
            }
            helper.setText(R.id.printer_name, item.getName());
            helper.setText(R.id.printer_no, item.getNumber() + "");
            int status = item.getStatus();
            // Statuses 1 and 3 are shown in red and 2 in green. Any other value sets neither the
            // text nor the color.
            switch (status) {
                case 1:
                    helper.setText(R.id.printer_status, tips[2]);
                    helper.setTextColor(R.id.printer_status, Color.parseColor("#e15f63"));
                    break;
                case 2:
                    helper.setText(R.id.printer_status, tips[0]);
                    helper.setTextColor(R.id.printer_status, Color.parseColor("#09bb07"));
                    break;
                case 3:
                    helper.setText(R.id.printer_status, tips[1]);
                    helper.setTextColor(R.id.printer_status, Color.parseColor("#e15f63"));
                    break;
                default:
                    break;
            }
        }
    }
}
