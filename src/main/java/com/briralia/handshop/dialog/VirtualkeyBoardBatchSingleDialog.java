/*
 * Single-SKU edit version of the keypad dialog. show shows the SKU name and prefills prices,
 * weight and inventory; an inventory of "∞" means unlimited, which ticks the checkbox and disables
 * the inventory field. The checkbox toggles that state the same way. ok reports current price,
 * original price, inventory (Integer.MAX_VALUE when unlimited) and weight to the callback stored
 * by show, then dismisses.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.briralia.handshop.Interface.IndefiniteParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.view.TvCheckBox;

public class VirtualkeyBoardBatchSingleDialog extends VirtualkeyBoardDialog {

    private IndefiniteParamCallBack<String> indefiniteParamCallBack;

    /**
     * Ticked means unlimited inventory; its click handler clears and disables the inventory field.
     */
    private TvCheckBox checkbox;

    private TextView tvSkuName;

    private String skuName;

    public VirtualkeyBoardBatchSingleDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        tvSkuName = (TextView) findViewById(R.id.tv_skuName);
        checkbox = (TvCheckBox) findViewById(R.id.checkbox);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setCheckBoxState(!checkbox.isCheck());
                if (checkbox.isCheck()) {
                    etInventory.setText("");
                    etInventory.setHint("∞");
                    etInventory.setEnabled(false);
                    etInventory.setHintTextColor(Color.parseColor("#222222"));
                } else {
                    etInventory.setHint("请填写库存数，0-9999");
                    etInventory.setEnabled(true);
                    // The unchecked hint color here is #d6d6d6, matching show.
                    etInventory.setHintTextColor(Color.parseColor("#d6d6d6"));
                }
            }
        });
    }


    @Override
    public void ok() {
        curPrice = etCurPrice.getText().toString();
        orgPrice = etOrgPrice.getText().toString();
        inventory = etInventory.getText().toString();
        productWeight = etKg.getText().toString();

        // The checkbox decides the reported inventory: the typed text when unticked,
        // Integer.MAX_VALUE when ticked.
        if (!checkbox.isCheck()) {
            inventory = etInventory.getText().toString();
        } else {
            inventory = String.valueOf(Integer.MAX_VALUE);
        }
        indefiniteParamCallBack.onCall(curPrice, orgPrice, inventory, productWeight);
        dismiss();
    }

    /**
     * inventory must not be null, because it is compared with "∞" below.
     */
    public void show(IndefiniteParamCallBack callBack, String skuName, String curPrice, String orgPrice, String inventory, String productWeight) {
        indefiniteParamCallBack = callBack;
        // The dialog is shown before the fields are filled, so the values are set on the views
        // already on screen.
        super.show();
        // The prefixed label is stored in skuName and shown in tvSkuName.
        this.skuName = "商品规格：" + skuName;
        this.curPrice = curPrice;
        this.orgPrice = orgPrice;
        this.inventory = inventory;
        this.productWeight = productWeight;
        tvSkuName.setText(this.skuName);
        etCurPrice.setText(this.curPrice);
        etOrgPrice.setText(this.orgPrice);
        etKg.setText(this.productWeight);
        // Moves the cursor to the end of the prefilled price, so keypad digits are appended
        // instead of inserted at the start.
        etCurPrice.setSelection(etCurPrice.getText().length());
        // The caller passes the literal "∞" for unlimited stock. That checks the box and leaves
        // the field empty, so ok will report Integer.MAX_VALUE.
        if (inventory.equals("∞")) {
            etInventory.setHint("∞");
            etInventory.setText("");
            etInventory.setHintTextColor(Color.parseColor("#222222"));
            etInventory.setEnabled(false);
            checkbox.setCheckBoxState(true);
        } else {
            etInventory.setHint("请填写库存数，0-9999");
            etInventory.setHintTextColor(Color.parseColor("#d6d6d6"));
            etInventory.setText(inventory);
            etInventory.setEnabled(true);
            checkbox.setCheckBoxState(false);
        }
        etOrgPrice.setSelection(etOrgPrice.getText().length());
    }

}
