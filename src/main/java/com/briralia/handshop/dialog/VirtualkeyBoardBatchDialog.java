/*
 * Batch-edit version of the keypad dialog: it adds an "unlimited inventory" checkbox and up to two
 * spinners that choose which value of each SKU dimension the edit applies to. show resets every
 * input and fills each spinner with an "all" entry keyed "-1", followed by the given values keyed
 * from "1". A spinner whose list is empty is hidden. ok reads the fields and maps "all" and hidden
 * spinners to empty strings and unlimited inventory to Integer.MAX_VALUE. It then passes six
 * strings to the callback stored by show, so show must run before ok.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.briralia.handshop.Interface.IndefiniteParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.view.SpinnerView;
import com.briralia.handshop.view.TvCheckBox;

import java.util.List;

public class VirtualkeyBoardBatchDialog extends VirtualkeyBoardDialog {

    private IndefiniteParamCallBack<String> indefiniteParamCallBack;

    private TvCheckBox checkbox;

    protected SpinnerView turnSku1;

    protected SpinnerView turnsku2;

    public VirtualkeyBoardBatchDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both spinners are given the same content frame to use.
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.spinner_content);
        checkbox = (TvCheckBox) findViewById(R.id.checkbox);
        turnSku1 = (SpinnerView) findViewById(R.id.turn_sku1);
        turnsku2 = (SpinnerView) findViewById(R.id.turn_sku2);

        turnSku1.setContent(frameLayout);
        turnsku2.setContent(frameLayout);

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, so the branch below applies the new state.
                checkbox.setCheckBoxState(!checkbox.isCheck());
                if (checkbox.isCheck()) {
                    // When checked, the typed count is cleared and the field disabled, and the "∞"
                    // hint in dark text stands for unlimited. Because insert in the parent skips
                    // disabled fields, the keypad can no longer type into it.
                    etInventory.setText("");
                    etInventory.setHint("∞");
                    etInventory.setEnabled(false);
                    etInventory.setHintTextColor(Color.parseColor("#222222"));
                } else {
                    // Unchecking only restores the prompt and enables the field; the cleared text
                    // is not restored.
                    etInventory.setHint("请填写库存数，0-9999");
                    etInventory.setEnabled(true);
                    etInventory.setHintTextColor(Color.parseColor("#aaaaaa"));
                }
            }
        });
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void ok() {
        curPrice = etCurPrice.getText().toString();
        orgPrice = etOrgPrice.getText().toString();
        // Unlimited inventory is sent as Integer.MAX_VALUE, so the receiver sees a number instead
        // of "∞".
        if(!checkbox.isCheck()) {
            inventory = etInventory.getText().toString();
        } else {
            inventory = String.valueOf(Integer.MAX_VALUE);
        }

        String sku1Word = "";
        // A hidden spinner contributes an empty string, the same as picking its "all" entry.
        if(turnSku1.getVisibility() == View.VISIBLE) {
            KeyValue sku1 = (KeyValue) turnSku1.getCurItem();
            // Key "-1" marks the synthetic "all" entry added in show, so choosing it yields an
            // empty filter word.
            boolean isAll = sku1.key.equals("-1");
            sku1Word = isAll ? "" : sku1.value;
        }
        String sku2Word = "";
        if(turnsku2.getVisibility() == View.VISIBLE) {
            KeyValue sku2 = (KeyValue) turnsku2.getCurItem();
            if(!sku2.key.equals("-1")) {
                sku2Word = sku2.value;
            }
        }
        // Argument order: sku1 word, sku2 word, current price, original price, inventory, weight
        // text.
        indefiniteParamCallBack.onCall(sku1Word, sku2Word, curPrice, orgPrice, inventory, etKg.getText().toString());
        dismiss();
    }

    /**
     * Every call resets all inputs and the checkbox, so nothing carries over from a previous batch
     * edit.
     */
    public void show(IndefiniteParamCallBack callBack, List<String> leaveSky1, List<String> leaveSky2, String sku1Name, String sku2Name) {
        indefiniteParamCallBack = callBack;
        etCurPrice.setText("");
        etOrgPrice.setText("");
        etInventory.setText("");
        etInventory.setHintTextColor(Color.parseColor("#aaaaaa"));
        etInventory.setHint("请填写库存数，0-9999");
        etInventory.setEnabled(true);
        etKg.setText("");
        etKg.setEnabled(true);
        checkbox.setCheckBoxState(false);

        if (!DataUtil.listIsNull(leaveSky1)) {
            // The "all" entry is added first and made the default, so a fresh spinner starts on
            // "all <sku name>".
            KeyValue data = new KeyValue("-1", "所有" + sku1Name, false);
            // The spinner is cleared before refilling, so repeated calls do not pile up entries.
            turnSku1.clearData();
            turnSku1.setDefValue(data);
            turnSku1.addData(data, false);
            initData(turnSku1, leaveSky1);
            turnSku1.setVisibility(View.VISIBLE);
            turnSku1.notifyDataSetChanged();
        } else {
            turnSku1.setVisibility(View.GONE);
        }

        if (!DataUtil.listIsNull(leaveSky2)) {
            KeyValue data = new KeyValue("-1", "所有" + sku2Name, false);
            turnsku2.clearData();
            turnsku2.setDefValue(data);
            turnsku2.addData(data, false);
            initData(turnsku2, leaveSky2);
            turnsku2.setVisibility(View.VISIBLE);
            turnsku2.notifyDataSetChanged();
        } else {
            turnsku2.setVisibility(View.GONE);
        }

        turnSku1.goneVline();
        turnsku2.goneVline();

        // The dismiss listener is attached after the base show. Each call replaces it, and on
        // every dismissal it calls up() on both spinners.
        super.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                turnSku1.up();
                turnsku2.up();
            }
        });
    }


    /**
     * Keys start at 1 so they never clash with the "-1" "all" key. For example, ["S","M"] becomes
     * "1"->S and "2"->M.
     */
    private void initData(SpinnerView spinner, List<String>  list) {
        for(int i = 0; i < list.size(); i++) {
            KeyValue data = new KeyValue(i + 1 + "", list.get(i), false);
            spinner.addData(data, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_virtual_keyboard_batch;
    }
}
