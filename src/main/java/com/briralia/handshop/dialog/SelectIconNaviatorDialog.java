/*
 * Icon option dialog with photo, reset, cancel and template entries. Each tap is reported as the
 * raw view id through onObserverDataChange, and the subscriber decides what each id means.
 * isShowTemplate and isShowReset toggle the optional rows and return this for chaining.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;

import com.briralia.handshop.R;

public class SelectIconNaviatorDialog extends BaseDialog<Integer> implements View.OnClickListener {

    public static SelectIconNaviatorDialog bulid(Context context) {
        return new SelectIconNaviatorDialog(context);
    }

    View btnPhoto, btnReset, btnCancle,layoutTemplate;


    public SelectIconNaviatorDialog(Context context) {
        super(context, true);
    }

    @Override
    protected void initView() {
        btnPhoto = findViewById(R.id.btnPhoto);
        btnReset = findViewById(R.id.btnReset);
        btnCancle = findViewById(R.id.btnCancle);
        layoutTemplate = findViewById(R.id.layoutTemplate);
        btnReset.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancle.setOnClickListener(this);
        layoutTemplate.setOnClickListener(this);
    }

    public SelectIconNaviatorDialog isShowTemplate(boolean isShow){
        // GONE, not INVISIBLE, so a hidden row takes up no space in the layout.
        layoutTemplate.setVisibility(isShow?View.VISIBLE:View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every click is forwarded, cancel included, and this class never dismisses itself in
        // response.
        onObserverDataChange(v.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_icon_naviator;
    }

    public SelectIconNaviatorDialog isShowReset(boolean isShow) {
        btnReset.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }
}
