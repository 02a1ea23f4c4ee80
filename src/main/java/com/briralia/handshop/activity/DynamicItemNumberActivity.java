/*
 * Screen for entering an item-number attribute, returned to the caller as an activity result.
 * initView takes an OrgMomentAttr from the intent or, if there is none, creates one typed
 * "itemNumber". Save writes the text into that attribute and returns it under orgMomentAttr, while
 * Delete returns only isDelete=true; both use RESULT_OK. Two start overloads launch the screen
 * through ActivityResultUtil and expose the result as an Observable; the overload without an
 * attribute opens it in create mode.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.modle.dynamic.OrgMomentAttr;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class DynamicItemNumberActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.editItemNumber)
    EditText editItemNumber;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    /**
     * Non-null once initView has run.
     */
    OrgMomentAttr orgMomentAttr;

    @Override
    protected void initView() {
        orgMomentAttr = (OrgMomentAttr) getIntent().getSerializableExtra("orgMomentAttr");
        txtTitle.setText("货号备注");

        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(Color.parseColor("#616980"));
        btnRightTxt.setText("保存");

        // Filters apply in order: NameLengthFilter with 16, then StringFilter.
        editItemNumber.setFilters(new InputFilter[]{new NameLengthFilter(16), new StringFilter()});


        // Delete is offered only when editing an existing attribute; its value fills the field
        // unless it is empty.
        if (orgMomentAttr != null) {
            btnDelete.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orgMomentAttr.getAttrValue()))
                editItemNumber.setText(orgMomentAttr.getAttrValue());
        } else {
            btnDelete.setVisibility(View.GONE);
            orgMomentAttr = new OrgMomentAttr();
            orgMomentAttr.setAttrType("itemNumber");
        }


        btnRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String itemNumber = editItemNumber.getText().toString();
                // Empty input shows a toast and keeps the screen open without setting a result.
                if (TextUtils.isEmpty(itemNumber)) {
                    ViewUtils.showToast("货号不能为空");
                    return;
                }
                // The incoming instance is updated in place, so its other fields travel back
                // unchanged.
                orgMomentAttr.setAttrValue(itemNumber);
                Intent intent = new Intent();
                intent.putExtra("orgMomentAttr", orgMomentAttr);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Both buttons use RESULT_OK, so callers tell a delete from a save by the isDelete
                // extra.
                intent.putExtra("isDelete", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_item_number;
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity context, OrgMomentAttr orgMomentAttr) {
        Intent intent = new Intent(context, DynamicItemNumberActivity.class);
        intent.putExtra("orgMomentAttr", orgMomentAttr);
        return new ActivityResultUtil(context).startForResult(intent);
    }

    /**
     * No extra is set here, so getSerializableExtra returns null and initView builds a new
     * attribute.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context) {
        Intent intent = new Intent(context, DynamicItemNumberActivity.class);
        return new ActivityResultUtil(context).startForResult(intent);
    }
}
