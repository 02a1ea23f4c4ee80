/*
 * Screen for editing a single "name" attribute of an OrgMomentAttr passed in the intent, returned
 * to the caller as an activity result. start launches it through ActivityResultUtil and exposes
 * the result as an Observable. initView fills the editor from the passed attribute, or creates a
 * new attribute typed "name". Save puts the edited attribute back under the same key, while Delete
 * returns only an isDelete flag. The keyboard opens on entry.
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
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;

public class DynamicGoodsNameActivity extends BasicAct {



    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    /**
     * Never null once initView has run, because a missing extra is replaced by a fresh instance.
     */
    OrgMomentAttr orgMomentAttr;


    @Override
    protected void initView() {
        super.initView();
        txtTitle.setText("名称备注");

        orgMomentAttr = (OrgMomentAttr) getIntent().getSerializableExtra("orgMomentAttr");


        // Filters run in array order: NameLengthFilter with 120 first, then StringFilter.
        editContent.setFilters(new InputFilter[]{new NameLengthFilter(120), new StringFilter()});
        btnRightTxt.setVisibility(View.VISIBLE);

        btnRightTxt.setTextColor(Color.parseColor("#616980"));
        btnRightTxt.setText("保存");
        // Delete is shown only when an existing attribute was passed in; an empty stored value
        // leaves the field blank.
        if (orgMomentAttr != null) {
            btnDelete.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orgMomentAttr.getAttrValue()))
                editContent.setText(orgMomentAttr.getAttrValue());
        } else {
            btnDelete.setVisibility(View.GONE);
            orgMomentAttr = new OrgMomentAttr();
            orgMomentAttr.setAttrType("name");
        }

        btnRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = editContent.getText().toString();
                // An empty name is rejected with a toast, and the screen stays open with no result
                // set.
                if (TextUtils.isEmpty(name)) {
                    ViewUtils.showToast("商品名称不能为空");
                    return;
                }
                // The incoming instance (or the new "name" one) is changed in place and sent back,
                // so any other fields it carries return unchanged.
                orgMomentAttr.setAttrValue(name);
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
                // Delete also uses RESULT_OK and carries no orgMomentAttr extra, so callers must
                // check isDelete to tell a delete from a save.
                intent.putExtra("isDelete", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        KeyBoardUtils.openKeybord(this, editContent);

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_goods_name;
    }


    /**
     * A null attribute opens the screen in create mode, because initView then builds a new one.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context, OrgMomentAttr orgMomentAttr) {
        Intent intent = new Intent(context, DynamicGoodsNameActivity.class);
        intent.putExtra("orgMomentAttr", orgMomentAttr);
        return new ActivityResultUtil(context).startForResult(intent);
    }
}
