/*
 * Shows a centered, 320dp-wide dialog that lists categories in a DatePickerView wheel and submits
 * the chosen one for audit. show() fills the wheel with each CategoryInfo's toString text and
 * seeds curSelValue with the first entry. The wheel's select listener then keeps curSelValue
 * current. On submit, getSelectCategory maps that text back to a CategoryInfo, an
 * AndSubmitAuditRequest is started and the dialog is dismissed; mParamCallBack receives true when
 * the request reports OK. An empty or null list instead disables submit and shows the warning
 * image and empty text. The static builder() sends a submitCategoryForReview request without
 * showing any dialog.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.CategoryInfo;
import com.briralia.handshop.request.AndSubmitAuditRequest;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.date.DatePickerView;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryDialog extends BaseDialog implements View.OnClickListener {

    private DatePickerView mDatePickerView;
    private View btnCancel;
    private Button btnSubmit;
    private ImageView imgWarn;
    private TextView txtEmpty;
    private TextView txtHint;

    /**
     * Stays null when show() got an empty list, which is why onClick checks it with listIsNull
     * before any lookup.
     */
    private List<CategoryInfo> mCategoryInfos;
    /**
     * Holds the text of the selected wheel entry, not the CategoryInfo. Categories are matched by
     * toString equality, so two categories with the same text both resolve to the first one.
     */
    private String curSelValue;
    private ParamCallBack<Boolean> mParamCallBack;

    public SelectCategoryDialog(Context context) {
        this.context = context;
    }

    @Override
    protected void initView() {

        mDatePickerView = (DatePickerView) findViewById(R.id.select_category);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_reset_submit);

        imgWarn = (ImageView) findViewById(R.id.img_warn);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtHint = (TextView) findViewById(R.id.txt_hint);

        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        mDatePickerView.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Keeps the latest selected text so the submit branch can find the matching
                // category.
                SelectCategoryDialog.this.curSelValue = text;
            }
        });
    }

    @Override
    protected void setHeightAndWidth() {
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Only the width is set, as 320dp converted to pixels; the height stays whatever the
        // window attributes already hold.
        params.width = DesityUtil.dp2px(context, 320);
        dialogWindow.setAttributes(params);
    }

    public void show(List<CategoryInfo> categoryInfos, ParamCallBack<Boolean> paramCallBack) {

        this.mParamCallBack = paramCallBack;

        if (!DataUtil.listIsNull(categoryInfos)) {
            this.mCategoryInfos = categoryInfos;
            txtHint.setVisibility(View.VISIBLE);
            mDatePickerView.setVisibility(View.VISIBLE);
            List<String> sources = new ArrayList<>();
            int size = categoryInfos.size();
            // Seeded with the first entry so that a submit with no select event still resolves to
            // a category. For example, with [A, B, C] and no scrolling, submit sends A.
            curSelValue = categoryInfos.get(0).toString();
            for (int i = 0; i < size; i++) {
                sources.add(categoryInfos.get(i).toString());
            }
            mDatePickerView.setData(sources);
        } else {
            // Nothing in this class enables submit again, so a dialog shown once with an empty
            // list keeps the button disabled.
            btnSubmit.setEnabled(false);
            imgWarn.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * Does not use an instance. On success it shows a toast and passes true to the callback.
     * onError is empty, so the callback only ever receives true.
     */
    public static void builder(Context context, ParamCallBack<Boolean> paramCallBack) {


        HttpApiService.createRequest(
                HttpApiService.api.submitCategoryForReview(""))
                .subscribe(new RequestObserver<JsonNode>(context, true, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        ViewUtils.showToast("提审成功");
                        if (paramCallBack != null) {
                            paramCallBack.onCall(true);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_reset_submit:


                // Without a list from show() the tap does nothing and the dialog stays open.
                if (!DataUtil.listIsNull(mCategoryInfos)) {
                    // A null result means no entry's text matched. In that case no request is sent
                    // and the dialog stays open.
                    CategoryInfo curCategoryInfo = getSelectCategory(curSelValue);
                    if (curCategoryInfo != null) {
                        AndSubmitAuditRequest request = new AndSubmitAuditRequest(curCategoryInfo);
                        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                            @Override
                            public void onOK() {
                                if (mParamCallBack != null) {
                                    mParamCallBack.onCall(true);
                                }
                            }

                            @Override
                            public void onFail(int code) {

                            }
                        });
                        request.start();
                        // Dismisses right after sending. The callback arrives later through the
                        // listener, whether or not the dialog is still visible.
                        dismiss();
                    }

                }


                break;
        }
    }

    /**
     * Linear scan that returns the first CategoryInfo whose toString equals nameCategory. With a
     * null name, equals is false for every entry, so the method returns null.
     */
    private CategoryInfo getSelectCategory(String nameCategory) {
        int size = mCategoryInfos.size();
        for (int i = 0; i < size; i++) {
            CategoryInfo categoryInfo = mCategoryInfos.get(i);
            if (categoryInfo.toString().equals(nameCategory)) {
                return categoryInfo;
            }
        }
        return null;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_category;
    }
}
