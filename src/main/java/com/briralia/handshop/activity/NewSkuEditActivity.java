/*
 * Activity that inflates the SKU edit layout and leaves setup to the base class's initView.
 */
package com.briralia.handshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.ModificationSkuDialog;

public class NewSkuEditActivity extends BasicAct {
    private View btnBack, btnSave, btnShowSku2, lineAdd;
    private LinearLayout skuContent;

    private String[] attrGroupName;
    private NestedScrollView scrollView;

    private ModificationSkuDialog modificationSkuDialog;


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_sku;
    }
}
