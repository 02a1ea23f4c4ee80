/*
 * Edits a remark attribute together with who can see it, and returns the result to the caller.
 * start with an attribute returns an Observable of the result; initView then fills the editor and
 * the visibility label from that attribute, or creates a fresh remark attribute when none is
 * given. Picking visibility opens WhoCanSeeActivity, and its result updates visibleType, groupId
 * and the label through resultInfoConsumer. Save writes the text, visibleType and groupId into the
 * attribute and returns it with RESULT_OK. Delete returns only an isDelete flag.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import io.reactivex.functions.Consumer;

public class DynamicContentActivity extends BasicAct implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.btnDelete)
    TextView btnDelete;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.layoutWhoCanSee)
    LinearLayout layoutWhoCanSee;
    @BindView(R.id.tvWhoCanSee)
    TextView tvWhoCanSee;

    OrgMomentAttr orgMomentAttr;
    /**
     * Defaults when no attribute is passed in: VISIBLE_TYPE_ALL and no group.
     */
    int visibleType = OrgMomentAttr.VISIBLE_TYPE_ALL;
    /**
     * Null until read from the passed attribute or chosen in a group visibility case.
     */
    String groupId=null;
    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_content;
    }

    @Override
    protected void initView() {
        txtTitle.setText("内容备注");
        // Input goes through NameLengthFilter with 200 and then StringFilter.
        editContent.setFilters(new InputFilter[]{new NameLengthFilter(200), new StringFilter()});
        // Null when started through start(Activity), which puts no attribute in the intent.
        orgMomentAttr = (OrgMomentAttr) getIntent().getSerializableExtra("orgMomentAttr");
        btnRightTxt.setVisibility(View.VISIBLE);
        btnRightTxt.setTextColor(Color.parseColor("#616980"));
        btnRightTxt.setText("保存");
        btnRightTxt.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        layoutWhoCanSee.setOnClickListener(this);
        if (orgMomentAttr != null) {
            btnDelete.setVisibility(View.VISIBLE);
            visibleType=orgMomentAttr.getIsVisible();
            groupId=orgMomentAttr.getGroupId();
            // VISIBLE_TYPE_PART_OPEN and VISIBLE_TPPE_REJECT name a group and show it in the
            // highlight colour; VISIBLE_TPPE_REJECT marks it as excluded. Other types use the
            // attribute's own label.
            switch (visibleType) {
                case OrgMomentAttr.VISIBLE_TYPE_PART_OPEN:
                    tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                    tvWhoCanSee.setText(orgMomentAttr.getGroupName());
                    break;
                case OrgMomentAttr.VISIBLE_TPPE_REJECT:
                    tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                    tvWhoCanSee.setText("除去  " + orgMomentAttr.getGroupName());
                    break;
                default:
                    tvWhoCanSee.setText(orgMomentAttr.canSeeType());
                    break;
            }

            // An empty stored value leaves the editor empty.
            if (!TextUtils.isEmpty(orgMomentAttr.getAttrValue())) {
                editContent.setText(orgMomentAttr.getAttrValue());
            }
        } else {
            // A new attribute has nothing to delete, so the delete button is hidden and the
            // attribute is typed as a remark.
            orgMomentAttr = new OrgMomentAttr();
            btnDelete.setVisibility(View.GONE);
            orgMomentAttr.setAttrType("remark");
        }
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity activity, OrgMomentAttr orgMomentAttr) {
        Intent it = new Intent(activity, DynamicContentActivity.class);
        it.putExtra("orgMomentAttr", orgMomentAttr);
        // The result reaches the caller through the returned Observable, not through
        // onActivityResult.
        return new ActivityResultUtil(activity).startForResult(it);
    }

    /**
     * No attribute is passed, so initView builds a new remark attribute.
     */
    public static void start(Activity activity) {
        ViewUtils.startActivity(new Intent(activity, DynamicContentActivity.class),activity);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right_txt:
                String remark = editContent.getText().toString();
                // Only empty text is refused; text of spaces only still passes TextUtils.isEmpty.
                if (TextUtils.isEmpty(remark)) {
                    ViewUtils.showToast("请输入备注信息");
                    return;
                }
                // visibleType and groupId reach the attribute only on save; the group name, by
                // contrast, is written as soon as a group is picked.
                orgMomentAttr.setAttrValue(remark);
                orgMomentAttr.setIsVisible(visibleType);
                orgMomentAttr.setGroupId(groupId);
                Intent it = new Intent();
                it.putExtra("orgMomentAttr", orgMomentAttr);
                setResult(RESULT_OK, it);
                finish();
                break;
            case R.id.btnDelete:
                // The delete result carries only the flag, with no attribute.
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layoutWhoCanSee:
                // The current choice is passed in so the picker can start from it; each click
                // subscribes anew.
                WhoCanSeeActivity.start(this, visibleType, groupId).subscribe(resultInfoConsumer);
                break;
        }


    }

    Consumer<ActivityResultInfo> resultInfoConsumer = new Consumer<ActivityResultInfo>() {
        @Override
        public void accept(ActivityResultInfo resultInfo) throws Exception {
            // Results without data change nothing.
            if (resultInfo.getData() != null) {
                Intent data = resultInfo.getData();
                // A missing visibleType falls back to VISIBLE_TYPE_ALL.
                visibleType = data.getIntExtra("visibleType", OrgMomentAttr.VISIBLE_TYPE_ALL);
                String[] group = data.getStringArrayExtra("group");
                // A type not matched below still replaces visibleType but leaves the label
                // unchanged.
                switch (visibleType) {
                    case OrgMomentAttr.VISIBLE_TYPE_ALL:
                        tvWhoCanSee.setTextColor(Color.parseColor("#555555"));
                        tvWhoCanSee.setText("所有粉丝可见");
                        break;
                    case OrgMomentAttr.VISIBLE_TYPE_PRIVATE:
                        tvWhoCanSee.setTextColor(Color.parseColor("#555555"));
                        tvWhoCanSee.setText("仅自己可见");
                        break;
                    // group holds the id at index 0 and the name at index 1. Only
                    // VISIBLE_TYPE_PART_OPEN and VISIBLE_TPPE_REJECT read it and replace groupId;
                    // the other types leave groupId as it was.
                    case OrgMomentAttr.VISIBLE_TYPE_PART_OPEN:
                        tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                        tvWhoCanSee.setText(group[1]);
                        groupId=group[0];
                        orgMomentAttr.setGroupName(group[1]);
                        break;
                    case OrgMomentAttr.VISIBLE_TPPE_REJECT:
                        tvWhoCanSee.setTextColor(Color.parseColor("#638ee9"));
                        tvWhoCanSee.setText("除去  " + group[1]);
                        groupId=group[0];
                        orgMomentAttr.setGroupName(group[1]);
                        break;
                }

            }
        }
    };
}
